/*
 * Turns an EPG channels response into Channel objects and hands them to the listener.
 * onEPGDataReceived pulls the JSON text from the bundle's "data_response" entry. parsingJson then
 * sends an error object to handleError or a data object to parseChannels, and after either it
 * calls post, which queues a runnable that passes the accumulated channels list to the listener.
 * parseChannels fills each Channel field by field and hands nested arrays and objects to
 * parseImages, parseSoundtrack and parseRemoteAddress, which fall back to empty results rather
 * than null. onStop clears the listener reference.
 */
package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the channels from the EPG server. This class is package private.
 */
class ChannelsRequest extends RequestBase {
    private static final String TAG = "ChannelsRequest";
    /**
     * Set in the constructor and cleared by onStop; it is read only when the runnable queued by
     * post runs.
     */
    private ProgramGuideV1.ChannelListener channelListener;
    /**
     * Collects every channel parsed for this request; it is created once and never cleared, so the
     * list handed to the listener holds all channels parsed so far.
     */
    private List<Channel> channels;

    /**
     * Construct new request.
     *
     * @param controller {@link EPGController}
     * @param listener {@link ProgramGuideV1.ChannelListener} to receive error or
     *                 return {@link Channel}
     */
    public ChannelsRequest(EPGController controller, ProgramGuideV1.ChannelListener
            listener) {
        // The listener goes to the base class and is also kept in channelListener, the typed
        // reference post needs to call onChannelsReceived.
        super(controller, RequestType.REQUEST_EPG_GET_CHANNELS, listener);
        channelListener = listener;
        channels = new ArrayList<>();
    }

    @Override
    protected void onEPGDataReceived(final Bundle data) {
        // A response without a "data_response" string is ignored, so neither parsing nor post
        // happens and the listener is not called.
        if (data.containsKey("data_response")) {
            String jsonString = data.getString("data_response");
            if (jsonString != null) {
                parsingJson(jsonString);
            }
        }
    }

    @Override
    protected void parsingJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // When both "error" and "data" are present, only the error is handled and no channels
            // are parsed.
            if (jsonObject.has("error")) {
                final JSONObject errorObj = jsonObject.getJSONObject("error");
                // An error object without a "code" field is skipped without a call to handleError,
                // yet post still runs below.
                if (errorObj != null && errorObj.has("code")) {
                    handleError(errorObj.getInt("code"));
                }
            } else if (jsonObject.has("data")) {
                final JSONObject datatObj = jsonObject.getJSONObject("data");
                parseChannels(datatObj);
            }
            // Runs after either branch, so the listener receives the channel list even after an
            // error code; the list is empty unless earlier responses filled it.
            post();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json " +
                    "object format");
            Log.e(TAG, "json string: " + jsonString);
        }
    }

    /**
     * This function is responsible to parse channels data.
     *
     * @param programObject JSON Object which contains channels data.
     */
    private void parseChannels(JSONObject programObject) {
        // Both guards return without touching the list, so a data object with no channels key
        // gives the listener an empty result.
        if (programObject == null) {
            return;
        }

        if (!programObject.has(KEY_CHANNELS)) {
            return;
        }

        // A JSONException inside the loop ends parsing: channels already added stay in the list,
        // while the failing channel and every later one are dropped. Example: if the third of five
        // entries has an overhead audio stream that is not an object, only the first two are kept.
        try {
            JSONArray channels = programObject.getJSONArray(KEY_CHANNELS);
            if (channels != null && channels.length() > 0) {
                for (int i = 0; i < channels.length(); i++) {
                    JSONObject singleChannel = channels.getJSONObject(i);
                    if (singleChannel != null) {
                        // Each field is set only when its key is present, so an absent key leaves
                        // that field as the new Channel holds it.
                        Channel channel = new Channel();

                        if (singleChannel.has(KEY_LANG)) {
                            String language = singleChannel.getString
                                    (KEY_LANG);
                            channel.setLanguage(language);
                        }

                        if (singleChannel.has(KEY_URI)) {
                            String mach3Url = singleChannel.getString
                                    (KEY_URI);
                            channel.setMediaUri(mach3Url);
                        }

                        if (singleChannel.has(KEY_STATUS)) {
                            String channelStatues = singleChannel.getString
                                    (KEY_STATUS);
                            // As in the programs request, the text is upper-cased here, so it
                            // must match a Status constant name apart from case. An unknown status
                            // keeps the channel's default.
                            try {
                                channel.setStatus(EnumSet.of(Status.valueOf(
                                        channelStatues.toUpperCase(Locale.US))));
                            } catch (IllegalArgumentException e) {
                                Log.e(TAG, "unknown channel status: " + channelStatues);
                            }
                        }

                        if (singleChannel.has(KEY_DESCRIPTION)) {
                            String description = singleChannel.getString
                                    (KEY_DESCRIPTION);
                            channel.setDescription(description);
                        }

                        if (singleChannel.has(KEY_CALL_SIGN)) {
                            String callSign = singleChannel.getString
                                    (KEY_CALL_SIGN);
                            channel.setCallSign(callSign);
                        }

                        if (singleChannel.has(KEY_TITLE)) {
                            String title = singleChannel.getString
                                    (KEY_TITLE);
                            channel.setTitle(title);
                        }

                        // parseRemoteAddress never returns null, so the setter always gets an
                        // address, with empty strings when the nested fields are missing.
                        if (singleChannel.has(KEY_OVERHEAD_AUDIO_STREAM)) {
                            JSONObject remoteAddOject = singleChannel
                                    .getJSONObject(KEY_OVERHEAD_AUDIO_STREAM);
                            RemoteAddress remoteAdd = parseRemoteAddress(remoteAddOject);
                            channel.setChannelOverheadAudioStream(remoteAdd);
                        }

                        // The nested parsers catch their own exceptions, so a bad soundtrack or
                        // image entry shortens that list without dropping the channel.
                        if (singleChannel.has(KEY_SOUNDTRACKS)) {
                            JSONArray soundtrackArray = singleChannel
                                    .getJSONArray(KEY_SOUNDTRACKS);
                            channel.setSoundtrack(parseSoundtrack(soundtrackArray));
                        }

                        if (singleChannel.has(KEY_IMAGES)) {
                            JSONArray imageArray = singleChannel
                                    .getJSONArray(KEY_IMAGES);
                            channel.setImages(parseImages(imageArray));
                        }

                        // The channel is added only after all its fields are read, so a channel
                        // whose parsing threw is never added half-built.
                        this.channels.add(channel);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json " +
                    "object format");
            Log.e(TAG, "json string: " + programObject.toString());
        }
    }

    /**
     * This function is responsible to parse images Json array.
     *
     * @param imageArray images json array
     * @return a list of Images Entity
     */
    private static List<Images> parseImages(JSONArray imageArray) {
        // Builds one Images per non-null array entry; a missing key leaves the type as DEFAULT,
        // width and height as 0, and the URL as the empty string.
        List<Images> imagesList = new ArrayList<>();
        if (imageArray == null) {
            return imagesList;
        }

        try {
            for (int i = 0; i < imageArray.length(); i++) {
                JSONObject obj = imageArray.getJSONObject(i);
                String url = "";
                int width = 0;
                int height = 0;
                Images.Type type = Images.Type.DEFAULT;
                if (obj != null) {
                    if (obj.has(KEY_TYPE)) {
                        // The type text must match a constant name exactly, case included; a
                        // mismatch throws IllegalArgumentException, caught below.
                        type = Images.Type.valueOf(obj.getString(KEY_TYPE));
                    }

                    if (obj.has(KEY_WIDTH)) {
                        width = obj.getInt(KEY_WIDTH);
                    }

                    if (obj.has(KEY_HEIGHT)) {
                        height = obj.getInt(KEY_HEIGHT);
                    }

                    if (obj.has(KEY_URL)) {
                        url = obj.getString(KEY_URL);
                    }

                    Images images = new Images(type, width, height, url);
                    imagesList.add(images);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json " +
                    "object format");
            Log.e(TAG, "json string: " + imageArray.toString());
        }

        return imagesList;
    }

    /**
     * This function is responsible to parse soundtrack Json array.
     *
     * @param soundtrackArray soundtrack json array
     * @return a list of Soundtrack Entity
     */
    private static List<TrackInfo> parseSoundtrack(JSONArray soundtrackArray) {
        // Each non-null entry becomes a TrackInfo built from the chosen language text and an empty
        // second argument.
        List<TrackInfo> soundtracksList = new ArrayList<>();
        if (soundtrackArray == null) {
            return soundtracksList;
        }

        try {
            for (int i = 0; i < soundtrackArray.length(); i++) {
                JSONObject obj = soundtrackArray.getJSONObject(i);
                String language = "";

                if (obj != null) {
                    // KEY_PID gives only a fallback value. Example: an entry with both keys yields
                    // the KEY_LANGUAGE_ISO text, one with only KEY_PID yields its text, and one
                    // with neither yields the empty string.
                    if (obj.has(KEY_PID)) {
                        language = obj.getString(KEY_PID);
                    }

                    // the language id takes precedence over the target language
                    if (obj.has(KEY_LANGUAGE_ISO)) {
                        language = obj.getString(KEY_LANGUAGE_ISO);
                    }

                    TrackInfo soundtrack = new
                            TrackInfo(language, "");
                    soundtracksList.add(soundtrack);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json " +
                    "object format");
            Log.e(TAG, "json string: " + soundtrackArray.toString());
        }

        return soundtracksList;
    }


    /**
     * This function is responsible to parse RemoteAddress Json Object.
     *
     * @param remoteAddOject remoteAddress json Object
     * @return an instance of RemoteAddress Entity
     */
    private static RemoteAddress parseRemoteAddress(JSONObject remoteAddOject) {
        // Missing address or port keys become empty strings, and a null object or a JSONException
        // yields an address with both parts empty, so callers never receive null.
        if (remoteAddOject != null) {
            try {
                String address = remoteAddOject.has(KEY_ADDRESS) ?
                        remoteAddOject.getString(KEY_ADDRESS) : "";
                String port = remoteAddOject.has(KEY_PORT) ?
                        remoteAddOject.getString(KEY_PORT) : "";
                RemoteAddress remoteAddress = new RemoteAddress(address,
                        port);
                return remoteAddress;

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "parsing json error, which is not with a legal json " +
                        "object format");
                Log.e(TAG, "json string: " + remoteAddOject.toString());
            }

        }
        return new RemoteAddress("", "");
    }

    /**
     * receive parsed channels
     */
    @Override
    protected void post() {
        // The listener call is deferred to the base post, and the runnable reads the channels list
        // only when it runs.
        post(new Runnable() {
            @Override
            public void run() {
                channelListener.onChannelsReceived(channels);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void post(Runnable runnable) {
        // Delegates to the base class unchanged.
        super.post(runnable);
    }

    @Override
    protected void onStop() {
        // Releases the listener so the stopped request no longer holds it.
        channelListener = null;
    }
}
