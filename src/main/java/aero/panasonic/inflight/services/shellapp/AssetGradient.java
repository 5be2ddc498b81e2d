/*
 * Describes a gradient by its color strings, direction name, angle, ratios and stops, and turns it
 * into values Android drawing code can use: color ints in list order and a numeric direction type.
 * equals and hashCode cover colors, direction, degrees and ratios but not stops.
 */
package aero.panasonic.inflight.services.shellapp;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class AssetGradient extends BaseAsset {

   private List<String> colors;
   private int degrees;
   private String direction;
   private List<Integer> ratios;
   private List<Integer> stops;


   public final void setRatios(List<Integer> ratios) {
      this.ratios = ratios;
   }

   /**
    * Only "oval" (any case) gives 1; "linear", "rectangle" and every other name give 0. direction
    * must be set, since a null direction throws.
    */
   public final int getDirectionType() {
      return this.direction.equalsIgnoreCase("linear")?0:(this.direction.equalsIgnoreCase("oval")?1:(this.direction.equalsIgnoreCase("rectangle")?0:0));
   }

   public final void setDirection(String direction) {
      this.direction = direction;
   }

   public final void setDegrees(int degrees) {
      this.degrees = degrees;
   }

   /**
    * Parses each color in list order; one bad color string makes parseColor throw out of this
    * method, so no partial list is returned. colors must be set.
    */
   public final List<Integer> getColorValues() {
      List<Integer> colorValues = new ArrayList<>();
      Iterator<String> iterator = this.colors.iterator();

      while(iterator.hasNext()) {
         String color = iterator.next();
         colorValues.add(Integer.valueOf(Color.parseColor(color)));
      }

      return colorValues;
   }

   public final List<String> getColors() {
      return this.colors;
   }

   public final String getDirection() {
      return this.direction;
   }

   public final void setColors(List<String> colors) {
      this.colors = colors;
   }

   public final List<Integer> getStops() {
      return this.stops;
   }

   public final void setStops(List<Integer> stops) {
      this.stops = stops;
   }

   public final String toString() {
      return "AssetGradient: Colors: " + this.colors + ", direction: " + this.direction + ", degrees=" + this.degrees + ", ratios= " + this.ratios;
   }

   /**
    * Ratios are compared too; null ratios match only null ratios. colors and direction must be set.
    */
   public final boolean equals(Object other) {
      if(!(other instanceof AssetGradient)) {
         return false;
      } else if(other == this) {
         return true;
      } else {
         AssetGradient gradient = (AssetGradient)other;
         return this.colors.equals(gradient.colors) && this.direction.equals(gradient.direction) && this.degrees == gradient.degrees && (this.ratios != null?this.ratios.equals(gradient.ratios):gradient.ratios == null);
      }
   }

   public final int hashCode() {
      // Null ratios add nothing to the hash, in line with equals treating two null ratio lists as
      // equal; e.g. degrees 90 gives 90*37 + direction hash, then, with no ratios, that times 37
      // plus the colors hash.
      int hash = this.degrees * 37 + this.direction.hashCode();
      List<Integer> ratios = this.ratios;
      if(ratios != null) {
         hash = hash * 37 + ratios.hashCode();
      }

      return hash * 37 + this.colors.hashCode();
   }
}
