/*
 * Popup dismiss listener that calls outer.show with outer's reload, read when the popup closes.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.widget.PopupWindow;

final class getStreamFormats$30 implements PopupWindow.OnDismissListener {
    private getStreamFormats outer;

    getStreamFormats$30(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void onDismiss() {
        this.outer.show(outer.reload);
    }
}
