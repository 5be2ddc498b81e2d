/*
 * Bridges the music stream volume to a 0–100 scale for callers. setVolume and getVolume convert
 * between that scale and the AudioManager level through VolumeUtil. registerListener sends the
 * current value to the listener at once. It then watches every Settings.System change through a
 * ContentObserver that posts on the injected Handler and re-reads the volume on each change.
 * unregisterListener removes the observer from the latest registration.
 */
package aero.panasonic.companion.model.seatback;

import aero.panasonic.companion.util.VolumeUtil;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.IntRange;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VolumeControlHandler {

  /**
   * Holds only the observer from the most recent registerListener call, and stays null until the
   * first registration.
   */
  private VolumeChangeContentObserver volumeChangeContentObserver;
  private final AudioManager audioManager;
  private final Context context;
  private final Handler handler;

  @Inject
  public VolumeControlHandler(AudioManager audioManager, Context context, Handler handler) {
    this.audioManager = audioManager;
    this.context = context;
    this.handler = handler;
  }

  public void setVolume(int volume) {
    int actualVolume = VolumeUtil.getVolumeFromPercent(audioManager, volume);
    // FLAG_SHOW_UI makes the system volume panel appear whenever the level is set here.
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, actualVolume, AudioManager.FLAG_SHOW_UI);
  }

  public void registerListener(VolumeChangeListener listener) {
    // The listener receives the current value before observation starts, so it has a starting
    // volume even if no setting ever changes.
    listener.onVolumeChanged(VolumeUtil.getVolumePercent(audioManager));
    ContentResolver contentResolver = context.getContentResolver();
    volumeChangeContentObserver = new VolumeChangeContentObserver(handler, audioManager, listener);
    // notifyForDescendants is true, so changes under any Settings.System URI trigger onChange, not
    // volume changes alone.
    contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeChangeContentObserver);
  }

  public int getVolume() {
    return VolumeUtil.getVolumePercent(audioManager);
  }

  public void unregisterListener() {
    // Does nothing if registerListener was never called.
    if (volumeChangeContentObserver != null) {
      ContentResolver contentResolver = context.getContentResolver();
      contentResolver.unregisterContentObserver(volumeChangeContentObserver);
    }
  }

  private static class VolumeChangeContentObserver extends ContentObserver {

    private final AudioManager audioManager;
    private final VolumeChangeListener volumeChangeListener;

    public VolumeChangeContentObserver(Handler handler, AudioManager audioManager, VolumeChangeListener volumeChangeListener) {
      super(handler);
      this.audioManager = audioManager;
      this.volumeChangeListener = volumeChangeListener;
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      // The change URI is ignored and the volume is read again, so the listener can get the same
      // value repeatedly when unrelated settings change.
      int volume = VolumeUtil.getVolumePercent(audioManager);
      volumeChangeListener.onVolumeChanged(volume);
    }

    @Override
    public boolean deliverSelfNotifications() {
      // Returning false means changes made through this observer itself are not reported back to
      // it.
      return false;
    }
  }

  public interface VolumeChangeListener {
    void onVolumeChanged(@IntRange(from = 0, to = 100) int volume);
  }
}
