/*
 * Defers a keyed lookup: run passes the stored key and callback to
 * getStream.DrmInitData$SchemeData().get on whichever thread runs it.
 */
package aero.panasonic.inflight.services.shellapp;

final class StreamTask implements Runnable {
    private String key;
    private getCurrentTag callback;

    StreamTask(String key, getCurrentTag callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void run() {
        getStream.DrmInitData$SchemeData().get(key, callback);
    }
}
