/*
 * No-op presenter whose view interface is an empty marker, so attaching, detaching and presenting
 * keep no state.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.view.config.Module

class FeaturedPaddingPresenter : Module.Presenter<FeaturedPaddingPresenter.FeaturedPaddingView> {

    override fun attachView(v: FeaturedPaddingView) {
    }

    override fun detachView() {
    }

    override fun present() {}

    interface FeaturedPaddingView
}
