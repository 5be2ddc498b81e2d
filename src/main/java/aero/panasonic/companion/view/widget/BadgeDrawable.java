/*
 * Draws a count badge on each draw call. It inflates the pacm_badge layout, fills or hides its
 * count text, and measures and lays out that view before drawing it directly onto the canvas.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BadgeDrawable extends Drawable
{
    private final Context context;
    private final int count;

    public BadgeDrawable(Context context, int count)
    {
        this.context = context;
        this.count = count;
    }

    @Override
    public void draw(@NonNull Canvas canvas)
    {
        FrameLayout badge = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.pacm_badge, null);

        TextView itemCount = badge.findViewById(R.id.itemCount);

        // A count of zero or below hides the text view, so no "0" or negative number is ever
        // shown.
        if (count > 0) {
            itemCount.setText(String.valueOf(count));
        } else {
            itemCount.setVisibility(View.GONE);
        }

        // UNSPECIFIED with size 0 lets the badge take its natural size. It is then laid out from
        // the canvas origin (0, 0) with exactly that measured width and height.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        badge.measure(unspecified, unspecified);
        badge.layout(0, 0, badge.getMeasuredWidth(), badge.getMeasuredHeight());
        badge.draw(canvas);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) { }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) { }

    @Override
    public int getOpacity()
    {
        // TRANSLUCENT tells the framework that the drawing may not cover every pixel it is given.
        return PixelFormat.TRANSLUCENT;
    }
}
