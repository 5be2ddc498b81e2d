/*
 * Marks one supported language as the default and hands the list to the attached view, and
 * switches the app's locale before asking that view to restart the activity; with no view
 * attached, results are simply not shown.
 */
package aero.panasonic.companion.view.appinfo

import aero.panasonic.companion.model.locale.UpdateLocaleDelegate

import android.content.Context

import java.util.Locale

import javax.inject.Inject

class LanguagePresenter @Inject constructor() {
	private var view: LanguageView? = null

	val data = ArrayList<String>()

	fun attach(view: LanguageView) {
		this.view = view
	}

	fun loadLanguage(supportedLanguages: List<LanguageItem>, defaultLanguage: String?) {
		var item = supportedLanguages.firstOrNull { it.isDefaultLang }
		item?.isDefaultLang = false

		// With no saved code the device locale's language is matched instead; when nothing
		// matches, the cleared default is not replaced.
		if (defaultLanguage.isNullOrEmpty()) {
			item = supportedLanguages.firstOrNull { it.languageCode == Locale.getDefault().language }
			item?.isDefaultLang = true
		} else {
			item = supportedLanguages.firstOrNull { it.languageCode == defaultLanguage }
			item?.isDefaultLang = true
		}

		view?.showResults(supportedLanguages)
	}

	fun changeLanguage(context: Context, selectedLanguage: String) {
		UpdateLocaleDelegate().updateResources(context, Locale(selectedLanguage))
		view?.restartActivity()
	}
}
