/*
 * Builds the media player control widgets (play, pause, seek and volume bars, playlist, stop, full
 * screen and track selection buttons) that a skin lays out, and keeps them in step with a
 * MediaPlayerV1 and an Avod object. Player and system events arrive as local broadcasts, which
 * PlayerEventReceiver filters by playerId. It then updates shared state such as seeking, waiting,
 * duration, playlist position and paActive before calling the update methods. Those methods post
 * view changes to updateHandler on the main looper. ControlsHandler runs a once-per-second SHOW
 * loop that refreshes the progress display, and a FADE_OUT message that hides the controls.
 * initialize must run before createViews and createView, because they use the avod, handler and
 * skin manager it stores, and release undoes the receiver, observer and service registrations.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerFullScreenType;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;
import aero.panasonic.inflight.services.streamingutils.ImageFactory;
import aero.panasonic.inflight.services.systemevents.SystemV1;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.SortedMediaMetaData;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

class CustomWidgetsView extends FrameLayout implements IInFlightCallback {
    TextView positionView;
    TextView remainingTimeView;
    private ImageButton playButton;
    private ImageButton pauseButton;
    private ImageButton previousButton;
    private ImageButton nextButton;
    private ImageButton stopButton;
    private ImageButton fullScreenButton;
    private ImageButton exitFullScreenButton;
    private ImageButton subtitleButton;
    private ImageButton soundtrackButton;
    private ImageButton audioSubtitleButton;
    private ImageButton bigPlayButton;
    /**
     * Made visible by the WAITING event and hidden again by CAN_PLAY; updateLoadingIndicator also
     * mirrors the waiting flag onto it.
     */
    private ImageView loadingIndicator;
    SoundIndicatorView soundIndicator;
    private SeekBar volumeSeekBar;
    private IJsCallbacks callbacks;
    private Formatter formatter;
    private StringBuilder formatBuilder;
    private ImageFactory imageFactory;
    /**
     * Created once by registerReceivers and set back to null by release, so a later
     * registerReceivers call builds and registers a fresh receiver.
     */
    private BroadcastReceiver receiver = null;
    private ContentResolver contentResolver;
    PopupRadioGroup subtitlePopup;
    PopupRadioGroup soundtrackPopup;
    PopupRadioGroup audioSubtitlePopup;

    /**
     * Last CURRENT_TIME value carried by a TIME_UPDATE event, 0 when the event data lacks it.
     */
    private long currentPosition;
    /**
     * Copied from mediaPlayer.getDuration in setProgress and on DURATION_CHANGE; it becomes the
     * progress bar maximum and is formatted by formatTime as whole seconds.
     */
    long duration;
    /**
     * When false, applyPlayEnabled disables the pause button each time the controls are shown or
     * setEnabled runs.
     */
    private boolean playEnabled = true;
    /**
     * Both playlist fields stay at -1 until a PLAYLIST_CHANGE or PLAYLIST_INDEX_CHANGE event fills
     * them; with both at -1, updateNextPrevious disables next (-1 < -2 is false) and previous (-1
     * > 0 is false).
     */
    private int playlistSize = -1;
    private int playlistIndex = -1;
    /**
     * True from a SEEKING event until SEEK_COMPLETE, a visible TIME_UPDATE or the end of a drag on
     * the progress bar; while true, setProgress reads the player's current time instead of the
     * time it was given.
     */
    boolean seeking;
    /**
     * Set by WAITING and cleared by CAN_PLAY, so that a later updateLoadingIndicator restores the
     * same indicator state.
     */
    private boolean waiting;
    private ImageView subtitleArrow;
    private ImageView soundtrackArrow;
    private ImageView audioSubtitleArrow;
    /**
     * Label maps supplied by the skin, passed to the popups next to the track lists that avod
     * reports for this player.
     */
    private HashMap<String, String> subtitleList;
    private HashMap<String, String> soundtrackList;
    private String playerId;
    /**
     * An empty title makes the popups fall back to their built-in default titles when they are
     * created.
     */
    private String subtitleTitle = "";
    private String soundtrackTitle = "";
    private String subtitleOffLabel = "off";
    private String soundtrackSubtitleTitle = "";
    /**
     * Chooses one combined audio and subtitle button and popup over the separate subtitle and
     * soundtrack ones; createViews reads it to decide which popups to build, so it must be set
     * before that call.
     */
    private boolean combinedSoundtrackSubtitle;

    private boolean mediaLoaded;
    /**
     * Whether the controls count as shown; setProgress and the SHOW loop only run while it is
     * true, and the touch listener, the show paths and FADE_OUT change it.
     */
    boolean controlsVisible;
    private boolean fullScreen;
    /**
     * When false, a touch always shows the controls with no fade; show switches it according to
     * its timeout, and the delay setters switch it on.
     */
    private boolean autohideEnabled;
    View paOverlayView;

    TextView durationView;
    SeekBar progressBar;
    View rootView;
    View playOverlayView;
    View bufferingOverlay;
    View autohideView;
    /**
     * Set to this view in initialize; the popup click handlers bail out with only a show call
     * while it is null.
     */
    ViewGroup anchor;
    MediaPlayerV1 mediaPlayer;
    private SystemV1 systemService;
    /**
     * True while the last PA state was non-zero; it stops setProgress and the SHOW loop so the
     * progress display freezes during an announcement.
     */
    boolean paActive;
    private SkinManager skinManager;
    private Context appContext;
    private Context parentActivity;
    Avod avod;
    /**
     * Main-looper handler that every widget update is posted to, so view changes run on the UI
     * thread whatever thread asked for them.
     */
    Handler updateHandler;
    static final String TAG = CustomWidgetsView.class.getSimpleName();

    static {
        Pattern.compile("\\([a-z,A-Z]{3}_\\p{Print}*\\)");
    }

    // Message codes handled by ControlsHandler
    private static final int FADE_OUT = 1;
    private static final int SHOW = 2;
    private static final int SHOW_PROGRESS = 3;

    private boolean receiverRegistered = false;
    /**
     * With autohide off, a touch always shows the controls with no fade; with it on, a touch
     * toggles between hiding and showing with autohideDelay. Returning true consumes the whole
     * gesture.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            /**
             * OnTouchListener receives event twice(i.e. ACTION_DOWN and ACTION_UP).
             * Handled the ACTION_DOWN event only to restrict this twice
             */

            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                Log.v(TAG, "onTouch: setControlWidgetsView called : " + controlsVisible + ": viewId:" + view.getId());
                if (!autohideEnabled) {
                    show(0);
                } else if (controlsVisible) {
                    hide();
                    controlsVisible = false;
                } else if(!controlsVisible) {
                    show(autohideDelay);
                    controlsVisible = true;
                }
            }
            return true;
        }
    };
    /**
     * ControlsHandler built in initialize; it stays null before that, which the show paths check
     * for.
     */
    Handler handler = null;
    /**
     * Last non-negative timeout given to showAutohide or showControls, reused when a
     * FULL_SCREEN_CHANGE event re-shows the controls.
     */
    int showDelay;
    /**
     * Both delays are in milliseconds and -1 means not set; setAutohideDelay and setOverlayTimeout
     * convert from seconds.
     */
    int autohideDelay = -1;
    int overlayTimeout = -1;

    /**
     * Watches Settings.System changes for the volume; registered in registerReceivers and
     * unregistered in release.
     */
    private VolumeObserver settingsObserver;

    public CustomWidgetsView(Context context) {
        this(context, null);
    }

    public CustomWidgetsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * parentActivity is captured only if ShellAppV1 has one at construction time; the popups built
     * later receive whatever was captured, null included.
     */
    public CustomWidgetsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if(ShellAppV1.getParentActivity() != null){
            parentActivity = ShellAppV1.getParentActivity();
        }
        appContext = context.getApplicationContext();
        imageFactory = new ImageFactory(context);
        Log.v(TAG, "CustomSkinView()");
    }

    /**
     * Stores the collaborators the other methods depend on, creates the control handler and asks
     * SystemV1 to initialise for this playerId. The system service result comes back through
     * onInitServiceComplete or onInitServiceFailed.
     */
    protected final void initialize(Avod avod, SkinManager skinManager, IJsCallbacks js, String playerId) {
        this.skinManager=skinManager;
        this.avod=avod;
        this.callbacks=js;
        this.playerId=playerId;
        anchor=this;

        // An existing handler is kept, so a second initialize call keeps sharing it with work that
        // is already posted.
        if(updateHandler==null){
            updateHandler=new Handler(Looper.getMainLooper());
        }
        // ControlsHandler calls the implicit Handler() super constructor, which binds it to the
        // Looper of the thread that calls initialize, so that thread needs a prepared Looper.
        handler = new ControlsHandler(this, updateHandler);
        new InFlight();
        if(ShellAppV1.getParentActivity() != null) {
            // Without an activity no system service is requested, so systemService stays null and
            // the PA and decompression subscriptions are never made.
            SystemV1.initService(ShellAppV1.getParentActivity(), this.playerId,this,null);
        } else {
            Log.e(TAG,"Activity has been destroyed ");
        }
        Log.v(TAG, "Before setting touch listener in Custom Widgets: " + touchListener);
        setOnTouchListener(touchListener);
        Log.v(TAG, "mAnchor in custom widgets contructor: " + anchor);
        Log.v(TAG, "mUpdateWidgetHandler in custom widgets constructor: " + updateHandler);
    }

    /**
     * Hooks this view up to player and system broadcasts and to system setting changes; events for
     * other players are dropped later in onReceive.
     */
    protected final void registerReceivers() {
        if(receiver == null) {
            //Register player specific receiver
            receiver = new PlayerEventReceiver();
            //registering the receiver for the events of the player with this playerId
            if(!receiverRegistered) {
                Log.v(TAG, "Registering reciever. " + receiver);
                // The same receiver is registered for both the media player and the system event
                // actions; onReceive tells the events apart by their event name.
                LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver,
                        new IntentFilter(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction()));
                LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver,
                        new IntentFilter(InFlightIntentActions.ACTION_SYSTEM_EVENT.getIntentAction()));
                receiverRegistered =true;
            }
        }

        // Handler() binds to the calling thread's Looper, so observer callbacks are delivered on
        // that thread.
        Handler handler = new Handler();
        // Each call builds a new observer and overwrites settingsObserver; release unregisters the
        // one held in the field.
        settingsObserver = new VolumeObserver(appContext, handler, this);
        contentResolver=appContext.getContentResolver();
        if(contentResolver!=null) {
            // notifyForDescendants is true, so a change under any Settings.System URI reaches the
            // observer.
            contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
        }
    }

    /**
     * Creates every widget in code with the application context and wires its listeners; nothing
     * is added to a parent here, and the skin reaches the widgets through the getters.
     */
    protected final void createViews() {
        Log.v(TAG, "InItialize in Custom mwidgets: ");

        playButton = new ImageButton(appContext);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Both play and pause go through togglePlayPause, so a tap follows the player's
                // real paused state rather than which button was tapped.
                togglePlayPause();
                show(autohideDelay);
            }
        });

        pauseButton = new ImageButton(appContext);

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                togglePlayPause();
                show(autohideDelay);
            }
        });

        previousButton = new ImageButton(appContext);

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failures are only logged, and updateAll runs even when there is no player or the
                // call throws, so the buttons are refreshed either way.
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.playlistPlayPrevious();
                    }
                } catch (Exception exception) {
                    Log.exception(exception);
                }
                updateAll();
            }
        });

        nextButton = new ImageButton(appContext);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Here updateAll sits inside the try, so it is skipped if playlistPlayNext throws.
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.playlistPlayNext();
                    }
                    updateAll();
                } catch (Exception e) {
                    Log.e(TAG,"Play exception");
                }
            }
        });

        fullScreenButton = new ImageButton(appContext);
        fullScreenButton.setVisibility(VISIBLE);

        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer == null) {
                    return;
                }
                // The buttons swap straight away; updateFullScreenButtons later resets them from
                // mediaPlayer.isFullScreen() whenever updateAll runs.
                mediaPlayer.requestFullScreen();
                fullScreenButton.setVisibility(GONE);
                exitFullScreenButton.setVisibility(VISIBLE);

            }
        });

        exitFullScreenButton = new ImageButton(appContext);
        exitFullScreenButton.setVisibility(GONE);

        exitFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.cancelFullScreen();
                fullScreenButton.setVisibility(VISIBLE);
                exitFullScreenButton.setVisibility(GONE);
            }
        });

        new ImageButton(appContext);

        bigPlayButton = new ImageButton(appContext);

        // Stays hidden until updatePauseButton finds the player paused; a tap toggles playback and
        // refreshes the overlay with overlayTimeout.
        bigPlayButton.setVisibility(GONE);
        bigPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
                showControls(overlayTimeout);
            }
        });

        loadingIndicator = new ImageView(appContext);
        loadingIndicator.setVisibility(GONE);
        // A tap on the loading indicator only refreshes the controls, using overlayTimeout for the
        // fade.
        loadingIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showControls(overlayTimeout);
            }
        });

        new ImageButton(appContext);

        soundIndicator = new SoundIndicatorView(appContext);
        soundIndicator.setAvod(avod);
        progressBar = new SeekBar(appContext);

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once more to where the drag ended; if mediaPlayer is null the call throws
                // inside the try and is caught, so seeking is still cleared.
                try {
                    Log.d(TAG,"seekBar value  onStopTrackingTouch " + seekBar.getProgress());
                    mediaPlayer.seek(seekBar.getProgress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                seeking = false;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d(TAG,"seekBar value onProgressChanged " + progress);
                // Only user drags seek, so the setProgress calls made by code never send a seek
                // back to the player; each drag step issues its own seek.
                if (fromUser) {
                    try {
                        Log.d(TAG," onProgressChanged " + progress);
                        mediaPlayer.seek(progress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        volumeSeekBar = new SeekBar(appContext);
        //use the avod max volume level as max volume of seekbar
        volumeSeekBar.setMax((int) avod.getMaxVolume());
        // Posted to the main looper. For example, a volume of 0.5 with a maximum of 20 sets the
        // bar to 10.
        updateHandler.post(new Runnable() {

            @Override
            public void run() {
                //get current volume level and update the seekbar
                volumeSeekBar.setProgress((int) (avod.getVolume("") * avod.getMaxVolume()));
            }
        });

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change, whether from the user or from setProgress in code, is forwarded to
                // avod.dispatchVolumeChange. That includes the updates made on DURATION_CHANGE and
                // VOLUME_CHANGE.
                avod.dispatchVolumeChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        stopButton = new ImageButton(appContext);
        stopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    try {
                        // Errors from stop are logged; the controls are re-shown whether or not a
                        // player exists.
                        mediaPlayer.stop();
                    } catch (Exception exception) {
                        Log.exception(exception);
                    }
                }
                show(autohideDelay);
            }

        });

        subtitleButton = new ImageButton(appContext);
        subtitleButton.setVisibility(INVISIBLE);
        subtitleButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Button visibility is refreshed from avod's lists before anything else, even when
                // the popup cannot be shown.
                updateSubtitleVisibility();

                if (anchor == null || subtitleButton == null) {
                    show(autohideDelay);
                    return;
                }

                Log.v(TAG, "mPopupRadioGroupSubtitle == null ? " + (subtitlePopup == null));
                // The popup is null here when createViews ran in combined mode, so it is built on
                // first use with the current title or the default.
                if(subtitlePopup == null){
                    //Set default title if title is not defined.
                    subtitlePopup = new PopupRadioGroup(appContext, parentActivity,
                            subtitleTitle.isEmpty() ? "Subtitles" : subtitleTitle, subtitleArrow);
                }
                // Clearing first keeps items from piling up across opens, because addRadioItems
                // appends to the popup.
                subtitlePopup.clear();

                // mediaPlayer is dereferenced here without a null check, so this click path
                // expects setMediaPlayer to have supplied a player. getSubtitleListWithOff adds
                // the Off entry to the skin's label map first.
                subtitlePopup.addRadioItems(getSubtitleListWithOff(),
                        avod.getSubtitleList(playerId),
                        mediaPlayer.getSubtitle(),
                        subtitleOffLabel, "", new PopupRadioGroup.OnCheckedChangeListener() {

                            @Override
                            public void onCheckChanged(String chosenSubtitle) {
                                //Call the function in avod which will select the subtitle
                                avod.setSubtitle(playerId, chosenSubtitle);
                            }
                        });

                // showAtAnchor places the popup against the button inside rootView.
                // fullScreen is whatever the last FULL_SCREEN_CHANGE event recorded.
                subtitlePopup.showAtAnchor(subtitleButton, rootView, fullScreen);
                subtitlePopup.setTitle(subtitleTitle);

                show(autohideDelay);
            }
        });

        soundtrackButton = new ImageButton(appContext);
        soundtrackButton.setVisibility(INVISIBLE);
        soundtrackButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                updateSoundtrackVisibility();

                if (anchor == null || soundtrackButton == null) {
                    show(autohideDelay);
                    return;
                }

                Log.v(TAG, "mPopupRadioGroupSoundTrack == null ? " + (soundtrackPopup == null));
                if(soundtrackPopup == null) {
                    soundtrackPopup = new PopupRadioGroup(appContext, parentActivity,
                            soundtrackTitle.isEmpty() ? "Soundtracks" : soundtrackTitle, soundtrackArrow);
                }
                soundtrackPopup.clear();

                // Unlike the subtitle popup, the soundtrack group gets null instead of an off
                // label.
                soundtrackPopup.addRadioItems(soundtrackList,
                        avod.getSoundtrackList(playerId),
                        mediaPlayer.getSoundTrack(),
                        null, "", new PopupRadioGroup.OnCheckedChangeListener() {

                            @Override
                            public void onCheckChanged(String chosenSoundtrack) {
                                //Call the function in avod which will select the soundtrack
                                avod.setSoundTrack(playerId, chosenSoundtrack);
                            }
                        });

                soundtrackPopup.showAtAnchor(soundtrackButton, rootView, fullScreen);
                soundtrackPopup.setTitle(soundtrackTitle);

                show(autohideDelay);
            }
        });

        audioSubtitleButton = new ImageButton(appContext);
        audioSubtitleButton.setVisibility(INVISIBLE);
        audioSubtitleButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                updateAudioSubtitleVisibility();

                if (anchor == null || audioSubtitleButton == null) {
                    show(autohideDelay);
                    return;
                }

                Log.v(TAG, "mPopupRadioGroupSoundTrackSubtitle == null ? " + (audioSubtitlePopup == null));
                if(audioSubtitlePopup == null) {
                    //Set default title if title is not defined.
                    audioSubtitlePopup = new PopupRadioGroup(appContext, parentActivity,
                            soundtrackSubtitleTitle.isEmpty() ? "Audio & Subtitles" : soundtrackSubtitleTitle,
                            audioSubtitleArrow);
                }
                audioSubtitlePopup.clear();

                // The combined popup receives two groups in turn, soundtracks and then subtitles;
                // the fifth argument carries soundtrackTitle and subtitleTitle here, where the
                // single popups pass an empty string.
                audioSubtitlePopup.addRadioItems(soundtrackList,
                        avod.getSoundtrackList(playerId),
                        mediaPlayer.getSoundTrack(),
                        null, soundtrackTitle, new PopupRadioGroup.OnCheckedChangeListener() {

                            @Override
                            public void onCheckChanged(String chosenSoundtrack) {
                                //Call the function in avod which will select the soundtrack
                                avod.setSoundTrack(playerId, chosenSoundtrack);
                            }
                        });

                audioSubtitlePopup.addRadioItems(getSubtitleListWithOff(),
                        avod.getSubtitleList(playerId),
                        mediaPlayer.getSubtitle(),
                        subtitleOffLabel, subtitleTitle, new PopupRadioGroup.OnCheckedChangeListener() {

                            @Override
                            public void onCheckChanged(String chosenSubtitle) {
                                //Call the function in avod which will select the subtitle
                                avod.setSubtitle(playerId, chosenSubtitle);
                            }
                        });
                // Unlike the single popups, no setTitle call follows; the title comes only from
                // the constructor.
                audioSubtitlePopup.showAtAnchor(audioSubtitleButton, rootView, fullScreen);

                show(autohideDelay);
            }
        });

        durationView = new TextView(appContext);
        positionView = new TextView(appContext);
        remainingTimeView = new TextView(appContext);
        formatBuilder = new StringBuilder();
        // formatTime writes through this Formatter into formatBuilder and resets the builder each
        // time, so one pair is reused for every time string.
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        subtitleArrow = new ImageView(appContext);
        soundtrackArrow = new ImageView(appContext);
        audioSubtitleArrow = new ImageView(appContext);
        imageFactory.loadBitmap("ic_media_arrow_down.png", subtitleArrow, Integer.MAX_VALUE, true);
        imageFactory.loadBitmap("ic_media_arrow_down.png", soundtrackArrow, Integer.MAX_VALUE, true);
        imageFactory.loadBitmap("ic_media_arrow_down.png", audioSubtitleArrow, Integer.MAX_VALUE, true);
        // Only the popups that match the current mode are built now; the others stay null, and the
        // click handlers create them on demand.
        if(!combinedSoundtrackSubtitle){
            subtitlePopup = new PopupRadioGroup(appContext, parentActivity,
                    subtitleTitle.isEmpty() ? "Subtitles" : subtitleTitle, subtitleArrow);
            soundtrackPopup = new PopupRadioGroup(appContext, parentActivity,
                    soundtrackTitle.isEmpty() ? "Soundtracks" : soundtrackTitle, soundtrackArrow);
        } else {
            audioSubtitlePopup = new PopupRadioGroup(appContext, parentActivity,
                    soundtrackSubtitleTitle.isEmpty() ? "Audio & Subtitles" : soundtrackSubtitleTitle, audioSubtitleArrow);
        }
    }


    /**
     * Shows the big play button while the player is paused and hides it otherwise; it returns
     * without posting if the root view, the button or the player is missing.
     */
    private void updatePauseButton() {
        if (rootView == null || bigPlayButton == null || mediaPlayer == null) {
            return;
        }
        updateHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mediaPlayer.paused()){
                    bigPlayButton.setVisibility(VISIBLE);
                }else {
                    bigPlayButton.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Applies the waiting flag to the loading indicator, so that any refresh restores it.
     */
    private void updateLoadingIndicator() {
        if (rootView == null || loadingIndicator == null || mediaPlayer == null) {
            return;
        }
        updateHandler.post(new Runnable() {
            @Override
            public void run() {
                if(waiting){
                    loadingIndicator.setVisibility(VISIBLE);
                } else {
                    loadingIndicator.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Exactly one of play and pause is visible: play while paused, pause while playing.
     */
    private void updatePlayPauseButtons() {
        if (rootView == null || pauseButton == null || mediaPlayer == null || playButton == null) {
            return;
        }
        updateHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer.paused()) {
                    playButton.setVisibility(VISIBLE);
                    pauseButton.setVisibility(GONE);
                } else {
                    playButton.setVisibility(GONE);
                    pauseButton.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Mirrors the player's full screen state, which undoes any manual swap the full screen buttons
     * made.
     */
    private void updateFullScreenButtons() {
        if (rootView == null || mediaPlayer == null || exitFullScreenButton == null) {
            return;
        }
        updateHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer.isFullScreen()) {
                    exitFullScreenButton.setVisibility(VISIBLE);
                    fullScreenButton.setVisibility(GONE);
                } else {
                    fullScreenButton.setVisibility(VISIBLE);
                    exitFullScreenButton.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * True only when a PA overlay has been set and is currently visible.
     */
    final boolean isPaOverlayVisible() {
        return paOverlayView != null && paOverlayView.getVisibility() == VISIBLE;
    }

    /**
     * The getters hand the widgets built in createViews to the skin; each returns null before
     * createViews has run.
     */
    protected final ImageButton getPlayButton() {
        return playButton;
    }

    protected final ImageButton getPauseButton() {
        return pauseButton;
    }

    protected final ImageButton getPreviousButton() {
        return previousButton;
    }

    protected final ImageButton getNextButton() {
        return nextButton;
    }

    protected final ImageButton getStopButton() {
        return stopButton;
    }

    protected final ImageButton getFullScreenButton() {
        return fullScreenButton;
    }

    protected final ImageButton getExitFullScreenButton() {
        return exitFullScreenButton;
    }

    protected final ProgressBar getVolumeSeekBar() {
        return volumeSeekBar;
    }

    protected final ProgressBar getProgressBar() {
        return progressBar;
    }

    protected final TextView getPositionView() {
        return positionView;
    }

    protected final View getRemainingTimeView() {
        return remainingTimeView;
    }

    protected final TextView getDurationView() {
        return durationView;
    }

    protected final ImageView getBigPlayButton() {
        return bigPlayButton;
    }

    protected final ImageView getLoadingIndicator() {
        return loadingIndicator;
    }

    protected final SoundIndicatorView getSoundIndicator() {
        return soundIndicator;
    }

    protected final ImageButton getSubtitleButton() {
        return subtitleButton;
    }

    protected final ImageButton getSoundtrackButton() {
        return soundtrackButton;
    }

    protected final ImageButton getAudioSubtitleButton() {
        return audioSubtitleButton;
    }

    /**
     * Everything runs in a runnable posted to updateHandler, so rootView is checked at run time,
     * not at call time.
     */
    public final void show(final int timeout) {
        Log.v(TAG, "show()");
        Log.d(TAG, "mRoot is :" + rootView);
        updateHandler.post(new Runnable() {
            public void run() {
                if (rootView != null) {
                    if(rootView.getVisibility() == GONE) {
                        rootView.setVisibility(VISIBLE);
                    }
                    if(getVisibility() == GONE) {
                        setVisibility(VISIBLE);
                    }
                    Log.d(TAG, "Show in sec :" + timeout);
                    // The timeout only picks the mode: 0 or less shows with no fade, and any
                    // positive value turns autohide on and fades after autohideDelay and
                    // overlayTimeout, whatever its own size.
                    if (timeout <= 0) {
                        autohideEnabled = false;
                        showForever();
                    } else {
                        autohideEnabled = true;
                        showAutohide(autohideDelay);
                        showControls(overlayTimeout);
                    }
                } else {
                    Log.d(TAG, "mRoot is null");
                }
            }
        });
    }

    /**
     * Keeps the controls up with no fade: it sends SHOW at once and again after one second and
     * drops any pending FADE_OUT. Each SHOW keeps rescheduling itself while playback continues.
     */
    private void showForever() {
        Log.v(TAG, "showForever() called" + handler + ", Skin:" + this);
        if (!controlsVisible) {
            applyPlayEnabled();
            controlsVisible = true;
        }
        if (handler != null) {
            Log.v(TAG, "showForever() called....1" + handler + ", Skin:" + this);
            handler.sendEmptyMessage(SHOW);
            Log.v(TAG, "showForever() called...2" + handler + ", Skin:" + this);
            Message msg = handler.obtainMessage(SHOW);
            // Dropping the pending fade is what keeps a display that was shown earlier with
            // autohide from disappearing after switching to no-fade mode.
            handler.removeMessages(FADE_OUT, null);
            handler.sendMessageDelayed(msg, 1000L);
        }
    }

    /**
     * Marks the controls visible, refreshes all widgets and starts the SHOW loop, then schedules a
     * fade according to timeoutMs.
     */
    private void showAutohide(int timeoutMs) {
        Log.v(TAG, "showAutohide() called" + rootView);

        // Only non-negative values are remembered, so an unset -1 delay leaves the previous
        // showDelay in place.
        if (timeoutMs >= 0) showDelay = timeoutMs;
        if (!controlsVisible) {
            applyPlayEnabled();
            controlsVisible = true;
        }
        updateAll();

        if (handler != null) {
            handler.sendEmptyMessage(SHOW);
            Message msg = handler.obtainMessage(FADE_OUT);
            // A positive delay replaces any pending fade; for example, 5000 hides the controls
            // five seconds after the latest call, not after an earlier one.
            if (timeoutMs > 0) {
                handler.removeMessages(FADE_OUT);
                handler.sendMessageDelayed(msg, timeoutMs);
            } else if(timeoutMs == -1){
                msg = handler.obtainMessage(SHOW);
                handler.sendMessageDelayed(msg, timeoutMs);
            }
        }
    }

    /**
     * Like showAutohide, but also refreshes the big play button and loading indicator. A timeout
     * of 0 or less, such as the unset overlayTimeout, schedules no fade.
     */
    public final void showControls(int timeout) {
        if (timeout >= 0) showDelay = timeout;
        if (!controlsVisible) {
            applyPlayEnabled();
            controlsVisible = true;
        }
        updateAll();
        updatePauseButton();
        updateLoadingIndicator();

        if (handler != null) {
            handler.sendEmptyMessage(SHOW);
            Message msg = handler.obtainMessage(FADE_OUT);
            if (timeout > 0) {
                // The earlier fade is only removed when a new one is scheduled, so a timeout of 0
                // or less leaves any pending fade in place.
                handler.removeMessages(FADE_OUT, null);
                handler.sendMessageDelayed(msg, timeout);
            }
        }
    }

    /**
     * Posts hideCtl, which hides only rootView; controlsVisible is left for the caller to update.
     */
    public final void hide() {
        updateHandler.post(new Runnable() {
            public void run() {
                hideCtl();
            }
        });
    }

    private void hideCtl() {
        if (rootView != null) {
            rootView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTrackballEvent(MotionEvent motionEvent) {
        show(autohideDelay);
        return false;
    }

    /**
     * Playlist buttons follow the last known position. For example, with size 3, index 0 enables
     * next and disables previous, and index 2 enables previous and disables next.
     */
    protected final void updateNextPrevious() {
        if (mediaPlayer == null) {
            return;
        }
        if (nextButton == null || previousButton == null) {
            // Nothing to update
            return;
        }

        updateHandler.post(new Runnable() {
            @Override
            public void run() {
                // Enable the buttons only when there is a previous or next item to play.

                if (playlistIndex < (playlistSize - 1)) {
                    nextButton.setEnabled(true);
                    nextButton.setClickable(true);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setClickable(false);
                }

                if (playlistIndex > 0) {
                    previousButton.setEnabled(true);
                    previousButton.setClickable(true);
                } else {
                    previousButton.setEnabled(false);
                    previousButton.setClickable(false);
                }
            }
        });
    }

    /**
     * Every path returns true, so no key event reaches the default handling, volume keys included;
     * with no player every key is swallowed with no action.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (mediaPlayer == null) {
            return true;
        }

        final int keyCode = keyEvent.getKeyCode();
        // Only the first down event of a press counts, so key repeats and key-up events trigger no
        // second toggle.
        final boolean uniqueDown = keyEvent.getRepeatCount() == 0
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN;

        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayPause();
                show(autohideDelay);
                final ImageButton finalPauseButton = pauseButton;
                if(finalPauseButton != null){
                    finalPauseButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown) {
                try {
                    mediaPlayer.play();
                } catch (Exception exception) {
                    Log.exception(exception);
                }
                updatePlayPauseButtons();
                updatePauseButton();
                show(autohideDelay);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown) {
                try {
                    mediaPlayer.pause();
                } catch (Exception exception) {
                    Log.exception(exception);
                }
                updatePlayPauseButtons();
                updatePauseButton();
                show(autohideDelay);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (uniqueDown) {
                try {
                    mediaPlayer.stop();
                } catch (Exception exception) {
                    Log.exception(exception);
                }
                updatePlayPauseButtons();
                updatePauseButton();
                show(autohideDelay);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {
            if(uniqueDown){
                updateHandler.post(new Runnable() {
                    public void run() {
                        hideCtl();
                    }
                });
            }
            return true;
        } else {
            show(autohideDelay);
            return true;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if(pauseButton != null){
            pauseButton.setEnabled(enabled);
        }
        if(nextButton != null){
            nextButton.setEnabled(enabled);
        }
        if(previousButton != null){
            previousButton.setEnabled(enabled);
        }
        if(progressBar != null){
            progressBar.setEnabled(enabled);
        }
        applyPlayEnabled();
    }

    /**
     * Only ever disables the pause button, and only when playEnabled is false and a player is set;
     * it never re-enables it.
     */
    final void applyPlayEnabled() {
        if (mediaPlayer == null) {
            return;
        }

        try {
            if ((pauseButton != null) && !playEnabled) {
                pauseButton.setEnabled(false);
            }
        } catch (java.lang.IncompatibleClassChangeError ignored) {}
    }

    /**
     * Builds the skin's root view through the skin manager, posts a full refresh to run after the
     * current main-looper work, and makes the first child react only to touches on drawn pixels.
     */
    public final View createView() {
        rootView = skinManager.getPlayerSkin(appContext, avod, this, callbacks);
        Log.v(TAG,"createCustomWidgetsView called: "+rootView);
        updateHandler.post(new Runnable() {
            @Override
            public void run() {
                updateAll();
            }
        });

        View view = rootView;
        if(view instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildAt(0) != null) {
                viewGroup.getChildAt(0).setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        boolean allow = false;
                        // The touch is handled only when it hits a non-transparent pixel
                        // of the widget's drawing cache.
                        int x = (int) motionEvent.getX();
                        int y = (int) motionEvent.getY();
                        Bitmap bitmap = null, overlayBitmap;
                        // setDrawingCacheEnabled(false) destroys the cache bitmap, so a copy is
                        // taken first and the pixel test reads the copy.
                        view.setDrawingCacheEnabled(true);
                        overlayBitmap = view.getDrawingCache();
                        if (overlayBitmap != null) {
                            bitmap = Bitmap.createBitmap(overlayBitmap);
                        }
                        view.setDrawingCacheEnabled(false);

                        // Touches outside the bitmap, or with no cache available, are left
                        // unhandled and return false.
                        if (bitmap != null && x >= 0 && x < bitmap.getWidth() && y >= 0
                                && y < bitmap.getHeight()) {
                            // If touched on non-transparent portion of screen show the controls
                            int pixel = bitmap.getPixel(x, y);
                            // A pixel value of 0 counts as empty, so a touch there returns false
                            // and this listener does not consume the event.
                            if (pixel != 0) {
                                // Cancels any pending fade before re-showing, so the controls stay
                                // up for a full new delay.
                                if(handler != null){
                                    handler.removeMessages(FADE_OUT);
                                }
                                controlsVisible = true;
                                show(autohideDelay);
                                allow = true;
                            }
                        }

                        return allow;
                    }
                });
            }
        }

        // systemService is set only after onInitServiceComplete; if initialisation has not
        // finished yet, no subscription is made here.
        if(systemService!=null){
            ArrayList<SystemV1Events> subscribeListArray= new ArrayList<>();
            subscribeListArray.add(SystemV1Events.DECOMPRESSION);
            subscribeListArray.add(SystemV1Events.PA);
            systemService.subscribe(subscribeListArray);
        }

        return rootView;
    }

    /**
     * Treats the argument as whole seconds. 3725 gives 1 hour, 2 minutes and 5 seconds, shown as
     * "1:02:05"; 125 has no hours and gives "02:05".
     */
    final String formatTime(int showTime) {
        int seconds = showTime % 60;
        int minutes = (showTime / 60) % 60;
        int hours = showTime / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Each updater checks its own widgets and posts its change separately, so one missing widget
     * or player does not stop the others.
     */
    final void updateAll() {
        updatePlayPauseButtons();
        updateStopButton();
        updateFullScreenButtons();
        updateProgress();
        updateNextPrevious();
        updateSubtitleVisibility();
        updateSoundtrackVisibility();
        updateAudioSubtitleVisibility();
        updatePauseButton();
        updateLoadingIndicator();
    }

    /**
     * Only re-enables the stop button; nothing in these updaters disables it.
     */
    private void updateStopButton() {
        if(rootView == null || stopButton == null || mediaPlayer == null){
            return;
        }
        updateHandler.post(new Runnable() {
            @Override
            public void run() {
                stopButton.setEnabled(true);
            }
        });
    }

    /**
     * Shows the progress bar for seekable media and only sets the position while paused; during
     * playback the SHOW loop and TIME_UPDATE events keep it current.
     */
    private void updateProgress() {
        Log.v(TAG, "updateSeekBar: IsSeeking : " + seeking + " mRoot: " + rootView);
        if (rootView == null || progressBar==null) {
            return;
        }
        updateHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && mediaPlayer.isMediaSeekable()) {
                    progressBar.setVisibility(VISIBLE);
                    if (mediaPlayer != null && mediaPlayer.paused()) {
                        setProgress((int) mediaPlayer.getCurrentTime());
                    }
                }
            }
        });
    }

    /**
     * Updates the bar, position, duration and remaining-time text, but only while a player is set,
     * no PA is active and the controls count as visible. For example, duration 600 and progress
     * 125 give "10:00", "02:05" and "07:55" remaining.
     */
    private long setProgress(int time) {
        if (mediaPlayer != null && !paActive && controlsVisible) {
            duration = mediaPlayer.getDuration();
            // A negative duration still becomes the bar maximum, but the branch below then treats
            // the progress as 0.
            if (progressBar != null && duration != 0) {
                progressBar.setMax((int) duration);
            }
            long progress;
            if (progressBar != null && duration > 0) {
                // Not seeking, a negative time is clamped to 0; while seeking, the player's own
                // current time is used instead.
                progress = !seeking ? time >= 0 ? time : 0
                        : mediaPlayer.getCurrentTime();
                Log.d(TAG, "time : " + time + " Progress : " + progress + " getMaxProgress: " + progressBar.getMax()
                        + " isSeeking: " + seeking + " mRoot " + rootView);
                progressBar.removeCallbacks(null);
                final long position = progress;
                // The bar value is set in a runnable posted to the bar, while the texts below are
                // set at once.
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress((int) position);
                    }
                });
            } else {
                progress = 0;
            }
            if (durationView != null) {
                durationView.setText(formatTime((int) duration));
            }
            if (positionView != null) {
                positionView.setText(formatTime((int) progress));
            }
            if (remainingTimeView != null) {
                remainingTimeView.setText(formatTime((int) (duration - progress)));
            }
        }
        return 0;
    }

    public void setSoundtrackSubtitleListTitle(String title) {
        this.soundtrackSubtitleTitle = title;
    }

    /**
     * Puts a null-keyed "Off" entry straight into the skin's map, so the entry stays there for
     * later calls; repeats overwrite the single null key. An empty or null map is returned
     * unchanged.
     */
    private HashMap<String,String> getSubtitleListWithOff() {
        Log.v(TAG, "Subtitle List from skin: " + subtitleList);
        if(subtitleList != null && subtitleList.size() > 0) {
            subtitleList.put(null, "Off");
        }

        return subtitleList;
    }

    protected final void setSubtitleList(HashMap<String, String> subtitleList) {
        Log.v(TAG, "Subtitle List: " + subtitleList);
        this.subtitleList = subtitleList;
    }

    protected final void setSoundtrackList(HashMap<String, String> soundtrackList) {
        Log.v(TAG, "Soundtrack List: " + soundtrackList);
        this.soundtrackList = soundtrackList;
    }

    public void setSubtitleListTitle(String subtitleTitle) {
        this.subtitleTitle = subtitleTitle;
    }

    public void setSoundtrackListTitle(String soundtrackTitle) {
        this.soundtrackTitle = soundtrackTitle;
    }

    public void setSubtitleOffLabel(String subtitleOffLabel) {
        this.subtitleOffLabel = subtitleOffLabel;
    }

    private boolean isAutoplayPlaylistFinal() {
        return false;
    }

    /**
     * Handles every media player and system broadcast for this player; LocalBroadcastManager
     * delivers on the main thread, so the direct view changes below run on the UI thread.
     */
    final class PlayerEventReceiver extends BroadcastReceiver {
        private PlayerEventReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The instance id extra must be present, because equalsIgnoreCase is called on it.
            String eventName =  intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName());
            String playerId = intent.getStringExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName());

            //discard the broadcasted event for wrong mediaplayer
            if(!playerId.equalsIgnoreCase(CustomWidgetsView.this.playerId)){
                return;
            }

            Log.i(TAG, "Event received " + eventName + " PlayerId  : " + playerId + " Custom View: "+this);
            //select received events handled
            if (eventName.equals(MediaPlayerV1Events.PAUSE.toString())
                    || eventName.equals(MediaPlayerV1Events.PLAYING.toString())) {
                updatePlayPauseButtons();
                updatePauseButton();
            } else if (eventName.equals(MediaPlayerV1Events.SEEKING.toString())) {
                seeking = true;
            } else if (eventName.equals(MediaPlayerV1Events.SEEK_COMPLETE.toString())) {
                updatePlayPauseButtons();
                updatePauseButton();
                seeking = false;
                // mediaPlayer is read without a null check here, so a SEEK_COMPLETE event arriving
                // before setMediaPlayer would throw.
                setProgress((int) mediaPlayer.getCurrentTime());
            } else if (eventName.equals(MediaPlayerV1Events.TIME_UPDATE.toString())) {
                Bundle additionalData = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
                currentPosition = additionalData.getLong(InFlightIntentExtras.CURRENT_TIME.getKeyName(), 0);

                //update seek bar when showing
                if (getVisibility() == View.VISIBLE ) {
                    updatePlayPauseButtons();
                    updatePauseButton();
                    seeking = false;
                    setProgress((int) currentPosition);
                }
            } else if (eventName.equals(MediaPlayerV1Events.DURATION_CHANGE.toString())) {
                //Update duration change for mediaplayer instance
                if( mediaPlayer != null){
                    duration  = mediaPlayer.getDuration();
                }
                //update progress bar with received duration
                progressBar.setMax((int)duration);
                volumeSeekBar.setProgress((int) (avod.getVolume("") * avod.getMaxVolume()));
            } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_CHANGE.toString())) {
                // Both playlist events re-read size and index from the player and return early
                // when there is no playlist info, leaving the old values.
                if( mediaPlayer != null && mediaPlayer.playlistGetInfo() != null){
                    playlistSize = mediaPlayer.playlistGetInfo().size();
                    playlistIndex = mediaPlayer.playlistGetCurrentItemIndex();
                } else {
                    return;
                }
                updateNextPrevious();
                updatePlayPauseButtons();
                updatePauseButton();
                // Resets the displayed position to the start for the new playlist.
                setProgress(0);
            } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_INDEX_CHANGE.toString())) {
                if( mediaPlayer != null  && mediaPlayer.playlistGetInfo() != null){
                    playlistSize = mediaPlayer.playlistGetInfo().size();
                    playlistIndex = mediaPlayer.playlistGetCurrentItemIndex();
                } else {
                    return;
                }
                updateNextPrevious();
                setProgress(0);
                updatePlayPauseButtons();
                updatePauseButton();
            } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_REPEAT_MODE_CHANGE.toString())) {
                updateNextPrevious();
            } else if (eventName.equals(MediaPlayerV1Events.STOP.toString())) {
                if(isAutoplayPlaylistFinal()) {
                    if (mediaPlayer != null) {
                        //hide the media player
                        mediaPlayer.hide();
                    }
                    mediaLoaded = false;
                } else {
                    updatePlayPauseButtons();
                    updatePauseButton();
                    setProgress(0);
                }
            } else if (eventName.equals(MediaPlayerV1Events.WAITING.toString())) {
                // Setting waiting as well lets a later updateLoadingIndicator keep the indicator
                // shown.
                loadingIndicator.setVisibility(VISIBLE);
                waiting=true;
            } else if (eventName.equals(MediaPlayerV1Events.STALLED.toString())
                    || eventName.equals(MediaPlayerV1Events.PLAYLIST_END.toString())
                    || eventName.equals(MediaPlayerV1Events.READY.toString())
                    || eventName.equals(MediaPlayerV1Events.ERROR.toString())
                    || eventName.equals(MediaPlayerV1Events.WARNING.toString())) {
            } else if (eventName.equals(MediaPlayerV1Events.LOAD_START.toString())) {
            } else if (eventName.equals(MediaPlayerV1Events.LOADED_DATA.toString())) {
            } else if (eventName.equals(MediaPlayerV1Events.PLAY.toString())) {
            } else if (eventName.equals(MediaPlayerV1Events.LOADED_META_DATA.toString())) {
                // Track buttons are refreshed only when the event data carries the "internal1"
                // parcelable, for the separate or the combined mode as configured.
                Bundle extras = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
                if (extras != null && (SortedMediaMetaData)extras.getParcelable("internal1") != null) {
                    Log.v(TAG, "Metadata: " + extras);
                    if(!combinedSoundtrackSubtitle){
                        updateSubtitleVisibility();
                        updateSoundtrackVisibility();
                    } else {
                        updateAudioSubtitleVisibility();
                    }
                }
                //update progress bar visibility based on seekable media
                if(mediaPlayer!=null && mediaPlayer.isMediaSeekable()) {
                    if(progressBar!=null) {
                        progressBar.setVisibility(VISIBLE);
                    }
                } else {
                    if(progressBar!=null) {
                        progressBar.setVisibility(GONE);
                    }
                    if(getDurationView() !=null) {
                        getDurationView().setVisibility(GONE);
                    }
                    if(positionView !=null) {
                        positionView.setVisibility(GONE);
                    }
                }
            } else if (eventName.equals(MediaPlayerV1Events.BUFFERING.toString())
                    || eventName.equals(MediaPlayerV1Events.EMPTIED.toString())) {
            } else if (eventName.equals(MediaPlayerV1Events.CAN_PLAY.toString())) {
                loadingIndicator.setVisibility(GONE);
                waiting=false;
            } else if (eventName.equals(MediaPlayerV1Events.VOLUME_CHANGE.toString())) {
                // A missing event bundle would throw here. The posted setProgress fires the volume
                // bar listener, which hands the level to avod.dispatchVolumeChange.
                final Bundle bundle = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
                final int volumeLevel = bundle.getInt(InFlightIntentExtras.VOLUME_LEVEL.getKeyName(), 0);
                Log.i(TAG, "Event recieved " + eventName + ", volume level: " + volumeLevel);
                updateHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        volumeSeekBar.setProgress(volumeLevel);
                    }
                });
            } else if (eventName.equals(MediaPlayerV1Events.SEEK_RANGE_CHANGE.toString())) {
                final Bundle bundle = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
                bundle.getLong(InFlightIntentExtras.SEEK_RANGE_INFO.getKeyName(), 0);
            } else if (eventName.equals(MediaPlayerV1Events.CAN_SEEK.toString())) {
                // Only enables the bar; nothing in this class disables it except
                // setEnabled(false).
                progressBar.setEnabled(true);
            } else if (eventName.equals(MediaPlayerV1Events.SUBTITLE_CHANGE.toString())) {
            } else if (eventName.equals(MediaPlayerV1Events.SOUNDTRACK_CHANGE.toString())) {
            } else if (eventName.equals(MediaPlayerV1Events.FULL_SCREEN_CHANGE.toString())) {
                // The controls are re-shown before fullScreen is updated, and popups opened
                // afterwards take their placement from the new value.
                show(showDelay);
                Log.v(TAG, "isFullscreen = " + MediaPlayerFullScreenType.FULL_SCREEN.getScreenType().equals(mediaPlayer.getDisplayState()));
                fullScreen = MediaPlayerFullScreenType.FULL_SCREEN.getScreenType().equals(mediaPlayer.getDisplayState());
            } else if (eventName.equals(SystemV1Events.getSystemV1EventName(SystemV1Events.PA))) {
                //get PA state
                int state = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName())
                        .getInt(InFlightIntentExtras.STATE.getKeyName());
                Log.d(TAG, "PA_STATE ");
                Log.d(TAG, "getState(): " + state);
                //show or hide the pa overlay depending on the PA state
                if (paOverlayView != null && rootView != null && systemService != null) {
                    updateHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            // Any non-zero state counts as active: it stops progress updates,
                            // hides the root view and shows the PA overlay.
                            if (state != 0) {
                                paActive = true;
                                hide();
                            } else {
                                paActive = false;
                            }
                            paOverlayView.setVisibility(state != 0 ? VISIBLE : GONE);
                        }
                    });
                }
                //keep the widgets shown while PA is active
                if (state ==1) {
                    Log.i(TAG, "Calling show() from PA");
                    show(0);
                } else {
                    show(autohideDelay);
                }
            }
        }
    }

    /**
     * Picks play or pause from the player's paused state; errors are logged and no button refresh
     * happens here.
     */
    private void togglePlayPause() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.paused()) {
            try {
                mediaPlayer.play();
            } catch (Exception exception) {
                Log.exception(exception);
            }
        } else {
            try {
                mediaPlayer.pause();
            } catch (Exception exception) {
                Log.exception(exception);
            }
        }
    }

    /**
     * Converts seconds to milliseconds, for example 5 to 5000; the int product overflows above
     * 2147483 seconds.
     */
    public void setAutohideDelay(int seconds) {
        autohideEnabled = true;
        autohideDelay = seconds * 1000;
    }

    public void setOverlayTimeout(int seconds) {
        autohideEnabled = true;
        overlayTimeout = seconds * 1000;
    }

    /**
     * Holds the view weakly, so delayed messages do not keep a discarded view alive; messages are
     * ignored once the view is gone or has no player.
     */
    static final class ControlsHandler extends Handler {
        private final WeakReference<CustomWidgetsView> outerRef;
        private final Handler updateHandler;

        ControlsHandler(CustomWidgetsView owner, Handler updateHandler) {
            this.outerRef = new WeakReference<>(owner);
            this.updateHandler = updateHandler;
        }
        @Override
        public final void handleMessage(Message message) {
            // Interval in milliseconds between SHOW refreshes while the controls stay up.
            final int showSeekBarEvery = 1000;
            CustomWidgetsView outer = outerRef.get();
            if (outer == null || outer.mediaPlayer == null) {
                return;
            }

            switch (message.what) {
                // Clearing controlsVisible also ends the SHOW loop at its next check.
                case FADE_OUT:
                    Log.d(TAG, "Inside HandleMessage() FADE_OUT:, view: " + outer + "Player: " +outer.mediaPlayer);
                    outer.hide();
                    outer.controlsVisible = false;
                    break;

                case SHOW_PROGRESS:
                    updateHandler.post(new Runnable() {
                        public void run() {
                            outer.updateProgress();
                        }
                    });
                    break;

                // Refreshes the progress display on updateHandler and reschedules itself every
                // second while no PA is active, the controls count as visible and the player is
                // playing; a pause or a fade ends the loop.
                case SHOW:
                    updateHandler.post(new Runnable() {
                        public void run() {
                            if (outer.mediaPlayer != null) {
                                outer.setProgress((int) outer.mediaPlayer.getCurrentTime());
                            }
                        }
                    });
                    if (outer != null && !outer.paActive
                            && outer.controlsVisible && !outer.mediaPlayer.paused()) {
                        Message msg = obtainMessage(SHOW);
                        sendMessageDelayed(msg, showSeekBarEvery);
                    }
                    break;
            }
        }
    }

    /**
     * Undoes registerReceivers and initialize: it unregisters the receiver and observer, drops
     * queued messages, unsubscribes from system events and removes the child views on the
     * activity's UI thread.
     */
    protected final void release() {
        Log.d(TAG, "Unregistering Listener in Custom widgets: "+this);

        if(receiver!=null) {
            try {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
                receiverRegistered = false;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        receiver = null;

        if (handler!=null) {
            // removeCallbacksAndMessages(null) clears only what was posted through these two
            // handler instances, not other work on the main looper.
            handler.removeCallbacksAndMessages(null);
            updateHandler.removeMessages(SHOW);
            updateHandler.removeMessages(SHOW_PROGRESS);
            updateHandler.removeCallbacksAndMessages(null);
        }

        if(settingsObserver!=null) {
            // contentResolver was stored when the observer was registered, so it is available
            // whenever settingsObserver is non-null.
            contentResolver.unregisterContentObserver(settingsObserver);
            settingsObserver = null;
        }
        receiverRegistered = false;
        if(systemService!=null){
            ArrayList<SystemV1Events> unSubscribeListArray= new ArrayList<>();
            unSubscribeListArray.add(SystemV1Events.DECOMPRESSION);
            unSubscribeListArray.add(SystemV1Events.PA);
            Log.v(TAG, "Unsubscribing the events");
            systemService.unSubscribe(unSubscribeListArray);
        }
        // With rootView null, later update and show calls return early or only log.
        systemService = null;
        rootView = null;
        if(ShellAppV1.getParentActivity() != null) {
            // Child views are removed only when an activity still exists to run the removal on its
            // UI thread.
            ShellAppV1.getParentActivity().runOnUiThread(new Runnable() {
                public void run() {
                    removeAllViews();
                }
            });
        }
    }

    /**
     * Removes the child views on the activity's UI thread without unregistering anything.
     */
    public final void removeViews(){
        if (ShellAppV1.getParentActivity() != null) {
            ShellAppV1.getParentActivity().runOnUiThread(new Runnable() {
                public void run() {
                    removeAllViews();
                }
            });
        }
    }

    /**
     * In combined mode the button is shown only when at least one of the two lists has more than
     * one entry; for example, two soundtracks and no subtitle list make it visible, while one
     * entry in each keeps it hidden.
     */
    public final void updateAudioSubtitleVisibility() {

        if (combinedSoundtrackSubtitle && audioSubtitleButton != null) {
            if (avod.getSoundtrackList(playerId) == null
                    && avod.getSubtitleList(playerId) == null) {
                audioSubtitleButton.setVisibility(INVISIBLE);
                audioSubtitleButton.setEnabled(false);
            }  else if ((avod.getSoundtrackList(playerId) == null || avod.getSoundtrackList(playerId).size() <= 1)
                    && (avod.getSubtitleList(playerId) == null || avod.getSubtitleList(playerId).size() <= 1)) {
                audioSubtitleButton.setVisibility(INVISIBLE);
                audioSubtitleButton.setEnabled(false);
            }else{
                audioSubtitleButton.setVisibility(VISIBLE);
                audioSubtitleButton.setEnabled(true);
            }
            Log.v(TAG, "Soundtrack Subtitle button state: " +
                    audioSubtitleButton.isEnabled() + ", soundtrack list: " +
                    avod.getSoundtrackList(playerId));
            Log.v(TAG, "Soundtrack Subtitle button state: " +
                    audioSubtitleButton.isEnabled() + ", subtitle list: " +
                    avod.getSubtitleList(playerId));
        }
    }

    /**
     * A soundtrack list with one entry or none leaves nothing to choose, so the button stays
     * hidden and disabled.
     */
    public final void updateSoundtrackVisibility() {
        if (!combinedSoundtrackSubtitle && soundtrackButton != null) {
            if (avod.getSoundtrackList(playerId) == null) {
                soundtrackButton.setVisibility(INVISIBLE);
                soundtrackButton.setEnabled(false);
            } else if (avod.getSoundtrackList(playerId).size() <= 1) {
                soundtrackButton.setVisibility(INVISIBLE);
                soundtrackButton.setEnabled(false);
            }  else {
                soundtrackButton.setVisibility(VISIBLE);
                soundtrackButton.setEnabled(true);
            }
            Log.v(TAG, "Soundtrack button state: " + soundtrackButton.isEnabled() +
                    ", soundtrack list: " + avod.getSoundtrackList(playerId));
        }
    }

    /**
     * The same rule applies to subtitles: the button appears only for a list of two or more
     * entries.
     */
    public final void updateSubtitleVisibility() {
        if (!combinedSoundtrackSubtitle && subtitleButton != null) {

            if (avod.getSubtitleList(playerId) == null) {
                subtitleButton.setVisibility(INVISIBLE);
                subtitleButton.setEnabled(false);
            } else if(avod.getSubtitleList(playerId).size() <= 1) {
                subtitleButton.setVisibility(INVISIBLE);
                subtitleButton.setEnabled(false);
            }else{
                subtitleButton.setVisibility(VISIBLE);
                subtitleButton.setEnabled(true);
            }
            Log.v(TAG, "Subtitle button state: " + subtitleButton.isEnabled() +
                    ", subtitle list: " + avod.getSubtitleList(playerId));
        }
    }

    /**
     * A non-null player triggers a full refresh; passing null keeps the widgets as they are, and
     * the update methods then return early.
     */
    public void setMediaPlayer(MediaPlayerV1 mediaPlayer) {
        Log.v(TAG, "setMediaPlayer for customView " + mediaPlayer);
        this.mediaPlayer = mediaPlayer;
        if (this.mediaPlayer != null) {
            updateAll();
        }
    }

    /**
     * The level goes to avod.dispatchVolumeChange here. The setProgress call below also fires the
     * volume bar listener when the bar's value changes.
     */
    protected final void onVolumeChanged(final int volume) {
        // Runs on updateHandler, so a volume change from the settings observer updates the bar on
        // the main looper.
        updateHandler.post(new Runnable() {

            @Override
            public void run() {
                Log.i(TAG, "Event recieved VOLUME_CHANGE" + ", volume level: " + volume);
                avod.dispatchVolumeChange(volume);
                volumeSeekBar.setProgress(volume);
            }
        });
    }

    /**
     * Autohide is switched off first, but show turns it on again for any positive value, and then
     * fades after autohideDelay rather than after this value.
     */
    public void setWidgetAutohideDelay(int seconds) {
        autohideEnabled = false;
        show(seconds);
    }

    /**
     * Only the SystemV1 service is kept; createView and release use it to subscribe to and
     * unsubscribe from the PA and decompression events.
     */
    @Override
    public void onInitServiceComplete(Object service, String serviceName) {
        if(serviceName.equals(InFlightServices.SYSTEM_V1_SERVICE.getServiceName())){
            systemService = (SystemV1) service;
        }
    }

    @Override
    public void onInitServiceFailed(String failedServiceName, InFlight.Error error) {
        Log.e(TAG, "service " + failedServiceName + "failed to initialize. ");
    }

    /**
     * The PA overlay is shown and hidden by PA events, and only once this view is set.
     */
    public void setPAOverlayView(View paOverlayView) {
        this.paOverlayView = paOverlayView;
    }

    public void setAutohideView(View autohideView) {
        this.autohideView = autohideView;
    }

    public void setBufferingOverlayView(View bufferingOverlay) {
        this.bufferingOverlay = bufferingOverlay;
    }

    public void setPlayOverlayView(View playOverlayView) {
        this.playOverlayView = playOverlayView;
    }

    /**
     * Must be called before createViews for the popup set to match; the visibility methods and
     * click handlers read the flag every time they run.
     */
    public void setCombinedSoundtrackSubtitle(boolean combinedSoundtrackSubtitle) {
        this.combinedSoundtrackSubtitle = combinedSoundtrackSubtitle;
    }
}
