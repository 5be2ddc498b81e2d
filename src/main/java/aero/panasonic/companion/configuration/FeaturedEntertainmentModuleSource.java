package aero.panasonic.companion.configuration;

/**
 * Module source for entertainment categories.
 */
public class FeaturedEntertainmentModuleSource {

    /**
     * This class does not implement FeaturedModuleSource, so it cannot be added to a
     * FeaturedScreenDefinition's module collection.
     */
    public final String categoryId;
    public final String rootCategoryId;

    public FeaturedEntertainmentModuleSource(String categoryId, String rootCategoryId) {
        this.categoryId = categoryId;
        this.rootCategoryId = rootCategoryId;
    }
}
