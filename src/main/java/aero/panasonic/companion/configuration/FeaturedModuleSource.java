package aero.panasonic.companion.configuration;

/**
 * Source definition for a featured view module.
 */
public interface FeaturedModuleSource {
}
