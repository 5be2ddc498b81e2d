/*
 * Stores a parental-controls passcode and a numeric code in private shared preferences, exposed
 * both as properties and as a live stream. Controls count as enabled whenever the stored passcode
 * is non-empty. The observable emits the current state on subscription and again after each change
 * to either key. It removes its preference listener when disposed.
 */
package aero.panasonic.companion.model.system

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParentalControlsManager @Inject constructor(context: Context) {

    companion object {
        private const val PREFERENCE_PASSCODE = "passcode"
        private const val PREFERENCE_CODE = "code"
    }

    private val preferences = context.getSharedPreferences("parental_controls", Context.MODE_PRIVATE)

    /**
     * A missing value reads as an empty string, so a fresh install starts disabled.
     */
    var passcode: String
        get() = preferences.getString(PREFERENCE_PASSCODE, "") ?: ""
        set(value) = preferences.edit().putString(PREFERENCE_PASSCODE, value).apply()

    var code: Int
        get() = preferences.getInt(PREFERENCE_CODE, 0)
        set(value) = preferences.edit().putInt(PREFERENCE_CODE, value).apply()

    fun isEnabled() = passcode.isNotEmpty()

    data class ParentalCode(@get:JvmName("isEnabled") val enabled: Boolean, val code: Int)

    fun parentalCode(): Observable<ParentalCode> {
        return Observable.create<ParentalCode> {
            // Both values are re-read on each change, so a passcode-only change still emits the
            // current code.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == PREFERENCE_CODE || key == PREFERENCE_PASSCODE) {
                    it.onNext(ParentalCode(isEnabled(), code))
                }
            }

            it.onNext(ParentalCode(isEnabled(), code))
            preferences.registerOnSharedPreferenceChangeListener(listener)
            it.setCancellable {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }


}
