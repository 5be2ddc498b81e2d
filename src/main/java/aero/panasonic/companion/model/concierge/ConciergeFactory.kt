/*
 * Builds concierge model values from Jackson JsonNode trees returned by the crew messaging
 * service, using NodeUtils to read each field. Message nodes become ConciergeMessage and limit
 * nodes become MessageLimit, with zero-valued limits replaced by defaults from ConciergeActivity.
 */
package aero.panasonic.companion.model.concierge

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.companion.view.concierge.ConciergeActivity
import com.fasterxml.jackson.databind.JsonNode

/**
 * Factory from [JsonNode]s to [ConciergeMessage] and [MessageLimit].
 */
class ConciergeFactory {

    /**
     * Reads the "message" and "timestamp" fields as strings.
     */
    fun create(node: JsonNode): ConciergeMessage {
        val message = NodeUtils.nodeToNonNullString(node.get("message"))
        val timestamp = NodeUtils.nodeToNonNullString(node.get("timestamp"))

        return ConciergeMessage(message = message, timestamp = timestamp)
    }

    /**
     * A limit that parses to 0 is replaced by its ConciergeActivity default, e.g. max_message_size
     * 0 gives MAX_MESSAGE_LENGTH; messages_sent is kept even at 0, and each checked field is
     * parsed twice.
     */
    fun createMessageLimit(node: JsonNode): MessageLimit {
        return MessageLimit(
                if (NodeUtils.nodeToInt(node.get("max_message_size")) != 0) NodeUtils.nodeToInt(node.get("max_message_size")) else ConciergeActivity.MAX_MESSAGE_LENGTH,
                if (NodeUtils.nodeToInt(node.get("max_messages_limit")) != 0) NodeUtils.nodeToInt(node.get("max_messages_limit")) else ConciergeActivity.MESSAGE_THRESHOLD,
                NodeUtils.nodeToInt(node.get("messages_sent")),
                if (NodeUtils.nodeToInt(node.get("remaining_message_warning_threshold")) != 0) NodeUtils.nodeToInt(node.get("remaining_message_warning_threshold")) else ConciergeActivity.REMAINING_MESSAGE_THRESHOLD,
                NodeUtils.nodeToNonNullString(node.get("status")) ?: "")
    }
}
