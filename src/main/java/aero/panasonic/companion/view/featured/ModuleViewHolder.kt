/*
 * Wraps a module's view and presenter in a RecyclerView holder. bind() attaches the view and
 * presents, and unbind() detaches it. Because the view is cast to View, V must be an Android View
 * at runtime.
 */
package aero.panasonic.companion.view.featured

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import aero.panasonic.companion.view.config.Module

open class ModuleViewHolder<V>(private val view: V,
                               private val presenter: Module.Presenter<V>) : RecyclerView.ViewHolder(view as View) {

    open fun bind() {
        presenter.attachView(view)
        presenter.present()
    }

    fun unbind() {
        presenter.detachView()
    }

    companion object {

        /**
         * Builds a fresh view from the module and pairs it with the module's single, shared
         * presenter.
         */
        fun <P : Module.Presenter<V>, V> create(context: Context,
                                                module: Module<P, V>): ModuleViewHolder<V> {
            return ModuleViewHolder(module.createView(context), module.presenter)
        }
    }
}
