/*
 * Draws a two-part sync icon, a top and a bottom arrow, and animates a colored sweep across each.
 * Gray base bitmaps are always painted, and colored copies of the same drawables are painted over
 * them only within rectangles. A self-rescheduling Handler runnable moves those rectangles every
 * 35 ms and then calls invalidate, so onDraw only reads the shared Rect state. The top sweep grows
 * in from the left and exits to the right; once it is half gone, the bottom sweep enters from the
 * right and exits to the left.
 */
package aero.panasonic.companion.view.widget.sync;

import aero.panasonic.companion.R;
import aero.panasonic.companion.util.VectorDrawableUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Animation view for content synchronization
 */
public class SyncAnimationView extends View {
    /**
     * Pixels each rectangle edge moves per tick; ANIM_INTERVAL is the tick delay in milliseconds.
     */
    private static final int ANIM_DISTANCE = 10;
    private static final int ANIM_INTERVAL = 35;

    private Paint paint;
    private Bitmap topBitmap;
    private Bitmap topLoadingBitmap;
    private Bitmap bottomBitmap;
    private Bitmap bottomLoadingBitmap;
    private Rect topRect;
    private Rect bottomSrcRect;
    private Rect bottomDstRect;
    private Handler handler;
    private Runnable animRunnable;

    public SyncAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        topBitmap = VectorDrawableUtils.createVectorDrawableBitmap(getContext(), R.drawable.pacm_syncing_top, R.color.pacm_black_26);
        topLoadingBitmap = VectorDrawableUtils.createVectorDrawableBitmap(getContext(), R.drawable.pacm_syncing_top, R.color.pacm_primary);

        bottomBitmap = VectorDrawableUtils.createVectorDrawableBitmap(getContext(), R.drawable.pacm_syncing_bottom, R.color.pacm_black_26);
        bottomLoadingBitmap = VectorDrawableUtils.createVectorDrawableBitmap(getContext(), R.drawable.pacm_syncing_bottom, R.color.pacm_primary);

        paint = new Paint();
        // Every sweep rectangle starts with zero width, the top one at the left edge and the
        // bottom ones at the right edge; bottomDstRect sits topBitmap's height lower so the bottom
        // arrow is drawn below the top one.
        topRect = new Rect(0, 0, 0, topBitmap.getHeight());
        bottomSrcRect = new Rect(bottomBitmap.getWidth(), 0, bottomBitmap.getWidth(), bottomBitmap.getHeight());
        bottomDstRect = new Rect(bottomBitmap.getWidth(), topBitmap.getHeight(), bottomBitmap.getWidth(), topBitmap.getHeight() + bottomBitmap.getHeight());
        // This posts the first tick before the view is attached; onAttachedToWindow cancels it and
        // posts it again, so only one loop runs.
        startAnimation();
    }

    private void startAnimation() {
        handler = new Handler();
        handler.postDelayed(animRunnable = new Runnable() {
            @Override
            public void run() {

                // top arrow

                // increase rect to right to expose bitmap
                if (topRect.right < topBitmap.getWidth()) {
                    topRect.right += ANIM_DISTANCE;
                }

                if (topRect.right > topBitmap.getWidth()) {
                    topRect.right = topBitmap.getWidth();
                }

                // hide bitmap to right
                if (topRect.right == topBitmap.getWidth()) {
                    // With a 100 px wide top bitmap, right reaches 100 on the tenth tick, and left
                    // starts advancing in that same tick: 10, 20 and so on.
                    topRect.left += ANIM_DISTANCE;
                }

                // bottom arrow

                // show bottom bitmap the opposite way
                if (topRect.left >= topBitmap.getWidth() / 2) {
                    // In that example, left reaches 50 on the fourteenth tick, which starts the
                    // bottom sweep while the top one is still moving.
                    bottomSrcRect.left -= ANIM_DISTANCE;
                    bottomDstRect.left -= ANIM_DISTANCE;
                }

                if (bottomSrcRect.left < 0) {
                    bottomSrcRect.left = 0;
                    bottomDstRect.left = 0;
                }

                // hide bottom bitmap to the left
                if (bottomSrcRect.left == 0) {
                    bottomSrcRect.right -= ANIM_DISTANCE;
                    bottomDstRect.right -= ANIM_DISTANCE;
                }

                if (bottomSrcRect.right < 0) {
                    bottomSrcRect.right = 0;
                    bottomDstRect.right = 0;
                }

                // restart top part of animation
                if (bottomSrcRect.right <= bottomBitmap.getWidth() / 2 && topRect.right >= topBitmap.getWidth()) {
                    // The top restarts once the bottom sweep has shrunk to half the bottom width
                    // or less, provided the top has fully grown.
                    topRect.left = 0;
                    topRect.right = 0;
                }

                // restart bottom part of animation
                if (bottomSrcRect.right == 0 && bottomSrcRect.left == 0) {
                    bottomSrcRect.left = bottomBitmap.getWidth();
                    bottomSrcRect.right = bottomBitmap.getWidth();
                    bottomDstRect.left = bottomBitmap.getWidth();
                    bottomDstRect.right = bottomBitmap.getWidth();
                }

                invalidate();
                // The runnable reschedules itself, so the loop keeps running until
                // onDetachedFromWindow removes it.
                handler.postDelayed(this, ANIM_INTERVAL);
            }
        }, ANIM_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(animRunnable);
        handler.postDelayed(animRunnable, ANIM_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(animRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(topBitmap, 0, 0, paint);
        // The top source and destination share one rect because the top bitmaps are drawn at the
        // origin.
        canvas.drawBitmap(topLoadingBitmap, topRect, topRect, paint);
        canvas.drawBitmap(bottomBitmap, 0, topBitmap.getHeight(), paint);
        canvas.drawBitmap(bottomLoadingBitmap, bottomSrcRect, bottomDstRect, paint);
    }
}
