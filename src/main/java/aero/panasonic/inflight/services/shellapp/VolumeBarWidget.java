package aero.panasonic.inflight.services.shellapp;

/**
 * Encapsulates the properties of a bar for volume settings.
 */
final class VolumeBarWidget extends WidgetScrubbable {

    /**
     * Returns the type of the widget.
     *
     * @return the type.
     */
    @Override
    public final WIDGET_TYPE getType() {

        return WIDGET_TYPE.VOLUME_BAR;
    }

    /**
     * Returns the base type of the widget.
     *
     * @return the base type.
     */
    @Override
    public final WIDGET_BASE_TYPE getBaseType() {

        // Reported as scrubbable, matching its WidgetScrubbable superclass.
        return WIDGET_BASE_TYPE.WIDGET_SCRUBBABLE;
    }
}
