/*
 * Builds the program guide dialog body: one ProgramGuideEntryView per program, added to
 * programsHolder in list order. Each row is told whether it is airing now and whether it is up
 * next. setPrograms appends rows without clearing earlier ones.
 */
package aero.panasonic.companion.view.player.livetv;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.livetv.LiveTVProgram;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.List;

import org.joda.time.DateTime;

public class ProgramGuideDialogLayout extends LinearLayout {
    private LinearLayout programsHolder;

    public ProgramGuideDialogLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pacm_dialog_program_guide, this, true);
        programsHolder = (LinearLayout) findViewById(R.id.programsHolder);
    }

    public void setPrograms(List<LiveTVProgram> programs) {
        for (int i = 0; i < programs.size(); i++) {
            LiveTVProgram program = programs.get(i);
            ProgramGuideEntryView programView = new ProgramGuideEntryView(getContext());
            programView.setProgram(program, isCurrentlyPlaying(program), isUpNext(programs, i));
            programsHolder.addView(programView);
        }
    }

    /**
     * Start is inclusive and end exclusive: a 45-minute program starting at 10:00 is live from
     * 10:00:00 until just before 10:45.
     */
    private boolean isCurrentlyPlaying(LiveTVProgram program) {
        DateTime now = DateTime.now();
        DateTime start = new DateTime(program.getStartTime().getTime());
        DateTime end = start.plusMinutes(program.getDuration());
        return (now.isEqual(start) || now.isAfter(start)) && now.isBefore(end);
    }

    /**
     * Goes by list position only: index 0 when it is not airing, or index 1 when index 0 is
     * airing; every later index returns false.
     */
    private boolean isUpNext(List<LiveTVProgram> programs, int index) {
        //is the first program, and is not currently being shown, must be up next
        if (index == 0 && !isCurrentlyPlaying(programs.get(index))) {
            return true;
        } else if (index == 1 && isCurrentlyPlaying(programs.get(0))) {
            return true;
        } else {
            return false;
        }
    }
}
