/*
 * Reports this widget as the duration-label widget type, built on the font widget base, so both
 * type queries identify it that way.
 */
package aero.panasonic.inflight.services.shellapp;

/**
 * Widget for DURATION LABEL font
 */
final class DurationLabelWidget extends WidgetFont {

    /**
     * {@inheritDoc}
     */
    @Override
    public WIDGET_TYPE getType() {
        return WIDGET_TYPE.DURATION_LABEL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_FONT;
    }
}
