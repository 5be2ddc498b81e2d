/*
 * Turns a StringSource into displayable text by visiting it. A resource source is looked up by its
 * id, and a simple source returns its stored string unchanged. One overload uses the injected
 * Resources. The other uses the given activity, so the lookup goes through that activity's
 * context.
 */
package aero.panasonic.companion.view.stringresolver

import android.app.Activity
import android.content.res.Resources
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StringResolver @Inject constructor(private val resources: Resources) {

    fun resolve(stringSource: StringSource): String = stringSource.accept(object : StringSourceVisitor<String> {
        override fun visit(resourceStringSource: ResourceStringSource): String = resources.getString(resourceStringSource.resId)

        override fun visit(simpleStringSource: SimpleStringSource): String = simpleStringSource.string
    })

    /**
     * The lookup uses the activity's getString instead of the injected Resources.
     */
    fun resolve(activity: Activity, stringSource: StringSource): String = stringSource.accept(object : StringSourceVisitor<String> {
        override fun visit(resourceStringSource: ResourceStringSource): String = activity.getString(resourceStringSource.resId)

        override fun visit(simpleStringSource: SimpleStringSource): String = simpleStringSource.string
    })
}
