/*
 * Immutable filter choice holding a display name, a rating code compared by FilterManager, and a
 * drawable id. None() supplies a placeholder whose code of -1 makes isEmpty() true.
 */
package aero.panasonic.companion.model.media.filter;

public class FilterOption {

   private final String name;
   private final int code;
   private final int vectorDrawableId;

   public FilterOption(String name, int code, int vectorDrawableId) {
      this.name = name;
      this.code = code;
      this.vectorDrawableId = vectorDrawableId;
   }

   private FilterOption() {
      this.name = "None";
      this.code = -1;
      this.vectorDrawableId = -1;
   }

   public String getName() {
      return name;
   }

   public int getCode() {
      return code;
   }

   public int getVectorDrawableId() {
      return vectorDrawableId;
   }

   public boolean isEmpty() {
      // Any option constructed with code -1 also counts as empty, not just None().
      return code == -1;
   }

   public static FilterOption None() {
      return new FilterOption();
   }

}
