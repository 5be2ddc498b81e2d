/*
 * Stores the chosen language code and a separate language value in a private SharedPreferences
 * file. The class is a Singleton, so every reader and writer shares one instance.
 */
package aero.panasonic.companion.view.appinfo

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Manages the language preference with shared preferences
 */
@Singleton
class LanguageControlManager @Inject constructor(context: Context) {
    private val preferences: SharedPreferences =
            context.getSharedPreferences("language_change", Context.MODE_PRIVATE)

    companion object {
        private const val LANGUAGE_SELECTED_VALUE = "language_code"
        private const val LANGUAGE_VALUE = "language"
    }

    /**
     * Returns an empty string when no code has been saved yet.
     */
    fun getLanguageCode(): String? = preferences.getString(LANGUAGE_SELECTED_VALUE, "")

    fun setLanguageCode(code: String) {
        // apply writes to disk asynchronously, while the in-memory value updates at once.
        preferences.edit().putString(LANGUAGE_SELECTED_VALUE, code).apply()
    }

    /**
     * Returns an empty string when nothing has been saved under this key.
     */
    fun getLanguageValue(): String? = preferences.getString(LANGUAGE_VALUE, "")

    fun setLanguageValue(code: String) {
        preferences.edit().putString(LANGUAGE_VALUE, code).apply()
    }
}
