/*
 * An image view that plays a looping twelve-frame animation. The constructor builds an
 * AnimationDrawable from twelve drawable resources and sets it as the image. start and pause are
 * the only controls.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;
import aero.panasonic.companion.util.VectorDrawableUtils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class VideoAnimationView extends AppCompatImageView {

  /**
   * Created once in init and shown as this view's image, so start and pause act on what is
   * displayed.
   */
  private AnimationDrawable animationDrawable;

  public VideoAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // An AnimationDrawable is not one-shot by default, so the frames repeat until pause is called.
    animationDrawable = new AnimationDrawable();
    // Each frame is made by VectorDrawableUtils from a drawable resource and the pacm_secondary
    // colour resource, and lasts 50 ms, so the twelve frames make a 600 ms cycle.
    animationDrawable.addFrame(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playing_video_01, R.color.pacm_secondary), 50);
    animationDrawable.addFrame(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playing_video_02, R.color.pacm_secondary), 50);
    animationDrawable.addFrame(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playing_video_03, R.color.pacm_secondary), 50);
    animationDrawable.addFrame(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playing_video_04, R.color.pacm_secondary), 50);
    animationDrawable.addFrame(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playing_video_05, R.color.pacm_secondary), 50);
    animationDrawable.addFrame(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playing_video_06, R.color.pacm_secondary), 50);
    animationDrawable.addFrame(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playing_video_07, R.color.pacm_secondary), 50);
    animationDrawable.addFrame(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playing_video_08, R.color.pacm_secondary), 50);
    animationDrawable.addFrame(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playing_video_09, R.color.pacm_secondary), 50);
    animationDrawable.addFrame(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playing_video_10, R.color.pacm_secondary), 50);
    animationDrawable.addFrame(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playing_video_11, R.color.pacm_secondary), 50);
    animationDrawable.addFrame(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playing_video_12, R.color.pacm_secondary), 50);
    // Nothing plays until start is called.
    setImageDrawable(animationDrawable);
  }

  public void start() {
    if (animationDrawable != null) {
      animationDrawable.start();
    }
  }

  /**
   * Stops the frame cycling.
   */
  public void pause() {
    if (animationDrawable != null) {
      animationDrawable.stop();
    }
  }
}
