/*
 * Display model for one playlist entry, filled in by visiting a Media object. Only movies, TV
 * episodes and music songs set any fields; every other media type leaves the item empty, with null
 * media. Each handled visit stores the media and sets the title, a subtitle whose parts are joined
 * by a spaced vertical bar, the Type, the rating code and description, and the duration. Equality
 * and the hash code go by media URI, so two items for the same media are equal, which the
 * playlist's removal and index lookups depend on. The TV episode visit may query MediaDao for the
 * parent, so it is marked for worker threads.
 */
package aero.panasonic.companion.model.playlist;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.Audiobook;
import aero.panasonic.companion.model.media.Game;
import aero.panasonic.companion.model.media.Magazine;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MediaBundle;
import aero.panasonic.companion.model.media.MediaVisitor;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.media.livetv.LiveTVShow;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

public class PlaylistItem implements MediaVisitor {
    /**
     * Placed between subtitle parts: artist X and duration D give "X  |  D".
     */
    private static final String DIVIDER = "  |  ";
    private final MediaDao mediaDao;
    private final AppConfiguration appConfiguration;
    private final Context context;
    /**
     * Null until a handled visit runs. Items built from ignored media types keep it null.
     */
    private Media media;
    private String title;
    private String subtitle;
    private Type type;
    private int ratingCode;
    private String ratingDescription;
    private int durationInSeconds;

    public PlaylistItem(MediaDao mediaDao,
                        AppConfiguration appConfiguration,
                        Context context) {
        this.mediaDao = mediaDao;
        this.appConfiguration = appConfiguration;
        this.context = context;
    }

    /**
     * Gets the {@link Media} instance associated with this item.
     */
    public Media getMedia() {
        return media;
    }

    /**
     * Gets the title to be displayed in the list.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the subtitle to be displayed in the list.
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Gets the type of item this playlist item represents.
     */
    public Type getType() {
        return type;
    }

    public int getRatingCode() {
        return ratingCode;
    }

    public String getRatingDescription() {
        return ratingDescription;
    }

    public int getDurationInSeconds() {
        return durationInSeconds;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PlaylistItem) {
            PlaylistItem playlistItem = (PlaylistItem) obj;
            // Two items with null media are equal only if they are the same object.
            // TextUtils.equals also treats two null URIs as equal.
            return playlistItem == this || (media != null && playlistItem.getMedia() != null
                    && TextUtils.equals(media.getMediaUri(), playlistItem.getMedia().getMediaUri()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal URIs give equal hashes, and missing media or a missing URI hashes
        // to 0.
        String mediaUri = media == null ? null : media.getMediaUri();
        return mediaUri == null ? 0 : mediaUri.hashCode();
    }

    @Override
    public void visit(Movie media) {
        this.media = media;
        title = media.getTitle();
        // With ratings hidden, the subtitle is only the duration. Otherwise rating X and duration
        // D give "X  |  D".
        if (appConfiguration.hideRating()) {
            subtitle = media.getPlaylistDuration();
        } else {
            subtitle = media.getRatingDescription() +
                    DIVIDER + media.getPlaylistDuration();
        }
        type = Type.MOVIE;
        ratingCode = media.getRatingCode();
        ratingDescription = media.getRatingDescription();
        durationInSeconds = media.getDurationInSeconds();
    }

    @Override
    public void visit(MusicAlbum media) { /* NO OP */ }

    @Override
    public void visit(MusicSong media) {
        this.media = media;
        title = media.getTitle();
        // Songs use getDuration here, while movies and episodes use getPlaylistDuration.
        subtitle = media.getArtist() + DIVIDER + media.getDuration();
        type = Type.MUSIC;
        ratingCode = media.getRatingCode();
        ratingDescription = media.getRatingDescription();
        durationInSeconds = media.getDurationInSeconds();
    }

    @Override
    @WorkerThread
    public void visit(TVEpisode media) {
        this.media = media;
        title = media.getTitle();
        // With no parent URI, the subtitle is the duration alone. A parent found by MediaDao puts
        // its title before the duration, and a parent URI that can't be resolved leaves the
        // subtitle empty.
        if (TextUtils.isEmpty(media.getParentMediaUri())) {
            subtitle = media.getPlaylistDuration();
        } else {
            // The lookup runs on the calling thread, which is why this visit is marked for worker
            // threads.
            final Media parentMedia = mediaDao.getMediaDetail(media.getParentMediaUri());
            if (parentMedia != null) {
                subtitle = parentMedia.getTitle() + DIVIDER + media.getPlaylistDuration();
            } else {
                subtitle = "";
            }
        }
        type = Type.TV_SHOW;
        ratingCode = media.getRatingCode();
        ratingDescription = media.getRatingDescription();
        durationInSeconds = media.getDurationInSeconds();
    }

    @Override
    public void visit(TVSeason media) { /* NO OP */ }

    @Override
    public void visit(MediaBundle media) { /* NO OP */ }

    @Override
    public void visit(RadioCategory media) { /* NO OP */ }

    @Override
    public void visit(Audiobook media) { /* NO OP */ }

    @Override
    public void visit(Magazine media) { /* NO OP */ }

    @Override
    public void visit(Game media) { /* NO OP */ }

    @Override
    public void visit(LiveTVChannel media) { /* NO OP */ }

    @Override
    public void visit(LiveTVShow media) { /* NO operation */ }

    /**
     * The kind of media an item holds. It is null for items built from ignored media types.
     */
    public enum Type {
        MOVIE,
        TV_SHOW,
        MUSIC
    }
}
