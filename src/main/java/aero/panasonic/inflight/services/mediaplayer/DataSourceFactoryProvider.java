/*
 * Builds ExoPlayer data source factories for an Android context. Both factories use an HTTP
 * factory whose user agent comes from Util.getUserAgent with the label "ExoPlayerWrapper".
 * createDataSourceFactory wraps that HTTP factory in a DefaultDataSourceFactory and attaches the
 * shared meter from BandwidthMeterHolder, while createHttpDataSourceFactory takes its meter from
 * the caller.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

class DataSourceFactoryProvider {
    private static final String TAG = "DataSourceFactoryProvider";
    private Context context;

    DataSourceFactoryProvider(Context context) {
        this.context = context;
    }

    final DataSource.Factory createDataSourceFactory() {
        boolean useBandwidthMeter = true;
        DefaultBandwidthMeter BANDWIDTH_METER = null;
        Log.v(TAG, "useBandwidthMeter: " + useBandwidthMeter);
        if (useBandwidthMeter) {
            // The holder is first set up from this context, with the return value ignored, and
            // only then is the meter read through the static getter.
            BandwidthMeterHolder.getInstance(context);
            BANDWIDTH_METER = BandwidthMeterHolder.getBandwidthMeter();
        }
        // DefaultDataSourceFactory serves local and content URIs itself and hands http(s) URIs to
        // the wrapped HTTP factory, which reports transfers to the meter.
        return new DefaultDataSourceFactory(context, new DefaultHttpDataSourceFactory(Util
                .getUserAgent(context, "ExoPlayerWrapper"), BANDWIDTH_METER));
    }

    final HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter BANDWIDTH_METER) {
        return new DefaultHttpDataSourceFactory(Util
                .getUserAgent(context, "ExoPlayerWrapper"), BANDWIDTH_METER);
    }
}
