/*
 * Merges category requests from any number of callers into one lookup through the in-flight news
 * service. The first request starts the work: it initializes the service on first use, picks the
 * provider whose language matches the device locale (or English if none does), then fetches that
 * provider's categories. Callers that arrive while callbacks are still waiting are only queued.
 * Every outcome, success or failure, notifies each queued callback and then empties the list, so
 * the next request starts a new lookup.
 */
package aero.panasonic.companion.model.news.parsing

import aero.panasonic.companion.R
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.news.CategoryV1
import aero.panasonic.inflight.services.news.NewsV1
import aero.panasonic.inflight.services.news.ProviderV1
import android.content.Context
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Wrapper over the raw [NewsV1] API to provide an easier means of
 * requesting categories.
 */
@Singleton
class NewsProvider @Inject constructor(val context: Context, private val inFlight: InFlight) {

    /**
     * Stays null until initialization hands back a service; while it is null, a request
     * initializes first instead of querying.
     */
    var newsV1: NewsV1? = null
    /**
     * Callbacks waiting on the current lookup. A non-empty list is the only in-progress marker, so
     * every result path must clear it, or later requests would queue forever.
     */
    var callbacks = ArrayList<NewsCategoryCallback>()

    interface NewsCategoryCallback {
        fun onSuccess(categories: List<CategoryV1>)
        fun onError(error: String)
    }

    fun requestCategories(categoryCallback: NewsCategoryCallback) {
        // Checked before adding the callback. Caller A finds the list empty and starts the lookup;
        // caller B, arriving before it finishes, finds A queued and just waits for the same
        // result.
        val isRequestInProgress = callbacks.isNotEmpty()

        callbacks.add(categoryCallback)

        if (isRequestInProgress) {
            return
        }

        if (newsV1 == null) {
            initialize()
        } else {
            requestCategoriesInternal()
        }
    }

    private fun requestCategoriesInternal() {
        newsV1?.getProvider(object : NewsV1.ProviderRequestListener {
            override fun onProviderReceived(providers: List<ProviderV1>) {
                var provider: ProviderV1? = null
                var enProvider: ProviderV1? = null

                // Takes the first two letters of the device language code, for example "fr", to
                // compare against each provider's lang.
                val currentLocale = Locale.getDefault().language.substring(0, 2)

                // Stops at the first case-insensitive locale match. For providers [de, en, fr]
                // with locale "fr", fr is chosen. With locale "ja" nothing matches, the whole list
                // is scanned and en becomes the fallback.
                for (p in providers) {
                    if (p.lang == LANG_CODE_ENGLISH) {
                        enProvider = p
                    }

                    if (p.lang.equals(currentLocale, ignoreCase = true)) {
                        provider = p
                        break
                    }
                }

                // Fall back to the English provider when none matches the current language
                if (provider == null && enProvider != null) {
                    provider = enProvider
                }

                if (provider != null) {
                    // Safe to assert non-null here: this method runs only when newsV1 was already
                    // set or was assigned just before the call.
                    newsV1!!.getCategoryByProviderId(provider.id,
                            object : NewsV1.CategoriesRequestListener {
                                override fun onLiveTextNewsError(error: NewsV1.Error) {
                                    for (callback in callbacks) {
                                        callback.onError(error.name)
                                    }

                                    callbacks.clear()

                                    LOG.error("Error getting pacm_news provider={}", error.name)
                                }

                                override fun onCategoriesReceived(categories: List<CategoryV1>) {
                                    for (callback in callbacks) {
                                        callback.onSuccess(categories)
                                    }

                                    callbacks.clear()
                                }
                            })
                } else {
                    // Neither a locale match nor an English provider exists, so callers get a
                    // localized message instead of a service error name.
                    for (callback in callbacks) {
                        callback.onError(context.getString(R.string.pacm_no_provider_for_current_language))
                    }

                    callbacks.clear()

                    LOG.error("Error getting pacm_news provider={}", "No provider for current language")
                }
            }

            override fun onLiveTextNewsError(error: NewsV1.Error) {
                for (callback in callbacks) {
                    callback.onError(error.name)
                }

                callbacks.clear()

                LOG.error("Error getting pacm_news provider={}", error.name)
            }
        })

    }

    private fun initialize() {
        NewsV1.initService(context, object : IInFlightCallback {
            override fun onInitServiceFailed(serviceName: String, error: InFlight.Error) {
                LOG.error("Error initializing NewsV1={}", error.name)
                for (callback in callbacks) {
                    callback.onError(error.name)
                }

                callbacks.clear()
            }

            override fun onInitServiceComplete(service: Any?, serviceName: String) {
                if (service != null) {
                    // Stored before querying so that later requests skip initialization.
                    newsV1 = service as NewsV1
                    requestCategoriesInternal()
                } else {
                    for (callback in callbacks) {
                        callback.onError("NewsV1 service unavailable")
                    }

                    callbacks.clear()

                    LOG.error("Error initializing NewsV1={}", "No service returned")
                }
            }
        }, inFlight)
    }

    companion object {
        val LOG: Logger = LoggerFactory.getLogger(NewsProvider::class.java)
        /**
         * The language code used as the fallback when no provider matches the locale.
         */
        var LANG_CODE_ENGLISH = "en"
    }
}
