/*
 * Holds font, alignment and format settings for a widget shown as a TextView and applies them.
 * generate needs align and fontAsset set first; it turns the alignment into a gravity and picks a
 * typeface before the base generate runs. setViewProperties then styles the TextView with the
 * asset's color, a size two below the asset's size, and that typeface.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.util.Log;
import aero.panasonic.inflight.services.streaming.R;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

abstract class WidgetFont extends Widget {

    private AssetFontFormat fontAsset;

    /**
     * Stays LEFT until generate finds a matching align value. It is exposed through getGravity,
     * while setViewProperties always centers the text.
     */
    private int gravity = Gravity.LEFT;
    private Typeface typeface;
    private String align;
    private String format;

    public WidgetFont(Context context, ImageLoader loader) {
        super(context, loader);
    }


    public AssetFontFormat getFontAsset() {
        return fontAsset;
    }

    public void setFontAsset(AssetFontFormat fontAsset) {
        this.fontAsset = fontAsset;
    }

    public int getGravity() {
        return gravity;
    }

    public void setAlign(String align) {
        this.align = align;
    }


    public Typeface getTypeFace() {
        return typeface;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    protected View setViewProperties(View view) {
        super.setViewProperties(view);
        // The view must be a TextView; any other type fails on this cast.
        TextView textView = (TextView) view;
        textView.setGravity(Gravity.CENTER);

        if (fontAsset != null) {
            textView.setTextColor(fontAsset.getColor());
            // setTextSize takes scaled pixels, so a font size of 16 gives 14sp.
            textView.setTextSize(fontAsset.getFontSize() - 2);
            textView.setTypeface(typeface);
        }
        return view;
    }

    /**
     * align and fontAsset must be set before this is called. An align value other than left, right
     * or center keeps the AssetGradient gravity, LEFT at first.
     */
    @Override
    public void generate() {

        if (align.equalsIgnoreCase("left"))
            gravity = Gravity.LEFT;
        else if (align.equalsIgnoreCase("right"))
            gravity = Gravity.RIGHT;
        else if (align.equalsIgnoreCase("center"))
            gravity = Gravity.CENTER;

        try {

            // Only a font list containing "Aerial" loads the bundled font resource; any other list
            // gets the sans serif family.
            if(fontAsset.getFontList().contains("Aerial"))
            {
                typeface = ResourcesCompat.getFont(context, R.font.aerial);
                typeface= Typeface.create(typeface, Typeface.NORMAL);
                Log.d("WidgetFont", "Arial");

            }
            else
            {
                typeface =Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
                Log.d("WidgetFont", "Sans Serif");

            }
        } catch (Resources.NotFoundException e) {

            // ResourcesCompat.getFont throws NotFoundException when the resource cannot be loaded,
            // and the default typeface is used instead.
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        }


        super.generate();
    }

}
