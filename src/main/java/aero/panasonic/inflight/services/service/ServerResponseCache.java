package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.LruCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class possess functionality for processing response from server and for caching the response.
 */
class ServerResponseCache {

    static private String TAG = ServerResponseCache.class.getSimpleName();
    /*Cache Requirements & Keys */
    private static LruCache<String, JSONObject> cache;
    private static String icaoKey = "icao", iataKey = "iata",
            airportKey = "airport", airportNameKey = "airport_name",
            cityKey = "city", countryKey = "country",
            bodyKey = "body", responseCodeKey = "response_code";
    private static ServerResponseCache instance;
    private CacheThread cacheThread = null;

    private ServerResponseCache() {
        // LruCache counts each entry as 1 because sizeOf is not overridden, so CACHE_SIZE caps the
        // number of entries, not kilobytes. For example, 262144 KB of max memory gives 32768
        // entries.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int CACHE_SIZE = maxMemory / 8;  // Use 1/8th of the available memory for this memory cache.
        // The cache is static but is built here, and getInstance builds this object only once.
        // After clearCache sets it to null, it stays null and the null checks below turn caching
        // off.
        cache = new LruCache<String, JSONObject>(CACHE_SIZE);
        cacheThread = new CacheThread();
        // messageHandler is set only after the thread's looper is prepared. Until then,
        // sendCacheMessage drops its message.
        cacheThread.start();                   // Handler thread for cache operations
    }

    /**
     * Synchronized so that concurrent first callers share one instance and one CacheThread.
     */
    public synchronized static ServerResponseCache getInstance() {
        if (instance == null) {
            instance = new ServerResponseCache();
        }
        return instance;
    }

    /**
     * This method add entry to memory cache after parsing response from server
     *
     * @param data JSON array of airport entries, keyed in the cache by their lower-case icao
     * @return always an empty string
     */
    private static String cacheJsonResponses(String data) {
        try {
            JSONObject jsonObject;
            // Input that is not a JSON array throws here and nothing is cached.
            JSONArray response = new JSONArray(data);
            if (cache != null) {
                // Holding the cache lock for the whole loop keeps isInCache and getCachedResponses
                // from seeing a half-added batch.
                synchronized (cache) {
                    for (int i = 0; i < response.length(); i++) {
                        jsonObject = response.getJSONObject(i);
                        // Keys are lower-cased because isInCache and getCachedResponses lower-case
                        // before lookup. An entry without icao throws, and entries put before it
                        // stay cached.
                        cache.put(jsonObject.getString(icaoKey).toLowerCase(), jsonObject);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is always empty, including when parsing fails.
        return "";
    }

    /**
     * This method parses the server response, keeping only successful entries that are not cached yet
     *
     * @param response    response from server
     * @param icaoRequest requested icao's
     * @return the filtered airport entries as a JSON array string, and the icaoRequest
     * with the icao's answered by the server removed
     */
    public static String[] parseServerResponse(String response, String icaoRequest) {
        int responseCode;
        String[] icaoNonCachedResponse = new String[2];
        JSONArray parsedResponseToJson;
        JSONObject jsonObject = null;
        JSONObject jsonBodyObject;
        JSONArray allAirportInfo = new JSONArray();

        try {

            Log.v(TAG, "Parsing response from server: ");
            // Each element must be an object, or parsing stops at that element.
            parsedResponseToJson = new JSONArray(response);
            int responseListLength = parsedResponseToJson.length();
            for (int i = 0; i < responseListLength; i++) {
                jsonObject = parsedResponseToJson.getJSONObject(i);
                // remove icao's answered by the server from icaoRequest string
                if(jsonObject.has(responseCodeKey)){
                    // Only entries whose response_code is 200 reach the output or affect
                    // icaoRequest.
                    if (jsonObject.getInt(responseCodeKey) == 200) {
                        if (jsonObject.has(bodyKey) && jsonObject.get(bodyKey) != null) {
                            jsonBodyObject = jsonObject.getJSONObject(bodyKey);
                            if (jsonBodyObject.has(icaoKey) && jsonBodyObject.get(icaoKey) != null) {
                                // Entries already cached are left out, and their icao stays in
                                // icaoRequest. Once clearCache has run, nothing is cached.
                                if (cache == null || cache.get(jsonBodyObject.getString(icaoKey).toLowerCase())== null) {
                                    JSONObject filterAirportInfo = new JSONObject();
                                    // Only response_code, icao and the optional fields below are
                                    // copied. Every other body field is dropped.
                                    filterAirportInfo.put(responseCodeKey, 200);
                                    filterAirportInfo.put(icaoKey, jsonBodyObject.getString(icaoKey));
                                    // Removes every occurrence of the lower-cased icao and leaves
                                    // the commas. For example, "egll,kjfk" with kjfk answered
                                    // becomes "egll,". A request in upper case is left unchanged.
                                    icaoRequest = icaoRequest.replace(jsonBodyObject.getString(icaoKey).toLowerCase(), "");

                                    if (jsonBodyObject.has(iataKey) && jsonBodyObject.get(iataKey) != null) {
                                        filterAirportInfo.put(iataKey, jsonBodyObject.get(iataKey));
                                    }
                                    if (jsonBodyObject.has(airportKey) && jsonBodyObject.get(airportKey) != null) {
                                        filterAirportInfo.put(airportKey, jsonBodyObject.get(airportKey));
                                    }
                                    if (jsonBodyObject.has(airportNameKey) && jsonBodyObject.get(airportNameKey) != null) {
                                        filterAirportInfo.put(airportNameKey, jsonBodyObject.get(airportNameKey));
                                    }
                                    if (jsonBodyObject.has(cityKey) && jsonBodyObject.get(cityKey) != null) {
                                        filterAirportInfo.put(cityKey, jsonBodyObject.get(cityKey));
                                    }
                                    if (jsonBodyObject.has(countryKey) && jsonBodyObject.get(countryKey) != null) {
                                        filterAirportInfo.put(countryKey, jsonBodyObject.get(countryKey));
                                    }
                                    allAirportInfo.put(filterAirportInfo);
                                }
                            }
                        }
                    } else
                        responseCode = jsonObject.getInt(responseCodeKey);
                }
            }
        } catch (JSONException e) {
            // Entries gathered before the failing element are still returned.
            e.printStackTrace();
        }
        // Gives "[]" when nothing qualified, unlike getCachedResponses, which gives "".
        icaoNonCachedResponse[0] = allAirportInfo.toString();
        icaoNonCachedResponse[1] = icaoRequest;
        return icaoNonCachedResponse;
    }

    /**
     * This method look for the icao presence in cache
     *
     * @param icao icao to look up
     * @return true if the icao is cached
     */
    private static boolean isInCache(String icao) {
        LruCache<String, JSONObject> currentCache = cache;
        if (currentCache != null) {
            synchronized (currentCache) {
                // Lower-cased to match the keys written by cacheJsonResponses.
                if (currentCache.get(icao.toLowerCase()) != null) {
                    Log.v(TAG, "ICAO " + icao + " is available in memory cache");
                    return true;
                } else {
                    Log.v(TAG, "ICAO " + icao + " is not available in cache");
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * This method return cached entries from cache
     *
     * @param icaoListRequest comma separated icao's
     * @return the cached entries as a JSON array string (or empty), and the comma separated icao's not in cache
     */
    public static String[] getCachedResponses(String icaoListRequest) {
        boolean isICAOInCache = false;
        // Items are not trimmed, so " KJFK" is looked up with its space. An empty request yields
        // one empty item, and both results come back "".
        String[] icaoList = icaoListRequest.split("\\,");
        String[] icaoNotInCache_response = new String[2];
        JSONArray responseFromCache = new JSONArray();
        StringBuilder icaoNotInCache = new StringBuilder();

        /*Iterate all request icao and get the response from cache for the once available in cache*/
        for (int i = 0; i < icaoList.length; i++) {
            // Presence is checked and the entry is read under separate locks.
            isICAOInCache = isInCache(icaoList[i]);
            if (isICAOInCache) {
                Log.v(TAG, "Getting response from the cache for icao: " + icaoList[i]);
                LruCache<String, JSONObject> currentCache = cache;
                if (currentCache != null) {
                    synchronized (currentCache) {
                        responseFromCache.put(currentCache.get(icaoList[i].toLowerCase()));
                    }
                }
            } else {
                // Original case is kept in the not-cached list. For example, "EGLL,KJFK" with only
                // EGLL cached returns the EGLL entry and "KJFK".
                icaoNotInCache.append(icaoList[i] + ",");
            }
        }
        icaoNotInCache_response[0] = (responseFromCache.length() > 0) ? responseFromCache.toString() : "";
        icaoNotInCache_response[1] = (!icaoNotInCache.toString().isEmpty()) ?
                icaoNotInCache.substring(0, icaoNotInCache.length() - 1) : icaoNotInCache.toString();
        Log.v(TAG, "Returning response from cache for request: " + icaoListRequest + " is: " + icaoNotInCache_response[0] + ", icao's not in cache are: " + icaoNotInCache_response[1]);
        return icaoNotInCache_response;
    }

    /**
     * This method send message to handler present in thread to perform cache operations
     *
     * @param responseFromServer JSON array of airport entries to add to the cache
     */
    public void sendCacheMessage(String responseFromServer) {
        Bundle bundle = new Bundle();
        bundle.putString("data", responseFromServer);
        Message message = new Message();
        // The enum ordinal is sent as what, and handleMessage maps it back with values().
        message.what = CacheMessageHandler.CacheMessage.MsgAddToCache.ordinal();
        message.setData(bundle);
        // A message sent before the looper is ready is discarded, not queued.
        if (cacheThread.messageHandler != null) {
            cacheThread.messageHandler.sendMessage(message);
        }
    }

    /**
     * This class represent handler present inside thread
     */
    final static class CacheMessageHandler extends Handler {

        public CacheMessageHandler(Looper looper) {
            super(looper);
        }

        enum CacheMessage {
            MsgAddToCache
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);

            // what must be a CacheMessage ordinal. Any other value throws
            // ArrayIndexOutOfBoundsException.
            CacheMessage whatMessage = CacheMessage.values()[message.what];
            Bundle bundle = message.getData();
            switch (whatMessage) {
                case MsgAddToCache:
                    // Runs on CacheThread, so parsing and cache writes stay off the sender's
                    // thread.
                    cacheJsonResponses(bundle.getString("data"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This method clear cache
     */
    public static void clearCache() {
        Log.v(TAG, "Clearing cache: ");
        if (cache != null) {
            synchronized (cache) {
                cache.evictAll();
                // Once set to null, the static methods stop caching and cacheJsonResponses skips
                // its writes.
                cache = null;
            }
        }
    }

    /**
     * Used to create thread and perform cache operations on that thread
     */
    final static class CacheThread extends HandlerThread {

        private CacheMessageHandler messageHandler = null;

        public CacheThread() {
            // Background priority keeps cache work from competing with foreground threads.
            super(ServerResponseCache.TAG + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
        }

        @Override
        protected final void onLooperPrepared() {
            super.onLooperPrepared();
            // Bound to this thread's looper, so every handled message runs on CacheThread.
            messageHandler = new CacheMessageHandler(this.getLooper());
        }
    }
}
