/*
 * The presenter drives this display through its loading, content, empty, error and update states.
 */
package aero.panasonic.companion.view.entertainment.livetv

import aero.panasonic.companion.model.media.livetv.LiveTVChannel
import java.util.Date
import org.joda.time.LocalTime

interface EPGView {

    fun showLoading()

    fun setEPGChannels(channels: List<LiveTVChannel>)

    fun showEmpty()

    fun showError()

    fun showDataUpdate()

    /**
     * longestChannel is a count of minutes, measured from earliest.
     */
    fun setTimes(earliest: Date, longestChannel: Int)

    fun setFlightEndLine(earliest: LocalTime, minutesLeft: Int)
}
