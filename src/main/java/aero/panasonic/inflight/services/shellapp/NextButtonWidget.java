/*
 * A clickable widget reporting the NEXT_BUTTON type; it adds no state and only hands the image
 * loader to WidgetClickable.
 */
package aero.panasonic.inflight.services.shellapp;

import com.android.volley.toolbox.ImageLoader;

final class NextButtonWidget extends WidgetClickable
{
	public NextButtonWidget(ImageLoader p_image_loader)
	{
		super(p_image_loader);
	}
	
	public final WIDGET_TYPE getType()
	{
		return WIDGET_TYPE.NEXT_BUTTON;
	}
	
	public final WIDGET_BASE_TYPE getBaseType()
    {
		return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}
