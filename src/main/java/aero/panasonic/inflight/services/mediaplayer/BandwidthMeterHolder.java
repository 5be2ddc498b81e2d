/*
 * Keeps one DefaultBandwidthMeter for the whole process, built from the Context passed to the
 * first getInstance call; contexts passed later are ignored. getBandwidthMeter reads the static
 * field directly, so it returns null before getInstance runs and after cleanup. cleanup clears
 * both fields, so the next getInstance builds a new meter.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

final class BandwidthMeterHolder {

    private static DefaultBandwidthMeter bandwidthMeter;

    private static BandwidthMeterHolder instance = null;

    private BandwidthMeterHolder(Context context) {
        new Handler(Looper.getMainLooper());
        bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
    }

    public static synchronized BandwidthMeterHolder getInstance(Context context) {
        if (instance == null) {
            instance = new BandwidthMeterHolder(context);
        }
        return instance;
    }

    static DefaultBandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }

    public static synchronized void cleanup() {
        instance = null;
        bandwidthMeter = null;
    }

}
