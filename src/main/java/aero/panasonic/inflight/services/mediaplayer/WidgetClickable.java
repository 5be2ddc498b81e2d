/*
 * Turns per-state assets into drawables for a clickable view and keeps that view's image up to
 * date. Callers get the ClickStates object from getClickStates and set down, up or disabled
 * assets. Color and gradient assets are built into drawables at once, while bitmap assets are
 * loaded or Base64-decoded in work posted to the main thread. Each finished drawable lands in one
 * of three state fields, updateDrawable rebuilds the StateListDrawable from them, and updateView
 * posts the result to the view saved by setViewProperties. The integer state codes are 0 for down,
 * 1 for up and 2 for disabled.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;

abstract class WidgetClickable extends Widget {

    static String TAG = WidgetClickable.class.getSimpleName();
    /**
     * Shared by every instance and created by the first constructor; image work and view updates
     * are posted through it so they run on the main thread in the order posted.
     */
    private static Handler mainHandler;
    protected Drawable upDrawable;
    protected Drawable downDrawable;
    protected Drawable disabledDrawable;
    /**
     * The last bitmap built by either getImageResources; updateView shows it instead of the state
     * list while clickStates is still null. Color and gradient assets never set it.
     */
    protected Drawable imageDrawable;
    /**
     * Replaced whole by updateDrawable each time a state drawable changes, so it reflects the
     * current down, up and disabled fields.
     */
    protected StateListDrawable stateDrawable;
    /**
     * Stays null until getClickStates is first called; updateView uses that as the switch between
     * stateDrawable and imageDrawable.
     */
    private ClickStates clickStates;

    /**
     * The view last passed to setViewProperties; until one is set, updateView does nothing.
     */
    private View targetView;


    public WidgetClickable(Context context, ImageLoader loader) {
        super(context, loader);
        // Only the application context is kept; it is used later for resources and for size
        // conversion.
        this.context = context.getApplicationContext();

        this.imageLoader = loader;
        if (stateDrawable == null)
            stateDrawable = new StateListDrawable();
        if (mainHandler == null)
            mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected View setViewProperties(final View view) {
        super.setViewProperties(view);

        // Saving the view before updateView lets drawables that arrive later from asynchronous
        // loads reach it as well.
        this.targetView = view;
        updateView();

        return view;
    }

    /**
     * The change is posted rather than made directly, so callers on any thread can use this.
     * targetView, clickStates and the drawables are read when the runnable runs, not when it is
     * posted, so the latest values are applied.
     */
    final void updateView() {
        Log.v(TAG, "setImageDrawable: " + targetView + ", States: " + clickStates);
        if (targetView != null)
            mainHandler.post(

                    new Runnable() {
                        @Override
                        public void run() {

                            // An ImageButton takes the drawable as its image and has its
                            // background cleared so the default button background does not show
                            // around it; any other view takes the drawable as its background.
                            if (targetView instanceof ImageButton) {
                                Log.v(TAG, "setImageDrawable: ImageButton: ");

                                if (clickStates != null) {
                                    ((ImageButton) targetView).setImageDrawable(stateDrawable);
                                } else {
                                    ((ImageButton) targetView).setImageDrawable(imageDrawable);
                                }
                                // setBackground exists only from API 16; older versions use
                                // setBackgroundDrawable.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    targetView.setBackground(null);
                                } else {
                                    targetView.setBackgroundDrawable(null);
                                }
                            } else {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    if (clickStates != null) {
                                        targetView.setBackground(stateDrawable);
                                    } else {
                                        targetView.setBackground(imageDrawable);
                                    }
                                } else {
                                    targetView.setBackgroundDrawable(stateDrawable);
                                }
                            }
                        }
                    });
    }

    /**
     * Creates the holder on the first call; from then on updateView shows stateDrawable. Later
     * calls return the same object, so assets set through it persist.
     */
    public ClickStates getClickStates() {
        if (clickStates == null)
            clickStates = new ClickStates();
        return clickStates;
    }

    /**
     * Volley's ImageLoader.get must be called on the main thread, hence the post. A loaded image
     * is cropped, scaled, wrapped in a BitmapDrawable and stored in the field picked by state
     * before updateDrawable runs. A load error is only logged and leaves the drawables unchanged.
     */
    protected void getImageResources(final BitmapAsset imageSource, final int state) {

        mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        imageLoader.get(imageSource.getUrl(), new ImageLoader.ImageListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e(TAG, "onErrorResponse: " + error.getMessage());
                            }

                            @Override
                            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                                Log.v(TAG, "imageContainer: " + imageContainer);
                                Log.v(TAG, "imageContainer requesturl: " + imageContainer.getRequestUrl());
                                Bitmap originalBitmap = imageContainer.getBitmap();
                                Log.v(TAG, "Bitmap: " + originalBitmap);

                                if (originalBitmap != null) {

                                    // Example: for a 100 by 100 bitmap, x 60 with width 50 reaches
                                    // 110 and overruns, so the whole bitmap is used; x 20, y 10,
                                    // width 50, height 40 fits and yields a 50 by 40 crop.
                                    Bitmap bitmap;
                                    // Crop to the source region unless it is unset or does not fit the bitmap
                                    if ((imageSource.getWidth() <= 0 || imageSource.getHeight() <= 0) ||
                                            (imageSource.getWidth() + imageSource.getX() > originalBitmap.getWidth()) ||
                                            (imageSource.getHeight() + imageSource.getY() > originalBitmap.getHeight()))
                                        bitmap = originalBitmap;
                                    else

                                        bitmap = Bitmap.createBitmap(originalBitmap, imageSource.getX(),
                                                imageSource.getY(), imageSource.getWidth(), imageSource.getHeight());

                                    if (bitmap != null && context != null) {

                                        // Scale to the widget's size where set, otherwise keep the bitmap's size
                                        int scaleWidth = getWidth() > 0 ? getWidth() : bitmap.getWidth();
                                        int scaleHeight = getHeight() > 0 ? getHeight() : bitmap.getHeight();

                                        // Example: a widget width of 0 with a 50-pixel-wide crop
                                        // keeps 50, which convertSizeToDeviceDependent turns into
                                        // the device size before a filtered scale.
                                        bitmap = Bitmap.createScaledBitmap(bitmap, Utils.convertSizeToDeviceDependent(scaleWidth, context),
                                                Utils.convertSizeToDeviceDependent(scaleHeight, context), true);
                                    }

                                    // Stored in imageDrawable as well as in a state field, so
                                    // updateView's non-state path shows it too.
                                    imageDrawable = new BitmapDrawable(context.getResources(), bitmap);
                                    Log.v(TAG, "Bitmap drawable: " + imageDrawable);
                                    // A code outside 0 to 2 fills no state field but still
                                    // refreshes the view, where imageDrawable may be shown.
                                    if (state == 0) {
                                        downDrawable = imageDrawable;
                                    } else if (state == 1) {
                                        upDrawable = imageDrawable;
                                    } else if (state == 2) {
                                        disabledDrawable = imageDrawable;
                                    }
                                    updateDrawable(state);
                                }
                            }
                        });


                    }
                });
    }

    /**
     * Decodes the Base64 text returned by getUrl into image bytes on the main thread. Unlike the
     * URL path there is no crop or scale, so the bitmap keeps its decoded size. Bytes that
     * BitmapFactory cannot read give null and change nothing.
     */
    protected void getImageResources(final Base64BitmapAsset imageSource, final int state) {

        mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {

                        byte[] decodedString = Base64.decode(imageSource.getUrl(), Base64.DEFAULT);

                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        Log.v(TAG, "Bitmap: " + bitmap);

                        if (bitmap != null) {
                            imageDrawable = new BitmapDrawable(context.getResources(), bitmap);
                            if (state == 0) {
                                downDrawable = imageDrawable;
                            } else if (state == 1) {
                                upDrawable = imageDrawable;
                            } else if (state == 2) {
                                disabledDrawable = imageDrawable;
                            }
                            updateDrawable(state);
                        }


                    }
                });
    }

    /**
     * Rebuilds stateDrawable from the current drawables and refreshes the view. StateListDrawable
     * uses the first entry whose states match, in the order added, so the pressed entry is always
     * added before the enabled one.
     */
    protected void updateDrawable(int state) {
        // Without a context the old stateDrawable is kept, but the view is still refreshed.
        if (context != null) {
            // A fresh StateListDrawable replaces the old one, because a state list cannot drop or
            // replace entries once they are added.
            StateListDrawable drawable = new StateListDrawable();
            if (downDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_pressed}, downDrawable);
            }
            if (upDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_enabled}, upDrawable);
            }
            if (disabledDrawable != null) {
                // A negated attribute matches when that state is absent, so this entry catches a
                // view that is not enabled; the enabled entry above already covers every enabled
                // view that is not pressed.
                drawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
            }
            stateDrawable = drawable;
        }
        updateView();
    }

    /**
     * Holds the asset for each state. Each setter starts building its drawable at once.
     * BitmapAsset loads through the ImageLoader, Base64BitmapAsset decodes Base64, ColorAsset
     * makes a filled rectangle and AssetGradient makes a top-to-bottom gradient. Other BaseAsset types
     * are stored but draw nothing.
     */
    public class ClickStates {

        /**
         * Set by the instance initializer to the enclosing widget, so the setters reach that
         * widget's drawables, context and loaders.
         */
        private final WidgetClickable owner;
        private BaseAsset downAsset;
        private BaseAsset upAsset;
        private BaseAsset disabledAsset;

        {
            owner = WidgetClickable.this;
        }

        public BaseAsset getDisabledAsset() {
            return disabledAsset;
        }

        /**
         * Setting null stores null but leaves the owner's disabled drawable as it was. Bitmap
         * assets go to the owner's loaders with code 2, and color and gradient assets are built
         * here at once.
         */
        public void setDisabledAsset(BaseAsset disabledAsset) {
            this.disabledAsset = disabledAsset;
            if (this.disabledAsset != null) {
                if (this.disabledAsset instanceof BitmapAsset) {

                    owner.getImageResources((BitmapAsset) disabledAsset, 2);
                } else if (this.disabledAsset instanceof Base64BitmapAsset) {

                    owner.getImageResources((Base64BitmapAsset) disabledAsset, 2);
                } else if (this.disabledAsset instanceof ColorAsset) {
                    // The fill color comes from the asset. The corner path effect, sized from the
                    // top-left radius, rounds every corner of the rectangle alike, and width and
                    // height set the intrinsic size only when positive.
                    ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                    shapeDrawable.getPaint().setColor(((ColorAsset) disabledAsset).getArgbColor());
                    if (((ColorAsset) disabledAsset).getTopLeftRadius() > 0)
                        shapeDrawable.getPaint()
                                .setPathEffect(new CornerPathEffect(Utils.convertSizeToDeviceDependent(((ColorAsset) disabledAsset).getTopLeftRadius(), context)));

                    if (((ColorAsset) disabledAsset).getWidth() > 0)
                        shapeDrawable.setIntrinsicWidth(Utils.convertSizeToDeviceDependent(((ColorAsset) disabledAsset).getWidth(), context));
                    if (((ColorAsset) disabledAsset).getHeight() > 0)
                        shapeDrawable.setIntrinsicHeight(Utils.convertSizeToDeviceDependent(((ColorAsset) disabledAsset).getHeight(), context));


                    owner.disabledDrawable = shapeDrawable;
                    owner.updateDrawable(2);
                } else if (this.disabledAsset instanceof AssetGradient) {
                    // There are at least two color slots; fewer list entries leave the rest as 0,
                    // a fully transparent color.
                    int[] a = new int[Math.max(2, ((AssetGradient) disabledAsset).getColorInts().size())];
                    // Example: a list holding the single color c gives the array {c, 0}, so the
                    // gradient fades from c at the top to transparent at the bottom.
                    for (int i = 0; i < ((AssetGradient) disabledAsset).getColorInts().size(); i++)
                        a[i] = ((AssetGradient) disabledAsset).getColorInts().get(i);
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, a);
                    // The direction index is passed on as GradientDrawable's gradient type, where
                    // 0 is linear, 1 radial and 2 sweep.
                    gd.setGradientType(((AssetGradient) disabledAsset).getDirectionIndex());
                    if (((AssetGradient) disabledAsset).getStops() != null) {
                        // All the stops are copied, but only the first value is used, as the
                        // radius for all four corners.
                        float[] radius = new float[((AssetGradient) disabledAsset).getStops().size()];
                        for (int i = 0; i < ((AssetGradient) disabledAsset).getStops().size(); i++)
                            radius[i] = ((AssetGradient) disabledAsset).getStops().get(i);
                        gd.setCornerRadius(radius[0]);
                    }
                    owner.disabledDrawable = gd;
                    owner.updateDrawable(2);
                }

            }
        }

        public BaseAsset getDownAsset() {
            return downAsset;
        }

        /**
         * Follows the same rules as setDisabledAsset with code 0; the drawable becomes the pressed
         * entry of the state list.
         */
        public void setDownAsset(BaseAsset downAsset) {
            this.downAsset = downAsset;
            if (this.downAsset != null) {
                if (this.downAsset instanceof BitmapAsset) {

                    owner.getImageResources((BitmapAsset) downAsset, 0);
                } else if (this.downAsset instanceof Base64BitmapAsset) {

                    owner.getImageResources((Base64BitmapAsset) downAsset, 0);
                } else if (this.downAsset instanceof ColorAsset) {
                    ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                    shapeDrawable.getPaint().setColor(((ColorAsset) downAsset).getArgbColor());
                    if (((ColorAsset) downAsset).getTopLeftRadius() > 0)
                        shapeDrawable.getPaint()
                                .setPathEffect(new CornerPathEffect(Utils.convertSizeToDeviceDependent(((ColorAsset) downAsset).getTopLeftRadius(), context)));

                    if (((ColorAsset) downAsset).getWidth() > 0)
                        shapeDrawable.setIntrinsicWidth(Utils.convertSizeToDeviceDependent(((ColorAsset) downAsset).getWidth(), context));
                    if (((ColorAsset) downAsset).getHeight() > 0)
                        shapeDrawable.setIntrinsicHeight(Utils.convertSizeToDeviceDependent(((ColorAsset) downAsset).getHeight(), context));


                    owner.downDrawable = shapeDrawable;
                    owner.updateDrawable(0);
                } else if (this.downAsset instanceof AssetGradient) {
                    int[] a = new int[Math.max(2, ((AssetGradient) downAsset).getColorInts().size())];
                    for (int i = 0; i < ((AssetGradient) downAsset).getColorInts().size(); i++)
                        a[i] = ((AssetGradient) downAsset).getColorInts().get(i);
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, a);
                    gd.setGradientType(((AssetGradient) downAsset).getDirectionIndex());
                    if (((AssetGradient) downAsset).getStops() != null) {
                        float[] radius = new float[((AssetGradient) downAsset).getStops().size()];
                        for (int i = 0; i < ((AssetGradient) downAsset).getStops().size(); i++)
                            radius[i] = ((AssetGradient) downAsset).getStops().get(i);
                        gd.setCornerRadius(radius[0]);
                    }
                    owner.downDrawable = gd;
                    owner.updateDrawable(0);
                }

            }
        }

        public BaseAsset getUpAsset() {
            return upAsset;
        }

        /**
         * Follows the same rules with code 1; the drawable becomes the enabled entry, shown
         * whenever the view is enabled and not pressed.
         */
        public void setUpAsset(BaseAsset upAsset) {
            this.upAsset = upAsset;
            if (this.upAsset != null) {
                if (this.upAsset instanceof BitmapAsset) {

                    owner.getImageResources((BitmapAsset) upAsset, 1);
                } else if (this.upAsset instanceof Base64BitmapAsset) {

                    owner.getImageResources((Base64BitmapAsset) upAsset, 1);
                } else if (this.upAsset instanceof ColorAsset) {
                    ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                    shapeDrawable.getPaint().setColor(((ColorAsset) upAsset).getArgbColor());
                    if (((ColorAsset) upAsset).getTopLeftRadius() > 0)
                        shapeDrawable.getPaint()
                                .setPathEffect(new CornerPathEffect(Utils.convertSizeToDeviceDependent(((ColorAsset) upAsset).getTopLeftRadius(), context)));

                    if (((ColorAsset) upAsset).getWidth() > 0)
                        shapeDrawable.setIntrinsicWidth(Utils.convertSizeToDeviceDependent(((ColorAsset) upAsset).getWidth(), context));
                    if (((ColorAsset) upAsset).getHeight() > 0)
                        shapeDrawable.setIntrinsicHeight(Utils.convertSizeToDeviceDependent(((ColorAsset) upAsset).getHeight(), context));


                    owner.upDrawable = shapeDrawable;
                    owner.updateDrawable(1);
                } else if (this.upAsset instanceof AssetGradient) {
                    int[] a = new int[Math.max(2, ((AssetGradient) upAsset).getColorInts().size())];
                    for (int i = 0; i < ((AssetGradient) upAsset).getColorInts().size(); i++)
                        a[i] = ((AssetGradient) upAsset).getColorInts().get(i);
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, a);
                    gd.setGradientType(((AssetGradient) upAsset).getDirectionIndex());
                    if (((AssetGradient) upAsset).getStops() != null) {
                        float[] radius = new float[((AssetGradient) upAsset).getStops().size()];
                        for (int i = 0; i < ((AssetGradient) upAsset).getStops().size(); i++)
                            radius[i] = ((AssetGradient) upAsset).getStops().get(i);
                        gd.setCornerRadius(radius[0]);
                    }

                    owner.upDrawable = gd;
                    owner.updateDrawable(1);
                }

            }
        }
    }
}
