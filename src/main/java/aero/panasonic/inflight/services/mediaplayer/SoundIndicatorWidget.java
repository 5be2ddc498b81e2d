/*
 * Clickable volume indicator that holds a list of assets, each covering an equal band of a 0 to
 * 100 level scale, and picks the asset for a given level. setItems must run before
 * setViewProperties for the view to be bound. The type of the first item decides the binding:
 * bitmap assets are loaded through the image loader, and Base64 assets are left for the view to
 * refresh itself.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

class SoundIndicatorWidget extends WidgetClickable {

    private static String TAG;
    /**
     * Holds the caller's list itself, not a copy; when it is null or empty, getAssetForLevel
     * returns null.
     */
    private ArrayList<BaseAsset> items;

    static {
        TAG = "StreamType";
    }

    public SoundIndicatorWidget(final Context context,
            final ImageLoader imageLoader) {
        super(context, imageLoader);
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public final void setItems(final ArrayList<BaseAsset> items) {
        this.items = items;
    }

    public final BaseAsset getAssetForLevel(final int n) {
        Log.v(SoundIndicatorWidget.TAG, "Getting asset for the volume level: "
                + n);

        if (this.items != null && this.items.size() > 0) {
            // Each item covers an equal share of 0 to 100. With four items the step is 25, so
            // level 30 fails at i = 0 and i = 1 (thresholds 0 and 25) and returns item 2 at
            // threshold 50; level 0 or below returns item 0.
            float n2 = 100.0f / this.items.size();

            for (int i = 0; i < this.items.size(); ++i) {
                Log.v(SoundIndicatorWidget.TAG,
                        "Getting asset for the volume level: " + n2 + ", i: "
                                + i);
                if (n <= i * n2) {
                    return this.items.get(i);
                }
            }
            // Reached when the level is above the last threshold, for example above 75 with four
            // items.
            return this.items.get(this.items.size() - 1);
        }
        return null;
    }

    @Override
    protected View setViewProperties(final View view) {
        super.setViewProperties(view);

        // Needs at least two items, and the type of the first item picks the branch. Either branch
        // requires the view to be a SoundIndicatorView, or the cast fails.
        if (this.items != null && this.items.size() > 1
                && this.items.get(0) instanceof BitmapAsset) {

            final WidgetImageListener enabler = new WidgetImageListener(this.context);
            enabler.bind(view, this);
            final SoundIndicatorView indicatorView = (SoundIndicatorView) view;
            indicatorView.bind(this, this.imageLoader,
                    enabler, this.baseUrl);
            // The view chooses the current bitmap only after bind, so bind has to come first.
            final BitmapAsset current = (BitmapAsset) indicatorView.getAssetBitmap();
            this.loadImage(this.resolveUrl(current
                            .getUrl()), enabler);
        } else if (this.items != null && this.items.size() > 1
                && this.items.get(0) instanceof Base64BitmapAsset) {
            final SoundIndicatorView indicatorView2 = (SoundIndicatorView) view;
            indicatorView2.setWidget(this);
            indicatorView2.refreshAsset();
        }
        return view;
    }

    @Override
    public Widget.WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.SOUND_INDICATOR;
    }

    @Override
    public Widget.WIDGET_BASE_TYPE getBaseType() {
        return Widget.WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}
