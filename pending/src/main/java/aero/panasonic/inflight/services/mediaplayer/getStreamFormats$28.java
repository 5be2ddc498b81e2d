/*
 * Handles a soundtrack choice by passing the string straight to setSoundTrack and then dismissing
 * the IPortalListener popup. Neither field is null-checked.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

final class getStreamFormats$28 implements PopupRadioGroup.OnCheckedChangeListener {
    private getStreamFormats outer;

    getStreamFormats$28(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void onCheckChanged(String str) {
        Log.v(getStreamFormats.TAG, "Soundtrack onCheckChanged() " + String.valueOf(str));
        this.outer.Avod$ViewportPosition.setSoundTrack(str);
        this.outer.IPortalListener.dismiss();
    }
}
