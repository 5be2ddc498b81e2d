/*
 * Stores a seat class string in a private SharedPreferences file named after this class and
 * exposes it through RxSharedPreferences. Readers get an Observable that emits the stored value,
 * or the supplied default, and emits again on each later change. Both preference objects are built
 * lazily on first use, and writes go to the same key, so subscribers see every new value.
 */
package aero.panasonic.companion.userdata

import android.content.Context
import android.content.SharedPreferences

import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.Observable

import javax.inject.Inject

class ObservableSharedPrefsUserDataStore @Inject constructor(private val context: Context) :
    ObservableUserDataStore {

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            ObservableSharedPrefsUserDataStore::class.java.name, Context.MODE_PRIVATE
        )
    }

    private val rxSharedPreferences: RxSharedPreferences by lazy {
        RxSharedPreferences.create(sharedPreferences)
    }

    override fun getSeatClass(def: String): Observable<String> {
        return getString(PREF_SEAT_CLASS, def)
    }

    override fun setSeatClass(seatClass: String) {
        putString(PREF_SEAT_CLASS, seatClass)
    }

    /**
     * The default is only used while the key has no stored value; it is never written back.
     */
    private fun getString(key: String, def: String) =
        rxSharedPreferences.getString(key, def).asObservable()

    private fun putString(key: String, value: String) =
        rxSharedPreferences.getString(key).set(value)

    companion object {
        private const val PREF_SEAT_CLASS = "seat_class"
    }

}
