/*
 * Turns an EPG programs response into ChannelPrograms pairs, each holding a Channel and its list
 * of Program entries, and hands them to the listener. onEPGDataReceived extracts the JSON text.
 * parsingJson first parses the data object through parseChannelPrograms, then turns each entry of
 * the error array into an error-only pair through parseErrors. post then queues a runnable that
 * passes the shared channelPrograms list to the listener. parseChannelPrograms builds each channel
 * and hands its programs, images, soundtracks and overhead audio stream to private parsers that
 * return empty results instead of null. onStop clears the listener.
 */
package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the programs of the channels from the EPG server. This class is package private.
 */
class ProgramsRequest extends RequestBase {
    private static final String TAG = "ProgramsRequest";
    /**
     * Set by the constructor and cleared by onStop; it is read when the runnable queued by post
     * runs.
     */
    private ProgramGuideV1.ProgramListener listener;
    /**
     * Shared result list, with data pairs appended first and error pairs after them. Example: a
     * response with two channels under "data" and one entry under "error" gives three pairs, the
     * error pair last. The list is never cleared.
     */
    private List<ChannelPrograms> channelPrograms;

    /**
     * Constructor for {@link EPGController } to get parsed programs with the channel list after
     * an async request.
     *
     * @param epgController {@link EPGController}
     * @param listener {@link ProgramGuideV1.ProgramListener}
     */
    public ProgramsRequest(EPGController epgController, ProgramGuideV1.ProgramListener listener) {
        // The listener goes to the base class and is also kept in the typed field that post needs
        // to call onProgramsReceived.
        super(epgController, RequestType.REQUEST_EPG_GET_PROGRAMS, listener);
        this.listener = listener;
        channelPrograms = new ArrayList<>();
    }

    @Override
    protected void onEPGDataReceived(Bundle epgData) {
        // A response without a "data_response" string is ignored, so nothing is parsed and the
        // listener is not called.
        if (epgData.containsKey("data_response")) {
            final String jsonString = epgData.getString("data_response");
            if (jsonString != null) {
                parsingJson(jsonString);
            }
        }
    }

    @Override
    protected void parsingJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Data and error are handled independently here, so when both are present valid
            // channels and errors reach the listener in the same list.
            if (jsonObject.has("data")) {
                JSONObject program = jsonObject.getJSONObject("data");
                parseChannelPrograms(program);
            }

            if (jsonObject.has("error")) {
                // Here "error" must be an array; any other type throws JSONException, which skips
                // post, so the listener is not called.
                JSONArray error = jsonObject.getJSONArray("error");
                if (error != null && error.length() > 0) {
                    parseErrors(error);
                }
            }
            // Runs even when neither key is present, in which case the listener gets an empty
            // list.
            post();
        } catch (JSONException e) {
            // Reached only for top-level failures, because the nested parsers catch their own
            // exceptions; post is skipped here.
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json " +
                    "object format");
            Log.e(TAG, "json string: " + jsonString);
        }
    }

    /**
     * This function is responsible to parse errors array.
     *
     * @param errorArray JSON Array which contains errors.
     */
    private void parseErrors(JSONArray errorArray) {
        // Each error entry becomes its own pair: the channel carries only the KEY_URI value and
        // the single program carries only the mapped error.
        try {
            for (int i = 0; i < errorArray.length(); i++) {
                JSONObject errorObject = errorArray.getJSONObject(i);
                // A missing or non-integer "code" throws and ends the loop; pairs built for
                // earlier entries stay in the list.
                int errorCode = errorObject.getInt("code");
                // Without KEY_URI the channel's media URI is the empty string.
                String detailsMessage = errorObject.has(KEY_URI) ?
                        errorObject
                                .getString(KEY_URI) : "";
                Channel channel = new Channel();
                channel.setMediaUri(detailsMessage);

                List<Program> programsList = new ArrayList<>();

                // a program that only carries the error
                Program program = new Program();
                program.setError(ProgramGuideV1.Error.getEPGErrorById(errorCode));

                programsList.add(program);

                // The error pair goes into the same list as the data pairs, after any channels
                // parsed from "data".
                ChannelPrograms channelProgram = new ChannelPrograms();
                channelProgram.setChannel(channel);
                channelProgram.setPrograms(programsList);
                channelPrograms.add(channelProgram);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json " +
                    "object format");
            Log.e(TAG, "json string: " + errorArray.toString());
        }
    }

    /**
     * This function is responsible to parse programs with the channel data.
     *
     * @param programObject JSON Object which contains programs and channels data.
     */
    private void parseChannelPrograms(JSONObject programObject) {
        // Both guards return without adding anything, so a data object without a channels key
        // contributes no pairs.
        if (programObject == null) {
            return;
        }

        if (!programObject.has(KEY_CHANNELS)) {
            return;
        }

        try {
            // A JSONException anywhere in a channel ends the loop: pairs already added stay, and
            // the failing channel and all later ones are dropped.
            JSONArray channels = programObject.getJSONArray(KEY_CHANNELS);
            if (channels != null && channels.length() > 0) {
                for (int i = 0; i < channels.length(); i++) {
                    JSONObject singleChannelProgram = channels.getJSONObject(i);
                    if (singleChannelProgram != null) {
                        Channel channel = new Channel();
                        List<Program> programsList = new ArrayList<>();
                        // A fresh Channel, program list and pair are made for each entry, so no
                        // values carry over from one channel to the next.
                        ChannelPrograms channelProgram = new ChannelPrograms();

                        if (singleChannelProgram.has(KEY_LANG)) {
                            String language = singleChannelProgram.getString
                                    (KEY_LANG);
                            channel.setLanguage(language);
                        }

                        // The channel's KEY_URI value is stored as its media URI, the same field
                        // parseErrors fills for error pairs.
                        if (singleChannelProgram.has(KEY_URI)) {
                            String mach3Url = singleChannelProgram.getString
                                    (KEY_URI);
                            channel.setMediaUri(mach3Url);
                        }

                        if (singleChannelProgram.has(KEY_STATUS)) {
                            String channelStatues = singleChannelProgram.getString
                                    (KEY_STATUS);
                            // The status text is upper-cased before the enum lookup, so the
                            // server's casing does not matter. A known status gives the channel
                            // exactly one status; an unknown one leaves it unset.
                            try {
                                channel.setStatus(EnumSet.of(Status.valueOf(channelStatues.toUpperCase())));
                            } catch (IllegalArgumentException e) {
                                Log.e(TAG, "unknown channel status: " + channelStatues);
                            }
                        }

                        if (singleChannelProgram.has(KEY_DESCRIPTION)) {
                            String description = singleChannelProgram.getString
                                    (KEY_DESCRIPTION);
                            channel.setDescription(description);
                        }

                        if (singleChannelProgram.has(KEY_CALL_SIGN)) {
                            String callSign = singleChannelProgram.getString
                                    (KEY_CALL_SIGN);
                            channel.setCallSign(callSign);
                        }

                        if (singleChannelProgram.has(KEY_TITLE)) {
                            String title = singleChannelProgram.getString
                                    (KEY_TITLE);
                            channel.setTitle(title);
                        }

                        // parseRemoteAddress never returns null, so the channel always gets an
                        // address, with empty strings for missing parts.
                        if (singleChannelProgram.has(KEY_OVERHEAD_AUDIO_STREAM)) {
                            JSONObject remoteAddOject = singleChannelProgram
                                    .getJSONObject(KEY_OVERHEAD_AUDIO_STREAM);
                            RemoteAddress remoteAdd = parseRemoteAddress(remoteAddOject);
                            channel.setChannelOverheadAudioStream(remoteAdd);
                        }

                        // The nested parsers catch their own exceptions, so a bad soundtrack,
                        // image or program entry shortens its list instead of dropping the
                        // channel.
                        if (singleChannelProgram.has(KEY_SOUNDTRACKS)) {
                            JSONArray soundtrackArray = singleChannelProgram
                                    .getJSONArray(KEY_SOUNDTRACKS);
                            channel.setSoundtrack(parseSoundtrack(soundtrackArray));
                        }

                        if (singleChannelProgram.has(KEY_IMAGES)) {
                            JSONArray imageArray = singleChannelProgram
                                    .getJSONArray(KEY_IMAGES);
                            channel.setImages(parseImages(imageArray));
                        }

                        //get programs of this channel
                        if (singleChannelProgram.has(KEY_PROGRAMS)) {
                            JSONArray programs = singleChannelProgram
                                    .getJSONArray(KEY_PROGRAMS);
                            programsList.addAll(parsePrograms(programs));
                        }

                        //put channel.programs pair into list
                        channelProgram.setChannel(channel);
                        channelProgram.setPrograms(programsList);
                        // The pair is added only after every field is read, so a channel that
                        // threw never appears half-built.
                        channelPrograms.add(channelProgram);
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
     * This function is responsible to parse the data of programs for one channel.
     *
     * @param programsArray this programsArray just contains the data of programs.
     * @return the list of program within one channel.
     */
    private List<Program> parsePrograms(JSONArray programsArray) {
        // Returns an empty list for null input; otherwise one Program per non-null entry, in array
        // order.
        List<Program> programList = new ArrayList<>();

        if (programsArray == null) {
            return programList;
        }

        try {
            for (int i = 0; i < programsArray.length(); i++) {
                JSONObject programObject = programsArray.getJSONObject(i);
                // The Program is created before the null check but is added to the list only when
                // the entry is an object.
                Program program = new Program();//create empty program

                if (programObject != null) {

                    // Program entries repeat some channel keys; their values are stored on the
                    // program itself as language, channel media URI and channel call sign.
                    if (programObject.has(KEY_LANG)) {
                        String language = programObject.getString
                                (KEY_LANG);
                        program.setLanguage(language);
                    }

                    if (programObject.has(KEY_URI)) {
                        String channelMediaUri = programObject.getString
                                (KEY_URI);
                        program.setChannelMediaUri(channelMediaUri);
                    }

                    if (programObject.has(KEY_CALL_SIGN)) {
                        String channelCallSign = programObject.getString
                                (KEY_CALL_SIGN);
                        program.setChannelCallSign(channelCallSign);
                    }

                    // The whole condition is true exactly when KEY_DESCRIPTION is present.
                    if ((programObject.has(KEY_DESCRIPTION)
                            || programObject
                            .has(KEY_DESCRIPTION))
                            && programObject.has(KEY_DESCRIPTION)) {
                        String mediaId = programObject.getString
                                (KEY_DESCRIPTION);
                        program.setDescription(mediaId);
                    }

                    if (programObject.has(KEY_DURATION)) {
                        // getInt throws for a duration that cannot be read as an integer; the
                        // catch below then ends the loop, keeping the programs added before this
                        // one.
                        int duration = programObject.getInt(KEY_DURATION);
                        program.setDuration(duration);
                    }

                    // Subcategory and category ids are each wrapped in a new Category built from
                    // the id text alone.
                    if (programObject.has(KEY_SUBCATEGORY)) {
                        String genreId = programObject.getString
                                (KEY_SUBCATEGORY);
                        Category category = new Category(genreId);
                        program.setSubcategory(category);
                    }

                    if (programObject.has(KEY_TITLE)) {
                        String title = programObject.getString
                                (KEY_TITLE);
                        program.setTitle(title);
                    }

                    if (programObject.has(KEY_CATEGORY)) {
                        String cateId = programObject.getString
                                (KEY_CATEGORY);
                        Category category = new Category(cateId);
                        program.setCategory(category);
                    }

                    if (programObject.has(KEY_START_TIME)) {
                        String date = programObject.getString
                                (KEY_START_TIME);

                        // The start time text goes through getDateFromISO before it is stored as
                        // the airing time.
                        program.setAiringTime(getDateFromISO(date));
                    }
                    programList.add(program);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json " +
                    "object format");
            Log.e(TAG, "json string: " + programsArray.toString());
        }

        return programList;
    }

    /**
     * This function is responsible to parse images Json array.
     *
     * @param imageArray images json array
     * @return a list of Images Entity
     */
    private static List<Images> parseImages(JSONArray imageArray) {
        // Builds one Images per non-null entry; a missing key leaves the type as DEFAULT, width
        // and height as 0, and the URL as the empty string.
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
                        // The type text is upper-cased in the default locale before the lookup, so
                        // the server's casing does not matter; an unknown name still throws
                        // IllegalArgumentException, caught below.
                        type = Images.Type.valueOf(obj.getString(KEY_TYPE).toUpperCase());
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
     * Hands the parsed channel programs to the listener.
     */
    @Override
    protected void post() {
        // The listener call is deferred to the base post, and the runnable reads the
        // channelPrograms list only when it runs.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onProgramsReceived(channelPrograms);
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
        listener = null;
    }
}
