/*
 * Seek bar with an oval thumb, tinted progress and background tracks, and an optional larger thumb
 * while the user drags. Sizes and colors come from XML attributes with built-in defaults. The bar
 * registers itself as its own change listener and forwards each event to a listener set through
 * setSeekBarChangeListener. It swaps between the normal and seeking thumb drawables on touch start
 * and stop.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class MediaSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    private int thumbSize;
    private GradientDrawable thumb;
    private GradientDrawable seekingThumb;
    /**
     * Receives forwarded events; callers should register here, since setOnSeekBarChangeListener
     * would replace the bar itself as listener and stop both forwarding and thumb swapping.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener;
    private boolean shouldUpdateThumb;

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Default attributes
        int trackWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
        // Defaults are given in dp and converted to pixels, e.g. 8 dp at a display density of 2
        // becomes 16 px; the XML attributes below override them.
        thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
        int seekingThumbSize = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
        int thumbColor = getResources().getColor(R.color.pacm_primary);
        int backgroundColor = getResources().getColor(R.color.pacm_white_24);
        int progressColor = getResources().getColor(R.color.pacm_primary);

        // Extract xml attributes
        final TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.pacm_MediaSeekBar,0,0);
        trackWidth = array.getDimensionPixelOffset(R.styleable.pacm_MediaSeekBar_trackWidth,
                trackWidth);
        thumbSize = array.getDimensionPixelOffset(R.styleable.pacm_MediaSeekBar_thumbSize,
                thumbSize);
        seekingThumbSize = array.getDimensionPixelOffset(R.styleable.pacm_MediaSeekBar_seekingThumbSize,
                seekingThumbSize);
        thumbColor = array.getColor(R.styleable.pacm_MediaSeekBar_thumbColor, thumbColor);
        backgroundColor = array.getColor(R.styleable.pacm_MediaSeekBar_backgroundColor,
                backgroundColor);
        progressColor = array.getColor(R.styleable.pacm_MediaSeekBar_progressColor,
                progressColor);
        array.recycle();

        // Tint lists color the progress part and the background track of the default progress
        // drawable.
        setProgressTintList(ColorStateList.valueOf(progressColor));
        setProgressBackgroundTintList(ColorStateList.valueOf(backgroundColor));

        thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setSize(thumbSize, thumbSize);
        thumb.setColor(thumbColor);
        setThumb(thumb);
        // Swapping is needed only when the two sizes differ; with equal sizes, as with the
        // defaults, the thumb drawable stays the same across touches.
        shouldUpdateThumb = seekingThumbSize != thumbSize;

        seekingThumb = new GradientDrawable();
        seekingThumb.setShape(GradientDrawable.OVAL);
        seekingThumb.setSize(seekingThumbSize, seekingThumbSize);
        // Shares the normal thumb's color, so only the size changes while seeking.
        seekingThumb.setColor(thumbColor);

        setOnSeekBarChangeListener(this);
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekBarChangeListener) {
        this.seekBarChangeListener = seekBarChangeListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Without a registered listener events are dropped, but thumb swapping in the touch
        // callbacks still happens.
        if (null != seekBarChangeListener) {
            seekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (null != seekBarChangeListener) {
            seekBarChangeListener.onStartTrackingTouch(seekBar);
        }
        if (shouldUpdateThumb) {
            setThumb(seekingThumb);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null != seekBarChangeListener) {
            seekBarChangeListener.onStopTrackingTouch(seekBar);
        }
        if (shouldUpdateThumb) {
            setThumb(thumb);
        }
    }
}
