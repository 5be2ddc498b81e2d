/*
 * Image button that shows a volume-level image from a SoundIndicatorWidget and toggles mute when
 * clicked. The click handler installed by bind or setWidget reads and sets the volume through the
 * VolumeObserver. The click path, refreshAsset and getAssetBitmap all go through applyVolume,
 * which turns the volume into a percentage of the maximum and asks the widget for the matching
 * asset. Only the constructor taking a VolumeObserver sets it, so views built by the other two
 * constructors leave refreshAsset only logging a warning.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

class SoundIndicatorView extends ImageButton {
    private static String TAG = "SoundIndicatorView";

    private SoundIndicatorWidget widget;

    private VolumeObserver volumeObserver;

    /**
     * Volume restored on unmute; it stays 0 until a first mute, so clicking while already silent
     * keeps the volume at 0.
     */
    private int savedVolume = 0;

    public SoundIndicatorView(Context context, VolumeObserver cob) {
        super(context);

        volumeObserver = cob;

    }

    public SoundIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SoundIndicatorView(Context context, AttributeSet attributeSet, int styleAttribute) {
        super(context, attributeSet, styleAttribute);
    }

    /**
     * Installs the same mute-toggle click handling as setWidget.
     */
    public void bind(SoundIndicatorWidget widget, final ImageLoader imageLoader,
                     final ImageLoader.ImageListener imageListener, String url) {

        this.widget = widget;

        setOnClickListener(new OnClickListener() {

            @Override
            public final void onClick(View v) {
                Log.v(TAG, " ClickListener called inside SoundIndicatorView.");

                // A nonzero volume is saved and replaced by 0, and a zero volume is replaced by
                // the saved value, so 8 goes to 0 and back to 8.
                if (volumeObserver.getCurrentVolume() > 0) {
                    Log.d(TAG, "Toggling mute volume : ");
                    savedVolume = volumeObserver.getCurrentVolume();
                    volumeObserver.setVolume(0);
                    applyVolume(0);

                } else {
                    Log.v(TAG, "Toggling volume : " + savedVolume);
                    volumeObserver.setVolume(savedVolume);
                    applyVolume(savedVolume);

                }

            }
        });

    }

    final void setWidget(SoundIndicatorWidget widget) {
        this.widget = widget;
        setOnClickListener(new OnClickListener() {

            @Override
            public final void onClick(View v) {
                Log.v(TAG, " ClickListener called inside SoundIndicatorView.");

                if (volumeObserver.getCurrentVolume() > 0) {
                    Log.d(TAG, "Toggling mute volume : ");
                    savedVolume = volumeObserver.getCurrentVolume();
                    volumeObserver.setVolume(0);
                    applyVolume(0);

                } else {
                    Log.v(TAG, "Toggling volume : " + savedVolume);
                    volumeObserver.setVolume(savedVolume);
                    applyVolume(savedVolume);

                }

            }
        });
    }

    protected final void refreshAsset() {
        // Both the observer and the widget must be set; otherwise nothing is redrawn.
        if (volumeObserver != null && widget != null) {
            double volumeLevel = volumeObserver.getCurrentVolume();

            Log.d(TAG, "Inside setSoundIndicatorAsset(): " + String.valueOf(volumeLevel));
            applyVolume(volumeLevel);
        } else {
            Log.w(TAG, "VolumeContentObserver is not initialized. ");
        }
    }

    /**
     * Unlike refreshAsset, this has no null check, so volumeObserver and widget must already
     * be set.
     */
    public final BaseAsset getAssetBitmap() {

        double volumeLevel = volumeObserver.getCurrentVolume();
        Log.v(TAG, "Volume level in getAssetBitMapFile: " + String.valueOf(volumeLevel));

        return applyVolume(volumeLevel);

    }

    private BaseAsset applyVolume(double vol) {
        BaseAsset asset;

        // The percentage is truncated toward zero, so volume 7 of maximum 15 gives 46.66 and
        // becomes 46.
        int volume_percentage = (int) ((vol / volumeObserver.getMaxVolume()) * 100);

        asset = widget.getAssetForLevel(volume_percentage);
        // Only bitmap and Base64 bitmap assets have their images fetched, with -1 as the second
        // argument; other asset types are returned without that call.
        if (asset instanceof BitmapAsset) {

            Log.v(TAG, "updateAsset: AssetBitmapFile: " + String.valueOf(vol));
            widget.getImageResources((BitmapAsset) asset, -1);

        } else if (asset instanceof Base64BitmapAsset) {
            Log.v(TAG, "updateAsset: AssetBitmapBase64File: " + String.valueOf(vol));
            widget.getImageResources((Base64BitmapAsset) asset, -1);
        }

        return asset;
    }
}
