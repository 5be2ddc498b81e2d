/*
 * Runnable that closes the notification and IPortalListener popups, skipping any that are null or
 * not showing, so it is harmless when neither is open.
 */
package aero.panasonic.inflight.services.mediaplayer;

final class getStreamFormats$34 implements Runnable {
    private getStreamFormats outer;

    getStreamFormats$34(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void run() {
        if (this.outer.notification != null && this.outer.notification.isShowing()) {
            this.outer.notification.dismiss();
        }
        if (this.outer.IPortalListener != null && this.outer.IPortalListener.isShowing()) {
            this.outer.IPortalListener.dismiss();
        }
    }
}
