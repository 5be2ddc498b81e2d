/*
 * Lazily created singleton exposing three native analytics calls, implemented by the imagestream
 * library that the static block loads when the class is initialized.
 */
package aero.panasonic.inflight.services.analytics;

import aero.panasonic.inflight.services.map.ImageStream;

public class PaxusNative {

    private static PaxusNative instance;

    /**
     * Double-checked creation: the lock is taken only while instance is still null, and the inner
     * check stops two racing threads from both constructing it.
     */
    public static PaxusNative getInstance() {
        if (instance == null) {
            synchronized (ImageStream.class) {
                if (instance == null) {
                    instance = new PaxusNative();
                }
            }
        }
        return instance;
    }


    public native void languageTransition(String version, String toLanguage);
    public native void screenChange(String fromScreen, String toScreen);
    public native void applicationState(String applicationName, int state);

    // loads the 'imagestream' native library when the class is initialized

    static {
        System.loadLibrary("imagestream");
    }
}
