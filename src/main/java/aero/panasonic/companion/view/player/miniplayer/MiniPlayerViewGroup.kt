/*
 * Inflates the mini player layout into this LinearLayout and forwards configuration to its two
 * child views. The audio selector and playback location delegates go to the expanded view. The
 * toggle click listener, toggle rotation and alpha go to the collapsed view. The bottom sheet
 * behavior is kept here and handed to the expanded view once layout has run.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.R
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.annotation.FloatRange

import com.google.android.material.bottomsheet.BottomSheetBehavior

class MiniPlayerViewGroup(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    internal val collapsedMiniPlayerViewGroup: CollapsedMiniPlayerViewGroup
    internal val expandedMiniPlayerViewGroup: ExpandedMiniPlayerViewGroup

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    init {
        // Inflation must come before the lookups. The layout needs views with ids
        // collapsedMiniPlayer and expandedMiniPlayer of the declared types, otherwise construction
        // fails while assigning these non-null vals.
        LayoutInflater.from(context).inflate(R.layout.pacm_mini_player, this)
        collapsedMiniPlayerViewGroup = findViewById(R.id.collapsedMiniPlayer)
        expandedMiniPlayerViewGroup = findViewById(R.id.expandedMiniPlayer)
    }

    fun setAudioSelectorDelegate(audioSelectorDelegate: AudioSelectorDelegate) {
        expandedMiniPlayerViewGroup.setAudioSelectorDelegate(audioSelectorDelegate)
    }

    fun setPlaybackLocationDelegate(playbackLocationDelegate: PlaybackLocationDelegate) {
        expandedMiniPlayerViewGroup.setPlaybackLocationDelegate(playbackLocationDelegate)
    }

    fun setBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<*>) {
        this.bottomSheetBehavior = bottomSheetBehavior
        // Hands the behavior to the expanded view only after its next layout pass.
        expandedMiniPlayerViewGroup.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes it fire once, so later layout passes do not
                // apply the behavior again.
                expandedMiniPlayerViewGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
                expandedMiniPlayerViewGroup.setBottomSheetBehavior(bottomSheetBehavior)
            }
        })
    }

    fun setToggleClickListener(onClickListener: View.OnClickListener) {
        collapsedMiniPlayerViewGroup.setOnClickListener(onClickListener)
    }

    fun setToggleRotation(rotation: Float) {
        collapsedMiniPlayerViewGroup.setToggleRotation(rotation)
    }

    /**
     * The annotation only lets lint flag values outside 0.0 to 1.0. Nothing here clamps the value
     * at runtime.
     */
    fun setCollapsedAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        collapsedMiniPlayerViewGroup.setCollapsedAlpha(alpha)
    }
}
