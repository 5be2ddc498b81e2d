/*
 * Shows a screen that lets the user choose between a touchpad and a D-pad remote style, and sends
 * brightness, volume, backlight and reading-light keys to the seat. onCreateInternal injects
 * dependencies, builds the chrome, announcement and connectivity delegates, opens the preferences
 * file, registers a change listener and gets the remote-control handle from PairingManager. Each
 * onResumeInternal rebuilds the header and body views from scratch. Tapping a pad item only writes
 * the preference; the change listener then repaints the selection and leaves the screen. Every key
 * button goes through performKeyAction, which vibrates and then sends a handset key whose result
 * only reaches a logging listener.
 */
package aero.panasonic.companion.view.remotecontrol

import aero.panasonic.companion.R
import aero.panasonic.companion.analytics.AnalyticsVisitor
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory
import aero.panasonic.inflight.services.seatpairing.SeatRemoteControlV1
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import javax.inject.Inject
import org.slf4j.LoggerFactory

class RemoteControlSettingsActivity : BaseActivity() {

    companion object {
        /**
         * Shared by the activity and by the inner SeatRemoteControlListener.
         */
        private val LOG = LoggerFactory.getLogger(RemoteControlSettingsActivity::class.java)
        /**
         * Builds a plain explicit intent with no extras, so the screen always starts from whatever
         * choice is stored in preferences.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, RemoteControlSettingsActivity::class.java)
        }
    }

    /**
     * The view fields are filled on every onResumeInternal. touchPad and dPad must both be
     * inflated before updateRemoteControlSettings runs, because it touches both of them.
     */
    private lateinit var backlightView: ViewGroup
    private lateinit var brightnessView: ViewGroup
    private lateinit var dPad: ViewGroup
    private lateinit var hapticFeedback: Vibrator
    private lateinit var mSeatRemoteControlV1: SeatRemoteControlV1
    private lateinit var seatRemoteControlListener: SeatRemoteControlListener
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var touchPad: ViewGroup
    private lateinit var volumeView: ViewGroup

    @Inject
    lateinit var announcementDelegateFactory: AnnouncementDelegateFactory
    @Inject
    lateinit var chromeDelegateFactory: ChromeDelegateFactory
    @Inject
    lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory
    @Inject
    lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory
    @Inject
    lateinit var pairingManager: PairingManager

    /**
     * Reacts only to the one key, and the string must match the key used in
     * setRemoteControlSettings and displaySettingsScreen character for character.
     * SharedPreferences keeps listeners only weakly, so holding this one in a field keeps it alive
     * while it is registered.
     */
    private val prefsChangeListener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == "remote_control_setttings") {
                    // Reads the stored choice back rather than trusting the callback, with
                    // touchpad as the fallback, and repaints both header items.
                    updateRemoteControlSettings(
                            sharedPreferences.getString(
                                    "remote_control_setttings",
                                    "remote_control_touchpad_screen"))

                    // After any change of choice the screen closes through the superclass back
                    // handling, so picking a pad both saves the choice and dismisses the settings.
                    super.onBackPressed()
                }
            }

    /**
     * Each of these six click listeners ignores the clicked view and maps one button to a single
     * PSS code for performKeyAction.
     */
    private val brightnessMinusListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_BRIGHT_DOWN)
        }
    }

    private val brightnessPlusListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_BRIGHT_UP)
        }
    }

    private val volumeMinusListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_VOLUME_DOWN)
        }
    }

    private val volumePlusListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_VOLUME_UP)
        }
    }

    /**
     * Attached in displaySettingsScreen to a row that is then set to GONE, so it only fires if
     * that row is made visible.
     */
    private val switchReadingLightListener: View.OnClickListener =
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    performKeyAction(
                            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_READING_LIGHT)
                }
            }

    private val switchBackLightListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_BACK_LIGHT)
        }
    }

    /**
     * The order here matters: injection must come before any factory is used, and the content
     * layout and toolbar are set on the chrome delegate before the delegates are handed to the
     * base class.
     */
    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)

        val container = ContainerManager.getInstance()
        // Fills the @Inject fields. Without it, the first factory access below throws
        // UninitializedPropertyAccessException.
        container.component.inject(this)

        // Delegates
        val announcementDelegate = announcementDelegateFactory.create(this)
        val chromeDelegate = chromeDelegateFactory.create(this)
        with(chromeDelegate) {
            setContentLayoutId(R.layout.pacm_activity_remotecontrol_settings)
            setEnableBackNavigationArrow(true)
            setToolbarDelegate(
                    navToolbarDelegateFactory.create(chromeDelegate))
        }

        val connectivityDelegate = connectivityDelegateFactory.create(this)

        setDelegates(
                chromeDelegate,
                announcementDelegate,
                connectivityDelegate)

        // Private preferences file whose name happens to equal the key stored in it. The listener
        // registered next is removed again in onDestroyInternal.
        sharedPreferences =
                getSharedPreferences(
                        "remote_control_setttings", Context.MODE_PRIVATE)
        sharedPreferences.registerOnSharedPreferenceChangeListener(prefsChangeListener)


        // The remote-control handle is given the current pairing object here, before any key can
        // be sent from the buttons.
        mSeatRemoteControlV1 = pairingManager.remoteControl;
        mSeatRemoteControlV1.setSeatPairingSessionObject(pairingManager.getPairing());
        // One listener instance is reused for every key send.
        seatRemoteControlListener = SeatRemoteControlListener();
        // Used by callHapticFeedback on every key press.
        hapticFeedback = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator;
    }

    /**
     * Rebuilding on every resume means the screen reflects the stored choice even if it changed
     * while the activity was in the background.
     */
    override fun onResumeInternal() {
        super.onResumeInternal()
        val title: String = getString(R.string.pacm_back)
        displayTitle(title)
        displaySettingsScreen()
    }


    override fun onDestroyInternal() {
        super.onDestroyInternal()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
    }

    override fun accept(visitor: AnalyticsVisitor): String? {
        return visitor.visit(this)
    }

    private fun displayTitle(title: String) {
        setTitle(title)
    }

    /**
     * Clears the header and body containers first, so repeated resumes do not stack duplicate
     * items. The header holds two items, each half the screen width; a 1080 px wide display gives
     * 540 px each.
     */
    private fun displaySettingsScreen() {
        findViewById<LinearLayout>(R.id.contentHeaderContainer).removeAllViews()
        val width: Int = resources.displayMetrics.widthPixels / 2
        touchPad = layoutInflater
                .inflate(
                        R.layout.pacm_activity_remotecontrol_settings_header_item,
                        findViewById<LinearLayout>(R.id.contentHeaderContainer),
                        false) as ViewGroup
        // dPad is inflated before displayTouchPadItem runs, because that method calls
        // updateRemoteControlSettings, which also styles dPad.
        dPad = layoutInflater
                .inflate(
                        R.layout.pacm_activity_remotecontrol_settings_header_item,
                        findViewById<LinearLayout>(R.id.contentHeaderContainer),
                        false) as ViewGroup
        // Both items read the same stored value. When nothing is stored yet, the default makes the
        // touchpad appear selected.
        displayTouchPadItem(sharedPreferences.getString(
                "remote_control_setttings",
                "remote_control_touchpad_screen"),
                width)
        displayDPadItem(sharedPreferences.getString(
                "remote_control_setttings",
                "remote_control_touchpad_screen"),
                width)
        // Body rows are added in a fixed order: backlight, then brightness, then volume.
        findViewById<LinearLayout>(R.id.contentBodyContainer).removeAllViews()
        displayBacklightItem()
        displayBrightnessItem()
        displayVolumeItem()
        // The reading-light row gets its listener but is hidden with GONE, so it takes no space
        // and cannot be tapped.
        findViewById<LinearLayout>(R.id.contentBodySwitchReadingLight).apply {
            setOnClickListener(switchReadingLightListener)
            visibility = View.GONE
        }
    }

    /**
     * Sets the selected icon as a starting point. The call to updateRemoteControlSettings then
     * switches it to the unselected look when the D-pad is the stored choice.
     */
    private fun displayTouchPadItem(enabledWidget: String?, itemWidth: Int) {
        touchPad.findViewById<TextView>(R.id.item_label).setText(getString(R.string.pacm_remote_control_touchpad))
        touchPad
                .findViewById<AppCompatImageView>(R.id.item_icon)
                .setImageResource(R.drawable.pacm_ic_remote_control_touch_pad_hand_icon_selected)
        // Fixed width from the caller and content height, replacing any layout params from the
        // inflated XML.
        touchPad.setLayoutParams(LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT))
        touchPad.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only writes the preference. The repaint and the closing of the screen happen in
                // prefsChangeListener.
                setRemoteControlSettings("remote_control_touchpad_screen");
            }
        })
        updateRemoteControlSettings(enabledWidget);
        findViewById<LinearLayout>(R.id.contentHeaderContainer).addView(touchPad);
    }

    /**
     * Mirrors displayTouchPadItem. Its second call to updateRemoteControlSettings applies the same
     * styling again with the same value, so the result is unchanged.
     */
    private fun displayDPadItem(enabledWidget: String?, itemWidth: Int) {
        dPad.findViewById<TextView>(R.id.item_label).setText(getString(R.string.pacm_remote_control_dpad));
        dPad.findViewById<AppCompatImageView>(R.id.item_icon)
                .setImageResource(R.drawable.pacm_ic_remote_control_dpad_icon_selected);
        dPad.setLayoutParams(LinearLayout.LayoutParams(
                itemWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dPad.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setRemoteControlSettings("remote_control_dpad_screen");
            }
        })
        updateRemoteControlSettings(enabledWidget)
        findViewById<LinearLayout>(R.id.contentHeaderContainer).addView(dPad)
    }

    /**
     * Uses the shared body-item layout with minus and plus buttons. Only the label, icon and two
     * click listeners differ from the volume row.
     */
    private fun displayBrightnessItem() {
        brightnessView = layoutInflater
                .inflate(
                        R.layout.pacm_activity_remotecontrol_settings_body_item,
                        findViewById<LinearLayout>(R.id.contentBodyContainer),
                        false) as ViewGroup
        brightnessView
                .findViewById<TextView>(R.id.item_label)
                .setText(getString(R.string.pacm_remote_control_settings_brightness))
        brightnessView
                .findViewById<AppCompatImageView>(R.id.item_icon)
                .setImageResource(R.drawable.pacm_ic_brightness)
        brightnessView.findViewById<ConstraintLayout>(R.id.minusButton)
                .setOnClickListener(brightnessMinusListener)
        brightnessView.findViewById<ConstraintLayout>(R.id.plusButton)
                .setOnClickListener(brightnessPlusListener)
        findViewById<LinearLayout>(R.id.contentBodyContainer).addView(brightnessView)
    }

    /**
     * Same body-item layout as brightness, with the volume listeners wired to its minus and plus
     * buttons.
     */
    private fun displayVolumeItem() {
        volumeView = layoutInflater
                .inflate(
                        R.layout.pacm_activity_remotecontrol_settings_body_item,
                        findViewById<LinearLayout>(R.id.contentBodyContainer),
                        false) as ViewGroup
        volumeView.findViewById<TextView>(R.id.item_label).setText(getString(R.string.pacm_volume))
        volumeView
                .findViewById<AppCompatImageView>(R.id.item_icon)
                .setImageResource(R.drawable.pacm_ic_volume)
        volumeView.findViewById<ConstraintLayout>(R.id.minusButton)
                .setOnClickListener(volumeMinusListener)
        volumeView.findViewById<ConstraintLayout>(R.id.plusButton).setOnClickListener(volumePlusListener)
        findViewById<LinearLayout>(R.id.contentBodyContainer).addView(volumeView)
    }

    /**
     * Uses its own layout containing a single button that sends the backlight key.
     */
    private fun displayBacklightItem() {
        backlightView = layoutInflater
                .inflate(
                        R.layout.pacm_activity_remotecontrol_settings_backlight,
                        findViewById<LinearLayout>(R.id.contentBodyContainer),
                        false) as ViewGroup
        backlightView.findViewById<Button>(R.id.backlight_button).setOnClickListener(switchBackLightListener)
        findViewById<LinearLayout>(R.id.contentBodyContainer).addView(backlightView)
    }

    /**
     * Styles the two header items from a stored value. The selected item gets a visible highlight
     * and full-opacity label, and the other gets an invisible highlight and half opacity.
     * INVISIBLE keeps the highlight's space, so the layout does not shift. A null or unrecognised
     * value matches no branch and leaves the current look unchanged.
     */
    private fun updateRemoteControlSettings(enabledWidget: String?) {
        when (enabledWidget) {
            "remote_control_touchpad_screen" -> {
                // Update the designs for DPAD: unselected
                dPad.findViewById<View>(R.id.item_highlight).setVisibility(View.INVISIBLE)
                dPad.findViewById<TextView>(R.id.item_label).setAlpha(0.5f)
                dPad
                        .findViewById<AppCompatImageView>(R.id.item_icon)
                        .setImageResource(R.drawable.pacm_ic_remote_control_dpad_icon_unselected)
                // Update the designs for TOUCH PAD: selected
                touchPad.findViewById<View>(R.id.item_highlight).setVisibility(View.VISIBLE)
                touchPad.findViewById<TextView>(R.id.item_label).setAlpha(1.0f)
                touchPad
                        .findViewById<AppCompatImageView>(R.id.item_icon)
                        .setImageResource(R.drawable.pacm_ic_remote_control_touch_pad_hand_icon_selected)
            }
            "remote_control_dpad_screen" -> {
                // Update the designs for TOUCH PAD: unselected
                touchPad.findViewById<View>(R.id.item_highlight).setVisibility(View.INVISIBLE)
                touchPad.findViewById<TextView>(R.id.item_label).setAlpha(0.5f)
                touchPad
                        .findViewById<AppCompatImageView>(R.id.item_icon)
                        .setImageResource(R.drawable.pacm_ic_remote_control_touch_pad_hand_icon_unselected)
                // Update the designs for DPAD: selected
                dPad.findViewById<View>(R.id.item_highlight).setVisibility(View.VISIBLE)
                dPad.findViewById<TextView>(R.id.item_label).setAlpha(1.0f)
                dPad
                        .findViewById<AppCompatImageView>(R.id.item_icon)
                        .setImageResource(R.drawable.pacm_ic_remote_control_dpad_icon_selected)
            }
        }
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background. Registered
     * change listeners are notified on the main thread.
     */
    private fun setRemoteControlSettings(settings: String) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit();
        editor.putString("remote_control_setttings", settings);
        editor.apply();
    }

    /**
     * On API 29 and later this plays the predefined click effect. Older devices get a one-shot
     * vibration lasting the constant's number of milliseconds.
     */
    private fun callHapticFeedback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hapticFeedback.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
        } else {
            hapticFeedback.vibrate(RemoteControlConstants.HAPTIC_FEEDBACK_DEFAULT_MILLISECONDS);
        }
    }

    /**
     * Vibrates before sending, so the user gets feedback even if the send later fails. Each
     * handled code maps to one HandsetKey. Any other code still vibrates and logs but sends
     * nothing.
     */
    private fun performKeyAction(action: RemoteControlConstants.PSS_ENUM_CODES) {
        LOG.debug("performKeyAction::action:$action")
        callHapticFeedback()
        when (action) {
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_BRIGHT_UP -> {
                mSeatRemoteControlV1.sendHandsetKey(
                        SeatRemoteControlV1.HandsetKey.BRIGHTNESS_UP, seatRemoteControlListener
                )
            }
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_BRIGHT_DOWN -> mSeatRemoteControlV1.sendHandsetKey(
                    SeatRemoteControlV1.HandsetKey.BRIGHTNESS_DOWN, seatRemoteControlListener
            )
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_VOLUME_UP -> mSeatRemoteControlV1.sendHandsetKey(
                    SeatRemoteControlV1.HandsetKey.VOLUME_UP, seatRemoteControlListener
            )
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_VOLUME_DOWN -> mSeatRemoteControlV1.sendHandsetKey(
                    SeatRemoteControlV1.HandsetKey.VOLUME_DOWN, seatRemoteControlListener
            )
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_READING_LIGHT -> mSeatRemoteControlV1.sendHandsetKey(
                    SeatRemoteControlV1.HandsetKey.READING_LIGHT, seatRemoteControlListener
            )
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_BACK_LIGHT -> mSeatRemoteControlV1.sendHandsetKey(
                    SeatRemoteControlV1.HandsetKey.BACKLIGHT, seatRemoteControlListener
            )
            else -> {}
        }
    }

    /**
     * Send results are only logged at debug level. Neither success nor error changes the UI.
     */
    inner class SeatRemoteControlListener : SeatRemoteControlV1.SeatRemoteControlListener {
        override fun onSeatRemoteControlCommandSendSuccess() {
            RemoteControlSettingsActivity.LOG.debug(
                    "SeatRemoteControlListener::onSeatRemoteControlCommandSendSuccess"
            )
        }

        override fun onSeatRemoteControlCommandSendError(error: SeatRemoteControlV1.Error?) {
            RemoteControlSettingsActivity.LOG.debug(
                    "SeatRemoteControlListener::onSeatRemoteControlCommandSendError:$error"
            )
        }
    }

}
