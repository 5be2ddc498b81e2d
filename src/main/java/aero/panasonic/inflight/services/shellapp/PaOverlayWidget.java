/*
 * A clickable widget reporting the PA_OVERLAY type; it adds no state and only hands the image
 * loader to WidgetClickable.
 */
package aero.panasonic.inflight.services.shellapp;

import com.android.volley.toolbox.ImageLoader;

final class PaOverlayWidget extends WidgetClickable
{
	public PaOverlayWidget(ImageLoader p_image_loader)
	{
		super(p_image_loader);
	}
	
	public final WIDGET_TYPE getType()
	{
		return WIDGET_TYPE.PA_OVERLAY;
	}
	
	public final WIDGET_BASE_TYPE getBaseType()
    {
		return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}
