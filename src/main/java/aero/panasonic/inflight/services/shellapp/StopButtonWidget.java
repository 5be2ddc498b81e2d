/*
 * Clickable widget whose type is STOP_BUTTON and base type WIDGET_CLICKABLE; its protected
 * constructor hands null to the WidgetClickable constructor.
 */
package aero.panasonic.inflight.services.shellapp;

final class StopButtonWidget
        extends WidgetClickable {
    @Override
    public final Widget.WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.STOP_BUTTON;
    }

    @Override
    public final Widget.WIDGET_BASE_TYPE getBaseType() {
        return Widget.WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }

    protected StopButtonWidget() {
        super(null);
    }
}
