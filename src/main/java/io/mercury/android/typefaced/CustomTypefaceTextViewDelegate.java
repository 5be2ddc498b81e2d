package io.mercury.android.typefaced;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Applies the typeface that the view's typefaceFamily and typefaceStyle attributes name. Without a
 * typefaceStyle the view's own text style (android:textStyle) picks the style.
 */
public class CustomTypefaceTextViewDelegate
{
    private final TypefaceManager typefaceManager;
    private final TextView textView;
    private String familyName;
    private int typefaceStyle;

    public CustomTypefaceTextViewDelegate(TypefaceManager typefaceManager, TextView textView)
    {
        this.typefaceManager = typefaceManager;
        this.textView = textView;
    }

    public void setup(Context context, AttributeSet attrs, int defStyleAttr)
    {
        Typeface current = textView.getTypeface();
        typefaceStyle = current != null ? current.getStyle() : Typeface.NORMAL;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CustomTypefaceTextView, defStyleAttr, 0);
        readAttributes(typedArray, R.styleable.CustomTypefaceTextView_typefaceFamily,
                R.styleable.CustomTypefaceTextView_typefaceStyle);
        typedArray.recycle();
        applyTypeface();
    }

    public void setTypefaceFamilyName(String familyName)
    {
        this.familyName = familyName;
        applyTypeface();
    }

    public void setTypefaceStyle(int typefaceStyle)
    {
        this.typefaceStyle = typefaceStyle;
        applyTypeface();
    }

    public void setTextAppearance(Context context, int resid)
    {
        TypedArray typedArray = context.obtainStyledAttributes(resid,
                R.styleable.CustomTypefaceTextView);
        readAttributes(typedArray, R.styleable.CustomTypefaceTextView_typefaceFamily,
                R.styleable.CustomTypefaceTextView_typefaceStyle);
        typedArray.recycle();
        applyTypeface();
    }

    public void setTextAppearance(int resid)
    {
        setTextAppearance(textView.getContext(), resid);
    }

    private void readAttributes(TypedArray typedArray, int familyIndex, int styleIndex)
    {
        if (typedArray.hasValue(familyIndex))
        {
            familyName = typedArray.getString(familyIndex);
        }
        if (typedArray.hasValue(styleIndex))
        {
            typefaceStyle = typedArray.getInt(styleIndex, Typeface.NORMAL);
        }
    }

    private void applyTypeface()
    {
        Typeface typeface = typefaceManager.getTypeface(familyName, typefaceStyle);
        if (typeface != null)
        {
            textView.setTypeface(typeface);
        }
    }
}
