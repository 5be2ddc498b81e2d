/*
 * Point of interest placed by a progress fraction along the route.
 */
package aero.panasonic.companion.model.flight

data class Poi(val progressPoint: Float)
