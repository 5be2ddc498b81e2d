/*
 * Decides whether media should be hidden by parental controls. When the controls are enabled, it
 * picks the first injected FilterOption whose code equals the controls' current code. It then
 * filters any rating code above that option's code. With no matching option, nothing is filtered.
 */
package aero.panasonic.companion.model.media.filter;

import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.system.ParentalControlsManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FilterManager {

   private final List<FilterOption> filterOptions;
   private final ParentalControlsManager manager;

   @Inject
   public FilterManager(List<FilterOption> filterOptions, ParentalControlsManager manager) {
      this.filterOptions = filterOptions;
      this.manager = manager;
   }

   /**
    * Returns true if we should filter this media
    */
   public boolean shouldFilter(Media media) {
      return shouldFilter(media.getRatingCode());
   }

   /**
    * Returns true if we should filter this media rating code
    */
   public boolean shouldFilter(int mediaRatingCode) {
      FilterOption option = getActiveOption();
      // A null option means the controls are off or no option matched, so nothing is filtered. For
      // example, with active code 3, rating 4 is filtered but rating 3 is not.
      return option != null && mediaRatingCode > option.getCode();
   }

   private FilterOption getActiveOption() {
      // A disabled manager or a null option list both yield null, which shouldFilter treats as "no
      // filtering".
      if (manager.isEnabled() && filterOptions != null) {
         int code = manager.getCode();
         for (FilterOption option : filterOptions) {
            // If several options share the code, the earliest in list order wins.
            if (option.getCode() == code) {
               return option;
            }
         }
      }
      return null;
   }

}
