/*
 * Keeps a local copy of the seat's remote media queue and sends queue control commands through
 * SeatController. The constructor registers this handler with the controller and requests the
 * "remote_media_queue" property. The seat's answer arrives in onSetProperty, which rebuilds the
 * cached items and fields. onEventFromSeat then updates single fields and notifies the matching
 * listener; a "queue_items_changed" event or a change to PAIRED requests the whole property again.
 * Commands that change the items use sendRemoteControlMessageSync and report the seat's response
 * JSON. All other commands use sendRemoteControlMessage and report only success or error.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.seatpairing.SeatPairingV1.PairStatus;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.PlaybackState;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.RepeatModeType;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.SeatRemoteMediaQueueActiveStatusChangeListener;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.SeatRemoteMediaQueueChangeListener;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.SeatRemoteMediaQueueHasNextPrevChangeListener;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.SeatRemoteMediaQueueIndexChangeListener;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.SeatRemoteMediaQueueListener;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.SeatRemoteMediaQueuePlaybackEndedListener;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.SeatRemoteMediaQueuePlaybackStateChangeListener;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.SeatRemoteMediaQueueRepeatModeChangeListener;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.SeatRemoteMediaQueueShuffleModeChangeListener;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.SeatRemoteMediaQueueSoundtrackChangeListener;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.SeatRemoteMediaQueueSubtitleChangeListener;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1.SeatRemoteMediaQueueUpdateCommandListener;
import aero.panasonic.inflight.services.seatpairing.model.MediaQueueItem;
import aero.panasonic.inflight.services.seatpairing.model.MediaQueueRequestItem;
import aero.panasonic.inflight.services.seatpairing.model.RCMessageBuilder;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a local copy of the seat's remote media queue state and sends media queue commands to the
 * seat through the SeatController.
 */
class RemoteMediaQueueHandler implements SeatController.RemoteMediaQueueSeatControllListener {

  /**
   * Stays -1 until the first full snapshot arrives. After that it is whatever "last_updated" held,
   * or 0 when the snapshot has no such key.
   */
  private long lastUpdated = -1;
  private boolean active;
  /**
   * Position in queueItems that getCurrentQueueItem reads. It is replaced by a snapshot or by a
   * "queue_index_changed" event, which does not check it against the list size.
   */
  private int currentIndex = 0;
  private String defaultSubtitleCode;
  private String defaultSoundtrackCode;
  /**
   * Null until the first snapshot or repeat-mode event sets it; the same holds for playbackState.
   */
  private RepeatModeType repeatMode;
  private boolean shuffleMode;
  private PlaybackState playbackState;
  private boolean hasNext = false;
  private boolean hasPrevious = false;
  /**
   * Each listener kind holds at most one listener, and its setter replaces the previous one. A
   * null listener means that change is applied to the fields without any notification.
   */
  private SeatRemoteMediaQueueChangeListener changeListener;
  private SeatRemoteMediaQueueIndexChangeListener indexChangeListener;
  private SeatRemoteMediaQueuePlaybackStateChangeListener playbackStateChangeListener;
  private SeatRemoteMediaQueueSubtitleChangeListener subtitleChangeListener;
  private SeatRemoteMediaQueueActiveStatusChangeListener activeStatusChangeListener;
  private SeatRemoteMediaQueueSoundtrackChangeListener soundtrackChangeListener;
  private SeatRemoteMediaQueueShuffleModeChangeListener shuffleModeChangeListener;
  private SeatRemoteMediaQueueRepeatModeChangeListener repeatModeChangeListener;
  private SeatRemoteMediaQueuePlaybackEndedListener playbackEndedListener;
  private SeatRemoteMediaQueueHasNextPrevChangeListener hasNextPrevChangeListener;
  /**
   * Mutated in place by onSetProperty and the elapsed-time event, never reassigned.
   * requestAllItemsFromSeat hands out this same list, so holders of it see later updates.
   */
  private ArrayList<MediaQueueItem> queueItems = new ArrayList<>();
  private SeatController seatController;

  RemoteMediaQueueHandler(SeatPairingV1 seatPairing) {
    this.seatController = seatPairing.getSeatPairingController();

    // From here on this handler receives the controller's set-property messages, seat events and
    // pairing changes. The registration is done before the initial property request below is sent.
    seatController.setMediaQueueListener(this);

    // request the current queue state from the seat
    SeatRemoteMediaQueueListener listener = new LoggingCommandListener();
    // Only the send outcome is logged through LoggingCommandListener; the queue data itself comes
    // back later as a set-property message.
    this.sendQueueCommand(RCMessageBuilder.buildGetProperty("remote_media_queue", null).toString(),
        listener);
  }

  /**
   * The overload is chosen by the listener's compile-time type: update listeners come here and go
   * through the sync send with an UpdateCommandAdapter. Without a controller, ERROR_NOT_PAIRED is
   * reported at once on the caller's thread.
   */
  private void sendQueueCommand(String queueCommandJson,
      SeatRemoteMediaQueueUpdateCommandListener listener) {
    if (seatController != null) {
      seatController.sendRemoteControlMessageSync(queueCommandJson, new UpdateCommandAdapter(listener));
    } else {
      listener.onSeatRemoteMediaQueueCommandSendError(Error.ERROR_NOT_PAIRED);
    }
  }

  /**
   * Plain queue listeners come here and go through the async send with a CommandAdapter, which
   * reports success with no response data.
   */
  private void sendQueueCommand(String queueCommandJson,
      SeatRemoteMediaQueueListener listener) {
    if (seatController != null) {
      seatController.sendRemoteControlMessage(queueCommandJson, new CommandAdapter(listener));
    } else {
      listener.onSeatRemoteMediaQueueCommandSendError(Error.ERROR_NOT_PAIRED);
    }
  }

  /**
   * Returns the locally cached queue items, as last received from SEAT.
   */
  protected final ArrayList<MediaQueueItem> requestAllItemsFromSeat() {


    // Returns the live cache, not a copy, so a later snapshot can clear and refill it under the
    // caller.
    return queueItems;

  }

  /**
   * Loads the given items as the queue on SEAT.
   *
   * @return True if the command could be encoded and sent, false otherwise. The associated
   * response will be passed back in the listener.
   */
  protected final boolean loadMediaQueue(List<MediaQueueRequestItem> items, int startIndex,
      RepeatModeType repeatMode, boolean autoplay,
      SeatRemoteMediaQueueUpdateCommandListener listener) {
    // Example payload: {"items":[...],"start_index":2,"repeat_mode":<repeatMode>,"autoplay":true}.
    // The enum is put as an object, so it is written out as its toString().
    JSONObject jsonPart = new JSONObject();
    try {
      jsonPart.put("items", MediaQueueItem.toJsonArray(items));
      jsonPart.put("start_index", startIndex);
      jsonPart.put("repeat_mode", repeatMode);
      jsonPart.put("autoplay", autoplay);

      sendQueueCommand(RCMessageBuilder.buildQueueControl("loadQueue", jsonPart).toString(),
          listener);
      // A true result means only that the command was encoded and handed to sendQueueCommand;
      // whether the seat accepted it arrives through the listener.
      return true;
    } catch (JSONException e) {
      // Encoding failed, for example in MediaQueueItem.toJsonArray. The exception is logged, false
      // is returned and the listener is never called.
      Log.exception(e);
      return false;
    }
  }

  /**
   * Adds mediaQueue items to the queue at the given index.
   */
  protected final boolean addItems(List<MediaQueueRequestItem> items, int index,
      SeatRemoteMediaQueueUpdateCommandListener listener) {
    JSONObject jsonPart = new JSONObject();
    try {
      jsonPart.put("items", MediaQueueItem.toJsonArray(items));
      // The insertion index is passed as given, with no check against the cached queue size.
      jsonPart.put("index", index);

      sendQueueCommand(RCMessageBuilder.buildQueueControl("addItems", jsonPart).toString(),
          listener);
      return true;
    } catch (JSONException e) {
      Log.exception(e);
      return false;
    }
  }

  /**
   * Sends a launch command for the given list of items.
   *
   * @return false if any sort of error has happened with the encoding. True otherwise.
   */
  protected final boolean launchMedia(List<MediaQueueRequestItem> items,
      SeatRemoteMediaQueueUpdateCommandListener listener) {
    JSONObject jsonPart = new JSONObject();
    try {
      jsonPart.put("items", MediaQueueItem.toJsonArray(items));

      sendQueueCommand(RCMessageBuilder.buildQueueControl("launchItems", jsonPart).toString(),
          listener);
      return true;
    } catch (JSONException e) {
      Log.exception(e);
      return false;
    }
  }

  /**
   * Removes the items in the Media Queue with the corresponding ids given.
   */
  protected final boolean removeItems(List<String> queueIdentities,
      SeatRemoteMediaQueueUpdateCommandListener listener) {
    JSONObject jsonPart = new JSONObject();
    try {
      // Builds a string array, for example ["q1","q2"], that the seat matches against its queue
      // ids.
      jsonPart.put("ids", new JSONArray(queueIdentities));

      sendQueueCommand(RCMessageBuilder.buildQueueControl("removeItems", jsonPart).toString(),
          listener);
      return true;
    } catch (JSONException e) {
      Log.exception(e);
      return false;
    }
  }

  /**
   * Removes the item in the local Media Queue at the corresponding index.
   *
   * @param index index in the Media Queue to remove from
   *
   * @return the result of {@link #removeItems}
   */
  protected final boolean removeItemAtIndex(int index,
      SeatRemoteMediaQueueUpdateCommandListener listener) {
    List<String> idToRemove = new ArrayList<>(1);
    // Converts a local position into the seat's queue id, so the result depends on how fresh the
    // cache is. An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
    idToRemove.add(queueItems.get(index).queueId);

    return removeItems(idToRemove, listener);
  }

  /**
   * empties queue.
   *
   * @return always true; the result is reported through the listener
   */
  protected final boolean emptyQueue(SeatRemoteMediaQueueUpdateCommandListener listener) {

    // Sent without a payload; nothing here can fail to encode, so true is returned
    // unconditionally.
    sendQueueCommand(RCMessageBuilder.buildQueueControl("clearQueue", null).toString(), listener);
    return true;
  }

  /**
   * Sets the repeat mode on the Media Queue
   */
  protected final boolean setRepeatMode(RepeatModeType newRepeatMode,
      SeatRemoteMediaQueueListener listener) {
    try {
      JSONObject payload = new JSONObject();

      // The enum's toString() is lower-cased before sending. A null mode throws
      // NullPointerException here, which is not caught.
      payload.put("mode", newRepeatMode.toString().toLowerCase());
      sendQueueCommand(RCMessageBuilder.buildQueueControl("setRepeatMode", payload).toString(),
          listener);
      return true;
    } catch (JSONException e) {
      Log.exception(e);
      return false;
    }
  }

  /**
   * sets shuffleMode
   */
  protected final boolean setShuffleMode(boolean newShuffleMode,
      SeatRemoteMediaQueueListener listener) {

    try {
      JSONObject payload = new JSONObject();

      payload.put("mode", newShuffleMode);
      sendQueueCommand(RCMessageBuilder.buildQueueControl("setShuffleMode", payload).toString(),
          listener);
      return true;
    } catch (JSONException e) {
      Log.exception(e);
      return false;
    }
  }

  /**
   * Sets the default subtitle language code.
   */
  protected final boolean setDefaultSubtitle(String languageCode,
      SeatRemoteMediaQueueListener listener) {
    try {
      JSONObject payload = new JSONObject();

      // With a null code, org.json's put removes the key, so the command goes out with an empty
      // payload; the same holds for setDefaultSoundtrack.
      payload.put("code", languageCode);
      sendQueueCommand(
          RCMessageBuilder.buildQueueControl("setDefaultSubtitle", payload).toString(), listener);
      return true;
    } catch (JSONException e) {
      Log.exception(e);
      return false;
    }
  }

  /**
   * Sets the default Soundtrack language code.
   */
  protected final boolean setDefaultSoundtrack(String languageCode,
      SeatRemoteMediaQueueListener listener) {

    try {
      JSONObject payload = new JSONObject();
      payload.put("code", languageCode);

      sendQueueCommand(
          RCMessageBuilder.buildQueueControl("setDefaultSoundtrack", payload).toString(), listener);
      return true;
    } catch (JSONException e) {
      Log.exception(e);
      return false;
    }
  }

  /**
   * Sets the current media queue playback state to be playing to start (or resume) media playback
   *
   * @param contentType: The type of content being played; left out of the command when null.
   */
  protected final boolean playQueue(String contentType, SeatRemoteMediaQueueListener listener) {
    try {
      JSONObject json = new JSONObject();
      // When contentType is null, the command is sent with an empty object {} as its payload.
      if (contentType != null) {
        json.put("content_type", contentType);
      }
      sendQueueCommand(RCMessageBuilder.buildQueueControl("playQueue", json).toString(), listener);
      return true;
    } catch (JSONException e) {
      Log.exception(e);
      return false;
    }
  }

  /**
   * Sets the current media queue playback state to paused
   */
  protected final boolean pauseQueue(SeatRemoteMediaQueueListener listener) {

    sendQueueCommand(RCMessageBuilder.buildQueueControl("pauseQueue", null).toString(), listener);
    return true;
  }

  /**
   * Sets the current media queue playback state to stopped
   */
  protected final boolean stopQueue(SeatRemoteMediaQueueListener listener) {

    sendQueueCommand(RCMessageBuilder.buildQueueControl("stopQueue", null).toString(), listener);
    return true;
  }

  /**
   * Jumps to the queue item at the given index.
   *
   * @param index: The queue's index to play via SeatV1.
   */
  protected final boolean jumpToIndex(int index, SeatRemoteMediaQueueListener listener) {

    JSONObject indexToPlayJson = new JSONObject();
    try {
      // The seat is addressed by queue id, not index. For example, with 3 cached items, index 1
      // sends the id of item 1, while index 5 sends an empty payload and still returns true.
      if (queueItems != null) {
        if (index >= 0 && index < queueItems.size()) {
          indexToPlayJson.put("id", queueItems.get(index).queueId);
        }
      }
    } catch (JSONException e) {
      // A failed put is only logged; the command below is still sent.
      Log.exception(e);
    }
    sendQueueCommand(
        RCMessageBuilder.buildQueueControl("jumpToIndex", indexToPlayJson).toString(), listener);
    return true;
  }

  /**
   * Jump to the next item in the media queue.
   */
  protected final boolean jumpToNext(SeatRemoteMediaQueueListener listener) {
    // No payload: the seat decides which item comes next from its own queue state.
    sendQueueCommand(RCMessageBuilder.buildQueueControl("jumpToNext", null).toString(), listener);
    return true;
  }

  /**
   * Jump to the previous item in the media queue.
   */
  protected final boolean jumpToPrevious(SeatRemoteMediaQueueListener listener) {
    sendQueueCommand(RCMessageBuilder.buildQueueControl("jumpToPrevious", null).toString(),
        listener);
    return true;
  }

  /**
   * *******************************************************
   * SEAT Update functions - LISTENERS
   * *******************************************************
   */
  final void setSeatRemoteMediaQueueChangeListener(SeatRemoteMediaQueueChangeListener listener) {
    // Setters for the listeners; each call replaces the earlier listener of that kind.
    this.changeListener = listener;
  }

  final void setSeatRemoteMediaQueueIndexChangeListener(
      SeatRemoteMediaQueueIndexChangeListener listener) {
    this.indexChangeListener = listener;
  }

  final void setSeatRemoteMediaQueuePlaybackStateChangeListener(
      SeatRemoteMediaQueuePlaybackStateChangeListener listener) {
    this.playbackStateChangeListener = listener;
  }

  final void setRemoteMediaQueueSubtitleChangeListener(
      SeatRemoteMediaQueueSubtitleChangeListener listener) {
    this.subtitleChangeListener = listener;
  }

  final void setRemoteMediaQueueActiveStatusChangeListener(
      SeatRemoteMediaQueueActiveStatusChangeListener listener) {
    this.activeStatusChangeListener = listener;
  }

  final void setRemoteMediaQueueSoundtrackChangeListener(
      SeatRemoteMediaQueueSoundtrackChangeListener listener) {
    this.soundtrackChangeListener = listener;
  }

  final void setRemoteMediaQueueShuffleModeChangeListener(
      SeatRemoteMediaQueueShuffleModeChangeListener listener) {
    this.shuffleModeChangeListener = listener;
  }

  final void setRemoteMediaQueueRepeatModeChangeListener(
      SeatRemoteMediaQueueRepeatModeChangeListener listener) {
    this.repeatModeChangeListener = listener;
  }

  final void setSeatRemoteMediaQueuePlaybackEndedListener(
      SeatRemoteMediaQueuePlaybackEndedListener listener) {
    this.playbackEndedListener = listener;
  }

  public final void setRemoteMediaQueueHasNextPrevChangeListener(
      SeatRemoteMediaQueueHasNextPrevChangeListener listener) {
    this.hasNextPrevChangeListener = listener;
  }

  /**
   * *******************************************************
   * SEAT Update functions - VALUES
   * *******************************************************
   */

  final int getQueueItemCount() {
    // Counts the cached items, which may differ from the seat's queue until the next snapshot.
    return queueItems.size();
  }

  /**
   * Timestamp for last update to SEAT remote media queue
   */
  public final long getLastUpdated() {
    // Returns -1 when no snapshot has arrived yet.
    return lastUpdated;
  }

  /**
   * Whether Remote Control is active on SEAT.
   */
  public final boolean isActive() {
    return active;
  }

  public final int getCurrentIndex() {
    return currentIndex;
  }

  /**
   * codified language code on SEAT for the default soundtrack.
   */
  public final String getDefaultSoundtrackCode() {
    return defaultSoundtrackCode;
  }

  /**
   * Codified language code on SEAT for the default subtitle language.
   */
  public final String getDefaultSubtitleCode() {
    return defaultSubtitleCode;
  }

  /**
   * RepeatMode of the queue. See [RepeatModeType]
   */
  public final RepeatModeType getRepeatMode() {
    return repeatMode;
  }

  /**
   * Whether the queue is on shuffle mode.
   */
  public final boolean getShuffleMode() {
    return shuffleMode;
  }

  /**
   * [PlaybackState] of the queue.
   */
  public final PlaybackState getPlaybackState() {
    return playbackState;
  }

  public final MediaQueueItem getCurrentQueueItem() {
    // Returns null when the index is past the cached list. For example, an index event arriving
    // before any snapshot leaves currentIndex 0 with size 0.
    if (queueItems != null && currentIndex < queueItems.size()) {
      return queueItems.get(currentIndex);
    }
    return null;
  }

  public final boolean hasNext() {
    return hasNext;
  }

  public final boolean hasPrevious() {
    return hasPrevious;
  }

  /**
   * Replaces the local queue state with the remote media queue sent by the seat and notifies the
   * change listener.
   */
  @Override
  public void onSetProperty(JSONObject message) {
    // Only set-property messages carrying "remote_media_queue" are applied; all others are logged
    // and ignored.
    JSONObject remoteMediaQueue = message.optJSONObject("remote_media_queue");
    if (remoteMediaQueue != null) {
      Log.d("RemoteMediaQueue",
          "* Remote Media Queue received from seat: " + remoteMediaQueue.toString());
      JSONArray data = remoteMediaQueue.optJSONArray("data");
      // Without a "data" array the old items are kept. With one, the list is rebuilt, and an entry
      // that fails to parse is logged and skipped. For example, if 3 entries arrive and the second
      // is bad, the cache holds 2 and later positions shift down by one.
      if (data != null) {
        queueItems.clear();
        for (int i = 0; i < data.length(); i++) {
          try {
            queueItems.add(new MediaQueueItem(data.getJSONObject(i)));
          } catch (JSONException e) {
            Log.exception(e);
          }
        }
      }

      // The opt getters turn missing keys into defaults: 0 for numbers, false for booleans and ""
      // for strings, so the language codes become "" rather than null.
      lastUpdated = remoteMediaQueue.optLong("last_updated");
      active = remoteMediaQueue.optBoolean("active");
      currentIndex = remoteMediaQueue.optInt("current_index");
      defaultSubtitleCode = remoteMediaQueue.optString("default_subtitle_code");
      defaultSoundtrackCode = remoteMediaQueue.optString("default_soundtrack_code");

      // An absent mode or state is passed to fromString as the empty string.
      repeatMode = RepeatModeType.fromString(remoteMediaQueue.optString("repeat_mode", ""));
      playbackState = PlaybackState.fromString(remoteMediaQueue.optString("playback_state", ""));

      hasNext = remoteMediaQueue.optBoolean("has_next");
      hasPrevious = remoteMediaQueue.optBoolean("has_previous");

      // A single notification is fired after every field has been replaced, so the listener reads
      // a consistent state through the getters.
      if (changeListener != null) {
        changeListener.onSeatRemoteMediaQueueChanged();
      }
    } else {
      Log.e("RemoteMediaQueue", "UNHANDLED 'SET PROPERTY' MESAGE: " + message);
    }
  }

  @Override
  public void onEventFromSeat(JSONObject message) {
    Log.d("RemoteMediaQueue", "MEDIA QUEUE EVENT : " + message.toString());
    try {
      // A message without "value" throws JSONException, which is caught below, so the event
      // changes nothing.
      String value = message.getString("value");
      // Item changes carry no payload here; the whole queue is requested again and arrives through
      // onSetProperty.
      if (value.equals("queue_items_changed")) {
        SeatRemoteMediaQueueListener listener = new LoggingCommandListener();
        this.sendQueueCommand(
            RCMessageBuilder.buildGetProperty("remote_media_queue", null).toString(), listener);
      } else {
        // Every other event needs a "payload" object. A missing one, or a missing field inside it,
        // drops the whole event through the catch below.
        JSONObject payload = message.getJSONObject("payload");
        switch (value) {
          case "queue_index_changed":
            // Each case stores the new value before notifying, so a listener calling the getters
            // already sees it.
            currentIndex = payload.getInt("index");
            if (indexChangeListener != null) {
              indexChangeListener.onSeatRemoteMediaQueueIndexChanged(currentIndex);
            }
            break;
          case "queue_subtitle_changed":
            defaultSubtitleCode = payload.getString("code");
            if (subtitleChangeListener != null) {
              subtitleChangeListener.onSeatRemoteMediaQueueSubtitleChanged(defaultSubtitleCode);
            }
            break;
          case "queue_soundtrack_changed":
            defaultSoundtrackCode = payload.getString("code");
            if (soundtrackChangeListener != null) {
              soundtrackChangeListener.onSeatRemoteMediaQueueSoundtrackChanged(defaultSoundtrackCode);
            }
            break;
          case "queue_active_status_changed":
            active = payload.getBoolean("active");
            if (activeStatusChangeListener != null) {
              activeStatusChangeListener.onSeatRemoteMediaQueueActiveStatusChanged(active);
            }
            break;
          case "queue_playback_state_changed":
            playbackState = PlaybackState.fromString(payload.getString("state"));
            if (playbackStateChangeListener != null) {
              playbackStateChangeListener.onSeatRemoteMediaQueuePlaybackStateChanged(playbackState);
            }
            break;
          case "queue_shuffle_mode_changed":
            shuffleMode = payload.getBoolean("mode");
            if (shuffleModeChangeListener != null) {
              shuffleModeChangeListener.onSeatRemoteMediaQueueShuffleModeChanged(shuffleMode);
            }
            break;
          case "queue_repeat_mode_changed":
            repeatMode = RepeatModeType.fromString(payload.getString("mode"));
            if (repeatModeChangeListener != null) {
              repeatModeChangeListener.onSeatRemoteMediaQueueRepeatModeChanged(repeatMode);
            }
            break;
          case "queue_playback_ended":
            if (playbackEndedListener != null) {
              // Playback ended changes no cached state; only the finished item's id is passed on.
              playbackEndedListener.onSeatRemoteMediaQueuePlaybackEnded(payload.getString("item"));
            }
            break;
          case "queue_has_next_previous_changed":
            hasNext = payload.getBoolean("has_next");
            hasPrevious = payload.getBoolean("has_previous");
            if (hasNextPrevChangeListener != null) {
              hasNextPrevChangeListener.onSeatRemoteMediaQueueHasNextPrevChanged(hasNext,
                  hasPrevious);
            }
            break;
          case "queue_item_elapsed_time_changed":
            // The value is read as a double and cast, which truncates toward zero: 12.9 becomes
            // 12.
            long elapsedTime = (long) payload.getDouble("elapsed_time");
            String queueId = payload.getString("item");

            // The current item is tried first. Otherwise every cached item whose id matches gets
            // the elapsed time, and an unknown id updates nothing.
            if (getCurrentQueueItem() != null && (getCurrentQueueItem().queueId
                .equals(queueId) || queueId == null)) {
              getCurrentQueueItem().setElapsedTime(elapsedTime);
            } else {
              for (MediaQueueItem item : queueItems) {
                if (item.queueId.equals(queueId)) {
                  item.setElapsedTime(elapsedTime);
                }
              }
            }
            break;
          default:
            // Unknown event values are logged and leave all cached state untouched.
            Log.e("RemoteMediaQueue", "UNHANDLED MEDIA QUEUE EVENT ");
            break;
        }
      }
    } catch (JSONException e) {
      Log.exception(e);
    }
  }

  @Override
  public void onSeatPairingStatusChanged(PairStatus seatPairingStatus) {
    // Only PAIRED triggers a refresh of the full queue; other statuses leave the cached state as
    // it was.
    switch (seatPairingStatus) {
      case PAIRED:
        SeatRemoteMediaQueueListener listener = new LoggingCommandListener();
        this.sendQueueCommand(
            RCMessageBuilder.buildGetProperty("remote_media_queue", null).toString(), listener);
        break;
    }
  }

  /**
   * ***************************************************** Command Listeners *****************************************************
   */

  private final class CommandAdapter implements
      SeatController.AsyncRemoteControlMessageListener {

    /**
     * Translates async controller callbacks into queue-listener callbacks: transport errors go
     * through Error.fromDataError and numeric codes through Error.fromApitError.
     */
    private SeatRemoteMediaQueueListener listener;

    protected CommandAdapter(SeatRemoteMediaQueueListener wrapperListener) {
      this.listener = wrapperListener;
    }

    @Override
    public final void onSeatRemoteControlCommandSendError(DataError error) {
      listener.onSeatRemoteMediaQueueCommandSendError(Error.fromDataError(error));
    }

    @Override
    public final void onSeatRemoteControlCommandDataError(int errorCode) {
      listener.onSeatRemoteMediaQueueCommandSendError(Error.fromApitError(errorCode));
    }

    @Override
    public final void onSeatRemoteControlCommandSendSuccess() {
      listener.onSeatRemoteMediaQueueCommandSendSuccess();
    }
  }

  private final class UpdateCommandAdapter implements
      SeatController.SyncRemoteControlMessageListener {

    /**
     * Same translation as CommandAdapter, except that success carries the seat's response JSON
     * through to the update listener.
     */
    private SeatRemoteMediaQueueUpdateCommandListener listener;

    protected UpdateCommandAdapter(SeatRemoteMediaQueueUpdateCommandListener wrapperListener) {
      this.listener = wrapperListener;
    }

    @Override
    public final void onSeatRemoteControlCommandSendError(DataError error) {
      listener.onSeatRemoteMediaQueueCommandSendError(Error.fromDataError(error));
    }

    @Override
    public final void onSeatRemoteControlCommandDataError(int errorCode) {
      listener.onSeatRemoteMediaQueueCommandSendError(Error.fromApitError(errorCode));
    }

    @Override
    public final void onSeatRemoteControlCommandSendSuccess(
        JSONObject commandToSeatResponse) {
      listener.onSeatRemoteMediaQueueCommandSendSuccess(commandToSeatResponse);
    }
  }
}
