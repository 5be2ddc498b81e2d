package aero.panasonic.companion.view.intent;

import android.content.Context;
import android.content.Intent;

/**
 * Simple interface for deferred intent creation.
 * {@link Intent}s creation is lazy (we don't need to create it unless/until it is needed) and might require an
 * instance
 * of a particular {@link Context}
 */
public interface IntentBuilder {

    /**
     * On-demand construct an Intent.
     *
     * @param context Context used to build the Intent
     * @return the built Intent
     */
    Intent build(Context context);
}
