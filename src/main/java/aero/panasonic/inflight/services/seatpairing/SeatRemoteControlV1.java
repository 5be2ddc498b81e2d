package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Public facade that forwards every call to one SeatRemoteControlBridge created with this
 * object. Neither constructor configures it, and the Context argument is unused.
 */
public class SeatRemoteControlV1
{
    private final String TAG = SeatRemoteControlV1.class.getSimpleName();

    private SeatRemoteControlBridge remoteControl = new SeatRemoteControlBridge();

    public SeatRemoteControlV1()
    {
    }

    public SeatRemoteControlV1(final Context context)
    {
    }

    /**
     * Enum that enumerates the type of media to be launched.
     *
     * */
    public enum MediaType
    {
        DEFAULT,               ///< default type  for no matched media type
        VIDEO,                 ///< for video
        VIDEOAGGREGATE,        ///< for video aggregate
        AUDIO,                 ///< for audio
        AUDIOAGGREGATE;        ///< for audio aggregate

        /**
         * Gets the  media type id.
         *
         * @return An enum id
         */
        public final int getMediaTypeId() {
            // The id is the ordinal, so inserting a constant shifts every later id.
            return ordinal();
        }


        /**
         * mediaType from enum Id
         *
         * @return media type
         */
        public static MediaType getMediaTypeById(int id)
        {
            // Accepts only ordinals, 0 for DEFAULT up to 4 for AUDIOAGGREGATE. Any other id throws
            // ArrayIndexOutOfBoundsException.
            return MediaType.values()[id];
        }
    }

    /**
     * Enum that enumerates the error as a result of the key event being dropped.
     *
     * This error will be generated in the event that an attempt is made to send a press of a key event
     * and that key event has been dropped due to the remote control not yet having released the previous key event.
     * */
    public enum KeyEventError
    {
        /**
         * getErrorId returns the ordinal, which is 0 here, and getKeyEventErrorById expects that
         * same ordinal.
         */
        ERROR_KEY_EVENT_DROPPED(1400); ///< Input key buffer reached limit.

        private int value;
        KeyEventError(final int number)
        {
            value = number;
        }

        /**
         * Gets the error number as an integer value.
         *
         * @return number of the enum value
         */
        public final int getErrorId() {
            return ordinal();
        }


        /**
         * Gets the error message as a string value.
         *
         * @param error error to describe
         * @return error message of the value
         */
        public static String getErrorMessage(KeyEventError error)
        {
            // A null error throws NullPointerException at this switch.
            switch (error)
            {
                case ERROR_KEY_EVENT_DROPPED:
                    return "Input key buffer reached limit";
                default:
                    return "Error code not found.";
            }
        }

        /**
         * Gets the KeyEventError from enum Id.
         *
         * @return KeyEvent Error
         */
        public static KeyEventError getKeyEventErrorById(int id) {
            return KeyEventError.values()[id];
        }
    }


    /**
     * String values for the contentType argument of launchMedia.
     */
    public static final class LaunchMediaContentType
    {
        public static final String Album = "album";
        public static final String AlbumAudioBook = "album_audio_book";
        public static final String Bundle = "bundle";
        public static final String Ebook = "ebook";
        public static final String Movie = "movie";
        public static final String TVChannel = "tvchannel";
        public static final String TVSeries = "tvseries";
        public static final String TVSeason = "tvseason";
        public static final String TVEpisode = "tvepisode";
        public static final String Track = "track";
        public static final String TrackAudioBookChapter = "track_audio_book_chapter";
        public static final String Trailer = "trailer";
    }

    /**
     * Enum that enumerates error types associated with the SeatMediaRemote service
     *
     */
    public enum Error {

        /**
         * Ids from getErrorId are ordinals: ERROR_UNKNOWN is 0 and ERROR_PA_IN_PROGRESS is 7.
         * Appending new constants at the end keeps existing ids stable.
         */
        ERROR_UNKNOWN(1500), ///< The request has failed due to an unknown error.
        ERROR_BAD_REQUEST(1501), ///< The request has failed due to missing or invalid parameters.
        ERROR_INTERNAL(1502), ///< The request has failed due to an inernal error.
        ERROR_TIMEOUT(1503), ///< The request has failed due to a delayed response from the seatback monitor.
        ERROR_BAD_RESPONSE(1504), ///< The request has failed due to an unexpected response from the server.
        ERROR_SERVICE_NOT_FOUND(1505), ///< The request has failed due to pairing service not found.
        ERROR_NOT_PAIRED(1506), ///< The request has failed due to the device not being paired.
        ERROR_PA_IN_PROGRESS(1507); ///< The request has failed due to a passenger announcement being in progress on the seatback monitor. 

        private int value;
        Error(final int number) {
            value = number;
        }

        /**
         * Gets the error number as an integer value.
         *
         * @return number of the enum value
         */
        public final int getErrorId() {
            return ordinal();
        }
        /**
         * Gets the error message as a string value.
         *
         * @param error error to describe
         * @return error message of the value
         */
        public static String getErrorMessage(Error error) {
            // A null error throws NullPointerException at this switch.
            switch (error) {
                case ERROR_UNKNOWN:
                    return "The request has failed due to an unknown error.";
                case ERROR_BAD_REQUEST:
                    return "The request has failed due to missing or invalid parameters.";
                case ERROR_INTERNAL:
                    return "The request has failed due to an inernal error.";
                case ERROR_TIMEOUT:
                    return "The request has failed due to a delayed response from the seatback monitor.";
                case ERROR_BAD_RESPONSE:
                    return "The request has failed due to an unexpected response from the server.";
                case ERROR_SERVICE_NOT_FOUND:
                    return "The request has failed due to pairing service not found";
                case ERROR_NOT_PAIRED:
                    return "The request has failed due to the device not being paired.";
                case ERROR_PA_IN_PROGRESS:
                    return "The request has failed due to a passenger announcement being in progress on the seatback monitor. ";
                default:
                    return "Error code not found.";
            }
        }
        /**
         * Gets the SeatMediaRemoteControlError from enum Id.
         *
         * @return Error
         */
        public static Error getSeatMediaRemoteControlErrorById(int id) {
            // Accepts 0 to 7; other values throw ArrayIndexOutOfBoundsException.
            return Error.values()[id];
        }
    }

    /**
     * Enum that enumerates HandsetKey from the remote control initializing name as keycode.
     *
     * These keys are supported by the seatback monitor.
     **/
    public enum HandsetKey
    {
        /**
         * Unlike the error enums, getValue returns the constructor number, not the ordinal. HOME
         * gives 30, while its ordinal is 11.
         */
        UP(0),

        DOWN(1),

        LEFT(2),

        RIGHT(3),

        SELECT(4),

        BACKLIGHT(11),             //< Toggle Backlight

        VOLUME_UP(21),             //< Increase Volume

        VOLUME_DOWN(22),           //< Decrease Volume

        READING_LIGHT(23),         //< Toggle Reading Light

        BRIGHTNESS_UP(26),         //< Increase Brightness

        BRIGHTNESS_DOWN(27),       //< Decrease Brightness

        HOME(30),                  //< Press Home

        BACK(31),                  //< Press Back

        ENTER(32);                 //< Press Enter

        private int value;

        HandsetKey(final int number) {
            value = number;
        }

        /**
         * Gets HandsetKey as an integer value.
         *
         * @return number of the enum value
         */
        public final int getValue()
        {
            return value;
        }
    }

    /**
     *  Implemented by developers in order for them to be notified of key event errors.
     */
    public interface SeatKeyEventErrorListener
    {
        void onKeyEventError(KeyEventError error);
    }

    /**
        Implemented by developers in order for them to be notified of responses from SeatbackMonitor
     */
    public interface SeatRemoteControlListener extends SeatPairingV1.SeatParingListener
    {
        void onSeatRemoteControlCommandSendSuccess();

        void onSeatRemoteControlCommandSendError(Error errorId);
    }

    /**
     * For enabling developers to get information about the new
     * MediaRemoteController that has been registered
     */
    public interface SeatRemoteControllerInfoChangedListener
    {
        void onSeatMediaRemoteControllerInfoChanged(SeatMediaRemoteController remoteController,
                                                       int key,
                                                       int value);
    }

    /**
     * Set the seat pairing session object; a null object is rejected and logged.
     *
     * @param seatPairingSessionObject Seat pairing session object that will be used for communication.
     */
    public void setSeatPairingSessionObject(SeatPairingV1 seatPairingSessionObject) {

        // A null object is only logged, and the adapter is not touched.
        if (seatPairingSessionObject != null) {
            remoteControl.setSeatPairingSessionObject(seatPairingSessionObject);
        } else {
            Log.e(TAG, "SeatPairingV1 object is not set or null.");
        }
    }


    /**
     * Sets a listener for the driver to be notified of key event errors.
     *
     * @param listener Listener to get notified in case of key event error.
     */
    public void setKeyEventErrorListener(SeatKeyEventErrorListener listener) {

        remoteControl.setKeyEventErrorListener(listener);
    }

    /**
     * Call to fire a key press (and release) on the seat and return a response if the command
     * has been sent.
     *
     * @param handsetKey    Enumeration of supported handset keys
     * @param repeat        Number of times the keycode will be repeated
     *                         (used to increase or decrease brightness and volume)
     * @param listener      A callback to receive the result
     * @return a value that indicates if the key event has been dropped due to the remote control not yet having
     * released the previous key event.
     */
    public SeatMediaRemoteController.Status sendHandsetKey(@NonNull HandsetKey handsetKey,
                                           int repeat,
                                           SeatRemoteControlListener listener) {

        // repeat is passed through unchanged; nothing here checks its range.
        return remoteControl.sendHandsetKey(handsetKey, repeat, listener);
    }

    /**
     * Call to fire a key press (and release) on the seat and return a response if the command
     * has been sent.
     *
     * @param handsetKey    Enumeration of supported handset keys
     * @param listener      A callback to receive the result
     * @return a value that indicates if the key event has been dropped due to the remote control not yet having
     * released the previous key event.
     */
    public SeatMediaRemoteController.Status sendHandsetKey(@NonNull HandsetKey handsetKey,
                                           SeatRemoteControlListener listener) {

        // Same as the overload with a repeat count of 1.
        return remoteControl.sendHandsetKey(handsetKey,1, listener);
    }

    /**
     * Set a listener to detect when preferences changes.
     *
     * @param listener Listener to be notified of remote controller info changes
     */
    public void setSeatRemoteControllerInfoChangedListener(SeatRemoteControllerInfoChangedListener listener) {

        remoteControl.setSeatRemoteControllerInfoChangedListener(listener);
    }

    /**
     *  Set the brightness of the seat monitor.
     *
     * @param brightness brightness value
     */
    public void setScreenBrightness (long brightness) {

        remoteControl.setScreenBrightness(brightness);
    }

    /**
     * Get SeatMediaRemoteController objects for the service.
     *
     * @return A list of SeatMediaRemoteControllers that are currently registered with the service
     */
    public ArrayList<SeatMediaRemoteController> getSeatMediaRemoteControllers() {

        return remoteControl.getSeatMediaRemoteControllers();
    }

    /**
     * Used to instruct the seatback monitor to launch a specified media item. This API should only be used
     * when the end user selects a content item from the mobile application.
     *
     * @param contentType   String value containing the content type of the media item that is to be launched.
                            See LaunchMediaContentType for strings to be used when launching particular content types
     *
     * @param contentId     String value containing the content id of the media item that is to be launched.
     *
     * @param source        String value containing the source of the Media item that is to be launched.
     *
     * @param attribute     The attribute object for launching media.
     * @param listener      Listner object for launching media.
     *
     * */
    public SeatMediaRemoteController.Status launchMedia(String contentType,
                                                   String contentId,
                                                   String source,
                                                   SeatMediaRemoteControlAttribute attribute,
                                                   SeatRemoteControlListener listener) {

        return remoteControl.launchMedia(contentType, contentId, source, attribute, listener);
    }

    /**
     * Used to load user seat preferences such as the personalized display message.
     *
     * @param seatPreferences Object containing the id of the seat that was selected by the end user.
     *
     * @param  listener Object for the drivers to be notified of responses.
     *
     * @return returns a seat Media remote controller status object.
     */
    public SeatMediaRemoteController.Status loadSeatPreferences(SeatRemoteControlSeatPreferences seatPreferences,
                                                                SeatRemoteControlListener listener) {

        return remoteControl.loadSeatPreferences(seatPreferences, listener);
    }

    /**
     * Called to specify a listener that will receive a callback when the
     * SeatMediaRemoteControllers change.
     *
     * @param listener  Listener object for getting the callback
     */
    public void setSeatMediaRemoteControllerChangedListener(SeatMediaRemoteControllerChangedListener listener)
    {
        remoteControl.setSeatMediaRemoteControllerChangedListener(listener);
    }

    /**
     * Interface definition for a callback to be invoked when the SeatMediaRemoteControllers change.
     */
    public interface SeatMediaRemoteControllerChangedListener
    {
        void onSeatMediaRemoteControllerChanged(ArrayList<SeatMediaRemoteController> list);
    }
}
