/*
 * PopupWindow that puts a given view inside an inflated shell whose FlightTrackerPopupMaskView
 * clips it to a bubble pointing at anchorX. It is focusable, via the true flag passed to super,
 * and closes on touches outside it.
 */
package aero.panasonic.companion.view.widget.flighttracker;

import aero.panasonic.companion.R;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class FlightTrackerPopupWindow extends PopupWindow {
    public FlightTrackerPopupWindow(View view, int width, int height, int anchorX) {
        super(null, width, height, true);

        ViewGroup container = (ViewGroup) LayoutInflater.from(view.getContext())
                .inflate(R.layout.pacm_flight_tracker_popup_shell, null);

        FlightTrackerPopupMaskView mask = container.findViewById(R.id.mask);
        mask.addView(view);
        mask.setAnchorX(anchorX);

        setContentView(container);
        setOutsideTouchable(true);
        // A non-null background is set because on older platform versions PopupWindow only
        // dismisses on outside touches when it has one.
        setBackgroundDrawable(new BitmapDrawable());
    }
}
