/*
 * Reads and writes the stored seat class, falling back to the configured default seat class when
 * reading.
 */
package aero.panasonic.companion.userdata.seatclass

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.userdata.UserDataStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SeatClassManager @Inject constructor(private val userDataStore: UserDataStore,
                                           private val appConfiguration: AppConfiguration) {

    fun seatClass(): String {
        // Returns an empty string rather than null when the store yields no value.
        return userDataStore.getSeatClass(appConfiguration.defaultSeatClass()) ?: ""
    }

    fun setSeatClass(seatClass: String) {
        userDataStore.setSeatClass(seatClass)
    }
}
