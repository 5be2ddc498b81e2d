/*
 * Sends bookmark retrieve and push commands to the paired seat through SeatController, and turns
 * the seat's JSON replies into calls on the SeatBookmarkV1 listeners. Each public method builds a
 * message with RCMessageBuilder. It hands that message to controller.sendRemoteControlMessageSync
 * together with an adapter. If the controller is null, it reports ERROR_NOT_PAIRED itself. The
 * adapters map transport errors, data error codes and reply bodies onto the listener's success or
 * error methods.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.seatpairing.model.RCMessageBuilder;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Seat Pairing Internal Use only.
 *
 */
class BookmarkCommands {

    /**
     * May be null; every send method tests it before sending and reports ERROR_NOT_PAIRED instead.
     */
    private SeatController controller;

    private static final String TAG = "BookmarkCommands";

    /** Constructor for BookmarkCommand class, used for internal implementations.
     * @param seatPairingV1 An instance of the SeatPairingV1 object.
     */
    public BookmarkCommands(SeatPairingV1 seatPairingV1){
        // Read once here; later sends test only this stored reference and do not ask SeatPairingV1
        // again.
        controller = seatPairingV1.getSeatPairingController();
    }

    /**
     *  Internal listener adapter class.
     *
     */
    private final class PushListenerAdapter implements SeatController.SyncRemoteControlMessageListener {

        private SeatBookmarkV1.OnBookmarksPushListener listener;

        protected PushListenerAdapter(SeatBookmarkV1.OnBookmarksPushListener pushListener)
        {
            listener = pushListener;
        }

        @Override
        public final void onSeatRemoteControlCommandSendError(DataError error)
        {
            // Transport failures carry a DataError, converted through Error.fromDataError.
            listener.onSeatBookmarkCommandSendError(Error.fromDataError(error));
        }

        @Override
        public final void onSeatRemoteControlCommandDataError(int errorCode)
        {
            // Data failures carry only an int code, converted through Error.fromApitError.
            listener.onSeatBookmarkCommandSendError(Error.fromApitError(errorCode));
        }

        @Override
        public final void onSeatRemoteControlCommandSendSuccess(JSONObject response){
            // Success needs a "data" object whose "code" is 200; optJSONObject yields null for a
            // missing or non-object field. For example, {"data":{"code":500}} fails here, has no
            // "error" object, and ends as ERROR_UNKNOWN.
            if(response.optJSONObject("data") != null && response.optJSONObject("data").optInt("code") == 200){
                listener.onSeatBookmarkCommandSendSuccess();
            }else if(response.optJSONObject("error") != null && response.optJSONObject("error").optInt("code") == 404){
                listener.onSeatBookmarkCommandSendError(Error.ERROR_BAD_RESPONSE);
            }else{
                listener.onSeatBookmarkCommandSendError(Error.ERROR_UNKNOWN);
            }
        }

    }

    /**
     * Internal listener adapter class.
     *
     */
    private final class RetrieveListenerAdapter implements SeatController.SyncRemoteControlMessageListener {

        private SeatBookmarkV1.OnBookmarksRetrieveListener listener;

        protected RetrieveListenerAdapter(SeatBookmarkV1.OnBookmarksRetrieveListener retrieveListener){
            listener = retrieveListener;
        }

        @Override
        public final void onSeatRemoteControlCommandSendError(DataError error){
            listener.onSeatBookmarkCommandSendError(Error.fromDataError(error));
        }

        @Override
        public final void onSeatRemoteControlCommandDataError(int errorCode){
            listener.onSeatBookmarkCommandSendError(Error.fromApitError(errorCode));
        }

        @Override
        public final void onSeatRemoteControlCommandSendSuccess(JSONObject response) {
            try{

                // Delivered whole after the loop, so the listener sees either the complete list or
                // an error, never part of a list.
                ArrayList<SeatBookmarkV1.Bookmark> bookmarks = new ArrayList<SeatBookmarkV1.Bookmark>();

                // An error is reported when the response lacks seat_bookmarks_list, or when the list
                // lacks "data".
                if(response.has("seat_bookmarks_list")){

                    JSONObject seatBookmarksData = null;
                    // The list may arrive as a JSON string or as an already-parsed object. Any
                    // other type leaves it null and ERROR_BAD_RESPONSE is reported.
                    if(response.get("seat_bookmarks_list") instanceof String){
                        // An unparseable string throws JSONException, which the catch below
                        // reports as ERROR_BAD_RESPONSE.
                        seatBookmarksData = new JSONObject(response.getString("seat_bookmarks_list"));
                    }else if(response.get("seat_bookmarks_list") instanceof JSONObject){
                        seatBookmarksData = response.getJSONObject("seat_bookmarks_list");
                    }

                    if(seatBookmarksData != null && seatBookmarksData.has("data")){

                        JSONArray bookmarksArray = null;

                        // "data" may be a JSON string or an array. Any other type leaves
                        // bookmarksArray null, and success is still reported with an empty list;
                        // for example {"seat_bookmarks_list":{"data":5}} yields
                        // onBookmarksRetrieveSuccess([]).
                        if(seatBookmarksData.get("data") instanceof String){
                            bookmarksArray = new JSONArray(seatBookmarksData.getString("data"));
                        }else if(seatBookmarksData.get("data") instanceof JSONArray){
                            bookmarksArray = seatBookmarksData.getJSONArray("data");
                        }
                        if(bookmarksArray != null){
                            for(int i = 0; i < bookmarksArray.length(); i++){
                                // getJSONObject throws JSONException for a non-object element,
                                // which drops the whole list and reports ERROR_BAD_RESPONSE.
                                bookmarks.add(new SeatBookmarkV1.Bookmark(bookmarksArray.getJSONObject(i)));
                            }
                        }

                        listener.onBookmarksRetrieveSuccess(bookmarks);

                    }else{
                        listener.onSeatBookmarkCommandSendError(Error.ERROR_BAD_RESPONSE);
                    }
                }else if(response.optJSONObject("error") != null && response.optJSONObject("error").optInt("code") == 404){
                    listener.onSeatBookmarkCommandSendError(Error.ERROR_BAD_RESPONSE);
                }else{
                    listener.onSeatBookmarkCommandSendError(Error.ERROR_UNKNOWN);
                }

            }catch (JSONException ex) {
                // Reached for malformed JSON strings or wrong element types in any step above.
                Log.e(TAG, ex.getMessage());
                listener.onSeatBookmarkCommandSendError(Error.ERROR_BAD_RESPONSE);
            }
        }

    }

    /**
     * Internal.
     * @param cmd command JSON object.
     * @param listener callback to return the response of the send operation.
     */
    public final void sendRetrieveBookmarksFromSeatCmd(JSONObject cmd, SeatBookmarkV1.OnBookmarksRetrieveListener listener){
        // Requests the "seat_bookmarks_list" property, the same key RetrieveListenerAdapter looks
        // for in the reply; cmd is passed to the builder as is.
        String message = RCMessageBuilder.buildGetProperty("seat_bookmarks_list", cmd).toString();
        if(controller != null){
            controller.sendRemoteControlMessageSync(message, new RetrieveListenerAdapter(listener));
        }else{
            // Reported at once on the caller's thread, and no message is sent.
            listener.onSeatBookmarkCommandSendError(Error.ERROR_NOT_PAIRED);
        }
    }

    /**
     * Internal.
     * @param bookmarks list of bookmark objects to be pushed to the seat.
     * @param extras optional extra data sent along with the bookmarks, may be null.
     * @param listener callback to return the response of the send operation.
     */
    public final void pushBookmarks(List<SeatBookmarkV1.Bookmark> bookmarks, JSONObject extras, SeatBookmarkV1.OnBookmarksPushListener listener){

        // The built request has the shape
        // {"operation":"pushBookmarks","operation_args":{"bookmarks":[...],"extras":{...}}}, which
        // buildRequest then wraps under "bookmarksControl".
        JSONObject request = new JSONObject();


        try {
            JSONObject operationArgs = new JSONObject();
            JSONArray bookmarkArray = new JSONArray();
            // Each bookmark is written in list order through toJson, and an empty list sends an
            // empty array; a null list throws NullPointerException from the for-each.
            for (SeatBookmarkV1.Bookmark bookmark : bookmarks) {
                bookmarkArray.put(bookmark.toJson());
            }
            operationArgs.put("bookmarks", bookmarkArray);
            // A null extras leaves the key out entirely rather than sending a JSON null.
            if(extras != null){
                operationArgs.put("extras", extras);
            }
            request.put("operation", "pushBookmarks");
            request.put("operation_args", operationArgs);
            String message = RCMessageBuilder.buildRequest("bookmarksControl", request).toString();

            if (controller != null) {
                controller.sendRemoteControlMessageSync(message, new PushListenerAdapter(listener));
            } else {
                listener.onSeatBookmarkCommandSendError(Error.ERROR_NOT_PAIRED);
            }

        }catch(JSONException ex){
            // When building the JSON fails, the exception is only logged, nothing is sent, and the
            // listener gets no callback.
            Log.e("Error", ex.toString());
        }

    }
}
