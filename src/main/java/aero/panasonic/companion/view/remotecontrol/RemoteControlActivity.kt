/*
 * Turns the phone into a remote for a paired seatback screen: touches on an on-screen touchpad or
 * D-pad become handset key commands sent through SeatRemoteControlV1. onCreateInternal injects
 * dependencies, binds the remote control to the pairing session and loads the repeat intervals and
 * swipe threshold. It must run before onResumeInternal, which checks connectivity and pairing,
 * shows the pad chosen in shared preferences and wires its listeners. Touch listeners record
 * positions and a swipe direction in a TouchPadClass instance, which also owns a java.util.Timer
 * that repeats the key while a finger is held. Every key, whether from a listener or from the
 * timer, goes through performKeyAction, which vibrates and then sends the mapped handset key.
 */
package aero.panasonic.companion.view.remotecontrol

import aero.panasonic.companion.R
import aero.panasonic.companion.analytics.AnalyticsVisitor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.RemoteControlScreenIntentDefinition
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.pairing.SeatbackPairActivity
import aero.panasonic.companion.view.stringresolver.StringResolver
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory
import aero.panasonic.inflight.services.seatpairing.SeatRemoteControlV1

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import org.slf4j.LoggerFactory

/**
 * Screen chrome, announcements and connectivity are handled by delegates registered in
 * onCreateInternal; this class adds the remote control input and the connection and pairing
 * checks.
 */
class RemoteControlActivity : BaseActivity() {

    companion object {

        /**
         * Intent extra key for the toolbar title; onResumeInternal reads it and falls back to the
         * pacm_remote_control string when it is absent.
         */
        private const val EXTRA_TITLE_SOURCE: String = "title_source"

        private val LOG = LoggerFactory.getLogger(RemoteControlActivity::class.java)

        /**
         * Builds the launch intent from a screen definition; of the three extras, only the title
         * is read in this class.
         */
        @JvmStatic
        fun newIntent(context: Context, definition: RemoteControlScreenIntentDefinition) : Intent {
            val intent = Intent(context, RemoteControlActivity::class.java)
            intent.putExtra(EXTRA_TITLE_SOURCE, definition.title)
            intent.putExtra("extra:analytics_name", definition.analyticsName)
            intent.putExtra("extra:top_level", definition.isTopLevel)
            return intent
        }
    }

    @Inject lateinit var chromeDelegateFactory: ChromeDelegateFactory
    @Inject lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory
    @Inject lateinit var pairingAvailabilityProvider: InFlightPairingAvailabilityProvider
    @Inject lateinit var announcementDelegateFactory: AnnouncementDelegateFactory
    @Inject lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory
    @Inject lateinit var pairingManager: PairingManager
    @Inject lateinit var networkDao: NetworkDao
    @Inject lateinit var stringResolver: StringResolver
    @Inject lateinit var appConfiguration: AppConfiguration

    /**
     * touchPad and dPad are looked up in onResumeInternal, so any code that touches them before
     * the first resume fails with an uninitialized lateinit property.
     */
    private lateinit var dPad: ConstraintLayout
    private lateinit var touchPad: ConstraintLayout
    private var dpadContainer: ConstraintLayout? = null
    /**
     * Timer intervals in milliseconds. Entry 0 is the first delay and period, each later entry
     * takes over after a repeat, and the last entry repeats until release. The array must hold at
     * least one entry, since stopLongPressTimer reads index 0.
     */
    private lateinit var remoteControlTimerIntervalArray: LongArray
    /**
     * Minimum distance, in the pixel units of MotionEvent coordinates, that a finger must travel
     * along the dominant axis before a touchpad gesture counts as a swipe.
     */
    private var remoteControlSwipeThreshold: Int = 0
    private lateinit var mSeatRemoteControlV1 : SeatRemoteControlV1
    private lateinit var seatRemoteControlListener : SeatRemoteControlListener
    /**
     * Holds gesture positions and repeat state, shared between the touch listeners on the main
     * thread and the timer's background thread.
     */
    private lateinit var touchPadClass :  TouchPadClass
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var hapticFeedback: Vibrator

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)

        // dependency injection
        val containerManager = ContainerManager.getInstance()
        containerManager.getComponent().inject(this)

        //setup delegates..
        val analyticsDelegate = announcementDelegateFactory.create(this)
        analyticsDelegate.goBackOnUnpair = true
        val chromeDelegate = chromeDelegateFactory.create(this)
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_remotecontrol)
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate))
        val connectivityDelegate = connectivityDelegateFactory.create(this)
        this.setDelegates(chromeDelegate, analyticsDelegate, connectivityDelegate)
        // The preference file name also serves as the key that onResumeInternal reads to choose
        // between the touchpad and the D-pad.
        sharedPreferences = getSharedPreferences("remote_control_setttings", Context.MODE_PRIVATE)
        hapticFeedback = getSystemService(VIBRATOR_SERVICE) as Vibrator
        touchPadClass = TouchPadClass()
        // The remote control is taken from the pairing manager and bound to its current pairing
        // session once per activity creation; every key sent later goes through this binding.
        mSeatRemoteControlV1 = pairingManager.remoteControl
        mSeatRemoteControlV1.setSeatPairingSessionObject(pairingManager.pairing)
        seatRemoteControlListener = SeatRemoteControlListener()
        // Uses the built-in interval array when the configuration gives none.
        remoteControlTimerIntervalArray = if(appConfiguration.remoteControlLongpressTimeInterval == null) RemoteControlConstants.TOUCHPAD_LONGPRESS_PERIOD_INTERVAL_ARRAY
        else appConfiguration.remoteControlLongpressTimeInterval
        appConfiguration.remoteControlSwipeThreshold
        remoteControlSwipeThreshold = appConfiguration.remoteControlSwipeThreshold
        // Runs after the interval array is assigned so that the first interval is loaded into
        // longPressTimerDelay and longPressTimerPeriod. Without this call both stay 0, and
        // Timer.scheduleAtFixedRate would throw IllegalArgumentException on the first touch,
        // because it rejects a period of 0.
        touchPadClass.stopLongPressTimer()
    }

    override fun onResumeInternal() {
        super.onResumeInternal()
        var title: String? = intent.getStringExtra(EXTRA_TITLE_SOURCE)
        // The ping answers asynchronously, so the pad below is set up first and any connection or
        // pairing dialog appears over it later.
        this.checkIfConnectedToSeatback()
        LayoutInflater.from(this).inflate(R.layout.pacm_activity_remotecontrol, null)

        touchPad = findViewById(R.id.remoteControlTouchPad)
        dPad = findViewById(R.id.remoteControlDPad)

        // With no stored value the touchpad is shown. A stored value other than the two cases
        // matches no branch, so neither pad's visibility is changed and no pad listeners are set.
        // The title is only set in the touchpad branch.
        val lastDisplayedScreen = sharedPreferences.getString("remote_control_setttings", "remote_control_touchpad_screen")
        when(lastDisplayedScreen){
            "remote_control_touchpad_screen" -> {
                if(title == null){
                    title = getString(R.string.pacm_remote_control)
                }
                // title cannot be null here because of the fallback just above.
                displayTitle(title!!)
                displayTouchPad()
            }
            "remote_control_dpad_screen" -> displayDPad()
        }
        // The back and home buttons are wired in both pad modes.
        setBackAndHomeButtonListeners()
    }

    override fun onPauseInternal() {
        super.onPauseInternal()
        // Stops any repeat when the screen is left, so the timer thread does not keep sending keys
        // in the background. It also resets the direction and interval index for the next gesture.
        touchPadClass.stopLongPressTimer()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pacm_actionbar_remote_control, menu)
        //change Settings icon color
        val settingsIcon: MenuItem = menu.findItem(R.id.settings_icon)
        updateSettingsIcon(settingsIcon)
        super.onCreateOptionsMenu(menu)
        // Returns true so the menu is shown whatever the superclass returns.
        return true
    }

    override fun onOptionsItemSelected(item:MenuItem) : Boolean {
        if(item.itemId == R.id.settings_icon){
            // When the settings screen returns, onResumeInternal runs again and re-reads the
            // stored pad choice, so a change takes effect straight away.
            val intent = RemoteControlSettingsActivity.newIntent(this)
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Analytics visitor hook; the visitor's overload for this class decides the returned value.
     */
    override fun accept(visitor: AnalyticsVisitor): String? {
        return visitor.visit(this)
    }

    private fun updateSettingsIcon(settingsIcon: MenuItem){
        // The settings vector icon is tinted with the pacm_top_bar_icons color before it replaces
        // the menu item's icon.
        val menuIcon = VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_remote_control_settings_icon, R.color.pacm_top_bar_icons)
        settingsIcon.setIcon(menuIcon)
    }

    private fun displayTitle(title: String){
        setTitle(title)
    }

    /**
     * Shows the touchpad and hides the D-pad. The touch listener is set on every resume, replacing
     * the previous one.
     */
    private fun displayTouchPad(){
        touchPad.visibility = View.VISIBLE
        dPad.visibility = View.GONE
        setMarginIfNoSpace()
        touchPad.setOnTouchListener(remoteTouchPadListener)
    }

    private fun setMarginIfNoSpace() {
        // post delays the check until after layout, when getLocationOnScreen reports the real
        // position. A negative x means the pad's left edge starts off screen; for example, x = -12
        // applies 50 px start and end margins, and assigning layoutParams lays the pad out again.
        touchPad.post {
            val location = IntArray(2)
            touchPad.getLocationOnScreen(location)
            if (location[0] < 0) {
                val layoutParams =
                    touchPad.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = 50
                layoutParams.marginEnd = 50
                touchPad.layoutParams = layoutParams
            }
        }
    }

    /**
     * The arrow keys use touch listeners so that holding one repeats it through the timer, while
     * Enter uses a click listener and never repeats.
     */
    private fun displayDPad() {
        touchPad.visibility = View.GONE
        dPad.visibility = View.VISIBLE
        val dPadLeftKey = findViewById<AppCompatImageView>(R.id.remoteControlDPadLeftKey)
        val dPadRightKey = findViewById<AppCompatImageView>(R.id.remoteControlDPadRightKey)
        val dPadUpKey = findViewById<AppCompatImageView>(R.id.remoteControlDPadUpKey)
        val dPadDownKey = findViewById<AppCompatImageView>(R.id.remoteControlDPadDownKey)
        val dPadEnterKey = findViewById<AppCompatImageView>(R.id.remoteControlDPadEnterKey)

        dPadLeftKey.setOnTouchListener(remoteDPadLeftKeyListener)
        dPadRightKey.setOnTouchListener(remoteDPadRightKeyListener)
        dPadUpKey.setOnTouchListener(remoteDPadUpKeyListener)
        dPadDownKey.setOnTouchListener(remoteDPadDownKeyListener)
        dPadEnterKey.setOnClickListener(remoteDPadEnterKeyListener)
    }

    /**
     * There are three outcomes: connected and paired shows nothing, connected but unpaired shows
     * the pairing dialog, and not connected shows the plane Wi-Fi dialog.
     */
    private fun checkIfConnectedToSeatback(){
        networkDao.ping(object : NetworkDao.PingListener {
            override fun onConnectionReceived(connected: Boolean) {

                LOG?.debug("networkDao::connected:$connected")

                if (connected) {
                    LOG?.debug("networkDao::pairingManager.isPaired:${pairingManager.isPaired}")

                    if (!pairingManager.isPaired) {
                        showSeatbackPairingRequiredDialog()
                    }
                } else {
                    showConnectionToPlaneRequiredDialog()
                }
            }
        })
    }

    /**
     * The dialog is built only after the asynchronous pairing-availability check answers. Both
     * variants are non-cancellable, so the user has to press a button; every button except Pair
     * ends in super.onBackPressed.
     */
    private fun showSeatbackPairingRequiredDialog() {
        val builder = AlertDialog.Builder(this)
        var messageText: String = getString(R.string.pacm_remote_control_pair_with_seatback_msg)

        pairingAvailabilityProvider.isPairingAvailable { pairingEnabled: Boolean ->
            if(pairingEnabled) {
                builder
                    .setTitle(R.string.pacm_seatback_only_dialog_title)
                    .setMessage(messageText)
                    .setPositiveButton(R.string.pacm_pair) { di, _ ->
                        di.dismiss()
                        // After the user returns from SeatbackPairActivity, onResumeInternal pings
                        // and checks isPaired again.
                        val intent = Intent(this@RemoteControlActivity, SeatbackPairActivity::class.java)
                        startActivity(intent)
                    }
                    .setNegativeButton(R.string.pacm_cancel) { di, _ ->
                        di.dismiss()
                        super.onBackPressed()
                    }
                    .setCancelable(false)
                    .show()
            } else {
                // When pairing is unavailable, the message is swapped and only an OK button is
                // offered, which goes back.
                messageText = getString(R.string.pacm_pairing_notavailable_dialog_msg)
                builder
                    .setTitle(R.string.pacm_seatback_only_dialog_title)
                    .setMessage(messageText)
                    .setPositiveButton(R.string.pacm_ok) { di, _ ->
                        di.dismiss()
                        super.onBackPressed()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Shown when the ping reports no connection. OK is the only button, it cannot be dismissed
     * otherwise, and OK goes back.
     */
    private fun showConnectionToPlaneRequiredDialog() {
        val builder = AlertDialog.Builder(this)
        val message = getString(R.string.pacm_connect_to_plane_wifi_info)
        builder.setTitle(R.string.pacm_connect_to_plane_wifi)
            .setMessage(message)
            .setNegativeButton(R.string.pacm_ok) { di, _ ->
                di.dismiss()
                super.onBackPressed()
            }
            .setCancelable(false)
            .show()
    }

    private fun setBackAndHomeButtonListeners(){
        val backButton = findViewById<AppCompatImageView>(R.id.remoteControlBackButton)
        val homeButton = findViewById<AppCompatImageView>(R.id.remoteControlHomeButton)
        backButton.setOnClickListener(remoteBackButtonListener)
        homeButton.setOnClickListener(remoteHomeButtonListener)
    }

    /**
     * Enter, back and home send one key per click and never start the repeat timer.
     */
    private val remoteDPadEnterKeyListener = View.OnClickListener {
        performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_SELECT_BUTTON)
    }

    private val remoteBackButtonListener = View.OnClickListener {
        performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_PCU_BACK)
    }

    private val remoteHomeButtonListener = View.OnClickListener {
        performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_PCU_HOME)
    }

    /**
     * On the touchpad, ACTION_MOVE latches a direction, the timer repeats it while the finger is
     * held, and ACTION_UP sends a tap, sends a single swipe key, or sends nothing if the timer
     * already repeated. Returning true for down, move, up and cancel keeps the gesture's later
     * events coming to this listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val remoteTouchPadListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The start point also seeds the last focus, so a move measures its distance from
                // where the finger went down.
                touchPadClass.downX = event.x
                touchPadClass.downY = event.y
                touchPadClass.mLastFocusX = touchPadClass.downX
                touchPadClass.mLastFocusY = touchPadClass.downY
                // The timer starts with direction NONE. If it fires before a move latches a
                // direction, it sends nothing and stays on the first interval.
                touchPadClass.startLongPressTimer()
                true
            }
            MotionEvent.ACTION_UP -> {
                touchPadClass.upX = event.x
                touchPadClass.upY = event.y
                // On release the deltas are start minus end, the reverse of ACTION_MOVE, so a
                // negative deltaX means the finger moved right. Example: down at x 100 and up at x
                // 300 gives deltaX -200, which calls onLeftToRightSwipe and sends RIGHT.
                val deltaX: Float = touchPadClass.downX - touchPadClass.upX
                val deltaY: Float = touchPadClass.downY - touchPadClass.upY
                // The axis with the larger absolute delta wins, and it must also exceed the
                // threshold. A diagonal with equal deltas matches neither axis.
                val isHorizontalGesture = Math.abs(deltaX) > remoteControlSwipeThreshold && Math.abs(deltaX) > Math.abs(deltaY)
                val isVerticalGesture = Math.abs(deltaY) > remoteControlSwipeThreshold && Math.abs(deltaY) > Math.abs(deltaX)

                // The tap test is independent of the swipe threshold; it only needs both axes
                // under the maximum tap distance.
                val isTap = Math.abs(deltaX).toDouble() < RemoteControlConstants.TOUCHPAD_MAXIMUM_TAP_DISTANCE && Math.abs(deltaY).toDouble() < RemoteControlConstants.TOUCHPAD_MAXIMUM_TAP_DISTANCE

                // A gesture that never passed the swipe threshold can only count as a tap (under
                // 50 px on both axes). If the timer already sent keys for the swipe, release sends
                // nothing more. A latched swipe that ends back inside the
                // threshold also sends nothing.
                if(touchPadClass.longPressDirection == RemoteControlConstants.SWIPE_DIRECTION.NONE) {
                    if(isTap){
                        touchPadClass.onTap()
                    }
                } else if(touchPadClass.longPressTimerArrayCurrentIndex == 0) {
                    // Swipe released before the long-press timer repeated: send a single key
                    if (isHorizontalGesture) {
                        if (deltaX < 0) {
                            touchPadClass.onLeftToRightSwipe()
                        } else {
                            touchPadClass.onRightToLeftSwipe()
                        }
                    } else if (isVerticalGesture) {
                        if (deltaY < 0) {
                            touchPadClass.onTopToBottomSwipe()
                        } else {
                            touchPadClass.onBottomToTopSwipe()
                        }
                    }
                }
                // The timer is always stopped and reset on release, so the next gesture starts
                // with direction NONE and the first interval.
                touchPadClass.stopLongPressTimer()
                true
            }
            // A gesture the system cancels sends nothing, but stops the repeat as a release does.
            MotionEvent.ACTION_CANCEL -> {
                touchPadClass.stopLongPressTimer()
                true
            }
            MotionEvent.ACTION_MOVE ->{
                touchPadClass.mLastFocusX = event.x
                touchPadClass.mLastFocusY = event.y
                // During a move the deltas are current minus start. Example with a threshold of
                // 100: down at (200, 200) and a move to (60, 230) gives deltaX -140 and deltaY 30,
                // so the horizontal test passes and LEFT is latched.
                val deltaX: Float = touchPadClass.mLastFocusX - touchPadClass.downX
                val deltaY: Float = touchPadClass.mLastFocusY - touchPadClass.downY
                val isHorizontalGesture = Math.abs(deltaX) > remoteControlSwipeThreshold && Math.abs(deltaX) > Math.abs(deltaY)
                val isVerticalGesture = Math.abs(deltaY) > remoteControlSwipeThreshold && Math.abs(deltaY) > Math.abs(deltaX)
                // Only the first direction to pass the threshold is latched. Later moves in
                // another direction do not change it until stopLongPressTimer resets it.
                if (touchPadClass.longPressDirection == RemoteControlConstants.SWIPE_DIRECTION.NONE) {
                    if (isHorizontalGesture) {
                        if (deltaX < 0) {
                            touchPadClass.longPressDirection = RemoteControlConstants.SWIPE_DIRECTION.LEFT
                        } else {
                           touchPadClass.longPressDirection = RemoteControlConstants.SWIPE_DIRECTION.RIGHT
                        }
                    } else if (isVerticalGesture) {
                        if (deltaY < 0) {
                            touchPadClass.longPressDirection = RemoteControlConstants.SWIPE_DIRECTION.UP
                        } else {
                            touchPadClass.longPressDirection = RemoteControlConstants.SWIPE_DIRECTION.DOWN
                        }
                    }
                }
                // A move sends nothing itself; the latched key first goes out when the timer fires
                // or on release.
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Down sets the direction and starts repeating. Up stops the timer and sends one LEFT key, so
     * every press sends a key on release on top of any timer repeats. Cancel stops without
     * sending. Returning false leaves the event to the view's own handling, and other actions go
     * to the activity's onTouchEvent, whose result becomes the listener's.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val remoteDPadLeftKeyListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchPadClass.longPressDirection = RemoteControlConstants.SWIPE_DIRECTION.LEFT
                touchPadClass.startLongPressTimer()
                false
            }
            MotionEvent.ACTION_UP -> {
                touchPadClass.stopLongPressTimer()
                performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_LEFT_ARROW)
                false
            }
            MotionEvent.ACTION_CANCEL -> {
                touchPadClass.stopLongPressTimer()
                false
            }
            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Same flow as the left key, with RIGHT as the direction and the released key.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val remoteDPadRightKeyListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchPadClass.longPressDirection = RemoteControlConstants.SWIPE_DIRECTION.RIGHT
                touchPadClass.startLongPressTimer()
                false
            }
            MotionEvent.ACTION_UP -> {
                touchPadClass.stopLongPressTimer()
                performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_RIGHT_ARROW)
                false
            }
            MotionEvent.ACTION_CANCEL -> {
                touchPadClass.stopLongPressTimer()
                false
            }
            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Same flow as the left key, with UP as the direction and the released key.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val remoteDPadUpKeyListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchPadClass.longPressDirection = RemoteControlConstants.SWIPE_DIRECTION.UP
                touchPadClass.startLongPressTimer()
                false
            }
            MotionEvent.ACTION_UP -> {
                touchPadClass.stopLongPressTimer()
                performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_UP_ARROW)
                false
            }
            MotionEvent.ACTION_CANCEL -> {
                touchPadClass.stopLongPressTimer()
                false
            }
            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Same flow as the left key, with DOWN as the direction and the released key.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val remoteDPadDownKeyListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchPadClass.longPressDirection = RemoteControlConstants.SWIPE_DIRECTION.DOWN
                touchPadClass.startLongPressTimer()
                false
            }
            MotionEvent.ACTION_UP -> {
                touchPadClass.stopLongPressTimer()
                performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_DOWN_ARROW)
                false
            }
            MotionEvent.ACTION_CANCEL -> {
                touchPadClass.stopLongPressTimer()
                false
            }
            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Holds the state of the current gesture and of the repeat timer. It is written by the touch
     * listeners on the main thread and by the timer task on its own thread.
     */
    inner class TouchPadClass {
        var upX = 0.0f
        var upY = 0.0f
        var mLastFocusX = 0.0f
        var mLastFocusY = 0.0f
        var downX = 0.0f
        var downY = 0.0f
        /**
         * NONE means no swipe has been latched yet, and a timer fire sends nothing.
         */
        var longPressDirection  = RemoteControlConstants.SWIPE_DIRECTION.NONE
        /**
         * Position in remoteControlTimerIntervalArray. 0 means no repeat has stepped yet, and
         * ACTION_UP uses that to decide whether to send a single swipe key.
         */
        var longPressTimerArrayCurrentIndex: Int = 0
        /**
         * Delay and period for the next timer; they are read only when startLongPressTimer creates
         * one.
         */
        var longPressTimerDelay: Long = 0
        var longPressTimerPeriod: Long = 0
        var longPressTimer: Timer? = null

        /**
         * Each swipe name gives the finger's movement: right-to-left sends LEFT, left-to-right
         * sends RIGHT, top-to-bottom sends DOWN and bottom-to-top sends UP.
         */
        fun onRightToLeftSwipe() {
        performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_LEFT_ARROW)
        }

        fun onLeftToRightSwipe() {
        performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_RIGHT_ARROW)

        }

        fun onTopToBottomSwipe() {
        performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_DOWN_ARROW)

        }

        fun onBottomToTopSwipe() {
        performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_UP_ARROW)

        }

        fun onTap() {
            performKeyAction(RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_SELECT_BUTTON)
        }

        /**
         * Resets all repeat state: the direction goes back to NONE, the timer is cancelled and
         * dropped, and the index, delay and period return to the first interval. With no timer
         * running, the null-safe calls do nothing.
         */
        fun stopLongPressTimer(){
            longPressDirection = RemoteControlConstants.SWIPE_DIRECTION.NONE
            longPressTimer?.cancel()
            longPressTimer?.purge()
            longPressTimer = null
            longPressTimerArrayCurrentIndex = 0
            longPressTimerDelay = remoteControlTimerIntervalArray[longPressTimerArrayCurrentIndex]
            longPressTimerPeriod = remoteControlTimerIntervalArray[longPressTimerArrayCurrentIndex]
        }

        /**
         * Does nothing while a timer already exists, so repeated ACTION_DOWN events cannot stack
         * timers. The task runs on the Timer's background thread, so keys and vibration from
         * repeats are sent from that thread.
         */
        fun startLongPressTimer(){
            if(longPressTimer == null) {
                longPressTimer = Timer()
                longPressTimer!!.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        when(longPressDirection){
                            RemoteControlConstants.SWIPE_DIRECTION.UP -> onBottomToTopSwipe()
                            RemoteControlConstants.SWIPE_DIRECTION.DOWN -> onTopToBottomSwipe()
                            RemoteControlConstants.SWIPE_DIRECTION.LEFT -> onRightToLeftSwipe()
                            RemoteControlConstants.SWIPE_DIRECTION.RIGHT -> onLeftToRightSwipe()
                            else -> {
                                LOG?.error("TouchPadClass::unknown direction:$longPressDirection")
                                // Returning here skips the stepping below, so while no direction
                                // is latched the timer keeps firing at the first period.
                                return
                            }
                        }
                        // Step to the next interval and reschedule until the last one is reached
                        if (longPressTimerArrayCurrentIndex < remoteControlTimerIntervalArray.size - 1) {
                            longPressTimerArrayCurrentIndex += 1
                            longPressTimerPeriod =
                                remoteControlTimerIntervalArray[longPressTimerArrayCurrentIndex]
                            longPressTimerDelay = longPressTimerPeriod
                            longPressTimer?.cancel()
                            longPressTimer?.purge()
                            longPressTimer = null
                            startLongPressTimer()
                        } else {
                            // Only the stored value changes here; the running timer keeps the last
                            // interval until stopLongPressTimer cancels it.
                            longPressTimerPeriod = 0
                        }
                    }
                }
                    ,longPressTimerDelay
                    ,longPressTimerPeriod)
            }
        }
    }

    /**
     * Send results are only logged; a failed key is not retried or shown to the user.
     */
    inner class SeatRemoteControlListener : SeatRemoteControlV1.SeatRemoteControlListener{
        override fun onSeatRemoteControlCommandSendError(error: SeatRemoteControlV1.Error?) {
            LOG?.debug("SeatRemoteControlListener::onSeatRemoteControlCommandSendError:${error}")
        }
        override fun onSeatRemoteControlCommandSendSuccess() {
            LOG?.debug("SeatRemoteControlListener::onSeatRemoteControlCommandSendSuccess")
        }
    }

    /**
     * Vibrates before the mapping, so any code other than the seven mapped here still vibrates but
     * sends nothing. Each send passes seatRemoteControlListener to receive its result.
     */
    private fun performKeyAction(action: RemoteControlConstants.PSS_ENUM_CODES)  {
        LOG?.debug("performKeyAction::action:$action")
        callHapticFeedback()
        when(action){
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_UP_ARROW -> mSeatRemoteControlV1.sendHandsetKey(SeatRemoteControlV1.HandsetKey.UP, seatRemoteControlListener)
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_DOWN_ARROW -> mSeatRemoteControlV1.sendHandsetKey(SeatRemoteControlV1.HandsetKey.DOWN, seatRemoteControlListener)
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_LEFT_ARROW -> mSeatRemoteControlV1.sendHandsetKey(SeatRemoteControlV1.HandsetKey.LEFT, seatRemoteControlListener)
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_RIGHT_ARROW -> mSeatRemoteControlV1.sendHandsetKey(SeatRemoteControlV1.HandsetKey.RIGHT, seatRemoteControlListener)
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_SELECT_BUTTON -> mSeatRemoteControlV1.sendHandsetKey(SeatRemoteControlV1.HandsetKey.ENTER, seatRemoteControlListener)
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_PCU_HOME -> mSeatRemoteControlV1.sendHandsetKey(SeatRemoteControlV1.HandsetKey.HOME, seatRemoteControlListener)
            RemoteControlConstants.PSS_ENUM_CODES.PSS_ENUM_CODES_PCU_BACK -> mSeatRemoteControlV1.sendHandsetKey(SeatRemoteControlV1.HandsetKey.BACK, seatRemoteControlListener)
            else -> {}
        }
    }
    private fun callHapticFeedback(){
        // On API 29 and above, the system's predefined click effect is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hapticFeedback.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
        } else {
            // Predefined effects need API 29; fall back to a fixed duration
            hapticFeedback.vibrate(RemoteControlConstants.HAPTIC_FEEDBACK_DEFAULT_MILLISECONDS)
        }
    }
}
