/*
 * Defers one image request: when run, it passes url and target to the image loader that
 * SkinRenderer last stored.
 */
package aero.panasonic.inflight.services.mediaplayer;

final class ImageLoadRunnable implements Runnable {
    private String url;
    private WidgetImageListener target;

    ImageLoadRunnable(String url, WidgetImageListener target) {
        this.url = url;
        this.target = target;
    }

    @Override
    public final void run() {
        SkinRenderer.getImageLoader().get(url, target);
    }
}
