/*
 * Wraps a UserDataStore for the first name, last name, email and loyalty number, and tells
 * registered listeners when these change. Each setter writes through to the store and then calls
 * notifyListeners. notifyListeners rereads all four fields and passes them to every listener, so
 * listeners get the stored state rather than just the changed value.
 */
package aero.panasonic.companion.userdata

import java.util.HashSet

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserInfoManager @Inject constructor(private val store: UserDataStore) {

    interface OnUserInfoChangedListener {
        fun onUserInfoChanged(firstName: String?, lastName: String?, email: String?, loyaltyNumber: String?)
    }

    /**
     * A HashSet, so registering the same listener twice keeps one entry, and the order in which
     * listeners are called is not defined.
     */
    private val listeners = HashSet<OnUserInfoChangedListener>()


    fun setFirstName(firstName: String) {
        store.setFirstName(firstName)
        notifyListeners()
    }

    fun getFirstName(def: String): String? {
        return store.getFirstName(def)
    }

    fun setLastName(lastName: String) {
        store.setLastName(lastName)
        notifyListeners()
    }

    fun getLastName(def: String): String? {
        return store.getLastName(def)
    }

    fun setEmail(email: String) {
        store.setEmail(email)
        notifyListeners()
    }

    fun getEmail(def: String): String? {
        return store.getEmail(def)
    }

    fun setLoyaltyNumber(loyaltyNumber: String) {
        store.setLoyaltyNumber(loyaltyNumber)
        notifyListeners()
    }

    fun getLoyaltyNumber(def: String): String? {
        return store.getLoyaltyNumber(def)
    }

    fun registerListener(listener: OnUserInfoChangedListener) {
        listeners.add(listener)
        // Notifies every listener, not only the new one, so each registration repeats the callback
        // for listeners that are already registered.
        notifyListeners()
    }

    fun unregisterListener(listener: OnUserInfoChangedListener) {
        listeners.remove(listener)
    }

    fun notifyListeners() {
        for (listener in listeners) {
            // Reads each field with "" as the default, so a field that was never set or was
            // cleared arrives as an empty string.
            listener.onUserInfoChanged(
                    store.getFirstName(""),
                    store.getLastName(""),
                    store.getEmail(""),
                    store.getLoyaltyNumber(""))
        }
    }

    fun clearUserInfo() {
        // Four writes, then one notification, so listeners are called once with the cleared
        // values.
        store.setFirstName(null)
        store.setLastName(null)
        store.setEmail(null)
        store.setLoyaltyNumber(null)
        notifyListeners()
    }
}
