/*
 * Shows a navigation connectivity icon whose look depends on which of four Wi-Fi and seat-back
 * pairing states it is given.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import aero.panasonic.companion.util.VectorDrawableUtils
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView

class ConnectionIndicatorView : AppCompatImageView {
    enum class ConnectionState {
        STATE_1_NO_WIFI_NO_SEAT_BACK,
        STATE_2_YES_WIFI_NO_SEAT_BACK,
        STATE_3_YES_WIFI_YES_SEAT_BACK,
        STATE_4_YES_WIFI_PAIRING_SEAT_BACK
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each state chooses only a style. The same vector drawable is rebuilt against that style's
     * theme, so the state changes how the icon's themed attributes resolve, not which icon is
     * used. Each call replaces the current image.
     */
    fun updateState(connectionState: ConnectionState) {
        val wrapper = when (connectionState) {
            ConnectionState.STATE_1_NO_WIFI_NO_SEAT_BACK -> ContextThemeWrapper(context, R.style.pacm_NavConnectionInd_State1)
            ConnectionState.STATE_2_YES_WIFI_NO_SEAT_BACK -> ContextThemeWrapper(context, R.style.pacm_NavConnectionInd_State2)
            ConnectionState.STATE_3_YES_WIFI_YES_SEAT_BACK -> ContextThemeWrapper(context, R.style.pacm_NavConnectionInd_State3)
            ConnectionState.STATE_4_YES_WIFI_PAIRING_SEAT_BACK -> ContextThemeWrapper(context, R.style.pacm_NavConnectionInd_State4)
        }

        setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, R.drawable.pacm_ic_nav_disconnected, wrapper.theme))
    }
}
