/*
 * Shows a playback location dialog in the given activity and keeps the most recent fragment so
 * that it can be dismissed later. hidePlaybackLocationDialog and onDestroy both dismiss that
 * fragment only while it is visible.
 */
package aero.panasonic.companion.view.player.miniplayer

import androidx.appcompat.app.AppCompatActivity

class PlaybackLocationDelegate(private val activity: AppCompatActivity) {

    private var dialogFragment: PlaybackLocationDialogFragment? = null

    fun showPlaybackLocationDialog(stopClickListener: PlaybackLocationDialogFragment.StopClickListener) {
        // Each call creates a new fragment and overwrites the reference. An earlier dialog still
        // on screen is then no longer tracked or dismissed here.
        val fragment = PlaybackLocationDialogFragment()
        dialogFragment = fragment
        fragment.setStopClickListener(stopClickListener)
        fragment.show(activity.supportFragmentManager, "playback_location")
    }

    fun hidePlaybackLocationDialog() {
        val fragment = dialogFragment
        if (fragment != null) {
            // A fragment that is not visible is left alone, and the reference is kept in either
            // case.
            if (fragment.isVisible) fragment.dismiss()
        }
    }

    fun onDestroy() {
        val fragment = dialogFragment
        if (fragment != null) {
            if (fragment.isVisible) fragment.dismiss()
        }
    }
}
