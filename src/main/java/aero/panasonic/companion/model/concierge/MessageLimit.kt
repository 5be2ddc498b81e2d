/*
 * Holds message size and count limits, the number sent so far, and an optional status.
 */
package aero.panasonic.companion.model.concierge

data class MessageLimit(

    val maxMessageSize: Int,

    val maxMessagesLimit: Int,

    val messagesSent: Int,

    val remainingMessageWarningThreshold: Int, val status: String = ""

)
