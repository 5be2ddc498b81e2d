/*
 * Contract for reading the seat class as a stream and writing it.
 */
package aero.panasonic.companion.userdata

import io.reactivex.Observable

interface ObservableUserDataStore {
    fun getSeatClass(def: String): Observable<String>
    fun setSeatClass(seatClass: String)
}
