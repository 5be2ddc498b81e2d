package aero.panasonic.companion.analytics

interface AnalyticsManager {

    /**
     * APPLICATION_START and APPLICATION_STOP go straight to the analytics service. Every other
     * type is first turned into a screen name.
     */
    enum class EventType {
        APPLICATION_START,
        APPLICATION_STOP,
        FAVORITES_SYNC,
        MINI_PLAYER_AUDIO_MAX,
        MINI_PLAYER_AUDIO_MIN,
        MINI_PLAYER_VIDEO_MAX,
        MINI_PLAYER_VIDEO_MIN,
        FLIGHT_TRACKER_DETAIL,
        NEWS_SELECT_CATEGORY,
        PAIRING_KEYPAD,
    }

    fun setAppName(appName: String)

    fun setAppVersion(appVersion: String)

    fun screenChange(destination: AnalyticsVisitable)

    fun mediaScreenChange(
        identifier: String,
        subCategory: String?
    )

    fun browserScreenChange(url: String)

    /** Event used for which screen name is to be looked up.
     * @param eventType type of event
     */
    fun onScreenEvent(eventType: EventType)

    /** Screen change event.
     * Set the destination screen.
     * @param screenName name of the destination screen
     */
    fun screenChange(screenName: String?)
}
