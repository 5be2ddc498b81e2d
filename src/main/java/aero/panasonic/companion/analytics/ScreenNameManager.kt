/*
 * Maps visitables, category identifiers, URLs and events to screen names; a null result makes
 * AnalyticsManagerV1 skip the report.
 */
package aero.panasonic.companion.analytics

interface ScreenNameManager {
    fun getScreenName(analyticsVisitable: AnalyticsVisitable): String?
    fun getScreenNameForCategory(identifier: String, subCategory: String?): String?
    fun getScreenNameForUrl(url: String): String?
    fun getScreenNameForEvent(eventType: AnalyticsManager.EventType): String?
}
