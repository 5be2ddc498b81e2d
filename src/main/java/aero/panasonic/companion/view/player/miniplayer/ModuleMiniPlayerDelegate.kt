/*
 * Ties an activity's collapsed mini player view to its presenter across the activity lifecycle.
 * onCreate must run before onDestroy. It finds the view by id, registers the visibility listener,
 * attaches the presenter and sets the click handler. onDestroy unregisters the listener and
 * detaches the presenter.
 */
package aero.panasonic.companion.view.player.miniplayer

import android.app.Activity
import android.content.Intent

import androidx.annotation.IdRes

/**
 * Collapsed mini player that opens [ExpandedMiniPlayerActivity] when clicked.
 */
class ModuleMiniPlayerDelegate(
        private val activity: Activity,
        @IdRes private val miniPlayerResId: Int,
        private val visibilityChangeListener: CollapsedMiniPlayerViewGroup.VisibilityChangeListener,
        private val presenter: CollapsedMiniPlayerPresenter
) {

    /**
     * Assigned in onCreate. Calling onDestroy first throws UninitializedPropertyAccessException.
     */
    private lateinit var miniPlayerViewGroup: CollapsedMiniPlayerViewGroup

    fun onCreate() {
        miniPlayerViewGroup = activity.findViewById(miniPlayerResId)
        miniPlayerViewGroup.registerVisibilityChangeListener(visibilityChangeListener)
        presenter.attach(miniPlayerViewGroup, true)
        miniPlayerViewGroup.setOnClickListener {
            activity.startActivity(Intent(activity, ExpandedMiniPlayerActivity::class.java))
        }
    }

    fun onDestroy() {
        miniPlayerViewGroup.unregisterVisibilityChangeListener()
        presenter.detach()
    }
}
