/*
 * Declares an empty public class with no fields or methods.
 */
package aero.panasonic.companion.view.flights;

public class DisplayFlightsView {}
