/*
 * Watches a content URI and, on each change, reads the music stream volume from AudioManager. It
 * logs whether the volume rose or fell compared with the last value it saw, then passes the
 * current value to the CustomWidgetsView listener. The constructor seeds that last value so the
 * first change compares against the real starting level.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

final class VolumeObserver extends ContentObserver {
	private Context context;
	private CustomWidgetsView listener;
	private int lastVolume;
	
	
	public VolumeObserver(Context c, Handler handler, CustomWidgetsView listener) {
		super(handler);
		
		context = c;
		this.listener = listener;
		 AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		 int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		 lastVolume = currentVolume;
	}

	public final boolean deliverSelfNotifications() {
		return super.deliverSelfNotifications();
	}

	public final void onChange(boolean selfChange) {
		super.onChange(selfChange);

		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		
		// A positive delta means the volume went down. For example, 7 before and 5 now gives 2,
		// which is logged as a decrease.
		int delta=lastVolume-currentVolume;
		
		if(delta>0)
		{
		    Log.v("VolumeObserver ", "Volume Decreased "+currentVolume);
		    lastVolume=currentVolume;
		}
		else if(delta<0)
		{
			Log.v("VolumeObserver ", "Volume Increased "+currentVolume);
		    lastVolume=currentVolume;
		}
		// Runs on every change notification, including when delta is 0. The value is the stream's
		// volume index as AudioManager reports it.
		listener.onVolumeChanged(currentVolume);
	}

}
