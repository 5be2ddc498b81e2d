/*
 * Receives an image loaded by Volley and turns it into the images of one widget's view. A caller
 * builds the listener with a Context and then calls bindWidget to set the view and widget before
 * the loader answers, since both callbacks use them. onResponse picks a branch from the widget's
 * base type or type. It cuts each state's region out of the source image with clipBitmap, using
 * the coordinates of an AssetBitmapFile, and scales the pieces with
 * Utils.convertSizeToDeviceDependent in all branches but the background one. It then installs them
 * on the view as a state image, seek bar thumb, plain image or background. onErrorResponse hides
 * the view instead. The bitmap fields are overwritten on each response.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

/**
 * Image listener which sets images for the widgets
 */
class WidgetImageListener implements ImageLoader.ImageListener {
    private static String TAG = "WidgetImageListener";

    private View view; // View to which the image has to be set.
    private Widget widget; // Widget object
    private Bitmap sourceBitmap; // Source bitmap received in the response.
    private Bitmap backgroundBitmap; // Background asset based bitmap
    private Bitmap pressedBitmap; // Objects for clickable and scrubbable widgets
    private Bitmap enabledBitmap; // Objects for clickable and scrubbable widgets
    private Bitmap disabledBitmap; // Objects for clickable and scrubbable widgets
    private Bitmap timeBitmap; // Bitmap for the sound indicator
    private Context context; // Context used for resources and size conversion

    public WidgetImageListener(Context context) {
        this.context = context;
    }

    /**
     * Must run before the loader delivers a result. mWidget must be non-null because its type is
     * logged here, and a later call replaces the previous view and widget.
     */
    public final void bindWidget(View mView, Widget mWidget) {
        Log.v(TAG, "view: " + mView);
        Log.i(TAG, "Widget type: " + mWidget.getType());
        this.view = mView;
        this.widget = mWidget;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // INVISIBLE hides the view but keeps its place in the layout. view is still null if
        // bindWidget was never called, and this line then throws NullPointerException.
        Log.e(TAG, "onErrorResponse: " + error.getMessage());
        view.setVisibility(View.INVISIBLE);
    }


    /**
     * A null bitmap changes nothing, and the view keeps its visibility and images. Branches are
     * tried in order, so a widget whose base type is clickable takes the first branch whatever its
     * type. Each branch casts view to the class it needs (ImageButton,
     * SoundIndicatorView or SeekBar), and a view of another class throws
     * ClassCastException.
     */
    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean arg1) {
        Log.v(TAG, "imageContainer: " + imageContainer);
        Log.v(TAG, "imageContainer requesturl: " + imageContainer.getRequestUrl());
        // Volley's ImageLoader can call this first with no bitmap while the request is still
        // running (arg1 true), then again with the loaded bitmap; arg1 is not read here.
        this.sourceBitmap = imageContainer.getBitmap();
        Log.v(TAG, "mBitmap: " + this.sourceBitmap);
        if (this.sourceBitmap != null) {
            // Made visible before the branch test, so a widget type that no branch handles becomes
            // visible with nothing set on it.
            view.setVisibility(View.VISIBLE);
            if (widget.getBaseType() == Widget.WIDGET_BASE_TYPE.WIDGET_CLICKABLE) {
                StateListDrawable mStateDrawable = new StateListDrawable();

                // The pressed asset is optional; when it is null, no pressed state is added.
                AssetBitmapFile pressedAsset = (AssetBitmapFile) ((WidgetClickable) widget).getClickStates()
                        .getDownAsset(); // PRESSED STATE
                this.pressedBitmap = pressedAsset != null ? clipBitmap(sourceBitmap, pressedAsset) : null;
                Log.v(TAG, "URL: " + (pressedAsset != null ? pressedAsset.getUrl() : null) + ",PressedBitmap: "
                        + this.pressedBitmap);
                if (this.pressedBitmap != null) {
                    // Scaled from the clipped piece's own width and height, not the widget's size,
                    // each side converted separately.
                    this.pressedBitmap = Bitmap.createScaledBitmap(pressedBitmap,
                            Utils.convertSizeToDeviceDependent(pressedBitmap.getWidth(), context),
                            Utils.convertSizeToDeviceDependent(pressedBitmap.getHeight(), context), true);
                    // StateListDrawable uses the first entry whose states match, and a pressed
                    // button is usually also enabled. Pressed therefore has to be added before
                    // enabled, or it would never show.
                    mStateDrawable.addState(new int[]{android.R.attr.state_pressed},
                            new BitmapDrawable(context.getResources(), pressedBitmap));
                }

                // The up asset is required: its URL is logged and clipBitmap reads its fields, so
                // a null asset throws NullPointerException.
                AssetBitmapFile enabledAsset = (AssetBitmapFile) ((WidgetClickable) widget).getClickStates()
                        .getUpAsset(); // ENABLED STATE
                this.enabledBitmap = clipBitmap(sourceBitmap, enabledAsset);
                Log.v(TAG, "URL: " + enabledAsset.getUrl() + ",EnabledBitmap: "
                        + this.enabledBitmap);
                if (this.enabledBitmap != null) {
                    this.enabledBitmap = Bitmap.createScaledBitmap(enabledBitmap,
                            Utils.convertSizeToDeviceDependent(enabledBitmap.getWidth(), context),
                            Utils.convertSizeToDeviceDependent(enabledBitmap.getHeight(), context), true);
                    mStateDrawable.addState(new int[]{android.R.attr.state_enabled},
                            new BitmapDrawable(context.getResources(), enabledBitmap));
                }

                AssetBitmapFile disabledAsset = (AssetBitmapFile) ((WidgetClickable) widget).getClickStates()
                        .getDisabledAsset(); // DISABLED STATE
                this.disabledBitmap = disabledAsset != null ? clipBitmap(sourceBitmap, disabledAsset) : null;
                Log.v(TAG, "URL: " + (disabledAsset != null ? disabledAsset.getUrl() : null) + ",mDisabledBitmap: "
                        + this.disabledBitmap);
                if (this.disabledBitmap != null) {
                    this.disabledBitmap = Bitmap.createScaledBitmap(disabledBitmap,
                            Utils.convertSizeToDeviceDependent(disabledBitmap.getWidth(), context),
                            Utils.convertSizeToDeviceDependent(disabledBitmap.getHeight(), context), true);
                    // The negative attribute matches a view that is not enabled; such a view fails
                    // the enabled entry above and lands on this one.
                    mStateDrawable.addState(new int[]{-android.R.attr.state_enabled},
                            new BitmapDrawable(context.getResources(), disabledBitmap));
                }
                // Clears the button's own background so only the state image is drawn;
                // setBackground exists from API 16, and older systems use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((ImageButton) view).setBackground(null);
                } else {
                    ((ImageButton) view).setBackgroundDrawable(null);
                }
                ((ImageButton) view).setImageDrawable(mStateDrawable);
            } else if (widget.getType() == Widget.WIDGET_TYPE.SOUND_INDICATOR) {
                // The region comes from the SoundIndicatorView's own asset rather than from the
                // widget.
                AssetBitmapFile asset = ((SoundIndicatorView) view).getAssetBitmapFile();
                timeBitmap = clipBitmap(sourceBitmap, asset);
                // A positive widget width or height wins; otherwise the clipped size is used. For
                // example, width 0 and a 40 pixel wide clip pass 40 to the conversion.
                int width = widget.getWidth() > 0 ? widget.getWidth() : timeBitmap.getWidth();
                int height = widget.getHeight() > 0 ? widget.getHeight() : timeBitmap.getHeight();
                timeBitmap = Bitmap.createScaledBitmap(timeBitmap,
                        Utils.convertSizeToDeviceDependent(width, context),
                        Utils.convertSizeToDeviceDependent(height, context), true);
                ((SoundIndicatorView) view).setImageBitmap(timeBitmap);
            } else if (widget.getBaseType() == Widget.WIDGET_BASE_TYPE.WIDGET_SCRUBBABLE) {
                // Unlike the clickable branch, all three scrubber assets are needed. A null
                // pressed asset throws at its log line, and a null up or disabled asset throws
                // inside clipBitmap.
                StateListDrawable mStateDrawable = new StateListDrawable();

                AssetBitmapFile pressedAsset = (AssetBitmapFile) ((WidgetScrubbable) widget).getScrubber()
                        .getDownAsset(); // PRESSED STATE
                Log.v(TAG, "URL: " + pressedAsset.getUrl());
                this.pressedBitmap = clipBitmap(sourceBitmap, pressedAsset);
                if (this.pressedBitmap != null) {
                    this.pressedBitmap = Bitmap.createScaledBitmap(pressedBitmap,
                            Utils.convertSizeToDeviceDependent(pressedBitmap.getWidth(), context),
                            Utils.convertSizeToDeviceDependent(pressedBitmap.getHeight(), context), true);
                    // Same order as the clickable branch: pressed goes in first so that it wins
                    // over enabled.
                    mStateDrawable.addState(new int[]{android.R.attr.state_pressed},
                            new BitmapDrawable(context.getResources(), pressedBitmap));
                }

                AssetBitmapFile enabledAsset = (AssetBitmapFile) ((WidgetScrubbable) widget).getScrubber()
                        .getUpAsset(); // ENABLED STATE
                this.enabledBitmap = clipBitmap(sourceBitmap, enabledAsset);
                if (this.enabledBitmap != null) {
                    this.enabledBitmap = Bitmap.createScaledBitmap(enabledBitmap,
                            Utils.convertSizeToDeviceDependent(enabledBitmap.getWidth(), context),
                            Utils.convertSizeToDeviceDependent(enabledBitmap.getHeight(), context), true);
                    mStateDrawable.addState(new int[]{android.R.attr.state_enabled},
                            new BitmapDrawable(context.getResources(), enabledBitmap));
                }

                AssetBitmapFile disabledAsset = (AssetBitmapFile) ((WidgetScrubbable) widget).getScrubber()
                        .getDisabledAsset(); // DISABLED STATE
                this.disabledBitmap = clipBitmap(sourceBitmap, disabledAsset);
                if (this.disabledBitmap != null) {
                    this.disabledBitmap = Bitmap.createScaledBitmap(disabledBitmap,
                            Utils.convertSizeToDeviceDependent(disabledBitmap.getWidth(), context),
                            Utils.convertSizeToDeviceDependent(disabledBitmap.getHeight(), context), true);
                    mStateDrawable.addState(new int[]{-android.R.attr.state_enabled},
                            new BitmapDrawable(context.getResources(), disabledBitmap));
                }

                ((SeekBar) view).setThumb(mStateDrawable);
            } else if (widget.getType() == Widget.WIDGET_TYPE.WIDGET
                    || widget.getType() == Widget.WIDGET_TYPE.LABEL
                    || widget.getType() == Widget.WIDGET_TYPE.BORDER) {
                // The background piece is clipped but not scaled, unlike the other branches, so it
                // keeps the source image's pixel size.
                AssetBitmapFile asset = (AssetBitmapFile) widget.getBackgroundAsset();
                this.backgroundBitmap = clipBitmap(sourceBitmap, asset);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(),
                        backgroundBitmap);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(bitmapDrawable);
                } else {
                    view.setBackgroundDrawable(bitmapDrawable);
                }
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clips the asset's region out of the bitmap; returns the bitmap unchanged when the
     * asset has no size or the region lies outside the bitmap.
     */
    private static Bitmap clipBitmap(Bitmap bitmap, AssetBitmapFile asset) {
        Log.v(TAG, "Clipping the Bitmap " + asset.getName() + " bitmaptop " + asset.getTop()
                + " left " + asset.getLeft() + " width " + asset.getWidth()
                + " height " + asset.getHeight());
        // The checks below keep the region inside the source. For example, left 100 plus width
        // 50 on a 120 pixel wide source returns the whole source.
        if ((asset.getWidth() > 0 && asset.getHeight() > 0)) {
            if ((asset.getWidth() + asset.getLeft() > bitmap.getWidth())) {
                return bitmap;
            }
            if ((asset.getHeight() + asset.getTop() > bitmap.getHeight())) {
                return bitmap;
            }
            // Left and top are used as given and must be zero or more, since Bitmap.createBitmap
            // throws IllegalArgumentException for negative offsets.
            return Bitmap.createBitmap(bitmap, asset.getLeft(),
                    asset.getTop(), asset.getWidth(), asset.getHeight());
        } else {
            // A width or height of zero or less means the asset names no region, so the whole
            // source is used; width 0 with height 30 is one such case.
            return bitmap;
        }
    }
}
