/*
 * Turns broadcast intents into playback commands for an audio-on-demand player. onReceive reads an
 * event name and a service instance id from the intent extras. It looks up that instance's
 * controller through the shared IfeAodServiceConnection singleton. It then calls play, pause,
 * stop, seek or playlist next/previous on the controller, matching the event name to
 * BackgroundAodIntentExtras constant names without regard to case. An exception from a controller
 * call is logged and not rethrown.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.utils.Log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {

	private static final String TAG = "NotificationReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "NotificationReceiver.onReceive() " + intent);
		String req = null;
		String serviceInstanceId = null;
		// Both the event name and the instance id extras must be present; if either is missing the
		// intent is ignored before any lookup.
		if (intent.hasExtra(InFlightIntentExtras.EVENT_NAME.getKeyName())
				&& intent.hasExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName())) {
			req = intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName());
			serviceInstanceId = intent.getStringExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName());
			Log.d(TAG, "NotificationReceiver.onReceive() " + req + " : " + serviceInstanceId);
		}else{
			return;
		}
		// No connection (no player was ever made) or a null lookup means no player exists for this
		// instance id, so the request is dropped.
		if (IfeAodServiceConnection.getInstance() != null
				&& IfeAodServiceConnection.getInstance().getController(serviceInstanceId) != null){
			// An event name that matches none of the branches below falls through and does
			// nothing.
			if (req.equalsIgnoreCase(BackgroundAodIntentExtras.REQUEST_PLAY.name())) {
				try {					
					IfeAodServiceConnection.getInstance().getController(serviceInstanceId).play();
				} catch (Exception e) {
					Log.e(TAG, "Exception while play(): " + e.getMessage());
					return;
				}
			} else if (req.equalsIgnoreCase(BackgroundAodIntentExtras.REQUEST_PAUSE.name())) {
				try {
					IfeAodServiceConnection.getInstance().getController(serviceInstanceId).pause();
				} catch (Exception e) {
					Log.e(TAG, "Exception while pause(): " + e.getMessage());
					return;
				}
			} else if (req.equalsIgnoreCase(BackgroundAodIntentExtras.REQUEST_PLAYLIST_PLAY_NEXT.name())) {
				try {
					// Next is only requested when the playlist reports a following entry, so at
					// the last track the request is a no-op; the previous branch works the same
					// way at the first track.
					if (IfeAodServiceConnection.getInstance().getController(serviceInstanceId).playlistHasNext())
						IfeAodServiceConnection.getInstance().getController(serviceInstanceId).playlistPlayNext();
				} catch (Exception e) {
					Log.e(TAG, "Exception while playNext(): " + e.getMessage());
					return;
				}
			} else if(req.equalsIgnoreCase(BackgroundAodIntentExtras.REQUEST_PLAYLIST_PLAY_PREVIOUS.name())){
				try {
					if (IfeAodServiceConnection.getInstance().getController(serviceInstanceId).playlistHasPrevious())
						IfeAodServiceConnection.getInstance().getController(serviceInstanceId).playlistPlayPrevious();
				} catch (Exception e) {
					Log.e(TAG, "Exception while playPrevious(): " + e.getMessage());
					return;
				}
			}else if (req.equalsIgnoreCase(BackgroundAodIntentExtras.REQUEST_SEEK.name())) {
				try {
					// A seek request without the SEEK_RANGE_INFO extra is skipped. Because
					// presence is checked first, the 0 default is not used, and the value goes to
					// seek unchanged.
					if (intent.hasExtra(InFlightIntentExtras.SEEK_RANGE_INFO.getKeyName())){
						int seekTo = intent.getIntExtra(InFlightIntentExtras.SEEK_RANGE_INFO.getKeyName(), 0);						
						IfeAodServiceConnection.getInstance().getController(serviceInstanceId).seek(seekTo);
					}
				} catch (Exception e) {
					Log.e(TAG, "Exception while seek(): " + e.getMessage());
					return;
				}
			}else if (req.equalsIgnoreCase(BackgroundAodIntentExtras.REQUEST_STOP.name())) {
				try {
					IfeAodServiceConnection.getInstance().getController(serviceInstanceId).stop();
				} catch (Exception e) {
					Log.e(TAG, "Exception while stop(): " + e.getMessage());
					return;
				}
			}
		}		
	}
}
