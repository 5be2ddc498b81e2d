/*
 * Supplies ExoPlayer with a load-error policy. Every data type gets at least three retries. HTTP
 * failures caused by an invalid content type or response code are marked as not to be retried. Any
 * other IOException is retried after a fixed three-second delay. How long a failing track is
 * excluded is left to the library default.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import aero.panasonic.inflight.services.utils.Log;

import java.io.IOException;

/**
 * CustomHlsLoadErrorHandlingPolicy is a {@link DefaultLoadErrorHandlingPolicy} that marks invalid
 * content type and invalid response code errors as fatal, and retries other load errors after a
 * fixed delay.
 */

class CustomLoadErrorHandlingPolicy extends DefaultLoadErrorHandlingPolicy {
    private static final String TAG = CustomLoadErrorHandlingPolicy.class.getSimpleName();

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        // The dataType argument is ignored, so manifests, segments and every other data type share
        // this minimum.
        return 3;
    }

    @Override
    public long getRetryDelayMsFor(int dataType, long loadDurationMs, IOException exception, int errorCount) {
        Log.w(TAG, "CustomHlsLoadErrorHandlingPolicy: exception : " + exception);
        Log.w(TAG, "CustomHlsLoadErrorHandlingPolicy: errorCount : " + errorCount);
        long retryDelayMs;
        // C.TIME_UNSET tells the loader not to retry, so these HTTP failures surface as load
        // errors straight away instead of using up the retry count.
        if (exception instanceof HttpDataSource.InvalidContentTypeException || exception instanceof HttpDataSource.InvalidResponseCodeException) {
            retryDelayMs = C.TIME_UNSET;
        } else {
            Log.e(TAG, "CustomHlsLoadErrorHandlingPolicy: HttpDataSourceException");
            // Every other error, such as a dropped connection, waits 3000 ms before each retry;
            // errorCount does not change the delay, so it never grows.
            retryDelayMs = 3000L;
        }
        return retryDelayMs;
    }

    @Override
   public long getBlacklistDurationMsFor(int dataType, long loadDurationMs, IOException exception, int errorCount) {
        return super.getBlacklistDurationMsFor(dataType, loadDurationMs, exception, errorCount);
    }
}
