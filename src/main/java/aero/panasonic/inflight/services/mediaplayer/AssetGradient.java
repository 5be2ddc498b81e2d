package aero.panasonic.inflight.services.mediaplayer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * This class sets the gradient components, color, direction, degrees.
 */
final class AssetGradient extends BaseAsset {
    /**
     * Holds gradient settings given as strings. stops takes no part in equals or hashCode.
     */
    private String direction;
    private int degrees;
    private List<String> colors;
    private List<Integer> ratios;
    private List<Integer> stops;

    public final void setRatios(List<Integer> ratios) {
        this.ratios = ratios;
    }

    /**
     * Returns the direction index
     *
     * @return index of direction
     */
    public final int getDirectionIndex() {
        // The match ignores case, and only "oval" gives 1. "linear", "rectangle" and every other
        // value give 0. A null direction throws.
        if (direction.equalsIgnoreCase("linear")) {
            return 0;
        } else if (direction.equalsIgnoreCase("oval")) {
            return 1;
        } else if (direction.equalsIgnoreCase("rectangle")) {
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Initializes the direction with the passed string
     *
     * @param direction The gradient direction in string format
     */
    public final void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Initializes the degree with the passed integer
     *
     * @param degrees The gradient degree as integers
     */
    public final void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    /**
     * Get color as int
     *
     * @return list of color as integer
     */
    public final List<Integer> getColorInts() {
        List<Integer> colorInts = new ArrayList<>();
        for (String s : colors) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // one bad entry fails the whole list. "#FF0000" gives full alpha, -65536.
            colorInts.add(Color.parseColor(s));
        }
        return colorInts;
    }

    /**
     * Initializes color with the passed string list
     *
     * @param colors colors list of the gradient in string format
     */
    public final void setColors(List<String> colors) {
        this.colors = colors;
    }

    /**
     * Returns the list of stops
     *
     * @return list of stops as integers
     */
    public final List<Integer> getStops() {
        return this.stops;
    }

    /**
     * Initializes stops with the integer list
     *
     * @param stops Gradient stops in integer list
     */
    public final void setStops(List<Integer> stops) {
        this.stops = stops;
    }

    /**
     * Converts the gradient values to string format
     *
     * @return The stringified class
     */
    @Override
    public final String toString() {
        return "AssetGradient: Colors: " + colors + ", direction: " + direction + ", degrees="
            + degrees + ", ratios= " + ratios;
    }

    /**
     * Compares the gradient objects for equality.
     *
     * @param other_object The other gradient object with which this has to be compared with
     * @return True if other_object and this are equal, else false
     */
    @Override
    public final boolean equals(Object other_object) {
        if (!(other_object instanceof AssetGradient)) {
            return false;
        }
        if (other_object == this) {
            return true;
        }
        AssetGradient gradient = (AssetGradient) other_object;
        // Ratios must both be null or both be equal. Direction and colors must be
        // non-null here or the call throws.
        if (ratios != null) {
            return colors.equals(gradient.colors)
                && direction.equals(gradient.direction)
                && degrees == gradient.degrees
                && ratios.equals(gradient.ratios);
        } else {
            return colors.equals(gradient.colors)
                && direction.equals(gradient.direction)
                && degrees == gradient.degrees
                && gradient.ratios == null;
        }
    }

    /**
     * Calculates the hash code of the gradient asset
     *
     * @return Hash code
     */
    @Override
    public final int hashCode() {
        // This matches equals: ratios is mixed in only when non-null, and stops is left out. A
        // null direction or colors throws.
        int result = 0;
        result = 37 * result + degrees;
        result = 37 * result + direction.hashCode();
        if (ratios != null) {
            result = 37 * result + ratios.hashCode();
        }
        result = 37 * result + colors.hashCode();
        return result;
    }
}
