/*
 * One selectable language, holding its display name, code and current-selection flag.
 */
package aero.panasonic.companion.view.appinfo

/**
 * isDefaultLang is a var so the activity can move the selection in place, and as a data class
 * property it takes part in equality.
 */
data class LanguageItem @JvmOverloads constructor(
    val languageName: String,
    val languageDisplayText: String,
    val languageCode: String,
    var isDefaultLang: Boolean = false
)
