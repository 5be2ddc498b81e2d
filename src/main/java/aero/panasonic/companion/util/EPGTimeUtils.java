/*
 * Clips live TV programme times to a grid start on the current half hour, so a programme already
 * running is shown from that point with its remaining length.
 */
package aero.panasonic.companion.util;

import aero.panasonic.companion.model.media.livetv.LiveTVProgram;

import java.util.Date;

import org.joda.time.DateTime;

public class EPGTimeUtils {

    public static Date getStartTime(LiveTVProgram program){
        DateTime startTime = new DateTime(program.getOffsetStartTime().getTime());
        DateTime endTime = startTime.plusMinutes(program.getOffsetDuration());
        // A programme that starts exactly at the grid start, or that is already over, keeps its
        // own start time.
        if (startTime.isBefore(getBeginDate()) && endTime.isAfter(getBeginDate())){
            return new Date(getBeginDate().getMillis());
        }
        return program.getOffsetStartTime();
    }

    public static int getDuration(LiveTVProgram program){
        DateTime startTime = new DateTime(program.getOffsetStartTime().getTime());
        DateTime endTime = startTime.plusMinutes(program.getOffsetDuration());
        DateTime beginDate = getBeginDate();

        if (startTime.isBefore(beginDate) && endTime.isAfter(beginDate)){
            // Example: with the grid start at 10:30, a programme from 10:15 for 60 minutes ends at
            // 11:15, so the clipped length is 45 minutes; integer division drops any leftover
            // seconds.
            return (int) ((endTime.getMillis() - beginDate.getMillis()) / 1000 / 60);
        }

        return program.getOffsetDuration();
    }

    /**
     * Rounds the current time down to the latest :00 or :30 minute mark while keeping seconds and
     * milliseconds, so 10:47:20 gives 10:30:20.
     */
    public static DateTime getBeginDate(){
        DateTime now = DateTime.now();
        int minutesOnHour = now.getMinuteOfHour();
        if (minutesOnHour == 0 || minutesOnHour == 30){
            return now;
        } else if (minutesOnHour > 0 && minutesOnHour < 30){
            return now.minusMinutes(minutesOnHour);
        } else {
            // minutesOnHour > 30 && minutesOnHour < 60
            return now.minusMinutes(minutesOnHour - 30);
        }
    }
}
