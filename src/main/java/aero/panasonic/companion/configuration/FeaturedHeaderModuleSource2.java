/*
 * Describes a featured header module: which category it shows and which media detail type it uses.
 * Either constructor sets both fields once.
 */
package aero.panasonic.companion.configuration;

import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;

/**
 * Source details for the featured header 2 style.
 */
public class FeaturedHeaderModuleSource2 implements FeaturedModuleSource {

    public final CategoryIdentifier categoryIdentifier;
    public final MediaDetailPresenter.Type type;

    @Deprecated
    public FeaturedHeaderModuleSource2(String id, String rootCategory,
                                       MediaDetailPresenter.Type type) {
        // The root category wins when both are given. With rootCategory "a" and id "b", the result
        // is a RootCategoryIdentifier for "a". The id is used only when rootCategory is null, and
        // if both are null the constructor throws.
        if (rootCategory != null) {
            this.categoryIdentifier = new CategoryIdentifier.RootCategoryIdentifier(rootCategory);
            this.type = type;
        } else if (id != null) {
            this.categoryIdentifier = new CategoryIdentifier.UriCategoryIdentifier(id);
            this.type = type;
        } else {
            throw new IllegalArgumentException("rootCategory or id must not be null");
        }
    }

    public FeaturedHeaderModuleSource2(CategoryIdentifier categoryId, MediaDetailPresenter.Type type) {
        this.categoryIdentifier = categoryId;
        this.type = type;
    }
}
