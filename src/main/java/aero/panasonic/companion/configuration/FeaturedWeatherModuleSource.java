package aero.panasonic.companion.configuration;

/**
 * Create a weather module.
 */
public class FeaturedWeatherModuleSource implements FeaturedModuleSource {
}
