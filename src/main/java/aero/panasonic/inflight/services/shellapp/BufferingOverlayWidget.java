/*
 * A widget reporting the BUFFERING_OVERLAY type with the plain WIDGET base type; it stores one
 * caller-set data string and prints only its id.
 */
package aero.panasonic.inflight.services.shellapp;

final class BufferingOverlayWidget extends Widget
{
    private String data;
    
	public final String getData() {
		return data;
	}
	public final void setData(String p_data) {
		this.data = p_data;
	}
	
	public final String toString()
	{
		return "WidgetBufferingOverlay: " + this.getId();
	}
	
	public final WIDGET_TYPE getType()
	{
		return WIDGET_TYPE.BUFFERING_OVERLAY;
	}
	
	public final WIDGET_BASE_TYPE getBaseType()
    {
		return WIDGET_BASE_TYPE.WIDGET;
    }
}
