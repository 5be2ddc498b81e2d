/*
 * An Android EditText that routes typeface family, style and text appearance changes to a
 * CustomTypefaceTextViewDelegate. Each public constructor builds that delegate after its super
 * call. Every override then forwards to the delegate, so none of them works on an instance whose
 * delegate was never set.
 */
package io.mercury.android.typefaced;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomTypefaceEditText extends EditText implements TextStylable
{
    private CustomTypefaceTextViewDelegate customTypefaceTextViewDelegate;

    /**
     * This constructor never creates the delegate, so the forwarding methods below would throw
     * NullPointerException on an instance built through it.
     */
    @Deprecated
    private CustomTypefaceEditText(Context context)
    {
        super(context);
    }

    public CustomTypefaceEditText(Context context, TypefaceManager typefaceManager)
    {
        super(context);
        setupDelegate(context, null, 0, typefaceManager);
    }

    public CustomTypefaceEditText(Context context, AttributeSet attributeSet,
            TypefaceManager typefaceManager)
    {
        super(context, attributeSet);
        setupDelegate(context, attributeSet, 0, typefaceManager);
    }

    public CustomTypefaceEditText(Context context, AttributeSet attrs, int defStyleAttr,
            TypefaceManager typefaceManager)
    {
        super(context, attrs, defStyleAttr);
        setupDelegate(context, attrs, defStyleAttr, typefaceManager);
    }

    /**
     * Called last in each public constructor, so the delegate sees a fully constructed view
     * together with the same attrs and defStyleAttr.
     */
    private void setupDelegate(Context context, AttributeSet attrs, int defStyleAttr,
            TypefaceManager typefaceManager)
    {
        customTypefaceTextViewDelegate = new CustomTypefaceTextViewDelegate(typefaceManager, this);
        customTypefaceTextViewDelegate.setup(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypefaceFamilyName(String familyName)
    {
        customTypefaceTextViewDelegate.setTypefaceFamilyName(familyName);
    }

    @Override
    public void setTypefaceStyle(int typefaceStyle)
    {
        customTypefaceTextViewDelegate.setTypefaceStyle(typefaceStyle);
    }

    @Override
    public void setTextAppearance(Context context, int resid)
    {
        // The base appearance is applied before the delegate acts, so the delegate's change
        // follows it.
        super.setTextAppearance(context, resid);
        customTypefaceTextViewDelegate.setTextAppearance(context, resid);
    }

    @Override
    public void setTextAppearance(int resid)
    {
        super.setTextAppearance(resid);
        customTypefaceTextViewDelegate.setTextAppearance(resid);
    }

}
