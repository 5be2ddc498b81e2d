/*
 * Shows one program guide row: title, description, length, and either a live badge with a progress
 * bar or a countdown to the start. ProgramGuideDialogLayout calls setProgram once per row after
 * construction. The live flag picks which set of views is visible and which background is used.
 */
package aero.panasonic.companion.view.player.livetv;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.livetv.LiveTVProgram;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class ProgramGuideEntryView extends LinearLayout {
    private TextView liveIndicator;
    private TextView upcomingTime;
    private TextView duration;
    private TextView title;
    private ProgressBar progress;
    private TextView description;

    public ProgramGuideEntryView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pacm_program_guide_entry_view, this, true);

        liveIndicator = (TextView) findViewById(R.id.liveIndicator);
        upcomingTime = (TextView) findViewById(R.id.upcomingTime);
        duration = (TextView) findViewById(R.id.duration);
        title = (TextView) findViewById(R.id.title);
        progress = (ProgressBar) findViewById(R.id.progress);
        description = (TextView) findViewById(R.id.description);
    }

    public void setProgram(LiveTVProgram program, boolean isLive, boolean isUpNext) {
        title.setText(program.getTitle());
        description.setText(program.getDescription());

        setDuration(program);

        // Live rows get a progress snapshot taken at this call; it is not refreshed afterwards.
        if (isLive) {
            liveIndicator.setVisibility(VISIBLE);
            upcomingTime.setVisibility(GONE);
            progress.setVisibility(VISIBLE);
            setProgress(program);

            setBackgroundResource(R.color.pacm_black_8);
        } else {
            liveIndicator.setVisibility(GONE);
            progress.setVisibility(GONE);
            upcomingTime.setVisibility(VISIBLE);

            setBackgroundResource(R.color.pacm_light_bg);

            setUpcomingTime(program, isUpNext);

            // A 1-pixel divider appended after the inflated content separates upcoming rows; each
            // non-live setProgram call adds another one.
            View divider = new View(getContext());
            divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            divider.setBackgroundResource(R.color.pacm_black_8);
            addView(divider);
        }
    }

    /**
     * Length is the period from start to start plus the duration in minutes. With Joda's default
     * zero handling a field prints only when non-zero, so 90 gives 1 with the pacm_hour text and
     * 30 min, 45 gives 45 min, and 120 gives 2 with the pacm_hours text.
     */
    private void setDuration(LiveTVProgram program) {
        DateTime start = new DateTime(program.getStartTime().getTime());
        DateTime end = start.plusMinutes(program.getDuration());

        Period period = new Period(start, end);
        PeriodFormatterBuilder formatterBuilder = new PeriodFormatterBuilder();
        String hour = getResources().getString(R.string.pacm_hour);
        String hours = getResources().getString(R.string.pacm_hours);

        formatterBuilder.appendHours()
                .appendSuffix(" " + hour, " " + hours)
                .appendSeparator(" ")
                .appendMinutes()
                .appendSuffix(" min");
        PeriodFormatter fmt = formatterBuilder.toFormatter();

        duration.setText(period.toString(fmt));
    }

    @SuppressLint("SetTextI18n")
    private void setUpcomingTime(LiveTVProgram program, boolean isUpNext) {
        DateTime start = DateTime.now();
        DateTime end = new DateTime(program.getStartTime().getTime());

        Period period = new Period(start, end);
        PeriodFormatterBuilder formatterBuilder = new PeriodFormatterBuilder();
        formatterBuilder.appendHours()
                .appendSuffix("hr")
                .appendSeparator(" ")
                .appendMinutes()
                .appendSuffix(" min");
        PeriodFormatter fmt = formatterBuilder.toFormatter();
        Resources resources = getResources();
        String inString = isUpNext ? resources.getString(R.string.pacm_up_next_in) : resources.getString(R.string.pacm_in);
        upcomingTime.setText(inString + " " + period.toString(fmt));
    }

    /**
     * The bar is in minutes: the max is the program length and the value is the whole minutes
     * elapsed since the start, so 20 minutes into a 60-minute program gives 20 of 60. Here end
     * holds the program start and start holds now.
     */
    private void setProgress(LiveTVProgram program) {
        DateTime start = DateTime.now();
        DateTime end = new DateTime(program.getStartTime().getTime());

        Duration duration = new Duration(end, start);

        progress.setMax(program.getDuration());
        progress.setProgress((int) duration.getStandardMinutes());
    }
}
