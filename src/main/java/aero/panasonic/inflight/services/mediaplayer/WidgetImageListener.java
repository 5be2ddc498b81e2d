package aero.panasonic.inflight.services.mediaplayer;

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

/** The Class WidgetImageListener. */
/*
 * ImageLoader.ImageListener listener to get the image from Volley
 */
class WidgetImageListener implements ImageLoader.ImageListener {


    /** Logging variable. */
    private static String TAG = WidgetImageListener.class.getSimpleName();

    /** The widget bitmap. */
    private Bitmap bitmap;

    /** Application context. */
    private Context context;

    /** Widget bitmap for different widget states at run time. */
    private Bitmap enabledBitmap;
    /**
     * These hold the last images built for each state. Every response overwrites the ones its
     * branch uses.
     */
    private Bitmap disabledBitmap;
    private Bitmap pressedBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap clippedBitmap;

    /** The UI View object. */
    private View view;

    /** The widget object. */
    private Widget widget;

    /**
     * Instantiates a new widget image listener.
     *
     *
     * @param context object
     */
    public WidgetImageListener(final Context context) {
        // Kept for resources and for converting sizes to device-dependent pixels.
        this.context = context;
    }

    /**
     * Clip bitmap to width and height of asset.
     *
     * @param srcBitmap
     *            the src bitmap
     * @param asset
     *            the asset
     * @return the bitmap
     */
    private static Bitmap clipBitmap(final Bitmap srcBitmap,
            final BitmapAsset asset) {
        Log.v(TAG, "Clipping the Bitmap " + asset.getName() + " bitmaptop "
                + asset.getY() + " left " + asset.getX() + " width "
                + asset.getWidth() + " height " + asset.getHeight());
        // With no size on the asset, the source itself is returned, not a copy.
        Bitmap dstBitmap = srcBitmap;
        // Clipping applies when width and height are both positive. A region running past the right or
        // bottom edge returns the source whole. Example: left 30 plus width 50 is 80, which
        // exceeds a 64-pixel-wide source, so no clip is made.
        if ((asset.getWidth() > 0) && (asset.getHeight() > 0)) {
            if ((asset.getWidth() + asset.getX()) > srcBitmap.getWidth()) {
                return dstBitmap;
            }

            if ((asset.getHeight() + asset.getY()) > srcBitmap.getHeight()) {
                return dstBitmap;
            }
            dstBitmap = Bitmap
                    .createBitmap(srcBitmap, asset.getX(), asset.getY(),
                            asset.getWidth(), asset.getHeight());
        }

        return dstBitmap;
    }

    /**
     * Bind.
     *
     * @param view the view
     * @param widget the widget
     */
    public final void bind(final View view, final Widget widget) {
        // This must be called before any response arrives, because both callbacks use the bound
        // view and widget.
        Log.v(TAG, "view: " + view);
        Log.i(TAG, "Widget type: " + widget.getType());
        this.view = view;
        this.widget = widget;
    }

    /**
     * If Error is returned from volley.
     *
     * @param error
     *            the error
     */
    public void onErrorResponse(final VolleyError error) {
        Log.e(TAG, "onErrorResponse: " + error.getMessage());
        // A failed load hides the view, but View.INVISIBLE keeps its layout space.
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * On response from volley in background.
     *
     * @param imageContainer
     *            the image container
     * @param arg1
     *            the arg 1
     */
    public void onResponse(final ImageLoader.ImageContainer imageContainer,
            final boolean arg1) {
        Log.v(TAG, "imageContainer: " + imageContainer);
        Log.v(TAG,
                "imageContainer requesturl: " + imageContainer.getRequestUrl());

        bitmap = imageContainer.getBitmap();
        Log.v(TAG, "mBitmap: " + bitmap);
        // A null bitmap changes nothing, and the view keeps its current visibility.
        if (bitmap != null) {

            view.setVisibility(View.VISIBLE);

            // This is checked first, so a sound indicator takes this branch whatever its base
            // type.
            if (widget.getType() == Widget.WIDGET_TYPE.SOUND_INDICATOR) {
                BitmapAsset asset = (BitmapAsset) ((SoundIndicatorView) view).getAssetBitmap();
                // Without an asset on the view, no image is set, though the view was already made
                // visible.
                if (asset != null) {
                    clippedBitmap = clipBitmap(bitmap, asset);
                    // A positive widget size wins over the clipped image size. Example: widget
                    // width 0 and a 40-pixel clip give w of 40, before conversion to
                    // device-dependent size.
                    int w = widget.getWidth() > 0 ? widget.getWidth()
                            : clippedBitmap.getWidth();

                    int h = widget.getHeight() > 0 ? widget.getHeight()
                            : clippedBitmap.getHeight();

                    w = Utils.convertSizeToDeviceDependent(w, context);
                    h = Utils.convertSizeToDeviceDependent(h, context);
                    clippedBitmap = Bitmap
                            .createScaledBitmap(clippedBitmap, w, h, true);

                    ((SoundIndicatorView) view).setImageBitmap(clippedBitmap);
                }
            } else if (widget
                    .getBaseType() == Widget.WIDGET_BASE_TYPE.WIDGET_CLICKABLE) {
                // StateListDrawable uses the first state that matches, so pressed is added before
                // enabled. Otherwise an enabled button would never show its pressed image.
                // Disabled goes last.
                StateListDrawable states = new StateListDrawable();

                // Set the Drawable pointed to by the first attribute to be
                // used when the state is pressed.
                BitmapAsset asset = (BitmapAsset) ((WidgetClickable) widget)
                        .getClickStates().getDownAsset();
                // Each state is optional, and a missing asset just leaves that state out of the
                // drawable.
                if (asset != null) {
                    pressedBitmap = clipBitmap(bitmap, asset);
                    Log.v(TAG, "URL: " + asset.getUrl() + ",PressedBitmap: "
                            + pressedBitmap);
                    if (pressedBitmap != null) {
                        int w = pressedBitmap.getWidth();
                        int h = pressedBitmap.getHeight();
                        w = Utils.convertSizeToDeviceDependent(w, context);
                        h = Utils.convertSizeToDeviceDependent(h, context);

                        pressedBitmap = Bitmap
                                .createScaledBitmap(pressedBitmap, w, h, true);

                        states.addState(new int[] { android.R.attr.state_pressed },
                                new BitmapDrawable(this.context.getResources(),
                                        pressedBitmap));
                    }
                }

                // Set the Drawable pointed to by the first attribute to be
                // used when the state is enabled
                asset = (BitmapAsset) ((WidgetClickable) widget).getClickStates()
                        .getUpAsset();
                if (asset != null) {
                    enabledBitmap = clipBitmap(bitmap, asset);
                    Log.v(TAG, "URL: " + asset.getUrl() + ",EnabledBitmap: "
                            + enabledBitmap);
                    if (enabledBitmap != null) {
                        int w = enabledBitmap.getWidth();
                        int h = enabledBitmap.getHeight();
                        w = Utils.convertSizeToDeviceDependent(w, context);
                        h = Utils.convertSizeToDeviceDependent(h, context);

                        enabledBitmap = Bitmap
                                .createScaledBitmap(enabledBitmap, w, h, true);

                        states.addState(new int[] { android.R.attr.state_enabled },
                                new BitmapDrawable(this.context.getResources(),
                                        enabledBitmap));
                    }
                }

                // Set the Drawable pointed to by the first attribute to be
                // used when the state is not enabled.
                asset = (BitmapAsset) ((WidgetClickable) widget).getClickStates()
                        .getDisabledAsset();
                if (asset != null) {
                    disabledBitmap = clipBitmap(bitmap, asset);
                    Log.v(TAG, "URL: " + asset.getUrl() + ",mDisabledBitmap: "
                            + disabledBitmap);
                    if (disabledBitmap != null) {
                        int w = disabledBitmap.getWidth();
                        int h = disabledBitmap.getHeight();
                        w = Utils.convertSizeToDeviceDependent(w, context);
                        h = Utils.convertSizeToDeviceDependent(h, context);

                        disabledBitmap = Bitmap
                                .createScaledBitmap(disabledBitmap, w, h, true);

                        states.addState(
                                new int[] { -android.R.attr.state_enabled },
                                new BitmapDrawable(this.context.getResources(),
                                        disabledBitmap));
                    }
                }
                // Clearing the background leaves only the state images shown on the button.
                ImageButton button = (ImageButton) view;
                // setBackground exists only from API 16, so older versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    button.setBackground(null);
                } else {
                    button.setBackgroundDrawable(null);
                }

                ((ImageButton) view).setImageDrawable(states);

            } else if (widget.getBaseType() == Widget.WIDGET_BASE_TYPE.WIDGET_SCRUBBABLE) {

                // This uses the same state order as the clickable branch. The view bound to a
                // scrubbable widget must be a SeekBar, whose thumb takes these states.
                StateListDrawable states = new StateListDrawable();

                // Set the Drawable pointed to by the first attribute to be
                // used when the state is pressed.
                BitmapAsset asset = (BitmapAsset) ((WidgetScrubbable) widget).getThumbHelper()
                    .getDownAsset();
                Log.v(TAG, "URL: " + (asset != null ? asset.getUrl() : null));
                pressedBitmap = asset != null ? clipBitmap(bitmap, asset) : null;
                if (pressedBitmap != null) {
                    int w = pressedBitmap.getWidth();
                    int h = pressedBitmap.getHeight();
                    w = Utils.convertSizeToDeviceDependent(w, context);
                    h = Utils.convertSizeToDeviceDependent(h, context);

                    pressedBitmap = Bitmap.createScaledBitmap(pressedBitmap, w, h,
                        true);

                    states.addState(
                        new int[]{android.R.attr.state_pressed},
                        new BitmapDrawable(this.context.getResources(),
                            pressedBitmap));
                }


                // Set the Drawable pointed to by the first attribute to be
                // used when the state is enabled
                asset = (BitmapAsset) ((WidgetScrubbable) widget).getThumbHelper()
                    .getUpAsset();
                enabledBitmap = asset != null ? clipBitmap(bitmap, asset) : null;
                if (enabledBitmap != null) {
                    int w = enabledBitmap.getWidth();
                    int h = enabledBitmap.getHeight();
                    w = Utils.convertSizeToDeviceDependent(w, context);
                    h = Utils.convertSizeToDeviceDependent(h, context);

                    enabledBitmap = Bitmap
                        .createScaledBitmap(enabledBitmap, w, h, true);

                    states.addState(
                        new int[]{android.R.attr.state_enabled},
                        new BitmapDrawable(this.context.getResources(),
                            enabledBitmap));
                }


                // Set the Drawable pointed to by the first attribute to be
                // used when the state is not enabled.
                asset = (BitmapAsset) ((WidgetScrubbable) widget).getThumbHelper()
                    .getDisabledAsset();
                disabledBitmap = asset != null ? clipBitmap(bitmap, asset) : null;
                if (disabledBitmap != null) {
                    int w = disabledBitmap.getWidth();
                    int h = disabledBitmap.getHeight();
                    w = Utils.convertSizeToDeviceDependent(w, context);
                    h = Utils.convertSizeToDeviceDependent(h, context);

                    disabledBitmap = Bitmap
                        .createScaledBitmap(disabledBitmap, w, h, true);

                    states.addState(
                        new int[]{-android.R.attr.state_enabled},
                        new BitmapDrawable(this.context.getResources(),
                            disabledBitmap));
                }

                ((SeekBar) view).setThumb(states);


            } else if (widget.getType() == Widget.WIDGET_TYPE.WIDGET
                    || widget.getType() == Widget.WIDGET_TYPE.LABEL
                    || widget.getType() == Widget.WIDGET_TYPE.BORDER) {

                // The widget's background asset selects the region of the loaded image used as the
                // view background.
                BitmapAsset asset = (BitmapAsset) widget.getBackgroundAsset();
                backgroundBitmap = clipBitmap(bitmap, asset);
                BitmapDrawable bgBitmap = new BitmapDrawable(
                        this.context.getResources(), backgroundBitmap);
                // This is the same API level split as for the image button.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(bgBitmap);
                } else {
                    view.setBackgroundDrawable(bgBitmap);
                }
                view.setVisibility(View.VISIBLE);

            }
        }
    }

}
