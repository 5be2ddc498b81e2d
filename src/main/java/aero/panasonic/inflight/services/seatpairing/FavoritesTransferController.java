/*
 * Sends favorites requests (add, load, remove, clear, fetch all) to the seat as remote-control
 * messages built by RCMessageBuilder, through the seat controller taken from the SeatPairingV1 at
 * construction. Each send wraps the caller's listener in a ResponseListener, which forwards the
 * send error, data error or success response for that one request. In the other direction, the
 * class registers itself with the controller as the favorites listener. Seat events then arrive at
 * onEventFromSeat and are dispatched by their "value" string to the request listener set through
 * setFavoritesTransferRequestFromSeatListener.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.seatpairing.model.RCMessageBuilder;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavoritesTransferController implements SeatController.FavoritesTransferSeatControllListener
{
    /**
     * Assigned once, in the constructor, and never reassigned, so every request goes through the
     * same controller.
     */
    private SeatController seatController;

    /**
     * Stays null until the setter is called; seat events that arrive before then are logged and
     * dropped.
     */
    private FavoritesTransferV1.FavoritesTransferRequestFromSeatListener requestListener;

    public FavoritesTransferController(SeatPairingV1 seatPairing)
    {
        this.seatController = seatPairing.getSeatPairingController();

        // Registration happens in the constructor, so seat events can reach onEventFromSeat before
        // a request listener is set.
        seatController.setFavoritesListener(this);
    }

    private void sendCommand(final String message,
                             final FavoritesTransferV1.FavoritesTransferListener favoritesTransferListener)
    {
        // With no controller, the error is reported at once and nothing is sent; otherwise the
        // outcome arrives later through the ResponseListener.
        if (null != seatController)
        {
            seatController.sendRemoteControlMessageSync(message,
                    new ResponseListener(favoritesTransferListener));
        }
        else
        {
            favoritesTransferListener.onFavoritesTransferError(Error.ERROR_NOT_PAIRED);
        }
    }



    @Override
    public void onEventFromSeat(JSONObject jsonObject)
    {
        Log.v("SeatPairing", "FAVORITES LIST EVENT: " + jsonObject.toString());
        try
        {
            // A missing "value" throws JSONException, which is only logged, so the event is not
            // forwarded.
            String seatEventType = jsonObject.getString("value");

            if (requestListener != null)
            {
                // Values other than the three cases below are ignored. A missing "payload",
                // "items" or "extras" also throws, and the catch below only logs it.
                switch (seatEventType)
                {
                    case "favorites_add_items":

                        JSONArray addItems = jsonObject.getJSONObject("payload").getJSONArray("items");
                        requestListener.onFavoritesTransferRequestAddItemReceived(addItems);
                        break;

                    case "favorites_remove_items":

                        JSONArray removeItems = jsonObject.getJSONObject("payload").getJSONArray("items");
                        requestListener.onFavoritesTransferRequestRemoveItemReceived(removeItems);
                        break;

                    case "favorites_request_items":

                        // Unlike add and remove, a fetch-all request forwards the payload's
                        // "extras" object, not an items array.
                        JSONObject extras = jsonObject.getJSONObject("payload").getJSONObject("extras");
                        requestListener.onFavoritesTransferRequestFetchAllReceived(extras);
                        break;
                }
            }
        }
        catch (JSONException ex)
        {
            Log.e("SeatPairing", ex.getMessage());
        }
    }

    @Override
    public void onConnectionReset()
    {
        // Only logs; a connection reset leaves the request listener and the controller untouched.
        Log.v("SeatPairing", "FAVORITES onConnectionReset() ");

    }

    @Override
    public void onSeatPairingStatusChanged(SeatPairingV1.PairStatus status)
    {
    }

    /**
     * Set the {@link FavoritesTransferV1.FavoritesTransferRequestFromSeatListener}
     *
     * @param listener listen to the event from seat
     */
    final void setFavoritesTransferRequestFromSeatListener(
            final FavoritesTransferV1.FavoritesTransferRequestFromSeatListener listener)
    {
        // Replaces any previous listener; passing null stops seat events from being forwarded.
        requestListener = listener;
    }
    /**
     * Request to add items to the aircraft seat device.
     *
     * @param items            ids to add.
     * @param extras              additional data to the request.
     * @param favoritesTransferListener callback
     */
    public final void requestAddItemsToSeat(final JSONArray items,
                                            @Nullable final JSONObject extras,
                                            final FavoritesTransferV1.FavoritesTransferListener favoritesTransferListener)
    {


        // The body is {"items": items, "extras": extras}, and the "extras" key is left out when
        // extras is null. If put fails, the error is logged and whatever was already added is
        // still sent.
        JSONObject msg = new JSONObject();
        try
        {
            msg.put("items", items);
            if (extras != null)
            {
                msg.put("extras", extras);
            }

        }
        catch (JSONException ex)
        {
            Log.exception(ex);
        }

        // The action name selects the operation on the seat; load and remove build the same body
        // with a different name.
        String message = RCMessageBuilder.buildFavoritesControl("addItems", msg).toString();

        sendCommand(message, favoritesTransferListener);
    }


    /**
     * Request to load items to the aircraft seat device.
     *
     * @param items            ids to load.
     * @param extras              additional data to the request.
     * @param favoritesTransferListener callback
     */
    public final void requestLoadItemsToSeat(final JSONArray items,
                                             @Nullable final JSONObject extras,
                                             final FavoritesTransferV1.FavoritesTransferListener favoritesTransferListener)
    {


        JSONObject msg = new JSONObject();
        try
        {
            msg.put("items", items);
            if (extras != null)
            {
                msg.put("extras", extras);
            }

        }
        catch (JSONException ex)
        {
            Log.exception(ex);
        }

        // Same body shape as addItems; only the action name differs.
        String message = RCMessageBuilder.buildFavoritesControl("loadItems", msg).toString();

        sendCommand(message, favoritesTransferListener);
    }

    /**
     * Request all items from the aircraft seat device.
     *
     * @param extras              additional data to the request.
     * @param favoritesTransferListener callback
     */
    public final void requestAllItemsFromSeat(@Nullable final JSONObject extras,
                                              final FavoritesTransferV1.FavoritesTransferListener favoritesTransferListener)
    {

        // Fetching uses a get-property request for "seat_favorites_list" rather than a favorites
        // control, and passes extras as is, even when null. The list comes back as the success
        // response.
        final String message = RCMessageBuilder.buildGetProperty("seat_favorites_list", extras).toString();

        sendCommand(message, favoritesTransferListener);
    }


    /**
     * Request to remove items from the aircraft seat device.
     *
     * @param items            ids to remove.
     * @param extras              additional data to the request.
     * @param favoritesTransferListener callback
     */
    public final void requestRemoveItemsFromSeat(final JSONArray items,
                                                 @Nullable final JSONObject extras,
                                                 final FavoritesTransferV1.FavoritesTransferListener favoritesTransferListener)
    {

        JSONObject msg = new JSONObject();
        try
        {
            // Same body as add and load; the catch block below logs the failure twice, once with
            // the stack trace and once with the message.
            msg.put("items", items);
            if (extras != null)
            {
                msg.put("extras", extras);
            }

        }
        catch (JSONException ex)
        {
            Log.exception(ex);
            Log.e("SeatPairing", ex.getMessage());
        }

        String message = RCMessageBuilder.buildFavoritesControl("removeItems", msg).toString();

        sendCommand(message, favoritesTransferListener);
    }


    /**
     * Request to clear favorites items list from the aircraft seat device.
     *
     * @param extras              additional data to the request.
     * @param favoritesTransferListener callback
     */
    public final void requestClearItemsFromSeat(@Nullable final JSONObject extras,
                                                final FavoritesTransferV1.FavoritesTransferListener favoritesTransferListener)
    {

        // Stays null when extras is null, so buildFavoritesControl is then called with a null
        // body.
        JSONObject msgBody = null;

        if (extras != null)
        {
            try
            {
                msgBody = new JSONObject();
                msgBody.put("extras", extras);

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }


        String message =  RCMessageBuilder.buildFavoritesControl("clearItems", msgBody).toString();

        sendCommand(message, favoritesTransferListener);
    }

    /**
     * Receives the responses to a sent command and forwards them to the favorites transfer listener.
     */
    private final class ResponseListener implements SeatController.SyncRemoteControlMessageListener
    {
        /**
         * The request listener
         */
        private FavoritesTransferV1.FavoritesTransferListener listener;

        /**
         * Constructor
         *
         * @param requestListener request listener
         */
        protected ResponseListener(
                final FavoritesTransferV1.FavoritesTransferListener requestListener)
        {
            // Each request gets its own ResponseListener, so a response reaches only the listener
            // of the request that caused it.
            super();

            listener = requestListener;
        }

        @Override
        public final void onSeatRemoteControlCommandSendError(DataError error)
        {
            // A null caller listener turns all three callbacks into no-ops.
            if (listener != null)
            {
                // Send failures arrive as a DataError and are mapped to the favorites Error type.
                listener.onFavoritesTransferError(Error.fromDataError(error));
            }
        }

        @Override
        public final void onSeatRemoteControlCommandDataError(int code)
        {
            if (listener != null)
            {
                // Errors reported by the seat arrive as a numeric code and are mapped through
                // fromApitError.
                listener.onFavoritesTransferError(Error.fromApitError(code));
            }
        }

        @Override
        public final void onSeatRemoteControlCommandSendSuccess(JSONObject response)
        {
            if (listener != null)
            {
                // The seat's response is passed on unchanged.
                listener.onFavoritesTransferSuccess(response);
            }
        }
    }


}
