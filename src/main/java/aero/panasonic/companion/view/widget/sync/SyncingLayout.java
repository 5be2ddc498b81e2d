/*
 * Inflates a layout holding two arrow images, gives them gray-tinted sync arrow drawables and runs
 * a Handler loop. The loop moves a horizontal offset, currentX, across the view and calls
 * invalidate. It is started in the constructor, posted again on attach and removed on detach.
 */
package aero.panasonic.companion.view.widget.sync;

import aero.panasonic.companion.R;
import aero.panasonic.companion.util.VectorDrawableUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SyncingLayout extends LinearLayout {
    private int currentX = 0;
    private int size = 100;
    private Handler handler;
    private Runnable animationRunnable;

    public SyncingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pacm_syncing_layout, this);
        ImageView topArrow = (ImageView) findViewById(R.id.topArrow);
        ImageView bottomArrow = (ImageView) findViewById(R.id.bottomArrow);

        topArrow.setImageDrawable(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_syncing_top, R.color.pacm_black_26));
        Drawable bottomArrowDrawable =
                VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_syncing_bottom, R.color.pacm_black_26);
        // Only the bottom drawable gets explicit bounds, a square of size pixels, which is 100 by
        // default.
        bottomArrowDrawable.setBounds(0, 0, size, size);
        bottomArrow.setImageDrawable(bottomArrowDrawable);

        Paint arrowPaint = new Paint();
        arrowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        arrowPaint.setColorFilter(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN));

        startAnimation();
    }

    private void startAnimation() {
        handler = new Handler();
        animationRunnable = new Runnable() {
            @Override
            public void run() {
                // The offset advances 20 px every 100 ms and wraps to -size once it passes the
                // measured width. With a width of 300 it goes 0, 20, ..., 300, then -100.
                currentX += 20;
                if (currentX > getMeasuredWidth())
                    currentX = -size;
                invalidate();
                handler.postDelayed(this, 100);
            }
        };
        handler.postDelayed(animationRunnable, 40);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a single pending callback, even though startAnimation
        // already queued one.
        handler.removeCallbacks(animationRunnable);
        handler.postDelayed(animationRunnable, 40);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(animationRunnable);
        super.onDetachedFromWindow();
    }
}
