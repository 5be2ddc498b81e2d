/*
 * View that draws a green, 2-pixel, stroked square centred in its bounds, with a side of half its
 * shorter dimension. The size is recomputed from the current width and height on every draw.
 */
package aero.panasonic.inflight.services.seatpairing.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class TargetBoxView extends View {
    private Rect rect;
    
    public TargetBoxView(Context context) {
        super(context);
    }

    public TargetBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For a 1080×1920 view the side is 540, left is (1080-540)/2 = 270 and top is (1920-540)/2
        // = 690.
        int rectWidth = Math.min(width, height)/2;
        int left = (width-rectWidth)/2;
        int top = (height-rectWidth)/2;
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // A new Rect is built on each draw and kept only in this field.
        rect = new Rect(left, top, left + rectWidth, top + rectWidth);
        canvas.drawRect(rect, paint);
        super.onDraw(canvas);
    }
}
