/*
 * Handles a subtitle choice. "closedcaption" turns closed captions on. Any other value, null
 * included, turns them off and is passed to setSubtitle. The notification popup is dismissed in
 * both cases.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

final class getStreamFormats$26 implements PopupRadioGroup.OnCheckedChangeListener {
    private getStreamFormats outer;

    getStreamFormats$26(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void onCheckChanged(String str) {
        Log.v(getStreamFormats.TAG, "Subtitle onCheckChanged() " + String.valueOf(str));
        if ("closedcaption".equals(str)) {
            this.outer.Avod$ViewportPosition.enableClosedCaption(true);
        } else {
            this.outer.Avod$ViewportPosition.enableClosedCaption(false);
            this.outer.Avod$ViewportPosition.setSubtitle(str);
        }
        this.outer.notification.dismiss();
    }
}
