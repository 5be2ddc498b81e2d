package aero.panasonic.companion.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.annotation.AttrRes;
import androidx.annotation.StyleRes;

import java.util.Locale;

/**
 * Reads values out of styles, and formats texts for display.
 */
public final class StyleUtils {

    private StyleUtils() {
    }

    /**
     * The colour that the style gives the attribute (such as android.R.attr.textColor); black when
     * the style has none.
     */
    public static int getColor(Context context, @StyleRes int styleRes, @AttrRes int attr) {
        TypedArray typedArray = context.obtainStyledAttributes(styleRes, new int[]{attr});
        try {
            return typedArray.getColor(0, Color.BLACK);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Capitalizes the first letter of each word and lowercases the rest: "light RAIN" gives
     * "Light Rain". Null stays null.
     */
    public static String toTitleCase(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (char c : text.toLowerCase(Locale.getDefault()).toCharArray()) {
            builder.append(startOfWord ? Character.toTitleCase(c) : c);
            startOfWord = Character.isWhitespace(c);
        }
        return builder.toString();
    }
}
