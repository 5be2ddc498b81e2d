/*
 * Declares the user data the app reads and writes: profile fields, the stay-logged-in and paired
 * flags, seat details, video playlist and shopping bag ID sets, temperature unit, bookmark JSON
 * and the pair prompt flag. Audio playlist operations come from the inherited
 * AudioPlaylistItemUriStore.
 */
package aero.panasonic.companion.userdata

import aero.panasonic.companion.model.playlist.AudioPlaylistItemUriStore

interface UserDataStore : AudioPlaylistItemUriStore {

    fun setFirstName(firstName: String?)

    /**
     * def is the value handed back when nothing is stored for the field.
     */
    fun getFirstName(def: String?): String?

    fun setLastName(lastName: String?)

    fun getLastName(def: String?): String?

    fun setEmail(email: String?)

    fun getEmail(def: String?): String?

    fun setLoyaltyNumber(loyaltyNumber: String?)

    fun getLoyaltyNumber(def: String?): String?

    fun setStayLoggedInFlag(stayLoggedIn: Boolean)

    fun getStayLoggedInFlag(defaultValue: Boolean): Boolean

    fun setPaired(paired: Boolean)

    fun getPaired(def: Boolean): Boolean

    fun setSeatNumber(seatNumber: String?)

    fun getSeatNumber(def: String?): String?

    fun setSeatClass(seatClass: String?)

    fun getSeatClass(def: String?): String?

    var videoPlaylistUris: Set<String>

    var shoppingBagItemIds: Set<String>

    fun setTemperatureUnit(temperatureUnit: String)

    fun getTemperatureUnit(def: String): String

    fun setBookmarksJson(bookmarksJson: String)

    fun getBookmarksJson(): String

    fun setShownInitialPairPrompt(shown: Boolean)

    fun hasShownInitialPairPrompt(): Boolean
}
