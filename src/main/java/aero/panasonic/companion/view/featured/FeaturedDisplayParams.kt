/*
 * Flags available to a featured module's display check.
 */
package aero.panasonic.companion.view.featured

data class FeaturedDisplayParams(val connectedToPlane: Boolean, val currentFlight: Boolean)
