package io.mercury.android.typefaced;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose typeface comes from a TypefaceManager through the delegate. Every public
 * constructor needs the manager.
 */
public class CustomTypefaceTextView extends TextView implements TextStylable
{
    private CustomTypefaceTextViewDelegate customTypefaceTextViewDelegate;

    @Deprecated
    private CustomTypefaceTextView(Context context)
    {
        // This constructor creates no delegate, so the setters below need one of the other
        // constructors.
        super(context);
    }

    public CustomTypefaceTextView(Context context, TypefaceManager typefaceManager)
    {
        super(context);
        // The delegate is built only after the superclass constructor returns. With no attribute
        // set, it gets null and style 0.
        setupDelegate(context, null, 0, typefaceManager);
    }

    public CustomTypefaceTextView(Context context, AttributeSet attributeSet,
                                  TypefaceManager typefaceManager)
    {
        super(context, attributeSet);
        setupDelegate(context, attributeSet, 0, typefaceManager);
    }

    public CustomTypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr,
            TypefaceManager typefaceManager)
    {
        super(context, attrs, defStyleAttr);
        setupDelegate(context, attrs, defStyleAttr, typefaceManager);
    }

    /**
     * Gather view's attribute set and pass to delegate
     */
    private void setupDelegate(Context context, AttributeSet attrs, int defStyleAttr,
            TypefaceManager typefaceManager)
    {
        customTypefaceTextViewDelegate = new CustomTypefaceTextViewDelegate(typefaceManager, this);
        customTypefaceTextViewDelegate.setup(context, attrs, defStyleAttr);
    }

    /**
     * Delegate typeface family name (custom1, custom2, etc.). Used internally and
     * should be called programmatically to set custom typeface
     */
    @Override
    public void setTypefaceFamilyName(String familyName)
    {
        customTypefaceTextViewDelegate.setTypefaceFamilyName(familyName);
    }

    /**
     * Set typeface style (normal, italic, bold, or bold_italic). Use Typeface.NORMAL for no style.
     * Used internally and should be called programmatically to set custom typeface
     */
    @Override
    public void setTypefaceStyle(int typefaceStyle)
    {
        customTypefaceTextViewDelegate.setTypefaceStyle(typefaceStyle);
    }

    /**
     * View calls this when text appearance overridden at runtime
     */
    @Override
    public void setTextAppearance(Context context, int resid)
    {
        // The base call runs first, because it may set a typeface from the appearance. The
        // delegate then reapplies the custom one, so the two calls must not be swapped.
        super.setTextAppearance(context, resid);
        customTypefaceTextViewDelegate.setTextAppearance(context, resid);
    }


    /**
     * View calls this when text appearance overridden at runtime
     */
    @Override
    public void setTextAppearance(int resid)
    {
        // The one-argument setTextAppearance exists only from API level 23.
        super.setTextAppearance(resid);
        customTypefaceTextViewDelegate.setTextAppearance(resid);
    }
}
