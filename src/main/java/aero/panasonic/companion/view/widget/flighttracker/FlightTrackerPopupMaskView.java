/*
 * FrameLayout that clips its children to a speech-bubble shape: a rounded rectangle below a
 * triangular pointer on the top edge. Triangle size and corner radius come from XML attributes,
 * with defaults. The pointer's tip follows a screen x set through setAnchorX, which is turned into
 * local coordinates each time a child is drawn.
 */
package aero.panasonic.companion.view.widget.flighttracker;

import aero.panasonic.companion.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class FlightTrackerPopupMaskView extends FrameLayout {

    /**
     * These defaults are used as given when the attribute is absent; getDimension returns the
     * default without converting it.
     */
    private static final float DEFAULT_TRIANGLE_HEIGHT = 30;
    private static final float DEFAULT_TRIANGLE_WIDTH = 60;
    private static final float DEFAULT_CORNER_RADIUS = 10;

    private final Paint maskPaint = new Paint();
    private final Path maskPath = new Path();
    private final RectF rect = new RectF(0, 0, 0, 0);
    private float triangleHeight;
    private float triangleWidth;
    private float cornerRadius;
    private int[] location = new int[2];
    private int anchorX;

    public FlightTrackerPopupMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FlightTrackerPopupMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.pacm_FlightTrackerPopupMaskView,
                0, 0
        );

        try {
            triangleHeight = a.getDimension(R.styleable.pacm_FlightTrackerPopupMaskView_triangleHeight, DEFAULT_TRIANGLE_HEIGHT);
            triangleWidth = a.getDimension(R.styleable.pacm_FlightTrackerPopupMaskView_triangleWidth, DEFAULT_TRIANGLE_WIDTH);
            cornerRadius = a.getDimension(R.styleable.pacm_FlightTrackerPopupMaskView_cornerRadius, DEFAULT_CORNER_RADIUS);
        } finally {
            a.recycle();
        }

        // clipPath is not supported under hardware acceleration before API 18, so older devices
        // draw this view in software.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public boolean drawChild(@NonNull Canvas canvas, View child, long drawingTime) {

        // Reads the view's screen position each draw, so the pointer follows the anchor even if
        // the popup is moved.
        getLocationOnScreen(location);

        // For example, anchorX 500 and a view left edge at 350 put the tip at x 150; with width
        // 60, the base runs from 120 to 180 at y equal to triangleHeight.
        float center = anchorX - location[0];
        float start = center - triangleWidth / 2;

        maskPath.reset();
        // The rectangle starts at triangleHeight, leaving the top strip for the triangle only.
        rect.set(0, triangleHeight, getMeasuredWidth(), getMeasuredHeight());
        maskPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        maskPath.moveTo(start, triangleHeight);
        maskPath.lineTo(center, 0);
        maskPath.lineTo(start + triangleWidth, triangleHeight);
        maskPath.close();

        // The path is rebuilt for each child, and the clip limits what that child draws.
        canvas.clipPath(maskPath);
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Takes a screen x coordinate; drawChild subtracts the view's own screen position.
     */
    public void setAnchorX(int x) {
        anchorX = x;
    }


}
