/*
 * Extends Module with a display check; by default shouldDisplay ignores its parameters and emits a
 * single true, so the module always shows.
 */
package aero.panasonic.companion.view.config

import aero.panasonic.companion.view.featured.FeaturedDisplayParams
import aero.panasonic.companion.view.featured.ModuleViewHolder
import android.content.Context
import io.reactivex.Observable

interface FeaturedModule<P : Module.Presenter<V>, V> : Module<P, V> {

    fun shouldDisplay(params: FeaturedDisplayParams) = Observable.just(true)

    override val presenter: P

    override fun createView(context: Context): V

    override fun createViewHolder(context: Context): ModuleViewHolder<V> {
        return super.createViewHolder(context)
    }
}
