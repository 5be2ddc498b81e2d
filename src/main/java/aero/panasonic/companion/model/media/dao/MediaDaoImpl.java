/*
 * Turns JSON metadata fetched from a MetadataProvider into Media and category objects. Media
 * lookups follow one path: fetch JSON nodes, offer each node to the ordered factory list, let the
 * first factory whose isSupported accepts it build the object, then drop anything FilterManager
 * rejects. Category lookups go through a single MediaCategoryFactory, and root-type lookups pick
 * the first category whose id is not "-1" and whose root type matches. Each method that calls the
 * provider directly catches its exceptions, logs them, and returns what it had so far: an empty or
 * partial list, or null. Some methods build on others, such as getMediaForRootCategoryId on
 * getCategoriesForParent and getMediaForCategoryId.
 */
package aero.panasonic.companion.model.media.dao;

import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.media.ImageSource;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MediaCategory;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.ShowcaseCategory;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.parsing.AbstractMediaFactory;
import aero.panasonic.companion.model.media.parsing.AudiobookFactory;
import aero.panasonic.companion.model.media.parsing.GameFactory;
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper;
import aero.panasonic.companion.model.media.parsing.MediaBundleFactory;
import aero.panasonic.companion.model.media.parsing.MediaCategoryFactory;
import aero.panasonic.companion.model.media.parsing.MetadataProvider;
import aero.panasonic.companion.model.media.parsing.MovieFactory;
import aero.panasonic.companion.model.media.parsing.MusicAlbumFactory;
import aero.panasonic.companion.model.media.parsing.MusicSongFactory;
import aero.panasonic.companion.model.media.parsing.NodeUtils;
import aero.panasonic.companion.model.media.parsing.RadioCategoryFactory;
import aero.panasonic.companion.model.media.parsing.TVEpisodeFactory;
import aero.panasonic.companion.model.media.parsing.TVSeasonFactory;
import aero.panasonic.inflight.services.metadata.MetadataV1;
import aero.panasonic.inflight.services.metadata.MetadataV1.MetadataException;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaDaoImpl implements MediaDao {
    private static final Logger LOG = LoggerFactory.getLogger(MediaDaoImpl.class);
    /**
     * Ordered list. Each lookup takes the first factory whose isSupported accepts a node, so a
     * factory placed earlier wins over later ones for nodes both accept.
     */
    private final List<AbstractMediaFactory> mediaFactories = new ArrayList<>();
    private final MetadataProvider metadataProvider;
    private final ImageHelper imageHelper;
    private final FilterManager filterManager;
    private final MediaCategoryFactory mediaCategoryFactory;
    /**
     * Kept separately so getSongsForAlbum can build songs directly without the isSupported scan.
     * The same instance is also in mediaFactories.
     */
    private final MusicSongFactory musicSongFactory;

    /**
     * Builds every factory from the same context and parsing helper. The add order below sets the
     * matching priority used by all media lookups.
     */
    @Inject
    public MediaDaoImpl(MetadataProvider metadataProvider,
                        FilterManager filterManager,
                        ImageHelper imageHelper,
                        Context context,
                        InflightParsingHelper inflightParsingHelper) {
        this.metadataProvider = metadataProvider;
        this.imageHelper = imageHelper;
        this.filterManager = filterManager;
        this.mediaCategoryFactory = new MediaCategoryFactory(context, inflightParsingHelper);
        mediaFactories.add(new MovieFactory(context, inflightParsingHelper));
        mediaFactories.add(new TVSeasonFactory(context, inflightParsingHelper));
        mediaFactories.add(new AudiobookFactory(context, inflightParsingHelper));
        mediaFactories.add(new MusicAlbumFactory(context, inflightParsingHelper));
        mediaFactories.add(new RadioCategoryFactory(context, inflightParsingHelper));
        mediaFactories.add(new TVEpisodeFactory(context, inflightParsingHelper));
        this.musicSongFactory = new MusicSongFactory(context, inflightParsingHelper);
        mediaFactories.add(musicSongFactory);
        mediaFactories.add(new GameFactory(context, inflightParsingHelper));
        mediaFactories.add(new MediaBundleFactory(context, inflightParsingHelper));
    }

    /**
     * Parses each node returned for the parent id and keeps only those whose own parent id equals
     * categoryId, so categories from other levels are dropped. On a provider error the list built
     * so far is returned.
     */
    @Override
    public List<GenericCategory> getCategoriesForParent(String categoryId) {
        final List<GenericCategory> categoryList = new ArrayList<>();
        try {
            final JsonNode metadata = metadataProvider.getCategoriesByParentCategoryId(categoryId);
            for (int i = 0; i < metadata.size(); i++) {
                GenericCategory category = mediaCategoryFactory.createGenericCategory(metadata.get(i));
                if(category.getParentId().equals(categoryId))
                    categoryList.add(mediaCategoryFactory.createGenericCategory(metadata.get(i)));
            }
        } catch (IOException | MetadataException e) {
            LOG.warn("Error requesting category", e);
        }
        return categoryList;
    }

    /**
     * Maps every node of the category to Media with the first accepting factory, stamps the
     * requested category id on it, and keeps it unless filtered. Nodes that no factory accepts are
     * skipped without notice.
     */
    @Override
    public List<Media> getMediaForCategoryId(String categoryId) {
        final List<Media> mediaList = new ArrayList<>();
        try {
            final JsonNode metadata = metadataProvider.getCategoryMediaByCategoryId(categoryId);
            for (int i = 0; i < metadata.size(); i++) {
                final JsonNode mediaNode = metadata.get(i);
                for (AbstractMediaFactory factory : mediaFactories) {
                    if (factory.isSupported(mediaNode)) {
                        Media media = (Media) factory.create(mediaNode);
                        // Set before the filter check, so the category id is already present when
                        // shouldFilter runs.
                        media.setCategoryId(categoryId);
                        if (!filterManager.shouldFilter(media)) {
                            mediaList.add(media);
                        }
                        // Stops at the first accepting factory even when its media was filtered
                        // out, so a node yields at most one Media.
                        break;
                    }
                }
            }
        } catch (IOException | MetadataException e) {
            LOG.warn("Error requesting category", e);
        }
        return mediaList;
    }

    /**
     * Works like the unlimited variant but stops scanning once limit media have passed the filter;
     * filtered or unsupported nodes don't count. Example: limit 2 with nodes [kept, filtered,
     * kept, kept] scans three nodes and returns two. A limit of zero or less returns an empty
     * list, though the provider is still queried.
     */
    @Override
    public List<Media> getMediaForCategoryId(String categoryId, int limit) {
        final List<Media> mediaList = new ArrayList<>();
        try {
            final JsonNode metadata = metadataProvider.getCategoryMediaByCategoryId(categoryId);
            for (int i = 0; mediaList.size() < limit && i < metadata.size(); i++) {
                final JsonNode mediaNode = metadata.get(i);
                for (AbstractMediaFactory factory : mediaFactories) {
                    if (factory.isSupported(mediaNode)) {
                        Media media = (Media) factory.create(mediaNode);
                        media.setCategoryId(categoryId);
                        if (!filterManager.shouldFilter(media)) {
                            mediaList.add(media);
                        }
                        break;
                    }
                }
            }
        } catch (IOException | MetadataException e) {
            LOG.warn("Error requesting category", e);
        }
        return mediaList;
    }

    /**
     * Lists the children of an aggregate media URI through the same first-match factory scan,
     * without setting a category id.
     */
    @Override
    public List<Media> getChildMedia(String aggregatemediaDaoUri) {
        final List<Media> mediaList = new ArrayList<>();
        try {
            final JsonNode metadata = metadataProvider.getChildMediaByAggregateMediaUri(aggregatemediaDaoUri);
            for (int i = 0; i < metadata.size(); i++) {
                final JsonNode mediaNode = metadata.get(i);
                for (AbstractMediaFactory factory : mediaFactories) {
                    if (factory.isSupported(mediaNode)) {
                        Media media = (Media) factory.create(mediaNode);
                        if (!filterManager.shouldFilter(media)) {
                            mediaList.add(media);
                        }
                        break;
                    }
                }
            }
        } catch (IOException | MetadataException e) {
            LOG.warn("Error requesting child media", e);
        }
        return mediaList;
    }

    /**
     * Builds every child node as a song with musicSongFactory, with no isSupported check. Each
     * kept song then takes the album's artist, images, URI as parent, rating and category id.
     */
    @Override
    public List<Media> getSongsForAlbum(MusicAlbum album) {
        final List<Media> mediaList = new ArrayList<>();
        try {
            final JsonNode metadata = metadataProvider.getChildMediaByAggregateMediaUri(album.getMediaUri());
            for (int i = 0; i < metadata.size(); i++) {
                final JsonNode mediaNode = metadata.get(i);
                MusicSong song = musicSongFactory.create(mediaNode);
                // The filter runs before the album fields are copied, so it judges the song only
                // by its own parsed fields.
                if (!filterManager.shouldFilter(song)) {
                    song.setArtist(album.getArtist());
                    song.setImages(album.getImages());
                    song.setParentMediaUri(album.getMediaUri());
                    song.setRatingCode(album.getRatingCode());
                    song.setRatingDescription(album.getRatingDescription());
                    song.setCategoryId(album.getCategoryId());
                    mediaList.add(song);
                }
            }
        } catch (IOException | MetadataException e) {
            LOG.warn("Error requesting child media", e);
        }
        return mediaList;
    }
    /**
     * Unlike the list methods, the loop breaks only when a media passes the filter. If the first
     * accepting factory's media is filtered, later factories that also accept the node get a turn.
     * Returns null when none passes or the request fails.
     */
    @Override
    public Media getMediaDetail(String mediaUri) {
        Media toReturn = null;

        try {
            final JsonNode metadata = metadataProvider.getMediaMetadataByMediaUri(mediaUri);
                for (AbstractMediaFactory factory : mediaFactories) {
                    if (factory.isSupported(metadata)) {
                        Media media = (Media) factory.create(metadata);
                        if(!filterManager.shouldFilter(media)){
                            toReturn = media;
                            break;
                        }
                    }
                }
        } catch (IOException | MetadataException e) {
            LOG.warn("Error requesting media detail", e);
        }
        return toReturn;
    }

    /**
     * Fetches all URIs in one request, skips null entries in the response, and also catches
     * JSONException besides the usual provider errors.
     */
    @Override
    public List<Media> getMediaDetailList(List<String> mediaUriList) {
        final List<Media> mediaList = new ArrayList<>();
        try {
            final JsonNode metadata = metadataProvider.getMediaMetadataByMediaUris(mediaUriList);
            for (int i = 0; i < metadata.size(); i++) {
                JsonNode node = metadata.get(i);
                if (node != null) {
                    for (AbstractMediaFactory factory : mediaFactories) {
                        if (factory.isSupported(node)) {
                            Media media = (Media) factory.create(node);
                            if (!filterManager.shouldFilter(media)) {
                                mediaList.add(media);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (IOException | MetadataException | JSONException e) {
            LOG.warn("Error requesting media list", e);
        }
        return mediaList;
    }

    /**
     * Search returns only references, so each result in the data array costs one more metadata
     * request. Trailers and results without a media URI are skipped. An exception from any request
     * ends the loop and returns the media gathered so far.
     */
    @Override
    public List<Media> getMediaForSearchTerm(String searchTerm) {
        final List<Media> mediaList = new ArrayList<>();
        try {
            JsonNode data = metadataProvider.searchMediaByText(searchTerm);
            JsonNode items = data.get("data");
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    JsonNode item = items.get(i);
                    String mediaUri = NodeUtils.nodeToString(item.get("media_uri"));
                    String contentType = NodeUtils.nodeToString(item, "content_type");
                    if (!contentType.equals("trailer") && mediaUri != null && !mediaUri.isEmpty()) {
                        JsonNode metadata = metadataProvider.getMediaMetadataByMediaUri(mediaUri);
                        mediaList.addAll(populateMediaListForSearch(metadata));
                    }
                }
            }
        } catch (IOException | MetadataException e) {
            LOG.warn("Error requesting media for search term", e);
        }
        return mediaList;
    }
    /**
     * Builds at most one Media from a search result's metadata in factory order. It skips
     * MusicSongFactory, so songs never appear as search results. An episode that has a parent URI
     * is dropped rather than passed to a later factory, because the loop breaks after the first
     * accepting factory.
     */
    private List<Media> populateMediaListForSearch(JsonNode metadata) {
        List<Media> toReturn = new ArrayList<>();
        if (metadata != null) {
                for (AbstractMediaFactory factory : mediaFactories) {
                    if (factory instanceof MusicSongFactory){
                        continue;
                    }
                    if (factory.isSupported(metadata)) {
                        Media media = null;
                        // only episodes without a parent season are added
                        if (factory instanceof TVEpisodeFactory){
                            TVEpisode episode = (TVEpisode) factory.create(metadata);
                            if(episode.getParentMediaUri() == null)
                                media = episode;
                        }
                        else
                            media = (Media) factory.create(metadata);

                        if (media != null && !filterManager.shouldFilter(media)) {
                            toReturn.add(media);
                        }
                        break;
                    }
                }
        }
        return toReturn;
    }

    /**
     * Passes the size first and the image source last, matching the parameter order of
     * ImageHelper.getTargetImage.
     */
    @Override
    public String getImageForMedia(ImageSource images, int width, int height) {
        return imageHelper.getTargetImage(width, height, images);
    }


    /**
     * Tries to get the first valid category from the given id, it will try to compare all the subcategories that match
     * the id, if one has list has media it will call the {@link MediaDao#getMediaForCategoryId(String)}
     * for that category and return the corresponding media
     *
     * @param rootCategoryId The category id for which to search for media.
     * @return returns a valid list of {@link Media} for the given id. If there is not one it will return an empty list.
     */
    @Override
    public List<Media> getMediaForRootCategoryId(String rootCategoryId) {

        List<GenericCategory> categories = getCategoriesForParent(rootCategoryId);
        // check if there are subcategories of type Category
        if (categories.size() > 0) {
            MediaCategory categorySelected = null;
            // Each subcategory's media is fetched once to test for emptiness, and the chosen one
            // is fetched again below, so the selected category costs two provider requests.
            // Example: subcategories [A empty, B with 3 media, C] select B and never query C.
            for (int i = 0; i < categories.size(); i++) {
                // Assumes every category from getCategoriesForParent is a MediaCategory; the cast
                // throws otherwise.
                MediaCategory subCategory = (MediaCategory) categories.get(i);
                if (!getMediaForCategoryId(subCategory.getId()).isEmpty()) {
                    categorySelected = subCategory;
                    break;
                }
            }
            if (categorySelected != null) {
                return getMediaForCategoryId(categorySelected.getId());
            }
            // When subcategories exist but all are empty, the result is empty; the root's own
            // media is not used as a fallback.
            return new ArrayList<>();
        } else {
            // there are no subcategories and therefore we can return the media for the root category id.
            return getMediaForCategoryId(rootCategoryId);
        }
    }

    /**
     * Catches every exception, so a failed request or parse yields null.
     */
    @Override
    public GenericCategory getCategoryFromCategoryId(String categoryId) {
        GenericCategory category = null;
        try {
            JsonNode categoryNode = metadataProvider.getCategoryFromCategoryId(categoryId);
            category = mediaCategoryFactory.createGenericCategory(categoryNode);
        }
        catch (Exception e) {
            LOG.error("Error requesting category", e);
        }
        return category;
    }

    /**
     * Returns the first showcase category, other than "-1", whose root type matches the given one, or null if
     * there is none.
     *
     * @param rootType A string which identifies the type of category on the backend
     */

    @Override
    public ShowcaseCategory getShowcaseCategory(String rootType){
        try {
            JsonNode rootMetadata = metadataProvider.getRootCategory(rootType);
            // An empty response is turned into a MetadataException that the outer catch logs, so
            // it ends in the same null result as a failed request.
            if (rootMetadata.size() > 0) {
                for (int i = 0; i < rootMetadata.size(); i++) {
                    ShowcaseCategory category = null;
                    try {
                        category = mediaCategoryFactory.createShowcaseCatagory(rootMetadata.get(i));
                    }
                    catch (Exception e) {
                        LOG.warn("Error creating ShowcaseCategory", e);
                        continue;
                    }
                    if(!category.getId().equals("-1") && category.getRootType() != null && category.getRootType().equals(rootType)){
                        return category;
                    }
                }
            } else {
                throw new MetadataException(MetadataV1.Error.ERROR_METADATA_NOT_FOUND);
            }
        }catch (Exception e){
            LOG.error("Error requesting/parsing root category", e);
        }
        return null;
    }
    /**
     * Passes the URI to the same provider call as getCategoryFromCategoryId but builds a
     * ShowcaseCategory; any exception yields null.
     */
    @Override
    public ShowcaseCategory getShowcaseCategoryFromUri(String uri){
        ShowcaseCategory toReturn = null;
        try {
            JsonNode metadata = metadataProvider.getCategoryFromCategoryId(uri);
            toReturn = mediaCategoryFactory.createShowcaseCatagory(metadata);
        } catch (Exception e) {
            LOG.error("Error requesting category", e);
        }
        return toReturn;
    }

    /**
     * Makes two passes over the same nodes. The first picks the main category (the first id other
     * than "-1" with a matching root type). The second collects that category's direct children,
     * again skipping id "-1". Example: nodes {id 10, matching root type}, {id 11, parent 10}, {id
     * "-1", parent 10} give [11]. No nodes, or no main category, throws inside the try, so both
     * cases end in an empty list after logging.
     */
    @Override
    public List<GenericCategory> getCategoriesFromRootCategory(String rootType) {
        List<GenericCategory> toReturn = new ArrayList<>();
        try {
            JsonNode categories = metadataProvider.getCategoriesFromRootCategory(rootType);
            if (categories.size() > 0) {
                MediaCategory mainCategory = null;
                for (int i = 0; i < categories.size(); i++) {
                    GenericCategory category = mediaCategoryFactory.createGenericCategory(categories.get(i));
                    if(!category.getId().equals("-1") && category.getRootType() != null && category.getRootType().equals(rootType)){
                        mainCategory = (MediaCategory) category;
                        break;
                    }
                }
                if (mainCategory != null) {
                    for (int i = 0; i < categories.size(); i++) {
                        GenericCategory category = mediaCategoryFactory.createGenericCategory(categories.get(i));
                        if(!category.getId().equals("-1") && category.getParentId().equals(mainCategory.getId())){
                            toReturn.add(category);
                        }
                    }
                } else {
                    throw new MetadataException(MetadataV1.Error.ERROR_METADATA_NOT_FOUND);
                }
            } else {
                throw new MetadataException(MetadataV1.Error.ERROR_METADATA_NOT_FOUND);
            }
        } catch (Exception e) {
            LOG.error("Error requesting categories", e);
        }
        return toReturn;
    }

    /**
     * Resolves the root category first; when none is found, the empty list is returned without a
     * media request.
     */
    @Override
    public List<Media> getMediaFromRootCategory(String rootType) {
        List<Media> mediaList = new ArrayList<>();
        GenericCategory category = getRootCategory(rootType);
        if(category != null){
            mediaList = getMediaForCategoryId(category.getId());
        }
        return mediaList;
    }


    /**
     * rootType is a string passed to this function which identifies a root category in the metadata. There can be multiple
     * subcategories with the same root category, this function finds the first non "-1" category in this given tree
     *
     * @param rootType A string which identifies the type of category on the backend
     * @return the root category, or null if none is found
     */
    @Override
    public GenericCategory getRootCategory(String rootType){
        GenericCategory toReturn = null;
        try {
            JsonNode metadata = metadataProvider.getRootCategory(rootType);
            // Handles an empty response as getShowcaseCategory does: the thrown exception is
            // caught below and null is returned.
            if (metadata.size() > 0) {
                for (int i = 0; i < metadata.size(); i++) {
                    GenericCategory category = mediaCategoryFactory.createGenericCategory(metadata.get(i));
                    if(!category.getId().equals("-1") && category.getRootType() != null && category.getRootType().equals(rootType)){
                        toReturn = category;
                        break;
                    }
                }
            } else {
                throw new MetadataException(MetadataV1.Error.ERROR_METADATA_NOT_FOUND);
            }
        }catch (Exception e){
            LOG.error("Error requesting/parsing root category", e);
        }
        return toReturn;
    }

    /**
     * Songs always look up their parent URI; episodes do so only when they have one. Any other
     * type, or a lookup that fails or is filtered, returns the given media itself, so the result
     * is non-null whenever the argument is.
     */
    @Override
    public Media getParentMedia(Media media) {
        Media toReturn = null;
        if(media instanceof MusicSong){
            toReturn = getMediaDetail(((MusicSong) media).getParentMediaUri());
        }
        else if (media instanceof TVEpisode){
            TVEpisode episode = (TVEpisode) media;
            if(episode.getParentMediaUri() != null) {
                toReturn = getMediaDetail(episode.getParentMediaUri());
            }
        }
        return toReturn != null ? toReturn : media;
    }
}
