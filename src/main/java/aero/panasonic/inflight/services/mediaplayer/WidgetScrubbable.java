/*
 * Styles an Android SeekBar from configuration assets: a track built from a color or gradient
 * asset with a left-clipped color layer on top, and a thumb whose pressed, enabled and disabled
 * looks come from color, gradient, URL bitmap or Base64 bitmap assets. The constructor creates a
 * main-looper Handler and a ThumbDrawableHelper, and both share the context, handler and
 * ImageLoader. Callers set the track assets, the track height and, through getThumbHelper, the
 * thumb assets and size before setViewProperties runs, because that method reads all of them.
 * setViewProperties has the helper build the thumb first and then builds the track. The helper
 * adds each state entry to one StateListDrawable and posts itself to reapply that drawable on the
 * main thread, so bitmap states appear only after their posted loads finish.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.CornerPathEffect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;

/**
 * Abstract Widget subclass whose fields hold plain configuration until setViewProperties turns
 * them into drawables on the given SeekBar.
 */
abstract class WidgetScrubbable extends Widget {

    /**
     * Log tag shared with the nested ThumbDrawableHelper, which reads it as a static member of
     * this class.
     */
    static final String TAG = WidgetScrubbable.class.getSimpleName();

    /**
     * Created once in the constructor. It holds the thumb assets, the thumb size and the state
     * drawable, and callers reach it through getThumbHelper.
     */
    private ThumbDrawableHelper thumbHelper;
    private Context context;
    /**
     * Bound to the main looper and handed to the helper, so the image loads and thumb updates it
     * posts run on the UI thread, whichever thread built the widget.
     */
    private Handler handler;
    private SeekBar seekBar;
    /**
     * Only ColorAsset and AssetGradient produce a track drawable. Any other type, or null, leaves
     * the SeekBar's existing progress drawable in place.
     */
    private BaseAsset progressAsset;
    /**
     * Only a ColorAsset is used here. Without one the progress drawable is not replaced, even when
     * progressAsset produced a drawable.
     */
    private BaseAsset secondaryAsset;
    /**
     * Decimal string parsed with Integer.parseInt whenever progressAsset is a color or a gradient,
     * so it must hold an integer by then or the parse throws NumberFormatException.
     */
    private String progressHeight;

    public WidgetScrubbable(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
        this.context = context;
        // Sets the inherited loader field before the helper is created below, since the helper
        // receives this.imageLoader.
        this.imageLoader = imageLoader;

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        if (thumbHelper == null) {
            // The helper gets the same context, handler and loader, so every thumb load and redraw
            // it posts goes through the main looper.
            thumbHelper = new ThumbDrawableHelper(this.context, handler,
                    this.imageLoader);
        }
    }

    /**
     * Read only by setViewProperties, as are the other track setters, so these must be called
     * before it to take effect.
     */
    final void setSecondaryAsset(BaseAsset asset) {
        secondaryAsset = asset;
    }

    final void setProgressAsset(BaseAsset asset) {
        progressAsset = asset;
    }

    /**
     * Takes the track thickness as an integer string such as "6", which setViewProperties later
     * converts with Utils.convertSizeToDeviceDependent.
     */
    final void setTrackHeight(String height) {
        progressHeight = height;
    }

    /**
     * Lets callers set the thumb's assets, width and height on the helper before setViewProperties
     * passes the SeekBar to it.
     */
    final ThumbDrawableHelper getThumbHelper() {
        return thumbHelper;
    }

    @Override
    protected View setViewProperties(View layout) {
        // Base properties are applied first. The cast that follows throws ClassCastException if
        // the layout is not a SeekBar.
        super.setViewProperties(layout);
        SeekBar newLayout = (SeekBar) layout;
        this.seekBar = newLayout;

        // setSplitTrack exists from API 21. Turning it off keeps the track drawn under the thumb
        // instead of leaving a gap around it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            newLayout.setSplitTrack(false);
        }

        // Builds the thumb before the track. The helper posts its bitmap loads and returns the
        // same SeekBar, which becomes this method's result.
        View view = thumbHelper.setViewProperties(layout);
        Drawable progressDrawable = null;
        Drawable secondaryProgressDrawable = null;

        // A color asset gives a plain rectangle, with getX as the corner
        // radius.
        if (progressAsset instanceof ColorAsset) {
            // The color path sets the paint color, a CornerPathEffect from getTopLeftRadius, and
            // an intrinsic height of progressHeight converted to device units, which fixes the
            // track's thickness.
            RectShape shape = new RectShape();
            progressDrawable = new ShapeDrawable(shape);
            ((ShapeDrawable) progressDrawable).getPaint().setColor(
                    ((ColorAsset) progressAsset).getRgbColor());
            ((ShapeDrawable) progressDrawable).getPaint().setPathEffect(
                    new CornerPathEffect(((ColorAsset) progressAsset).getTopLeftRadius())
            );
            ((ShapeDrawable) progressDrawable).setIntrinsicHeight(Utils.convertSizeToDeviceDependent(Integer.parseInt(progressHeight), context));
        } else if (progressAsset instanceof AssetGradient) {
            // Base layer for the gradient path, filled with the first color and given the same
            // converted height. The get(0) call assumes the list holds at least one color.
            RectShape shape = new RectShape();
            progressDrawable = new ShapeDrawable(shape);
            ((ShapeDrawable) progressDrawable).getPaint().setColor((Integer) ((AssetGradient) progressAsset).getColorInts().get(0));
            ((ShapeDrawable) progressDrawable).setIntrinsicHeight(Utils.convertSizeToDeviceDependent(Integer.parseInt(progressHeight), context));

            // Holds at least two colors. A single entry leaves the second color at 0, which is
            // fully transparent.
            int[] gradients = new int[Math.max(2, ((AssetGradient) progressAsset).getColorInts().size())];
            // Each entry is unboxed to int. Example: colors [A, B, C] fill all three slots, while
            // a single [A] gives {A, 0}.
            for (int i = 0; i < ((AssetGradient) progressAsset).getColorInts().size(); i++) {
                gradients[i] = (int) ((AssetGradient) progressAsset).getColorInts().get(i);
            }

            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    gradients);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // getDirectionIndex goes straight to setGradientType, so it is read as a gradient type
            // constant (0 linear, 1 radial, 2 sweep), while the orientation stays TOP_BOTTOM.
            gradientDrawable.setGradientType(((AssetGradient) progressAsset).getDirectionIndex());
            // Only the first stop is used, as a corner radius in converted units. Example: stops
            // [8, 16] give a radius of convertSizeToDeviceDependent(8). An empty but non-null list
            // makes corners[0] throw ArrayIndexOutOfBoundsException.
            if (((AssetGradient) progressAsset).getStops() != null) {
                float[] corners = new float[((AssetGradient) progressAsset).getStops().size()];
                for (int i = 0; i < ((AssetGradient) progressAsset).getStops().size(); i++) {
                    corners[i] = (Integer) ((AssetGradient) progressAsset).getStops().get(i);
                }
                gradientDrawable.setCornerRadius(Utils.convertSizeToDeviceDependent((int) corners[0], context));
            }

            // LayerDrawable draws index 0 first, so the gradient is painted over the solid
            // rectangle in the first color.
            Drawable[] layers = new Drawable[2];
            // A GradientDrawable built without a size has no intrinsic height, so the
            // LayerDrawable takes its height from this base rectangle.
            layers[0] = progressDrawable;
            layers[1] = gradientDrawable;
            progressDrawable = new LayerDrawable(layers);
        }

        // Unlike the track color path, the secondary radius goes through
        // convertSizeToDeviceDependent, and no intrinsic height is set.
        if (secondaryAsset instanceof ColorAsset) {
            RectShape shape = new RectShape();
            secondaryProgressDrawable = new ShapeDrawable(shape);
            ((ShapeDrawable) secondaryProgressDrawable).getPaint().setColor(
                    ((ColorAsset) secondaryAsset).getRgbColor());
            ((ShapeDrawable) secondaryProgressDrawable).getPaint().setPathEffect(
                    new CornerPathEffect(Utils.convertSizeToDeviceDependent(((ColorAsset) secondaryAsset).getTopLeftRadius(), context))
            );
        }

        // The track is replaced only when both drawables exist. The ClipDrawable reveals the
        // secondary color from the left in proportion to its level, which runs from 0 to 10000.
        // Example: level 2500 shows the left quarter.
        if (secondaryProgressDrawable != null && progressDrawable != null) {
            ClipDrawable clip = new ClipDrawable(secondaryProgressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            // Passed to InsetDrawable's single-inset constructor, so it insets the base track on
            // all four sides while the clip layer keeps the full bounds.
            int top = 0;
            int density = DeviceInfo.getDisplayMetrics(context).densityDpi;

            // The buckets follow the platform constants 120, 160, 240, 320, 480 and 640 dpi.
            // Example: 400 dpi falls in the XHIGH to XXHIGH range and gets 8 before API 21 and 20
            // from API 21 on.
            if (density >= DisplayMetrics.DENSITY_LOW && density < DisplayMetrics.DENSITY_MEDIUM) {
                Log.v(TAG, "LOW - MEDIUM");
                top = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 1 : 10;
            } else if (density >= DisplayMetrics.DENSITY_MEDIUM && density < DisplayMetrics.DENSITY_HIGH) {
                 Log.v(TAG, "MEDIUM - HIGH");
                top = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 1 : 10;
            } else if (density >= DisplayMetrics.DENSITY_HIGH && density < DisplayMetrics.DENSITY_XHIGH) {
                Log.v(TAG, "HIGH - XHDPI");
                top = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 1 : 10;
            } else if (density >= DisplayMetrics.DENSITY_XHIGH && density < DisplayMetrics.DENSITY_XXHIGH) {
                Log.v(TAG, "XHDPI - XXHDPI");
                top = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 8 : 20;
            } else if (density >= DisplayMetrics.DENSITY_XXHIGH && density < DisplayMetrics.DENSITY_XXXHIGH) {
                Log.v(TAG, "XXHDPI - XXXHDPI");
                top = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 8 : 20;
            } else if (density < DisplayMetrics.DENSITY_XXXHIGH) {
                Log.v(TAG, "default");
                top = 1;
            } else { // DENSITY_XXXHIGH and more
                Log.v(TAG, "XXXHDPI and more");
                top = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 8 : 20;
            }

            // LayerDrawable draws in array order, so the inset base track sits under the clipped
            // secondary layer.
            Drawable[] drawables = new Drawable[]{new InsetDrawable(progressDrawable, top), clip};
            LayerDrawable layers = new LayerDrawable(drawables);
            newLayout.setProgressDrawable(layers);
        }


        return view;
    }

    /**
     * Builds the thumb's look for each SeekBar state and gathers the results in one
     * StateListDrawable. As a Runnable it applies that drawable to the SeekBar when posted.
     * Because it is static, it reaches the widget only through the context, handler and loader
     * passed in.
     */
    static final class ThumbDrawableHelper implements Runnable {

        Context context;
        ImageLoader imageLoader;

        private Handler handler;

        private SeekBar seekBar;
        /**
         * Created in the constructor and kept for the helper's life; updateDrawable only appends
         * to it. StateListDrawable picks the first entry whose state spec matches, so insertion
         * order decides which look wins. Entries from posted image loads land after the ones added
         * synchronously.
         */
        private StateListDrawable stateDrawable;
        /**
         * The down asset feeds the pressed state, the up asset the enabled state and the disabled
         * asset the not-enabled state.
         */
        private BaseAsset downAsset;
        private BaseAsset upAsset;
        private BaseAsset disabledAsset;

        /**
         * Integer strings parsed with Integer.parseInt when a color thumb or a URL bitmap is
         * built, so they must be set before then. A value of 0 or less means no override: a color
         * shape takes no intrinsic size from it, and a bitmap keeps its own size.
         */
        String width;
        String height;

        /**
         * Written only by the URL bitmap callbacks, each with its own result. updateDrawable falls
         * back to it as a wildcard entry when the requested state's drawable is null.
         */
        Drawable defaultDrawable;
        Drawable pressedDrawable;
        Drawable enabledDrawable;
        Drawable disabledDrawable;

        public ThumbDrawableHelper(Context context, Handler handler, ImageLoader imageLoader) {
            this.context = context;
            this.handler = handler;
            this.imageLoader = imageLoader;

            if (stateDrawable == null) {
                stateDrawable = new StateListDrawable();
            }
        }

        final void setDisabledAsset(BaseAsset asset) {
            disabledAsset = asset;
        }

        final void setDownAsset(BaseAsset asset) {
            downAsset = asset;
        }

        final void setUpAsset(BaseAsset asset) {
            upAsset = asset;
        }

        final BaseAsset getDisabledAsset() {
            return disabledAsset;
        }

        final BaseAsset getDownAsset() {
            return downAsset;
        }

        final BaseAsset getUpAsset() {
            return upAsset;
        }

        final void setHeight(String height) {
            this.height = height;
        }

        public final void setWidth(String width) {
            this.width = width;
        }

        /**
         * Handles the disabled, down and up assets in that order, each by type. Color and gradient
         * drawables are built and added at once. URL bitmaps are posted to the main handler
         * because Volley's ImageLoader.get must be called on the main thread. Base64 bitmaps are
         * decoded in a posted runnable. Both bitmap kinds add their state entry when they finish.
         */
        final View setViewProperties(View layout) {
            SeekBar newLayout = (SeekBar) layout;
            this.seekBar = newLayout;

            // With a zero offset the thumb may not extend past the track. run later pads the bar
            // by half the thumb's width on each side.
            newLayout.setThumbOffset(0);
            if (disabledAsset != null) {
                if (disabledAsset instanceof BitmapAsset) {
                    Log.e(TAG, "diasbled asset is bitmap");

                    final BitmapAsset bitmapAsset = (BitmapAsset) disabledAsset;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On a cache miss Volley calls onResponse at once with a null bitmap
                            // and again when the load completes. The null check below skips that
                            // first call.
                            imageLoader.get(bitmapAsset.getUrl(), new ImageLoader.ImageListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e(TAG, "onErrorResponse: " + error.getMessage());
                                }

                                @Override
                                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                    Log.v(TAG, "imageContainer: " + response);
                                    Log.v(TAG, "imageContainer requesturl: " + response.getRequestUrl());
                                    Bitmap bitmap = response.getBitmap();
                                    Log.v(TAG, "Bitmap: " + bitmap);
                                    if (bitmap != null) {
                                        final BitmapAsset imageAsset = bitmapAsset;
                                        if(bitmap != null) {
                                            Log.v(TAG, "Clipping the Bitmap: " + imageAsset.getName() + ", " + bitmap + " bitmaptop " + imageAsset.getY() +
                                                    " left " + imageAsset.getX() + " width " + imageAsset.getWidth() + " height " + imageAsset.getHeight());
                                            // crop to the asset's region if it lies within the bitmap
                                            if (((imageAsset.getWidth() > 0) && imageAsset.getHeight() > 0) && (imageAsset.getWidth() + imageAsset.getX() <= bitmap.getWidth())
                                                    && (imageAsset.getHeight() + imageAsset.getY() <= bitmap.getHeight())) {
                                                // The region starts at x = getX() and y
                                                // = getY() and is getWidth() wide and
                                                // getHeight() high. Example: x 10 with width 20 fits a 64
                                                // px wide bitmap, since 10 + 20 = 30 <= 64. At x 50
                                                // the sum is 70, so the crop is skipped and the
                                                // whole bitmap is kept.
                                                Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, imageAsset.getX(), imageAsset.getY(),
                                                        imageAsset.getWidth(),
                                                        imageAsset.getHeight());
                                                bitmap = croppedBitmap;
                                            }
                                        } else {
                                            bitmap = null;
                                        }

                                        // Positive width or height strings override the bitmap's
                                        // size; otherwise its own, possibly cropped, size is kept.
                                        // Both values are then converted to device units. Example:
                                        // width "24", height "0" and a 30 x 40 crop scale to
                                        // convertSizeToDeviceDependent(24) by
                                        // convertSizeToDeviceDependent(40).
                                        if (bitmap != null && context != null) {
                                            int origWidth = Integer.parseInt(width) > 0 ? Integer.parseInt(width) : bitmap.getWidth();
                                            int origHeight = Integer.parseInt(height) > 0 ? Integer.parseInt(height) : bitmap.getHeight();

                                            bitmap = Bitmap.createScaledBitmap(bitmap, Utils.convertSizeToDeviceDependent(origWidth, context), 
                                                    Utils.convertSizeToDeviceDependent(origHeight, context), true);
                                        }

                                        // The result also becomes defaultDrawable, so a later
                                        // updateDrawable call whose own drawable is null adds it
                                        // as a wildcard entry.
                                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                        defaultDrawable = drawable;
                                        disabledDrawable = defaultDrawable;
                                        updateDrawable(2);
                                    }
                                }
                            });
                        }
                    });
                } else if (disabledAsset instanceof Base64BitmapAsset) {
                    Log.e(TAG, "diasbled asset is base64");
                    final Base64BitmapAsset bitmapAsset = (Base64BitmapAsset) disabledAsset;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            // getUrl holds the Base64 image data on this path. Base64.decode
                            // throws IllegalArgumentException on malformed input. decodeByteArray
                            // returns null for bytes it cannot decode, which leaves the state
                            // without an entry. This path does not crop, scale or set
                            // defaultDrawable.
                            byte[] imageBytes = Base64.decode(bitmapAsset.getUrl(), Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            if (bitmap != null) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                                disabledDrawable = bitmapDrawable;
                                updateDrawable(2);
                            }
                        }

                    });
                    
                } else if (disabledAsset instanceof ColorAsset) {
                    Log.e(TAG, "diasbled asset is color");
                    // Color and gradient drawables are ready at once, so the updateDrawable call
                    // after this chain adds them synchronously.
                    disabledDrawable = createShapeDrawable(disabledAsset);
                } else if (disabledAsset instanceof AssetGradient) {
                    Log.e(TAG, "diasbled asset is gradient");
                    disabledDrawable = createGradientDrawable(disabledAsset);
                }
                // Runs for every disabled asset type. For the bitmap types the drawable is not
                // ready yet, so this call can add only the wildcard default, if one exists, and
                // then it posts run.
                updateDrawable(2);
            }

            // Same type dispatch as above, for the pressed state, which is index 0 in
            // updateDrawable.
            if (downAsset != null) {
                if (downAsset instanceof BitmapAsset) {
                    Log.e(TAG, "down asset is bitmap");
                    final BitmapAsset bitmapAsset = (BitmapAsset) downAsset;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageLoader.get(bitmapAsset.getUrl(), new ImageLoader.ImageListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e(TAG, "onErrorResponse: " + error.getMessage());
                                }

                                @Override
                                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                    Log.v(TAG, "imageContainer: " + response);
                                    Log.v(TAG, "imageContainer requesturl: " + response.getRequestUrl());
                                    Bitmap bitmap = response.getBitmap();
                                    Log.v(TAG, "Bitmap: " + bitmap);
                                    if (bitmap != null) {
                                        final BitmapAsset imageAsset = bitmapAsset;
                                        if(bitmap != null) {
                                            Log.v(TAG, "Clipping the Bitmap: " + imageAsset.getName() + ", " + bitmap + " bitmaptop " + imageAsset.getY() +
                                                    " left " + imageAsset.getX() + " width " + imageAsset.getWidth() + " height " + imageAsset.getHeight());
                                            // crop to the asset's region if it lies within the bitmap
                                            if (((imageAsset.getWidth() > 0) && imageAsset.getHeight() > 0) && (imageAsset.getWidth() + imageAsset.getX() <= bitmap.getWidth())
                                                    && (imageAsset.getHeight() + imageAsset.getY() <= bitmap.getHeight())) {
                                                Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, imageAsset.getX(), imageAsset.getY(),
                                                        imageAsset.getWidth(),
                                                        imageAsset.getHeight());
                                                bitmap = croppedBitmap;
                                            }
                                        } else {
                                            bitmap = null;
                                        }

                                        if (bitmap != null && context != null) {
                                            int origWidth = Integer.parseInt(width) > 0 ? Integer.parseInt(width) : bitmap.getWidth();
                                            int origHeight = Integer.parseInt(height) > 0 ? Integer.parseInt(height) : bitmap.getHeight();

                                            bitmap = Bitmap.createScaledBitmap(bitmap, Utils.convertSizeToDeviceDependent(origWidth, context),
                                                    Utils.convertSizeToDeviceDependent(origHeight, context), true);
                                        }

                                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                        defaultDrawable = drawable;
                                        // pressedDrawable carries the result, and
                                        // updateDrawable(0) adds it under state_pressed.
                                        pressedDrawable = defaultDrawable;
                                        updateDrawable(0);
                                    }
                                }
                            });
                        }
                    });
                } else if (downAsset instanceof Base64BitmapAsset) {
                    Log.e(TAG, "down asset is base64");
                    final Base64BitmapAsset bitmapAsset = (Base64BitmapAsset) downAsset;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            byte[] imageBytes = Base64.decode(bitmapAsset.getUrl(), Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            if (bitmap != null) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                                pressedDrawable = bitmapDrawable;
                                updateDrawable(0);
                            }
                        }

                    });
                } else if (downAsset instanceof ColorAsset) {
                    Log.e(TAG, "down asset is color");
                    pressedDrawable = createShapeDrawable(downAsset);
                } else if (downAsset instanceof AssetGradient) {
                    Log.e(TAG, "down asset is gradient");
                    pressedDrawable = createGradientDrawable(downAsset);
                }
                updateDrawable(0);
            }

            // Same dispatch for the enabled state, which is index 1 in updateDrawable. It runs
            // last, so its synchronous entry is added after the pressed one.
            if (upAsset != null) {

                if (upAsset instanceof BitmapAsset) {
                    Log.e(TAG, "upasset asset is bitmap");

                    final BitmapAsset bitmapAsset = (BitmapAsset) upAsset;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageLoader.get(bitmapAsset.getUrl(), new ImageLoader.ImageListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e(TAG, "onErrorResponse: " + error.getMessage());
                                }

                                @Override
                                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                    Log.v(TAG, "imageContainer: " + response);
                                    Log.v(TAG, "imageContainer requesturl: " + response.getRequestUrl());
                                    Bitmap bitmap = response.getBitmap();
                                    Log.v(TAG, "Bitmap: " + bitmap);
                                    if (bitmap != null) {
                                        final BitmapAsset imageAsset = bitmapAsset;
                                        if(bitmap != null) {
                                            Log.v(TAG, "Clipping the Bitmap: " + imageAsset.getName() + ", " + bitmap + " bitmaptop " + imageAsset.getY() +
                                                    " left " + imageAsset.getX() + " width " + imageAsset.getWidth() + " height " + imageAsset.getHeight());
                                            // crop to the asset's region if it lies within the bitmap
                                            if (((imageAsset.getWidth() > 0) && imageAsset.getHeight() > 0) && (imageAsset.getWidth() + imageAsset.getX() <= bitmap.getWidth())
                                                    && (imageAsset.getHeight() + imageAsset.getY() <= bitmap.getHeight())) {
                                                Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, imageAsset.getX(), imageAsset.getY(),
                                                        imageAsset.getWidth(),
                                                        imageAsset.getHeight());
                                                bitmap = croppedBitmap;
                                            }
                                        } else {
                                            bitmap = null;
                                        }

                                        if (bitmap != null && context != null) {
                                            int origWidth = Integer.parseInt(width) > 0 ? Integer.parseInt(width) : bitmap.getWidth();
                                            int origHeight = Integer.parseInt(height) > 0 ? Integer.parseInt(height) : bitmap.getHeight();

                                            bitmap = Bitmap.createScaledBitmap(bitmap, Utils.convertSizeToDeviceDependent(origWidth, context),
                                                    Utils.convertSizeToDeviceDependent(origHeight, context), true);
                                        }

                                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                        defaultDrawable = drawable;
                                        enabledDrawable = defaultDrawable;
                                        updateDrawable(1);
                                    }
                                }
                            });
                        }
                    });
                } else if (upAsset instanceof Base64BitmapAsset) {
                    Log.e(TAG, "upasset asset is base64");
                    final Base64BitmapAsset bitmapAsset = (Base64BitmapAsset) upAsset;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            byte[] imageBytes = Base64.decode(bitmapAsset.getUrl(), Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            if (bitmap != null) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                                enabledDrawable = bitmapDrawable;
                                updateDrawable(1);
                            }
                        }

                    });
                } else if (upAsset instanceof ColorAsset) {
                    Log.e(TAG, "upasset asset is color");
                    enabledDrawable = createShapeDrawable(upAsset);
                } else if (upAsset instanceof AssetGradient) {
                    Log.e(TAG, "upasset asset is gradient");
                    enabledDrawable = createGradientDrawable(upAsset);
                }
                updateDrawable(1);
            }

            return newLayout;
        }

        /**
         * Uses the same color rule as the track gradient, but the first stop becomes the corner
         * radius without unit conversion. No size is set, so the drawable has no intrinsic size of
         * its own. No shape is set either, which leaves GradientDrawable's default rectangle.
         */
        private static Drawable createGradientDrawable(BaseAsset asset) {
            // Same rule as the track gradient: at least two colors, and one entry leaves the
            // second color transparent.
            int[] gradients = new int[Math.max(2, ((AssetGradient) asset).getColorInts().size())];
            for (int i = 0; i < ((AssetGradient) asset).getColorInts().size(); i++) {
                gradients[i] = (int) ((AssetGradient) asset).getColorInts().get(i);
            }

            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    gradients);
            gradientDrawable.setGradientType(((AssetGradient) asset).getDirectionIndex());
            if (((AssetGradient) asset).getStops() != null) {
                float[] corners = new float[((AssetGradient) asset).getStops().size()];
                for (int i = 0; i < ((AssetGradient) asset).getStops().size(); i++) {
                    corners[i] = (Integer) ((AssetGradient) asset).getStops().get(i);
                }
                gradientDrawable.setCornerRadius(corners[0]);
            }

            return gradientDrawable;
        }

        /**
         * Picks an OvalShape when getTopLeftRadius is positive and a RectShape otherwise, filled
         * with getArgbColor. Sizes apply in two passes: first the helper's width and height, then
         * the asset's own width and height when positive, which win. Example: helper width "20"
         * and asset width 30 give an intrinsic width of convertSizeToDeviceDependent(30).
         */
        private ShapeDrawable createShapeDrawable(BaseAsset asset) {
            ShapeDrawable drawable;
            if (((ColorAsset) asset).getTopLeftRadius() > 0) {
                drawable = new ShapeDrawable(new OvalShape());
            } else {
                drawable = new ShapeDrawable(new RectShape());
            }
            drawable.getPaint().setColor(((ColorAsset) asset).getArgbColor());

            Log.v(TAG, "Width: " + width + ", Height : " + height);
            // Integer.parseInt throws NumberFormatException if width or height was never set or
            // does not hold an integer.
            if (Integer.parseInt(width) > 0) {
                drawable.setIntrinsicWidth(Utils.convertSizeToDeviceDependent(Integer.parseInt(width), context));
            }

            if (Integer.parseInt(height) > 0) {
                drawable.setIntrinsicHeight(Utils.convertSizeToDeviceDependent(Integer.parseInt(height), context));
            }

            if (((ColorAsset) asset).getTopLeftRadius() > 0) {
                drawable.getPaint().setPathEffect(new CornerPathEffect(Utils.convertSizeToDeviceDependent(((ColorAsset) asset).getTopLeftRadius(), context)));
            }

            if (((ColorAsset) asset).getWidth() > 0) {
                drawable.setIntrinsicWidth(Utils.convertSizeToDeviceDependent(((ColorAsset) asset).getWidth(), context));
            }

            if (((ColorAsset) asset).getHeight() > 0) {
                drawable.setIntrinsicHeight(Utils.convertSizeToDeviceDependent(((ColorAsset) asset).getHeight(), context));
            }

            return drawable;
        }

        /**
         * Maps 0 to pressed, 1 to enabled and 2 to not-enabled, and adds the matching drawable if
         * it is present. If that drawable is null, a non-null defaultDrawable is added as a
         * wildcard instead. Every call posts run, even when nothing was added or context is null,
         * so the thumb is reapplied on the main thread.
         */
        final void updateDrawable(int state) {
            if (context != null) {
                Log.v(TAG, "updateDrawable: " + state + ", pressed: "
                                + pressedDrawable + ", enabled: " + enabledDrawable +
                                ", disabled: " + disabledDrawable);

                if (state == 0 && pressedDrawable != null) {
                    stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                } else if (state == 1 && enabledDrawable != null) {
                    stateDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
                } else if (state == 2 && disabledDrawable != null) {
                    // A negated attribute matches only when that state is absent, so this entry
                    // applies while the bar is disabled.
                    stateDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
                } else if (defaultDrawable != null) {
                    // WILD_CARD matches every state, so entries appended after it are never
                    // chosen.
                    stateDrawable.addState(StateSet.WILD_CARD, defaultDrawable);
                }
            }

            if (stateDrawable != null) {
                handler.post(this);
            }
        }

        /**
         * Runs on the main thread through the handler and does nothing until setViewProperties has
         * stored the SeekBar. It reapplies the same StateListDrawable so newly added entries take
         * effect. It then pads the bar by half the thumb's intrinsic width on the left and on
         * the right. For a 40 x 30 thumb that is 20 px on each side.
         */
        @Override
        public final void run() {
            Log.v(TAG, "setImageDrawable: " + seekBar + ", states: " + stateDrawable);
            if (seekBar != null) {
                seekBar.setThumb(stateDrawable);
                seekBar.setPadding(stateDrawable.getIntrinsicWidth() / 2, seekBar.getPaddingTop(), stateDrawable.getIntrinsicWidth() / 2,
                        seekBar.getPaddingBottom());
            }
        }

    }
}
