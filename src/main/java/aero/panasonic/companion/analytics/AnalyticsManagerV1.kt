/*
 * Turns screen destinations, media categories, URLs and events into screen names through
 * ScreenNameManager and reports each origin-to-destination move to the AnalyticsV1 service. The
 * service is fetched lazily: the first call that needs it starts initialization and caches the
 * result, and later calls use the cached instance. currentScreen holds the last reported
 * destination and becomes the origin of the next report, so a repeated name sends nothing.
 */
package aero.panasonic.companion.analytics

import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.analytics.AnalyticsV1

import android.content.Context

import javax.inject.Inject

import org.slf4j.LoggerFactory

class AnalyticsManagerV1 @Inject constructor(
    private val context: Context,
    private val inFlight: InFlight,
    private val screenNameManager: ScreenNameManager
) : AnalyticsManager {

    companion object {
        private val LOG = LoggerFactory.getLogger(AnalyticsManagerV1::class.java)
    }

    private var analyticsV1: AnalyticsV1? = null

    private var currentScreen: String = ""

    override fun screenChange(destination: AnalyticsVisitable) {
        screenChange(screenName = screenNameManager.getScreenName(destination))
    }

    override fun mediaScreenChange(identifier: String, subCategory: String?) {
        screenChange(screenNameManager.getScreenNameForCategory(identifier, subCategory))
    }

    override fun browserScreenChange(url: String) {
        screenChange(screenNameManager.getScreenNameForUrl(url))
    }

    override fun setAppName(appName: String) {
        LOG.debug("set app name={}", appName)
        requestAnalyticsV1 { analyticsV1 -> analyticsV1.setAppName(appName) }
    }

    override fun setAppVersion(appVersion: String) {
        LOG.debug("set app version={}", appVersion)
        requestAnalyticsV1 { analyticsV1 -> analyticsV1.setAppVersion(appVersion) }
    }

    override fun onScreenEvent(eventType: AnalyticsManager.EventType) {
        when (eventType) {
            // Start and stop go only to an already cached service and do nothing until another
            // call has initialized it; every other event type is first mapped to a screen name.
            AnalyticsManager.EventType.APPLICATION_START -> analyticsV1?.applicationStart()
            AnalyticsManager.EventType.APPLICATION_STOP -> analyticsV1?.applicationStop()
            else -> screenChange(screenNameManager.getScreenNameForEvent(eventType))
        }
    }

    override fun screenChange(screenName: String?) {
        // Null names are ignored and the comparison ignores case, so moving from "home" to "Home"
        // reports nothing.
        if (screenName != null && !screenName.equals(other = currentScreen, ignoreCase = true)) {
            LOG.debug("Screen change. current={}, destination={}", currentScreen, screenName)
            // The origin is captured before currentScreen changes because the lambda may run
            // later, once initialization completes.
            val origin = currentScreen
            requestAnalyticsV1 { analyticsV1 ->
                analyticsV1.screenChange(origin, screenName)
            }
            // This is updated even while initialization is pending or after it has failed.
            currentScreen = screenName
        }
    }

    private fun requestAnalyticsV1(listener: (AnalyticsV1) -> Unit) {
        // With a cached service, the listener runs at once. Otherwise initService is called, and
        // the listener runs only if the returned service is an AnalyticsV1. On failure, only the
        // error is logged.
        analyticsV1?.let { listener(it) } ?: AnalyticsV1.initService(
            context,
            object : IInFlightCallback {
                override fun onInitServiceComplete(service: Any?, serviceName: String?) {
                    if (service is AnalyticsV1) {
                        analyticsV1 = service
                        analyticsV1?.let {
                            listener(it)
                        }
                    }
                }

                override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
                    LOG.error("Error initializing AnalyticsV1=" + error?.name)
                }
            },
            inFlight
        )
    }
}
