/*
 * Couples a presenter with a view factory; presenters attach, detach and present views, and the
 * default view holder is built from this module by ModuleViewHolder.create.
 */
package aero.panasonic.companion.view.config

import aero.panasonic.companion.view.featured.ModuleViewHolder
import android.content.Context

interface Module<P : Module.Presenter<V>, V> {
    val presenter: P
    fun createView(context: Context): V
    fun createViewHolder(context: Context): ModuleViewHolder<V> = ModuleViewHolder.create(context, this)

    interface Presenter<V> {
        fun attachView(v: V)
        fun detachView()
        fun present()
    }
}
