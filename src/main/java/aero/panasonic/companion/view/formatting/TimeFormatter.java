package aero.panasonic.companion.view.formatting;

import aero.panasonic.companion.R;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Formatter that turn number into human-readable time string.
 */
@Singleton
public class TimeFormatter {

    private final Context context;

    @Inject
    public TimeFormatter(Context context) {
       this.context = context;
    }

    /**
     * @param duration the number of minutes asked to be formatted
     * @return the duration as hours and minutes, using the localized hour and minute suffixes
     */
    public String formatMinutesToHM(int duration) {
        // Integer division truncates, so 125 gives "2" hours and "5" minutes with no zero padding.
        // A negative input makes both parts negative: -90 gives -1 and -30.
        int hours = duration / 60;
        int minutes = duration % 60;
        return hours + context.getString(R.string.pacm_flight_h) + " " + minutes + context.getString(R.string.pacm_flight_m);
    }
}
