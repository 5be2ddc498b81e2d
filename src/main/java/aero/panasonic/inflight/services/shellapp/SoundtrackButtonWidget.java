/*
 * A clickable widget reporting the SOUNDTRACK_BUTTON type that also holds a title and an
 * AssetLanguageNames map, both read and written through protected accessors.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

class SoundtrackButtonWidget extends WidgetClickable {

   private static final String TAG = SoundtrackButtonWidget.class.getSimpleName();
   private AssetLanguageNames languageNames;
   private String title;


   public SoundtrackButtonWidget(ImageLoader imageLoader) {
      super(imageLoader);
   }

   public WIDGET_TYPE getType() {
      return WIDGET_TYPE.SOUNDTRACK_BUTTON;
   }

   public WIDGET_BASE_TYPE getBaseType() {
      return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
   }

   /**
    * Returned as stored, null until setLanguageNames runs.
    */
   protected final AssetLanguageNames getLanguageNames() {
      return this.languageNames;
   }

   protected final void setLanguageNames(AssetLanguageNames languageNames) {
      this.languageNames = languageNames;
   }

 
   protected final String getTitle() {
      return this.title;
   }

 
   /**
    * A null title is ignored, so the previous title stays; a non-null one is logged and stored.
    */
   protected final void setTitle(String title) {
      if (title != null) {
         Log.v(TAG, "Language asset Title : " + (String.valueOf(title) != null ? title : ""));
         this.title = title;
      }

   }
}
