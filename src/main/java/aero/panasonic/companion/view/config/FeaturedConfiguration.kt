/*
 * Supplies a template of type T and an observable collection of featured modules to display.
 */
package aero.panasonic.companion.view.config

import io.reactivex.Observable

interface FeaturedConfiguration<T> {

    val templateProvider: TemplateProvider<T>

    fun getModules(): Observable<out Collection<FeaturedModule<*, *>>>

    interface TemplateProvider<out T> {
        val template: T
    }
}
