package io.mercury.android.typefaced;

import android.graphics.Typeface;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the typeface families by name. The first family added is the default, used by views that
 * name no family or a family that was never added.
 */
public class TypefaceManager
{
    private final Map<String, TypefaceFamily> families = new LinkedHashMap<>();

    public synchronized void addTypefaceFamily(String familyName, TypefaceFamily typefaceFamily)
    {
        families.put(familyName, typefaceFamily);
    }

    /**
     * Null when no family has been added yet, so that the view keeps its own typeface.
     */
    public synchronized Typeface getTypeface(String familyName, int style)
    {
        TypefaceFamily family = familyName != null ? families.get(familyName) : null;
        if (family == null && !families.isEmpty())
        {
            family = families.values().iterator().next();
        }
        return family != null ? family.getTypeface(style) : null;
    }
}
