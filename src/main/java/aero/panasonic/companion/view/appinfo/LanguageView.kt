/*
 * Callbacks the language presenter uses to show the language list and restart the activity.
 */
package aero.panasonic.companion.view.appinfo

interface LanguageView {
	fun showResults(results: List<LanguageItem>)

	fun restartActivity()
}
