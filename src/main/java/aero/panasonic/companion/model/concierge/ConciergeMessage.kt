package aero.panasonic.companion.model.concierge

/**
 * POJO used to represent concierge messages
 */

data class ConciergeMessage(val message: String = "", val timestamp: String = "")
