package aero.panasonic.companion.configuration;

/**
 * Module source for continuing previously played media.
 */
public class FeaturedContinueWatchingModuleSource implements FeaturedModuleSource {
}
