/*
 * Builds and drives an on-screen media controller. It assembles, in code, a row of playback
 * buttons, a skip-ad row, and position and duration labels above a seek bar, then attaches them to
 * an anchor view group. Player events arrive through a MediaPlayerEventReceiver, registered while
 * the view is built, which updates shared fields and calls show, setProgress and updateControls.
 * Button clicks reach the player through a weak reference set by setMediaPlayer. Most view work is
 * posted to a main-looper handler, so the layout exists only after construction has returned, and
 * most methods first check for null views and a missing player. The first show(int) also starts a
 * system service whose announcement events hide the controls behind a message view until the
 * announcement ends.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.streamingutils.ImageFactory;
import aero.panasonic.inflight.services.systemevents.SystemV1;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.SortedMediaMetaData;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

class MediaControlWidgets extends BaseMediaPlayerControlWidgets implements
        IInFlightCallback {

    static final String TAG = "MediaControlWidgets";
    /**
     * Message codes for HideHandler: MESSAGE_HIDE makes it call hide(), while MESSAGE_PROGRESS is
     * sent and removed in several places but the handler takes no action on it.
     */
    private static final int MESSAGE_HIDE = 1;
    private static final int MESSAGE_PROGRESS = 2;
    /**
     * True from the first show call until the next hide(); disableUnsupportedControls runs only
     * when a show call moves this from false to true.
     */
    boolean showing;
    /**
     * Fixed by the constructor; isSeekingAllowed can return true only when this is true.
     */
    private boolean useFastForward = true;
    private Context context;
    /**
     * Controller layout built by makeControllerView on the main thread; it stays null until that
     * posted task runs, and the update methods return early while it is null.
     */
    private View rootView;
    private RelativeLayout rootLayout;
    private LinearLayout controlsLayout;
    private InFlight inFlight;
    /**
     * Announcement overlay, created hidden and not placed in the controller layout;
     * AddPausedViewRunnable and RemovePausedViewRunnable attach it to the anchor and detach it.
     */
    TextView inflightMessageView;
    private ImageButton previousButton;
    private ImageButton playPauseButton;
    private ImageButton nextButton;
    private ImageButton stopButton;
    private ImageButton fullScreenButton;
    ImageButton subtitleButton;
    ImageButton soundTrackButton;
    private ImageButton exitButton;
    Button skipAdButton;
    /**
     * Set only when setAnchorView receives a ViewGroup, and cleared by removeMediaControlWidget;
     * hide() and the announcement runnables do nothing to the views without it.
     */
    ViewGroup anchorView;
    TextView positionText;
    TextView totalTimeView;
    /**
     * Declared as a ProgressBar but built as a SeekBar; its max and progress take the player's
     * duration and position values as ints, which formatTime reads as seconds.
     */
    ProgressBar seekBar;
    /**
     * Buffer and formatter shared by every formatTime call; they are created in
     * makeControllerView, so formatTime needs the view to have been built first.
     */
    StringBuilder mFormatBuilder;
    Formatter mFormatter;
    long duration;
    long currentTime;
    /**
     * -1 means no seek range has been reported; SEEK_RANGE_CHANGE stores the reported start, and
     * isSeekingAllowed compares currentTime against it.
     */
    long seekRangeStart = -1L;
    /**
     * Hide delay in milliseconds chosen by the last show call, with -1 meaning stay until hide();
     * listeners and events pass it back to show(int) so that user actions keep the current policy.
     */
    int mTimeout;
    /**
     * Icon edge length passed to ImageFactory; it holds Integer.MAX_VALUE until
     * loadImageButtonBitmaps sets it to one thirteenth of a width.
     */
    private int iconSize = Integer.MAX_VALUE;
    /**
     * Anchor width the icons were last sized for, so setAnchorView reloads bitmaps only when the
     * laid-out width changes.
     */
    private int mAnchorViewWidth = 0;
    /**
     * Set by removeMediaControlWidget and cleared by setAnchorView; while it is true, a late
     * onInitServiceComplete callback is ignored.
     */
    private boolean removed = false;
    private Handler hideHandler;
    /**
     * dragging is true while the user holds the seek thumb, and seeking is true between the
     * SEEKING and SEEK_COMPLETE events; setProgress uses both to choose the position it shows.
     */
    boolean dragging, seeking;
    private boolean serviceInitialized = false;
    /**
     * Static, so it is shared by every instance; onInitServiceComplete sets it,
     * removeMediaControlWidget clears it, and show(int) starts the service only while it is null.
     */
    private static SystemV1 systemService;
    private static String systemServiceName = MediaControlWidgets.class.getSimpleName();
    /**
     * Static monitor for the lazy service start in show(int); any object can serve as a lock, and
     * an empty array is one.
     */
    private static volatile Object[] lock = new Object[0];
    /**
     * Weak reference to the controlled player; every use checks both the reference and get() for
     * null, because removeMediaControlWidget clears it.
     */
    WeakReference<MediaPlayerV1> mediaPlayerRef;
    /**
     * Only assigned at its declaration here; disableUnsupportedControls disables play/pause when
     * it is false.
     */
    private boolean playPauseSupported = true;
    /**
     * show() clears this and show(int) sets it; when disableUnsupportedControls runs with it
     * false, the fullscreen button is disabled and hidden.
     */
    private boolean canGoFullScreen = true;
    private BroadcastReceiver eventReceiver = null;
    private BroadcastReceiver systemEventReceiver = null;
    /**
     * Playlist size and current index copied from the player by playlist events; both are -1 until
     * the first such event.
     */
    int playlistSize = -1;
    int currentIndex = -1;
    int mRepeatMode = 0;
    private ImageFactory mMediaControlImageFactory;
    /**
     * Hide delay used when show(int) is given 0.
     */
    private static final int DEFAULT_SHOW_TIME_MS = 3000;
    Handler uiHandler;
    /**
     * hasSubtitles and hasSoundTracks are set from loaded metadata and read by the button updater
     * runnables; loadingMedia marks a stop started by the exit button, so the STOP event hides the
     * player instead of refreshing.
     */
    boolean hasSubtitles, hasSoundTracks, loadingMedia;
    SortedMediaMetaData metaData;
    private View.OnClickListener pauseListener, stopListener, fullScreenListener;
    private View.OnClickListener subtitleListener, soundTrackListener, playNextListener, playPreviousListener,
            exitListener, skipAdListener;
    private SeekBar.OnSeekBarChangeListener seekBarListener;

    /**
     * Instantiates a new media control widgets.
     *
     * @param context             the context
     * @param useFastForward      the use fast forward
     */
    private MediaControlWidgets(Context context, boolean useFastForward) {
        // Creates every listener before posting the view build, so makeControllerView can attach
        // them; HideHandler is created with no looper argument, so it runs on the looper of the
        // calling thread.
        super(context);
        hideHandler = new HideHandler(this);

        pauseListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v(TAG, "Pause listener called: " + mTimeout);
                // Toggles playback, then re-shows with the current timeout so the hide countdown
                // restarts after each press.
                togglePlayPause();
                show(mTimeout);
            }
        };

        stopListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopMedia();
                show(mTimeout);
            }
        };

        fullScreenListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the announcement overlay is visible the button does not change fullscreen
                // mode, but it still re-shows the controller.
                if (inflightMessageView.getVisibility() != View.VISIBLE) {
                    toggleFullScreen();
                }
                show(mTimeout);
            }
        };

        subtitleListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (metaData != null) {
                    // The dialog is built on the main thread, and clicks are ignored until
                    // LOADED_META_DATA has stored metadata.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showSubtitleDialog();
                        }
                    });
                }
            }
        };

        soundTrackListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (metaData != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showSoundTrackDialog();
                        }
                    });
                }
            }
        };

        exitListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitPlayer();
            }
        };

        seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // Pending progress and hide messages are removed so the controller cannot
                // disappear while the thumb is held.
                hideHandler.removeMessages(MESSAGE_PROGRESS);
                hideHandler.removeMessages(MESSAGE_HIDE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (mediaPlayerRef != null && mediaPlayerRef.get() != null) {
                    // On release, the player is asked to seek to the thumb position and the
                    // position label is set right away, without waiting for the next TIME_UPDATE.
                    int progress = bar.getProgress();
                    try {
                        mediaPlayerRef.get().seek(progress);
                    } catch (Exception ex) {
                        Log.exception(ex);
                    }
                    if (positionText != null) {
                        positionText.setText(formatTime(progress));
                    }
                    show(mTimeout);
                    // show restarts the hide timer first, then a progress message is queued, even
                    // though HideHandler ignores progress messages.
                    hideHandler.sendEmptyMessage(MESSAGE_PROGRESS);
                }
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }
        };

        skipAdListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipAd();
                show(mTimeout);
            }
        };

        this.context = context;
        this.useFastForward = useFastForward;
        mMediaControlImageFactory = new ImageFactory(context);
        uiHandler = new Handler(Looper.getMainLooper());
        // The layout is built later on the main thread, so rootView is still null when the
        // constructor returns.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                rootView = makeControllerView(null);
            }
        });

        Log.v(TAG, TAG);
    }

    /**
     * Instantiates a new media control widgets.
     *
     * @param context             the context
     * @param useFastForward      the use fast forward
     */
    MediaControlWidgets(Context context, boolean useFastForward,
                        final Rect anchorRect) {
        // The private constructor has already posted makeControllerView(null), which builds the
        // layout. The call posted below runs after it on the same looper, finds rootView set, and
        // so only rewires listeners, replaces the event receiver and sizes icons from anchorRect.
        this(context, useFastForward);
        mMediaControlImageFactory = new ImageFactory(context);
        uiHandler = new Handler(Looper.getMainLooper());
        // Handles system events from the service started in show(int); it is registered in
        // onInitServiceComplete. A PA event with state 1 hides the controls and overlays the
        // announcement view, and any other PA state removes the overlay, restores the controls and
        // refreshes them.
        systemEventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String eventName = intent.getStringExtra("eventName");

                Log.d(TAG, "PA_STATE ");

                if (eventName.equals(SystemV1Events
                        .getSystemV1EventName(SystemV1Events.PA))) {
                    Bundle bundle = intent.getBundleExtra("data");

                    Log.d(TAG, "PA_STATE ");

                    Log.d(TAG, "getState(): " + bundle.getInt("state"));

                    if (bundle.getInt("state") == 1) {
                        // The overlay is removed before it is added, because addView throws for a
                        // view that already has a parent. Both tasks run in posting order on the
                        // main thread.
                        uiHandler.post(new RemovePausedViewRunnable(MediaControlWidgets.this));

                        // Display the paused view.
                        uiHandler.post(new AddPausedViewRunnable(MediaControlWidgets.this));

                        if (controlsLayout != null) {
                            controlsLayout.setVisibility(View.GONE);
                        }
                    } else {
                        uiHandler.post(new RemovePausedViewRunnable(MediaControlWidgets.this));
                        inflightMessageView.setVisibility(View.GONE);
                        if (controlsLayout != null) {
                            controlsLayout.setVisibility(View.VISIBLE);
                        }
                        // Button icons and states may have changed during the announcement, so
                        // they are refreshed when it ends.
                        updateControls();
                    }
                }
            }
        };

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                rootView = makeControllerView(anchorRect);
            }
        });
        Log.v(TAG, TAG);
    }

    @Override
    public void setAnchorView(final View view) {
        // A null view changes nothing. A view that is not a ViewGroup leaves the previous anchor
        // in place, and the posted task re-attaches to that anchor.
        if (view == null) {
            return;
        }

        if (view instanceof ViewGroup) {
            anchorView = (ViewGroup) view;
        }

        // Posted, so it runs after the makeControllerView tasks the constructors queued on the
        // same main looper.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                frameParams.gravity = Gravity.BOTTOM;

                if (rootView != null) {

                    // The controller is detached from any earlier parent first, since addView
                    // throws when the view already has one.
                    if (rootView.getParent() != null) {
                        ((ViewGroup) rootView.getParent()).removeView(rootView);
                    }

                    if (anchorView != null) {
                        anchorView.addView(rootView, frameParams);
                        // Icons are resized only once the anchor is laid out (width above 0) and
                        // its width differs from the last sizing; for example, a 1300-pixel anchor
                        // gives 100-pixel icons.
                        if (anchorView.getWidth() > 0 && anchorView.getWidth() != mAnchorViewWidth) {
                            Log.v(TAG, "mAnchorViewWidth = " + mAnchorViewWidth +
                                    ", mAnchor.getWidth() = " + anchorView.getWidth());
                            mAnchorViewWidth = anchorView.getWidth();
                            loadImageButtonBitmaps(anchorView.getWidth());
                        }
                    }
                }
                // Cleared here so that a service callback after re-anchoring is handled again.
                removed = false;
            }
        });
    }

    /**
     * Make controller view.
     *
     * @return the view
     */
    protected final View makeControllerView(Rect anchorRect) {

        // The layout is built only on the first call that has a context; later calls skip to the
        // listener wiring, receiver registration and icon sizing below.
        if (rootView == null && context != null) {
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            /*
             * Create exit button
             */
            exitButton = new ImageButton(context);
            exitButton.setBackgroundResource(0);
            RelativeLayout.LayoutParams layoutParamsExitButton
                    = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParamsExitButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParamsExitButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            exitButton.setLayoutParams(layoutParamsExitButton);

            /*
             * create inflight message view and set gravity to center
             */
            inflightMessageView = new TextView(context);
            FrameLayout.LayoutParams frameParamsTextView = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParamsTextView.gravity = Gravity.CENTER;
            inflightMessageView.setText("Inflight Announcement");
            inflightMessageView.setBackgroundColor(Color.WHITE);
            inflightMessageView.setTextColor(Color.BLACK);
            inflightMessageView.setVisibility(View.GONE);
            inflightMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            inflightMessageView.setLayoutParams(frameParamsTextView);

            // Vertical stack, bottom-centred: the skip-ad row, then the button row, then the time
            // and seek table.
            controlsLayout = new LinearLayout(context);
            controlsLayout.setOrientation(LinearLayout.VERTICAL);
            controlsLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            // Holds the Skip Ad button, right-aligned and hidden until the event receiver reports
            // an advertisement.
            LinearLayout adRow = new LinearLayout(context);
            adRow.setOrientation(LinearLayout.HORIZONTAL);
            adRow.setGravity(Gravity.RIGHT);
            adRow.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            skipAdButton = new Button(context);
            skipAdButton.setVisibility(View.GONE);
            skipAdButton.setText("Skip Ad");
            adRow.addView(skipAdButton);
            LinearLayout.LayoutParams adRowLayout = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            controlsLayout.addView(adRow, adRowLayout);
            // The buttons are added in display order: previous, play/pause, next, stop,
            // fullscreen, subtitle and soundtrack.
            LinearLayout row1 = new LinearLayout(context);
            row1.setOrientation(LinearLayout.HORIZONTAL);
            row1.setGravity(Gravity.CENTER_HORIZONTAL);
            row1.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            /*
             * create previous button and give each params and background resource
             */
            previousButton = new ImageButton(context);
            previousButton.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Removing the default background leaves only the icon; the buttons have no image
            // until loadImageButtonBitmaps or an update method loads one.
            previousButton.setBackgroundResource(0);
            row1.addView(previousButton);

            /*
             * create play button and give each params and background resource
             */
            playPauseButton = new ImageButton(context);
            playPauseButton.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            playPauseButton.setBackgroundResource(0);

            row1.addView(playPauseButton);

            /*
             * create next button and give each params and background resource
             */
            nextButton = new ImageButton(context);
            nextButton.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            nextButton.setBackgroundResource(0);

            row1.addView(nextButton);

            /*
             * create stop button and give each params and background resource
             */
            stopButton = new ImageButton(context);
            stopButton.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            stopButton.setBackgroundResource(0);
            row1.addView(stopButton);

            /*
             * create fullscreen button and give each params and
             * background resource
             */
            fullScreenButton = new ImageButton(context);
            fullScreenButton.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            fullScreenButton.setBackgroundResource(0);
            row1.addView(fullScreenButton);

            /*
             * create subtitle button and give each params and
             * background resource
             */
            subtitleButton = new ImageButton(context);
            subtitleButton.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            subtitleButton.setBackgroundResource(0);
            row1.addView(subtitleButton);

            /*
             * create sound track button and give each params and
             * background resource
             */
            soundTrackButton = new ImageButton(context);
            soundTrackButton.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            soundTrackButton.setBackgroundResource(0);
            row1.addView(soundTrackButton);


            // The row has not been measured yet, so this logs 0.
            Log.v(TAG, "Width of row1 = " + row1.getWidth());

            LinearLayout.LayoutParams linearLayadbleParams
                    = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            controlsLayout.addView(row1, linearLayadbleParams);

            /*
             * create table layout
             */
            TableLayout row2 = new TableLayout(context);
            // Column 1 stretches, which pushes the right-aligned total time to the far edge while
            // the position label keeps its natural width.
            row2.setColumnStretchable(1, true);

            /*
             * create first row of table
             */
            TableRow tableRow2 = new TableRow(context);

            positionText = new TextView(context);
            positionText.setPadding(3, 3, 3, 3);
            positionText.setGravity(Gravity.BOTTOM);

            totalTimeView = new TextView(context);
            totalTimeView.setPadding(3, 3, 3, 3);
            totalTimeView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

            // position text in column 0, total time in column 1
            tableRow2.addView(positionText,
                    new TableRow.LayoutParams(0));

            tableRow2.addView(totalTimeView,
                    new TableRow.LayoutParams(1));

            /*
             * create second row of table
             */
            TableRow tableRow3 = new TableRow(context);

            seekBar = new SeekBar(context);
            seekBar.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            seekBar.setProgress(0);

            TableRow.LayoutParams tableRowParams
                    = new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            /*
             * set column span
             */
            tableRowParams.span = 2;

            tableRow3.addView(seekBar, tableRowParams);

            /*
             * add two rows to table
             */
            row2.addView(tableRow2,
                    new TableLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            row2.addView(tableRow3,
                    new TableLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            controlsLayout.addView(row2,
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));


            RelativeLayout.LayoutParams layoutParamsController =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParamsController.addRule(
                    RelativeLayout.ALIGN_PARENT_BOTTOM);

            // The controls are pinned to the bottom of the relative layout; the message view and
            // exit button are not added to it here.
            rootLayout.addView(controlsLayout, layoutParamsController);
            rootView = rootLayout;
        }

        Log.v(TAG, "In makeControllerView");
        // The wiring below runs on every call, so a repeated call reattaches the same listener
        // instances.
        if (playPauseButton != null) {
            playPauseButton.requestFocus();
            playPauseButton.setOnClickListener(pauseListener);
        }

        if (fullScreenButton != null) {
            fullScreenButton.requestFocus();
            fullScreenButton.setOnClickListener(fullScreenListener);
        }

        if (subtitleButton != null) {
            subtitleButton.requestFocus();
            subtitleButton.setOnClickListener(subtitleListener);
        }

        if (soundTrackButton != null) {
            soundTrackButton.requestFocus();
            soundTrackButton.setOnClickListener(soundTrackListener);
        }

        if (stopButton != null) {
            stopButton.requestFocus();
            stopButton.setOnClickListener(stopListener);
        }

        if (exitButton != null) {
            exitButton.requestFocus();
            exitButton.setOnClickListener(exitListener);
        }

        if (skipAdButton != null) {
            skipAdButton.setOnClickListener(skipAdListener);
        }

        if (seekBar != null) {
            // The field is typed as ProgressBar, so the drag listener is attached only when it
            // really is a SeekBar.
            if (seekBar instanceof SeekBar) {
                ((SeekBar) seekBar).setOnSeekBarChangeListener(seekBarListener);
            }
            // Hidden until updateSecondaryProgress or a seekable-media event makes it visible.
            seekBar.setVisibility(View.GONE);
        }

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // New next and previous listeners are made on each call; setEnabled enables those buttons
        // only while these exist.
        playNextListener = new PlayNextClickListener(this);
        playPreviousListener = new PlayPreviousClickListener(this);

        if (rootView != null && nextButton != null && playNextListener != null) {
            nextButton.setOnClickListener(playNextListener);
        }

        if (rootView != null && previousButton != null && playPreviousListener != null) {
            previousButton.setOnClickListener(playPreviousListener);
        }

        // The receiver from an earlier call is unregistered first, so the second call made by the
        // public constructor leaves one registration, not two.
        if (eventReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(eventReceiver);
        }
        eventReceiver = new MediaPlayerEventReceiver(this);
        Log.v(TAG, "Registering Broadcastreceiver");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Player events arrive as local broadcasts on this action and go to
        // MediaPlayerEventReceiver.
        localBroadcastManager.registerReceiver(eventReceiver,
                new IntentFilter("aero.panasonic.inflight.services.mediaplayer.MEDIA_PLAYER_EVENT"));

        // Makes this widget focusable so it can take the key events handled by dispatchKeyEvent.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        if (anchorRect != null) {
            // For example, a 650-pixel-wide rectangle gives 50-pixel icons.
            loadImageButtonBitmaps(anchorRect.width());
        }
        return rootView;
    }

    private void loadImageButtonBitmaps(int maxWidth) {
        // Taking the absolute value keeps a negative width from giving a negative size. Widths
        // from 0 to 12 give 0, and then nothing is loaded; e.g. 1920 gives 147. Next and previous
        // icons are loaded by updateNextPrevButtons instead.
        iconSize = Math.abs(maxWidth) / 13;
        Log.v(TAG, "loadImageButtonBitmaps() mMaxWidth = " + iconSize);

        if (iconSize > 0) {
            mMediaControlImageFactory.loadBitmap("ic_media_play.png", playPauseButton, iconSize, true);
            mMediaControlImageFactory.loadBitmap("ic_media_fullscreen.png", fullScreenButton,
                    iconSize, true);
            mMediaControlImageFactory.loadBitmap("ic_media_stop.png", stopButton, iconSize, true);
            mMediaControlImageFactory.loadBitmap("ic_media_exit.png", exitButton, iconSize, true);
            mMediaControlImageFactory.loadBitmap("ic_media_subtitles.png", subtitleButton,
                    iconSize, true);
            mMediaControlImageFactory.loadBitmap("ic_media_sound_track.png", soundTrackButton,
                    iconSize, true);
        }
    }

    /**
     * Update the next and previous buttons.
     */
    private void updateNextPrevButtons() {
        // The player is checked before posting and again inside the task, because
        // removeMediaControlWidget can clear the reference before the main thread runs it.
        if (mediaPlayerRef == null || mediaPlayerRef.get() == null
                || nextButton == null || previousButton == null) {
            return;
        }

        Log.v(TAG, "Current Index: " + currentIndex);
        Log.v(TAG, "mPlayListCount : " + playlistSize);
        Log.v(TAG, "Repeat mode : " + mRepeatMode);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayerRef == null || mediaPlayerRef.get() == null) {
                    return;
                }

                // Buttons without a next or previous item are disabled, made unclickable and shown
                // with the grey icon variant; those with one get the normal icon.
                if (mediaPlayerRef.get().playlistHasNext()) {
                    mMediaControlImageFactory.loadBitmap("ic_media_next.png", nextButton, iconSize, true);
                    nextButton.setEnabled(true);
                    nextButton.setClickable(true);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setClickable(false);
                    mMediaControlImageFactory.loadBitmap("ic_media_next_grey.png", nextButton, iconSize, true);
                }

                if (mediaPlayerRef.get().playlistHasPrevious()) {
                    previousButton.setEnabled(true);
                    previousButton.setClickable(true);
                    mMediaControlImageFactory.loadBitmap("ic_media_previous.png", previousButton, iconSize, true);
                } else {
                    previousButton.setEnabled(false);
                    previousButton.setClickable(false);
                    mMediaControlImageFactory.loadBitmap("ic_media_previous_grey.png", previousButton, iconSize, true);
                }
            }
        });

    }

    @Override
    public void show() {
        Log.v(TAG, "mShowing: " + showing);
        // Shows with no timeout: mTimeout becomes -1 and any pending hide is removed, so the
        // controller stays until hide(). Because canGoFullScreen is cleared, if this call makes
        // the controller showing, the fullscreen button gets hidden. Unlike show(int), it does not
        // start the system service.
        canGoFullScreen = false;
        mTimeout = -1;
        hideHandler.removeMessages(MESSAGE_HIDE);

        Log.v(TAG, "canGoFullScreen: " + canGoFullScreen);

        if (!showing) {
            Log.v(TAG, "Calling disableunsupported: " + canGoFullScreen);
            disableUnsupportedControls();
            showing = true;
        }
        updateControls();
        hideHandler.sendEmptyMessage(MESSAGE_PROGRESS);

    }

    /**
     * Disable unsupported controls.
     */

    private void disableUnsupportedControls() {
        // Does nothing without a player, so a controller first shown before setMediaPlayer keeps
        // every control enabled.
        if (mediaPlayerRef == null || mediaPlayerRef.get() == null) {
            return;
        }

        try {
            if (playPauseButton != null && !playPauseSupported) {
                playPauseButton.setEnabled(false);
            }

            // Once hidden here, the fullscreen button stays hidden, since updateFullScreenButton
            // changes only its icon.
            if (fullScreenButton != null && !canGoFullScreen) {
                Log.d(TAG, "Disable fullscreen button");
                fullScreenButton.setEnabled(false);
                fullScreenButton.setVisibility(View.GONE);
            }
        } catch (IncompatibleClassChangeError e) {
            // ignored
        }
    }

    @Override
    public void show(int timeout) {
        // Under the static lock, the InFlight object is created on first use, and the system
        // service is started if it is not yet held. The start needs a player with a parent
        // activity, so without one it is retried on the next call; event subscription happens
        // later in onInitServiceComplete.
        synchronized (MediaControlWidgets.lock) {
            if (inFlight == null) {
                inFlight = new InFlight();
            }

            if (!serviceInitialized) {
                if (null == systemService) {
                    if (mediaPlayerRef != null && mediaPlayerRef.get() != null &&
                            mediaPlayerRef.get().getParentActivity() != null) {
                        SystemV1.initService(mediaPlayerRef.get()
                                .getParentActivity(), systemServiceName, this, null);
                        serviceInitialized = true;
                    }
                }
            }
        }

        Log.v(TAG, "Show timeout called");
        canGoFullScreen = true;

        // Mapping of the argument: show(5000) hides after 5000 ms, show(0) after 3000 ms, and
        // show(-1) keeps the controller up until hide().
        if (timeout > 0) {
            mTimeout = timeout;
        } else if (timeout == 0) {
            mTimeout = DEFAULT_SHOW_TIME_MS;
        } else if (timeout < 0) {
            mTimeout = -1;
        }

        Log.v(TAG, "mShowing: " + showing);

        if (!showing) {
            disableUnsupportedControls();
            showing = true;
        }

        updateControls();
        hideHandler.sendEmptyMessage(MESSAGE_PROGRESS);
        // The message is obtained before pending hides are removed. Removal affects only queued
        // messages, so this one survives and is sent only when a positive timeout is set.
        Message msg = hideHandler.obtainMessage(MESSAGE_HIDE);
        hideHandler.removeMessages(MESSAGE_HIDE, null);
        if (mTimeout > 0) {
            Log.v(TAG, "post message timeout: " + mTimeout);
            hideHandler.sendMessageDelayed(msg, mTimeout);
        }
    }

    /**
     * Update the play / pause, next and previous button.
     */

    void updateControls() {
        // Each updater checks its own view and player preconditions and posts its view changes to
        // the main thread, so calling this from any thread only queues work.
        updatePlayPauseButton();
        updateStopButton();
        updateFullScreenButton();
        updateSecondaryProgress();
        updateNextPrevButtons();
        updateExitButton();
        if (rootView != null && subtitleButton != null) {
            uiHandler.post(new SubtitleButtonUpdater(this));
        }

        if (rootView != null && soundTrackButton != null) {
            uiHandler.post(new SoundTrackButtonUpdater(this));
        }
    }



    /**
     * Checks if is seeking allowed.
     *
     * @return true, if is seeking allowed
     */

    boolean isSeekingAllowed() {
        // True only when fast forward was enabled, a seek range has been reported, and the current
        // time has passed its start. For example, start 30 with time 45 gives true, and time 30
        // gives false. The log lines read seekBar, so the view must be built.
        boolean result;

        Log.v(TAG, "mUseFastForward: " + useFastForward
                + ", is enabled: " + seekBar.isEnabled());
        Log.v(TAG, "mSeekRange: " + seekRangeStart + ", is enabled: "
                + seekBar.isEnabled());
        Log.v(TAG, "time: " + currentTime + ", is enabled: " + seekBar.isEnabled());
        if (useFastForward && seekRangeStart != -1
                && currentTime > seekRangeStart) {
            result = true;
        } else {
            result = false;
        }
        Log.v(TAG, "isSeekingAllowed(): " + result + ", is enabled: " + seekBar.isEnabled());
        return result;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void hide() {
        try {
            // Detaching is posted, but showing is cleared at once below, so isShowing returns
            // false before the view leaves its parent. Without an anchor nothing is detached.
            if (anchorView != null) {
                Log.v(TAG, "Removeing the view");
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rootView != null &&
                                rootView.getParent() != null) {
                            ((ViewGroup) rootView.getParent())
                                    .removeView(rootView);
                            Log.v(TAG, "mAnchor " + anchorView + " mRoot "
                                    + rootView);
                        }

                    }
                });
            }

            hideHandler.removeMessages(MESSAGE_PROGRESS);
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "already removed");
        }
        showing = false;
    }

    /**
     * Removes the media control widget.
     */
    @Override
    public void removeMediaControlWidget() {
        // Tears down in a set order. The PA and decompression subscriptions are dropped only if
        // the service is held, then both receivers are unregistered, and only then are the
        // references cleared.
        hide();
        metaData = null;
        if (systemService != null) {
            ArrayList<SystemV1Events> events = new ArrayList<SystemV1Events>();
            events.add(SystemV1Events.DECOMPRESSION);
            events.add(SystemV1Events.PA);
            Log.v(TAG, "Unsubscribing the events");
            systemService.unSubscribe(events);
            serviceInitialized = false;
        }
        Log.v(TAG, "Removing MediaControl Widgets ");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.unregisterReceiver(eventReceiver);
        // systemEventReceiver was registered on the player's activity, so it must be unregistered
        // there, while mediaPlayerRef is still set.
        if (mediaPlayerRef != null && mediaPlayerRef.get() != null) {
            LocalBroadcastManager.getInstance(mediaPlayerRef.get().getParentActivity())
                    .unregisterReceiver(systemEventReceiver);
        }
        inFlight = null;
        eventReceiver = null;
        systemEventReceiver = null;
        // Clearing this static affects every instance and lets the next show(int) start the
        // service again.
        systemService = null;
        anchorView = null;

        if (mediaPlayerRef != null) {
            mediaPlayerRef.clear();
            mediaPlayerRef = null;
        }

        // Makes any service callback still pending for this instance return without subscribing.
        removed = true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Any trackball motion re-shows the controller with the current timeout, and the event is
        // not consumed.
        show(mTimeout);
        return false;
    }


    /**
     * Handles media, volume and navigation keys.
     *
     * @param event the event
     * @return true, if successful
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no player, every key is consumed and ignored.
        if (mediaPlayerRef == null || mediaPlayerRef.get() == null) {
            return true;
        }
        int keyCode = event.getKeyCode();
        // Actions run only on the first ACTION_DOWN, with a repeat count of 0, so held keys and
        // key-up events do not trigger them twice; every key is still consumed.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;

        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {

            if (uniqueDown) {
                togglePlayPause();
                show(mTimeout);

                if (playPauseButton != null) {
                    playPauseButton.requestFocus();
                }
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown) {
                try {
                    if (mediaPlayerRef != null && mediaPlayerRef.get() != null) {
                        mediaPlayerRef.get().play();
                    }
                } catch (Exception ex) {
                    Log.exception(ex);
                }
                updatePlayPauseButton();
                show(mTimeout);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown) {
                try {
                    if (mediaPlayerRef != null && mediaPlayerRef.get() != null) {
                        mediaPlayerRef.get().pause();
                    }
                } catch (Exception ex) {
                    Log.exception(ex);
                }
                updatePlayPauseButton();
                show(mTimeout);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (uniqueDown) {
                try {
                    if (mediaPlayerRef != null && mediaPlayerRef.get() != null) {
                        mediaPlayerRef.get().stop();
                    }
                } catch (Exception ex) {
                    Log.exception(ex);
                }
                updatePlayPauseButton();
                show(mTimeout);
            }

            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            if (uniqueDown) {
                hide();
            }
            return true;
        }
        // Any other key just re-shows the controller with the current timeout.
        show(mTimeout);
        return true;
    }

    /**
     * Update play pause button.
     */

    void updatePlayPauseButton() {
        if (rootView == null || playPauseButton == null
                || mediaPlayerRef == null
                || mediaPlayerRef.get() == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                // Shows the play icon while the player is paused and the pause icon otherwise.
                if (mediaPlayerRef != null && mediaPlayerRef.get().paused()) {
                    mMediaControlImageFactory.loadBitmap("ic_media_play.png", playPauseButton, iconSize, true);
                } else {
                    mMediaControlImageFactory.loadBitmap("ic_media_pause.png", playPauseButton, iconSize, true);
                }
            }
        });
    }

    /**
     * Update stop button.
     */

    private void updateStopButton() {
        if (rootView == null || stopButton == null || mediaPlayerRef == null
                || mediaPlayerRef.get() == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reloads the stop icon at the current iconSize and re-enables the button on every
                // refresh.
                mMediaControlImageFactory.loadBitmap("ic_media_stop.png", stopButton, iconSize, true);
                stopButton.setEnabled(true);
            }
        });
    }

    /**
     * Update full screen button.
     */

    private void updateFullScreenButton() {

        if (rootView == null || fullScreenButton == null
                || mediaPlayerRef == null
                || mediaPlayerRef.get() == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                // Shows the exit-fullscreen icon while the player is fullscreen and the enter icon
                // otherwise.
                if (mediaPlayerRef != null && mediaPlayerRef.get().isFullScreen()) {
                    mMediaControlImageFactory.loadBitmap("ic_media_fullscreen_exit.png",
                            fullScreenButton, iconSize, true);
                } else {
                    mMediaControlImageFactory.loadBitmap("ic_media_fullscreen.png",
                            fullScreenButton, iconSize, true);
                }
            }
        });
    }

    private void updateExitButton() {
        if (rootView == null || exitButton == null || mediaPlayerRef == null
                || mediaPlayerRef.get() == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                mMediaControlImageFactory.loadBitmap("ic_media_exit.png", exitButton, iconSize, true);
                exitButton.setEnabled(true);
            }
        });
    }

    /**
     * Update secondary progress.
     */

    private void updateSecondaryProgress() {
        // Runs only for seekable media. It makes the seek bar visible and sets its secondary
        // progress to the player's buffered() value plus the current progress; e.g. progress 120
        // with buffered 30 gives 150.
        if (rootView == null || mediaPlayerRef == null
                || mediaPlayerRef.get() == null
                || mediaPlayerRef.get() == null
                || !mediaPlayerRef.get().isMediaSeekable()) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                seekBar.setVisibility(View.VISIBLE);
                long percent;

                percent = mediaPlayerRef != null ? mediaPlayerRef.get().buffered() : 0;
                seekBar.setSecondaryProgress((int) (percent + seekBar
                        .getProgress()));
            }
        });
    }

    /**
     * Toggle play or pause.
     */

    private void togglePlayPause() {
        // Pauses when playing and plays when paused; player exceptions are logged, not rethrown.
        if (mediaPlayerRef == null || mediaPlayerRef.get() == null) {
            return;
        }

        if (!mediaPlayerRef.get().paused()) {
            try {
                mediaPlayerRef.get().pause();
            } catch (Exception ex) {
                Log.exception(ex);
            }
        } else {
            try {
                mediaPlayerRef.get().play();
            } catch (Exception ex) {
                Log.exception(ex);
            }
        }
    }

    /**
     * Stop the media.
     */
    private void stopMedia() {
        if (mediaPlayerRef == null || mediaPlayerRef.get() == null) {
            return;
        }

        try {
            mediaPlayerRef.get().stop();
        } catch (Exception ex) {
            Log.exception(ex);
        }
    }

    /**
     * Toggle full screen mode.
     */
    private void toggleFullScreen() {
        if (mediaPlayerRef == null || mediaPlayerRef.get() == null) {
            return;
        }

        // Switches between the player's fullscreen and normal modes based on its current state.
        if (mediaPlayerRef.get().isFullScreen()) {
            mediaPlayerRef.get().cancelFullScreen();
        } else {
            mediaPlayerRef.get().requestFullScreen();
        }
    }

    /**
     * Show the subtitle selection dialog.
     */
    private void showSubtitleDialog() {
        // Bails out without a parent activity, because the dialog needs one; metaData itself is
        // checked by the click listener before this is posted.
        if (mediaPlayerRef == null || mediaPlayerRef.get() == null
                || mediaPlayerRef.get().getParentActivity() == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mediaPlayerRef.get().getParentActivity());
        builder.setTitle("Subtitles");
        Map<String, String> subtitles = metaData.getMetaDataSubtitle();
        if (subtitles == null) {
            return;
        }
        int checkedItem = 0;
        int size = subtitles != null ? subtitles.size() : 0;
        Log.v(TAG, "size " + size);
        String[] labels = new String[size];
        String[] keys = new String[size];
        String currentSubtitle = null;
        if (mediaPlayerRef != null && mediaPlayerRef.get() != null) {
            currentSubtitle = mediaPlayerRef.get().getSubtitle();
        }
        Log.v(TAG, "Current text code " + currentSubtitle);
        int index = 0;
        // Labels and keys are filled in the map's iteration order, so dialog item i maps to
        // keys[i]. The preselected item is the entry whose key equals the current subtitle, where
        // a null key matches no subtitle; if none match, item 0 is preselected.
        for (Map.Entry<String, String> entry : subtitles.entrySet()) {
            Log.v(TAG, "Key = " + entry.getKey() + ", Value = " + entry.getValue());
            if (entry.getKey() == null && currentSubtitle == null
                    || entry.getKey() != null && entry.getKey().equals(currentSubtitle)) {
                checkedItem = index;
            }
            String label = entry.getValue();
            Matcher matcher = PlaylistManager.ITEM_PATTERN.matcher(label);
            if (matcher.find()) {
                // String.replace removes every occurrence of the matched text, not just the first
                // match, and the result is trimmed.
                label = label.replace(matcher.group(), "").trim();
            }
            labels[index] = label;
            keys[index] = entry.getKey();
            index++;
        }
        builder.setSingleChoiceItems(labels, checkedItem, new SubtitleSelectListener(this, labels, keys))
                .setNegativeButton("Cancel", new SubtitleCancelListener());
        builder.show();
    }

    /**
     * Show the sound track selection dialog.
     */
    private void showSoundTrackDialog() {
        if (mediaPlayerRef == null || mediaPlayerRef.get() == null
                || mediaPlayerRef.get().getParentActivity() == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mediaPlayerRef.get().getParentActivity());
        builder.setTitle("Soundtracks");
        Map<String, String> soundTracks = metaData.getMetaDataSoundTrack();
        if (soundTracks == null) {
            return;
        }
        int checkedItem = 0;
        int size = soundTracks != null ? soundTracks.size() : 0;
        Log.v(TAG, "size " + size);
        String[] labels = new String[size];
        String[] keys = new String[size];
        String currentSoundTrack = null;
        if (mediaPlayerRef != null && mediaPlayerRef.get() != null) {
            currentSoundTrack = mediaPlayerRef.get().getSoundTrack();
        }
        int index = 0;
        for (Map.Entry<String, String> entry : soundTracks.entrySet()) {
            Log.v(TAG, "Key = " + entry.getKey() + ", Value = " + entry.getValue());
            // Unlike the subtitle dialog, a null or empty current soundtrack gives checkedItem -1,
            // which preselects nothing. Otherwise the index of the matching key is used, or 0 if
            // none match.
            if (currentSoundTrack != null && !currentSoundTrack.isEmpty()) {
                if (currentSoundTrack.equals(entry.getKey())) {
                    checkedItem = index;
                }
            } else {
                checkedItem = -1;
            }
            String label = entry.getValue();
            Matcher matcher = PlaylistManager.ITEM_PATTERN.matcher(label);
            if (matcher.find()) {
                label = label.replace(matcher.group(), "").trim();
            }
            labels[index] = label;
            keys[index] = entry.getKey();
            index++;
        }
        builder.setSingleChoiceItems(labels, checkedItem, new SoundTrackSelectListener(this, labels, keys))
                .setNegativeButton("Cancel", new SoundTrackCancelListener());
        builder.show();
    }

    /**
     * Hide the player when paused, otherwise stop it and hide it once stopped.
     */
    private void exitPlayer() {
        if (mediaPlayerRef == null || mediaPlayerRef.get() == null) {
            return;
        }

        try {
            // When paused, the player is hidden at once. Otherwise loadingMedia is set before
            // stopping, so the STOP event makes MediaPlayerEventReceiver hide the player and clear
            // the flag.
            if (mediaPlayerRef.get().paused()) {
                mediaPlayerRef.get().hide();
                return;
            }
            loadingMedia = true;
            mediaPlayerRef.get().stop();
        } catch (Exception ex) {
            Log.exception(ex);
        }
    }

    /**
     * Skip the current advertisement.
     */
    private void skipAd() {
        if (mediaPlayerRef == null || mediaPlayerRef.get() == null) {
            return;
        }

        try {
            // Player exceptions from skipping are logged and not rethrown.
            mediaPlayerRef.get().skipAdvertisement();
        } catch (Exception ex) {
            Log.exception(ex);
        }
    }

    /**
     * Update the seek bar and time labels.
     *
     * @param position the current position
     * @return the position shown
     */
    long setProgress(int position) {
        Log.v(TAG, "setProgress " + position + "mDragging = " + dragging + "mShowing = " + showing
                + " mSeeking " + seeking + "Progress is enabled: " + seekBar.isEnabled());
        long progress = 0L;
        // Returns 0 and posts nothing while dragging, before a positive duration is known, or
        // without a player. While the player seeks, the thumb position is kept and the reported
        // one is ignored; negative positions show as 0. For example, duration 600 and position 42
        // post 42, shown as 00:42.
        if (mediaPlayerRef != null && mediaPlayerRef.get() != null && !dragging) {
            if (seekBar != null && duration > 0L) {
                if (!seeking) {
                    if (position >= 0) {
                        progress = position;
                    }
                } else {
                    progress = seekBar.getProgress();
                }
                uiHandler.post(new ProgressUpdateRunnable(this, progress));
            }
        }
        return progress;
    }


    /**
     * Format time.
     *
     * @param totalSeconds the total seconds
     * @return the string
     */

    String formatTime(int totalSeconds) {
        // Shows h:mm:ss from one hour up, and mm:ss below that; for example, 3725 gives 1:02:05
        // and 125 gives 02:05. Clearing the shared builder first stops each result from being
        // appended to the last one.
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);

        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
                    .toString();
        }

        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Checks if is repeat supported.
     *
     * @return true, if is repeat supported
     */

    static boolean isRepeatSupported() {
        // Fixed to false; read only in a log line of the event receiver.
        return false;
    }

    /**
     * Sets the enabled.
     *
     * @param enabled the new enabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
        }

        if (nextButton != null) {
            // Next and previous are enabled only once makeControllerView has created their
            // listeners.
            nextButton.setEnabled(enabled && playNextListener != null);
        }

        if (previousButton != null) {
            previousButton.setEnabled(enabled && playPreviousListener != null);
        }

        if (seekBar != null) {
            Log.v(TAG, "set progress enabled: " + enabled);
            seekBar.setEnabled(enabled);
        }

        // Run last, so a global enable cannot re-enable an unsupported play/pause button or a
        // disallowed fullscreen button; it does nothing without a player.
        disableUnsupportedControls();

    }


    @Override
    protected void setMediaPlayer(MediaPlayerV1 mediaPlayer) {
        Log.v(TAG, "MediaPlayerV1 " + mediaPlayer);
        // Held weakly, so the widgets do not keep the player reachable; every use therefore checks
        // get() for null.
        mediaPlayerRef = new WeakReference<MediaPlayerV1>(mediaPlayer);
    }


    @Override
    public void onInitServiceComplete(Object service, String serviceName) {
        Log.d(TAG, "Callback received for: " + serviceName);
        Log.d(TAG, "Callback received for: " + service + "mIsRemoved " + removed);
        // Callbacks that arrive after removeMediaControlWidget are dropped, so removed widgets do
        // not re-subscribe.
        if (removed) {
            Log.v(TAG, "MCW already removed");
            return;
        }
        // Only the service named SystemV1 is handled. It subscribes to decompression and PA events
        // and registers systemEventReceiver on the player's activity, the same instance that
        // removeMediaControlWidget unregisters from.
        if (serviceName.equals("SystemV1")) {
            systemService = (SystemV1) service;

            if (null == systemService) {
                return;
            }

            ArrayList<SystemV1Events> events = new ArrayList<SystemV1Events>();
            events.add(SystemV1Events.DECOMPRESSION);
            events.add(SystemV1Events.PA);
            Log.v(TAG, "Subscribing for SystemV1 Events");
            systemService.subscribe(events);
            serviceInitialized = true;
            if (mediaPlayerRef != null && mediaPlayerRef.get() != null) {
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mediaPlayerRef.get().getParentActivity());
                localBroadcastManager.registerReceiver(systemEventReceiver,
                        new IntentFilter("aero.panasonic.inflight.services.systemV1.SYSTEM_EVENT"));
            }
        }

    }

    @Override
    public void onInitServiceFailed(String arg0, InFlight.Error arg1) {
        // Only logs; show(int) has already set serviceInitialized, so it does not start the
        // service again.
        Log.e(TAG, "service " + arg0 + " failed to initialze");

    }

    /**
     * Empty overrides: inflation finishing and accessibility population do nothing for this view.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onFinishInflate() {
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, so touches on this widget are not consumed.
        return false;
    }

    /**
     * Sets the prev next listeners.
     *
     * @param next     the next
     * @param previous the previous
     */
    @Override
    public void setPrevNextListeners(View.OnClickListener next, View.OnClickListener previous) {
    }


    /**
     * The Class HideHandler.
     */
    static final class HideHandler extends Handler {

        /**
         * Weak reference, so queued messages do not keep the widgets reachable after they are
         * dropped.
         */
        private final WeakReference<MediaControlWidgets> mOuterRef;

        /**
         * Instantiates a new hide handler.
         */
        HideHandler(final MediaControlWidgets outer) {
            mOuterRef = new WeakReference<MediaControlWidgets>(outer);
        }

        @Override
        public void handleMessage(final Message msg) {
            final MediaControlWidgets outer = mOuterRef.get();
            // Messages are discarded once the widgets are collected or the player reference is
            // gone.
            if (outer == null || outer.mediaPlayerRef == null || outer.mediaPlayerRef.get() == null) {
                return;
            }
            Log.v(TAG, "Message : " + msg.what);
            switch (msg.what) {
                case MESSAGE_HIDE:
                    Log.v(TAG, "Hide the view");
                    outer.hide();
                    break;
                case MESSAGE_PROGRESS:
                    break;
                default:
                    break;
            }
        }
    }
}
