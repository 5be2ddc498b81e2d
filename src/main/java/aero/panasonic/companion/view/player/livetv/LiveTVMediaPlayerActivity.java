/*
 * Plays a live TV channel whose media URI arrives as an intent extra. Injected services feed a
 * LiveTVMediaPlayerPresenter, which drives the LiveTVMediaPlayerSkin controls and calls back into
 * this activity through ActivityCallback to switch channels, set the title and register the
 * program guide listener. Layout is built first, then the presenter is attached, and only then is
 * loadVideo called, which waits for the media frame to be measured before creating or reusing the
 * MediaPlayerV1 fragment. The current channel URI is written back into the launching intent, so a
 * configuration change replays the latest channel.
 */
package aero.panasonic.companion.view.player.livetv;

import aero.panasonic.companion.R;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.media.livetv.LiveTVChannelProvider;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.KidsZoneActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegate;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerView;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegate;
import aero.panasonic.companion.view.widget.toolbar.ToolbarDelegate;
import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerType;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Also acts as the toolbar delegate for its own media toolbar and listens for flight tracker popup
 * changes to dim the content.
 */
public class LiveTVMediaPlayerActivity extends BaseActivity implements LiveTVMediaPlayerPresenter.ActivityCallback, ToolbarDelegate, FlightTrackerDelegate.PopupVisibilityChangedListener {

    private static final Logger LOG = LoggerFactory.getLogger(LiveTVMediaPlayerActivity.class);

    /**
     * Null-object listener, so the program guide menu click can be forwarded without a null check
     * before the presenter sets a listener and after onDestroyInternal resets it.
     */
    private static final LiveTVMediaPlayerPresenter.ProgramGuideClickListener NULL_PG_LISTENER = NullObject.create(LiveTVMediaPlayerPresenter.ProgramGuideClickListener.class);
    private static final String EXTRA_ID = "extra:id";
    /**
     * Tag under which the player fragment is registered; onCreateInternal looks it up, so a
     * recreated activity can reuse an existing player instead of initializing a new one.
     */
    private static final String MEDIA_PLAYER_FRAGMENT_ID = "AMPService";

    @Inject
    LiveTVChannelProvider liveTVChannelProvider;
    @Inject
    Executor backgroundExecutor;
    @Inject
    UiExecutor uiExecutor;
    @Inject
    AppConfiguration appConfiguration;
    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;
    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;
    @Inject
    FlightTrackerDelegateFactory flightTrackerDelegateFactory;
    @Inject
    InFlight inFlight;

    private Toolbar toolbar;
    private LiveTVMediaPlayerPresenter presenter;
    private LiveTVMediaPlayerSkin controlsView;
    private LiveTVMediaPlayerPresenter.ProgramGuideClickListener programGuideClickListener = NULL_PG_LISTENER;
    private View contentDim;
    private FlightTrackerDelegate flightTrackerDelegate;
    private View toolbarAndFlightTrackerContainer;
    /**
     * Null until found by tag or until initService completes; loadVideo and onChannelChanged both
     * branch on this.
     */
    private MediaPlayerV1 mediaPlayer;

    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);
        // Injection has to run before the presenter is built, since the injected fields are passed
        // straight into its constructor.
        ContainerManager.getInstance().getComponent().inject(this);
        presenter =
            new LiveTVMediaPlayerPresenter(backgroundExecutor,
                uiExecutor,
                LocalBroadcastManager.getInstance(this),
                liveTVChannelProvider,
                appConfiguration);

        setDelegates(announcementDelegateFactory.create(this),
            connectivityDelegateFactory.create(this));

        // When the force-portrait flag is set, the activity requests sensor landscape whenever the
        // current orientation value differs from that constant.
        if (getResources().getBoolean(R.bool.pacm_config_force_portrait)) {
            if (getResources().getConfiguration().orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }

        setContentView(R.layout.pacm_activity_live_tv_media_player);

        // define the top view that will be animated
        toolbarAndFlightTrackerContainer = findViewById(R.id.top);

        ViewGroup toolbarFrame = (ViewGroup) findViewById(R.id.toolbar_frame);
        // Calls this class's ToolbarDelegate onCreate below, not the activity lifecycle method; it
        // inflates the toolbar into the frame and also stores it in the toolbar field.
        toolbar = onCreate(LayoutInflater.from(this), toolbarFrame);
        setSupportActionBar(toolbar);

        // Dims the content while the flight tracker popup is showing
        contentDim = findViewById(R.id.content_dim);

        // The Flight Tracker delegates flight tracker drawing
        FlightTrackerView flightTrackerView = (FlightTrackerView) findViewById(R.id.flight_tracker);
        flightTrackerDelegate = flightTrackerDelegateFactory.create(flightTrackerView);
        flightTrackerDelegate.registerOnPopupVisibilityChangedListener(this);

        flightTrackerDelegate.setBackgroundColor(R.color.pacm_black_68);
        flightTrackerDelegate.setTextStyle(R.style.pacm_flight_tracker_text_av);
        flightTrackerDelegate.setIndicatorImage(KidsZoneActivity.useKidsDisplay(this) ? R.drawable.pacm_ic_rocket : R.drawable.pacm_flight_tracker_plane);
        flightTrackerDelegate.setTimeLayout(R.layout.pacm_flight_tracker_ttd_av);

        mediaPlayer = (MediaPlayerV1) getFragmentManager().findFragmentByTag(MEDIA_PLAYER_FRAGMENT_ID);

        // When the skin reports system UI shown, the top container slides in and the tracker is
        // shown at animation start; when hidden, it slides out and the tracker is hidden only at
        // animation end, so it stays visible while sliding away.
        controlsView = new LiveTVMediaPlayerSkin(LiveTVMediaPlayerActivity.this, new LiveTVMediaPlayerSkin.SystemUICallback() {
            @Override
            public void onSystemUIChanged(final boolean isVisible) {
                if (isVisible) {
                    Animation slideIn = AnimationUtils.loadAnimation(LiveTVMediaPlayerActivity.this, R.anim.pacm_media_player_slide_in);
                    slideIn.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            flightTrackerDelegate.showFlightTracker();
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {}
                        @Override
                        public void onAnimationRepeat(Animation animation) {}
                    });

                    toolbarAndFlightTrackerContainer.startAnimation(slideIn);

                }
                else {
                    Animation slideOut = AnimationUtils.loadAnimation(LiveTVMediaPlayerActivity.this, R.anim.pacm_media_player_slide_out);
                    slideOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {}

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            flightTrackerDelegate.hideFlightTracker();
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {}
                    });

                    toolbarAndFlightTrackerContainer.startAnimation(slideOut);
                }
            }
        });
        // Lets the controls account for system bar insets, since the skin toggles system UI
        // visibility.
        controlsView.setFitsSystemWindows(true);

        RelativeLayout controlsFrame = (RelativeLayout) findViewById(R.id.controlsFrame);
        controlsFrame.addView(controlsView);

        // The cast only holds because the skin was just added to a RelativeLayout; moving this
        // block above addView would leave no such params. Without forced portrait, the controls
        // are centered horizontally.
        if (!getResources().getBoolean(R.bool.pacm_config_force_portrait)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) controlsView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            controlsView.setLayoutParams(params);
        }

        // Must happen before loadVideo, which calls presenter.present and expects a view to
        // present into.
        presenter.attach(controlsView);

        loadVideo(getIntent());
    }

    @Override
    protected void onDestroyInternal() {
        super.onDestroyInternal();

        // Detaching and restoring the null listener stops later callbacks and menu clicks from
        // reaching a presenter that is gone.
        presenter.detach();
        programGuideClickListener = NULL_PG_LISTENER;
    }

    @Override
    protected void onStartInternal() {
        super.onStartInternal();

        presenter.onStart();
    }

    @Override
    protected void onStopInternal() {
        super.onStopInternal();

        presenter.onStop();
    }

    @Override
    public void onResumeInternal() {
        super.onResumeInternal();

        // Re-applied on every resume, since returning to the activity can change system UI
        // visibility.
        controlsView.updateSystemUI();

        ActionBar actionbar = getSupportActionBar();
        // The toolbar's home button is turned into an exit icon, handled as back in
        // onOptionsItemSelected.
        actionbar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_menu_up, R.color.pacm_white_50));
        toolbar.setNavigationContentDescription("Exit");
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // The program guide item exists only in EPG mode; in other modes the programGuide branch
        // of onOptionsItemSelected never matches.
        if (appConfiguration.liveTvMode() == AppConfiguration.LiveTvMode.EPG) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.pacm_actionbar_live_tv, menu);

            MenuItem item = menu.findItem(R.id.programGuide);
            updateProgramGuideIcon(item);
        }

		return super.onCreateOptionsMenu(menu);
	}

    /**
     * Tints the clock icon to the same half-white colour as the navigation icon.
     */
    private void updateProgramGuideIcon(MenuItem item) {
        item.setIcon(VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_clock, R.color.pacm_white_50));
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// The toolbar's up arrow just leaves the player through the normal back path.
		if (itemId == android.R.id.home) {
		    onBackPressed();
		    return true;
		}
		if (itemId == R.id.programGuide) {
		    // Delegates to whatever the presenter registered, or to the null object if nothing was
		    // set.
		    programGuideClickListener.onProgramGuideClicked();
		    return true;
		}

		return super.onOptionsItemSelected(item);
	}

    /**
     * The URI is presented at once, but player work is deferred: post waits for the view to be
     * attached, and the one-shot pre-draw listener then runs once layout has produced measured
     * sizes for the viewport.
     */
    private void loadVideo(Intent intent) {
        final String mediaUri = intent.getStringExtra(EXTRA_ID);

        presenter.present(mediaUri);
        presenter.setActivityCallback(this);

        final View view = findViewById(R.id.mediaFrame);
        view.post(new Runnable() {
            @Override
            public void run() {
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Removed first so the listener runs once per loadVideo call; returning
                        // false below cancels only this one draw pass.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        if(mediaPlayer == null) {
                            // First load: the service call is asynchronous and registers the
                            // player fragment under the tag. On completion the player is
                            // initialized as a TV player over the full decor view, with the
                            // placeholder skin and the media frame, and then given a one-element
                            // playlist.
                            MediaPlayerV1.initService(LiveTVMediaPlayerActivity.this, MEDIA_PLAYER_FRAGMENT_ID, new IInFlightCallback() {
                                @Override
                                public void onInitServiceComplete(Object service, String serviceName) {

                                    mediaPlayer = (MediaPlayerV1) service;
                                    try {
                                        Rect viewPortRect =
                                                new Rect(0, 0, getWindow().getDecorView().getMeasuredWidth(),
                                                        getWindow().getDecorView().getMeasuredHeight());
                                        View dummySkin = findViewById(R.id.dummySkin);
                                        mediaPlayer.initialize(MediaPlayerType.TV,
                                                viewPortRect, dummySkin, view);
                                        mediaPlayer.loadMedia(new ArrayList<String>(Collections.singletonList(mediaUri)), true);
                                    } catch (Exception e) {
                                        // Failures are only logged, leaving the screen without
                                        // playback and without a retry.
                                        LOG.error(e.getMessage());
                                    }
                                }

                                @Override
                                public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                                    LOG.error("Media player service {} failed to initialize: {}", serviceName, error);
                                }
                            }, inFlight);
                        } else {
                            // Reuse path, hit after a configuration change or recreation: the
                            // viewport is recomputed from the frame's new measured size before the
                            // same URI is reloaded.
                            Rect viewPortRect = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                            mediaPlayer.setViewPort(viewPortRect);
                            try {
                                mediaPlayer.loadMedia(new ArrayList<String>(Collections.singletonList(mediaUri)), true);
                            } catch (Exception e) {
                                LOG.error(e.getMessage());
                            }
                        }

                        return false;
                    }
                });
            }
        });
    }

    /**
     * Called by the presenter when a channel is picked. Nothing happens until the player exists.
     * If loadMedia throws, the presenter and intent keep the previous channel, because the two
     * later steps are skipped.
     */
    @Override
    public void onChannelChanged(String mediaUri) {
        if(mediaPlayer != null) {
            try {
                mediaPlayer.loadMedia(new ArrayList<String>(Collections.singletonList(mediaUri)), true);
                presenter.present(mediaUri);
                // Persisting the new URI in the intent lets onConfigurationChanged, which reloads
                // from getIntent, continue on the channel the user chose.
                getIntent().putExtra(EXTRA_ID, mediaUri);
            } catch (Exception e) {
                LOG.error(e.getMessage());
            }
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        // Presenter-supplied title, shown through the support action bar set up from the toolbar.
        setTitle(title);
    }

    @Override
    public void setProgramGuideClickListener(LiveTVMediaPlayerPresenter.ProgramGuideClickListener listener) {
        programGuideClickListener = listener;
    }

    @Override
    public Toolbar onCreate( LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.pacm_media_player_toolbar, parent);
        // Looked up from the parent, since inflate here returns the parent and the toolbar is one
        // of its children.
        toolbar = (Toolbar) parent.findViewById(R.id.toolbar);

        NavToolbarDelegate.fixToolbarTitleTypeface(toolbar, R.layout.pacm_common_toolbar_title_av);

        return toolbar;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onPopupVisibilityChanged(PopupWindow popupWindow) {
        // The dim overlay mirrors the popup's current state, so any show or dismiss notification
        // keeps the two in step.
        if(popupWindow.isShowing()) {
            contentDim.setVisibility(View.VISIBLE);
        } else {
            contentDim.setVisibility(View.GONE);
        }
    }

    /**
     * Handles configuration changes in place: the orientation request is reapplied, the video is
     * reloaded so the player takes the new viewport size, and the controls are shown again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!getResources().getBoolean(R.bool.pacm_config_force_portrait)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        loadVideo(getIntent());
        controlsView.showSystemUI();
    }

    /**
     * Builds the launch intent; the URI stored here is the one loadVideo reads on creation.
     */
    public static Intent newIntent(Context context, String mediaUri) {
        Intent intent = new Intent(context, LiveTVMediaPlayerActivity.class);
        intent.putExtra(EXTRA_ID, mediaUri);
        return intent;
    }
}
