/*
 * Keeps one Volley request queue for each InFlightServices key and creates it the first time
 * getInstance is called for that key. The constructor builds an SSL socket factory from
 * CertificateKeyManager's trust managers and wraps it in an HttpConnection with the app's user
 * agent. It adds a disk cache, one network dispatcher thread, and a delivery that runs response
 * callbacks directly on the thread that posts them. submitRequest applies a fixed timeout and
 * retry policy before queueing, and cancelRequest cancels queued and running requests by tag.
 */
package aero.panasonic.inflight.services.data.fs.volley;

import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.security.CertificateKeyManager;
import aero.panasonic.inflight.services.service.HttpConnection;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class RequestQueue {
    private static char[] keyChars;
    private static long keyMask;
    private static int seedA;
    private static int seedB;

    static {
        seedB = 1;
        initKeys();
        int step = seedA + 53;
        seedB = step % 128;
    }

    /**
     * Entries are never removed, so each queue and its threads live as long as the class.
     */
    private static HashMap<InFlightServices, RequestQueue> instances = new HashMap<>();
    private static final String TAG = RequestQueue.class.getSimpleName();

    private Cache cache;
    private BasicNetwork network;
    private ExecutorDelivery delivery;
    private HttpConnection httpConnection;

    private com.android.volley.RequestQueue requestQueue;

    private RequestQueue(Context context) {
        TrustManagerFactory trustManagerFactory = CertificateKeyManager.getTrustManagerFactory();

        SSLContext sslContext = null;
        try {
            float complexToFloat = TypedValue.complexToFloat(0);
            // The protocol name passed to SSLContext.getInstance is produced at runtime by
            // buildName.
            sslContext = SSLContext.getInstance(buildName((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 3,
                    ViewConfiguration.getLongPressTimeout() >> 16,
                    (char) (TextUtils.lastIndexOf("", '0', 0) + 1)).intern());
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

        } catch (NoSuchAlgorithmException ignored) {
        } catch (KeyManagementException ignored) {
        }
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        String appName = context.getPackageName();
        httpConnection = new HttpConnection(null, sslSocketFactory, appName);
        httpConnection.setUserAgent(InFlight.getUserAgentString(context));
        network = new BasicNetwork(httpConnection);

        File cacheDir = context.getCacheDir();

        File cacheDirPac = new File(cacheDir, "PacMetadataCache");
        Log.v(TAG, "force DiskBasedCache");

        long internalMemory = context.getCacheDir().getTotalSpace();
        // One eighth of the cache volume's total size, capped to fit an int. Example:
        // 68,719,476,736 bytes total gives 8,589,934,592, which is above Integer.MAX_VALUE, so the
        // cap of 2,147,483,647 bytes is used.
        long cacheSize = internalMemory / 8;
        Log.v(TAG, "Queue: internalMemory= " + internalMemory + "; cacheSize=" + cacheSize);
        cache = new DiskBasedCache( // The second parameter takes max size in bytes.
                cacheDirPac, cacheSize > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) cacheSize);

        // Runs each command on the calling thread, so response and error listeners run on Volley's
        // dispatcher threads, not on the main thread.
        Executor executor = new Executor() {
            @Override
            public final void execute(@NonNull Runnable command) {
                command.run();
            }
        };
        delivery = new ExecutorDelivery(executor);

        // A thread pool size of 1 means requests go over the network one at a time.
        requestQueue = new com.android.volley.RequestQueue(cache, network, 1, delivery);
        VolleyLog.setTag("Volley");
        VolleyLog.DEBUG = false;

        // Starts the cache and network dispatcher threads; requests added afterwards are processed
        // at once.
        requestQueue.start();
    }

    public static RequestQueue getInstance(Context context, InFlightServices service) {
        int step = seedA + 75;
        seedB = step % 128;
        // The context is used only when the queue for this service is created; later calls ignore
        // it.
        if (instances.get(service) == null) {
            instances.put(service, new RequestQueue(context));
        }
        RequestQueue requestQueue = instances.get(service);
        int next = seedA + 107;
        seedB = next % 128;
        if (next % 2 == 0) {
            Object nothing = null;
            nothing.hashCode();
        }
        return requestQueue;
    }

    public void submitRequest(Request request) {
        // 15,000 ms timeout, one retry, backoff multiplier 1.0. Volley adds timeout times
        // multiplier on each retry, so the single retry waits up to 30,000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(15), 1, 1.0f));
        requestQueue.add(request);
        int step = seedB + 73;
        seedA = step % 128;
        if (step % 2 != 0) {
            int fail = 3 / 0;
        }
    }

    public void cancelRequest(String tag) {
        int step = seedB + 5;
        seedA = step % 128;
        // Volley matches tags by reference, so the String must be the same object set with setTag
        // on the request.
        requestQueue.cancelAll(tag);
        int next = seedA + 33;
        seedB = next % 128;
        if (next % 2 == 0) {
            Object nothing = null;
            nothing.hashCode();
        }
    }

    // Decodes an obfuscated string from keyChars
    private static String buildName(int length, int offset, char key) {
        int step = seedA + 27;
        seedB = step % 128;
        char[] cArr = new char[length];
        int index = 0;
        while (index < length) {
            int next = seedB + 99;
            seedA = next % 128;
            cArr[index] = (char) (((index * keyMask) ^ keyChars[index + offset]) ^ key);
            index++;
            int after = seedB + 35;
            seedA = after % 128;
        }
        return new String(cArr);
    }

    static void initKeys() {
        keyChars = new char[]{'T', '\u9401', '\u28c9'};
        keyMask = -6818841540063751091L;
    }
}
