/*
 * Runnable that dismisses the IPortalListener and notification popups. Only outer is null-checked,
 * so both popups must exist.
 */
package aero.panasonic.inflight.services.mediaplayer;

final class getStreamFormats$hasPrevious$4 implements Runnable {
    private getStreamFormats outer;

    getStreamFormats$hasPrevious$4(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void run() {
        if (this.outer != null) {
            this.outer.IPortalListener.dismiss();
            this.outer.notification.dismiss();
        }
    }
}
