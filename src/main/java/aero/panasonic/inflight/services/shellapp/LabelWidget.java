/*
 * Holds a text label's string on top of WidgetFont's font and alignment settings, and reports its
 * kind as LABEL with base kind WIDGET_FONT.
 */
package aero.panasonic.inflight.services.shellapp;

final class LabelWidget extends
		aero.panasonic.inflight.services.shellapp.WidgetFont {
	private String text;

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	@Override
	public final WIDGET_TYPE getType() {
		return WIDGET_TYPE.LABEL;
	}
	
	@Override
	public final WIDGET_BASE_TYPE getBaseType() {
		return WIDGET_BASE_TYPE.WIDGET_FONT;
	}
}
