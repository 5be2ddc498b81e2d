/*
 * Callback contract for crew concierge messaging: fetch message history, send a message and fetch
 * message limits, each reporting through a success listener or a no-argument error listener.
 */
package aero.panasonic.companion.model.concierge

import org.json.JSONObject

interface CrewServiceProvider {
    fun requestMessageHistory(successListener: (List<ConciergeMessage>) -> Unit, errorListener: () -> Unit)

    /**
     * Success passes the raw JSONObject response without converting it to a model value.
     */
    fun sendMessage(
        message: String,
        successListener: (JSONObject) -> Unit,
        errorListener: () -> Unit
    )

    fun requestMessageLimit(successListener: (MessageLimit) -> Unit, errorListener: () -> Unit)
}
