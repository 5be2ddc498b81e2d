/*
 * Sends push, pull, snapshot and status requests for seat transactions through SeatController, and
 * delivers every outcome to the listener's success method as a JSON object. Each public method
 * builds a message named after its operation from the caller's params and sends it with a callback
 * bound to the transaction id. It returns quietly only when the controller answers STATUS_QUEUED.
 * Otherwise it calls the listener at once with {"error":{"code":1506}}. Later failures are wrapped
 * by errorResponse in the same {"error":{"code":n}} shape, so callers must look for an "error"
 * object to tell outcomes apart.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.seatpairing.model.RCMessageBuilder;
import aero.panasonic.inflight.services.service.DataError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Seat Pairing Internal Use only.
 *
 */
final class TransactionCommands {

    private SeatController controller;

    public TransactionCommands(SeatPairingV1 SeatPairingV1){
        // May yield null; each method then skips sending and reports the not-paired error body.
        controller = SeatPairingV1.getSeatPairingController();
    }

    /**
     * For internal use only.
     */
    public final void pushTransactions(String transactionId,
                                       JSONObject params,
                                       SeatTransactionV1.onTransactionsPushListener pushListener){

        // Stays null when there is no controller, which leads to the not-paired branch.
        SeatMediaRemoteController.Status status = null;
        String message = RCMessageBuilder.buildRequest("pushTransactions",params).toString();

        if(controller != null){
            status = controller.sendRemoteControlMessageSync(message, new PushCallback(transactionId, pushListener));
        }

        // Any status other than STATUS_QUEUED, null included, produces an immediate error reply.
        if(status != null && status == SeatMediaRemoteController.Status.STATUS_QUEUED){
            return;
        }else{
            // The error is delivered through the success method as a JSON body, not through a
            // separate error callback.
            pushListener.onTransactionPushSuccess(transactionId, errorFor(Error.ERROR_NOT_PAIRED));
        }
    }

    /**
     * For internal use only.
     */
    public final void pullTransactions(String transactionId,
                                       JSONObject params,
                                       SeatTransactionV1.onTransactionsPullListener pullListener){
        SeatMediaRemoteController.Status status = null;
        String message = RCMessageBuilder.buildRequest("pullTransactions",params).toString();

        if(controller != null){
            // Pull, snapshot and status requests all share PullCallback, so their replies reach
            // onTransactionPullSuccess the same way.
            status = controller.sendRemoteControlMessageSync(message, new PullCallback(transactionId, pullListener));
        }

        if(status != null && status == SeatMediaRemoteController.Status.STATUS_QUEUED){
            return;
        }else{
            pullListener.onTransactionPullSuccess(transactionId,  errorFor(Error.ERROR_NOT_PAIRED));
        }
    }

    /**
     * For internal use only.
     */
    public final void pullSnapshot(String transactionId,
                                       JSONObject params,
                                       SeatTransactionV1.onTransactionsPullListener pullListener){
        SeatMediaRemoteController.Status status = null;
        String message = RCMessageBuilder.buildRequest("pullSnapshot",params).toString();

        if(controller != null){
            status = controller.sendRemoteControlMessageSync(message, new PullCallback(transactionId, pullListener));
        }

        if(status != null && status == SeatMediaRemoteController.Status.STATUS_QUEUED){
            return;
        }else{
            pullListener.onTransactionPullSuccess(transactionId,  errorFor(Error.ERROR_NOT_PAIRED));
        }
    }

    /**
     * For internal use only.
     */
    public final void getTransactionStatus(String transactionId,
                                       JSONObject params,
                                       SeatTransactionV1.onTransactionsPullListener pullListener){
        SeatMediaRemoteController.Status status = null;
        String message = RCMessageBuilder.buildRequest("getTransactionStatus",params).toString();

        if(controller != null){
            status = controller.sendRemoteControlMessageSync(message, new PullCallback(transactionId, pullListener));
        }

        if(status != null && status == SeatMediaRemoteController.Status.STATUS_QUEUED){
            return;
        }else{
            pullListener.onTransactionPullSuccess(transactionId,  errorFor(Error.ERROR_NOT_PAIRED));
        }
    }

    private final class PushCallback implements SeatController.SyncRemoteControlMessageListener {

        private SeatTransactionV1.onTransactionsPushListener listener;
        /**
         * Carries the transaction id back, so a reply can be matched to its request.
         */
        private final String name;

        protected PushCallback(String transactionId ,final SeatTransactionV1.onTransactionsPushListener callBack){
            listener = callBack;
            name = transactionId;
        }

        @Override
        public final void onSeatRemoteControlCommandSendError(DataError error){
            // The DataError is reduced to its numeric id before being wrapped.
            listener.onTransactionPushSuccess(name,  errorResponse(error.getErrorId()));
        }

        @Override
        public final void onSeatRemoteControlCommandDataError(int errorCode){
            listener.onTransactionPushSuccess(name, errorResponse(errorCode));
        }

        @Override
        public final void onSeatRemoteControlCommandSendSuccess(JSONObject response){
            // The seat's reply is passed through unchanged, with no check of its content.
            listener.onTransactionPushSuccess(name, response);
        }
    }

    private final class PullCallback implements SeatController.SyncRemoteControlMessageListener{
        private String name;
        private SeatTransactionV1.onTransactionsPullListener listener;

        protected PullCallback(String transactionId, final SeatTransactionV1.onTransactionsPullListener callback){
            listener = callback;
            name = transactionId;
        }

        @Override
        public final void onSeatRemoteControlCommandSendError(DataError error){
            listener.onTransactionPullSuccess(name,  errorResponse(error.getErrorId()));
        }

        @Override
        public final void onSeatRemoteControlCommandDataError(int errorCode){
            listener.onTransactionPullSuccess(name, errorResponse(errorCode));
        }

        @Override
        public final void onSeatRemoteControlCommandSendSuccess(JSONObject response){
            listener.onTransactionPullSuccess(name, response);
        }
    }

    /**
     * For example, errorResponse(1506) returns {"error":{"code":1506}}; if a put fails, the stack
     * trace is printed and the possibly empty object is still returned.
     */
    private static JSONObject errorResponse(int errorCode){
        JSONObject errResponse = new JSONObject();
        try{
            JSONObject errorJSON = new JSONObject();
            errorJSON.put("code", errorCode);
            errResponse.put("error", errorJSON);
        }catch(JSONException ex){
            ex.printStackTrace();
        }
        return errResponse;
    }

    private static JSONObject errorFor(Error error){
        // Only ERROR_NOT_PAIRED maps to a code, 1506; any other Error keeps 0 and yields
        // {"error":{"code":0}}.
        int errorId = 0;
        switch(error){
            case ERROR_NOT_PAIRED:
                errorId = 1506;
                break;
        }
        return errorResponse(errorId);
    }
}
