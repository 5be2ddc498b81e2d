/*
 * Card view for one live TV program in an EPG. After inflation it caches its child views and the
 * description's original line limit. setProgram styles the card as current and makes a click open
 * the live TV player for the channel, but only when the current time falls inside the program's
 * window. It then sets the title and description text, and cuts the description to one line once
 * the title wraps to two lines.
 */
package aero.panasonic.companion.view.epg;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.media.livetv.LiveTVProgram;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.joda.time.DateTime;

public class EPGItemView extends FrameLayout {

    private TextView title;
    private TextView description;
    private FrameLayout frame;
    private int descriptionMaxLines;

    public EPGItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        title = (TextView) findViewById(R.id.title);
        description = (TextView) findViewById(R.id.description);
        frame = (FrameLayout) findViewById(R.id.frame);
        // A non-positive limit is treated as unlimited, so the pre-draw listener has a real value
        // to restore after shrinking the description.
        descriptionMaxLines = description.getMaxLines() > 0 ? description.getMaxLines() : Integer.MAX_VALUE;
    }

    public void setProgram(final LiveTVProgram program, final LiveTVChannel channel) {
        if (isCurrentlyPlaying(program)) {
            title.setTextAppearance(getContext(), R.style.pacm_live_current_title);
            description.setTextAppearance(getContext(), R.style.pacm_live_current_text);
            //noinspection deprecation
            frame.setBackground(getResources().getDrawable(R.drawable.pacm_epg_card_current));
            frame.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.pacm_selected_item_dark));

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player is started with the channel's media URI, not anything from the
                    // program.
                    final Intent intent = LiveTVMediaPlayerActivity.newIntent(v.getContext(), channel.getMediaUri());
                    getContext().startActivity(intent);
                }
            });
        }

        title.setText(program.getTitle());
        //If the title has 2 lines, set the description to 1 line to make it fit into the EPG item view
        title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first run, so each setProgram call adjusts
                // the description once.
                title.getViewTreeObserver().removeOnPreDrawListener(this);
                // For example, a title wrapped to 2 lines gives the description 1 line, while a
                // 1-line title brings back the limit saved in onFinishInflate.
                description.setMaxLines(title.getLineCount() >= 2 ? 1 : descriptionMaxLines);
                // Returning true lets this draw pass go ahead with the new line limit.
                return true;
            }
        });
        description.setText(program.getDescription());


    }

    private boolean isCurrentlyPlaying(LiveTVProgram program) {
        final DateTime now = new DateTime(System.currentTimeMillis());
        final DateTime start = new DateTime(program.getOffsetStartTime().getTime());
        // The program's end is its offset start plus its offset duration in minutes; for example,
        // a start of 10:00 with a duration of 30 gives 10:30.
        final DateTime end = start.plusMinutes(program.getOffsetDuration());

        // Both comparisons are strict, so the exact start and end instants count as not playing.
        return now.isAfter(start) && now.isBefore(end);
    }
}
