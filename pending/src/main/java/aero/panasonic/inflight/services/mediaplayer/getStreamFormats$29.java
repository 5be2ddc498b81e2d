/*
 * On popup dismissal, calls outer.show with reload as it stands at that moment, not at
 * construction.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.widget.PopupWindow;

final class getStreamFormats$29 implements PopupWindow.OnDismissListener {
    private getStreamFormats outer;

    getStreamFormats$29(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void onDismiss() {
        this.outer.show(outer.reload);
    }
}
