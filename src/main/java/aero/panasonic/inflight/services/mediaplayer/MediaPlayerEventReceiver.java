/*
 * Receives player events over the local broadcast registered in makeControllerView and turns each
 * event name into updates of the widgets' shared fields and views. Duration, time and seek range
 * are copied in for setProgress and isSeekingAllowed, and playlist events refresh size and index
 * and then re-show the controller with its current timeout. Metadata and seek events decide
 * whether the subtitle, soundtrack, skip-ad, seek bar and time views are visible. As a Runnable it
 * ends the exit flow: a STOP that arrives while loadingMedia is set posts this object, which hides
 * the player.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class MediaPlayerEventReceiver extends BroadcastReceiver implements Runnable {
    private MediaControlWidgets outer;

    MediaPlayerEventReceiver(MediaControlWidgets outer) {
        this.outer = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The name is compared with each MediaPlayerV1Events name in turn; an unmatched name has
        // no effect.
        String eventName = intent.getStringExtra("eventName");
        Bundle bundle;
        if (eventName.equals(MediaPlayerV1Events.PAUSE.toString()) ||
                eventName.equals(MediaPlayerV1Events.PLAYING.toString())) {
            // A pause or playing event re-shows the controller so the play/pause icon is
            // refreshed.
            outer.show(outer.mTimeout);

        } else if (eventName.equals(MediaPlayerV1Events.DURATION_CHANGE.toString())) {
            if (outer.mediaPlayerRef != null && outer.mediaPlayerRef.get() != null) {
                outer.duration = outer.mediaPlayerRef.get().getDuration();
            }
            // The seek bar's max follows the player duration, cast to int.
            outer.seekBar.setMax((int) outer.duration);

        } else if (eventName.equals(MediaPlayerV1Events.TIME_UPDATE.toString())) {
            bundle = intent.getBundleExtra("data");
            // A missing time reads as 0; setProgress then decides whether the bar moves.
            outer.currentTime = bundle.getLong("currentTime", 0);
            outer.setProgress((int) outer.currentTime);
        } else if (eventName.equals(MediaPlayerV1Events.SEEK_RANGE_CHANGE.toString())) {
            bundle = intent.getBundleExtra("data");
            // A missing value reads as 0, which isSeekingAllowed treats as a reported range
            // starting at 0, unlike the initial -1.
            outer.seekRangeStart = bundle.getLong("seek_range_info", 0);
        } else if (eventName.equals(MediaPlayerV1Events.CAN_SEEK.toString())) {
            if (outer.mediaPlayerRef != null && outer.mediaPlayerRef.get() != null && outer.mediaPlayerRef.get().isMediaSeekable()) {

                // During an advertisement the skip button is shown and seeking is disabled;
                // otherwise the skip button is hidden and the bar is enabled and shown.
                if (outer.mediaPlayerRef.get().isAdvertisement()) {
                    if (outer.skipAdButton != null) {
                        outer.skipAdButton.setVisibility(View.VISIBLE);
                    }
                    outer.seekBar.setEnabled(false);
                } else {
                    if (outer.skipAdButton != null) {
                        outer.skipAdButton.setVisibility(View.GONE);
                    }
                    outer.seekBar.setEnabled(true);
                    outer.seekBar.setVisibility(View.VISIBLE);
                }
            }
        } else if (eventName.equals(MediaPlayerV1Events.LOAD_START.toString())) {
            outer.skipAdButton.setVisibility(View.GONE);
        } else if (eventName.equals(MediaPlayerV1Events.READY.toString())) {
            if (outer.mediaPlayerRef != null && outer.mediaPlayerRef.get() != null && outer.mediaPlayerRef.get().playlistGetInfo() != null) {
                outer.playlistSize = outer.mediaPlayerRef.get().playlistGetInfo().size();
                outer.currentIndex = outer.mediaPlayerRef.get().playlistGetCurrentItemIndex();
                outer.seeking = false;
                // Progress is reset and the max set to 0 until the next DURATION_CHANGE sets it
                // again.
                outer.setProgress(0);
                outer.seekBar.setMax(0);
                outer.show(outer.mTimeout);
            }

        } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_CHANGE.toString())) {
            if (outer.mediaPlayerRef != null && outer.mediaPlayerRef.get() != null && outer.mediaPlayerRef.get().playlistGetInfo() != null) {
                outer.playlistSize = outer.mediaPlayerRef.get().playlistGetInfo().size();
                outer.currentIndex = outer.mediaPlayerRef.get().playlistGetCurrentItemIndex();
                outer.show(outer.mTimeout);
            }
        } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_INDEX_CHANGE.toString())) {
            if (outer.mediaPlayerRef != null && outer.mediaPlayerRef.get() != null && outer.mediaPlayerRef.get().playlistGetInfo() != null) {
                outer.playlistSize = outer.mediaPlayerRef.get().playlistGetInfo().size();
                outer.currentIndex = outer.mediaPlayerRef.get().playlistGetCurrentItemIndex();

                outer.seeking = false;
                outer.show(outer.mTimeout);
            }
        } else if (eventName.equals(MediaPlayerV1Events.SEEKING.toString())) {
            // setProgress keeps the thumb position while this flag is set.
            outer.seeking = true;
        } else if (eventName.equals(MediaPlayerV1Events.SEEK_COMPLETE.toString())) {
            outer.seeking = false;
        } else if (eventName.equals(MediaPlayerV1Events.CAN_PLAY.toString())) {
            // nothing to do
        } else if (eventName.equals(MediaPlayerV1Events.FULL_SCREEN_CHANGE.toString())) {
            outer.show(outer.mTimeout);
        } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_REPEAT_MODE_CHANGE.toString())) {
            if (outer.mediaPlayerRef != null && outer.mediaPlayerRef.get() != null) {
                outer.mRepeatMode = outer.mediaPlayerRef.get().playlistGetRepeatMode();
            }
            outer.show(outer.mTimeout);
            Log.v(MediaControlWidgets.TAG, "RepeatMode " + MediaControlWidgets.isRepeatSupported());
        } else if (eventName.equals(MediaPlayerV1Events.STOP.toString())) {
            // Set by exitPlayer. The hide is posted to the main thread, and the normal refresh is
            // skipped for this stop.
            if (outer.loadingMedia) {
                outer.uiHandler.post(this);
            } else {
                outer.updatePlayPauseButton();
                outer.setProgress(0);
                outer.show(outer.mTimeout);
            }
        } else if (eventName.equals(MediaPlayerV1Events.LOADED_META_DATA.toString())) {
            outer.currentTime = 0;
            bundle = intent.getBundleExtra("data");
            // The sorted metadata parcel in the data bundle replaces any earlier metadata and
            // drives the subtitle and soundtrack dialogs.
            outer.metaData = bundle.getParcelable("internal1");
            if (outer.metaData != null) {

                if (outer.metaData.getMetaDataSubtitle() != null) {
                    // Subtitles are offered when the map has at least one entry; soundtracks below
                    // need more than one, so a single track hides that button.
                    if (outer.metaData.getMetaDataSubtitle().isEmpty()) {
                        outer.hasSubtitles = false;
                        outer.subtitleButton.setEnabled(false);
                        outer.subtitleButton.setVisibility(View.GONE);
                    } else {
                        outer.hasSubtitles = true;
                        outer.subtitleButton.setEnabled(true);
                        outer.subtitleButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    outer.hasSubtitles = false;
                    outer.subtitleButton.setEnabled(false);
                    outer.subtitleButton.setVisibility(View.GONE);
                }

                if (outer.metaData.getMetaDataSoundTrack() != null) {
                    if (!outer.metaData.getMetaDataSoundTrack().isEmpty() && outer.metaData.getMetaDataSoundTrack().size() > 1) {
                        outer.hasSoundTracks = true;
                        outer.soundTrackButton.setEnabled(true);
                        outer.soundTrackButton.setVisibility(View.VISIBLE);
                    } else {
                        outer.hasSoundTracks = false;
                        outer.soundTrackButton.setEnabled(false);
                        outer.soundTrackButton.setVisibility(View.GONE);
                    }
                } else {
                    outer.hasSoundTracks = false;
                    outer.soundTrackButton.setEnabled(false);
                    outer.soundTrackButton.setVisibility(View.GONE);
                }
            }
            if (outer.mediaPlayerRef != null &&
                    outer.mediaPlayerRef.get() != null && outer.mediaPlayerRef.get().isMediaSeekable()) {

                Log.v(MediaControlWidgets.TAG, "LOADED_METADATA: " + outer.mediaPlayerRef.get().isAdvertisement());
                if (outer.mediaPlayerRef.get().isAdvertisement()) {

                    if (outer.skipAdButton != null) {
                        // For an advertisement, skipping is offered only once isSeekingAllowed
                        // holds, and then the seek bar is disabled; before that the skip button
                        // stays hidden and the bar enabled.
                        if (outer.isSeekingAllowed()) {
                            outer.skipAdButton.setVisibility(View.VISIBLE);
                            outer.seekBar.setEnabled(false);
                        } else {
                            outer.skipAdButton.setVisibility(View.GONE);
                            outer.seekBar.setEnabled(true);
                        }
                    }
                } else {
                    if (outer.skipAdButton != null) {
                        outer.skipAdButton.setVisibility(View.GONE);
                        outer.seekBar.setEnabled(true);
                    }
                }

                if (outer.seekBar != null) {
                    outer.seekBar.setVisibility(View.VISIBLE);
                }
                if (outer.totalTimeView != null) {
                    outer.totalTimeView.setVisibility(View.VISIBLE);
                }

                if (outer.positionText != null) {
                    outer.positionText.setVisibility(View.VISIBLE);
                }

            } else {
                // For non-seekable media, the seek bar and both time labels are hidden.
                if (outer.seekBar != null) {
                    outer.seekBar.setVisibility(View.GONE);
                }
                if (outer.totalTimeView != null) {
                    outer.totalTimeView.setVisibility(View.GONE);
                }

                if (outer.positionText != null) {
                    outer.positionText.setVisibility(View.GONE);
                }
            }
        } else if (eventName.equals(MediaPlayerV1Events.ENDED.toString())) {
            // The skip button is hidden when the item or the playlist ends.
            if (outer.skipAdButton != null) {
                outer.skipAdButton.setVisibility(View.GONE);
            }
        } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_END.toString())) {
            if (outer.skipAdButton != null) {
                outer.skipAdButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void run() {
        // Runs on the main thread. Clearing loadingMedia lets later STOP events take the normal
        // refresh path.
        if (outer.mediaPlayerRef != null && outer.mediaPlayerRef.get() != null) {
            outer.mediaPlayerRef.get().hide();
        }
        outer.loadingMedia = false;
    }
}
