/*
 * A clickable widget reporting the PLAY_BUTTON_OVERLAY type; beyond passing the image loader to
 * WidgetClickable it only stores one data string that callers set and read.
 */
package aero.panasonic.inflight.services.shellapp;

import com.android.volley.toolbox.ImageLoader;

final class PlayButtonOverlayWidget extends WidgetClickable
{
	private String data;
  
	public PlayButtonOverlayWidget(ImageLoader p_image_loader)
	{
		super(p_image_loader);
	}

	public final WIDGET_TYPE getType()
	{
		return WIDGET_TYPE.PLAY_BUTTON_OVERLAY;
	}
	
	public final WIDGET_BASE_TYPE getBaseType()
    {
		return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
	
	public final String getData() {
		return data;
	}
	public final void setData(String p_data) {
		this.data = p_data;
	}
}
