/*
 * Font widget that reports CURRENT_TIME_LABEL as its type and WIDGET_FONT as its base type, adding
 * no state.
 */
package aero.panasonic.inflight.services.shellapp;

final class CurrentTimeWidget extends WidgetFont {

    @Override
    public final Widget.WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.CURRENT_TIME_LABEL;
    }

    @Override
    public final Widget.WIDGET_BASE_TYPE getBaseType() {
        return Widget.WIDGET_BASE_TYPE.WIDGET_FONT;
    }
}
