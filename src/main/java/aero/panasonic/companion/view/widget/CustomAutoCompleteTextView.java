/*
 * Passes the AppTheme_TextInput style up as a ContextThemeWrapper, so this auto-complete view and
 * its subclasses resolve theme attributes from that style over the caller's theme.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView
{
    public CustomAutoCompleteTextView(Context context, AttributeSet attrs)
    {
        super(new ContextThemeWrapper(context, R.style.AppTheme_TextInput), attrs);
    }
}
