/*
 * Records the system window insets whenever they are applied and redraws. After its children are
 * drawn it paints up to four strips over those insets. The top and bottom bands run the full
 * width, and the side bands fill only the gap between them, so no corner is painted twice.
 */
package aero.panasonic.companion.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

/**
 * A FrameLayout that lays out under the system bars (the drawer behind a translucent status bar)
 * and draws a translucent scrim over the window insets, so that the bars stay readable.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {

    private static final int SCRIM_COLOR = 0x44000000;

    private final Drawable insetForeground = new ColorDrawable(SCRIM_COLOR);
    private final Rect insets = new Rect();
    private final Rect scrimBounds = new Rect();

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
        init();
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A FrameLayout without a background skips its own drawing, so without this the scrim
        // would never be painted.
        setWillNotDraw(false);
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, windowInsets) -> {
            insets.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                    windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
            invalidate();
            return windowInsets;
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first so that the scrim lies on top of them.
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        drawScrim(canvas, 0, 0, width, insets.top);
        drawScrim(canvas, 0, height - insets.bottom, width, height);
        // With a top inset of 24 and a bottom inset of 48 on a view 1000 pixels high, the side
        // strips cover y from 24 to 952.
        drawScrim(canvas, 0, insets.top, insets.left, height - insets.bottom);
        drawScrim(canvas, width - insets.right, insets.top, width, height - insets.bottom);
    }

    private void drawScrim(Canvas canvas, int left, int top, int right, int bottom) {
        // Skips empty strips, such as a band whose inset is zero.
        if (right > left && bottom > top) {
            scrimBounds.set(left, top, right, bottom);
            insetForeground.setBounds(scrimBounds);
            insetForeground.draw(canvas);
        }
    }
}
