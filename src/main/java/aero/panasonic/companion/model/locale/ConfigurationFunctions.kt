package aero.panasonic.companion.model.locale

import android.app.Activity
import android.content.pm.PackageManager

/**
 * Sets the screen's title again from its manifest label, so that it follows a change of locale.
 * A screen without a label of its own keeps its title.
 */
fun Activity.resetTitle() {
    try {
        val labelRes = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA).labelRes
        if (labelRes != 0) {
            setTitle(labelRes)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // not in the manifest: the title stays as it is
    }
}
