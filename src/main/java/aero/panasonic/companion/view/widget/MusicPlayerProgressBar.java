/*
 * A progress bar built on a context themed with AppTheme_MusicPlayer, so attributes that
 * ProgressBar reads during construction resolve against that style.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.ProgressBar;

public class MusicPlayerProgressBar extends ProgressBar{

    public MusicPlayerProgressBar(Context context, AttributeSet attrs) {
        super(
                new ContextThemeWrapper(
                        context,
                        R.style.AppTheme_MusicPlayer),
                attrs
        );
    }

}
