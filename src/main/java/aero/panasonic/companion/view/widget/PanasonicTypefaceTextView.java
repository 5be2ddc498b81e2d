/*
 * A typeface-aware TextView that applies a text appearance style itself. Both setTextAppearance
 * overloads go to one method. That method reads text size, color, all-caps and the typeface family
 * and style from the style resource. Only the values present in the style are applied.
 */
package aero.panasonic.companion.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.StyleRes;
import androidx.appcompat.text.AllCapsTransformationMethod;

import io.mercury.android.typefaced.CustomTypefaceTextView;
import io.mercury.android.typefaced.R;
import io.mercury.android.typefaced.TypefaceManager;

public class PanasonicTypefaceTextView extends CustomTypefaceTextView {

    public PanasonicTypefaceTextView(Context context, AttributeSet attrs, TypefaceManager typefaceManager) {
        super(context, attrs, typefaceManager);
    }

    /**
     * Both overloads ignore any Context argument and resolve the style against this view's own
     * context.
     */
    @Override
    public void setTextAppearance(@StyleRes int resid) {
        setTextAppearanceResource(resid);
    }

    @Override
    public void setTextAppearance(Context context, @StyleRes int resid) {
        setTextAppearanceResource(resid);
    }

    /**
     * Indexes 0, 1 and 2 below follow the order of this array: textSize, textColor and
     * textAllCaps. The styleable indexes used for typeface must resolve to positions 3 and 4 of
     * this array.
     */
    private void setTextAppearanceResource(@StyleRes int textAppearanceId) {
        final int[] attrs = {
                android.R.attr.textSize,
                android.R.attr.textColor,
                android.R.attr.textAllCaps,
                R.attr.typefaceFamily,
                R.attr.typefaceStyle};

        // Reading a style resource with this attribute array returns the values that style sets
        // for these five attributes, in the array's order.
        TypedArray typedArray = getContext().obtainStyledAttributes(textAppearanceId, attrs);

        if (typedArray.hasValue(aero.panasonic.companion.R.styleable.pacm_PanasonicTypefaceTextView_typefaceFamily)) {
            setTypefaceFamilyName(typedArray.getString(aero.panasonic.companion.R.styleable.pacm_PanasonicTypefaceTextView_typefaceFamily));
        }

        if (typedArray.hasValue(aero.panasonic.companion.R.styleable.pacm_PanasonicTypefaceTextView_typefaceStyle)) {
            setTypefaceStyle(typedArray.getInt(aero.panasonic.companion.R.styleable.pacm_PanasonicTypefaceTextView_typefaceStyle, Typeface.NORMAL));
        }

        // Index 1 is textColor; null means the style sets no color, and the current color is kept.
        ColorStateList textColorStateList = typedArray.getColorStateList(1);
        if (textColorStateList != null) {
            setTextColor(textColorStateList);
        }

        // Index 0 is textSize; a result of 0 is treated as not set, so the current size stays.
        // Otherwise the pixel value is applied with COMPLEX_UNIT_PX, which avoids scaling it a
        // second time.
        int textSize = typedArray.getDimensionPixelSize(0, 0);
        if (textSize != 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Index 2 is textAllCaps; when it is false or absent, the else branch sets the
        // transformation method to null, which also clears one set earlier.
        boolean allCaps = typedArray.getBoolean(2, false);

        if (allCaps) {
            setTransformationMethod(new AllCapsTransformationMethod(getContext()));
        } else {
            setTransformationMethod(null);
        }

        // The TypedArray is recycled only after all reads, since it cannot be used once returned.
        typedArray.recycle();
    }

}
