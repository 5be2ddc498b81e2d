/*
 * Draws the live TV player's overlay: channel logo, up/down arrows, a loading indicator and a
 * progress bar with elapsed and remaining time for the current program. The presenter drives it
 * through the LiveTVPlayerView methods, and it reports taps back through the listener given to
 * setClickListener. Touches toggle the controls with fade animations and tell the
 * SystemUICallback. A 3000 ms timer on one handler hides the controls again after the last
 * interaction. A second handler reruns updateProgress every second while a current program is set,
 * until setCurrentProgram(null) or destroy cancels it.
 */
package aero.panasonic.companion.view.player.livetv;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.media.livetv.LiveTVProgram;
import aero.panasonic.companion.view.widget.RemoteImageView;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

@SuppressWarnings("FieldCanBeLocal")
public class LiveTVMediaPlayerSkin extends FrameLayout implements LiveTVMediaPlayerPresenter.LiveTVPlayerView, View.OnSystemUiVisibilityChangeListener {
    /**
     * Delay between the last interaction and the auto-hide of the controls; each reset cancels the
     * pending hide and starts the full 3000 ms again.
     */
    private static final int CONTROLS_TIMEOUT_MS = 3000;
    private View channelLogoFrame;
    private RemoteImageView channelLogo;
    private ImageView channelDown;
    private ImageView channelUp;
    private View loading;

    private View controls;
    private ProgressBar progress;
    private TextView elapsedTime;
    private TextView remainingTime;
    private View progressHolder;
    private final Animation fadeIn;
    private final Animation fadeOut;

    /**
     * Runs the auto-hide; a no-argument Handler posts to the Looper of the thread that builds this
     * view, so the callbacks land on that thread.
     */
    private Handler handler = new Handler();
    private Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideSystemUI();
        }
    };
    private Handler progressHandler = new Handler();
    /**
     * Reschedules itself after each run, so one post starts a tick every 1000 ms that only
     * removeCallbacks stops.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            progressHandler.postDelayed(progressRunnable, 1000);
        }
    };

    private final SystemUICallback systemUICallback;

    /**
     * Starts true because the controls are visible on inflation; the timer armed at the end of the
     * constructor then hides them after 3000 ms.
     */
    private boolean isSystemUIShowing = true;
    private LiveTVProgram currentProgram;

    public LiveTVMediaPlayerSkin(Context context, SystemUICallback systemUICallback) {
        super(context);
        this.systemUICallback = systemUICallback;
        LayoutInflater.from(context).inflate(R.layout.pacm_media_player_skin_live_tv, this, true);

        channelLogoFrame = findViewById(R.id.channelLogoFrame);
        channelLogo = (RemoteImageView) findViewById(R.id.channelLogo);
        channelDown = (ImageView) findViewById(R.id.channelDown);
        channelUp = (ImageView) findViewById(R.id.channelUp);
        loading = findViewById(R.id.loading);
        controls = findViewById(R.id.controls);
        progress = (ProgressBar) findViewById(R.id.progress);
        // The bar starts half full out of 100 until the first updateProgress replaces both values.
        progress.setMax(100);
        progress.setProgress(50);
        elapsedTime = (TextView) findViewById(R.id.elapsedTime);
        remainingTime = (TextView) findViewById(R.id.remainingTime);
        progressHolder = findViewById(R.id.progressHolder);

        // Reapplies the fullscreen flags through onSystemUiVisibilityChange whenever the system
        // changes bar visibility.
        setOnSystemUiVisibilityChangeListener(this);
        fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.pacm_media_player_fade_in);
        fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.pacm_media_player_fade_out);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN toggles, so one tap flips the controls once rather than on
                // every move and up event; returning false leaves the event to the view's own
                // touch handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    resetSystemUiTimer();
                    if (isSystemUIShowing) {
                        hideSystemUI();
                    } else {
                        showSystemUI();
                    }
                }
                return false;
            }
        });
        resetSystemUiTimer();
    }

    public void updateSystemUI() {
        // From KitKat, immersive sticky mode lets a swipe show the bars briefly before they hide
        // again; older versions only get the fullscreen and hidden-navigation flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public boolean performClick() {
        // A click while the controls are up only extends their life; while they are hidden it
        // brings them back and arms the timer inside showSystemUI.
        if (isSystemUIShowing) {
            resetSystemUiTimer();
        } else {
            showSystemUI();
        }
        return super.performClick();
    }

    @Override
    public void setChannel(LiveTVChannel channel) {
        channelLogo.setImageRequest(channel);
    }


    @Override
    public void setChannelUpVisibility(boolean isVisible) {
        if (isVisible) {
            channelUp.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the arrow's layout space. Showing the arrow again does not restore
            // the cleared listener, so setClickListener must run again for the arrow to respond.
            channelUp.setVisibility(View.INVISIBLE);
            channelUp.setOnClickListener(null);
        }
    }

    @Override
    public void setChannelDownVisibility(boolean isVisible) {
        if (isVisible) {
            channelDown.setVisibility(View.VISIBLE);
        }else{
            channelDown.setVisibility(View.INVISIBLE);
            channelDown.setOnClickListener(null);
        }
    }

    @Override
    public void setClickListener(final LiveTVMediaPlayerPresenter.ClickListener clickListener) {
        // Each tap also restarts the auto-hide timer, so the controls stay up while the user is
        // changing channels.
        channelUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onChannelUpClicked();
                resetSystemUiTimer();
            }
        });
        channelDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onChannelDownClicked();
                resetSystemUiTimer();
            }
        });
        channelLogoFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onChannelIconClicked();
                resetSystemUiTimer();
            }
        });
    }

    @Override
    public void showLoading() {
        loading.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(GONE);
    }

    @Override
    public void showChannelSelectionDialog(final List<LiveTVChannel> channels, final LiveTVChannel currentChannel, final LiveTVMediaPlayerPresenter.ChannelSelectionListener selectionListener) {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        ChannelSelectionLayout layout = new ChannelSelectionLayout(getContext());
        layout.setChannels(channels, currentChannel, new ChannelClickListener() {
            @Override
            public void onChannelClicked(LiveTVChannel channel) {
                // Picking the channel already playing, compared by media URI, only closes the
                // dialog without notifying the listener.
                if (!channel.getMediaUri().equals(currentChannel.getMediaUri())) {
                    selectionListener.onChannelSelected(channel);
                }
                dialog.dismiss();
            }
        });
        dialog.setView(layout);

        dialog.show();
    }

    @Override
    public void showProgramGuide(List<LiveTVProgram> programs) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        ProgramGuideDialogLayout programGuideDialogLayout = new ProgramGuideDialogLayout(getContext());
        programGuideDialogLayout.setPrograms(programs);
        dialog.setView(programGuideDialogLayout);
        dialog.show();
    }

    @Override
    public void showNoPrograms() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.pacm_error_program_guide)
                .setPositiveButton(R.string.pacm_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void setCurrentProgram(LiveTVProgram currentProgram) {
        // Stored before posting so that the first updateProgress tick reads the new program.
        this.currentProgram = currentProgram;
        if (currentProgram == null) {
            progressHandler.removeCallbacks(progressRunnable);
            progressHolder.setVisibility(GONE);
        } else {
            progressHolder.setVisibility(VISIBLE);
            // post runs the ticker at once, and it then repeats every second.
            progressHandler.post(progressRunnable);
        }
    }

    @Override
    public void destroy() {
        // Stops the progress ticker so it no longer posts to this view.
        progressHandler.removeCallbacks(progressRunnable);
    }

    @Override
    public void hideProgress() {
        progressHolder.setVisibility(GONE);
    }

    /**
     * Runs unconditionally: the fade-out and the false callback happen on every call, including
     * calls from the timer.
     */
    private void hideSystemUI() {
        isSystemUIShowing = false;
        controls.startAnimation(fadeOut);
        systemUICallback.onSystemUIChanged(false);
    }

    public void showSystemUI() {
        // Fades in and notifies only on the change from hidden to shown; the timer is rearmed
        // either way, so the controls hide 3000 ms after this call.
        if (!isSystemUIShowing) {
            isSystemUIShowing = true;
            controls.startAnimation(fadeIn);
            systemUICallback.onSystemUIChanged(true);
        }
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, CONTROLS_TIMEOUT_MS);
    }

    public void resetSystemUiTimer() {
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, CONTROLS_TIMEOUT_MS);
    }

    private void updateProgress() {
        if (this.currentProgram == null) {
            progress.setVisibility(GONE);
        } else {
            progress.setVisibility(VISIBLE);

            // The bar's range is the program length in seconds; a 90-minute program gives 5400.
            progress.setMax(currentProgram.getDuration() * 60);

            DateTime start = new DateTime(currentProgram.getStartTime().getTime());
            DateTime end = start.plusMinutes(currentProgram.getDuration());
            DateTime current = DateTime.now();

            // Seconds since the program start: a program that started 30 minutes ago gives 1800,
            // so the bar sits at a third of 5400.
            Duration duration = new Duration(start, current);
            progress.setProgress((int) duration.getStandardSeconds());

            // Duration.toPeriod splits into hours, minutes and seconds only, so long elapsed times
            // stay in hours rather than days.
            Period elapsed = duration.toPeriod();
            Period remaining = new Period(current, end);

            // Prints hours, minutes and seconds with two digits each and zeros kept, so the
            // example above gives elapsed 00:30:00 and remaining -01:00:00.
            PeriodFormatter fmt = new PeriodFormatterBuilder()
                    .printZeroAlways().minimumPrintedDigits(2)
                    .appendHours()
                    .appendSeparator(":")
                    .printZeroAlways().minimumPrintedDigits(2)
                    .appendMinutes()
                    .printZeroAlways().minimumPrintedDigits(2)
                    .appendSeparator(":")
                    .appendSeconds()
                    .toFormatter();

            elapsedTime.setText(elapsed.toString(fmt));
            remainingTime.setText("-" + remaining.toString(fmt));
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        updateSystemUI();
    }

    /**
     * Told the new state each time the controls fade in or out.
     */
    interface SystemUICallback {
        void onSystemUIChanged(boolean isShowing);
    }

    /**
     * Passed to ChannelSelectionLayout in showChannelSelectionDialog to report the chosen channel.
     */
    interface ChannelClickListener{
        void onChannelClicked(LiveTVChannel channel);
    }
}
