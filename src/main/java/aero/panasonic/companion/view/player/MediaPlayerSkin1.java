/*
 * Player skin that inflates its own control layout and serves as the view half of a
 * MediaPlayerPresenter. User input (play/pause, seeking, skip ad, screen taps, the audio button)
 * goes to the presenter, and the presenter pushes back playback state, times, ad state, errors and
 * loading. attachPresenter and attachToolbar must both run before input or updates arrive, since
 * the listeners and update methods use the presenter and the toolbar's ad views without null
 * checks. hideControls does nothing while TalkBack touch exploration is on, and all times are
 * whole seconds.
 */
package aero.panasonic.companion.view.player;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.MultipleLanguageMedia;
import aero.panasonic.companion.model.media.Soundtrack;
import aero.panasonic.companion.model.media.Subtitle;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegate;
import aero.panasonic.companion.view.widget.MediaSeekBar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

public class MediaPlayerSkin1 extends FrameLayout implements MediaPlayerPresenter.MediaPlayerView,
    View.OnSystemUiVisibilityChangeListener {

  /**
   * Set only by attachPresenter and null before that, so clicks, seeks and touches must not happen
   * until it is attached.
   */
  private MediaPlayerPresenter presenter;
  private ImageView pausePlay;
  private TextView timePlayed;
  private MediaSeekBar scrubber;
  private TextView timeRemaining;
  private ImageView audio;
  private View controls;
  private View loading;
  private View skipAd;
  private final Animation fadeIn;
  private final Animation fadeOut;
  private final Handler handler;
  private final CloseHandler closeHandler;
  private final AudioSelectorDelegate audioSelectorDelegate;
  /**
   * Built once with a tint selector, so displayPlaying and displayPaused only swap existing
   * drawables.
   */
  private final Drawable playButtonDrawable;
  private final Drawable pauseButtonDrawable;
  /**
   * These ad views live in the host toolbar, not in this layout, and stay null until attachToolbar
   * runs.
   */
  private View adProgressContainer;
  private ProgressBar adProgress;
  private TextView adTimePlayed;
  private TextView adTimeRemaining;

  public MediaPlayerSkin1(
      Context context,
      Handler handler,
      CloseHandler closeHandler,
      AudioSelectorDelegate audioSelectorDelegate) {
    super(context);

    this.handler = handler;
    this.closeHandler = closeHandler;
    this.audioSelectorDelegate = audioSelectorDelegate;
    // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
    // which lets the findViewById calls below find them.
    LayoutInflater.from(context).inflate(R.layout.pacm_media_player_skin_1, this, true);

    pausePlay = (ImageView) findViewById(R.id.pausePlay);
    timePlayed = (TextView) findViewById(R.id.timePlayed);
    scrubber = (MediaSeekBar) findViewById(R.id.scrubber);
    timeRemaining = (TextView) findViewById(R.id.timeRemaining);
    audio = (ImageView) findViewById(R.id.audio);
    controls = findViewById(R.id.controls);
    loading = findViewById(R.id.loading);
    skipAd = findViewById(R.id.skipAd);

    // Reapplies the fullscreen flags whenever the system changes UI visibility, for example after
    // the user reveals the bars.
    setOnSystemUiVisibilityChangeListener(this);

    pausePlay.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.notifyPausePlayClick();
      }
    });
    // The audio button starts hidden and only showAudioControls reveals it.
    audio.setVisibility(GONE);
    scrubber.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        presenter.notifySeekingStarted();
      }

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Refreshes the time labels while the user drags, so the target time shows before release.
        updateCurrentTime(progress);
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek goes to the presenter only on release, with the final progress in seconds.
        presenter.notifySeekingEnded(seekBar.getProgress());
      }
    });
    skipAd.setOnClickListener(v -> presenter.notifySkipAdClick());

    fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.pacm_media_player_fade_in);
    fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.pacm_media_player_fade_out);

    playButtonDrawable = VectorDrawableUtils.createVectorDrawableWithTintSelector(
        getContext(),
        R.drawable.pacm_av_play,
        R.color.media_player_button_tint);

    pauseButtonDrawable = VectorDrawableUtils.createVectorDrawableWithTintSelector(
        getContext(),
        R.drawable.pacm_av_pause,
        R.color.media_player_button_tint);

    // Starts with the pause icon and the "Pause" description, the state of a player that begins
    // playing.
    displayPlaying();

    audio.setImageDrawable(VectorDrawableUtils.createVectorDrawableWithTintSelector(
        context,
        R.drawable.pacm_av_audio,
        R.color.media_player_button_tint));
  }

  public void updateSystemUI() {

    // IMMERSIVE_STICKY exists only from API 19. Older versions get plain hide-navigation plus
    // fullscreen, which the visibility listener reapplies after the system clears it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION // 2
          | SYSTEM_UI_FLAG_FULLSCREEN
          | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    } else {
      setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION // 2
          | SYSTEM_UI_FLAG_FULLSCREEN);
    }
  }

  public void attachPresenter(MediaPlayerPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * The toolbar must contain adProgressContainer, adProgress, timePlayed and timeRemaining,
   * because later methods dereference all four.
   */
  public void attachToolbar(Toolbar toolbar) {
    adProgressContainer = toolbar.findViewById(R.id.adProgressContainer);
    adProgress = (ProgressBar) toolbar.findViewById(R.id.adProgress);
    adTimePlayed = (TextView) toolbar.findViewById(R.id.timePlayed);
    adTimeRemaining = (TextView) toolbar.findViewById(R.id.timeRemaining);
  }

  /**
   * Leaves the controls alone while the ad bar is visible or TalkBack is on, so accessibility
   * users keep the controls. With animate set, fadeOut is started instead of setting the
   * visibility directly.
   */
  @Override public void hideControls(boolean animate) {
    if (adProgressContainer.getVisibility() != View.VISIBLE) {
      if (isTalkbackDisabled()) {
        if (animate) {
          controls.startAnimation(fadeOut);
        } else {
          controls.setVisibility(INVISIBLE);
        }
      }
    }
  }

  /**
   * Outside ads the controls always become visible, and the fade-in is added only when animating
   * with TalkBack off.
   */
  @Override public void showControls(boolean animate) {
    if (adProgressContainer.getVisibility() != View.VISIBLE) {
      controls.setVisibility(VISIBLE);
      if (animate) {
        if (isTalkbackDisabled()) {
          controls.startAnimation(fadeIn);
        }
      }
    }
  }

  @Override public void stop() {
    closeHandler.close();
  }

  @Override public void displayPlaying() {
    pausePlay.setImageDrawable(pauseButtonDrawable);
    pausePlay.setContentDescription("Pause");
  }

  @Override public void displayPaused() {
    pausePlay.setImageDrawable(playButtonDrawable);
    pausePlay.setContentDescription("Play");
  }

  /**
   * Main and toolbar labels get the same text. Remaining time is seconds minus the scrubber max,
   * so it is negative and shows a minus sign: at 75 of 300, played reads 01:15 and remaining reads
   * -03:45. updateDuration has to set the max first for this to be right.
   */
  @Override public void updateCurrentTime(int seconds) {
    timePlayed.setVisibility(VISIBLE);
    String timePlayedValue = stringForTime(seconds);
    timePlayed.setText(timePlayedValue);
    adTimePlayed.setText(timePlayedValue);
    timeRemaining.setVisibility(VISIBLE);
    String timeRemainingValue = stringForTime(seconds - scrubber.getMax());
    timeRemaining.setText(timeRemainingValue);
    adTimeRemaining.setText(timeRemainingValue);
    scrubber.setProgress(seconds);
    adProgress.setProgress(seconds);
  }

  /**
   * Gives the scrubber and the ad progress bar the same max, so both count seconds on one scale.
   */
  @Override public void updateDuration(int seconds) {
    scrubber.setMax(seconds);
    adProgress.setMax(seconds);
  }

  /**
   * The close button cancels the dialog, and any cancel, including the back key, finishes the host
   * activity. The view's context must be an Activity or the cast fails.
   */
  @Override
  public void displayError(
      String title,
      String message,
      int errorCode) {
    new AlertDialog.Builder(getContext())
        .setMessage(message)
        .setTitle(title)
        .setNeutralButton(getContext().getString(R.string.pacm_close), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        })
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override public void onCancel(DialogInterface dialog) {
            ((Activity) getContext()).finish();
          }
        })
        .show();
  }

  @Override public void showLoading() {
    loading.setVisibility(VISIBLE);
  }

  @Override public void hideLoading() {
    loading.setVisibility(GONE);
  }

  /**
   * The touch is consumed while the controls are hidden and passed on while they show. handled is
   * read before the click runs, so it reflects the state before any toggle, and the listener fires
   * only on ACTION_DOWN.
   */
  @Override public void setScreenTapListener(final MediaPlayerPresenter.ClickListener listener) {
    setOnTouchListener(new OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        boolean handled = !presenter.isControlsShowing();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          listener.onClick();
        }
        return handled;
      }
    });
  }

  /**
   * While the controls are hidden, every touch is intercepted and sent to this view's touch
   * listener, so hidden buttons cannot be pressed.
   */
  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    return !presenter.isControlsShowing() || super.onInterceptTouchEvent(event);
  }

  /**
   * Each call replaces the previous click listener.
   */
  @Override public void showAudioControls(final MediaPlayerPresenter.ClickListener clickListener) {
    audio.setVisibility(VISIBLE);
    audio.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        clickListener.onClick();
      }
    });
  }

  @Override public void hideAudioControls() {
    audio.setVisibility(GONE);
  }

  /**
   * Does nothing when viewModel is null. viewModel.media must be a MultipleLanguageMedia, and its
   * useIsoForLocalPlayback flag decides whether choices are reported by ISO or by track code. The
   * same flag is also passed to the delegate.
   */
  @Override public void showAudioSelector(
      final MediaPlayerActivity.MediaPlayerViewModel viewModel,
      String selectedSubtitleCode,
      String selectedSoundtrackCode,
      final MediaPlayerPresenter.AudioSelectionListener listener) {

    if (viewModel != null) {
      audioSelectorDelegate.showAudioSelector(
          viewModel.mediaUri,
          viewModel.subtitles,
          viewModel.soundtracks,
          selectedSubtitleCode,
          selectedSoundtrackCode,
          new AudioSelectorDelegate.SubtitleSelectionListener() {
            @Override
            public void onSelected(Subtitle subtitle) {
              String iso = ((MultipleLanguageMedia) viewModel.media).useIsoForLocalPlayback()
                      ? subtitle.getIso() : subtitle.getCode();
              listener.onSubtitleSelected(iso);
            }
          },
          new AudioSelectorDelegate.SoundtrackSelectionListener() {
            @Override
            public void onSelected(Soundtrack soundtrack) {
              String iso = ((MultipleLanguageMedia) viewModel.media).useIsoForLocalPlayback()
                      ? soundtrack.getIso() : soundtrack.getCode();
              listener.onSoundtrackSelected(iso);
            }
          },
          ((MultipleLanguageMedia) viewModel.media).useIsoForLocalPlayback()
    );
    }
  }

  /**
   * Entering an ad shows the ad bar and forces the controls invisible, clearing any running fade.
   * Leaving an ad hides the skip button and the ad bar, and brings the controls back only if the
   * presenter still reports them as showing.
   */
  @Override public void updateAdState(boolean active) {
    if (active) {
      adProgressContainer.setVisibility(VISIBLE);
      controls.setVisibility(INVISIBLE);
      controls.clearAnimation();
    } else {
      skipAd.setVisibility(GONE);
      adProgressContainer.setVisibility(GONE);
      if (presenter.isControlsShowing()) {
        controls.setVisibility(VISIBLE);
      }
    }
  }

  @Override public void showSkipButton() {
    skipAd.setVisibility(VISIBLE);
  }

  @Override public void hideSkipButton() {
    skipAd.setVisibility(GONE);
  }

  /**
   * Treats its input as seconds and adds hours only when they are nonzero: 3725 gives 1:02:05, 125
   * gives 02:05 and -5 gives -00:05.
   */
  private String stringForTime(int timeMs) {
    boolean negative = timeMs < 0;
    timeMs = Math.abs(timeMs);
    int seconds = timeMs % 60;
    int minutes = (timeMs / 60) % 60;
    int hours = (timeMs / 60) / 60;
    String negativeSymbol = "-";
    if (hours > 0) {
      return String.format(Locale.getDefault(), "%s%d:%02d:%02d", negative ? negativeSymbol : "", hours, minutes, seconds);
    } else {
      return String.format(Locale.getDefault(), "%s%02d:%02d", negative ? negativeSymbol : "", minutes, seconds);
    }
  }

  @Override public void onSystemUiVisibilityChange(int visibility) {
    updateSystemUI();
  }

  /**
   * Touch exploration counts as TalkBack being on, and a missing AccessibilityManager counts as
   * off.
   */
  private boolean isTalkbackDisabled() {
    AccessibilityManager manager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    return (manager == null || !manager.isTouchExplorationEnabled());
  }

  /**
   * Supplied by the owner to close the player when the presenter calls stop.
   */
  interface CloseHandler {
    void close();
  }
}
