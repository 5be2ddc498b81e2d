/*
 * Builds the media-player control widgets in code, wires each one to a MediaPlayerV1 instance, and
 * keeps them in step with player and system state. The SkinManager constructor creates every
 * widget with listeners that call the player, asks SkinManager.createView for a root view, and
 * posts a runnable that attaches that root to this view. After registerReceivers,
 * PlayerEventReceiver takes local broadcasts for this instance id and refreshes buttons, seek bar,
 * time texts and the PA overlay. Visual changes are mostly posted to updateHandler on the main
 * looper, while ProgressHandler delivers the FADE_OUT hide and a once-a-second SHOW_PROGRESS
 * refresh for as long as the controls stay visible. release undoes the registrations and drops the
 * root.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.InFlightServices;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * A View which displays customized MediaPlayer UI elements.
 */
class CustomWidgetsView extends FrameLayout implements IInFlightCallback, VolumeListener {

    static final String TAG = "CustomWidgetsView";
    static final Pattern durationPattern = Pattern.compile("\\([a-z,A-Z]{3}_\\p{Print}*\\)");

    /** Message which hides the controls. */
    private static final int FADE_OUT = 1;
    /** Message which refreshes the controls periodically. */
    private static final int SHOW_PROGRESS = 2;
    /** Message which refreshes the time texts. */
    private static final int FORMAT_TIME = 3;
    /** PA state value reported while a PA is active. */
    private static final int PA_STATE_ON = 1;

    /**
     * Context taken from the player's mSelf; SystemV1 is started with it and every PopupRadioGroup
     * receives it as its second argument.
     */
    private Context activity;
    /**
     * Application context used to build every widget, to reach LocalBroadcastManager and to get
     * the ContentResolver; it stays null when the player was missing at construction.
     */
    private Context appContext;
    /** A View which displays MediaPlayerV1 controls. */
    View root;
    /** An optional View declared by MediaV1 skin viewGroup, which is 
	displayed while controls are hidden on PA. */
    View paOverlay;
    /** An optional View declared by MediaV1 skin viewGroup, which is 
	displayed while controls are hidden on autohide. */
    View autohideView;
    /** An optional View declared by MediaV1 skin viewGroup, which is 
	displayed when the video is in stalled or buffering state. */
    View errorScreen;
    /** An optional play overlay View declared by MediaV1 skin viewGroup. */
    View playOverlay;
    /**
     * Null until registerReceivers creates it and null again after release, so registerReceivers
     * builds and registers a new receiver only when none is held.
     */
    private BroadcastReceiver receiver = null;
    /**
     * Set to this view by initialize; the root is added to it, and the subtitle, soundtrack and
     * combined popups open only while it is non-null.
     */
    private ViewGroup anchor;
    /**
     * Handler on the main looper; widget changes and visibility switches are posted here so they
     * run on the UI thread. It is created in initialize, so every post to it depends on initialize
     * having run.
     */
    Handler updateHandler;
    /**
     * ProgressHandler built in initialize; it carries the FADE_OUT and SHOW_PROGRESS messages that
     * hide the controls and refresh them while they are shown.
     */
    Handler hideHandler = null;
    private ImageFactory imageFactory;
    private ImageButton playButton;
    private ImageButton pauseButton;
    private ImageButton previousButton;
    private ImageButton nextButton;
    ImageButton fullScreenButton;

    ImageButton exitFullScreenButton;
    private ImageButton pauseIndicator;
    ImageView loadingSpinner;
    private ImageButton stopButton;
    private ImageButton subtitleButton;
    private ImageButton soundtrackButton;
    private ImageButton soundtrackSubtitleButton;
    private ToggleButton closedCaptionToggle;
    SeekBar seekBar;
    private SeekBar volumeBar;
    ViewGroup skipAdLayout;
    /**
     * Receive formatTime output for the duration, the playback position and the duration minus the
     * position, written by both updateAllControls and updateSeekBar.
     */
    TextView durationText, currentTimeText, remainingTimeText;
    /**
     * Buffer for the fallback two-digit time text in formatTime; timeFormatter appends to it, so
     * formatTime empties it before each use.
     */
    private StringBuilder timeBuilder;
    private Formatter timeFormatter;
    /**
     * Autohide delay in milliseconds, -1 until set. setAutohideDelay converts seconds (5 becomes
     * 5000), while setWidgetAutohideDelay stores its argument unchanged; show passes this value,
     * not its own argument, to showAutohide.
     */
    int autohideDelay = -1;
    /**
     * Last non-negative timeout passed to showAutohide; a FULL_SCREEN_CHANGE outside PA calls show
     * with it.
     */
    int autohideTimeout;
    /**
     * Overlay timeout in milliseconds, read only when the root is attached, where it joins
     * autohideDelay in choosing the first show call.
     */
    private int overlayTimeout = -1;

    /**
     * Whether the player's display state was full screen at the last FULL_SCREEN_CHANGE; each
     * popup's showAt receives it.
     */
    private boolean fullScreen;
    private boolean loadMedia;
    /**
     * Last state from a SystemV1 PA event; PA_STATE_ON keeps the controls shown without autohide
     * and puts the PA overlay up.
     */
    private int playerState;
    /**
     * While true, updateSeekBar does nothing and ProgressHandler stops rescheduling SHOW_PROGRESS;
     * a SEEKING event resets it to false.
     */
    boolean paStatusChanged;
    /**
     * Playback position from the latest TIME_UPDATE, in the same unit as duration and seekRange;
     * formatTime reads these values as seconds.
     */
    private long currentTime;
    /**
     * When false, updatePauseEnabled disables the pause button each time it runs.
     */
    private boolean pauseAllowed = true;
    /**
     * Both -1 until a playlist event fills them; with -1 and -1 updateNavigationButtons disables
     * next (-1 < -2 is false) and previous (-1 > 0 is false).
     */
    private int playlistSize = -1;
    private int playlistIndex = -1;
    /**
     * Media duration from mediaPlayer.getDuration, refreshed by DURATION_CHANGE and by each
     * updateSeekBar; it becomes the seek bar maximum whenever it is non-zero.
     */
    long duration;
    /**
     * Chooses what a tap does: false shows the controls for good, true toggles them. Each show
     * call rewrites it from the sign of its argument, so show(0) turns autohide off.
     */
    private boolean autohide;
    /**
     * Tracks whether the controls count as on screen; it gates updateSeekBar and the SHOW_PROGRESS
     * repeat, and the first switch to true in showForever or showAutohide also runs
     * updatePauseEnabled.
     */
    boolean controlsVisible;
    private boolean receiverRegistered = false;
    /**
     * Set by WAITING and cleared by CAN_PLAY; updateAllControls shows the loading spinner from it.
     */
    boolean buffering;
    /**
     * Content observer that reports volume through onVolumeChanged, since this view is passed to
     * it as its VolumeListener; registered in registerReceivers and unregistered in release.
     */
    VolumeObserver volumeObserver;
    SoundIndicatorView volumeController;
	private ImageView subtitleArrow;
	private ImageView soundtrackArrow;
	private ImageView soundtrackSubtitleArrow;
    private SystemV1 systemV1;
    private SkinManager skinManager;
    private String instanceId;
    private ContentResolver contentResolver;
    PopupRadioGroup subtitlePopup;
	PopupRadioGroup soundtrackPopup;
	PopupRadioGroup soundtrackSubtitlePopup;
	/**
	 * Seek range from SEEK_RANGE_CHANGE, -1 until one arrives; isSeekingAllowed allows seeking
	 * only once currentTime has passed it.
	 */
	private long seekRange = -1;
	/**
	 * Selects one combined soundtrack-and-subtitle button and popup instead of separate subtitle
	 * and soundtrack ones; the constructor reads it when pre-creating popups, and every button
	 * update reads it again.
	 */
	private boolean combinedSoundtrackSubtitle;
	MediaPlayerV1 mediaPlayer;
	/**
	 * Track metadata parcelled into a LOADED_META_DATA event; until it arrives every subtitle,
	 * soundtrack, combined and closed-caption button update returns without changes.
	 */
	private SortedMediaMetaData metaData;
	private String subtitleTitle = "";
	private String soundtrackTitle = "";
	/**
	 * Label handed to addRadioItems for the subtitle-off entry.
	 */
	private String subtitleOffLabel = "off";
	/**
	 * Label handed to addRadioItems for the closed-caption entry, and only when the player reports
	 * closed captions; null is passed otherwise.
	 */
	private String closedCaptionLabel = "";
	private String soundtrackSubtitleTitle = "";
	/**
	 * Maps handed in through setSubtitleList and setSoundtrackList and passed unchanged to the
	 * popups; each field holds the caller's own map reference.
	 */
	private HashMap<String, String> subtitleList;
	private HashMap<String, String> soundtrackList;
    /**
     * Installed on this view by initialize; built in the attribute constructor so it exists before
     * initialize needs it.
     */
    private View.OnTouchListener touchListener;
    
    /**
     * True while a drag or a player seek is in progress; updateAllControls then leaves the seek
     * bar and texts alone, and updateSeekBar keeps the bar's own progress instead of the reported
     * time.
     */
    boolean seeking;
    /**
     * Display formats for the three time texts; an empty string makes formatTime fall back to
     * HH:MM:SS, which normalizeTimeFormat turns into HH:mm:ss.
     */
    String currentTimeFormat = "";
    String remainingTimeFormat = "";
    String durationFormat = "";

    /**
     * Create a Java based view object, Android will call this constructor while loading the panasonic inflight skin view.
     * @param context The application's Context object.
     * @param attrs The attributes of the XML tag that is 
     *                            inflating the view.
     * @param defStyleAttr Attribute to apply to the view.
     */
    public CustomWidgetsView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attribute constructor; it only prepares the tap listener, so a view built through this
        // path alone has no widgets, handlers or player.
        super(context, attrs, defStyleAttr);
        final CustomWidgetsView widget = this;
        this.touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_DOWN acts, yet the listener returns true for every action, so this
                // view consumes the whole gesture. Example: with autohide on and controls visible,
                // a tap hides them and the next tap shows them with autohideDelay; if
                // autohideDelay is zero or less, that show call switches autohide off, so later
                // taps only show.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.v(TAG, "onTouch: setControlWidgetsView called : " + widget.controlsVisible + ": viewId:" + view.getId());
                    if (!widget.autohide) {
                        widget.show(0);
                    } else if (widget.controlsVisible) {
                        widget.hide();
                        widget.controlsVisible = false;
                    } else if (!widget.controlsVisible) {
                        widget.show(widget.autohideDelay);
                        widget.controlsVisible = true;
                    }
                }
                return true;
            }
        };
    }

	/**
	 * Create a Java based view object, Android will call this constructor while loading the panasonic inflight skin view.
	 * @param context The application's Context object.
	 * @param attrs The attributes of the XML tag that is 
	 *                            inflating the view.
	 */
	public CustomWidgetsView(Context context, AttributeSet attrs) {
		// Delegates with a defStyleAttr of 0.
		this(context, attrs, 0);
	}
	
    /**
     * Create a Java based view object which builds the native control widgets of the skin.
     * @param context The application's Context object.
     * @param skinMnrObject The skin manager which creates the widgets view.
     * @param id The media player instance id.
     */
    public CustomWidgetsView(Context context, SkinManager skinMnrObject, String id) {
        // Chains through the attribute constructor so touchListener exists before initialize
        // installs it.
        this(context, (AttributeSet)null);
        // Everything below runs only when getPlayer() is non-null. Otherwise
        // activity, the handlers and every widget stay null, and the getters return null.
        if(skinMnrObject.getPlayer() != null) {
            Log.v(TAG, "NativeSkinView()");
    		// activity must be set before initialize, which starts SystemV1 with it.
    		this.activity = skinMnrObject.getPlayer().mSelf;
    		this.appContext = context.getApplicationContext();
            imageFactory = new ImageFactory(context);
            final CustomWidgetsView widget = this;
    	    // initialize creates updateHandler and hideHandler, which the posts further down use,
    	    // so it has to run before them.
    	    this.initialize(skinMnrObject, id);
    	    Log.v(TAG, "InItialize in Custom mwidgets: ");
    	    // Play and pause share one action; which of the two is visible is decided by
    	    // updatePlayPauseButtons from mediaPlayer.paused(), not here.
    	    this.playButton = new ImageButton(this.appContext);
    	    this.playButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    widget.togglePlayPause();
                    widget.show(widget.autohideDelay);
                }
    	    });
    	    this.pauseButton = new ImageButton(this.appContext);
            this.pauseButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    widget.togglePlayPause();
                    widget.show(widget.autohideDelay);
                }
            });
                
    	    // A failing playlistPlayPrevious is only logged; the controls are refreshed either
    	    // way.
    	    this.previousButton = new ImageButton(this.appContext);
            this.previousButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                    	if(widget.mediaPlayer != null) {
                        widget.mediaPlayer.playlistPlayPrevious();
                    	}
                    } catch (Exception e) {
                        Log.exception(e);
                    }
                    widget.updateAllControls();
                }
            });
            // Here updateAllControls sits inside the try, so it is skipped when playlistPlayNext
            // throws.
            this.nextButton = new ImageButton(this.appContext);
            this.nextButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                    	if(widget.mediaPlayer != null) {
                        widget.mediaPlayer.playlistPlayNext();
                    	}
                        widget.updateAllControls();
                        
                    } catch (Exception e) {
                        Log.e(TAG, "Play exception");
                    } 
                }
            });
            // The full-screen pair swaps visibility at once on click; updateAllControls later sets
            // the pair again from mediaPlayer.getDisplayState. The listener reaches
            // exitFullScreenButton, created just below, only at click time.
            this.fullScreenButton = new ImageButton(this.appContext);
            this.fullScreenButton.setVisibility(View.VISIBLE);
            
            this.fullScreenButton.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View v) {
                 	if(widget.mediaPlayer == null) {
                		return;
                	}
                    widget.mediaPlayer.requestFullScreen();
                    widget.fullScreenButton.setVisibility(View.GONE);
                    widget.exitFullScreenButton.setVisibility(View.VISIBLE);
                 }
             });
            this.exitFullScreenButton = new ImageButton(this.appContext);
            this.exitFullScreenButton.setVisibility(View.GONE);
            
            this.exitFullScreenButton.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View v) {            	 
                	 if(widget.mediaPlayer == null) {
                		return;
                	}
                    widget.mediaPlayer.cancelFullScreen();
                    widget.fullScreenButton.setVisibility(View.VISIBLE);
                    widget.exitFullScreenButton.setVisibility(View.GONE);
                 }
             });
            // The skip-ad control starts hidden; updateSkipAdLayout, SEEK_RANGE_CHANGE and
            // CAN_SEEK show it when the player reports a seekable advertisement.
            this.skipAdLayout = new ConstraintLayout(this.appContext);
            this.skipAdLayout.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View v) {
                     if(widget.mediaPlayer != null) {
                         try {
                             widget.mediaPlayer.skipAdvertisement();
                         } catch (Exception e) {
                             Log.exception(e);
                         }
                     }
                     widget.show(widget.autohideDelay);
                 }
             });
            this.skipAdLayout.setVisibility(View.GONE);
            this.stopButton = new ImageButton(this.appContext);   
            // Hidden until updatePauseIndicator sees the player paused; clicking it toggles play
            // and pause but, unlike the play button, does not call show.
            this.pauseIndicator = new ImageButton(this.appContext);
            this.pauseIndicator.setVisibility(View.GONE);
            this.pauseIndicator.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    widget.togglePlayPause();
                }
            });
            this.loadingSpinner = new ImageView(this.appContext);
            this.loadingSpinner.setVisibility(View.GONE);
            this.soundtrackButton = new ImageButton(this.appContext);
            // The no-argument Handler binds to the looper of the constructing thread, so this
            // constructor has to run on a thread that has a looper.
            this.volumeObserver = new VolumeObserver(this.appContext, new Handler(), this);
            this.volumeController = new SoundIndicatorView(this.appContext, this.volumeObserver);
            this.seekBar = new SeekBar(this.appContext);
            this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                 public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
                     // Programmatic setProgress calls from updateSeekBar and updateAllControls
                     // arrive with fromuser false and are ignored, so they never trigger a seek.
                     if (!fromuser) {
                        return;
                     }
                     // A drag is undone, with the bar snapping back to currentTime, whenever
                     // isSeekingAllowed() returns false. Otherwise the new position is sent to the
                     // player.
                     if (!widget.isSeekingAllowed()) {
                           bar.setProgress((int) widget.currentTime);
                           return;}
                     // Marks a seek in progress so periodic refreshes do not move the bar under
                     // the finger; onStopTrackingTouch clears it. The bar value is sent to seek
                     // unchanged.
                     widget.seeking = true;
                     long newposition = progress;
                     
                     if(widget.mediaPlayer != null) {
                         try {
                             widget.mediaPlayer.seek((int) newposition);
                         } catch (Exception e) {
                             Log.exception(e);
                         }
                     }
                 }
                 public void onStartTrackingTouch(SeekBar bar) {
                     // Only the sign of the argument matters to show: 3600000 picks the autohide
                     // path, and showAutohide then uses autohideDelay. Example: with autohideDelay
                     // 5000 the FADE_OUT is rescheduled for 5000 ms, not an hour.
                     widget.show(3600000); 
                 }
                 public void onStopTrackingTouch(SeekBar bar) {
                     widget.show(widget.autohideDelay);
                     widget.seeking = false; 
                 } 
             });
            this.volumeBar = new SeekBar(this.appContext);
            // The bar range matches the observer's maximum volume, so a bar position is passed
            // straight to setVolume.
            this.volumeBar.setMax((int)widget.volumeObserver.getMaxVolume());
            // The starting volume is applied through updateHandler, so the bar is set on the main
            // thread.
            this.updateHandler.post(new Runnable() {
              public void run() {
               widget.volumeBar.setProgress(widget.volumeObserver.getCurrentVolume());
              }
             });
              
            this.volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar vbar, int vprogress, boolean vfromuser) {
                    if (!vfromuser) {
                        // We're not interested in programmatically generated changes to
                        // the progress bar's position.
                        return;
                    }
                    Log.v(TAG, "InSide setOnSeekBarChangedListener");
                    Log.v(TAG, "InFlightService() :OnProgressChanged() Setting Volume setControlWidgetsView called" + vprogress);
                    try {
                        Log.v(TAG, "InFlightService() :OnProgressChanged() Setting Volume");
                        widget.volumeObserver.setVolume(vprogress);
                    } catch (Exception e) {
                        Log.e(TAG, "volumeController.adjustSystemWideVolume: " + e.getMessage());        
                    }
                    widget.show(widget.autohideDelay);
                }
                public void onStartTrackingTouch(SeekBar vbar) {
                	Log.v(TAG, "InFlightService() : onStartTacking");
                    widget.show(widget.autohideDelay); 
                }
                public void onStopTrackingTouch(SeekBar vbar) {
                	Log.v(TAG, "InFlightService() : onStopTacking");
                    widget.show(widget.autohideDelay); 
                }
                });
            // Stop failures are logged; the controls are shown again with autohide either way.
            this.stopButton.setVisibility(View.VISIBLE);
            this.stopButton.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View v) {
                     if(widget.mediaPlayer != null) {
                         try {
                             widget.mediaPlayer.stop();
                         } catch (Exception e) {
                             Log.exception(e);
                         }
                     }
                     widget.show(widget.autohideDelay);
                 }
            });
            this.subtitleButton = new ImageButton(this.appContext);
            // Starts invisible; updateSubtitleButton shows it once metadata lists at least one
            // subtitle.
            this.subtitleButton.setVisibility(View.INVISIBLE);
            this.subtitleButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                // Refreshes the button from metadata first, then opens the popup only with an
                // anchor and at least one subtitle track. The popup is built here when the
                // constructor did not build it, which is the case in combined mode.
                widget.updateSubtitleButton();
                if (widget.anchor != null && widget.subtitleButton != null && widget.metaData != null && widget.metaData.getMetaDataSubtitle() != null && widget.metaData.getMetaDataSubtitle().size() > 0) {
                    Log.v(TAG, "mPopupRadioGroupSubtitle == null ? " + (widget.subtitlePopup == null));
                    if (widget.subtitlePopup == null) {
                        widget.subtitlePopup = new PopupRadioGroup(widget.appContext, widget.activity, widget.subtitleTitle.isEmpty() ? "Subtitles" : widget.subtitleTitle, widget.subtitleArrow);
                        widget.subtitlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            public void onDismiss() {
                                widget.onPopupDismissed();
                            }
                        });
                    }
                    // The popup is cleared and refilled on every open so it matches the current
                    // tracks. The checked entry is "closedcaption" when captions exist and are on,
                    // otherwise the player's current subtitle.
                    widget.subtitlePopup.clear();
                    String cc = (widget.mediaPlayer.hasClosedCaption()) ? widget.closedCaptionLabel : null;
                    Log.v(TAG, "Subtitle List from skin: " + widget.subtitleList);
                    widget.subtitlePopup.addRadioItems(widget.subtitleList, widget.metaData.getMetaDataSubtitle(), (widget.mediaPlayer.hasClosedCaption() && widget.mediaPlayer.isClosedCaptionEnabled()) ? "closedcaption" : widget.mediaPlayer.getSubtitle(), widget.subtitleOffLabel, cc, "", new PopupRadioGroup.OnCheckedChangeListener() {
                        public void onCheckChanged(String item) {
                            Log.v(TAG, "call setSubtitle() with: " + item);
                            try {
                                widget.mediaPlayer.setSubtitle(item);
                            } catch (Exception e) {
                                Log.e(TAG, "setSubtitle. Exception: " + e.getMessage());
                            }
                        }
                    });
                    // setTitle runs after showAt, so a title given later through
                    // setSubtitleListTitle still shows even though the popup was built with the
                    // earlier one.
                    widget.subtitlePopup.showAt(widget.subtitleButton, widget.root, widget.fullScreen);
                    widget.subtitlePopup.setTitle(widget.subtitleTitle);
                }
                // show(-1) takes the non-autohide path, keeping the controls up while the popup is
                // open; the popup's dismiss listener restores autohide with autohideDelay.
                widget.show(-1);
            }
        	});
            this.soundtrackButton.setVisibility(View.INVISIBLE);
            this.soundtrackButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    widget.updateSoundtrackButton();
					// Soundtrack picking needs more than one soundtrack, while one subtitle track
					// is enough for subtitles; with a single soundtrack the click only shows the
					// controls.
					if (widget.anchor != null && widget.soundtrackButton != null && widget.metaData != null && widget.metaData.getMetaDataSoundTrack() != null && widget.metaData.getMetaDataSoundTrack().size() > 1){
                        Log.v(TAG, "mPopupRadioGroupSoundTrack == null ? " + (widget.soundtrackPopup == null));
					    if (widget.soundtrackPopup == null){
						    widget.soundtrackPopup = new PopupRadioGroup(widget.appContext, widget.activity, (widget.soundtrackTitle.isEmpty()) ? "Soundtracks" : widget.soundtrackTitle, widget.soundtrackArrow);
						    widget.soundtrackPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                public void onDismiss() {
                                    widget.onPopupDismissed();
                                }
                            });
					    }
					
                        widget.soundtrackPopup.clear();
                    
                        // The popup is filled through seekTo with the soundtrack names map, the
                        // track list from metadata and the current track; a chosen item goes to
                        // setSoundTrack.
                        widget.soundtrackPopup.seekTo(widget.soundtrackList, widget.metaData.getMetaDataSoundTrack(), widget.mediaPlayer.getSoundTrack(), "", new PopupRadioGroup.OnCheckedChangeListener() {
                            public void onCheckChanged(String item) {
                                Log.v(TAG, "call setSoundTrack() with: "+item);
                                try {
                                    widget.mediaPlayer.setSoundTrack(item);
                                } catch (Exception e) {
                                    Log.e(TAG, "setSoundTrack. Exception: " + e.getMessage());
                                }
                            }
                        });
                        widget.soundtrackPopup.showAt(widget.soundtrackButton, widget.root, widget.fullScreen);
                        widget.soundtrackPopup.setTitle(widget.soundtrackTitle);
                    }
                    widget.show(-1);
                }
            });
            this.soundtrackSubtitleButton = new ImageButton(appContext);
            this.soundtrackSubtitleButton.setVisibility(View.INVISIBLE);
            this.soundtrackSubtitleButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	widget.updateSoundtrackSubtitleButton();
                	// The combined popup opens whenever metadata exists; each section is added
                	// only with content, soundtracks when there are more than one and subtitles
                	// when there is at least one, each under its own title.
                	if (widget.anchor != null && widget.soundtrackSubtitleButton != null && widget.metaData != null){
                        Log.v(TAG, "mPopupRadioGroupSoundTrackSubtitle == null ? " + (widget.soundtrackSubtitlePopup == null));
                        Log.v(TAG, "soundtrackList: "+" "+widget.soundtrackList);
                        Log.v(TAG, "subtitleList: "+widget.subtitleList);
					    if (widget.soundtrackSubtitlePopup == null){
						    widget.soundtrackSubtitlePopup = new PopupRadioGroup(widget.appContext, widget.activity, (widget.soundtrackSubtitleTitle.isEmpty()) ? "Audio & Subtitles" : widget.soundtrackSubtitleTitle, widget.soundtrackSubtitleArrow);
						    widget.soundtrackSubtitlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                public void onDismiss() {
                                    widget.onPopupDismissed();
                                }
                            });
					    }
                        widget.soundtrackSubtitlePopup.clear();
                        if (widget.metaData.getMetaDataSoundTrack() != null && widget.metaData.getMetaDataSoundTrack().size() > 1) {
                            widget.soundtrackSubtitlePopup.seekTo(widget.soundtrackList, widget.metaData.getMetaDataSoundTrack(), widget.mediaPlayer.getSoundTrack(), widget.soundtrackTitle, new PopupRadioGroup.OnCheckedChangeListener() {
                                public void onCheckChanged(String item) {
                                    Log.v(TAG, "call setSoundTrack() with: "+item);
                                    try {
                                        widget.mediaPlayer.setSoundTrack(item);
                                    } catch (Exception e) {
                                        Log.e(TAG, "setSoundTrack. Exception: " + e.getMessage());
                                    }
                                }
                            });
                        }
                    
                        if (widget.metaData.getMetaDataSubtitle() != null && widget.metaData.getMetaDataSubtitle().size() > 0) {
                            String cc = (widget.mediaPlayer.hasClosedCaption()) ? widget.closedCaptionLabel : null;
                            widget.soundtrackSubtitlePopup.addRadioItems(widget.subtitleList, widget.metaData.getMetaDataSubtitle(), (widget.mediaPlayer.hasClosedCaption() && widget.mediaPlayer.isClosedCaptionEnabled()) ? "closedcaption" : widget.mediaPlayer.getSubtitle(), widget.subtitleOffLabel, cc, widget.subtitleTitle, new PopupRadioGroup.OnCheckedChangeListener() {
                                public void onCheckChanged(String item) {
                                    Log.v(TAG, "call setSubtitle() with: " + item);
                                    try {
                                        widget.mediaPlayer.setSubtitle(item);
                                    } catch (Exception e) {
                                        Log.e(TAG, "setSubtitle. Exception: " + e.getMessage());
                                    }
                                }
                            });
                        }
                        widget.soundtrackSubtitlePopup.showAt(widget.soundtrackSubtitleButton, widget.root, widget.fullScreen);
                    }
                    widget.show(-1);
                }
            });
            // Clearing all three texts leaves the toggle with no text label; it starts gone and
            // updateClosedCaptionToggle shows it when the player has captions.
            this.closedCaptionToggle = new ToggleButton(this.appContext);
            this.closedCaptionToggle.setText(null);
            this.closedCaptionToggle.setTextOff(null);
            this.closedCaptionToggle.setTextOn(null);
            this.closedCaptionToggle.setVisibility(GONE);
            this.closedCaptionToggle.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	Log.v(TAG, "checked ="+widget.closedCaptionToggle.isChecked());
					if (widget.mediaPlayer != null){
                        try {
                            Log.v(TAG, "mPlayer.hasClosedCaption()="+widget.mediaPlayer.hasClosedCaption() + "; mPlayer.isClosedCaptionEnabled()="+widget.mediaPlayer.isClosedCaptionEnabled());
                            // The new caption state is the inverse of the player's state, not of
                            // the toggle's checked flag; updateClosedCaptionToggle later copies
                            // the player's state into the checked flag.
                            if (widget.mediaPlayer.hasClosedCaption()) {
                                widget.mediaPlayer.enableClosedCaption(!widget.mediaPlayer.isClosedCaptionEnabled());
                            }
                            Log.v(TAG, "mPlayer.hasClosedCaption()="+widget.mediaPlayer.hasClosedCaption() + "; mPlayer.isClosedCaptionEnabled()="+widget.mediaPlayer.isClosedCaptionEnabled());
                        } catch (Exception e) {
                            Log.exception(e);
                        }
					}
                    widget.show(widget.autohideDelay);
                }
            });

            // Time texts
            this.durationText    = new TextView(this.appContext);
            this.currentTimeText = new TextView(this.appContext);
            this.remainingTimeText = new TextView(this.appContext);
            this.timeBuilder     = new StringBuilder();
            // Formatter over timeBuilder in the default locale, used only for formatTime's
            // fallback text.
            this.timeFormatter   = new Formatter(timeBuilder, Locale.getDefault());
			// Each popup gets its own arrow view, since one view can only sit in one parent; all
			// three load the same image.
			this.subtitleArrow = new ImageView(this.appContext);
			this.soundtrackArrow = new ImageView(this.appContext);
			this.soundtrackSubtitleArrow = new ImageView(this.appContext);
			this.imageFactory.loadBitmap("ic_media_arrow_down.png", this.subtitleArrow, Integer.MAX_VALUE, true);
			this.imageFactory.loadBitmap("ic_media_arrow_down.png", this.soundtrackArrow, Integer.MAX_VALUE, true);
			this.imageFactory.loadBitmap("ic_media_arrow_down.png", this.soundtrackSubtitleArrow, Integer.MAX_VALUE, true);

            // Pre-creates popups for the mode current at this point, either separate subtitle and
            // soundtrack popups or the combined one; click handlers build any missing popup on
            // demand.
            if (!this.combinedSoundtrackSubtitle){
                this.subtitlePopup = new PopupRadioGroup(this.appContext, this.activity, (this.subtitleTitle.isEmpty()) ? "Subtitles" : this.subtitleTitle, this.subtitleArrow);
			    this.subtitlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				public void onDismiss() {
					widget.show(widget.autohideDelay);
				}
			        });
			    
			this.soundtrackPopup = new PopupRadioGroup(this.appContext, this.activity, (this.soundtrackTitle.isEmpty()) ? "Soundtracks" : this.soundtrackTitle, this.soundtrackArrow);
			this.soundtrackPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				public void onDismiss() {
					widget.show(widget.autohideDelay);
				}
			});
			} else {
            this.soundtrackSubtitlePopup = new PopupRadioGroup(this.appContext, this.activity, (this.soundtrackSubtitleTitle.isEmpty()) ? "Audio & Subtitles" : this.soundtrackSubtitleTitle, this.soundtrackSubtitleArrow);
    		this.soundtrackSubtitlePopup.setOnDismissListener(()-> widget.onPopupDismissed());
            }
			// createView receives this view and returns the root; a null root makes the attach
			// step, show and hide do nothing visible.
			this.root = skinManager.createView(this.appContext, this);
            
            Log.v(TAG,"createNativeWidgetsView called: "+this.root);
            // Attaching is posted so it runs on the main thread after the constructor returns.
            this.updateHandler.post(new Runnable() {
                public void run() {
                    Log.v(TAG, "addAnchorView() : run()");
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.gravity = Gravity.BOTTOM;
                    if (widget.root != null) {
                        // The root is detached from any earlier parent first, since addView throws
                        // when the child already has a parent.
                        if (widget.root.getParent() != null) {
                            Log.v(TAG, "addAnchorView called. Removing mRoot from parent: ");
                            ((ViewGroup) widget.root.getParent()).removeView(widget.root);
                        }
                        if (widget.anchor != null) {
                            Log.v(TAG, "addAnchorView called. Adding mRoot to parent: ");
                            widget.anchor.addView(widget.root, lp);
                        }
                        // Example: autohideDelay -1 and overlayTimeout -1 give show(0), so the
                        // controls stay up. Otherwise show receives autohideDelay, so autohide
                        // starts only when autohideDelay itself is above zero; overlayTimeout 3000
                        // with autohideDelay -1 still shows for good.
                        if(widget.autohideDelay <= 0 && widget.overlayTimeout <= 0) {
                            widget.show(0);
                        }
                        else {
                            widget.show(widget.autohideDelay);
                        }	
                    } else {
                        Log.d(TAG, "addAnchorView called. mRoot is null");
                    }
                }
            });
            
            // The root's first child consumes a touch only where it draws something; touches on
            // transparent pixels return false and pass to the views beneath.
            if((this.root instanceof ViewGroup) && ((ViewGroup)this.root).getChildAt(0) != null) {
            	((ViewGroup)this.root).getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {
						boolean retVal = false;
						// Checking touching on transparent area or not
						int x = (int) motionEvent.getX();
						int y = (int) motionEvent.getY();
						Bitmap bitmap = null;
						// The drawing cache is switched on just to read pixels; it is copied
						// before being switched off so the copy stays readable.
						view.setDrawingCacheEnabled(true);
						Bitmap drawingCache = view.getDrawingCache();
						if (drawingCache != null) {
							bitmap = Bitmap.createBitmap(drawingCache);
						}
						view.setDrawingCacheEnabled(false);

						// Touch coordinates can fall outside the view, so they are bounds-checked
						// before getPixel, which throws on out-of-range coordinates.
						if (bitmap != null && (x >= 0 && x < bitmap.getWidth()) && (y >= 0 && y < bitmap.getHeight())) {
							int pixel = bitmap.getPixel(x, y);
							// if touch event is not on transparent pixel
							if (pixel != 0) {
								// Dropping the pending FADE_OUT before show restarts the autohide
								// countdown from this touch.
								if (widget.hideHandler != null) {
									widget.hideHandler.removeMessages(FADE_OUT);
								}
								widget.controlsVisible = true;
								widget.show(widget.autohideDelay);
								retVal = true;
							}
						}
						return retVal;
					}
            	});
            }
            
            // systemV1 is set only in onInitServiceComplete; if that callback has not run by now,
            // no DECOMPRESSION or PA subscription is made here.
            if (this.systemV1 != null) {
                Log.v(TAG, "Subscribing SystemV1. ");
                ArrayList<SystemV1Events> eventsList = new ArrayList<>();
                eventsList.add(SystemV1Events.DECOMPRESSION);
                eventsList.add(SystemV1Events.PA);
                this.systemV1.subscribe(eventsList);
            }
        }
    }

    /**
     * Stores the skin manager and player instance id, creates the handlers and starts the SystemV1 service.
     */
    protected final void initialize(SkinManager skinManager, String instanceId) {
        // Stores the SkinManager, later asked for the root by createView, and the instance id that
        // PlayerEventReceiver matches broadcasts against.
        this.skinManager = skinManager;
        this.instanceId = instanceId;
        this.anchor = this;
        // The main-looper handler is created only once, so a second initialize keeps it and
        // anything already posted to it.
        if (this.updateHandler == null) {
            this.updateHandler = new Handler(Looper.getMainLooper());
        }
        // A new ProgressHandler on each call; through Handler's no-argument constructor it runs on
        // the calling thread's looper and forwards UI work to updateHandler.
        this.hideHandler = new ProgressHandler(this, this.updateHandler);
        new InFlight();
        Context activity = this.activity;
        // SystemV1 starts only with an activity context; its result arrives through
        // onInitServiceComplete or onInitServiceFailed.
        if (activity != null) {
            SystemV1.initService(activity, this.instanceId, this, null);
        } else {
            Log.e(TAG, "Activity has been destroyed ");
        }
        Log.v(TAG, "Before setting touch listener in Custom Widgets: " + this.touchListener);
        setOnTouchListener(this.touchListener);
        Log.v(TAG, "mAnchor in custom widgets contructor: " + this.anchor);
        Log.v(TAG, "mUpdateWidgetHandler in custom widgets constructor: " + this.updateHandler);
    }
    
	/**
	 * Dismissing any popup restores autohide with autohideDelay after show(-1) had kept the
	 * controls up.
	 */
	private void onPopupDismissed(){
		Log.v(TAG, "onDismiss: ");
		show(autohideDelay);
	}

	/**
	 * paused() is read inside the posted runnable, so the indicator reflects the player's state
	 * when the runnable runs, not when it was queued.
	 */
	private void updatePauseIndicator() {
		if (this.root == null || this.pauseIndicator == null || this.mediaPlayer == null) {
			return;
		}

		updateHandler.post(new Runnable() {
			public void run() {
				if (mediaPlayer.paused()) {
					pauseIndicator.setVisibility(VISIBLE);
				} else {
					pauseIndicator.setVisibility(GONE);
				}
			}
		});
	}

    private void updatePlayPauseButtons() {
        // Exactly one of play and pause ends up visible: play while paused, pause while playing.
        if (this.root == null || this.pauseButton == null || this.mediaPlayer == null || this.playButton == null) {
        	return;
        }
        
        updateHandler.post(new Runnable() {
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
    
    final boolean isPaOverlayVisible() {
		
		// True only when a PA overlay was supplied and is currently visible.
		return paOverlay != null 
				&& paOverlay.getVisibility() == View.VISIBLE;
	}

    /*
     * Getters for the Media viewer skin widgets
     */

    /**
     * This method will return the available play button on media player UI.
     * @return ImageButton the play button.
     */
    protected final ImageButton getPlayButton() {
    	// These getters return null when the SkinManager constructor found no player, since the
    	// widgets are then never created.
    	return this.playButton;
    }
    
    /**
     * This method will return the available pause button on media player UI.
     * @return ImageButton the pause button.
     */
    protected final ImageButton getPauseButton() {
    	return this.pauseButton;
    }
    
    /**
     * This method will return the available Previous button on media player UI.
     * @return ImageButton the previous button.
     */
    protected final ImageButton getPreviousButton() {
    	return this.previousButton;
    }
    
    /**
     * This method will return the available Next button on media player UI.
     * @return ImageButton the next button.
     */
    protected final ImageButton getNextButton() {
    	return this.nextButton;
    }
    
    /**
     * This method will return the available Stop button on media player UI.
     * @return ImageButton the stop button.
     */
    protected final ImageButton getStopButton() {
    	return this.stopButton;
    }
    
    /**
     * This method will return the full screen button on media player UI.
     * @return ImageButton the full screen button.
     */
    protected final ImageButton getFullScreenButton() {
    	return this.fullScreenButton;
    }
    
    /**
     * This method will return the exit full screen button on media player UI.
     * @return ImageButton the exit full screen button.
     */
    protected final ImageButton getExitFullScreenButton() {
    	return this.exitFullScreenButton;
    }
    
    /**
     * This method will return the volume bar on media player UI.
     * @return ProgressBar the volume bar.
     */
    protected final ProgressBar getVolumeBar() {
    	return this.volumeBar;
    }
    
    /**
     * This method will return the seek bar on media player UI.
     * @return ProgressBar the seek bar.
     */
    protected final ProgressBar getSeekBar() {
    	return this.seekBar;
    }
    
    /**
     * This method will return the current time text on media player UI.
     * @return TextView the current time text.
     */
    protected final TextView getCurrentTimeText() {
    	return this.currentTimeText;
    }
    
    /**
     * This method will return the remaining time text on media player UI.
     * @return View the remaining time text.
     */
    protected final View getRemainingTimeText() {
    	return this.remainingTimeText;
    }
    
    /**
     * This method will return the duration text on media player UI.
     * @return TextView the duration text.
     */
    protected final TextView getDurationText() {
    	return this.durationText;
    }
    
    /**
     * This method will return the Pause indicator in the media player UI.
     * @return ImageView the Pause indicator.
     */
    protected final ImageView getPauseIndicator() {
    	return this.pauseIndicator;
    }
    
    /**
     * This method will return the loading spinner in the media player UI.
     * @return ImageView the loading spinner.
     */
    protected final ImageView getLoadingSpinner() {
    	return this.loadingSpinner;
    }
    
    protected final SoundIndicatorView getVolumeController() {
    	return this.volumeController;
    }

    protected final ImageButton getSubtitleButton() {
    		return this.subtitleButton;
    }
    
    protected final ImageButton getSoundtrackButton() {
		return this.soundtrackButton;
	}
    
    protected final ImageButton getSoundtrackSubtitleButton() {
    	return this.soundtrackSubtitleButton;
    }

    protected final ToggleButton getClosedCaptionToggle() {
    	return this.closedCaptionToggle;
    }
    
    protected final ViewGroup getSkipAdLayout() {
    	return skipAdLayout;
    }
    
    private boolean isSeekingAllowed() {
    	Log.v(TAG, "mSeekRange: "+this.seekRange + ", is enabled: "+seekBar.isEnabled());
    	Log.v(TAG, "time: "+this.currentTime + ", is enabled: "+seekBar.isEnabled());
    	// Seeking needs a received range and a position strictly past it. Example: seekRange 30
    	// with currentTime 45 allows it, currentTime 30 does not, and seekRange -1 never does.
    	boolean result = false;

        if (this.seekRange != -1) {
            if (this.currentTime > this.seekRange) {
                result = true;
            }
        }

        Log.v(TAG, "isSeekingAllowed(): "+result + ", is enabled: "+seekBar.isEnabled());
        return result;
    }

   final boolean isSkippingAdAllowed() {
        // All four must hold: a player, seekable media, an advertisement playing, and a position
        // past the seek range.
        boolean result = false;
        if (this.mediaPlayer != null && this.mediaPlayer.isMediaSeekable() &&
                this.mediaPlayer.isAdvertisement() && isSeekingAllowed()) {
            result = true;
        }

        Log.v(TAG, "isSkippingAdAllowed(): "+result);
        return result;
    }

    
    /**
     * This method will show the media player UI.
     * @param timeout A value of 0 or less keeps the controls visible; otherwise they are hidden after the autohide delay.
     */
    public final void show(final int timeout) {
        // The work is posted to the main thread; the root and this view are made visible before
        // the sign of timeout decides between showing for good and autohide.
        Log.v(TAG, "show()");
    	Log.d(TAG, "mRoot is :" + this.root);
        final CustomWidgetsView skinview = this;
        this.updateHandler.post(new Runnable() {
            public void run() {
            	if(skinview.root != null) {
            		if(skinview.root.getVisibility() == View.GONE) {
            			skinview.root.setVisibility(View.VISIBLE);
            		}

            		if(skinview.getVisibility() == View.GONE) {
            			skinview.setVisibility(View.VISIBLE);
            		}

            		Log.d(TAG, "Show in sec :" + timeout);
                    // Zero or below turns autohide off and keeps the controls up. Above zero only
                    // the sign counts, because showAutohide receives autohideDelay, so show(1) and
                    // show(3600000) behave alike.
                    if (timeout <= 0) {
                        skinview.autohide = false;
                        skinview.showForever();
                    		
                    } else {
                        skinview.autohide = true;
                        skinview.showAutohide(skinview.autohideDelay);
                        }            	}
            	else {
            		Log.d(TAG, "mRoot is null");
            	}        }
    });
    }

    private void showForever() {
        final CustomWidgetsView widget = this;
        Log.v(TAG, "showForever() called"+this.hideHandler+", Skin:"+widget);
        // On the first switch from hidden, the pause button's enabled state is rechecked. Then one
        // SHOW_PROGRESS starts the periodic refresh and any pending FADE_OUT is dropped so the
        // controls stay.
        if (!this.controlsVisible) {
        	updatePauseEnabled();
        	this.controlsVisible = true;
        }
        if(this.hideHandler != null) {
            Log.v(TAG, "showForever() called...."+ "1"+this.hideHandler+", Skin:"+widget);
            hideHandler.sendEmptyMessage(SHOW_PROGRESS);
            Log.v(TAG, "showForever() called..."+"2"+this.hideHandler+", Skin:"+widget);
            hideHandler.removeMessages(FADE_OUT, null);
        }
    }

	private void showAutohide(int timeout) {
		final CustomWidgetsView widget = this;

		Log.v(TAG, "showAutohide() called"+timeout);
		// Only non-negative timeouts are remembered, so -1 keeps the previous autohideTimeout.
		if (timeout >= 0) { this.autohideTimeout = timeout; }
		
		if (!this.controlsVisible) {
			widget.updatePauseEnabled();
			this.controlsVisible = true;
		}
		// Unlike showForever, this refreshes all controls right away.
		widget.updateAllControls();
		if (widget.hideHandler != null) {
			hideHandler.sendEmptyMessage(SHOW_PROGRESS);
			Message msg = hideHandler.obtainMessage(FADE_OUT);
            // A positive timeout replaces any pending FADE_OUT with one due in timeout ms. With
            // -1, Handler treats the negative delay as zero, so a second immediate SHOW_PROGRESS
            // is queued and no FADE_OUT; with 0 neither branch runs and the controls stay.
            if (timeout > 0) {
            	Log.v(TAG, "showAutohide() removeMessages: FADE_OUT");
                widget.hideHandler.removeMessages(FADE_OUT);
                widget.hideHandler.sendMessageDelayed(msg, timeout);
            } else if (timeout == -1) {
            	Log.v(TAG, "showAutohide() removeMessages: SHOW_PROGRESS");
            	msg = hideHandler.obtainMessage(SHOW_PROGRESS);
            	hideHandler.sendMessageDelayed(msg, timeout);
            }
		}
	}

    /**
     * This method will hide the media player UI.
     */
    public final void hide() {
        // Posted to the main thread: the root is set gone, the SHOW_PROGRESS loop stopped and
        // controlsVisible cleared, then every popup dismissed; an IllegalArgumentException from
        // these steps is only logged as a warning.
        final CustomWidgetsView widget = this;
        updateHandler.post(new Runnable()  {
            public void run() {
                try {
                    if(widget.root != null) {

                        widget.root.setVisibility(GONE);
                        if(widget.hideHandler != null) {
                            widget.hideHandler.removeMessages(SHOW_PROGRESS);
                        }
                        
                        widget.controlsVisible = false;
                    }
                    if(widget.soundtrackPopup != null){
                        widget.soundtrackPopup.dismiss();
                    }
                    if(widget.subtitlePopup != null){
                        widget.subtitlePopup.dismiss();
                    }
                    if(widget.soundtrackSubtitlePopup != null){
                        widget.soundtrackSubtitlePopup.dismiss();
                    }
                    
                } catch (IllegalArgumentException ex) {
                    Log.w(TAG, "already removed");
                }
            }
        });
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Any trackball movement shows the controls with autohide; returning false leaves the
        // event unconsumed.
        show(autohideDelay);
        return false;
    }

    protected final void updateNavigationButtons() {
    	// Without a player or either navigation button nothing changes; the buttons are otherwise
    	// updated on the main thread.
    	if (mediaPlayer == null) {
			return;
		}
		if (nextButton == null || previousButton == null) {
			return;
		}
		updateHandler.post(new Runnable() {
			public void run() {
				// Example: with 3 items, index 2 disables next and index 0 disables previous,
				// while index 1 enables both.
				if (playlistIndex < playlistSize-1) {
					// Enable the next button
					nextButton.setEnabled(true);
					nextButton.setClickable(true);
				} else {
					nextButton.setEnabled(false);
					nextButton.setClickable(false);
				}

				if (playlistIndex > 0 ) {
					// Enable the prev button
					previousButton.setEnabled(true);
					previousButton.setClickable(true);
				} else {
					previousButton.setEnabled(false);
					previousButton.setClickable(false);
				}
			}
		});
    }
    
	protected final void registerReceivers() {
		// Register the receiver for all required MediaPlayer Events.
		if (this.receiver == null) {
			this.receiver = new PlayerEventReceiver();
			if (!receiverRegistered) {
				Log.v(TAG, "Registering reciever. " + this.receiver);
				LocalBroadcastManager.getInstance(appContext).registerReceiver(this.receiver,
						new IntentFilter(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction()));
				LocalBroadcastManager.getInstance(appContext).registerReceiver(this.receiver,
						new IntentFilter(InFlightIntentActions.ACTION_SYSTEM_EVENT.getIntentAction()));
				receiverRegistered = true;
			}
		}
		// The volume observer watches all of Settings.System, descendants included, and is
		// registered on each call; release unregisters it.
		contentResolver = appContext.getContentResolver();
		if (contentResolver != null) {
			contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key is consumed, even without a player, so none reaches the views underneath.
        if (this.mediaPlayer == null) {
            return true;
        }
        
        int keyCode = event.getKeyCode();
        // Only the first ACTION_DOWN of a press acts; repeats and key-up events are consumed
        // without effect.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        // Headset hook, play/pause and space toggle playback and move focus to the pause button.
        if (keyCode ==  KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayPause();
                show(autohideDelay);
                if (pauseButton != null) {
                    pauseButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown) {
                try {
                    this.mediaPlayer.play();
                } catch (Exception e) {
                    Log.exception(e);
                }
                updatePlayPauseButtons();
                updatePauseIndicator();
                show(autohideDelay);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown) {
                try {
                    this.mediaPlayer.pause();
                } catch (Exception e) {
                    Log.exception(e);
                }
                updatePlayPauseButtons();
                updatePauseIndicator();
                show(autohideDelay);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
        	if (uniqueDown) {
                try {
                    this.mediaPlayer.stop();
                } catch (Exception e) {
                    Log.exception(e);
                }
                updatePlayPauseButtons();
                updatePauseIndicator();
                show(autohideDelay);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
                || keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {
            // Volume, mute, back and menu keys are swallowed without showing the controls.
            return true;
        } 
        // Any other key only shows the controls with autohide.
        show(autohideDelay);
        return true;

	}

	@Override
	public void setEnabled(boolean enabled) {
		// Applies to pause, next, previous and the seek bar only; super.setEnabled is not called,
		// so this view's own enabled flag is unchanged. updatePauseEnabled runs last, so pause
		// stays disabled while pausing is not allowed.
		if (pauseButton != null) {
			pauseButton.setEnabled(enabled);
		}
		if (nextButton != null) {
			nextButton.setEnabled(enabled);
		}
		if (previousButton != null) {
			previousButton.setEnabled(enabled);
		}
		if (seekBar != null) {
			seekBar.setEnabled(enabled);
		}
		updatePauseEnabled();
	}

	/**
	 * Disables the pause button when pausing is not allowed.
	 */
	final void updatePauseEnabled() {
		if (mediaPlayer == null) {
			return;
		}
		// An IncompatibleClassChangeError here is swallowed and the button keeps its state.
		try {
			if (pauseButton != null && !pauseAllowed) {
				pauseButton.setEnabled(false);
			}
		} catch (IncompatibleClassChangeError ex) {
			// fall through
		}
	}

	private String formatTime(int totalSeconds, String displayFormat) {
		// Splits a count of seconds; example 3725 gives 1 hour, 2 minutes and 5 seconds. Negative
		// parts become 0, so -5 prints as all zeros.
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours   = totalSeconds / 3600;

		seconds = seconds >= 0 ? seconds : 0;
		minutes = minutes >= 0 ? minutes : 0;
		hours   = hours >= 0 ? hours : 0;

		// An empty format falls back to HH:MM:SS, which normalizeTimeFormat turns into HH:mm:ss,
		// so 3725 prints as 01:02:05.
		if (displayFormat.isEmpty()){
			displayFormat = "HH:MM:SS";
		}

		Log.v(TAG, "stringForTime: " + totalSeconds + " " + hours + " " + minutes + " " + seconds);
		Log.v(TAG, "stringForTime: " + normalizeTimeFormat(displayFormat));

		try{
			timeBuilder.setLength(0);
			DateFormat formatter = new SimpleDateFormat(normalizeTimeFormat(displayFormat), Locale.getDefault());
			formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

			// The time is built on a UTC calendar and formatted in UTC so the hour field prints as
			// set, with no zone offset.
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			calendar.set(Calendar.YEAR, 0);
			calendar.set(Calendar.MONTH, 0);
			calendar.set(Calendar.DATE, 0);
			calendar.set(Calendar.HOUR_OF_DAY, hours);
			calendar.set(Calendar.MINUTE, minutes);
			calendar.set(Calendar.SECOND, seconds);

			String value = formatter.format(calendar.getTime());
			Log.v(TAG, "stringForTime: value = " + value + ", "+calendar.getTime());

			return value;
		} catch(Exception e) {
			Log.e(TAG, e.getMessage());
		}

		// When the pattern is rejected or formatting fails, the fixed two-digit
		// hours:minutes:seconds text is built in timeBuilder, emptied above.
		return timeFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
	}

	private static String normalizeTimeFormat(String timeFormat){
		String result = timeFormat;
		// Only a format containing hh in any case is changed: it is lower-cased and hh restored to
		// HH, so HH:MM:SS becomes HH:mm:ss. Other formats, null and empty included, are returned
		// unchanged and read as SimpleDateFormat patterns.
		if (timeFormat != null && !timeFormat.isEmpty() && timeFormat.toLowerCase().contains("hh")) {
			result = timeFormat.toLowerCase().replace("hh", "HH");
		}
		return result;
	}

	/**
	 * Method responsible for refreshing all of the controls on the CustomWidgetsView with current data/info.
	 */
	final void updateAllControls() {
		// Refreshes run in a fixed order. The play/pause, subtitle, full-screen, seek bar,
		// navigation, pause indicator and spinner updates post to updateHandler, while the
		// subtitle, soundtrack, combined, caption and skip-ad button methods further down change
		// widgets directly on the calling thread.
		updatePlayPauseButtons();
		if (this.root != null && this.stopButton != null && mediaPlayer != null) {

			final CustomWidgetsView widget = this;
			updateHandler.post(new Runnable() {
				public void run() {
					// The subtitle button is decided here from getSubtitle; when this method runs
					// on the main thread, this runnable runs after the metadata-based
					// updateSubtitleButton below, so this choice is the one left on screen.
					if (combinedSoundtrackSubtitle) {
						widget.subtitleButton.setVisibility(INVISIBLE);
						widget.subtitleButton.setEnabled(false);
					} else {
						String subtitle = widget.mediaPlayer.getSubtitle();
						if (subtitle == null) {
							subtitleButton.setVisibility(INVISIBLE);
							subtitleButton.setEnabled(false);
						} else {
							subtitleButton.setVisibility(VISIBLE);
							subtitleButton.setEnabled(true);
						}
					}
				}
			});
		}

		if (this.root != null && mediaPlayer != null && exitFullScreenButton != null) {

            final CustomWidgetsView widget = this;
        	updateHandler.post(new Runnable() {
				public void run() {
					// The full-screen and exit buttons follow the player's display state,
					// replacing whatever the click handlers set.
					if(MediaPlayerFullScreenType.FULL_SCREEN.getScreenType().equals(mediaPlayer.getDisplayState())) {
						widget.fullScreenButton.setVisibility(View.GONE);
						widget.exitFullScreenButton.setVisibility(View.VISIBLE);
					}
					else {
						widget.fullScreenButton.setVisibility(View.VISIBLE);
						widget.exitFullScreenButton.setVisibility(View.GONE);
					}
                  
				}
            });
        }
		Log.v(TAG, "updateSeekBar: IsSeeking : "+ seeking + " mRoot: "+this.root);
		if (this.root != null && this.seekBar != null ) {
			
            // seekbar
            final CustomWidgetsView widget = this;
            updateHandler.post(new Runnable() {
				public void run() {
					//assume current and max have changed.
					if (!seeking) {
						long remaingTime = widget.duration - widget.currentTime;
						widget.seekBar.setProgress((int) widget.currentTime); // setting the seekbar position.
						Log.v(TAG, "updateSeekBar: IsSeeking : "+ seeking + " setProgress"+ widget.currentTime + "  mRoot "+widget.root);
						widget.durationText.setText(formatTime((int) widget.duration, widget.durationFormat));  // Setting the duration of the video.
						widget.currentTimeText.setText(formatTime((int) widget.currentTime, widget.currentTimeFormat)); // Setting the currenttime text. 
						widget.remainingTimeText.setText(formatTime((int) remaingTime, widget.remainingTimeFormat));
                     }
				}
                });
         }
		
		updateNavigationButtons();
        updateSubtitleButton();
        updateSoundtrackButton();
        updateSoundtrackSubtitleButton();
        updateClosedCaptionToggle();
		updatePauseIndicator();
		// The spinner follows buffering as read when the runnable runs.
		if (this.root != null && this.loadingSpinner != null && mediaPlayer != null) {
			
            final CustomWidgetsView widget = this;
            updateHandler.post(new Runnable() {
				public void run() {
					if (widget.buffering) {
						widget.loadingSpinner.setVisibility(VISIBLE);
					} else {
						widget.loadingSpinner.setVisibility(GONE);
					}
				}
            });
		}
		updateSkipAdLayout();
	}

    public void setSoundtrackSubtitleListTitle(String title){
    	this.soundtrackSubtitleTitle = title;
    }

	/**
	 * Stores the caller's map itself; later changes to it show up the next time a popup is filled.
	 */
	protected final void setSubtitleList(HashMap<String, String> subList){
    	Log.v(TAG, "Subtitle List: "+subList);
		this.subtitleList = subList;
	}

	protected final void setSoundtrackList(HashMap<String, String> soundTrackList){
		Log.v(TAG, "setSoundtrackList: "+soundTrackList);
		this.soundtrackList = soundTrackList;
	}

	/**
	 * Titles are read when a popup is built and, for the separate popups, again by setTitle each
	 * time they open.
	 */
	public void setSubtitleListTitle(String title){
    	this.subtitleTitle = title;
	}

	public void setSoundtrackListTitle(String title){
    	this.soundtrackTitle = title;
	}

	public void setSubtitleOffLabel(String subtitleOffLabel){
    	this.subtitleOffLabel = subtitleOffLabel;
	}

	public void setClosedCaptionLabel(String closeCaptionLabel){
    	this.closedCaptionLabel = closeCaptionLabel;
	}

    /**
	 * Method responsible for toggling between play/pause depending on current media.
	 */
	private void togglePlayPause() {
		// Picks play or pause from paused(); the buttons catch up through PAUSE or PLAYING events
		// or the next control refresh.
		if (this.mediaPlayer == null) {
			return;
		}

		if (this.mediaPlayer.paused()) {
			try {
				this.mediaPlayer.play();
			} catch (Exception e) {
				Log.exception(e);
			}

		} else {
			try {
				this.mediaPlayer.pause();
			} catch (Exception e) {
				Log.exception(e);
			}
		}
	}

	public void setAutohideDelay(int delay){
		// Converts seconds to milliseconds (5 becomes 5000) and turns autohide on.
		this.autohide = true;
		this.autohideDelay = delay * 1000;
	}

	public void setOverlayTimeout(int timeout){
		// Also seconds to milliseconds; only the first show after the root is attached reads it.
		this.autohide = true;
		this.overlayTimeout = timeout * 1000;
	}
	
	public void setWidgetAutohideDelay(int delay){
		// Stores the delay without conversion and shows at once; show then sets autohide from the
		// sign, so 3000 shows the controls with a 3000 ms autohide and 0 shows them for good.
		this.autohide = false;
		this.autohideDelay = delay;
		this.show(autohideDelay);
	}
	protected final void release(){
		Log.d(TAG, "Unregistering Listener in Custom widgets: " + this);
		// One unregister removes the receiver from both filters it was registered with.
		if (this.receiver != null) {
			try {
				LocalBroadcastManager.getInstance(appContext).unregisterReceiver(this.receiver);
                receiverRegistered = false;
            } catch (Exception e) {
                Log.exception(e);
            }
        }
		this.receiver = null;
		// Queued hide, refresh and posted UI work on both handlers is dropped so nothing touches
		// the widgets after release.
		if (this.hideHandler != null) {
			this.hideHandler.removeCallbacksAndMessages(null);
			this.updateHandler.removeMessages(SHOW_PROGRESS);
			this.updateHandler.removeMessages(FORMAT_TIME);
			this.updateHandler.removeCallbacksAndMessages(null);
		}
        // contentResolver is assigned only in registerReceivers, so this step relies on that
        // having run.
        if (this.volumeObserver != null) {
        	this.contentResolver.unregisterContentObserver(this.volumeObserver);
        	this.volumeObserver = null;
        }
		receiverRegistered = false;

        if (this.systemV1 != null) {
            ArrayList<SystemV1Events> eventsList = new ArrayList<>();
            eventsList.add(SystemV1Events.DECOMPRESSION);
            eventsList.add(SystemV1Events.PA);
            Log.v(TAG, "Unsubscribing the events");
            this.systemV1.unSubscribe(eventsList);
        }
		// With root null, show, hide and the root-guarded refreshes do nothing visible. The player
		// itself is released on its activity's UI thread.
		this.systemV1 = null;
        this.root = null;
        if(this.mediaPlayer != null && this.mediaPlayer.mSelf != null) {
        	this.mediaPlayer.mSelf.runOnUiThread(new Runnable() {
				public void run() {
					InFlight.releaseMediaPlayer(instanceId);
				}
			});
        }
      }

	private void updateSkipAdLayout(){
		// Runs on the calling thread; PlayerEventReceiver calls it on the main thread, where
		// LocalBroadcastManager delivers.
		if (isSkippingAdAllowed()) {
			if (skipAdLayout != null) {
				skipAdLayout.setVisibility(View.VISIBLE);
			}
		} else if (skipAdLayout != null) {
			skipAdLayout.setVisibility(View.GONE);
		}
	}

    public final void updateSoundtrackSubtitleButton() {
    	// In combined mode the button appears with more than one soundtrack, any subtitle, or
    	// closed captions; in separate mode it is always hidden and disabled.
    	if (this.metaData != null && this.soundtrackSubtitleButton != null) {
            if (this.combinedSoundtrackSubtitle) {
                if ((this.metaData.getMetaDataSoundTrack() != null && this.metaData.getMetaDataSoundTrack().size() > 1) ||
                        (this.metaData.getMetaDataSubtitle() != null && this.metaData.getMetaDataSubtitle().size() > 0) ||
                        (this.mediaPlayer.hasClosedCaption())) {
                    this.soundtrackSubtitleButton.setVisibility(VISIBLE);
                    this.soundtrackSubtitleButton.setEnabled(true);
                }
                else {
                    this.soundtrackSubtitleButton.setVisibility(INVISIBLE);
                    this.soundtrackSubtitleButton.setEnabled(false);
                }
            } else {
                this.soundtrackSubtitleButton.setVisibility(INVISIBLE);
                this.soundtrackSubtitleButton.setEnabled(false);
            }
            Log.v(TAG, "Soundtrack Subtitle button state: "+this.soundtrackSubtitleButton.isEnabled());
            Log.v(TAG, "Soundtrack Subtitle button state: "+this.soundtrackSubtitleButton.isEnabled());
        }
    }


    public final void updateSoundtrackButton() {
    	// Visible only in separate mode with more than one soundtrack.
    	if (this.metaData != null && this.soundtrackButton != null) {
            if (!this.combinedSoundtrackSubtitle) {
                if (this.metaData.getMetaDataSoundTrack() != null && this.metaData.getMetaDataSoundTrack().size() > 1) {
                    this.soundtrackButton.setVisibility(VISIBLE);
                    this.soundtrackButton.setEnabled(true);
                }
                else {
                    this.soundtrackButton.setVisibility(INVISIBLE);
                    this.soundtrackButton.setEnabled(false);
                }
            } else {
                this.soundtrackButton.setVisibility(INVISIBLE);
                this.soundtrackButton.setEnabled(false);
            }
            Log.v(TAG, "Soundtrack button state: "+this.soundtrackButton.isEnabled());
        }
    }

    public final void updateSubtitleButton() {
    	// Visible only in separate mode with at least one subtitle.
    	if (this.metaData != null && this.subtitleButton != null) {
            if (!this.combinedSoundtrackSubtitle) {
                if (this.metaData.getMetaDataSubtitle() != null && this.metaData.getMetaDataSubtitle().size() > 0){
                    this.subtitleButton.setVisibility(VISIBLE);
                    this.subtitleButton.setEnabled(true);
                        } else {
                            this.subtitleButton.setVisibility(INVISIBLE);
                    this.subtitleButton.setEnabled(false);
                        }
            } else {
                this.subtitleButton.setVisibility(INVISIBLE);
                this.subtitleButton.setEnabled(false);
            }
            Log.v(TAG, "Subtitle button state: "+this.subtitleButton.isEnabled());
        }
    }

    private void updateClosedCaptionToggle(){
        // Needs metadata; then the toggle shows only when the player has captions, with its
        // checked flag copied from the player, and is gone otherwise.
        if (this.metaData != null && this.closedCaptionToggle != null) {
            if (this.mediaPlayer.hasClosedCaption()) {
                closedCaptionToggle.setVisibility(VISIBLE);
                closedCaptionToggle.setChecked(this.mediaPlayer.isClosedCaptionEnabled());
            } else {
                closedCaptionToggle.setVisibility(GONE);
            }
            Log.v(TAG, "ClosedCaption button state: "+this.closedCaptionToggle.isChecked());
        }
    }

    /**
     * Refreshes the seek bar and the time texts with the given playback time.
     */
    private void updateSeekBar(int time) {
        // Does nothing unless a player exists, paStatusChanged is clear and the controls are
        // visible; duration is re-read on every call.
        if (this.mediaPlayer != null && !this.paStatusChanged && this.controlsVisible) {
            this.duration = this.mediaPlayer.getDuration();
            // A zero duration leaves the previous bar maximum in place.
            if (this.seekBar != null && this.duration != 0L) {
                this.seekBar.setMax((int) this.duration);
            }
            long progress;
            if (this.seekBar != null && this.duration > 0L) {
                // A negative time is clamped to 0; during a seek the bar's own progress wins, so
                // the drag position is kept.
                if (!this.seeking) {
                    progress = time >= 0 ? time : 0L;
                } else {
                    progress = this.seekBar.getProgress();
                }
                Log.v(TAG, "time : " + time + " Progress : " + progress + " getMaxProgress: " + this.seekBar.getMax()
                        + " isSeeking: " + this.seeking + " mRoot " + this.root);
                this.seekBar.removeCallbacks(null);
                final long position = progress;
                // The position is applied through a post on the bar itself, while the texts below
                // are set directly.
                this.seekBar.post(new Runnable() {
                    public void run() {
                        seekBar.setProgress((int) position);
                    }
                });
            } else {
                // With no seek bar or no positive duration, the texts show position 0.
                progress = 0L;
            }
            if (this.durationText != null) {
                this.durationText.setText(formatTime((int) this.duration, this.durationFormat));
            }
            if (this.currentTimeText != null) {
                this.currentTimeText.setText(formatTime((int) progress, this.currentTimeFormat));
            }
            if (this.remainingTimeText != null) {
                // Example: duration 3600 and progress 3599 give a remaining 1, printed as 00:00:01
                // with the default format.
                this.remainingTimeText.setText(formatTime((int) (this.duration - progress), this.remainingTimeFormat));
            }
        }
    }

    /**
     * Shows or hides the PA overlay for the given PA state.
     */
    private void updatePaOverlay(final int state) {
        // Needs the root, a PA overlay and a SystemV1 service; otherwise the state is ignored.
        if (this.root != null && this.paOverlay != null && this.systemV1 != null) {
            updateHandler.post(new Runnable() {
                public void run() {
                    boolean isVisible = (paOverlay.getVisibility() == View.VISIBLE);
                    // With PA on, the autohide view and error screen are hidden before the overlay
                    // shows, and the player is paused on every PA-on call, even when the overlay
                    // was already visible. With PA off only the overlay is hidden; playback is not
                    // resumed here.
                    if (state == PA_STATE_ON) {
                        if (!isVisible) {
                            if (autohideView != null && autohideView.getVisibility() != View.GONE) {
                                autohideView.setVisibility(View.GONE);
                            }
                            if (errorScreen != null && errorScreen.getVisibility() != View.GONE) {
                                errorScreen.setVisibility(View.GONE);
                            }
                            paOverlay.setVisibility(View.VISIBLE);
                        }
                        if (mediaPlayer != null) {
                            try {
                                mediaPlayer.pause();
                            } catch (Exception e) {
                                Log.exception(e);
                            }
                        }
                    } else {
                        paOverlay.setVisibility(View.GONE);
                    }
                    updatePlayPauseButtons();
                    updatePauseIndicator();
                }
            });
        }
    }

    /**
    * This method will set the MediaPlayer object so that Skin can control the Media Player.
    * @param mediaPlayer MediaPlayer object.
    */
	public void setMediaPlayer(MediaPlayerV1 mediaPlayer) {
        Log.v(TAG, "setMediaPlayer for customView " + mediaPlayer);
		// A null player is accepted; the refresh is then skipped.
		this.mediaPlayer = mediaPlayer;
		if (this.mediaPlayer != null) {
            updateAllControls();
        }

	}
	public final void onVolumeChanged(final int volume){
		
		final CustomWidgetsView widget = this;
		// The bar update is posted so it runs on the main thread.
		widget.updateHandler.post(new Runnable() {
		     public void run() {
				Log.i(TAG, "Event recieved VOLUME_CHANGE, volume level: " + volume);
				widget.volumeBar.setProgress(volume);
		     }
		  });
	}

    /**
     * Internal class to listen to the media player and system events.
     */
    private final class PlayerEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other player instances are ignored by comparing the instance id
            // without regard to case.
            String eventName = intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName());
            String receivedPlayerId = intent.getStringExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName());
            Log.i(TAG, "Event received " + eventName + " PlayerId  : " + receivedPlayerId);

            if (receivedPlayerId.equalsIgnoreCase(instanceId)) {
                if (eventName.equals(MediaPlayerV1Events.PAUSE.toString())) {
                    updatePlayPauseButtons();
                    updatePauseIndicator();
                    
                } else if (eventName.equals(MediaPlayerV1Events.PLAYING.toString())) {
                	updatePlayPauseButtons();
                    updatePauseIndicator();
                } else if (eventName.equals(MediaPlayerV1Events.DURATION_CHANGE.toString())) {
                    // duration keeps its previous value when no player is set.
                    if (mediaPlayer != null) {
                    	duration = mediaPlayer.getDuration();
                    }
                     seekBar.setMax((int) duration);	
                } else if (eventName.equals(MediaPlayerV1Events.TIME_UPDATE.toString())) {
                    Bundle data = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
                    // currentTime is stored whatever the visibility, 0 when the key is missing;
                    // the UI is refreshed only while this view is visible, with seeking cleared
                    // first so the reported time is drawn.
                    currentTime = data.getLong(InFlightIntentExtras.CURRENT_TIME.getKeyName(), 0);
                    Log.v(TAG, "TIME_UPDATE: " + currentTime);
                    if (CustomWidgetsView.this.getVisibility() == VISIBLE) {
                    	updatePlayPauseButtons();
                        updatePauseIndicator();
                        updateSkipAdLayout();
                    	seeking = false;
                		updateSeekBar((int) currentTime);
                    }
                } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_CHANGE.toString())) {
                	 // Both playlist events re-read size and index, refresh navigation and reset
                	 // the seek bar to 0.
                	 if(mediaPlayer != null && mediaPlayer.playlistGetInfo() != null) {
                         playlistSize = mediaPlayer.playlistGetInfo().size();
                         playlistIndex = mediaPlayer.playlistGetCurrentItemIndex();
                         updateNavigationButtons();
                         
                    	updatePlayPauseButtons();
                         updatePauseIndicator();
                		updateSeekBar(0);
                	 } 
                }else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_INDEX_CHANGE.toString())) {
                    if(mediaPlayer != null && mediaPlayer.playlistGetInfo() != null) {
                        playlistSize = mediaPlayer.playlistGetInfo().size();
                        playlistIndex = mediaPlayer.playlistGetCurrentItemIndex();
						updateNavigationButtons();
                		updateSeekBar(0);
                        updatePlayPauseButtons();
                        updatePauseIndicator();
                    }
                } else if (eventName.equals(MediaPlayerV1Events.SEEKING.toString())) {
						// A seek reported by the player also clears paStatusChanged, which lets
						// updateSeekBar and the SHOW_PROGRESS repeat run again.
						seeking = true;
						paStatusChanged = false;
				} else if (eventName.equals(MediaPlayerV1Events.SEEK_COMPLETE.toString())) {
						updatePlayPauseButtons();
						updatePauseIndicator();
						seeking = false;
				} else if (eventName.equals(MediaPlayerV1Events.CAN_PLAY.toString())) {
					// Set directly, not posted, since the receiver already runs on the main
					// thread.
					loadingSpinner.setVisibility(View.GONE);
					buffering = false;
				} else if (eventName.equals(MediaPlayerV1Events.FULL_SCREEN_CHANGE.toString())) {
                	// During PA the controls stay up; otherwise show receives autohideTimeout, of
                	// which only the sign matters.
                	if(playerState == PA_STATE_ON) {
                    	show(0);
                    }
                    else {
                    	show(autohideTimeout);
                    }
                    Log.v(TAG, "isFullscreen = " + MediaPlayerFullScreenType.FULL_SCREEN.getScreenType().equals(mediaPlayer.getDisplayState()));	
                    fullScreen = MediaPlayerFullScreenType.FULL_SCREEN.getScreenType().equals(mediaPlayer.getDisplayState());
                    
                } else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_REPEAT_MODE_CHANGE.toString())) {
					updateNavigationButtons();
				} else if (eventName.equals(MediaPlayerV1Events.STOP.toString())) {
					// shouldHideOnStop returns false, so a stop keeps the player shown and resets
					// the buttons and seek bar to time 0.
					if (shouldHideOnStop()) {
                    	if(mediaPlayer != null) {
                    		mediaPlayer.hide();
                    	}
						clearLoadMedia();
					} else {
                    	updatePlayPauseButtons();
                        updatePauseIndicator();
                		updateSeekBar(0);
					}
				} else if (eventName.equals(MediaPlayerV1Events.STALLED.toString())
						|| eventName.equals(MediaPlayerV1Events.READY.toString()) || eventName.equals(MediaPlayerV1Events.ERROR.toString())
						|| eventName.equals(MediaPlayerV1Events.WARNING.toString())) {
					// Nothing to update for these events.
				} else if (eventName.equals(MediaPlayerV1Events.LOAD_START.toString())) {
					skipAdLayout.setVisibility(View.GONE);
                }
                else if (eventName.equals(MediaPlayerV1Events.LOADED_DATA.toString())){
				}
				else if (eventName.equals(MediaPlayerV1Events.LOADED_META_DATA.toString())) {
                	// Metadata arrives as a parcelable under the key "internal1"; each mode then
                	// refreshes only its own buttons plus the caption toggle.
                	Bundle metaDataInfo = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
                    if (metaDataInfo != null){
                        metaData = (SortedMediaMetaData) metaDataInfo.getParcelable("internal1");
                        if (metaData != null) {
							Log.v(TAG, "Metadata: " + metaData.getMetaDataSubtitle());
							if (combinedSoundtrackSubtitle){
								updateSoundtrackSubtitleButton();
		                        updateClosedCaptionToggle();
							} else {
								updateSubtitleButton();
								updateSoundtrackButton();
								updateClosedCaptionToggle();
                            }
                        }
                    }
                    updateSkipAdLayout();
                    // Seek bar, duration and current-time texts follow seekability; the
                    // remaining-time text is left as it is.
                    if(mediaPlayer != null && mediaPlayer.isMediaSeekable()) {
                        if(seekBar != null) {
                            seekBar.setVisibility(VISIBLE);
                        }
                        if(durationText != null) {
                            durationText.setVisibility(VISIBLE);
                        }
                        if(currentTimeText != null) {
                            currentTimeText.setVisibility(VISIBLE);
                        }
                    } else {
                        if(seekBar != null) {
                            seekBar.setVisibility(GONE);
                        }
                        if(durationText != null) {
                            durationText.setVisibility(GONE);
                        }
                        if(currentTimeText != null) {
                            currentTimeText.setVisibility(GONE);
                        }
                    }
				} else if (eventName.equals(MediaPlayerV1Events.PLAY.toString())) {
				} else if (eventName.equals(MediaPlayerV1Events.WAITING.toString())) {
					// WAITING shows the spinner directly and sets buffering, which CAN_PLAY
					// clears.
					loadingSpinner.setVisibility(VISIBLE);
					buffering = true;
				} else if (eventName.equals(MediaPlayerV1Events.BUFFERING.toString()) || eventName.equals(MediaPlayerV1Events.EMPTIED.toString())) {
				} else if (eventName.equals(MediaPlayerV1Events.VOLUME_CHANGE.toString())) {
					Bundle data = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
					final int volumeLevel = data.getInt(InFlightIntentExtras.VOLUME_LEVEL.getKeyName(), 0);
					// getOwner gives the outer view to the runnable.
					final PlayerEventReceiver receiver = this;
					Log.i(TAG, "Event recieved " + eventName + ", volume level: " + volumeLevel);
					updateHandler.post(new Runnable() {
						public void run() {
							 receiver.getOwner().volumeBar.setProgress(volumeLevel);
							 
						}
					});
					
				} else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_REPEAT_MODE_CHANGE.toString())) {
				} else if (eventName.equals(MediaPlayerV1Events.SEEK_RANGE_CHANGE.toString())){
					Bundle data = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
					// A missing range reads as 0, which allows seeking as soon as currentTime
					// passes 0.
					seekRange = data.getLong(InFlightIntentExtras.SEEK_RANGE_INFO.getKeyName(), 0);
                    Log.v(TAG, "SEEK_RANGE_INFO: mSeekRange = " + seekRange + ", is Ad = " + mediaPlayer.isAdvertisement());
                    if(isSkippingAdAllowed()){
                        if(skipAdLayout != null) {
                            skipAdLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if(skipAdLayout != null) {
                            skipAdLayout.setVisibility(View.GONE);
                        }
                    }
				} else if (eventName.equals(MediaPlayerV1Events.CAN_SEEK.toString())){
                	// On a seekable advertisement the skip control shows and the seek bar is
                	// disabled; on seekable main content the reverse, with the bar also made
                	// visible.
                	if(mediaPlayer != null && mediaPlayer.isMediaSeekable()) {
                		if(mediaPlayer.isAdvertisement()) {
                			if(skipAdLayout != null) {
                				skipAdLayout.setVisibility(View.VISIBLE);
                			}
                			seekBar.setEnabled(false);
                		}
                		else {
                			if(skipAdLayout != null) {
                				skipAdLayout.setVisibility(View.GONE);
                			}
                			seekBar.setEnabled(true);
                			seekBar.setVisibility(VISIBLE);
                		}
                	}
				} else if (eventName.equals(MediaPlayerV1Events.SUBTITLE_CHANGE.toString()) || eventName.equals(MediaPlayerV1Events.SOUNDTRACK_CHANGE.toString())){
				} else if (eventName.equals(MediaPlayerV1Events.ENDED.toString())) {
					// ENDED and PLAYLIST_END both hide the skip control.
					if (skipAdLayout != null){
						skipAdLayout.setVisibility(View.GONE);
					}
				} else if (eventName.equals(MediaPlayerV1Events.PLAYLIST_END.toString())) {
					if (skipAdLayout != null){
						skipAdLayout.setVisibility(View.GONE);
					}
				} else if (eventName.equals(SystemV1Events.getSystemV1EventName(SystemV1Events.PA))) {
					Bundle data = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
					// The PA state is kept in playerState so FULL_SCREEN_CHANGE can keep the
					// controls up during PA.
					playerState = data.getInt(InFlightIntentExtras.STATE.getKeyName());
					Log.d(TAG, "PA_STATE ");
					Log.d(TAG, "getState(): " + playerState);
					if (paOverlay != null) {
						updatePaOverlay(playerState);
					}
					if (playerState == PA_STATE_ON) {
						Log.i(TAG, "Calling show() from PA");
						show(0);
					}
					else {
						show(autohideDelay);
					}
				}
            }
        }

		final CustomWidgetsView getOwner() {
			return CustomWidgetsView.this;
		}
    }

	/**
	 * Static handler class, to help prevent any potential memory leaks.
	 */
	static final class ProgressHandler extends Handler {
		/**
		 * Holds the view weakly so queued messages do not keep it alive; each message re-reads the
		 * reference and is dropped when the view is gone or has no player.
		 */
		private final WeakReference<CustomWidgetsView> ownerRef;
		private final Handler uiHandler;

        ProgressHandler(CustomWidgetsView view, Handler handler) {
			ownerRef = new WeakReference<CustomWidgetsView>(view);
			// uiHandler is the view's updateHandler; control refreshes are posted through it.
			uiHandler = handler;
		}

		@Override
		public void handleMessage(Message msg) {
			CustomWidgetsView view = ownerRef.get();
			if (view == null || view.mediaPlayer == null) {
				return;
			}
			final CustomWidgetsView widget = view;
			switch (msg.what) {
			case FADE_OUT:
				Log.d(TAG, "Inside HandleMessage() FADE_OUT:" + ", view: " + view
						+ "Player: " + view.mediaPlayer);
				// FADE_OUT clears controlsVisible at once, before the posted hide runs.
				view.hide();
				view.controlsVisible = false;
				break;
			case SHOW_PROGRESS:
            	Log.v(TAG, "Inside HandleMessage() SHOW_PROGRESS:" + ", view: " + view + 
						"Player: " + view.mediaPlayer);
            	uiHandler.post(new Runnable() {
					public void run() {
						widget.updateAllControls();
					}
            	});
                // The refresh repeats every 1000 ms while the controls are visible and
                // paStatusChanged is clear; hide removes the pending message and clears
                // controlsVisible, which ends the loop.
                if(view != null && !view.paStatusChanged && view.controlsVisible){
                    sendMessageDelayed(obtainMessage(SHOW_PROGRESS), 1000);
                }
                break;
			case FORMAT_TIME:
            	// FORMAT_TIME redraws the seek bar and texts from the last known currentTime.
            	uiHandler.post(new Runnable() {
					public void run() {
						widget.updateSeekBar((int) widget.currentTime);
					}
            	});
				break;
			default:
				break;
			}
		}
	}

	/**
     * Method responsible for determining if the player should be hidden on STOP.
     * @return boolean result.
     */
	final boolean shouldHideOnStop() {
		// Always false.
		return false;
	}

    /**
     * Method responsible for clearing the loadMedia on STOP.
     */
	final void clearLoadMedia() {
		// Only clears the flag.
		this.loadMedia = false;
	}
	/** Keeps the SystemV1 service once it is initialized.
	 * {@inheritDoc}
	 */
	@Override
	public void onInitServiceComplete(Object obj, String serviceName) {
		// Only the SystemV1 service is kept; results for other service names are ignored.
		if (serviceName.equals(InFlightServices.SYSTEM_V1_SERVICE.getServiceName())) {
			this.systemV1 = (SystemV1) obj;
		}
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void onInitServiceFailed(String serviceName, InFlight.Error errorCode) {
		// Only logged; systemV1 stays null, so no PA subscription and no PA overlay updates
		// happen.
		Log.e(TAG, "service "+serviceName+"failed to initialize. ");
	}

    /**
    * This method will set the Autohide overlay View as an optional Android View
    * to CustomWidgetsView which will be displayed or hidden on auto hide.
    * 
    * @param autohideView AutohideView as an optional Android View to CustomWidgetsView which will be displayed or hidden on auto hide.
    */
    public void setAutohideView(View autohideView) {
        // Hidden whenever PA turns on.
        this.autohideView = autohideView;
    }
    
    /**
    * This method will set the PA overlay View as an optional Android View
    * to CustomWidgetsView which will be displayed or hidden on PA.
    * 
    * @param paView PA overlay as an optional Android View to CustomWidgetsView which will be displayed or hidden on PA.
    */
    public void setPAOverlayView(View paView) {
        // Shown and hidden by updatePaOverlay as PA events arrive.
        this.paOverlay = paView;
    }
    
   /**
    * This method will set the Buffering overlay View as an optional Android View
    * to CustomWidgetsView which will be displayed or hidden on UI warning.
    * 
    * @param bufferingView BufferingView as an optional Android View to CustomWidgetsView which will be displayed or hidden on UI warning.
    */
    public void setBufferingOverlayView(View bufferingView) {
        // Also hidden whenever PA turns on.
        this.errorScreen = bufferingView;
    }
    /**
     * This method will set the Play overlay View as an optional Android View
     * to CustomWidgetsView.
     * 
     * @param playView PlayOverlayView as an optional Android View to CustomWidgetsView.
     */
    public void setPlayOverlayView(View playView) {
         this.playOverlay = playView;
    }


    /**
     * This method should call if the soundtrack and subtitle buttons should be merged in single button.
     *
     * @param combined boolean value
     */
    public void setCombinedSoundtrackSubtitle(boolean combined){
        // Read by every button update and by the popup click handlers; popups pre-created in the
        // constructor follow the value current at that moment, and click handlers build any
        // missing popup on demand.
        this.combinedSoundtrackSubtitle = combined;
    }

    /**
     * This method should call to specify the format of current time.
     *
     * @param format String value
     */
    public void setCurrentTimeFormat(String format){
        // Passed to formatTime; normalizeTimeFormat decides how an hh in it is treated.
        this.currentTimeFormat = format;
    }

    /**
     * This method should call to specify the format of remaining time.
     *
     * @param format String value
     */
	public void setRemainingTimeFormat(String format){
		this.remainingTimeFormat = format;
	}

    /**
     * This method should call to specify the format of duration.
     *
     * @param format String value
     */
	public void setDurationFormat(String format){
		this.durationFormat = format;
	}
	
}
