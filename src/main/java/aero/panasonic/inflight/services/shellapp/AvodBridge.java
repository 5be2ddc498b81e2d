/*
 * Routes JavaScript bridge calls for video-on-demand playback to a single IAvod instance. call()
 * matches the request's method name against ApiMethod, parses the argument string into a
 * JSONObject and hands both to invokeApiMethod(). invokeApiMethod() checks the arguments, reads
 * the fields each method needs, and either forwards a command to the Avod object or returns a
 * string result. getInstance() must run first, then initAvod() to create the Avod object, and
 * destroy() to tear it down. The last request's player id is kept in shared state.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.utils.Log;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AvodBridge extends BaseBridgeImplementor
{
    /**
     * Singleton held by getInstance(); destroy() clears it so the next getInstance() builds a
     * fresh bridge.
     */
    private static AvodBridge instance;
    private static final String TAG = AvodBridge.class.getSimpleName();

    /**
     * Stays null until initAvod() runs, and again after destroy(); while it is null,
     * invokeApiMethod() rejects every request and the public helpers at the end do nothing.
     */
    private IAvod avod;
    private IJsCallbacks callbacks;
    private Activity activity;

    /**
     * Overwritten by each invokeApiMethod() call with that request's player_id, so it only ever
     * holds the most recent request's id.
     */
    private String playerId = null;

    /**
     * Each constant pairs a switch case in invokeApiMethod() with the exact method string sent
     * from JavaScript; call() matches on that string, case-sensitively.
     */
    enum ApiMethod {

        //basic
        IFAPI_AVOD_LOAD					("ifapi.avod.load"),
        IFAPI_AVOD_PLAY					("ifapi.avod.play"),
        IFAPI_AVOD_PAUSE				("ifapi.avod.pause"),
        IFAPI_AVOD_REMOVE				("ifapi.avod.remove"),
        IFAPI_AVOD_HIDE					("ifapi.avod.hide"),
        IFAPI_AVOD_SHOW					("ifapi.avod.show"),
        IFAPI_AVOD_STOP					("ifapi.avod.stop"),
        IFAPI_AVOD_UPADTE_VIEW_PORT 	("ifapi.avod.updateViewport"),
        IFAPI_AVOD_CONFIGURE_GUI		("ifapi.avod.configureGUI"),

        //Playlist
        IFAPI_AVOD_PLAYLIST_GET_INFO					("ifapi.avod.playlistGetInfo"),
        IFAPI_AVOD_PLAYLIST_GET_CURRENT_ITEM_INDEX		("ifapi.avod.playlistGetCurrentItemIndex"),
        IFAPI_AVOD_PLAYLIST_ADD_ITEM_BY_MEDIA_URI		("ifapi.avod.playlistAddItemByMediaURI"),
        IFAPI_AVOD_PLAYLIST_REMOVE_ITEM_BY_MEDIA_URI	("ifapi.avod.playlistRemoveItemByMediaURI"),
        IFAPI_AVOD_PLAYLIST_REMOVE_ITEM_BY_INDEX		("ifapi.avod.playlistRemoveItemByIndex"),
        IFAPI_AVOD_PLAYLIST_PLAY_ITEM_BY_MEDIA_URI		("ifapi.avod.playlistPlayItemByMediaURI"),
        IFAPI_AVOD_PLAYLIST_PLAY_ITEM_BY_INDEX			("ifapi.avod.playlistPlayItemByIndex"),
        IFAPI_AVOD_PLAYLIST_PLAY_PREVIOUS				("ifapi.avod.playlistPlayPrevious"),
        IFAPI_AVOD_PLAYLIST_PLAY_NEXT					("ifapi.avod.playlistPlayNext"),
        IFAPI_AVOD_PLAYLIST_SET_REPEAT_MODE				("ifapi.avod.playlistSetRepeatMode"),
        IFAPI_AVOD_PLAYLIST_GET_REPEAT_MODE				("ifapi.avod.playlistGetRepeatMode"),
        IFAPI_AVOD_PLAYLIST_SET_SHUFFLE_MODE			("ifapi.avod.playlistSetShuffle"),
        IFAPI_AVOD_PLAYLIST_GET_SHUFFLE_MODE			("ifapi.avod.playlistGetShuffle"),

        //Player
        IFAPI_AVOD_GET_VOLUME							("ifapi.avod.getVolume"),
        IFAPI_AVOD_SET_VOLUME							("ifapi.avod.setVolume"),
        IFAPI_AVOD_GET_CURRENT_TIME						("ifapi.avod.getCurrentTime"),
        IFAPI_AVOD_GET_DURATION							("ifapi.avod.getDuration"),
        IFAPI_AVOD_SEEK									("ifapi.avod.seek"),
        IFAPI_AVOD_REQUEST_FULL_SCREEN					("ifapi.avod.requestFullScreen"),
        IFAPI_AVOD_CANCEL_FULL_SCREEN					("ifapi.avod.cancelFullScreen"),
        IFAPI_AVOD_GET_DISPLAY_STATE					("ifapi.avod.getDisplayState"),

        IFAPI_AVOD_GET_SOUND_TRACK						("ifapi.avod.getSoundtrack"),
        IFAPI_AVOD_SET_SOUND_TRACK						("ifapi.avod.setSoundtrack"),
        IFAPI_AVOD_SUBTITE_GET_CODE						("ifapi.avod.subtitleGetCode"),
        IFAPI_AVOD_SUBTITLE_SET_CODE					("ifapi.avod.subtitleSetCode"),
        IFAPI_AVOD_SHOW_NATIVE_CONTROLS					("ifapi.avod.showNativeControls"),
        IFAPI_AVOD_HIDE_NATIVE_CONTROLS					("ifapi.avod.hideNativeControls"),
        IFAPI_AVOD_PLAYLIST_PLAY_ITEM_BY_BOOKMARK		("ifapi.avod.playlistPlayItemByBookmark"),
        IFAPI_AVOD_GET_BOOKMARK							("ifapi.avod.getBookmark");

        private String mMethodName;

        ApiMethod(String method) {

            this.mMethodName = method;
        }

        public final String getMethodName(){
            return this.mMethodName;
        }
    }

    private AvodBridge(IJsCallbacks callbacks, Activity activity) {
        // Fills the inherited sMethods array in enum declaration order, so sMethods[i] is the name
        // of ApiMethod.values()[i].
        sMethods = new String[ApiMethod.values().length];

        for(int i = 0; i < ApiMethod.values().length; i++) {

            sMethods[i] = ApiMethod.values()[i].getMethodName();
        }

        this.callbacks = callbacks;
        this.activity = activity;
    }

    /**
     * Get a single instance of the AvodBridge class.
     */
    public static AvodBridge getInstance(IJsCallbacks callbacks, Activity activity) {

        // Only the first call's callbacks and activity are used; later calls return the existing
        // bridge and ignore their arguments until destroy() resets instance.
        if (instance == null) {

            instance = new AvodBridge(callbacks, activity);
        }

        return instance;
    }


    /**
     * Destroy the AvodBridge class
     */
    public final void destroy() {

        // If avod.destroy() throws, the exception is only logged and the later assignments are
        // skipped, so instance, sMethods and callbacks stay set.
        try {
            if (avod != null) {

                avod.destroy();
            }

            avod = null;
            instance = null;
            sMethods = null;
            callbacks = null;

        } catch (Exception e) {

            Log.e(TAG, "Error while destroying IfapiAvodBridge. " + e.getMessage());
        }
    }


    /**
     * This method will initialise the logic class of the avod.
     */
    public final void initAvod(ViewGroup mediaViewGroup, ViewGroup widgetsLayer2ViewGroup,
                         ViewGroup widgetLayer3ViewGroup) {

        // Must run before any API call succeeds; calling it again replaces the current Avod object
        // with a new one built on the given view groups.
        this.avod = new Avod(mediaViewGroup, widgetsLayer2ViewGroup,
                widgetLayer3ViewGroup, callbacks, activity);
    }


    /**
     * This method is the entry point for javascript to communicate with the AVOD api.
     */
    @Override
    protected String call(BridgeCall clientMessage, Handler mainHandler)
    {
        try
        {
            ApiMethod state = null;

            // Linear scan over every constant comparing the request's method string exactly; with
            // no match, state stays null and the request is logged and answered with null.
            for (ApiMethod sessionState : ApiMethod.values())
            {
                if (clientMessage.getMethod().equals(sessionState.getMethodName()))
                {
                    state = sessionState;
                    break;
                }
            }

            if (state != null)
            {
                String jsonData = clientMessage.getMethodArguments();
                JSONObject actualData = null;

                // A missing or empty argument string leaves actualData null, which
                // invokeApiMethod() rejects, because every method needs player_id; malformed JSON
                // throws here and is caught below.
                if (jsonData != null && !jsonData.isEmpty())
                {
                    actualData = new JSONObject(jsonData);
                }

                return invokeApiMethod(state, actualData, mainHandler);
            }
            else
            {
                Log.e(TAG, "Error: could not find method : " + clientMessage.getMethod());
            }
        }
        catch (Exception e)
        {
            Log.exception(e);
        }

        return null;
    }


    /**
     * This method will call the specific avod API
     */
    private String invokeApiMethod(ApiMethod state, JSONObject data, Handler handler) {

        // The checks run in a fixed order: the Avod object must exist, then the arguments must
        // contain player_id, and only then is the field updated and the switch entered.
        if (avod == null) {
            Log.e(TAG, "Error: You must initialise the mediaViewGroup before you can use the IfApi, " + state + " not executed");
            return null;
        }

        if(data == null || !data.has("player_id")) {
            Log.e(TAG, "A player_id must be supplied to method " + state.getMethodName());
            return null;
        }

        // The id is taken in string form, so {"player_id": 3} and {"player_id": "3"} both give
        // "3".
        playerId = data.optString("player_id");

        // Command cases break and fall through to the final return null; query cases return their
        // result as a string directly.
        switch (state) {

            case IFAPI_AVOD_PLAY:
                avod.play(playerId);
                break;

            case IFAPI_AVOD_PAUSE:
                avod.pause(playerId);
                break;

            case IFAPI_AVOD_REMOVE:
                avod.remove(playerId);
                break;

            case IFAPI_AVOD_SHOW:
                avod.show(playerId);
                break;

            case IFAPI_AVOD_HIDE:
                avod.hide(playerId);
                break;

            case IFAPI_AVOD_STOP:
                avod.stop(playerId);
                break;

            case IFAPI_AVOD_REQUEST_FULL_SCREEN:
            {
                avod.requestFullScreen(playerId);
                break;
            }

            case IFAPI_AVOD_CANCEL_FULL_SCREEN:
            {
                avod.cancelFullScreen(playerId);
                break;
            }

            case IFAPI_AVOD_CONFIGURE_GUI:
            {
                // Reads the config under the key "JSONObject". Missing, empty or the literal text
                // "null" (any case) all reach configureGUI as null.
                String guiConfig = data.optString("JSONObject", null);

                if (guiConfig == null || guiConfig.isEmpty() || guiConfig.equalsIgnoreCase("null")) {
                    guiConfig = null;
                }

                avod.configureGUI(playerId, guiConfig);
                break;
            }

            case IFAPI_AVOD_LOAD:
                try {
                    // load needs all three of mediaURIs, viewport and mediaPlayerType; all other
                    // fields are optional and get defaults below.
                    if (data.has("mediaURIs") && data.has("viewport") && data.has("mediaPlayerType")) {

                        List<String> mediaURIs = null;
                        JSONArray tempMediaURIArray = data.optJSONArray("mediaURIs");

                        // If mediaURIs is present but not an array, mediaURIs stays null and is
                        // still passed on to load.
                        if(tempMediaURIArray != null) {
                            mediaURIs = new ArrayList<String>();

                            for (int i = 0; i < tempMediaURIArray.length(); i++) {
                                Log.v(TAG, "MediaURI getString in ifApiAvodBridge: " + tempMediaURIArray.getString(i));
                                String temp = tempMediaURIArray.getString(i);
                                mediaURIs.add(temp);
                            }
                        }

                        int[] rect = null;
                        JSONArray tempArray = data.optJSONArray("viewport");

                        // Each entry is converted with toString then Integer.valueOf, so [0, "0",
                        // 640, 360] gives {0, 0, 640, 360}; an entry such as 10.5 throws
                        // NumberFormatException, which the JSONException catch does not handle, so
                        // it reaches call()'s catch-all.
                        if (tempArray != null) {
                            rect = new int[tempArray.length()];

                            for (int i = 0; i < tempArray.length(); i++) {
                                rect[i] = Integer.valueOf(tempArray.get(i).toString());
                            }
                        }

                        String mediaPlyerType = data.optString("mediaPlayerType");

                        // Defaults when the keys are absent: autoplay false, soundtrack "",
                        // subtitle null, ppv token "", bookmark "", no cids and viewport position
                        // "absolute".
                        boolean autoplay = data.optBoolean("autoplay", false);

                        String guiConfig = data.optString("JSONObject", null);

                        // Unlike CONFIGURE_GUI, an empty string is passed on unchanged here; only
                        // the text "null" becomes null.
                        if (guiConfig != null && guiConfig.equalsIgnoreCase("null")) {
                            guiConfig = null;
                        }

                        String bstCode = data.optString("soundtrack_code", "");

                        String subtitlesCode = data.optString("subtitle_code", null);

                        // Empty and "null" subtitle codes both become null, the same as in
                        // SUBTITLE_SET_CODE.
                        if(subtitlesCode == null || subtitlesCode.equalsIgnoreCase("null") || subtitlesCode.isEmpty())
                            subtitlesCode = null;

                        String ppvToken = data.optString("ppv_token", "");

                        String bookmarkJsonString = data.optString("bookmark", "");

                        // Each cid is stored in its string form, so [12, "ab"] gives "12" and
                        // "ab"; a missing or non-array cids leaves the list empty rather than
                        // null.
                        ArrayList<String> cidlist = new ArrayList<String>();

                        JSONArray cidsTempArray = data.optJSONArray("cids");

                        if (cidsTempArray != null) {

                            for (int i = 0; i < cidsTempArray.length(); i++) {

                                cidlist.add(cidsTempArray.get(i).toString());
                            }
                        }


                        String viewportPosition = data.optString("viewportPosition", "absolute");

                        // The handler from call() goes to load along with the collected
                        // PlaybackState.
                        avod.load(new PlaybackState(playerId, mediaURIs, rect, mediaPlyerType, autoplay,
                                ppvToken, guiConfig, bstCode, subtitlesCode, bookmarkJsonString, cidlist, viewportPosition), handler);

                    } else {
                        Log.e(TAG, "Error: AVOD.load called with illegal arguments - not executing");
                    }
                } catch (JSONException e) {

                    Log.exception(e);
                }
                break;

            case IFAPI_AVOD_UPADTE_VIEW_PORT:
            {
                try {
                    Log.v(TAG, "AVOD.updateViewport called..");

                    // Only viewport is required here. A non-array viewport passes rect as null.
                    if(data.has("viewport")) {
                        int[] rect = null;
                        JSONArray tempArray = data.optJSONArray("viewport");

                        if (tempArray != null) {
                            rect = new int[tempArray.length()];

                            for (int i = 0; i < tempArray.length(); i++) {
                                rect[i] = Integer.valueOf(tempArray.get(i).toString());
                            }
                        }

                        // The defaults differ from load: the position defaults to "" rather than
                        // "absolute", and the last argument is read from "viewportScale", with -1
                        // when it is absent or not numeric.
                        String viewportPosition = data.optString("viewportPosition", "");

                        int viewportZIndex = data.optInt("viewportScale", -1);

                        avod.updateViewport(playerId, rect, viewportPosition, viewportZIndex);

                    } else {
                        Log.e(TAG, "Error: AVOD.updateViewport called with illegal arguments - not executing");
                    }
                } catch (JSONException e) {

                    Log.exception(e);
                }

                break;
            }

            case IFAPI_AVOD_PLAYLIST_ADD_ITEM_BY_MEDIA_URI:
            {
                // index defaults to -1 when absent or not numeric.
                if (data.has("mediaURIs")) {

                    int index = -1;
                    index = data.optInt("index", -1);

                    try {
                        String[] mediaURIs = null;
                        JSONArray tempArray = data.optJSONArray("mediaURIs");

                        // A mediaURIs value that is not an array makes the whole call return null
                        // without touching the playlist.
                        if (tempArray != null) {
                            mediaURIs = new String[tempArray.length()];

                            for (int i = 0; i < tempArray.length(); i++) {
                                // Each entry is kept in its string form, so [5, "a.mp4"] becomes
                                // {"5", "a.mp4"}.
                                mediaURIs[i] = tempArray.get(i).toString();
                            }
                        } else {
                            Log.e(TAG, "Error: AVOD.addItemByMediaURI called with missing mediaURIs argument - not executing");
                            return null;
                        }

                        avod.playlistAddItemByMediaURI(playerId, mediaURIs, index);
                    } catch (JSONException e) {

                        Log.exception(e);
                    }

                } else {
                    Log.e(TAG, "Error: AVOD.addItemByMediaURI called with illegal arguments - not executing");
                }
                break;
            }

            case IFAPI_AVOD_PLAYLIST_REMOVE_ITEM_BY_MEDIA_URI: {

                // Accepts a string or an integer URI; an integer 7 becomes "7". Any other type,
                // such as a double or boolean, leaves mediaURI as "" and the removal is still
                // requested.
                if (data.has("mediaURI")) {
                    String mediaURI = "";

                    try {
                        if (data.get("mediaURI") instanceof String)
                            mediaURI = data.optString("mediaURI");
                        else if (data.get("mediaURI") instanceof Integer)
                            mediaURI = String.valueOf(data.optInt("mediaURI"));

                        avod.playlistRemoveItemByMediaURI(playerId, mediaURI);

                    } catch (JSONException e) {
                        Log.e(TAG, "Error: AVOD.playlistRemoveItemByMediaUri called:" + e.getMessage());
                        e.printStackTrace();
                    }

                } else {
                    Log.e(TAG, "Error: AVOD.playlistRemoveItemByMediaUri called with illegal arguments - not executing");
                }

                break;
            }

            case IFAPI_AVOD_PLAYLIST_REMOVE_ITEM_BY_INDEX:
                if(data.has("index")) {
                    // optInt coerces numeric strings, so "2" gives 2, while a non-numeric value
                    // such as "x" gives 0.
                    int index = data.optInt("index");
                    avod.playlistRemoveItemByIndex(playerId, index);
                } else {
                    Log.e(TAG, "Error: AVOD.playlistRemoveItemByIndex called with illegal arguments - not executing");
                }
                break;

            case IFAPI_AVOD_PLAYLIST_PLAY_ITEM_BY_MEDIA_URI:
            {
                if (data.has("mediaURI")) {
                    String mediaURI = "";

                    try {
                        // Same string-or-integer handling as removal; other types play with an
                        // empty URI.
                        if (data.get("mediaURI") instanceof String)
                            mediaURI = data.optString("mediaURI");
                        else if (data.get("mediaURI") instanceof Integer)
                            mediaURI = String.valueOf(data.optInt("mediaURI"));

                        avod.playlistPlayItemByMediaURI(playerId, mediaURI);

                    } catch (JSONException e) {
                        Log.e(TAG, "Error: AVOD.playlistPlayItemByMediaUri called:" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, "Error: AVOD.playlistPlayItemByMediaUri called with illegal arguments - not executing");
                }
                break;
            }

            case IFAPI_AVOD_PLAYLIST_PLAY_ITEM_BY_INDEX:
            {
                if (data.has("index")) {
                    // As with removal, a non-numeric index becomes 0.
                    int index = data.optInt("index");
                    avod.playlistPlayItemByIndex(playerId, index);

                } else {
                    Log.e(TAG, "Error: AVOD.playItemByIndex called with illegal arguments - not executing");
                }
                break;
            }

            case IFAPI_AVOD_PLAYLIST_PLAY_PREVIOUS:
                avod.playlistPlayPrevious(playerId);
                break;

            case IFAPI_AVOD_PLAYLIST_PLAY_NEXT: {

                avod.playlistPlayNext(playerId);
                break;
            }

            case IFAPI_AVOD_PLAYLIST_GET_CURRENT_ITEM_INDEX:
            {
                // Query results are returned to JavaScript as plain strings, for example an index
                // of 2 as "2".
                int currentItemIndex = avod.playlistGetCurrentItemIndex(playerId);
                return String.valueOf(currentItemIndex);
            }

            case IFAPI_AVOD_PLAYLIST_GET_INFO:
            {
                Log.w(TAG, "Getting playListInfo ");
                // Returns the entries as JSON array text, so {"a", "b"} becomes ["a","b"]; a null
                // result returns null.
                String [] playlists = avod.playlistGetInfo(playerId);

                if(playlists != null) {

                    JSONArray array = new JSONArray();

                    for (String playlistinfo : playlists){
                        array.put(playlistinfo);
                        Log.w(TAG, "Getting playListInfo ".concat(String.valueOf(playlistinfo)));
                    }

                    return array.toString();

                } else {
                    Log.e(TAG, "Error while getting playListInfo(). returned null");
                    return null;
                }
            }

            case IFAPI_AVOD_PLAYLIST_SET_REPEAT_MODE:
            {
                if(data.has("mode")) {
                    // The mode is forwarded as a string, while the getter below returns it as an
                    // int.
                    String mode = data.optString("mode");
                    avod.playlistSetRepeatMode(playerId, mode);
                } else {
                    Log.e(TAG, "Error: AVOD.setRepeatMode() called with illegal arguments - not executing");
                }
                break;
            }

            case IFAPI_AVOD_PLAYLIST_GET_REPEAT_MODE:
            {
                int mode  = avod.playlistGetRepeatMode(playerId);
                return String.valueOf(mode);
            }

            case IFAPI_AVOD_PLAYLIST_GET_SHUFFLE_MODE: {
                boolean shuffleMode = avod.playlistGetShuffleMode(playerId);
                return String.valueOf(shuffleMode);
            }

            case IFAPI_AVOD_PLAYLIST_SET_SHUFFLE_MODE:
                if (data.has("value")) {
                    // optBoolean takes true or the text "true" in any case; any other value gives
                    // false.
                    boolean shuffle = data.optBoolean("value");
                    avod.playlistSetShuffleMode(playerId, shuffle);
                } else {
                    Log.e(TAG, "Error: AVOD.seShuffleMode() called with illegal arguments - not executing");
                }
                break;

            case IFAPI_AVOD_GET_VOLUME:
                // getVolume is called twice, once for the log line and once for the returned
                // value.
                Log.v(TAG, "Volume level returned: " + String.valueOf(avod.getVolume(playerId)));
                return String.valueOf(avod.getVolume(playerId));

            case IFAPI_AVOD_SET_VOLUME:
                if (data.has("level")) {
                    double level = data.optDouble("level");
                    avod.setVolume(playerId, level);
                } else {
                    Log.e(TAG, "Error: AVOD.setVolume called with illegal arguments - not executing");
                }
                break;

            case IFAPI_AVOD_SEEK:
                if (data.has("seconds")) {
                    int seconds = data.optInt("seconds");
                    avod.seek(playerId, seconds);
                } else {
                    Log.e(TAG, "Error: AVOD.seek called with illegal arguments - not executing");
                }
                break;

            case IFAPI_AVOD_GET_CURRENT_TIME:

                // Both time queries return the number in its String.valueOf form.
                return String.valueOf(avod.getCurrentTime(playerId));

            case IFAPI_AVOD_GET_DURATION:

                return String.valueOf(avod.getDuration(playerId));

            case IFAPI_AVOD_GET_DISPLAY_STATE:

                return avod.getDisplayState(playerId);

            case IFAPI_AVOD_GET_SOUND_TRACK:
                return avod.getSoundTrack(playerId);

            case IFAPI_AVOD_SET_SOUND_TRACK:
            {
                if (data.has("code")) {

                    // Unlike the subtitle code, the soundtrack code is forwarded as is, including
                    // "" or "null".
                    String bstCode = data.optString("code");
                    avod.setSoundTrack(playerId, bstCode);
                } else {
                    Log.e(TAG, "Error: AVOD.setSoundTrack() called with illegal arguments - not executing");
                }
                break;
            }

            case IFAPI_AVOD_SUBTITE_GET_CODE:
                return avod.getSubtitle(playerId);

            case IFAPI_AVOD_SUBTITLE_SET_CODE:
            {
                if (data.has("code")) {

                    // Empty and "null" codes are sent as null.
                    String subtitleCode = data.optString("code");

                    if (subtitleCode == null || subtitleCode.equalsIgnoreCase("null") || subtitleCode.isEmpty())
                        subtitleCode = null;

                    avod.setSubtitle(playerId, subtitleCode);
                } else {
                    Log.e(TAG, "Error: AVOD.subtitleSetCode() called with illegal arguments - not executing");
                }

                break;
            }

            case IFAPI_AVOD_SHOW_NATIVE_CONTROLS:
                avod.showNativeControls(playerId);
                break;

            case IFAPI_AVOD_HIDE_NATIVE_CONTROLS:
                avod.hideNativeControls(playerId);
                break;

            case IFAPI_AVOD_PLAYLIST_PLAY_ITEM_BY_BOOKMARK:
            {
                // bookmark must be a JSON object; a bookmark sent as a string gives null here and
                // nothing is played.
                JSONObject bookmarkJson = data.optJSONObject("bookmark");

                if(bookmarkJson == null){
                    Log.e(TAG, "no bookmark item in json.");
                    break;
                }

                MediaPlayerV1.Bookmark bookmark = new MediaPlayerV1.Bookmark(bookmarkJson);

                Log.v(TAG, "bookmark: " + bookmark.toString());
                avod.playlistPlayItemByBookmark(playerId, bookmark);

                break;
            }

            case IFAPI_AVOD_GET_BOOKMARK:

                // Returns "" rather than null when there is no bookmark; getBookmark is called a
                // second time to build the JSON text.
                if(avod.getBookmark(playerId)!=null) {
                    String bookMarkJson = avod.getBookmark(playerId).toJsonString();
                    Log.v(TAG, "getBookmark(): " + bookMarkJson);
                    return bookMarkJson;
                }
                return "";

            default:
                break;
        }

        return null;
    }

    /**
     * This and the three helpers below do nothing when the Avod object is null, that is, before
     * initAvod() or after destroy().
     */
    public final void reset() {

        if(avod != null)
            avod.reset();
    }

    public final void scaleMediaView(float scale) {

        if(avod != null)
            avod.scaleMediaView(scale);
    }

    public final void orientationChange() {

        if(avod != null)
            avod.orientationChange();
    }

    public final void setVideoFullScreenMode(VideoFullScreenOrientationMode mode) {

        if (avod != null)
            avod.setVideoFullScreenMode(mode);
    }
}
