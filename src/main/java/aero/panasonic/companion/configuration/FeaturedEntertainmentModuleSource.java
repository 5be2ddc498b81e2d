package aero.panasonic.companion.configuration;

/**
 * Module source for entertainment categories.
 */
public class FeaturedEntertainmentModuleSource implements FeaturedModuleSource {

    /**
     * This class implements FeaturedModuleSource, so it can be added to a
     * FeaturedScreenDefinition's module collection.
     */
    public final String categoryId;
    public final String rootCategoryId;

    public FeaturedEntertainmentModuleSource(String categoryId, String rootCategoryId) {
        this.categoryId = categoryId;
        this.rootCategoryId = rootCategoryId;
    }
}
