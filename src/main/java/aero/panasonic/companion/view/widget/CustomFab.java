/*
 * Passes the pacm_CustomFab style up as a ContextThemeWrapper, so this floating action button
 * resolves theme attributes from that style over the caller's theme.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CustomFab extends FloatingActionButton {
    public CustomFab(Context context, AttributeSet attrs)
    {
        super(new ContextThemeWrapper(context, R.style.pacm_CustomFab), attrs);
    }
}
