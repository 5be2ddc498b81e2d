/*
 * Adapts the program guide's listener-object callback to the lambda-based LiveTVChannelProvider
 * contract, forwarding either the received channels or the error.
 */
package aero.panasonic.companion.model.media.livetv

import javax.inject.Inject

class EPGChannelProvider @Inject
constructor(
    private val programGuideProvider: ProgramGuideProvider
) : LiveTVChannelProvider {

    override fun requestChannels(listener: (List<LiveTVChannel>) -> Unit, errorListener: () -> Unit) {
        programGuideProvider.getPrograms(object : ProgramGuideProvider.ProgramRequestListener {
            override fun onProgramsReceived(channels: List<LiveTVChannel>?) {
                // A null channel list is reported as an empty list rather than an error; a
                // non-null list is passed on as a new copy.
                listener(channels?.toList() ?: mutableListOf())
            }

            override fun onError() {
                errorListener()
            }
        })
    }
}
