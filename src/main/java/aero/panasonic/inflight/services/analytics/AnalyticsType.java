package aero.panasonic.inflight.services.analytics;

/**
 * This enum defines all the possible types of the Analytics event
 * Currently this list include below event
 *      SCREEN_CHANGE
 *      LANGUAGE_CHANGE
 *      APPLICATION_STATE
 *      GAME_STATE
 *      APP_LOG
 */
public enum AnalyticsType {
    SCREEN_CHANGE("screen_change"),
    LANGUAGE_CHANGE("language_change"),
    APPLICATION_STATE("application_state"),
    GAME_STATE("game_state"),
    APP_LOG("app_log");

    /**
     * The lowercase string is stored in each request, and the seat handler's switch matches these
     * exact values, so changing one stops that event from being dispatched.
     */
    private String mAnalyticsType;

    AnalyticsType(String analyticsType) {
        this.mAnalyticsType = analyticsType;
    }

    public final String getAnalyticsType() {
        return mAnalyticsType;
    }
}
