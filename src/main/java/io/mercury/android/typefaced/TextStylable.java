package io.mercury.android.typefaced;

/**
 * Interface to implement helper methods inside View to set custom style programmatically
 */

public interface TextStylable {
    /**
     * Change the typeface family after view creation
     */
    public void setTypefaceFamilyName(String familyName);

    /**
     * Change the typeface style after view creation
     */
    public void setTypefaceStyle(int typefaceStyle);
}
