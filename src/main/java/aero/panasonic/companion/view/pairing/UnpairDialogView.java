/*
 * Linear layout for the unpair dialog that, once its XML children are inflated, sets the child
 * with id image to the unpaired vector icon, resolved against the pacm_Unpair style's theme.
 */
package aero.panasonic.companion.view.pairing;

import aero.panasonic.companion.R;
import aero.panasonic.companion.util.VectorDrawableUtils;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class UnpairDialogView extends LinearLayout {

    public UnpairDialogView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only after the children declared in XML exist, so this lookup could
        // not be done in the constructor.
        final ImageView imageView = (ImageView) findViewById(R.id.image);
        // Wrapping the context applies the style's attributes only when building this icon, and
        // leaves the view's own context and theme unchanged.
        final Context contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.pacm_Unpair);
        final Resources.Theme unPairedICTheme = contextThemeWrapper.getTheme();
        imageView.setImageDrawable(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_unpaired, unPairedICTheme));
    }
}
