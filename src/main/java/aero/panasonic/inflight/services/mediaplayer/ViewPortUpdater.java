/*
 * Copies a requested viewport into the controller's shared viewport rectangle, limiting its right
 * and bottom edges to the display size when display metrics are available, then applies the
 * layout. On the main thread it applies directly; otherwise it posts a ViewPortApplier to the
 * controller's handler.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.Log;

import android.graphics.Rect;
import android.util.DisplayMetrics;

final class ViewPortUpdater implements Runnable {

    private PlayerController controller;
    private Rect viewPort;

    ViewPortUpdater(PlayerController controller, Rect viewPort) {
        this.controller = controller;
        this.viewPort = viewPort;
    }

    @Override
    public final void run() {

        DisplayMetrics dependencyResources = DeviceInfo.getDisplayMetrics(controller.context);
        controller.viewPort.top = viewPort.top;
        controller.viewPort.left = viewPort.left;

        // Clamp the viewport size to the display size.

        if (dependencyResources != null) {
            // Only right and bottom are limited: a right edge of 2000 on a display 1920 pixels
            // wide becomes 1920, while top and left pass through unchanged.
            controller.viewPort.right = Math.min(viewPort.right, dependencyResources.widthPixels);
            controller.viewPort.bottom = Math.min(viewPort.bottom, dependencyResources.heightPixels);

        } else {
            controller.viewPort.right = viewPort.right;
            controller.viewPort.bottom = viewPort.bottom;
        }

        boolean isFullScreen = false;
        if (controller.mediaPlayer != null) {
            isFullScreen = controller.mediaPlayer.isFullScreen();
        }

        Log.v(MediaPlayerController.TAG, "updateMediaPlayerViewGroup() called");
        if (controller.isMainThread()) {
            Log.d(MediaPlayerController.TAG, "updateMediaPlayerViewGroup : Received command in main UI thread");
            controller.setViewPortLayout(controller.viewPort);
            return;
        }

        // The applier gets the controller's own rectangle, not the argument, so it uses the
        // limited values.
        controller.handler.post(new ViewPortApplier(controller, controller.viewPort));
    }

}
