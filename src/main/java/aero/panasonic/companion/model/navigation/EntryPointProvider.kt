/*
 * Keeps one app-wide record of the entry point's intent and compares menu items against it.
 * needsEntryPoint stays true until setEntryPoint stores an intent, and clearEntryPoint makes it
 * true again.
 */
package aero.panasonic.companion.model.navigation

import aero.panasonic.companion.util.IntentUtils
import aero.panasonic.companion.view.widget.navdrawer.MenuItem
import android.content.Intent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EntryPointProvider @Inject constructor() {
    private var entryPointIntent: Intent? = null

    fun needsEntryPoint(): Boolean {
        return this.entryPointIntent == null
    }

    fun setEntryPoint(entryPoint: MenuItem) {
        this.entryPointIntent = entryPoint.intent
    }

    fun isEntryPoint(menuItem: MenuItem): Boolean {
        // The local copy lets the mutable property smart-cast to non-null.
        val entryPointIntent = this.entryPointIntent
        // With nothing stored, no menu item counts as the entry point.
        return entryPointIntent != null && IntentUtils.isTheSame(entryPointIntent, menuItem.intent)
    }

    fun clearEntryPoint() {
        this.entryPointIntent = null
    }
}
