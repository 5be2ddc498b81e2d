/*
 * Runnable that switches views by a paState captured at construction and by outer.getFlag() read
 * at run time. When paState isn't 1 and getFlag() is true, it hides setWebViewShouldHandleForward
 * and reveals the other controls. When paState is 1 and getFlag() is false, it hides those
 * controls, dismisses three popups, shows setWebViewShouldHandleForward and calls show(-1).
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.view.View;

final class getStreamFormats$16 implements Runnable {
    private int paState;
    private getStreamFormats outer;

    getStreamFormats$16(getStreamFormats streamFormats, int i) {
        this.outer = streamFormats;
        this.paState = i;
    }

    public final void run() {
        Log.v(getStreamFormats.TAG, "isPaOverlayShown: " + this.outer.getFlag() + ", pa state: " + this.paState + "Play is shown? " + this.outer.ShellAppV1);
        // Mixed cases, such as paState 1 with getFlag() true, or paState 0 with getFlag() false,
        // match neither branch and change nothing.
        if (this.paState != 1 && this.outer.getFlag()) {
            // setWebViewShouldHandleForward is used without a null check in both branches, so it
            // must be set before this runs.
            this.outer.setWebViewShouldHandleForward.setVisibility(View.GONE);
            if (this.outer.setPortalUrl != null) {
                this.outer.setPortalUrl.setVisibility(View.VISIBLE);
            }
            if (this.outer.ShellAppV1 != null) {
                this.outer.ShellAppV1.setVisibility(View.VISIBLE);
            }
            if (this.outer.setErrorScreen != null) {
                this.outer.setErrorScreen.setVisibility(View.VISIBLE);
            }
            // getViewportPosition is revealed only when onProvisionError() also returns true;
            // otherwise its visibility is left as it was.
            if (this.outer.getViewportPosition != null && this.outer.onProvisionError()) {
                this.outer.getViewportPosition.setVisibility(View.VISIBLE);
            }
        } else if (this.paState == 1 && !this.outer.getFlag()) {
            if (this.outer.setPortalUrl != null) {
                this.outer.setPortalUrl.setVisibility(View.GONE);
            }
            if (this.outer.IPortalListener != null) {
                this.outer.IPortalListener.dismiss();
            }
            if (this.outer.notification != null) {
                this.outer.notification.dismiss();
            }
            if (this.outer.onPortalLoadingComplete != null) {
                this.outer.onPortalLoadingComplete.dismiss();
            }
            this.outer.setWebViewShouldHandleForward.setVisibility(View.VISIBLE);
            if (this.outer.ShellAppV1 != null) {
                this.outer.ShellAppV1.setVisibility(View.GONE);
            }
            if (this.outer.setErrorScreen != null) {
                this.outer.setErrorScreen.setVisibility(View.GONE);
            }
            if (this.outer.getViewportPosition != null) {
                this.outer.getViewportPosition.setVisibility(View.GONE);
            }
            // Passes -1, where the popup dismiss listeners pass reload.
            this.outer.show(-1);
        }
    }
}
