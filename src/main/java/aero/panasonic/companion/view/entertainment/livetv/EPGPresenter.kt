/*
 * Loads the live TV program guide and feeds it to an attached view: present shows loading, then
 * shows either the channels plus a time range, or an empty or error state. The time range starts
 * at the earliest program start rounded down to a half hour and spans the longest channel's total
 * program minutes. It then subscribes to flight info to draw a line where the flight ends. attach
 * registers for program-update notices, and detach unregisters, drops the view and clears the
 * flight-info subscription.
 */
package aero.panasonic.companion.view.entertainment.livetv

import aero.panasonic.companion.model.flight.FlightInfo
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.media.livetv.LiveTVChannel
import aero.panasonic.companion.model.media.livetv.ProgramGuideProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import org.joda.time.LocalTime
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class EPGPresenter @Inject constructor(
    private val programGuideProvider: ProgramGuideProvider,
    private val flightInfoProvider: FlightInfoProvider
) : ProgramGuideProvider.ProgramUpdateListener {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(EPGPresenter::class.java)
    }

    private var view: EPGView? = null
    private val disposable = CompositeDisposable()

    fun present() {
        view?.showLoading()
        programGuideProvider.getPrograms(object : ProgramGuideProvider.ProgramRequestListener {
            override fun onProgramsReceived(channels: List<LiveTVChannel>) {
                if (channels.isNotEmpty()) {
                    view?.setEPGChannels(channels)
                    setTimes(channels)
                } else {
                    view?.showEmpty()
                }
            }

            // The elvis with run {} keeps this override returning Unit when no view is attached.
            override fun onError() = view?.showError() ?: run {}
        })
    }

    /**
     * Scans every program of every channel, so earliest ends as the smallest offsetStartTime and
     * numberOfMinutes as the largest per-channel sum of offsetDuration. If no channel has
     * programs, earliest stays null, and no times are set and no subscription is made.
     */
    private fun setTimes(channels: List<LiveTVChannel>) {
        var earliest : Date? = null
        var numberOfMinutes = 0

        channels.forEach {
            LOG.debug("Channel uri={}, title={}", it.mediaUri, it.title)

            var minutesInChannel = 0
            it.programs.forEach {
                LOG.debug("AirTime={}, title={}, duration=${it.offsetDuration}", it.offsetStartTime, it.title)
                // The first program seeds earliest, and later programs replace it only when they
                // start strictly earlier.
                earliest?.run { if (it.offsetStartTime.time < this.time) earliest = it.offsetStartTime } ?: run { earliest = it.offsetStartTime }
                minutesInChannel += it.offsetDuration
            }
            if (minutesInChannel > numberOfMinutes) {
                numberOfMinutes = minutesInChannel
            }
        }

        // For example, 6,000,000 ms divided by 1,800,000 truncates to 3, which gives 5,400,000 ms.
        val halfHourInMillis: Long = 1800000
        earliest?.run {
            // Round the earliest start time down to a half-hour boundary
            earliest = Date((earliest!!.time / halfHourInMillis) * halfHourInMillis)
            view?.setTimes(earliest!!, numberOfMinutes)
            disposable.add(
                flightInfoProvider.flightInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = { handleFlightInfo(it, earliest) },
                        onError = { handleError(it) })
            )
        }
    }

    /**
     * Only a current flight with minutes remaining gets the line. Because LocalTime wraps at
     * midnight, 23:00 plus 120 minutes gives 01:00, which is not after now, so no line is drawn.
     */
    private fun handleFlightInfo(flightInfo: FlightInfo, earliest: Date?) {
        if (flightInfo is FlightInfo.Current) {
            val timeToDestinationInMinutes = flightInfo.currentFlightInfo.timeToDestinationInMinutes
            if (timeToDestinationInMinutes > 0) {

                val now = LocalTime.now()
                val endTime = now.plusMinutes(timeToDestinationInMinutes)
                if (now.isBefore(endTime)) {
                    view?.setFlightEndLine(LocalTime.fromDateFields(earliest), timeToDestinationInMinutes)
                }
            }
        }
    }

    private fun handleError(t: Throwable) {
        LOG.error("Error receiving flight info", t)
    }

    fun attach(view: EPGView) {
        this.view = view
        programGuideProvider.addListener(this)
    }

    fun detach() {
        this.view = null
        programGuideProvider.removeListener(this)
        disposable.clear()
    }

    override fun onDataUpdate() {
        view?.showDataUpdate()
    }
}
