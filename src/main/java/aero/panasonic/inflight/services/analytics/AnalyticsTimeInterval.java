package aero.panasonic.inflight.services.analytics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * When each screen of a screen change event was entered.
 */
public class AnalyticsTimeInterval {
    private final Map<String, Long> enteredAt = new HashMap<>();

    /**
     * Records that the screen is entered now.
     */
    public synchronized void addTimeStamp(String screen) {
        enteredAt.put(screen, SystemClock.elapsedRealtime());
    }
}
