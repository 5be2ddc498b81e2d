/*
 * Decides whether the aircraft network is usable by combining the server-availability provider's
 * status with a tail number from the flight info provider, checked by the validator. A result is
 * true only when the server is reported available and the tail number is non-null and accepted;
 * missing numbers and error callbacks report false. The first ping queries availability, caches it
 * in currentServerAvailable and serverStatusKnown, and registers this object once for status
 * changes. Later pings reuse the cached state, and each status change updates the cache and
 * notifies every registered PingListener. pingExternal instead runs the system ping binary against
 * a host.
 */
package aero.panasonic.companion.model.network

import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider
import aero.panasonic.inflight.services.utils.ServerAddress

import android.net.Uri

import io.reactivex.Observable

import java.io.IOException

import javax.inject.Inject

import org.slf4j.LoggerFactory

class TailNumberNetworkDao @Inject constructor(
        private val currentFlightDataProvider: CurrentFlightInfoProvider,
        private val serverAvailableProvider: ServerAvailableProvider,
        private val tailNumberValidator: TailNumberValidator): NetworkDao, ServerAvailableProvider.ServerAvailableListener {

    companion object {
        private val LOG = LoggerFactory.getLogger("ConnectionDebugging")
    }

    /**
     * Filled by registerListener; ArrayList allows duplicates, so a listener added twice is
     * notified twice, and unregisterListener removes one occurrence.
     */
    val listeners: MutableList<NetworkDao.PingListener> = ArrayList()

    /**
     * Meaningful only once serverStatusKnown is true; serverStatusReceived also overwrites it.
     */
    var currentServerAvailable: Boolean = false
    var serverStatusKnown: Boolean = false
    /**
     * Keeps this object from registering with serverAvailableProvider more than once.
     */
    var initialized: Boolean = false

    override fun pingExternal(listener: NetworkDao.PingListener) {
        pingExternal({ listener.onConnectionReceived(it) })
    }

    override fun ping(listener: NetworkDao.PingListener) {
        ping({ listener.onConnectionReceived(it) })
    }

    /**
     * Each subscription runs its own ping, then emits one value and completes.
     */
    override fun connected(): Observable<Boolean> {
        return Observable.create { emitter ->
            ping { isConnected ->
                emitter.onNext(isConnected)
                emitter.onComplete()
            }
        }
    }

    fun pingExternal(pingListener: (Boolean) -> Unit) {
        var process: Process? = null
        try {
            // Sends one echo request, and exit code 0 means a reply arrived. waitFor blocks the
            // calling thread until ping exits. A configured server address is pinged instead of
            // the public one.
            val host = System.getProperty(ServerAddress.PROPERTY)?.let { Uri.parse(it).host } ?: "8.8.8.8"
            process = Runtime.getRuntime().exec("/system/bin/ping -c 1 $host")
            val result = process.waitFor()
            // The process has already exited here, so destroy only releases its resources.
            process.destroy()
            if (result == 0) {
                pingListener(true)
            } else pingListener(false)
        } catch (e: IOException) {
            e.printStackTrace()
            // A ping that can't run reaches nothing; callers such as the metadata lookup wait for
            // an answer.
            pingListener(false)
        } catch (e: InterruptedException) {
            e.printStackTrace()
            // The child may still be running when waitFor is interrupted, so it is killed, and the
            // interrupt flag is restored for callers further up.
            process?.destroy()
            Thread.currentThread().interrupt()
            pingListener(false)
        }
    }

    // The first call queries the server state and subscribes to further status changes; calls
    // made before the state is known query it too and wait for its answer.
    private fun ping(pingListener: (Boolean) -> Unit) {
        if (!serverStatusKnown) {
            // The answer may arrive later, so registration below can happen before the cache is
            // filled.
            serverAvailableProvider.isServerAvailable({ isServerAvailable ->
                currentServerAvailable = isServerAvailable
                serverStatusKnown = true
                if (isServerAvailable) {
                    currentFlightDataProvider.getTailNumber({tailNumber ->
                        pingListener(isTailNumberValid(tailNumber))
                    }, {
                        pingListener(false)
                    })
                } else {
                    pingListener(false)
                }
            })
            if (!initialized) {
                serverAvailableProvider.registerListener(this)
                initialized = true
            }
        } else if (currentServerAvailable) {
            currentFlightDataProvider.getTailNumber({ tailNumber ->
                pingListener(isTailNumberValid(tailNumber))
            }, {
                pingListener(false)
            })
        } else {
            pingListener(false)
        }
    }

    /**
     * The new listener gets an immediate result and later receives every status change.
     */
    override fun registerListener(listener: NetworkDao.PingListener) {
        listeners.add(listener)
        ping { listener.onConnectionReceived(it) }
    }

    override fun unregisterListener(listener: NetworkDao.PingListener) {
        listeners.remove(listener)
    }

    /**
     * Called by serverAvailableProvider after registration; it updates the cache but leaves
     * serverStatusKnown unchanged.
     */
    override fun serverStatusReceived(serverAvailable: Boolean) {
        currentServerAvailable = serverAvailable
        if (!serverAvailable) {
            // The flight provider learns of the disconnect before listeners are told false.
            currentFlightDataProvider.handleNetworkDisconnected()
        }
        notifyListeners(serverAvailable)
    }

    private fun notifyListeners(serverAvailable: Boolean) {
        if (!serverAvailable) {
            listeners.forEach { listener -> listener.onConnectionReceived(false) }
        } else {
            // An available server still needs a valid tail number: if getTailNumber returns null,
            // listeners receive false.
            checkTailNumber { isTailNumberValid ->
                listeners.forEach { listener -> listener.onConnectionReceived(isTailNumberValid) }
            }
        }
    }

    private fun checkTailNumber(listener: (Boolean) -> Unit) {
        currentFlightDataProvider.getTailNumber({ tailNumber ->
            listener(isTailNumberValid(tailNumber))
        }, { listener(false) })
    }

    /**
     * A null tail number gives false without calling the validator; otherwise the validator's
     * answer is logged and returned.
     */
    internal fun isTailNumberValid(tailNumber: String?): Boolean {
        return if (tailNumber != null) {
            val tailNumberCandidate = tailNumber
            val isValid = tailNumberValidator.isTailNumberValid(tailNumberCandidate)
            LOG.debug("tailNumber = {} isValid = {}", tailNumberCandidate, isValid)
            isValid
        } else {
            false
        }
    }
}
