package aero.panasonic.inflight.services.mediaplayer;

final class ImageLoadRunnable implements Runnable {
    private String url;
    private enable target;

    ImageLoadRunnable(String url, enable target) {
        this.url = url;
        this.target = target;
    }

    @Override
    public final void run() {
        // This uses the loader stored when it runs, not when it was posted.
        generateAudioSessionIdV21.getImageLoader().get(url, target);
    }
}
