/*
 * Binds a header-module view to its presenter, passing the stored ad dimensions into each
 * presentation.
 */
package aero.panasonic.companion.view.featured

class FeaturedHeader2ViewHolder(private val view: FeaturedHeaderModulePresenter2.HeaderModuleView,
                                private val presenter: FeaturedHeaderModulePresenter2,
                                private val adSize: Array<Int>)
    : ModuleViewHolder<FeaturedHeaderModulePresenter2.HeaderModuleView>(view, presenter) {

    override fun bind() {
        presenter.attachView(view)
        // Needs at least two entries in adSize; attaching first gives present a view to draw into.
        presenter.present(adSize[0], adSize[1])
    }
}
