/*
 * Sends transaction requests for a paired seat: pull, push, status query and snapshot pull. Each
 * method passes its path, JSON payload and listener straight to one TransactionCommands built from
 * the given SeatPairingV1 and returns nothing, so results arrive only through the listener.
 */
package aero.panasonic.inflight.services.seatpairing;

import org.json.JSONObject;

public class SeatTransactionV1 {
    private TransactionCommands seatRequest;

    public SeatTransactionV1(SeatPairingV1 seatpairing) {
        seatRequest = new TransactionCommands(seatpairing);
    }

    public void sendPullTransactions(String path, JSONObject payload, onTransactionsPullListener listener) {
        seatRequest.pullTransactions(path, payload, listener);
    }

    public void sendPushTransactions(String path, JSONObject payload, onTransactionsPushListener listener) {
        seatRequest.pushTransactions(path, payload, listener);
    }

    /**
     * Status and snapshot requests reuse the pull listener, so their replies come through
     * onTransactionPullSuccess.
     */
    public void sendGetTransactionStatus(String path, JSONObject payload, onTransactionsPullListener listener) {
        seatRequest.getTransactionStatus(path, payload, listener);
    }

    public void sendPullSnapshot(String path, JSONObject payload, onTransactionsPullListener listener) {
        seatRequest.pullSnapshot(path, payload, listener);
    }

    /**
     * Listeners
     */

    public interface onTransactionsPushListener extends SeatPairingV1.SeatParingListener {
        void onTransactionPushSuccess(String path, JSONObject successPayload);
    }

    /**
     * Unlike the push listener, this one does not extend SeatParingListener.
     */
    public interface onTransactionsPullListener {
        void onTransactionPullSuccess(String path, JSONObject payload);
    }
}
