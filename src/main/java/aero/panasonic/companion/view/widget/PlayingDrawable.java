/*
 * A drawable that draws three vertical bars whose heights move between fixed bounds, forming a
 * "playing" indicator. Each draw paints the bars and advances their heights at most once every 16
 * ms while not paused. It then calls invalidateSelf, so drawing keeps repeating for as long as the
 * host redraws it. Sizes and color come from resources in the constructor.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class PlayingDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int cell;
    private final int outer;
    private final int size;

    /**
     * Bar heights are fractions of size, and each bar starts at a different value so the three
     * stay out of step.
     */
    private float cell1 = 0.4f,
            cell2 = 1.0f,
            cell3 = 0.7f;

    /**
     * Each animated update moves a height by step; reaching max flips it down and reaching min
     * flips it up.
     */
    private final float step = 0.025f,
            min = 0.5f,
            max = 1.0f;

    private float cell1Direction = step,
            cell2Direction = step,
            cell3Direction = step;

    /**
     * Time of the last height update, in milliseconds; it starts at 0, so the first unpaused draw
     * always updates.
     */
    private long lastRedraw;

    private boolean paused;

    public PlayingDrawable(Context context) {
        super();
        cell = context.getResources().getDimensionPixelOffset(R.dimen.pacm_media_playing_icon_cell);
        outer = context.getResources().getDimensionPixelOffset(R.dimen.pacm_media_playing_icon_outer);
        size = context.getResources().getDimensionPixelOffset(R.dimen.pacm_media_playing_icon_size);
        paint.setColor(context.getResources().getColor(R.color.pacm_secondary));
        // Starts paused, so the bars stay at their initial heights until setPaused(false).
        setPaused(true);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void draw(Canvas canvas) {
        // Show first cell
        drawRect(canvas, 0, size - Math.round((size * cell1)), cell, size);

        // Show second cell
        drawRect(canvas, (size / 2) - (cell / 2), size - Math.round((size * cell2)), (size / 2) + (cell / 2), size);

        // Show third cell
        drawRect(canvas, size - cell, size - Math.round((size * cell3)), size, size);

        long currentTime = System.currentTimeMillis();

        // For example, cell2 starts at 1.0, which is at least max, so it turns to -0.025 and
        // becomes 0.975. cell1 starts at 0.4, below min, so it rises by 0.025 each update until it
        // reaches max.
        if (currentTime - lastRedraw >= 16 && !paused) {
            lastRedraw = currentTime;

            // Change cell 1
            if (cell1 >= max) {
                cell1Direction = -step;
            } else if (cell1 <= min) {
                cell1Direction = step;
            }
            cell1 += cell1Direction;

            // Change cell 2
            if (cell2 >= max) {
                cell2Direction = -step;
            } else if (cell2 <= min) {
                cell2Direction = step;
            }
            cell2 += cell2Direction;

            // Change cell 3
            if (cell3 >= max) {
                cell3Direction = -step;
            } else if (cell3 <= min) {
                cell3Direction = step;
            }
            cell3 += cell3Direction;
        }

        // Requested even while paused, so the drawable keeps being redrawn with frozen heights.
        invalidateSelf();
    }

    private void drawRect(Canvas canvas, float left, float top, float right, float bottom) {
        // Every bar is shifted right and down by cell pixels inside the drawable's bounds.
        canvas.drawRect(left + cell, top + cell, right + cell, bottom + cell, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Unused
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Unused
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return outer;
    }

    @Override
    public int getIntrinsicHeight() {
        return outer;
    }

}
