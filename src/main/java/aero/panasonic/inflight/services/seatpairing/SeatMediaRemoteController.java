/*
 * Sends seat media remote-control commands (play, pause, stop, track and step moves, volume,
 * subtitle, soundtrack, seek). Each command is a JSON request string addressed to the remote
 * controller id held in the shared playerInfo, and it goes to the SeatController taken from
 * SeatPairingV1. Each send method returns a Status right away. The later outcome comes back
 * through a per-request PrivateSeatMediaRemoteControlListener, which turns transport DataError
 * values and numeric codes into this class's Error and passes them to the caller's listener.
 * playerInfo also feeds createBookmark, so its remote controller id and media fields should be
 * filled before commands or bookmarks are used.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.seatpairing.model.RCMessageBuilder;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class responsible for sending commands through seat Remote Control.
 */
public class SeatMediaRemoteController {
    private static final String TAG = "SeatMediaRemoteController";
    /**
     * Set once by the pairing constructor and reused for every request. With the no-arg
     * constructor it stays null, so sendRequest answers STATUS_NOT_PAIRED without sending
     * anything.
     */
    private SeatController controller = null;
    /**
     * Shared state read by every message builder for the target id and by createBookmark. The
     * pairing constructor creates a fresh instance with empty strings and STATE_STOPPED. The
     * no-arg constructor leaves it null until setSeatPlayerInfo is called.
     */
    private SeatMediaPlayerInfo playerInfo;

    /**
     * The numbers given to the constructor are stored in value, but getErrorId and
     * getSeatMediaRemoteControlErrorById work on ordinals. So ERROR_TIMEOUT has id 3, not 3003.
     */
    public enum Error {
        ERROR_UNKNOWN(3000), // General server side error.
        ERROR_BAD_REQUEST(3001), // Bad request. Parameters missing / incorrect.
        ERROR_INTERNAL(3002), // Invalid auth token.
        ERROR_TIMEOUT(3003), // Server timed out while waiting for confirmation from Seat
        ERROR_SERVICE_NOT_FOUND(3004); // Pairing service not found

        private int value;

        Error(int i) {
            this.value = i;
        }

        /**
         * Returns the declaration position, e.g. ERROR_SERVICE_NOT_FOUND gives 4, which matches
         * the index getSeatMediaRemoteControlErrorById expects.
         */
        public final int getErrorId() {
            return ordinal();
        }

        /**
         * Gets message for SeatMediaRemoteControlSendError
         */
        public static String getErrorMessage(Error error) {
            String errorMessage = "";
            // A null error throws NullPointerException at the switch; each of the five constants
            // has its own case, so default is reached by none of them.
            switch (error) {
                case ERROR_UNKNOWN:
                    errorMessage = "General server side error";
                    break;
                case ERROR_BAD_REQUEST:
                    errorMessage = "Bad request. Parameters missing / incorrect";
                    break;
                case ERROR_INTERNAL:
                    errorMessage = "Invalid auth token";
                    break;
                case ERROR_TIMEOUT:
                    errorMessage = "Server timed out while waiting for confirmation from Seat";
                    break;
                case ERROR_SERVICE_NOT_FOUND:
                    errorMessage = "Pairing Service not found";
                    break;
                default:
                    errorMessage = "Error code not found.";
                    break;
            }
            return errorMessage;
        }

        /**
         * Gets SeatMediaRemoteControlErrorById with error id.
         */
        public static Error getSeatMediaRemoteControlErrorById(int id) {
            // Indexes values() by ordinal, so valid ids are 0 to 4; any other id throws
            // ArrayIndexOutOfBoundsException.
            return Error.values()[id];
        }
    }

    /**
     * SeatMediaRemoteControlListener
     */
    public interface SeatMediaRemoteControlListener extends SeatPairingV1.SeatParingListener {
        /**
         * Function which is called on SeatMediaRemoteController command success
         */
        void onSeatMediaRemoteControlCommandSendSuccess();

        /**
         * Function which is called on SeatMediaRemoteController command failure
         */
        void onSeatMediaRemoteControlCommandSendError(Error error);
    }

    /**
     * Adapter handed to SeatController for each request, created fresh in sendRequest. It converts
     * results into this class's Error and forwards them. A null caller listener turns every
     * callback into a no-op.
     */
    protected class PrivateSeatMediaRemoteControlListener implements SeatController.AsyncRemoteControlMessageListener {
        private SeatMediaRemoteControlListener listener;

        protected PrivateSeatMediaRemoteControlListener(SeatMediaRemoteControlListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSeatRemoteControlCommandSendSuccess() {
            if (listener != null) {
                listener.onSeatMediaRemoteControlCommandSendSuccess();
            }
        }

        @Override
        public void onSeatRemoteControlCommandSendError(DataError error) {
            SeatMediaRemoteController.Error seatMediaRemoteControlSendError;
            // Every connectivity-type failure, including server error and access forbidden, maps
            // to ERROR_TIMEOUT, so the listener sees the same value for all five. A missing
            // required field becomes ERROR_BAD_REQUEST, and any other DataError becomes
            // ERROR_UNKNOWN.
            switch (error) {
                case DATA_ERROR_SERVER_ERROR:
                case DATA_ERROR_NETWORK_ERROR:
                case DATA_ERROR_NO_CONNECTION_ERROR:
                case DATA_ERROR_ACCESS_FORBIDDEN:
                case DATA_ERROR_TIMEOUT:
                    seatMediaRemoteControlSendError = SeatMediaRemoteController.Error.ERROR_TIMEOUT;
                    break;
                case DATA_ERROR_SERVICE_NOT_FOUND:
                    seatMediaRemoteControlSendError = SeatMediaRemoteController.Error.ERROR_SERVICE_NOT_FOUND;
                    break;
                case DATA_ERROR_REQUIRED_FIELD_MISSING:
                    seatMediaRemoteControlSendError = SeatMediaRemoteController.Error.ERROR_BAD_REQUEST;
                    break;
                default:
                    seatMediaRemoteControlSendError = SeatMediaRemoteController.Error.ERROR_UNKNOWN;
                    break;
            }
            if (listener != null) {
                listener.onSeatMediaRemoteControlCommandSendError(seatMediaRemoteControlSendError);
            }
        }

        @Override
        public void onSeatRemoteControlCommandDataError(int errorCode) {
            SeatMediaRemoteController.Error seatMediaRemoteControlSendError;
            // 4000 maps to ERROR_BAD_REQUEST and 4001 to ERROR_INTERNAL. Any other code, such as
            // 401, becomes ERROR_UNKNOWN, unlike the seat-login mapping, which treats 401 as a bad
            // request.
            switch (errorCode) {
                case 4000:
                    seatMediaRemoteControlSendError = SeatMediaRemoteController.Error.ERROR_BAD_REQUEST;
                    break;
                case 4001:
                    seatMediaRemoteControlSendError = SeatMediaRemoteController.Error.ERROR_INTERNAL;
                    break;
                default:
                    seatMediaRemoteControlSendError = SeatMediaRemoteController.Error.ERROR_UNKNOWN;
                    break;
            }
            if (listener != null) {
                listener.onSeatMediaRemoteControlCommandSendError(seatMediaRemoteControlSendError);
            }
        }
    }

    /**
     * Media playback state
     */
    public enum MediaPlaybackState {
        STATE_PLAYING,
        STATE_PAUSED,
        STATE_STOPPED,
        STATE_SEEKING_FORWARD,
        STATE_SEEKING_BACKWARD
    }

    /**
     * Class that has SeatMediaPlayerInfo Object Constructor.
     */
    public class SeatMediaPlayerInfo {
        private String globalUri = "";
        private String mediaUri = "";
        private String mParentMediaUri = "";
        private MediaPlaybackState mediaPlaybackState = MediaPlaybackState.STATE_STOPPED;
        private String remoteControllerId = "";
        /**
         * Read by createBookmark, which truncates it to a long.
         */
        private float mediaElapsedTime = 0.0f;
        private int duration = 0;
        private float volume;
        private Date timeLastUpdated;
        private String soundTrack = "";
        private String subtitle = "";
        private SeatRemoteControlV1.MediaType mediatype = SeatRemoteControlV1.MediaType.DEFAULT;
        private String contentType = "";

        public String getMediaUri() {
            return mediaUri;
        }

        protected void setMediaUri(String mediaUri) {
            this.mediaUri = mediaUri;
        }

        public String getParentMediaUri() {
            return mParentMediaUri;
        }

        protected void setParentMediaUri(String aParentMediaUri) {
            mParentMediaUri = aParentMediaUri;
        }

        public String getGlobalUri() {
            return globalUri;
        }

        protected void setGlobalUri(String globalUri) {
            this.globalUri = globalUri;
        }

        public MediaPlaybackState getMediaPlaybackState() {
            return mediaPlaybackState;
        }

        protected void setMediaPlaybackState(MediaPlaybackState mediaPlaybackState) {
            this.mediaPlaybackState = mediaPlaybackState;
        }

        public float getMediaElapsedTime() {
            return mediaElapsedTime;
        }

        protected void setMediaElapsedTime(float mediaElapsedTime) {
            this.mediaElapsedTime = mediaElapsedTime;
        }

        public float getVolume() {
            return volume;
        }

        protected void setVolume(float volume) {
            this.volume = volume;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getRemoteControllerId() {
            return remoteControllerId;
        }

        protected void setRemoteControllerId(String remoteControllerId) {
            this.remoteControllerId = remoteControllerId;
        }

        public Date getTimeLastUpdated() {
            return timeLastUpdated;
        }

        protected void setTimeLastUpdated(Date timeLastUpdated) {
            this.timeLastUpdated = timeLastUpdated;
        }

        public String getSoundTrack() {
            return soundTrack;
        }

        protected void setSoundTrack(String aSoundTrack) {
            this.soundTrack = aSoundTrack;
        }

        public String getSubtitle() {
            return subtitle;
        }

        protected void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public SeatRemoteControlV1.MediaType getMediatype() {
            return mediatype;
        }

        protected void setMediatype(SeatRemoteControlV1.MediaType mediatype) {
            this.mediatype = mediatype;
        }

        public String getContentType() {
            return contentType;
        }

        protected void setContentType(String contentType) {
            this.contentType = contentType;
        }

        @Override
        public String toString() {
            // Prints fields in a fixed order without their names. A null media type or playback
            // state prints a placeholder phrase instead of throwing. Duration, soundtrack,
            // subtitle and timeLastUpdated are not printed.
            return new StringBuilder("SeatMediaPlayerInfo{").append(getRemoteControllerId())
                    .append(", ").append(getMediaUri()).append(", ").append(getParentMediaUri()).append(", ")
                    .append(getGlobalUri()).append(", ")
                    .append(getMediatype() != null ? getMediatype().name() + ", " : "null for MediaType, ")
                    .append(getMediaPlaybackState() != null ? getMediaPlaybackState().name() + ", "
                            : "null for MediaPlaybackState, ")
                    .append(getContentType()).append(", ").append(getMediaElapsedTime()).append(", ")
                    .append(getVolume()).append('}').toString();
        }
    }

    /**
     * constructor.
     */
    public SeatMediaRemoteController(SeatPairingV1 seatPairing) {
        super();
        // The controller is fetched once here and reused for every request this instance sends.
        controller = seatPairing.getSeatPairingController();
        playerInfo = new SeatMediaPlayerInfo();
    }

    /**
     * Leaves controller and playerInfo null. sendRequest would answer STATUS_NOT_PAIRED, but the
     * message builders read playerInfo first, so setSeatPlayerInfo must be called before any send
     * method.
     */
    public SeatMediaRemoteController() {
        super();
    }

    /**
     * Single exit point for every send method except sendVolumeCmd. It wraps the caller's listener
     * in a new adapter per request and returns the controller's immediate Status; the outcome
     * arrives later through that listener.
     */
    private Status sendRequest(String aMessage, SeatMediaRemoteControlListener seatMediaRemoteControlListener) {
        if (controller != null) {
            return controller.sendRemoteControlMessage(aMessage, new PrivateSeatMediaRemoteControlListener(seatMediaRemoteControlListener));
        } else {
            Log.v(TAG, "SeatController is null");
            return Status.STATUS_NOT_PAIRED;
        }
    }

    public SeatMediaPlayerInfo getSeatPlayerInfo() {
        return playerInfo;
    }

    /**
     * Replaces the shared player info that all later messages take their target from and that
     * createBookmark copies.
     */
    protected void setSeatPlayerInfo(SeatMediaPlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    /**
     * Status of the command execution
     */
    public enum Status {
        STATUS_QUEUED,
        /**
         * STATUS_NOT_PAIRED is produced locally by sendRequest when controller is null, and
         * STATUS_INVALID_PARAMS locally by sendSetVolumeCmd; other values come from the
         * controller.
         */
        STATUS_NOT_PAIRED,
        STATUS_INVALID_PARAMS,
        STATUS_INTERNAL_ERROR
    }

    /**
     * toString gives the wire value placed in args.value, e.g. ACTION_STEP_FORWARD sends
     * "stepForward" and ACTION_VOLUMN_UP sends "up".
     */
    private enum MediaAction {
        ACTION_PLAY("play"),
        ACTION_PAUSE("pause"),
        ACTION_STOP("stop"),
        ACTION_PREVIOUS("previous"),
        ACTION_NEXT("next"),
        ACTION_STEP_FORWARD("stepForward"),
        ACTION_STEP_BACKWARD("stepBackward"),
        ACTION_VOLUMN_UP("up"),
        ACTION_VOLUMN_DOWN("down"),
        ACTION_SET_SUBTITLE("setSubtitle"),
        ACTION_SET_SOUNDTRACK("setSoundTrack");

        private String mActionName;

        MediaAction(String anActionName) {
            this.mActionName = anActionName;
        }

        @Override
        public final String toString() {
            return mActionName;
        }
    }

    /**
     * Builds the envelope {type, version, methodname, args:{value, target}}. For play, methodname
     * is "controlMedia", args.value is "play" and args.target is the remote controller id. On
     * JSONException it logs and returns an empty string, which callers still pass to sendRequest.
     */
    private String buildMessage(MethodName methodName, MediaAction action) {
        JSONObject jsonMessage;
        JSONObject argsObject;
        String controlMediaString = "";
        try {
            jsonMessage = new JSONObject();
            jsonMessage.put("type", "jsonwsp/request");
            jsonMessage.put("version", "2.0");
            jsonMessage.put("methodname", methodName.toString());
            // construct args
            argsObject = new JSONObject();
            argsObject.put("value", action.toString());
            // The target is read at build time, so a command built before the id is set goes out
            // with an empty target.
            argsObject.put("target", playerInfo.getRemoteControllerId());
            // add args into json message
            jsonMessage.put("args", argsObject);
            // format json object into string
            controlMediaString = jsonMessage.toString();
        } catch (JSONException jsonException) {
            Log.e(TAG, jsonException.toString() + "\n\t\tformat controlMedia json string error" +
                    action.toString());
        }

        return controlMediaString;
    }

    /**
     * Same envelope as buildMessage plus args.step carrying the caller's count as a long. It only
     * builds the string; sendRequest does the sending.
     */
    private String sendMessage(MethodName methodName, MediaAction action, long aStep) {
        JSONObject jsonMessage;
        JSONObject argsObject;
        String controlMediaString = "";
        try {
            jsonMessage = new JSONObject();
            jsonMessage.put("type", "jsonwsp/request");
            jsonMessage.put("version", "2.0");
            jsonMessage.put("methodname", methodName.toString());
            // construct args
            argsObject = new JSONObject();
            argsObject.put("value", action.toString());
            argsObject.put("target", playerInfo.getRemoteControllerId());
            argsObject.put("step", aStep);
            // add args into json message
            jsonMessage.put("args", argsObject);
            // format json object into string
            controlMediaString = jsonMessage.toString();
        } catch (JSONException jsonException) {
            Log.e(TAG, jsonException.toString() + "\n\t\tformat controlMedia json string error" +
                    action.toString());
        }

        return controlMediaString;
    }

    /**
     * Variant whose args.value is a caller-supplied string, the subtitle or soundtrack code,
     * instead of a MediaAction name. It is used under two method names.
     */
    private String sendMessage(MethodName methodName, String subtitle) {
        JSONObject jsonMessage;
        JSONObject argsObject;
        String controlMediaString = "";
        try {
            jsonMessage = new JSONObject();
            jsonMessage.put("type", "jsonwsp/request");
            jsonMessage.put("version", "2.0");
            jsonMessage.put("methodname", methodName.toString());
            // construct args
            argsObject = new JSONObject();
            argsObject.put("value", subtitle);
            argsObject.put("target", playerInfo.getRemoteControllerId());
            // add args into json message
            jsonMessage.put("args", argsObject);
            // format json object into string
            controlMediaString = jsonMessage.toString();
        } catch (JSONException jsonException) {
            Log.e(TAG, jsonException.toString() + "\n\t\tformat controlMedia json string error" +
                    subtitle);
        }

        return controlMediaString;
    }

    /**
     * Creates a bookmark from the current seat player state so the video can be resumed later.
     * Seat Media Remote Controller needs to exist in current session for bookmark to be successfully created.
     * exception if no items are in remote media queue.
     **/
    public SeatBookmarkV1.Bookmark createBookmark() throws Exception {

        // After the pairing constructor playerInfo is never null, so the exception fires only for
        // the no-arg constructor without setSeatPlayerInfo. An empty player still yields a
        // bookmark of empty strings and zero time.
        SeatBookmarkV1.Bookmark bookmark = new SeatBookmarkV1.Bookmark();
        if (playerInfo != null) {
            bookmark.setMediaUri(playerInfo.getMediaUri());
            bookmark.setParentMediaUri(playerInfo.getParentMediaUri());
            // The cast truncates toward zero: 12.9 becomes 12.
            bookmark.setElapsedTime((long) playerInfo.getMediaElapsedTime()); // typecast to long
            bookmark.setSubtitleCode(playerInfo.getSubtitle());
            bookmark.setSoundtrackCode(playerInfo.getSoundTrack());
        } else {
            throw new Exception("No items in remote media queue, unable to create bookmark");
        }
        return bookmark;
    }

    // sends play
    public Status sendPlayMediaItemCmd(SeatMediaRemoteControlListener listener) {
        // The playback commands below differ only in the MediaAction passed, all under methodname
        // "controlMedia", with no step field.
        String playMsg = buildMessage(MethodName.METHOD_NAME_CONTROL_MEDIA, MediaAction.ACTION_PLAY);
        return sendRequest(playMsg, listener);
    }

    // sends pause
    public Status sendPauseMediaItemCmd(SeatMediaRemoteControlListener listener) {
        String pauseMsg = buildMessage(MethodName.METHOD_NAME_CONTROL_MEDIA, MediaAction.ACTION_PAUSE);
        return sendRequest(pauseMsg, listener);
    }

    // sends stop
    public Status sendStopMediaItemCmd(SeatMediaRemoteControlListener listener) {
        String stopMsg = buildMessage(MethodName.METHOD_NAME_CONTROL_MEDIA, MediaAction.ACTION_STOP);
        return sendRequest(stopMsg, listener);
    }

    // sends playNextTrack
    public Status sendPlayNextTrackCmd(SeatMediaRemoteControlListener listener) {
        String playNextTrackMsg = buildMessage(MethodName.METHOD_NAME_CONTROL_MEDIA, MediaAction.ACTION_NEXT);
        return sendRequest(playNextTrackMsg, listener);
    }

    // sends playPreviousTrack
    public Status sendPlayPreviousTrackCmd(SeatMediaRemoteControlListener listener) {
        String playPreviousTrackMsg = buildMessage(MethodName.METHOD_NAME_CONTROL_MEDIA, MediaAction.ACTION_PREVIOUS);
        return sendRequest(playPreviousTrackMsg, listener);
    }

    // sends skipForward
    public Status sendSkipForwardCmd(SeatMediaRemoteControlListener listener) {
        String skipForwardMsg = buildMessage(MethodName.METHOD_NAME_CONTROL_MEDIA, MediaAction.ACTION_STEP_FORWARD);
        return sendRequest(skipForwardMsg, listener);
    }

    // sends skipBackward
    public Status sendSkipBackwardCmd(SeatMediaRemoteControlListener listener) {
        String skipBackwardMsg = buildMessage(MethodName.METHOD_NAME_CONTROL_MEDIA, MediaAction.ACTION_STEP_BACKWARD);
        return sendRequest(skipBackwardMsg, listener);
    }

    // sends volumeUp
    public Status sendVolumeUpCmd(SeatMediaRemoteControlListener listener) {
        // Volume up and down use methodname "volumeStep" with value "up" or "down" and no step
        // field. The step variants further down add one.
        String volUpMsg = buildMessage(MethodName.METHOD_NAME_CONTROL_VOLUMN, MediaAction.ACTION_VOLUMN_UP);
        return sendRequest(volUpMsg, listener);
    }

    // sends volumeDown
    public Status sendVolumeDownCmd(SeatMediaRemoteControlListener listener) {
        String volDownMsg = buildMessage(MethodName.METHOD_NAME_CONTROL_VOLUMN, MediaAction.ACTION_VOLUMN_DOWN);
        return sendRequest(volDownMsg, listener);
    }

    // sends volume
    public Status sendVolumeCmd(long step, SeatMediaRemoteControlListener listener) {
        Status mediaStatus = Status.STATUS_QUEUED;
        if (controller == null) {
            mediaStatus = Status.STATUS_INTERNAL_ERROR;
        }
        return mediaStatus;
    }

    // sends volumeStepUp 
    public Status sendVolumeStepUpCmd(long step, SeatMediaRemoteControlListener listener) {
        // Adds args.step, e.g. step 5 yields {value:"up", target:id, step:5} under methodname
        // "volumeStep".
        String volUpMsg = sendMessage(MethodName.METHOD_NAME_CONTROL_VOLUMN, MediaAction.ACTION_VOLUMN_UP, step);
        return sendRequest(volUpMsg, listener);
    }

    // sends volumeStepDown
    public Status sendVolumeStepDownCmd(long step, SeatMediaRemoteControlListener listener) {
        String volDownMsg = sendMessage(MethodName.METHOD_NAME_CONTROL_VOLUMN, MediaAction.ACTION_VOLUMN_DOWN, step);
        return sendRequest(volDownMsg, listener);
    }

    // sendSubtitle
    public Status sendSetSubtitleCmd(String subtitleCode, SeatMediaRemoteControlListener listener) {
        Log.v(TAG, "sendSetSubtitleCmd(): subtitleCode = " + subtitleCode);
        // Sends methodname "setSubtitle" with args.value set to the given code, which is only
        // logged, not checked.
        String setSubtitleMsg = sendMessage(MethodName.METHOD_NAME_CONTROL_SUBTITLE, subtitleCode);
        return sendRequest(setSubtitleMsg, listener);
    }
    
    // sendSoundTrack
    public Status setSoundTrack(String soundTrackCode, SeatMediaRemoteControlListener listener) {
        // Sends methodname "setSoundtrack" with args.value set to the given code.
        String setSoundTrackMsg = sendMessage(MethodName.METHOD_NAME_CONTROL_SOUNDTRACK, soundTrackCode);
        return sendRequest(setSoundTrackMsg, listener);
    }

    /**
     * sets setVolume.
     */
    public Status sendSetVolumeCmd(int volume, SeatMediaRemoteControlListener listener) {
        final int minValue = 0;
        final int maxValue = 100;
        Status seatRemoteControlStatus;
        // The range is inclusive 0 to 100. For example 101 returns STATUS_INVALID_PARAMS without
        // contacting the controller, while 100 is sent.
        if (volume < minValue || volume > maxValue) {
            seatRemoteControlStatus = Status.STATUS_INVALID_PARAMS;
        } else {
            String msg = null;
            JSONObject rcMessage = null;
            // The volume goes to RCMessageBuilder as a decimal string, e.g. 35 becomes "35",
            // together with the target id.
            String volumeValue = String.valueOf(volume);
            rcMessage = RCMessageBuilder.buildSetVolume(volumeValue, playerInfo.getRemoteControllerId());
            msg = rcMessage.toString();
            seatRemoteControlStatus = sendRequest(msg, listener);
        }
        return seatRemoteControlStatus;
    }

    /**
     * toString gives the methodname written into each request, e.g. METHOD_NAME_CONTROL_VOLUMN
     * gives "volumeStep".
     */
    private enum MethodName {
        METHOD_NAME_CONTROL_MEDIA("controlMedia"),
        METHOD_NAME_CONTROL_VOLUMN("volumeStep"),
        METHOD_NAME_CONTROL_SUBTITLE("setSubtitle"),
        METHOD_NAME_CONTROL_SOUNDTRACK("setSoundtrack");
        private String mMethodName;

        MethodName(String aMethodName) {
            this.mMethodName = aMethodName;
        }

        @Override
        public final String toString() {
            return mMethodName;
        }
    }

    /**
     * Seeks the video to a particular time.
     */
    public Status sendSeekToCmd(int timePos, SeatMediaRemoteControlListener listener) {
        JSONObject args = new JSONObject();
        try {
            // The position is sent as a string, e.g. 90 becomes "90". A JSONException here is
            // ignored and the request is still built.
            args.put("position", String.valueOf(timePos));
        } catch (JSONException e) {
            // do nothing.
        }
        // Unlike the other playback commands, this builds its message through RCMessageBuilder
        // with action "seekTo" and an explicit args object.
        JSONObject seekMsgBuilder = RCMessageBuilder.buildControlMedia("seekTo", args, playerInfo.getRemoteControllerId());
        String msg = seekMsgBuilder.toString();
        return sendRequest(msg, listener);
    }

}
