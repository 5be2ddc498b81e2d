package io.mercury.android.typefaced;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * A named set of font files, one per style. Files are read from the assets folder "fonts/" the
 * first time their style is asked for, and kept from then on.
 */
public class TypefaceFamily
{
    public static final int STYLE_REGULAR = 0;
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_ITALIC = 2;
    public static final int STYLE_BOLD_ITALIC = 3;
    public static final int STYLE_LIGHT = 4;
    public static final int STYLE_LIGHT_ITALIC = 5;
    public static final int STYLE_MEDIUM = 6;
    public static final int STYLE_MEDIUM_ITALIC = 7;
    public static final int STYLE_THIN = 8;
    public static final int STYLE_THIN_ITALIC = 9;
    public static final int STYLE_BLACK = 10;
    public static final int STYLE_BLACK_ITALIC = 11;
    public static final int STYLE_CONDENSED = 12;
    public static final int STYLE_CONDENSED_ITALIC = 13;
    public static final int STYLE_BOLD_CONDENSED = 14;
    public static final int STYLE_BOLD_CONDENSED_ITALIC = 15;
    public static final int STYLE_MEDIUM_CONDENSED = 16;
    public static final int STYLE_CUSTOM1 = 17;
    public static final int STYLE_CUSTOM2 = 18;

    private static final String FONT_FOLDER = "fonts/";

    private final AssetManager assets;
    private final SparseArray<String> fileNames = new SparseArray<>();
    private final SparseArray<Typeface> typefaces = new SparseArray<>();

    public TypefaceFamily(Context context)
    {
        assets = context.getApplicationContext() != null
                ? context.getApplicationContext().getAssets() : context.getAssets();
    }

    /**
     * Gives the style its font file; a later call for the same style replaces the earlier one.
     */
    public void addTypeface(String fileName, int style)
    {
        synchronized (typefaces)
        {
            fileNames.put(style, fileName);
            typefaces.remove(style);
        }
    }

    /**
     * The typeface of the style; a style without a file falls back to the regular one, and a
     * family without a regular file gives null.
     */
    public Typeface getTypeface(int style)
    {
        synchronized (typefaces)
        {
            Typeface typeface = load(style);
            return typeface != null || style == STYLE_REGULAR ? typeface : load(STYLE_REGULAR);
        }
    }

    private Typeface load(int style)
    {
        Typeface typeface = typefaces.get(style);
        String fileName = fileNames.get(style);
        if (typeface == null && fileName != null)
        {
            typeface = Typeface.createFromAsset(assets, FONT_FOLDER + fileName);
            typefaces.put(style, typeface);
        }
        return typeface;
    }
}
