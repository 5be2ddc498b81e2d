/*
 * A text span whose typeface is resolved once from TypefaceManager by family and style. Drawing
 * and measuring both use that typeface, so measured widths match the drawn text.
 */
package io.mercury.android.typefaced;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan
{
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, int newStyle, TypefaceManager typefaceManager)
    {
        // super keeps the family name for TypefaceSpan, but both overrides below apply only the
        // resolved typeface.
        super(family);
        typeface = typefaceManager.getTypeface(family, newStyle);
    }


    @Override
    public void updateDrawState(TextPaint drawState)
    {
        drawState.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint)
    {
        paint.setTypeface(typeface);
    }
}
