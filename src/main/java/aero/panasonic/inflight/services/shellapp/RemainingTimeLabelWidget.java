/*
 * Font-based widget that reports its type as REMAINING_TIME_LABEL and its base type as
 * WIDGET_FONT.
 */
package aero.panasonic.inflight.services.shellapp;

final class RemainingTimeLabelWidget extends WidgetFont {
    @Override
    public final Widget.WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.REMAINING_TIME_LABEL;
    }

    @Override
    public final Widget.WIDGET_BASE_TYPE getBaseType() {
        return Widget.WIDGET_BASE_TYPE.WIDGET_FONT;
    }
}
