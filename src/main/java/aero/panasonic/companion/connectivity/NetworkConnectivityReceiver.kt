/*
 * Turns each connectivity broadcast it receives into a Boolean, read from the active network at
 * that moment, and publishes it as a stream.
 */
package aero.panasonic.companion.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class NetworkConnectivityReceiver @Inject constructor() : BroadcastReceiver() {

    /**
     * A BehaviorSubject replays its latest value to new subscribers, but it is empty until
     * onReceive first runs.
     */
    private val subject = BehaviorSubject.create<Boolean>()

    override fun onReceive(context: Context?, intent: Intent?) {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
        // A null context, a missing manager or no active network all give false.
        val isConnected = activeNetwork?.isConnectedOrConnecting ?: false
        subject.onNext(isConnected)
    }

    fun isConnected(): Observable<Boolean> {
        return subject
    }

}
