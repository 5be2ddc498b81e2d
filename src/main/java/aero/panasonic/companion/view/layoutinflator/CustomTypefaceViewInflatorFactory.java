/*
 * Swaps a fixed set of layout tags for widget subclasses that take the shared TypefaceManager in
 * their constructor, so each inflated text widget gets its typeface at creation; any other tag
 * yields null, leaving it to the next factory or to the inflater's own handling.
 */
package aero.panasonic.companion.view.layoutinflator;

import aero.panasonic.companion.view.widget.PanasonicTypefaceTextView;
import aero.panasonic.companion.view.widget.TruncationTextView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import io.mercury.android.typefaced.CustomTypefaceButton;
import io.mercury.android.typefaced.CustomTypefaceCheckTextView;
import io.mercury.android.typefaced.CustomTypefaceEditText;
import io.mercury.android.typefaced.TypefaceManager;

/**
 * Intercept tag inflation for views requiring a {@link TypefaceManager} to inject an appropriate Typeface.
 */
public class CustomTypefaceViewInflatorFactory implements LayoutInflater.Factory{

    private final TypefaceManager typefaceManager;

    public CustomTypefaceViewInflatorFactory(TypefaceManager typefaceManager) {
        this.typefaceManager = typefaceManager;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        // Tags compare as exact strings, so these four match only the bare names written in
        // layouts; a tag spelled with its full android.widget package falls through to null.
        if (TextUtils.equals(name, "TextView")) {
            return new PanasonicTypefaceTextView(context, attributeSet, typefaceManager);
        } else if (TextUtils.equals(name, "EditText")) {
            return new CustomTypefaceEditText(context, attributeSet, typefaceManager);
        } else if (TextUtils.equals(name, "Button")) {
            return new CustomTypefaceButton(context, attributeSet, typefaceManager);
        } else if (TextUtils.equals(name, "CheckedTextView")) {
            return new CustomTypefaceCheckTextView(context, attributeSet, typefaceManager);
        } else if (TextUtils.equals(name, TruncationTextView.class.getName())) {
            return new TruncationTextView(context, attributeSet, typefaceManager);
        }
        return null;
    }
}
