/*
 * Logs the outcome of a queue property request under the "RemoteMediaQueue" tag: a debug line on
 * success, an error line on failure. The error detail is dropped.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.utils.Log;

final class LoggingCommandListener implements SeatRemoteMediaQueueV1.SeatRemoteMediaQueueListener {

  @Override
  public final void onSeatRemoteMediaQueueCommandSendSuccess() {
    Log.d("RemoteMediaQueue", "getMediaQueue request sent succesfully");
  }

  @Override
  public final void onSeatRemoteMediaQueueCommandSendError(Error error) {
    Log.e("RemoteMediaQueue", "getMediaQueue request failed.");
  }
}
