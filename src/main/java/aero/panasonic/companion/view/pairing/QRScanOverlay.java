/*
 * A custom view that dims everything outside a square centred in the view, then draws a frame
 * image over that square, marking the area the QR scan is aimed at.
 */
package aero.panasonic.companion.view.pairing;

import aero.panasonic.companion.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

public class QRScanOverlay extends View {
    /**
     * Field initializers run after super(context), so getResources() is already usable here.
     */
    private Drawable mQrFrame = getResources().getDrawable(R.drawable.pacm_qr_frame);
    private Paint mPaint = new Paint();

    public QRScanOverlay(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        int frameSize = getResources().getDimensionPixelSize(R.dimen.pacm_pairing_qr_frame);

        // For example, a 1080x1920 view with a 600 px frame gives rows 660 to 1260 and columns 240
        // to 840 for the clear square.
        int hFrameStart = (h - frameSize) / 2;
        int hFrameEnd = hFrameStart + frameSize;
        int wFrameStart = (w - frameSize) / 2;
        int wFrameEnd = wFrameStart + frameSize;

        mPaint.setColor(getResources().getColor(R.color.pacm_modal_screen));

        // Four rectangles tile the area around the square: full-width strips above and below it,
        // then side strips covering only the frame's rows, so no pixel is painted twice.
        canvas.drawRect(0, 0, w, hFrameStart, mPaint);
        canvas.drawRect(0, hFrameEnd, w, h, mPaint);
        canvas.drawRect(0, hFrameStart, wFrameStart, hFrameEnd, mPaint);
        canvas.drawRect(wFrameEnd, hFrameStart, w, hFrameEnd, mPaint);

        mQrFrame.setBounds(wFrameStart, hFrameStart, wFrameEnd, hFrameEnd);
        mQrFrame.draw(canvas);
    }
}
