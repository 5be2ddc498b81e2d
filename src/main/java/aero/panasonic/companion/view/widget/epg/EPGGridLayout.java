/*
 * Lays out a live TV programme guide as a grid in which each channel is one row and each programme
 * spans as many columns as it has quarter-hour blocks. setData first asks getEarliestStartTime for
 * the earliest start across all channels. It then builds each row left to right. A spacer may come
 * first, so that the row's first programme lines up with that earliest start. One inflated item
 * view follows for each programme. A channel with no programmes gets a single placeholder cell
 * instead. The column counter restarts at 0 for every row and grows by each cell's span, so cells
 * must be added in programme order.
 */
package aero.panasonic.companion.view.widget.epg;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.media.livetv.LiveTVProgram;
import aero.panasonic.companion.view.epg.EPGItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import java.util.Date;
import java.util.List;

public class EPGGridLayout extends GridLayout {

    private final LayoutInflater inflater;

    public EPGGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<LiveTVChannel> channelList) {

        // This is null when no channel has any programme, but then the inner loop never runs, so
        // it is never dereferenced.
        Date earliestStartTime = getEarliestStartTime(channelList);
        int column;
        int row = 0;

        while (row < channelList.size()) {

            column = 0;

            int margin = getResources().getDimensionPixelSize(R.dimen.pacm_epg_margin);

            int programIndex = 0;

            while (programIndex < channelList.get(row).getPrograms().size()) {

                LiveTVProgram nextProgram = channelList.get(row).getPrograms()
                        .get(programIndex);

                // Only a row's first programme can get a leading spacer; gaps between later
                // programmes in the same row are not filled.
                if (programIndex == 0 && nextProgram.getOffsetStartTime().after(earliestStartTime)) {

                    long offsetInMillis = (nextProgram.getOffsetStartTime().getTime()
                            - earliestStartTime.getTime());

                    double offsetInMinutes = (offsetInMillis / 1000f / 60f);

                    // Round to nearest quarter hour
                    offsetInMinutes = Math.round(offsetInMinutes);
                    // Whole minutes become quarter hours, e.g. 22 minutes gives 22/15 = 1.47, rint
                    // makes 1, so 15; 23 minutes gives 1.53, rint makes 2, so 30.
                    offsetInMinutes = Math.rint(offsetInMinutes / 15) * 15;

                    // The cast applies before the division, so 30.0 becomes 30 and then 2 blocks.
                    int offsetInBlocks = (int) offsetInMinutes / 15;

                    // 15 / 15 is 1, so a spacer is added only for at least one block; an offset
                    // that rounds to 0 adds nothing.
                    if (offsetInBlocks >= 15 / 15) {

                        View programItemView = new View(getContext());
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();

                        // One block is as wide as the row-height dimension, so the spacer is row
                        // height times the block count, with no margins.
                        params.width = getResources()
                                .getDimensionPixelSize(R.dimen.pacm_epg_row_height)
                                * offsetInBlocks;
                        params.height = getResources()
                                .getDimensionPixelSize(R.dimen.pacm_epg_row_height);
                        params.rowSpec = GridLayout.spec(row, 1);
                        params.columnSpec = GridLayout.spec(column, offsetInBlocks);

                        programItemView.setLayoutParams(params);

                        addView(programItemView);

                        column += offsetInBlocks;


                    }
                }

                EPGItemView programItemView = (EPGItemView) inflater.inflate(R.layout.pacm_epg_item, this, false);

                GridLayout.LayoutParams params = new GridLayout.LayoutParams();

                // Integer division truncates, e.g. an offset duration of 50 gives 3 blocks, and
                // anything below 15 is raised to 1 so the cell is never zero-width.
                int blocks = Math.max(1, nextProgram.getOffsetDuration() / 15);

                // Twice the margin is taken off so that the cell plus its margins fills exactly
                // the blocks it spans.
                params.width = getResources().getDimensionPixelSize(R.dimen.pacm_epg_row_height)
                        * blocks - (2 * margin);
                params.height = getResources().getDimensionPixelSize(R.dimen.pacm_epg_row_height);

                GridLayout.Spec row_spec = GridLayout.spec(row, 1);
                GridLayout.Spec column_spec = GridLayout.spec(column, blocks);
                column += blocks;

                // A programme that extends into the past gets no left margin; all other sides keep
                // the margin.
                int horizontalMargin = nextProgram.extendsToPast() ? 0 : margin;

                params.setMargins(horizontalMargin, margin, margin, margin);

                params.rowSpec = row_spec;
                params.columnSpec = column_spec;

                programItemView.setLayoutParams(params);

                EPGItemView item = programItemView;
                item.setProgram(nextProgram, channelList.get(row));

                addView(programItemView);

                programIndex++;
            }

            // The column was never advanced for an empty row, so the placeholder sits at column 0
            // and spans one column, with the minute dimension as its width.
            if (channelList.get(row).getPrograms().size() == 0) {

                // A channel without programs gets a single empty placeholder cell

                View programItemView = new View(getContext());
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();

                params.width = getResources().getDimensionPixelSize(R.dimen.pacm_epg_minute);
                params.height = getResources().getDimensionPixelSize(R.dimen.pacm_epg_row_height);
                params.rowSpec = GridLayout.spec(row, 1);
                params.columnSpec = GridLayout.spec(column, 1);
                params.setMargins(margin, margin, margin, margin);

                programItemView.setLayoutParams(params);

                addView(programItemView);

            }

            row++;

        }

    }

    /**
     * Scans every programme of every channel and keeps the smallest start time. The first one
     * found wins a tie. Returns null when no channel has any programme.
     */
    private Date getEarliestStartTime(List<LiveTVChannel> channelList) {
        Date earliestStartTime = null;

        for (LiveTVChannel channel : channelList) {

            for (LiveTVProgram program : channel.getPrograms()) {

                if (earliestStartTime == null) {
                    earliestStartTime = program.getOffsetStartTime();
                } else {
                    if (program.getOffsetStartTime().getTime()
                            < earliestStartTime.getTime()) {
                        earliestStartTime = program.getOffsetStartTime();
                    }
                }

            }
        }

        return earliestStartTime;
    }
}
