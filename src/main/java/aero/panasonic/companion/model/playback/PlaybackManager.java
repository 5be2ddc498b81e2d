package aero.panasonic.companion.model.playback;

import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.userdata.PersistentEntityManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manager to store and retrieve persistent playback info.
 */
@Singleton
public class PlaybackManager {

    private static final Logger LOG = LoggerFactory.getLogger(PlaybackManager.class);

    private static final String PREFIX_UNIQUE_IDENTIFIER = "playback_";
    private static final String FIELD_MEDIA_URI = "media_uri";
    private static final String FIELD_PERCENTAGE = "percentage";
    private static final String FIELD_DATA = "data";
    private static final String FIELD_TYPE = "type";

    private final ObjectMapper mapper;
    private final MediaDao mediaDao;
    private final PersistentEntityManager persistentEntityManager;

    @Inject
    public PlaybackManager(ObjectMapper mapper, MediaDao mediaDao, PersistentEntityManager persistentEntityManager) {
        this.mapper = mapper;
        this.mediaDao = mediaDao;
        this.persistentEntityManager = persistentEntityManager;
    }

    /**
     * Returns the latest playback. Null if no playback.
     */
    public Playback getLatestPlayback() {

        // Uses the same prefix as getId, so this lists every stored playback.
        List<PersistentEntityManager.PersistentEntity> list = persistentEntityManager.getForPrefix(PREFIX_UNIQUE_IDENTIFIER);
        // Null when no playback has ever been stored.
        if (list.isEmpty()) {
            return null;
        }

        // Order the list by creation time (oldest first)
        Collections.sort(list, new Comparator<PersistentEntityManager.PersistentEntity>() {
            @Override
            public int compare(PersistentEntityManager.PersistentEntity e0, PersistentEntityManager.PersistentEntity e1) {
                return e0.getCreationTime() < e1.getCreationTime() ? -1
                        : (e0.getCreationTime() > e1.getCreationTime() ? 1 : 0);
            }
        });

        // Grab newest entity
        PlaybackEntity entity = fromPersistentEntity(list.get(list.size() - 1));
        return fromEntity(entity);
    }

    private PlaybackEntity fromPersistentEntity(PersistentEntityManager.PersistentEntity entity) {
        PlaybackEntity playbackEntity = new PlaybackEntity();
        playbackEntity.setMediaUri(entity.getData().get(FIELD_MEDIA_URI));
        // Stored with String.valueOf(double), so 0.5 is saved as "0.5" and parsed back to 0.5.
        playbackEntity.setPercentage(Double.valueOf(entity.getData().get(FIELD_PERCENTAGE)));
        playbackEntity.setData(entity.getData().get(FIELD_DATA));
        playbackEntity.setType(entity.getData().get(FIELD_TYPE));
        return playbackEntity;
    }

    /**
     * Stores the given playback as the latest one
     *
     * @param playback the playback to store
     */
    public void setLatestPlayback(Playback playback) {
        // The media must be exactly a Movie or TVEpisode, because toEntity reads the key of the
        // returned type.
        PlaybackEntity entity = toEntity(playback, getType(playback.getMedia().getClass()));

        Map<String, String> data = new LinkedHashMap<>();
        data.put(FIELD_MEDIA_URI, playback.getMedia().getMediaUri());
        data.put(FIELD_PERCENTAGE, String.valueOf(entity.getPercentage()));
        // Null when the media could not be written as JSON.
        data.put(FIELD_DATA, entity.getData());
        data.put(FIELD_TYPE, entity.getType());

        // The key is "playback_" plus the media URI, which is the same key getPlayback looks up.
        PersistentEntityManager.PersistentEntity persistentEntity = PersistentEntityManager.Companion.newEntity(getId(entity.getMediaUri()), data);

        persistentEntityManager.add(persistentEntity);
    }

    /**
     * Returns TRUE if the given media has a playback where percentage < 95%. Always returns false
     * if the given media is not a Movie, TVEpisode or TVSeason.
     */
    public boolean isInProgress(Media media) {

        if (media instanceof TVSeason) {
            // Seasons have no playback of their own, so the state comes from their episodes.
            return isTVSeasonInProgress(media);
        }

        Playback playback = getPlayback(media);
        if (playback == null) {
            // Never started playback
            return false;
        }

        // Started but below 95%.
        return !isWatched(media);
    }

    /**
     * Returns TRUE if any episode of the given season has been started to be played and the
     * season is not watched yet.
     */
    private boolean isTVSeasonInProgress(Media media) {

        boolean atLeastOneChildStarted = false;

        for (Media childMedia : mediaDao.getChildMedia(media.getMediaUri())) {

            // One started episode is enough, so the loop stops at the first one.
            if (getPlayback(childMedia) != null) {
                atLeastOneChildStarted = true;
                break;
            }
        }

        if (atLeastOneChildStarted) {
            return !isWatched(media);
        }

        return false;
    }

    /**
     * Returns TRUE if the given media has a playback where percentage >= 95%.
     * Always returns false if the given media is not a Movie, TVEpisode or TVSeason.
     */
    public boolean isWatched(Media media) {

        Playback playback = getPlayback(media);

        // TV Season has no playback since seasons are just a container
        if (playback == null && !(media instanceof TVSeason)) {
            return false;
        }

        int percent = getProgress(media);
        // 5% error rate tolerated
        if (percent >= 95) {
            // Seems like an almost complete watch
            return true;
        }

        return false;
    }

    /**
     * Returns a percentage value (0 - 100) of the given media. Always return 0 if the given media is not
     * a Movie, TVEpisode or TVSeason.
     */
    public int getProgress(Media media) {

        if (media instanceof TVSeason) {
            return getTvSeasonProgress(media);
        }

        if (getPlayback(media) == null) {
            return 0;
        } else {
            // Truncates toward zero, so 0.499 gives 49.
            return (int) (getPlayback(media).getPercentage() * 100);
        }
    }

    /**
     * Returns the total progress of all episodes in the given TV season
     */
    private int getTvSeasonProgress(Media media) {

        double max = 0;
        double progress = 0;

        for (Media episode : mediaDao.getChildMedia(media.getMediaUri())) {

            // Every episode adds 100 whether or not it was played. For example, three episodes
            // with one at 50 give 50 / 300 * 100, which is 16.
            max += 100;

            if (getPlayback(episode) != null) {
                progress += getProgress(episode);
            }
        }

        // With no episodes this is 0 / 0, which is NaN, and the cast turns NaN into 0.
        return (int) (progress / max * 100);
    }

    /**
     * Returns the {@link Playback} of the given Media. Null if no playback has been stored.
     */
    public Playback getPlayback(Media media) {

        PersistentEntityManager.PersistentEntity entity = persistentEntityManager.get(getId(media.getMediaUri()));
        if (entity == null) {
            return null;
        }

        // The returned media is null when the stored type is unknown or the JSON cannot be read.
        return fromEntity(fromPersistentEntity(entity));
    }

    private PlaybackEntity toEntity(Playback playback, Type type) {
        PlaybackEntity entity = new PlaybackEntity();
        entity.setMediaUri(playback.getMedia().getMediaUri());
        entity.setPercentage(playback.getPercentage());
        entity.setType(type.key);

        try {
            // On failure, data stays unset and the entity is still returned with its URI,
            // percentage and type.
            entity.setData(mapper.writeValueAsString(playback.getMedia()));
        } catch (JsonProcessingException e) {
            LOG.warn("Failed to deserialize media", e);
        }

        return entity;
    }

    private Playback fromEntity(PlaybackEntity entity) {
        Playback playback = new Playback();
        playback.setPercentage(entity.getPercentage());

        try {
            // A type missing from the enum leaves the media null while the percentage is kept.
            Type type = getType(entity.getType());
            if (type != null && entity.getData() != null) {
                switch (type) {
                    case MOVIE:
                        playback.setMedia(mapper.readValue(entity.getData(), Movie.class));
                        break;
                    case TV_EPISODE:
                        playback.setMedia(mapper.readValue(entity.getData(), TVEpisode.class));
                        break;
                }
            }
        } catch (IOException e) {
            LOG.warn("Failed to serialize media", e);
        }

        return playback;
    }

    private String getId(String mediaUri) {
        return PREFIX_UNIQUE_IDENTIFIER + mediaUri;
    }

    private Type getType(Class<? extends Media> clz) {
        // Exact class match, so subclasses of Movie or TVEpisode give null.
        if (clz.equals(Movie.class)) {
            return Type.MOVIE;

        } else if (clz.equals(TVEpisode.class)) {
            return Type.TV_EPISODE;
        }

        return null;
    }

    private Type getType(String key) {
        for (Type type : Type.values()) {
            // The key must be non-null, because equals is called on it.
            if (key.equals(type.key)) {
                return type;
            }
        }

        return null;
    }

    public enum Type {
        /**
         * These keys are persisted in the type field, so renaming one makes older stored playbacks
         * unreadable.
         */
        MOVIE("movie"), TV_EPISODE("tv_episode");

        Type(String key) {
            this.key = key;
        }

        private final String key;
    }
}
