/*
 * Implements the crew messaging contract on top of the CrewMessagingV1 taken from the pairing at
 * construction. Each public request first checks that this service is non-null, then forwards to
 * it with an anonymous listener. Limit and history responses go from JSONObject to string to a
 * Jackson tree and then through ConciergeFactory, while sent-message responses reach the caller
 * unchanged. When the service is null, requests return without calling either listener.
 */
package aero.panasonic.companion.model.concierge

import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.inflight.services.seatpairing.CrewMessagingV1
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import org.json.JSONArray
import org.json.JSONObject
import org.slf4j.LoggerFactory
import java.io.IOException
import javax.inject.Inject

class CrewServiceProviderV1 @Inject constructor(pairingManager: PairingManager, private val mapper: ObjectMapper) : CrewServiceProvider {
    private var crewMessaging: CrewMessagingV1? = null
    private val conciergeFactory: ConciergeFactory = ConciergeFactory()

    init {
        // Captured once, so a pairing that changes after construction is not seen by this
        // instance.
        crewMessaging = pairingManager.pairing.crewMessaging
    }

    /**
     * With no crewMessaging neither listener fires, so a caller waiting for a callback gets none.
     */
    override fun requestMessageLimit(successListener: (MessageLimit) -> Unit, errorListener: () -> Unit) {
        if (crewMessaging != null) {
            getMessageLimit(successListener, errorListener)
        }
    }

    override fun sendMessage(message: String, successListener: (JSONObject) -> Unit, errorListener: () -> Unit) {
        if (crewMessaging != null) {
            crewMessaging?.sendMessage(message, object : CrewMessagingV1.CrewMessagingListener {
                override fun onDataReceived(data: JSONObject) {
                    successListener(data)
                }

                override fun onError(error: CrewMessagingV1.Error) {
                    errorListener()
                }
            })
        }
    }

    override fun requestMessageHistory(successListener: (List<ConciergeMessage>) -> Unit, errorListener: () -> Unit) {
        if (crewMessaging != null) {
            getMessageHistory(successListener, errorListener)
        }
    }

    private fun getMessageLimit(successListener: (MessageLimit) -> Unit, errorListener: () -> Unit) {
        crewMessaging?.getMessageLimits(object : CrewMessagingV1.CrewMessagingListener {
            override fun onDataReceived(data: JSONObject) {
                // The limit fields sit in the nested "data" object, which is re-parsed with
                // Jackson so ConciergeFactory can read it as a JsonNode.
                val messageLimitData = data.optJSONObject("data")
                val messageLimits = conciergeFactory.createMessageLimit(mapper.readTree(messageLimitData.toString()))
                successListener(messageLimits)
            }

            override fun onError(error: CrewMessagingV1.Error?) {
                errorListener.invoke()
            }
        })
    }

    private fun getMessageHistory(successListener: (List<ConciergeMessage>) -> Unit, errorListener: () -> Unit) {
        crewMessaging?.getMessageHistory(object : CrewMessagingV1.CrewMessagingListener {
            // A null payload calls neither listener, so the caller is left without a result.
            override fun onDataReceived(data: JSONObject?) {
                data?.let {
                    val conciergeMessages = parseMessages(data)
                    successListener(conciergeMessages)
                }
            }

            override fun onError(error: CrewMessagingV1.Error?) {
                errorListener.invoke()
            }
        })
    }

    /**
     * Expects a "data" array whose elements each become one message, in array order.
     */
    private fun parseMessages(data: JSONObject): List<ConciergeMessage> {
        val messages = ArrayList<ConciergeMessage>()
        // org.json throws JSONException here when "data" is missing or not an array, and that
        // happens outside the try.
        val jsonArray: JSONArray = data.getJSONArray("data")
        try {
            val dataJson = mapper.readTree(jsonArray.toString())
            for (i in 0 until dataJson.size()) {
                val node: JsonNode = dataJson.get(i)
                messages.add(conciergeFactory.create(node))
            }
        } catch (e: IOException) {
            LOG.error("error parsing concierge message", e)
        }
        return messages
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(CrewServiceProviderV1::class.java)
    }
}
