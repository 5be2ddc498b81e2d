/*
 * Supplies live TV channels by handing both callbacks straight to the injected
 * ExtvMetadataProvider, with no conversion or error handling of its own.
 */
package aero.panasonic.companion.model.media.livetv

import javax.inject.Inject

class ExtvMetadataChannelProvider @Inject constructor(
    private val extvMetadataProvider: ExtvMetadataProvider
) : LiveTVChannelProvider {

    override fun requestChannels(listener: (List<LiveTVChannel>) -> Unit, errorListener: () -> Unit) {
        extvMetadataProvider.requestChannelList({ listener(it) }, { errorListener() })
    }
}
