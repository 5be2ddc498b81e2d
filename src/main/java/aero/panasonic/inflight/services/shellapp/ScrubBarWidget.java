/*
 * A scrub bar widget with type SCRUB_BAR and scrubbable base type, so WidgetImageListener installs
 * its images as a SeekBar thumb.
 */
package aero.panasonic.inflight.services.shellapp;

final class ScrubBarWidget extends WidgetScrubbable {
    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.SCRUB_BAR;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_SCRUBBABLE;
    }
}
