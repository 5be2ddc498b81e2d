/*
 * Shows a dialog that says where media is playing and offers a stop button. Dependencies are
 * injected in onCreate. onCreateView picks the location label from the configured playback mode
 * and wires up the stop button, and onResume sizes the window. A stop in LOCAL_ONLY mode gets a
 * media player through the injected factory and stops it directly. Any other mode passes the stop
 * to a listener, which the host sets with setStopClickListener before the click.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.view.player.MediaPlayerProvider
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import javax.inject.Inject

class PlaybackLocationDialogFragment : DialogFragment() {

    private val containerManager: ContainerManager = ContainerManager.getInstance()

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var mediaPlayerProviderFactory: MediaPlayerProviderFactory

    private var stopClickListener: StopClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are filled before any later
        // lifecycle callback reads them; reading one unset would throw
        // UninitializedPropertyAccessException.
        containerManager.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // The display width in pixels is the bound for the width cap below: on a 1080 px display
        // with a 600 px dimension the dialog is 600 px wide, on a 480 px display it is 480 px.
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager
            .defaultDisplay
            .getMetrics(displayMetrics)

        val attributes = dialog?.window!!.attributes
        // Width is the smaller of the display width and a dimension resource; height follows the
        // content.
        attributes.width = minOf(displayMetrics.widthPixels, resources.getDimensionPixelSize(R.dimen.pacm_dialog_max_width))
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Assigning the attributes back to the window is what makes the new size take effect.
        dialog!!.window!!.attributes = attributes
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requesting no title must happen before the dialog's content view is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.pacm_dialog_playback_location, container, false)
        val textView = view.findViewById<TextView>(R.id.playbackLocation)
        // Only REMOTE_ONLY shows the seatback label; every other mode, LOCAL_ONLY included, shows
        // the this-device label.
        if (appConfiguration.playbackMode === AppConfiguration.PlaybackMode.REMOTE_ONLY) {
            textView.setText(R.string.pacm_seatback)
        } else {
            textView.setText(R.string.pacm_this_device)
        }

        // set the stop click listener
        view.findViewById<View>(R.id.stopPlayback).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // if this device is controlling the media player, then the media player needs to stop
                    if (appConfiguration.playbackMode == AppConfiguration.PlaybackMode.LOCAL_ONLY) {
                        // The provider gets the activity and the stop button's parent view, and
                        // the player arrives through a callback, so the dialog stays open until
                        // that callback runs.
                        val mediaPlayerProvider: MediaPlayerProvider =
                            mediaPlayerProviderFactory.create(activity, view.findViewById(R.id.stopPlaybackParent))
                        mediaPlayerProvider.provideMediaPlayer(object : MediaPlayerProvider.OnMediaPlayerInitializedCallback {
                            override fun onMediaPlayerInitialized(mediaPlayer: MediaPlayerV1) {
                                try {
                                    mediaPlayer.stop()
                                    // Dismissal happens only after stop returns; if stop throws,
                                    // the dialog stays open.
                                    dialog?.dismiss()
                                } catch (clientServicesException: Exception) {
                                    // failures while stopping are logged
                                    Log.e("PlaybackLocationDialog", "Failed to stop media player", clientServicesException)
                                }
                            }

                            override fun onError(e: Exception) {
                                // A failed initialization is only logged and leaves the dialog
                                // open, so the user can press stop again.
                                Log.e("PlaybackLocationDialog", "Failed to initialize media player", e)
                            }
                        })
                    } else {
                        // if we're casting to the seatback, the listener takes care of stopping playback
                        if (stopClickListener != null) {
                            // With no listener set, the dialog still closes, but nothing here
                            // stops playback.
                            stopClickListener!!.onStopClicked()
                        }
                        dialog?.dismiss()
                    }
                }
            }
        )
        return view
    }

    /**
     * A later call replaces the earlier listener. The field is not saved in the bundle, so a
     * fragment the system recreates starts with no listener.
     */
    fun setStopClickListener(stopClickListener: StopClickListener) {
        this.stopClickListener = stopClickListener
    }

    /**
     * The host implements this to stop playback in any mode other than LOCAL_ONLY.
     */
    interface StopClickListener {
        fun onStopClicked()
    }
}
