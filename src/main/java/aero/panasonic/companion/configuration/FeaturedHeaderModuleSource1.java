package aero.panasonic.companion.configuration;

/**
 * Header module source for the featured screen.
 */
public class FeaturedHeaderModuleSource1 implements FeaturedModuleSource {
}
