/*
 * Requests the list of available stations and turns the JSON array in the reply into StationInfo
 * objects for a listener. The outgoing parcelable carries only the request type. When a reply
 * bundle arrives, its "data_response" string is parsed and the resulting list is handed to the
 * listener through post. Parsing also records default poster and synopsis URLs in the shared
 * ImageUrlCache under each station's id, so that later image requests can look them up.
 */
package aero.panasonic.inflight.services.extvmetadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.ExtvMetadataRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AvailableStationsRequest extends RequestBase {

    private static final String TAG = AvailableStationsRequest.class.getSimpleName();

    /**
     * Typed copy of the listener also handed to the base class; the posted runnable calls it to
     * deliver the parsed list.
     */
    ExtvMetadataV1.AvailableStationInfoListener listener;

    public AvailableStationsRequest(ExtvMetadataController client, ExtvMetadataV1.AvailableStationInfoListener listener) {
        super(client, RequestType.REQUEST_EXTV_METADATA_AVAILABLE_STATIONS, listener);
        this.listener = listener;
    }

    @Override
    public ExtvMetadataRequestParcelable toExtvMetadataRequestParcelable() {
        // Only the request type is sent, because listing every station needs neither a station id
        // nor a URL.
        return new ExtvMetadataRequestParcelable(RequestType.REQUEST_EXTV_METADATA_AVAILABLE_STATIONS);
    }

    @Override
    protected Object parsingJson(String dataResponse) {
        // Uses the same parser as onExtvMetadataReceived and returns the list as Object for the
        // base class.
        return parseStations(dataResponse);
    }

    @Override
    public void onExtvMetadataReceived(Bundle data) {
        Log.v(TAG, "onExtvMetadataReceived for Available stations: " + data);
        // A bundle without "data_response", or with a null value under it, is dropped without any
        // listener or error callback.
        if (data.containsKey("data_response")) {
            String dataResponse = data.getString("data_response");
            if (null != dataResponse) {
                // Parsing runs on the calling thread and only delivery is posted, so the listener
                // receives a finished list; the variable is final so the anonymous Runnable can
                // capture it.
                final ArrayList<ExtvMetadataV1.StationInfo> stations = parseStations(dataResponse);
                post(new Runnable() {

                    @Override
                    public void run() {
                        listener.onAvailableStationInfoReceived(stations);
                    }
                });
            }
        }
    }

    /**
     * Builds one StationInfo per non-null array element. Each field is set only when its key is
     * present; otherwise it keeps the default declared below: id -1, empty strings, false,
     * AUDIO_VIDEO and empty collections.
     */
    private static ArrayList<ExtvMetadataV1.StationInfo> parseStations(String dataResponse) {
        final ArrayList<ExtvMetadataV1.StationInfo> stations = new ArrayList<ExtvMetadataV1.StationInfo>();
        try {
            JSONArray stationsArray = new JSONArray(dataResponse);
            for (int i = 0; i < stationsArray.length(); i++) {
                JSONObject stationObject = stationsArray.getJSONObject(i);
                if (null != stationObject) {
                    String callSign = "";
                    int stationId = -1;
                    boolean isDynamic = false;
                    String mediaUri = "";
                    ExtvMetadataV1.StationType stationType = ExtvMetadataV1.StationType.AUDIO_VIDEO;
                    ArrayList<String> audioLanguages = new ArrayList<String>();
                    String callSignKey = "call_sign";
                    String dynamicKey = "is_dynamic";
                    String mediaUriKey = "media_uri";
                    String idKey = "id";
                    String titleKey = "title";
                    String typeKey = "type";
                    String audioLangsKey = "audio_langs";
                    String descriptionKey = "description";
                    String posterUrlKey = "poster_url";
                    String posterExtvDynamicKey = "extv_dynamic";
                    String synopsisUrlKey = "synopsis_url";
                    String synopsisExtvStaticKey = "extv_static";
                    String midKey = "mid";
                    String mid = "";
                    HashMap<String, String> title = new HashMap<String, String>();
                    HashMap<String, String> description = new HashMap<String, String>();
                    ArrayList<String> listOfPosterUrlKeys = new ArrayList<String>();
                    ArrayList<String> listOfSynopsisUrlKeys = new ArrayList<String>();
                    Map<String, String> mapOfPosterUrls = new HashMap<String, String>();
                    Map<String, String> mapOfSynopsisUrls = new HashMap<String, String>();

                    // The id is read as a string and converted, so both "12" and 12 give 12. It
                    // must be read before the poster and synopsis steps, which cache URLs under
                    // this id; otherwise those URLs would be filed under -1.
                    if (stationObject.has(idKey)) {
                        stationId = Integer.parseInt(stationObject.getString(idKey));
                    }
                    if (stationObject.has(audioLangsKey)) {
                        JSONArray audioLanguagesArray = stationObject.getJSONArray(audioLangsKey);
                        if (null != audioLanguagesArray && audioLanguagesArray.length() > 0) {
                            for (int j = 0; j < audioLanguagesArray.length(); j++) {
                                Log.v(TAG, ": " + audioLanguagesArray.get(j));
                                // Each language entry is cast to String, so the array is expected
                                // to hold strings only.
                                audioLanguages.add((String) audioLanguagesArray.get(j));
                            }
                        }
                    }
                    if (stationObject.has(callSignKey)) {
                        callSign = stationObject.getString(callSignKey);
                    }
                    if (stationObject.has(dynamicKey)) {
                        isDynamic = stationObject.getBoolean(dynamicKey);
                    }
                    if (stationObject.has(mediaUriKey)) {
                        mediaUri = stationObject.getString(mediaUriKey);
                    }
                    if (stationObject.has(midKey)) {
                        mid = stationObject.getString(midKey);
                    }
                    // Every key of the title object becomes a map entry, with keys kept as given;
                    // for example, {"en":"News"} gives title.get("en") = "News".
                    if (stationObject.has(titleKey)) {
                        JSONObject titleObject = stationObject.getJSONObject(titleKey);
                        if (null != titleObject) {
                            Iterator<String> keys = titleObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                title.put(key, titleObject.getString(key));
                            }
                        }
                    }
                    // The type text is matched case-insensitively against each StationType string;
                    // an unrecognised value keeps the AUDIO_VIDEO default.
                    if (stationObject.has(typeKey)) {
                        String type = stationObject.getString(typeKey);
                        if (type.equalsIgnoreCase(ExtvMetadataV1.StationType.AUDIO_VIDEO.getStationType())) {
                            stationType = ExtvMetadataV1.StationType.AUDIO_VIDEO;
                        } else if (type.equalsIgnoreCase(ExtvMetadataV1.StationType.AUDIO.getStationType())) {
                            stationType = ExtvMetadataV1.StationType.AUDIO;
                        } else if (type.equalsIgnoreCase(ExtvMetadataV1.StationType.VIDEO.getStationType())) {
                            stationType = ExtvMetadataV1.StationType.VIDEO;
                        }
                    }
                    if (stationObject.has(descriptionKey)) {
                        JSONObject descriptionObject = stationObject.getJSONObject(descriptionKey);
                        if (null != descriptionObject) {
                            Iterator<String> keys = descriptionObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                description.put(key, descriptionObject.getString(key));
                            }
                        }
                    }
                    // Posters come in two layouts. An "extv_dynamic" entry gives one URL, which is
                    // cached with a default ImageDimension and stored under "default". Otherwise
                    // each key is a dimension name whose URL goes into both the key list and the
                    // map but is not cached.
                    if (stationObject.has(posterUrlKey)) {
                        JSONObject posterUrlObject = stationObject.getJSONObject(posterUrlKey);
                        if (null != posterUrlObject) {
                            if (posterUrlObject.has(posterExtvDynamicKey)) {
                                String posterUrl = posterUrlObject.getString(posterExtvDynamicKey);
                                // A null or empty URL skips both the cache and the map, so the
                                // station is left with no poster entry.
                                if (null != posterUrl && !posterUrl.isEmpty()) {
                                    ImageUrlCache.getInstance().addImageUrl(stationId,
                                            ImageType.POSTER_IMAGE, new ImageDimension(), posterUrl);
                                    mapOfPosterUrls.put("default", posterUrl);
                                }
                            } else {
                                if (posterUrlObject.length() > 0) {
                                    Iterator<String> posterUrlObjectIterator = posterUrlObject.keys();
                                    while (posterUrlObjectIterator.hasNext()) {
                                        String dimension = posterUrlObjectIterator.next();
                                        String posterUrl = posterUrlObject.getString(dimension);
                                        listOfPosterUrlKeys.add(dimension);
                                        mapOfPosterUrls.put(dimension, posterUrl);
                                    }
                                }
                            }
                        }
                    }
                    // Follows the same two layouts as posters, but the single-URL case is keyed by
                    // "extv_static" and cached as SYNOPSIS_IMAGE.
                    if (stationObject.has(synopsisUrlKey)) {
                        JSONObject synopsisUrlObject = stationObject.getJSONObject(synopsisUrlKey);
                        if (null != synopsisUrlObject) {
                            if (synopsisUrlObject.has(synopsisExtvStaticKey)) {
                                String synopsisUrl = synopsisUrlObject.getString(synopsisExtvStaticKey);
                                if (null != synopsisUrl && !synopsisUrl.isEmpty()) {
                                    ImageUrlCache.getInstance().addImageUrl(stationId,
                                            ImageType.SYNOPSIS_IMAGE, new ImageDimension(), synopsisUrl);
                                    mapOfSynopsisUrls.put("default", synopsisUrl);
                                }
                            } else {
                                if (synopsisUrlObject.length() > 0) {
                                    Iterator<String> synopsisUrlObjectIterator = synopsisUrlObject
                                            .keys();
                                    while (synopsisUrlObjectIterator.hasNext()) {
                                        String dimension = synopsisUrlObjectIterator.next();
                                        String synopsisUrl = synopsisUrlObject.getString(dimension);
                                        listOfSynopsisUrlKeys.add(dimension);
                                        mapOfSynopsisUrls.put(dimension, synopsisUrl);
                                    }
                                }
                            }
                        }
                    }
                    ExtvMetadataV1.StationInfo station = new ExtvMetadataV1.StationInfo(stationId,
                            callSign, isDynamic, mediaUri, audioLanguages, title, description, stationType, mid,
                            listOfPosterUrlKeys, listOfSynopsisUrlKeys, mapOfPosterUrls, mapOfSynopsisUrls);
                    stations.add(station);
                }
            }
        } catch (JSONException e) {
            // A JSON error ends the whole loop. Stations parsed before the failing element stay in
            // the returned list, and the input string is logged for inspection.
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json object format");
            Log.e(TAG, "json string: " + dataResponse);
        }
        return stations;
    }

    /**
     * Only delegates; the anonymous Runnables above reach the base class's post through this
     * method.
     */
    @Override
    public void post(Runnable runnable) {
        super.post(runnable);
    }

}
