/*
 * Declares the read operations of the media layer: lookups of media and categories by media URI,
 * category id, parent id, root type or search text, plus the choice of an image for a target size.
 * MediaDaoImpl in this package implements it on top of a metadata provider.
 */
package aero.panasonic.companion.model.media.dao;

import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.ImageSource;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.ShowcaseCategory;

import java.util.List;

public interface MediaDao {
    List<Media> getChildMedia(String aggregatemediaDaoUri);
    List<Media> getSongsForAlbum(MusicAlbum album);
    Media getMediaDetail(String mediaUri);
    Media getParentMedia(Media media);
    List<Media> getMediaDetailList(List<String> mediaUriList);
    List<Media> getMediaForSearchTerm(String searchTerm);
    List<Media> getMediaForRootCategoryId(String categoryId);

    List<Media> getMediaForCategoryId(String categoryId);
    /**
     * Same lookup as the one-argument form, but the result holds at most limit media.
     */
    List<Media> getMediaForCategoryId(String categoryId, int limit);
    GenericCategory getCategoryFromCategoryId(String categoryId);
    String getImageForMedia(ImageSource images, int width, int height);
    ShowcaseCategory getShowcaseCategoryFromUri(String uri);
    List<GenericCategory> getCategoriesForParent(String categoryId);

    List<GenericCategory> getCategoriesFromRootCategory(String rootType);
    List<Media> getMediaFromRootCategory(String rootType);

    GenericCategory getRootCategory(String rootType);
    public ShowcaseCategory getShowcaseCategory(String rootType);
}
