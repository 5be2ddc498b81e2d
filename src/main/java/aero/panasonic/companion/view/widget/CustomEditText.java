/*
 * Passes the AppTheme_TextInput style up as a ContextThemeWrapper, so this edit text resolves
 * theme attributes from that style over the caller's theme.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context, AttributeSet attrs)
    {
        super(new ContextThemeWrapper(context, R.style.AppTheme_TextInput), attrs);
    }
}
