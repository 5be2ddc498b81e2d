package aero.panasonic.companion.configuration;

/**
 * Source for a featured promo module.
 */
public class FeaturedPromoModuleSource implements FeaturedModuleSource {
}
