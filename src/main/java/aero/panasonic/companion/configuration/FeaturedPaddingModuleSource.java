package aero.panasonic.companion.configuration;

/**
 * Padding spacer for the featured items.
 */
public class FeaturedPaddingModuleSource implements FeaturedModuleSource {
}
