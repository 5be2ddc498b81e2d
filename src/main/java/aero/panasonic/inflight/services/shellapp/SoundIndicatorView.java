/*
 * ImageView that shows a sound-level icon and toggles mute when clicked. setSoundIndicatorWidget
 * stores the widget, image loader, listener and base URL and installs the click handler. setAvod
 * must also be called before any click or getAssetBitmapFile call, because those read avod without
 * checking it. The volume is read from avod for the widget's player id and turned into a
 * percentage. The widget maps that to an asset, and the asset's URL, prefixed with the base URL
 * when relative, is loaded into the listener.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

class SoundIndicatorView extends ImageView {
    private static String TAG = "SoundIndicatorView";
    private SoundIndicatorWidget mSoundWidget;
    /**
     * Volume fraction saved when muting and restored when unmuting. It starts at 0, so unmuting
     * before any mute leaves the volume at 0.
     */
    private double savedVolume = 0;
    private IAvod avod;
    private ImageLoader mImageLoader;
    private ImageLoader.ImageListener mImageRequest;
    private String mImageBaseUrl;

    public SoundIndicatorView(Context context)
    {
        super(context);
    }

    public SoundIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoundIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSoundIndicatorWidget(SoundIndicatorWidget soundWidget, ImageLoader imageLoader, ImageLoader.ImageListener imageRequest, String imageBaseUrl)
    {
        this.mSoundWidget = soundWidget;
        this.mImageLoader = imageLoader;
        this.mImageRequest = imageRequest;
        this.mImageBaseUrl = imageBaseUrl;
        final SoundIndicatorView self = this;

        this.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(final View view) {
                Log.v(SoundIndicatorView.TAG, " ClickListener called inside SoundIndicatorView.");
                // With a positive max volume, any volume above 0 counts as unmuted. For example,
                // 0.4 is saved, the volume is set to 0, and the asset for level 0 is loaded.
                if (self.avod.getVolume(self.mSoundWidget.getPlayerId()) * self.avod.getMaxVolume() > 0.0) {
                    Log.d(SoundIndicatorView.TAG, "Toggling mute volume : " + self.avod.getVolume(self.mSoundWidget.getPlayerId()));
                    self.savedVolume = self.avod.getVolume(self.mSoundWidget.getPlayerId());
                    self.avod.setVolume(self.mSoundWidget.getPlayerId(), 0.0);
                    final AssetBitmapFile assetBitmapFile = (AssetBitmapFile)self.mSoundWidget.getAssetForVolume(0);
                    String imageUrl = assetBitmapFile.getUrl();
                    // A URL containing neither "http" nor "https" anywhere in it is treated as
                    // relative and prefixed with mImageBaseUrl.
                    self.mImageLoader.get(!imageUrl.contains("http") && !imageUrl.contains("https") ? (self.mImageBaseUrl + imageUrl) : imageUrl, self.mImageRequest);
                }
                else {
                    Log.v(SoundIndicatorView.TAG, "Toggling volume : " + self.savedVolume);
                    self.avod.setVolume(self.mSoundWidget.getPlayerId(), self.savedVolume);
                    // The restored fraction is scaled to a percentage for the asset lookup, e.g.
                    // 0.4 gives 40. The int cast truncates, so 0.999 gives 99.
                    final AssetBitmapFile assetBitmapFile = (AssetBitmapFile)self.mSoundWidget.getAssetForVolume((int)(self.savedVolume * 100.0));
                    String imageUrl = assetBitmapFile.getUrl();
                    self.mImageLoader.get(!imageUrl.contains("http") && !imageUrl.contains("https") ? (self.mImageBaseUrl + imageUrl) : imageUrl, self.mImageRequest);
                }
            }
        });
    }

    /**
     * Refreshes the icon for the current volume. Returns after a warning when avod is unset. Does
     * nothing when no widget is attached, no image loader is set, or no asset comes back for the
     * level.
     */
    protected final void setSoundIndicatorAsset() {

        if (this.avod == null) {
            Log.w(TAG, "Avod is not instantiated. Please initialise Avod first.");
            return;
        }
        if (this.mSoundWidget != null) {
            Log.v(TAG, "Avod: " + this.avod);
            Log.v(TAG, "mSoundWidget: " + this.mSoundWidget);
            final double value = this.avod.getVolume(this.mSoundWidget.getPlayerId()) * this.avod.getMaxVolume();
            Log.d(TAG, "Inside setSoundIndicatorAsset(): " + value);
            // value was multiplied by max volume, so dividing by it gives the raw fraction back
            // before converting to percent. For example, volume 0.25 with max 15 gives 3.75 / 15 *
            // 100 = 25.
            final AssetBitmapFile assetBitmapFile = (AssetBitmapFile)this.mSoundWidget.getAssetForVolume((int)(value / this.avod.getMaxVolume() * 100.0 ));
            if (this.mImageLoader != null && assetBitmapFile != null) {
                ImageLoader mImageLoader = this.mImageLoader;
                String imageUrl = assetBitmapFile.getUrl();
                String mImageBaseUrl = this.mImageBaseUrl;
                ImageLoader.ImageListener mImageRequest = this.mImageRequest;

                mImageLoader.get(!imageUrl.contains("http") && !imageUrl.contains("https") ? (mImageBaseUrl + imageUrl) : imageUrl, mImageRequest);
            }
        }
    }

    public void setAvod(final IAvod avodInstance) {
        this.avod = avodInstance;
    }

    /**
     * Uses the same volume-to-percent mapping as setSoundIndicatorAsset, but with no null checks,
     * so avod and the sound widget must already be set.
     */
    public final AssetBitmapFile getAssetBitmapFile() {

        final double value = this.avod.getVolume(this.mSoundWidget.getPlayerId()) * this.avod.getMaxVolume();
        Log.v(SoundIndicatorView.TAG, "Volume level in getAssetBitMapFile: " + value);
        return (AssetBitmapFile)this.mSoundWidget.getAssetForVolume((int)(value / this.avod.getMaxVolume() * 100.0));
    }
}
