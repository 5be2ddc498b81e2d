/*
 * Holds a MediaDao and, while a PromotionsView is attached, passes it to that view on present;
 * detachView clears the reference so later present calls do nothing.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.view.config.Module

class FeaturedPromosModulePresenter1(private val mediaDao: MediaDao) : Module.Presenter<FeaturedPromosModulePresenter1.PromotionsView> {
    interface PromotionsView {
        fun showPromotions(mediaDao: MediaDao)
    }

    private var view: PromotionsView? = null

    override fun attachView(v: PromotionsView) {
        view = v
    }

    override fun present() {
        // The presenter loads nothing itself: it hands the DAO to the view, which reads the
        // promotions from it.
        view?.showPromotions(mediaDao)
    }

    override fun detachView() {
        view = null
    }

    override fun toString(): String {
        return "HomePromosModulePresenter1{}"
    }
}
