/*
 * Forwards the chosen soundtrack string to setSoundTrack without dismissing any popup, unlike the
 * listener that also closes IPortalListener.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

final class getStreamFormats$32 implements PopupRadioGroup.OnCheckedChangeListener {
    private getStreamFormats outer;

    getStreamFormats$32(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void onCheckChanged(String str) {
        Log.v(getStreamFormats.TAG, "SubtitleSoundtrack onCheckChanged() called for Soundtrack: " + String.valueOf(str));
        this.outer.Avod$ViewportPosition.setSoundTrack(str);
    }
}
