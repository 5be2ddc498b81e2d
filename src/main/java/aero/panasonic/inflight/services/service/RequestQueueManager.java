package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.security.CertificateKeyManager;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.Utils;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;

import e.e.a.IntMath;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

class RequestQueueManager {
    // Interleaved counters: opCounter always stays odd and seqCounter always stays even.
    static int seqCounter;
    private static char[] tagNames;
    private static char tagKey;
    static final String TAG;
    protected static int threadPoolSize;
    private static volatile Object LOCK;
    static int opCounter;
    private final Set<Job> requestSet = new HashSet<>();
    private final Set<Job> requests = Collections.synchronizedSet(requestSet);
    protected boolean tagsEnabled = false;
    private Context mContext;
    private HttpConnection httpConnection;
    private BasicNetwork network;
    private ImmediateResponseDelivery responseDelivery;
    private Cache cache;
    protected RequestQueue requestQueue;

    public RequestQueueManager(Context mContext) {
        Log.v(TAG, "RequestQueueManager constructor called");
        synchronized (LOCK) {
            this.mContext = mContext;
            TrustManagerFactory trustManagerFactory = CertificateKeyManager.getTrustManagerFactory();
            SSLContext sslContext = null;

            try {
                float zero = PointF.length(0.0F, 0.0F);
                sslContext = SSLContext.getInstance(unscramble((zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1) + 3,
                        (byte) (TextUtils.indexOf("", "", 0, 0) + 24), "\u0001\u0000k").intern());
                sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            } catch (NoSuchAlgorithmException | KeyManagementException ignored) {
            }

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            String packageName = mContext.getPackageName();
            httpConnection = new HttpConnection(null, sslSocketFactory, packageName);
            httpConnection.setUserAgent(InFlight.getUserAgentString(mContext));
            network = new BasicNetwork(httpConnection);
            responseDelivery = new ImmediateResponseDelivery();
            File cacheDir = mContext.getCacheDir();
            File file = new File(cacheDir, "PacMetadataCache");
            Log.v(TAG, "force DiskCache CacheDir=" + file.getAbsolutePath());
            long totalSpace = this.mContext.getCacheDir().getTotalSpace();
            long cacheSize = totalSpace / 8L;
            Log.v(TAG, "internalMemory= " + totalSpace + "; cacheSize=" + cacheSize);
            long maxCacheSize = cacheSize <= 2147483647L ? cacheSize : 2147483647L;
            cache = new DiskBasedCache(file, (int) maxCacheSize);
            requestQueue = new RequestQueue(cache, network, threadPoolSize, responseDelivery);
            VolleyLog.setTag("Volley");
            VolleyLog.DEBUG = false;
            requestQueue.start();
        }
    }

    protected void deleteInstance() {
        int step = opCounter + 47;
        seqCounter = step % 128;
        requests.clear();
        requestQueue.stop();
        int next = seqCounter + 125;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((RequestQueueManager) null).superHashCode();
        }
    }

    protected final Set<Job> getRequests() {
        int step = opCounter + 27;
        seqCounter = step % 128;
        Set<Job> result = this.requests;
        if (step % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
        int next = opCounter + 59;
        seqCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 26 / 0;
        }
        return result;
    }

    protected void addRequest(Job test) {
        int step = seqCounter + 51;
        opCounter = step % 128;
        this.dispatchRequest(test);
        if (step % 2 == 0) {
            int unused = 80 / 0;
        }
        int next = opCounter + 45;
        seqCounter = next % 128;
        if (next % 2 != 0) {
            ((RequestQueueManager) null).superHashCode();
        }
    }

    protected final void cancelRemoteRefId(int remoteRefId) {
        synchronized (this.requests) {
            Iterator<Job> iterator = this.requests.iterator();
            while (iterator.hasNext()) {
                Job test = iterator.next();
                if (test.getRemoteRefId() == remoteRefId) {
                    Log.v(TAG, "Removing Job Id : " + test.getRequestId());
                    this.requestQueue.cancelAll(test.getRequestId());
                    iterator.remove();
                }
            }
        }
    }

    private Job findRequest(String requestId) {
        synchronized (this.requests) {
            Iterator<Job> iterator = this.requests.iterator();

            Job test;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                test = iterator.next();
            } while (!test.getRequestId().equals(requestId));

            return test;
        }
    }

    protected void cancelRequest(String requestId) {
        int step = opCounter + 71;
        seqCounter = step % 128;
        Job test = this.findRequest(requestId);
        if (test != null) {
            this.requestQueue.cancelAll(requestId);
            this.requests.remove(test);
            int next = seqCounter + 79;
            opCounter = next % 128;
        }
    }

    protected void onRemoteRefCancelled(int remoteRefId) {
        int step = opCounter + 111;
        seqCounter = step % 128;
        this.cancelRemoteRefId(remoteRefId);
        if (step % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
    }

    protected void onRequestFinished(Job test) {
        int step = opCounter + 47;
        seqCounter = step % 128;
        if (step % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
        if (test == null) {
            int next = opCounter + 111;
            seqCounter = next % 128;
            if (next % 2 != 0) {
                int unused = ((Object[]) null).length;
            }
            return;
        }

        Log.d(TAG, "Job " + test.getRequestId() + " finished " + this.requests.size());
        this.requests.remove(test);
        Log.d(TAG, "Count = " + this.requests.size());
    }

    protected final void dispatchRequest(Job test) {
        int step = opCounter + 61;
        seqCounter = step % 128;
        Log.v(TAG, "dispatchRequest()");
        if (test == null) {
            Log.e(TAG, "dispatchRequest(): JOB WAS NULL");
            return;
        }
        this.requests.add(test);
        Log.v(TAG, "dispatchRequest() job req id: " + test.getRequestId());
        int method = getRequestMethod(test.getRequestType());
        RequestType requestType = test.getRequestType();
        if (requestType != RequestType.REQUEST_MEDIA_META_IMAGE
                && requestType != RequestType.REQUEST_MEDIA_META_IMAGE_V2
                && requestType != RequestType.REQUEST_FLIGHT_MAP_IMAGE
                && requestType != RequestType.REQUEST_SHOPPING_CATEGORY_IMAGE
                && requestType != RequestType.REQUEST_HOSPITALITY_CATEGORY_IMAGE
                && requestType != RequestType.REQUEST_LTN_IMAGE
                && requestType != RequestType.REQUEST_EXTV_METADATA_POSTER_IMAGE) {
            int second = seqCounter + 9;
            opCounter = second % 128;
            if (requestType != RequestType.REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE) {
                int third = opCounter + 13;
                seqCounter = third % 128;
                if (requestType != RequestType.REQUEST_EPG_GET_IMAGES) {
                    if (Utils.isParentalControlSetRequest(requestType)) {
                        this.requestQueue.add(this.buildPartNumberRequest(method, test));
                        return;
                    }

                    if (Utils.isSessionRequest(requestType)) {
                        this.requestQueue.add(this.buildSetPartNumberRequest(method, test));
                        return;
                    }

                    if (Utils.isCatalogAdjustmentRequest(requestType)) {
                        int next = opCounter + 3;
                        seqCounter = next % 128;
                        this.requestQueue.add(this.buildChecksumRequest(method, test));
                        if (next % 2 != 0) {
                            int unused = ((Object[]) null).length;
                        }
                        return;
                    }

                    if (Utils.isCatalogPushInventoryRequest(requestType)) {
                        int next = opCounter + 45;
                        seqCounter = next % 128;
                        this.requestQueue.add(this.buildVersionRequest(method, test));
                        if (next % 2 != 0) {
                            int unused = ((Object[]) null).length;
                        }
                        return;
                    }

                    if (Utils.isComponentUploadRequest(requestType)) {
                        this.requestQueue.add(this.buildFileUploadRequest(method, test));
                        return;
                    }

                    if (Utils.isAnalyticsRequest(requestType)) {
                        this.requestQueue.add(this.buildFileNameRequest(method, test));
                        return;
                    }

                    if (Utils.isPayPerViewPostRequest(requestType)) {
                        this.requestQueue.add(this.buildSetFilePathRequest(method, test));
                        return;
                    }

                    if (Utils.isCrewOrderPostRequest(requestType)) {
                        int next = seqCounter + 77;
                        opCounter = next % 128;
                        this.requestQueue.add(this.buildSetFilePathRequest(method, test));
                        if (next % 2 == 0) {
                            int unused = ((Object[]) null).length;
                        }
                        return;
                    }

                    if (Utils.isAppLogPostRequest(requestType)) {
                        this.requestQueue.add(this.buildGetChecksumRequest(method, test));
                        return;
                    }

                    if (Utils.isCatalogManagementRequest(requestType)) {
                        this.requestQueue.add(this.buildFilePathRequest(method, test));
                        return;
                    }

                    if (requestType == RequestType.REQUEST_GET_SEATSERVICE_CAPABILITY) {
                        this.requestQueue.add(this.buildSeatServiceRequest(method, test));
                        return;
                    }

                    this.requestQueue.add(this.buildStringRequest(method, test));
                    return;
                }
            }
        }

        this.requestQueue.add(this.buildImageRequest(test));
    }

    // Returns 1 (POST) for request types that send a body, 0 (GET) otherwise.
    private static int getRequestMethod(RequestType type) {
        if (!Utils.isSeatService(type) && !Utils.isParentalControlSetRequest(type)) {
            int step = opCounter + 59;
            seqCounter = step % 128;
            boolean catalogAdjustment = Utils.isCatalogAdjustmentRequest(type);
            if (step % 2 != 0) {
                int unused = 51 / 0;
            }
            if (!catalogAdjustment && !Utils.isSessionRequest(type)) {
                int second = seqCounter + 103;
                opCounter = second % 128;
                boolean componentUpload = Utils.isComponentUploadRequest(type);
                if (second % 2 == 0) {
                    int unused = 96 / 0;
                }
                if (!componentUpload && !Utils.isAnalyticsRequest(type) && !Utils.isPayPerViewPostRequest(type)) {
                    int third = seqCounter + 25;
                    opCounter = third % 128;
                    if (!Utils.isCatalogManagementRequest(type)) {
                        int fourth = seqCounter + 3;
                        opCounter = fourth % 128;
                        if (!Utils.isCatalogPushInventoryRequest(type)) {
                            int fifth = opCounter + 119;
                            seqCounter = fifth % 128;
                            boolean crewOrder = Utils.isCrewOrderPostRequest(type);
                            if (fifth % 2 != 0) {
                                int unused = ((Object[]) null).length;
                            }
                            if (!crewOrder && !Utils.isAppLogPostRequest(type)
                                    && !Utils.isExConnectPostRequest(type)) {
                                return 0;
                            }
                        }
                    }
                }
            }
        }

        int last = opCounter + 37;
        seqCounter = last % 128;
        if (last % 2 != 0) {
            ((RequestQueueManager) null).superHashCode();
        }
        return 1;
    }

    private static void applyRequestOptions(Job test, Request<?> request) {
        request.setTag(test.getRequestId());
        if (!Utils.isCatalogPushInventoryRequest(test.getRequestType())) {
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
            int step = opCounter + 43;
            seqCounter = step % 128;
        }

        if (!Utils.isMetadataService(test.getRequestType())) {
            int step = opCounter + 37;
            seqCounter = step % 128;
            if (!Utils.isSystemService(test.getRequestType())) {
                request.setShouldCache(false);
                return;
            }
        }

        request.setShouldCache(true);
    }

    private ServiceStringRequest buildStringRequest(int method, final Job test) {
        Log.v(TAG, "makeStringRequest() " + method + ", " + test.toString());
        ServiceStringRequest request = new ServiceStringRequest(method, test.getRequestUrl(), new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error Response code: " + error.getMessage());
            }
        });
        Log.v(TAG, "Request Url " + test.getRequestUrl() + " request params :" + test.getPostParams());
        applyRequestOptions(test, request);
        if (method == 1) {
            int step = seqCounter + 63;
            opCounter = step % 128;
            if (test.getPostParams() != null) {
                request.setParams(test.getPostParams());
                request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
            }
        }

        request.setJob(test);
        int next = seqCounter + 85;
        opCounter = next % 128;
        return request;
    }

    private ServiceStringRequest buildSeatServiceRequest(int method, final Job test) {
        Log.v(TAG, "makeGetSeatServiceCapabilityRequest() " + method + ", " + test.toString());
        ServiceStringRequest request = new ServiceStringRequest(method, test.getRequestUrl(), new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error Response code: " + error.getMessage());
            }
        });
        Log.v(TAG, "Request Url " + test.getRequestUrl() + " request params :" + test.getPostParams());
        applyRequestOptions(test, request);
        if (method == 1) {
            int step = seqCounter + 55;
            opCounter = step % 128;
            if (test.getPostParams() != null) {
                request.setParams(test.getPostParams());
                request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
                int next = seqCounter + 103;
                opCounter = next % 128;
            }
        }

        request.setJob(test);
        return request;
    }

    private PartNumberRequest buildPartNumberRequest(int method, final Job test) {
        PartNumberRequest request = new PartNumberRequest(method, test.getRequestUrl(), new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                Log.v(TAG, "Error Response code: " + error.getMessage());
            }
        });
        Log.v(TAG, "Request Url " + test.getRequestUrl());
        applyRequestOptions(test, request);
        if (method == 1) {
            int step = opCounter + 13;
            seqCounter = step % 128;
            Map<String, String> params = test.getPostParams();
            if (step % 2 != 0) {
                int unused = 88 / 0;
            }
            if (params != null) {
                request.setParams(test.getPostParams());
                request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
            }
        }

        request.setJob(test);
        int next = opCounter + 47;
        seqCounter = next % 128;
        return request;
    }

    private FormEncodedRequest buildSetPartNumberRequest(int method, final Job test) {
        FormEncodedRequest request = new FormEncodedRequest(method, test.getRequestUrl(), new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error Response code: " + error.getMessage());
            }
        });
        Log.v(TAG, "Request Url " + test.getRequestUrl());
        applyRequestOptions(test, request);
        if (method == 1) {
            int step = seqCounter + 1;
            opCounter = step % 128;
            Map<String, String> params = test.getPostParams();
            if (step % 2 == 0) {
                int unused = ((Object[]) null).length;
            }
            if (params != null) {
                request.setParams(test.getPostParams());
                request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
                int after = seqCounter + 7;
                opCounter = after % 128;
            }
        }

        request.setJob(test);
        int next = seqCounter + 99;
        opCounter = next % 128;
        return request;
    }

    private VersionRequest buildVersionRequest(int method, final Job test) {
        VersionRequest request = new VersionRequest(method, test.getRequestUrl(), new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error Response code: " + error.getMessage());
            }
        });
        Log.v(TAG, "Request Url " + test.getRequestUrl());
        applyRequestOptions(test, request);
        if (method == 1) {
            int step = opCounter + 11;
            seqCounter = step % 128;
            Map<String, String> params = test.getPostParams();
            if (step % 2 != 0) {
                int unused = ((Object[]) null).length;
            }
            if (params != null) {
                request.setParams(test.getPostParams());
                request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
            }
        }

        request.setJob(test);
        int next = seqCounter + 63;
        opCounter = next % 128;
        return request;
    }

    private ChecksumRequest buildChecksumRequest(int method, final Job test) {
        ChecksumRequest request = new ChecksumRequest(method, test.getRequestUrl(), new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error Response code: " + error.getMessage());
            }
        });
        Log.v(TAG, "Request Url " + test.getRequestUrl());
        applyRequestOptions(test, request);
        if (method == 1) {
            int step = seqCounter + 41;
            opCounter = step % 128;
            if (test.getPostParams() != null) {
                request.setParams(test.getPostParams());
                request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
                int next = opCounter + 43;
                seqCounter = next % 128;
            }
        }

        request.setJob(test);
        return request;
    }

    private CatalogsBodyRequest buildFilePathRequest(int method, final Job test) {
        CatalogsBodyRequest request = new CatalogsBodyRequest(method, test.getRequestUrl(), new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error Response code: " + error.getMessage());
            }
        });
        Log.v(TAG, "Request Url " + test.getRequestUrl());
        applyRequestOptions(test, request);
        if (method == 1 && test.getPostParams() != null) {
            request.setParams(test.getPostParams());
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
            int step = seqCounter + 27;
            opCounter = step % 128;
        }

        request.setJob(test);
        int next = opCounter + 83;
        seqCounter = next % 128;
        return request;
    }

    private FileSizeRequest buildFileUploadRequest(int method, final Job test) {
        FileSizeRequest request = new FileSizeRequest(method, test.getRequestUrl(), new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error Response code: " + error.getMessage());
            }
        });
        Log.v(TAG, "Request Url " + test.getRequestUrl());
        applyRequestOptions(test, request);
        if (method == 1) {
            int step = opCounter + 13;
            seqCounter = step % 128;
            Map<String, String> params = test.getPostParams();
            if (step % 2 != 0) {
                ((RequestQueueManager) null).superHashCode();
            }
            if (params != null) {
                request.setParams(test.getPostParams());
                request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
            }
        }

        request.setJob(test);
        int next = opCounter + 1;
        seqCounter = next % 128;
        return request;
    }

    private AnalyticsRequest buildFileNameRequest(int method, final Job test) {
        AnalyticsRequest request = new AnalyticsRequest(method, test.getRequestUrl(), new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                String body = (String) response;
                Log.v(TAG, "response: " + body);
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                Log.w(TAG, "Error response code: " + error.getMessage());
            }
        });
        Log.v(TAG, "Request Url " + test.getRequestUrl());
        applyRequestOptions(test, request);
        if (method == 1) {
            int step = opCounter + 13;
            seqCounter = step % 128;
            if (test.getPostParams() != null) {
                request.setParams(test.getPostParams());
                request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
                int next = opCounter + 53;
                seqCounter = next % 128;
            }
        }

        request.setJob(test);
        return request;
    }

    private FilePathRequest buildSetFilePathRequest(int method, final Job test) {
        FilePathRequest request = new FilePathRequest(method, test.getRequestUrl(), new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                String body = (String) response;
                Log.v(TAG, "response: "
                        + (test.getRequestType() == RequestType.REQUEST_PAYPER_VIEW_GET_PAYMENT_FORM ? "" : body));
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                Log.w(TAG, "Error response code: " + error.getMessage());
            }
        });
        Log.v(TAG, "Request Url " + test.getRequestUrl());
        applyRequestOptions(test, request);
        if (method == 1) {
            int step = opCounter + 37;
            seqCounter = step % 128;
            Map<String, String> params = test.getPostParams();
            if (step % 2 != 0) {
                int unused = ((Object[]) null).length;
            }
            if (params != null) {
                request.setParams(test.getPostParams());
                request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
            }
        }

        request.setJob(test);
        int next = opCounter + 103;
        seqCounter = next % 128;
        return request;
    }

    private FilePathRequest buildGetChecksumRequest(int method, final Job test) {
        ParamsJsonRequest request = new ParamsJsonRequest(method, test.getRequestUrl(), new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                String body = (String) response;
                Log.v(TAG, "response: "
                        + (test.getRequestType() == RequestType.REQUEST_PAYPER_VIEW_GET_PAYMENT_FORM ? "" : body));
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                Log.w(TAG, "Error response code: " + error.getMessage());
            }
        });
        Log.v(TAG, "Request Url " + test.getRequestUrl());
        applyRequestOptions(test, request);
        if (method == 1) {
            int step = opCounter + 123;
            seqCounter = step % 128;
            if (test.getPostParams() != null) {
                request.setParams(test.getPostParams());
                request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
            }
        }

        request.setJob(test);
        int next = seqCounter + 115;
        opCounter = next % 128;
        return request;
    }

    private BitmapRequest buildImageRequest(final Job test) {
        Log.v(TAG, "makeImageRequest()");
        Log.v(TAG, test.toString());
        BitmapRequest request = new BitmapRequest(test.getRequestUrl(), new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error \tResponse code: " + error.getMessage());
            }
        });
        Log.v(TAG, "Request Url " + test.getRequestUrl());
        applyRequestOptions(test, request);
        request.setRequest(test);
        int step = seqCounter + 3;
        opCounter = step % 128;
        return request;
    }

    // Decodes an obfuscated string pairwise through the character table.
    private static String unscramble(int length, byte shift, String encoded) {
        char[] chars = null;
        int step = seqCounter + 97;
        opCounter = step % 128;
        if (step % 2 == 0) {
            ((RequestQueueManager) null).superHashCode();
        }
        if (encoded != null) {
            int next = seqCounter + 9;
            opCounter = next % 128;
            chars = encoded.toCharArray();
            if (next % 2 == 0) {
                ((RequestQueueManager) null).superHashCode();
            }
        }

        char[] table = tagNames;
        char key = tagKey;
        char[] result = new char[length];
        if (length % 2 != 0) {
            int odd = seqCounter + 87;
            opCounter = odd % 128;
            length--;
            result[length] = (char) (chars[length] - shift);
        }

        if (length > 1) {
            for (int index = 0; index < length; index += 2) {
                int loop = seqCounter + 17;
                opCounter = loop % 128;
                char first = chars[index];
                int nextIndex = index + 1;
                char second = chars[nextIndex];
                if (first == second) {
                    int same = seqCounter + 59;
                    opCounter = same % 128;
                    result[index] = (char) (first - shift);
                    result[nextIndex] = (char) (second - shift);
                } else {
                    int firstRow = IntMath.divide(first, key);
                    int firstColumn = IntMath.remainder(first, key);
                    int secondRow = IntMath.divide(second, key);
                    int secondColumn = IntMath.remainder(second, key);
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = IntMath.previousIndex(firstRow, key);
                        int shiftedSecondRow = IntMath.previousIndex(secondRow, key);
                        result[index] = table[IntMath.multiplyAdd(shiftedFirstRow, firstColumn, key)];
                        result[nextIndex] = table[IntMath.multiplyAdd(shiftedSecondRow, secondColumn, key)];
                    } else if (firstRow != secondRow) {
                        result[index] = table[IntMath.multiplyAdd(firstRow, secondColumn, key)];
                        result[nextIndex] = table[IntMath.multiplyAdd(secondRow, firstColumn, key)];
                    } else {
                        int shiftedFirstColumn = IntMath.previousIndex(firstColumn, key);
                        int shiftedSecondColumn = IntMath.previousIndex(secondColumn, key);
                        result[index] = table[IntMath.multiplyAdd(firstRow, shiftedFirstColumn, key)];
                        result[nextIndex] = table[IntMath.multiplyAdd(secondRow, shiftedSecondColumn, key)];
                        int sameRow = seqCounter + 99;
                        opCounter = sameRow % 128;
                    }
                }
            }
        }

        return new String(result);
    }

    static void initTagNames() {
        tagNames = new char[]{'T', 'L', 'S', 'U'};
        tagKey = '\u0002';
    }

    private int superHashCode() {
        return super.hashCode();
    }

    static {
        opCounter = 1;
        initTagNames();
        TAG = RequestQueueManager.class.getSimpleName();
        threadPoolSize = 1;
        LOCK = new Object();
        int step = seqCounter + 21;
        opCounter = step % 128;
        if (step % 2 == 0) {
            ((RequestQueueManager) null).superHashCode();
        }
    }
}
