/*
 * Runnable that switches stop's views between two arrangements using a captured pa state and
 * stop.getFlag(). When the state is not 1 and getFlag() is true, setWebViewShouldHandleForward is
 * hidden and setPortalUrl, ShellAppV1_2 and setErrorScreen are shown. When the state is 1 and
 * getFlag() is false, it does the reverse. The two other combinations change no view.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.view.View;

final class stop$13 implements Runnable {
    private stop controller;
    private int paState;

    stop$13(stop controller, int paState) {
        this.controller = controller;
        this.paState = paState;
    }

    public final void run() {
        Log.v(stop.TAG, "isPaOverlayShown: " + this.controller.getFlag() + ", pa state: " + this.paState);
        // setWebViewShouldHandleForward is used without a null check, so it must be set before
        // this runs; the other three views are optional and skipped when null.
        if ((this.paState != 1) && (this.controller.getFlag())) {
            this.controller.setWebViewShouldHandleForward.setVisibility(View.GONE);
            if (this.controller.setPortalUrl != null) {
                this.controller.setPortalUrl.setVisibility(View.VISIBLE);
            }
            if (this.controller.ShellAppV1_2 != null) {
                this.controller.ShellAppV1_2.setVisibility(View.VISIBLE);
            }
            if (this.controller.setErrorScreen != null) {
                this.controller.setErrorScreen.setVisibility(View.VISIBLE);
            }
            return;
        }
        if ((this.paState == 1) && (!this.controller.getFlag())) {
            this.controller.setWebViewShouldHandleForward.setVisibility(View.VISIBLE);
            if (this.controller.setPortalUrl != null) {
                this.controller.setPortalUrl.setVisibility(View.GONE);
            }
            if (this.controller.ShellAppV1_2 != null) {
                this.controller.ShellAppV1_2.setVisibility(View.GONE);
            }
            if (this.controller.setErrorScreen != null) {
                this.controller.setErrorScreen.setVisibility(View.GONE);
            }
        }
    }
}
