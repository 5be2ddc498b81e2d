/*
 * Turns lists of system events, received through a remote callback, into pause and restore steps
 * on the player it was built with. Each blocking condition keeps its own flag on that player:
 * MediaPlayerV1Events_2 for PA, toJsonString for decompression and setAutohideView for loss of the
 * local network. An ON or loss event sets its flag and pauses playback. A clear event first checks
 * its own flag and some of the other flags before it calls setPitch and resumes. The PA and
 * network restores also check every other flag. The decompression restore checks only the PA flag.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.ifeservice.FlightDataDecompressionEventDetail;
import aero.panasonic.inflight.services.ifeservice.FlightDataPAEventDetail;
import aero.panasonic.inflight.services.ifeservice.NetworkConnectivityEventDetail;
import aero.panasonic.inflight.services.ifeservice.aidl.EventDetail;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.utils.Log;

import android.os.RemoteException;

import java.util.List;

/**
 * Handles system events for PA, decompression and loss of local network. Each condition sets its
 * own flag and pauses playback. Its matching clear event restores playback only when no other flag
 * is still set, so playback returns only after every blocking condition has ended.
 */
class maybeThrowStreamError$8 extends ISystemEventCallback.Stub {
    /**
     * The player that onSystemEvent and onUnsubscribeDone read and write. It is set once in the
     * constructor, and the handlers keep no state of their own.
     */
    final maybeThrowStreamError player;

    maybeThrowStreamError$8(maybeThrowStreamError this$0) {
        this.player = this$0;
    }

    /**
     * Goes through the list and dispatches each event on myEventId. Ids other than PA,
     * DECOMPRESSION and LOCAL_NETWORK_AVAILABILITY are logged and then skipped. The first log line
     * calls size(), so a null list throws here.
     */
    public void onSystemEvent(List<EventDetail> eventDetailList) throws RemoteException {
        Log.v(maybeThrowStreamError.TAG, new StringBuilder("EventDetail list size: ")
                .append(eventDetailList.size()).toString());
        // The whole list is skipped while isMediaSeekable is null.
        if (this.player.isMediaSeekable != null) {
            // Events are handled in list order, and each one sees the flags left by the events
            // before it. For example, with [PA state 1, decompression OFF] the PA event sets
            // MediaPlayerV1Events_2, so the decompression OFF fails its check and does nothing.
            for (EventDetail event : eventDetailList) {
                Log.v(maybeThrowStreamError.TAG, new StringBuilder(
                        "Callback received with eventID: ").append(event.myEventId).toString());
                if (event.myEventId == SystemV1Events.PA) {

                    Log.i(maybeThrowStreamError.TAG, "System event PA received");
                    // PA events must arrive as FlightDataPAEventDetail, or this cast throws
                    // ClassCastException. PA states other than 1 and 0 are ignored.
                    FlightDataPAEventDetail paEvent = (FlightDataPAEventDetail) event;
                    // With state 1 the flag is set, then the player is paused. With state 0 the
                    // restore checks below run. Any other value falls through both branches.
                    if (paEvent.getState() == 1) {
                        // 1 is ON
                        this.player.MediaPlayerV1Events_2 = true;
                        Log.d(maybeThrowStreamError.TAG,
                                "PA is ON. Pause the mediaPlayer and set the state to LOCKED");
                        if (this.player.isMediaSeekable != null) {
                            this.player.isMediaSeekable.scaleDurationForSpeedup();
                        }
                        if (this.player.disableBackgroundAodNotification != null) {
                            this.player.disableBackgroundAodNotification.pause();
                        }
                        // The ON steps run even when the flag was already true, so a repeated ON
                        // pauses again.
                        maybeThrowStreamError.access$12200(this.player);

                    } else if (paEvent.getState() == 0) {
                        // 0 is OFF
                        Log.v(maybeThrowStreamError.TAG, new StringBuilder("mIsDecompression")
                                .append(" ").append(this.player.toJsonString).append(" ")
                                .append("mIsPA").append(" ")
                                .append(this.player.MediaPlayerV1Events_2).toString());
                        // Restores only when setOutputSampleRateHz is not 4001, no decompression
                        // is active and this PA was recorded. A repeated OFF does nothing because
                        // the flag is already false.
                        if (this.player.isMediaSeekable.setOutputSampleRateHz()
                                != 4001 && !this.player.toJsonString
                                && this.player.MediaPlayerV1Events_2) {
                            Log.d(maybeThrowStreamError.TAG,
                                    new StringBuilder(
                                            "PA is OFF. set the state to Previous state: ")
                                            .append(this.player.isMediaSeekable.AudioSink())
                                            .toString());
                            // The PA flag is cleared before the network check. So while the
                            // network is down, PA OFF clears only its own flag and skips the
                            // resume. A later network-available event then finds the PA flag clear
                            // and can restore.
                            this.player.MediaPlayerV1Events_2 = false;
                            // This continue skips setPitch, the resume and the 4005 start check,
                            // and moves on to the next event.
                            if (this.player.setAutohideView) {
                                continue;
                            }
                            // setPitch runs before enabled() is asked and before AudioSink() is
                            // read for the 4005 check, so both see the state that setPitch leaves.
                            this.player.isMediaSeekable.setPitch();
                            // enabled() decides whether to resume at all. inputFormatChanged()
                            // then chooses between resuming directly and the access$11300 path
                            // followed by AudioProcessor$UnhandledFormatException.
                            if (this.player.enabled()) {
                                Log.v(maybeThrowStreamError.TAG, "Resume is needed");

                                if (this.player.inputFormatChanged()) {
                                    this.player.disableBackgroundAodNotification.resume();
                                } else {
                                    maybeThrowStreamError.access$11300(this.player);
                                    this.player.AudioProcessor$UnhandledFormatException();
                                }

                            } else {
                                // When no resume is needed, state 4010 is reported only if
                                // enableClosedCaption says playback was paused by the OS.
                                // Otherwise nothing more happens here.
                                if (this.player.enableClosedCaption.isPausedByOS()) {
                                    this.player.onMPStateUpdate(4010);
                                }
                            }
                            // A state of 4005 with setPAOverlayView false starts playback, then
                            // posts play to setPlayOverlayView. Nothing is posted while that view
                            // is null.
                            if (this.player.isMediaSeekable.AudioSink()
                                    == 4005
                                    && !this.player.setPAOverlayView) {
                                Log.v(maybeThrowStreamError.TAG, "Starting playback after PA.");
                                maybeThrowStreamError.access$12000(this.player);
                                if (this.player.setPlayOverlayView != null) {
                                    this.player.setPlayOverlayView.post(new maybeThrowStreamError$8$4(this));
                                }
                            }

                        }
                    }
                } else if (event.myEventId == SystemV1Events.DECOMPRESSION) {
                    // The cast comes before the log line, so a detail of another type throws
                    // ClassCastException before anything is logged.
                    FlightDataDecompressionEventDetail decompressionEvent = (FlightDataDecompressionEventDetail) event;
                    Log.i(maybeThrowStreamError.TAG, "System event decompression received");
                    // Mirrors the PA ON branch, with toJsonString as the flag.
                    if (decompressionEvent.getState()) {
                        // decompression is ON
                        Log.d(maybeThrowStreamError.TAG,
                                "decompression is ON. Pause the mediaPlayer and set the state to LOCKED");
                        // Setting the flag first lets a PA OFF later in the same list see that
                        // decompression is active and hold back its restore.
                        this.player.toJsonString = true;
                        if (this.player.isMediaSeekable != null) {
                            this.player.isMediaSeekable.scaleDurationForSpeedup();
                        }
                        if (this.player.disableBackgroundAodNotification != null) {
                            this.player.disableBackgroundAodNotification.pause();
                        }
                        maybeThrowStreamError.access$12200(this.player);
                    } else if (!decompressionEvent.getState()) {
                        // decompression is OFF
                        Log.d(maybeThrowStreamError.TAG,
                                "decompression is OFF. set the state to Previous state");
                        // Mirrors PA OFF: restores only when this decompression was recorded and
                        // no PA is active.
                        if (this.player.isMediaSeekable.setOutputSampleRateHz()
                                != 4001 && !this.player.MediaPlayerV1Events_2
                                && this.player.toJsonString) {
                            // The flag is cleared only after the combined check has passed. A
                            // decompression OFF with no recorded decompression therefore leaves
                            // everything unchanged.
                            this.player.toJsonString = false;
                            if (this.player.isMediaSeekable != null) {
                                this.player.isMediaSeekable.setPitch();
                                // Resumes only from state 4008 or 4007. Each continue simply moves
                                // on to the next event.
                                if (this.player.isMediaSeekable.AudioSink()
                                        == 4008
                                        || this.player.isMediaSeekable.AudioSink()
                                        == 4007) {

                                    // Example: if AudioSink() is 4008 and inputFormatChanged() is
                                    // true, disableBackgroundAodNotification is resumed when
                                    // present. If inputFormatChanged() is false, access$11300 runs
                                    // and then AudioProcessor$UnhandledFormatException. Unlike the
                                    // PA path, there is no enabled() check and no 4005 start step.
                                    if (this.player.inputFormatChanged()) {
                                        if (this.player.disableBackgroundAodNotification != null) {
                                            this.player.disableBackgroundAodNotification.resume();
                                        }
                                        continue;
                                    } else {
                                        maybeThrowStreamError.access$11300(this.player);
                                        this.player.AudioProcessor$UnhandledFormatException();
                                    }

                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                } else if (event.myEventId == SystemV1Events.LOCAL_NETWORK_AVAILABILITY) {
                    Log.i(maybeThrowStreamError.TAG,
                            "System event LOCAL_NETWORK_AVAILABILITY received");
                    // The cast happens before the MediaPlayerV1$Bookmark check, so a mismatched
                    // detail type throws even when network events would be ignored.
                    NetworkConnectivityEventDetail networkEvent = (NetworkConnectivityEventDetail) event;
                    // Network events are ignored entirely while MediaPlayerV1$Bookmark is true.
                    if (!this.player.MediaPlayerV1$Bookmark) {
                        // Loss of the network pauses without looking at the PA or decompression
                        // flags, so it can pause again a player that is already paused. Setting
                        // setAutohideView is what makes a later PA OFF skip its resume.
                        if (!networkEvent.getState()) {
                            // network is not available
                            this.player.isMediaSeekable.scaleDurationForSpeedup();
                            this.player.disableBackgroundAodNotification.pause();
                            this.player.setAutohideView = true;
                            maybeThrowStreamError.access$12200(this.player);
                        } else if (networkEvent.getState()
                                && !this.player.MediaPlayerV1Events_2
                                && !this.player.toJsonString && this.player.setAutohideView) {
                            // Network is connected
                            Log.d(maybeThrowStreamError.TAG,
                                    "Network is Available. set the state to Previous state");
                            // Reached only when the network is up, neither PA nor decompression is
                            // active, and an earlier loss was recorded. For example, if
                            // MediaPlayerV1Events_2 is still true, this branch is skipped and
                            // setAutohideView stays true.
                            this.player.isMediaSeekable.setPitch();
                            this.player.setAutohideView = false;
                            // The same resume choice as PA OFF: enabled() decides whether to
                            // resume, and inputFormatChanged() picks a direct resume or the
                            // access$11300 path. When no resume is needed, state 4010 is reported
                            // only if the OS paused playback.
                            if (this.player.enabled()) {
                                if (this.player.inputFormatChanged()) {
                                    this.player.disableBackgroundAodNotification.resume();
                                } else {
                                    maybeThrowStreamError.access$11300(this.player);
                                    this.player.AudioProcessor$UnhandledFormatException();
                                }
                            } else {
                                if (this.player.enableClosedCaption.isPausedByOS()) {
                                    this.player.onMPStateUpdate(4010);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * No action is taken when the subscription completes.
     */
    public void onSubscribeDone() throws RemoteException {

    }

    public void onUnsubscribeDone() throws RemoteException {
        Log.v(maybeThrowStreamError.TAG, "Unsubscribe Done");
        // Restores through setPitch only when handleSystemEvents is false and the state is 4012.
        if (!this.player.setSoundtrackSubtitleListTitle.handleSystemEvents
                && this.player.isMediaSeekable != null
                && this.player.isMediaSeekable.AudioSink() == 4012) {
            // The restore happens only from state 4012. Any other state is left as it is after
            // unsubscribing.
            this.player.isMediaSeekable.setPitch();
        }
    }

    /**
     * No action. PA changes are handled through onSystemEvent.
     */
    public void onPaStatusChanged(int status) throws RemoteException {

    }

    /**
     * No action. Decompression changes are handled through the DECOMPRESSION event in
     * onSystemEvent.
     */
    public void onDecompressionStatusChanged(boolean status) throws RemoteException {
    }
}
