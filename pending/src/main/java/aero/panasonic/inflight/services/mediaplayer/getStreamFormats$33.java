/*
 * Subtitle listener that leaves its popup open. "closedcaption" enables closed captions; any other
 * string, null included, disables them and is set as the subtitle.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

final class getStreamFormats$33 implements PopupRadioGroup.OnCheckedChangeListener {
    private getStreamFormats outer;

    getStreamFormats$33(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void onCheckChanged(String str) {
        Log.v(getStreamFormats.TAG, "SubtitleSoundtrack onCheckChanged() called for Subtitle: " + String.valueOf(str));
        if ("closedcaption".equals(str)) {
            this.outer.Avod$ViewportPosition.enableClosedCaption(true);
            // Returning here skips setSubtitle for the closed-caption choice.
            return;
        }
        this.outer.Avod$ViewportPosition.enableClosedCaption(false);
        this.outer.Avod$ViewportPosition.setSubtitle(str);
    }
}
