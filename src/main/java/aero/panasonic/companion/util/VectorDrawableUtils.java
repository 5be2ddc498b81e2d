/*
 * Drawables come from AppCompatResources, or from ResourcesCompat when a given theme must resolve
 * the drawable's attributes. Tinted variants mutate and wrap the drawable before tinting. The
 * bitmap variants draw the result onto an ARGB_8888 bitmap of its intrinsic size, at least 1x1.
 * resolveColor decides whether an int colour argument is a colour resource ID or a raw colour
 * value.
 */
package aero.panasonic.companion.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Loads vector (and bitmap) drawables, tinted with a colour or drawn with the colours of a theme.
 * A colour argument may be a colour resource or a colour value.
 */
public final class VectorDrawableUtils {

    private VectorDrawableUtils() {
    }

    public static Drawable createVectorDrawable(Context context, @DrawableRes int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    public static Drawable createVectorDrawable(Context context, @DrawableRes int drawableRes, int color) {
        // mutate gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(createVectorDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, resolveColor(context, color));
        return drawable;
    }

    /**
     * The given theme, not the context's own, resolves the theme attribute references inside the
     * drawable.
     */
    public static Drawable createVectorDrawable(Context context, @DrawableRes int drawableRes, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), drawableRes, theme);
    }

    /**
     * Tinted with a colour state list, so that the drawable follows its view's state (pressed,
     * disabled ...).
     */
    public static Drawable createVectorDrawableWithTintSelector(Context context, @DrawableRes int drawableRes, int colorStateListRes) {
        ColorStateList tint = AppCompatResources.getColorStateList(context, colorStateListRes);
        Drawable drawable = DrawableCompat.wrap(createVectorDrawable(context, drawableRes).mutate());
        DrawableCompat.setTintList(drawable, tint);
        return drawable;
    }

    public static Bitmap createVectorDrawableBitmap(Context context, @DrawableRes int drawableRes, int color) {
        return toBitmap(createVectorDrawable(context, drawableRes, color));
    }

    public static Bitmap createVectorDrawableBitmap(Context context, @DrawableRes int drawableRes, Resources.Theme theme) {
        return toBitmap(createVectorDrawable(context, drawableRes, theme));
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1, so
        // such a drawable becomes a 1x1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private static int resolveColor(Context context, int color) {
        Resources resources = context.getResources();
        try {
            // An int that names no resource makes getResourceTypeName throw and is then used as
            // the colour itself; an ID of another resource type, such as a drawable, is also
            // returned unchanged.
            if ("color".equals(resources.getResourceTypeName(color))) {
                return ContextCompat.getColor(context, color);
            }
        } catch (Resources.NotFoundException e) {
            // not a resource id: the argument is the colour itself
        }
        return color;
    }
}
