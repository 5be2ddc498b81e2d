/*
 * Shows a PlayingDrawable as its image and lets callers pause or resume it. start and stop only
 * flip that drawable's paused flag, so they rely on init having created it.
 */
package aero.panasonic.companion.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AudioAnimationView extends AppCompatImageView
{
    PlayingDrawable playingDrawable;

    public AudioAnimationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        playingDrawable = new PlayingDrawable(getContext());
        setImageDrawable(playingDrawable);
    }

    public void start()
    {
        playingDrawable.setPaused(false);
    }

    public void stop()
    {
        playingDrawable.setPaused(true);
    }
}
