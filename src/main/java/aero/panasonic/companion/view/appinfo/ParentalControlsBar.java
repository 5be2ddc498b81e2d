/*
 * A MediaSeekBar for the parental controls screen whose constructor sets the thumb offset to zero.
 */
package aero.panasonic.companion.view.appinfo;

import aero.panasonic.companion.view.widget.MediaSeekBar;

import android.content.Context;
import android.util.AttributeSet;

public class ParentalControlsBar extends MediaSeekBar {

    public ParentalControlsBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setThumbOffset(0);
    }
}
