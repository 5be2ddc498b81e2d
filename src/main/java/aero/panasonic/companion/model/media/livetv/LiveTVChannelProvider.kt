package aero.panasonic.companion.model.media.livetv

/**
 * Used for fetching live tv channels.
 */
interface LiveTVChannelProvider {

    /**
     * Requests live tv channels; [listener] is called with the fetched channels,
     * [errorListener] is called when fetching them fails.
     */
    fun requestChannels(listener: (List<LiveTVChannel>) -> Unit, errorListener: () -> Unit)
}
