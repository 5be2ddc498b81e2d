/*
 * Asynchronous channel-list source that reports either channels or a failure through callbacks.
 */
package aero.panasonic.companion.model.media.livetv

interface ExtvMetadataProvider {
    fun requestChannelList(successListener: (List<LiveTVChannel>) -> Unit, errorListener: () -> Unit)
}
