/*
 * Shows the live TV program guide: a column of channel images, a grid of programs, a half-hour
 * time header, a line marking the current time and a line for flight end. onCreateInternal injects
 * dependencies, sets up the screen chrome, finds the views, attaches the presenter and asks it to
 * present. The presenter then calls back setEPGChannels, setTimes and setFlightEndLine. Horizontal
 * positions are minutes multiplied by the pacm_epg_minute dimension, measured from the start date
 * given to setTimes. While the activity is resumed, clock broadcasts move the now line.
 */
package aero.panasonic.companion.view.entertainment.livetv;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsVisitor;
import aero.panasonic.companion.configuration.EpgScreenIntentDefinition;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.media.livetv.LiveTVProgram;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.stringresolver.StringSource;
import aero.panasonic.companion.view.widget.RemoteImageView;
import aero.panasonic.companion.view.widget.epg.EPGGridLayout;
import aero.panasonic.companion.view.widget.epg.ScrollManager;
import aero.panasonic.companion.view.widget.epg.SyncScrollView;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.joda.time.Period;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EpgActivity extends BaseActivity implements EPGView {

    private static final Logger LOG = LoggerFactory.getLogger(EpgActivity.class);
    /**
     * createIntent writes these keys and onCreateInternal reads them back.
     */
    private static final String EXTRA_TOP_LEVEL = "extra:top_level";
    private static final String EXTRA_TITLE_SOURCE = "extra:title_source";

    /**
     * The filter is static and shared by every instance; it holds the three clock actions the
     * receiver checks.
     */
    private static IntentFilter intentFilter = new IntentFilter();

    static {
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
    }

    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;

    @Inject
    ChromeDelegateFactory chromeDelegateFactory;

    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;

    @Inject
    NavToolbarDelegateFactory navToolbarDelegateFactory;

    @Inject
    EPGPresenter presenter;

    @Inject
    ScrollManager scrollManager;

    @Inject
    StringResolver stringResolver;

    /**
     * Repositions the now line from the current clock for each clock event.
     * Events that arrive before the line exists are ignored.
     */
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent timeIntent) {

            final String action = timeIntent.getAction();
            if (action != null && (action.equals(Intent.ACTION_TIME_CHANGED) || action.equals(Intent.ACTION_TIMEZONE_CHANGED) || action
                    .equals(Intent.ACTION_TIME_TICK)) && nowLine != null) {
                positionNowLine();
            }
        }
    };
    private EPGGridLayout grid;
    private LinearLayout channels;
    private LinearLayout timeHolder;
    private RelativeLayout rightHolder;
    /**
     * setCurrentLine sets nowLine and lineStartDate together, so a non-null nowLine means
     * positionNowLine has a start date to measure from.
     */
    private View nowLine;
    private View flightEndLine;
    private Date lineStartDate;

    @Override
    protected void onCreateInternal(final Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);
        final ContainerManager containerManager = ContainerManager.getInstance();
        // Injection must run first because every injected field below is used right after it.
        containerManager.getComponent().inject(this);

        // A missing extra counts as not top level, so the back arrow is shown.
        final boolean isTopLevel = getIntent().getBooleanExtra(EXTRA_TOP_LEVEL, false);

        //this activity had a dynamic title
        final StringSource titleSource = (StringSource) getIntent().getSerializableExtra(EXTRA_TITLE_SOURCE);
        if (titleSource != null) {
            setTitle(stringResolver.resolve(titleSource));
        }

        final ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_epg);
        chromeDelegate.setEnableBackNavigationArrow(!isTopLevel);
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate));
        setDelegates(
                chromeDelegate,
                announcementDelegateFactory.create(this),
                connectivityDelegateFactory.create(this)
        );

        grid = findViewById(R.id.grid);
        channels = findViewById(R.id.channels);
        timeHolder = findViewById(R.id.timeHolder);
        rightHolder = findViewById(R.id.rightHolder);
        final SyncScrollView channelScroll = findViewById(R.id.channelScroll);
        final SyncScrollView gridScroll = findViewById(R.id.gridScroll);

        // Both scroll views are registered with the same scrollManager so that the channel column
        // and the grid can be handled together.
        scrollManager.addScrollView(channelScroll);
        scrollManager.addScrollView(gridScroll);

        // attach runs before present so the presenter already has this view to call back.
        presenter.attach(this);
        presenter.present();
    }

    @Override
    public void onResumeInternal() {
        super.onResumeInternal();
        // The receiver is registered only between resume and pause, which keeps the register and
        // unregister calls paired. The line is moved at once because no ticks arrive while the
        // activity is paused.
        registerReceiver(timeReceiver, intentFilter);
        if (nowLine != null) {
            positionNowLine();
        }
    }

    @Override
    protected void onPauseInternal() {
        super.onPauseInternal();
        unregisterReceiver(timeReceiver);
    }

    @Override
    protected void onDestroyInternal() {
        super.onDestroyInternal();
        // Detaching lets the presenter drop this activity when it is destroyed.
        presenter.detach();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void setEPGChannels(@NonNull final List<LiveTVChannel> currentList) {
        // Channel images and grid rows are built from the same list, so the rows line up; the
        // presenter sets the time header from it.
        setChannels(currentList);
        grid.setData(currentList);
    }

    /**
     * Adds one channel image per channel in list order; new images are appended after any children
     * the column already holds.
     */
    private void setChannels(final List<LiveTVChannel> currentList) {
        final Context context = this;
        for (int index = 0; index < currentList.size(); index++) {
            final View channelImage = LayoutInflater.from(context).inflate(R.layout.pacm_epg_channel_image, channels, false);
            final RemoteImageView imageView = channelImage.findViewById(R.id.image);
            final LiveTVChannel channel = currentList.get(index);
            imageView.setImageRequest(channel);
            channelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // channel is a final local for each loop pass, so each image opens its own
                    // channel's media URI in the live player.
                    final Intent intent = LiveTVMediaPlayerActivity.newIntent(view.getContext(), channel.getMediaUri());
                    startActivity(intent);
                }
            });
            channels.addView(channelImage);
        }
    }

    private void setTimes(@NonNull List<LiveTVChannel> currentList) {
        Date startDate = null;
        int totalMinutes = 0;
        for (LiveTVChannel channel : currentList) {
            LOG.debug("Channel uri={}, title={}", channel.getMediaUri(), channel.getTitle());
            int minutes = 0;
            for (LiveTVProgram program : channel.getPrograms()) {
                LOG.debug("AirTime={}, title={}, duration=" + program.getOffsetDuration(), program.getOffsetStartTime(), program.getTitle());
                if (startDate == null || program.getOffsetStartTime().getTime() < startDate.getTime()) {
                    startDate = program.getOffsetStartTime();
                }
                minutes += program.getOffsetDuration();
            }
            if (minutes > totalMinutes) {
                totalMinutes = minutes;
            }
        }
        if (startDate != null) {
            // round down to the start of the half hour
            startDate = new Date((startDate.getTime() / 1800000L) * 1800000L);
            int offset = 0;
            final LocalTime startTime = new LocalTime(startDate.getTime(), DateTimeZone.forID(TimeZone.getDefault().getID()));
            LocalTime time = startTime;
            while (offset < totalMinutes) {
                final TextView timeView = new TextView(this);
                timeView.setText(time.toString("h:mm a"));
                timeView.setTextColor(getResources().getColor(R.color.pacm_white));
                int width = getResources().getDimensionPixelSize(R.dimen.pacm_epg_minute) * 30;
                timeView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                timeView.setTextAppearance(this, R.style.pacm_live_times);
                timeHolder.addView(timeView);
                timeView.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.pacm_epg_margin), 0, 0, 0);
                offset += 30;
                time = time.plusMinutes(30);
            }

            setCurrentLine(startDate);
        }
    }

    @Override
    public void setTimes(@NotNull final Date startDate, int totalMinutes) {

        int offset = 0;
        final LocalTime startTime = new LocalTime(startDate.getTime(), DateTimeZone.forID(TimeZone.getDefault().getID()));
        LocalTime time = startTime;
        while (offset < totalMinutes) {
            final TextView timeView = new TextView(this);
            timeView.setText(time.toString("h:mm a"));
            timeView.setTextColor(getResources().getColor(R.color.pacm_white));
            // Each label is 30 minute-units wide, so the labels line up with the grid's minute
            // scale.
            int width = getResources().getDimensionPixelSize(R.dimen.pacm_epg_minute) * 30;
            timeView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            timeView.setTextAppearance(this, R.style.pacm_live_times);
            timeHolder.addView(timeView);
            timeView.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.pacm_epg_margin), 0, 0, 0);
            offset += 30;
            time = time.plusMinutes(30);
        }

        setCurrentLine(startDate);
    }

    private int getLineOffset(LocalTime startDate, LocalTime currentTime) {
        // fieldDifference subtracts the clock fields of the two times, and toStandardMinutes drops
        // any leftover seconds. For example, 9:00 to 10:15 gives 75 minutes, which becomes 75
        // times the minute width. The result is negative when currentTime is earlier on the clock.
        Period period = Period.fieldDifference(startDate, currentTime);
        final int minutes = period.toStandardMinutes().getMinutes();
        return minutes * getResources().getDimensionPixelSize(R.dimen.pacm_epg_minute);
    }

    private void setCurrentLine(final Date startTime) {
        lineStartDate = startTime;

        // Inflating with rightHolder as the root but not attached gives the view RelativeLayout
        // params, which positionNowLine casts. The margin is set before the view is added.
        nowLine = getLayoutInflater().inflate(R.layout.pacm_epg_live_line, rightHolder, false);
        positionNowLine();

        rightHolder.addView(nowLine);
    }

    private void positionNowLine() {
        // A negative offset means the clock has passed midnight since the start, so one full day
        // is added. For example, a start of 23:30 and a time of 00:15 give -1395 + 1440 = 45
        // minutes.
        int leftMargin = getLineOffset(LocalTime.fromDateFields(lineStartDate), LocalTime.now());
        if (leftMargin < 0) {
            leftMargin += 24 * 60 * getResources().getDimensionPixelSize(R.dimen.pacm_epg_minute);
        }
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nowLine.getLayoutParams();
        // The margin is shifted left by pacm_epg_now_line_offset from the computed minute
        // position.
        params.leftMargin = leftMargin - getResources().getDimensionPixelSize(R.dimen.pacm_epg_now_line_offset);
        nowLine.setLayoutParams(params);
    }

    @Override
    public void setFlightEndLine(@NonNull LocalTime flightEndTime, int minutesFromNow) {

        // The offset is measured from flightEndTime to the time minutesFromNow ahead of now. For
        // example, with flightEndTime 10:00, a current time of 9:00 and minutesFromNow 90, the
        // offset is 30 minutes. Unlike the now line, this offset has no midnight wrap.
        LocalTime endTime = LocalTime.now().plusMinutes(minutesFromNow);

        // Removing the earlier line first keeps at most one flight-end line in rightHolder.
        if (flightEndLine != null) {
            rightHolder.removeView(flightEndLine);
        }

        int leftMargin = getLineOffset(flightEndTime, endTime);

        flightEndLine = getLayoutInflater().inflate(R.layout.pacm_epg_flight_line, rightHolder, false);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flightEndLine.getLayoutParams();
        params.leftMargin = leftMargin - getResources().getDimensionPixelSize(R.dimen.pacm_epg_flight_line_offset);
        flightEndLine.setLayoutParams(params);

        rightHolder.addView(flightEndLine);
    }

    @Override
    public void showError() {
        Toast.makeText(this, getString(R.string.pacm_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty() {
        Toast.makeText(this, R.string.pacm_no_current_programs, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDataUpdate() {
    }

    @Override
    public String accept(final AnalyticsVisitor analyticsVisitor) {
        return analyticsVisitor.visit(this);
    }

    /**
     * The title source is stored as a Serializable extra, which onCreateInternal casts back to
     * StringSource. The analytics name uses a literal key that this class does not read.
     */
    public static Intent createIntent(Context context, EpgScreenIntentDefinition epgScreenIntentDefinition) {
        Intent intent = new Intent(context, EpgActivity.class);

        intent.putExtra(EXTRA_TOP_LEVEL, epgScreenIntentDefinition.isTopLevel);
        intent.putExtra("extra:analytics_name", epgScreenIntentDefinition.analyticsName);
        intent.putExtra(EXTRA_TITLE_SOURCE, epgScreenIntentDefinition.titleSource);

        return intent;
    }
}
