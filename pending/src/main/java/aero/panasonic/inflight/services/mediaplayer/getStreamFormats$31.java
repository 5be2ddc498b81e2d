/*
 * Calls outer.show with the current reload whenever the attached popup is dismissed.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.widget.PopupWindow;

final class getStreamFormats$31 implements PopupWindow.OnDismissListener {
    private getStreamFormats outer;

    getStreamFormats$31(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void onDismiss() {
        this.outer.show(outer.reload);
    }
}
