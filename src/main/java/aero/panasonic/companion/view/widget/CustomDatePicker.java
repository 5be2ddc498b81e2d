/*
 * Passes the pacm_CustomDatePicker style up as a ContextThemeWrapper, so the date picker resolves
 * its theme attributes from that style.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

public class CustomDatePicker extends DatePicker
{
    public CustomDatePicker(Context context, AttributeSet attrs)
    {
        super(new ContextThemeWrapper(context, R.style.pacm_CustomDatePicker), attrs);
    }
}
