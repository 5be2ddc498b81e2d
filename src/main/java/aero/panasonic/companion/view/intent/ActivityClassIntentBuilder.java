/*
 * Defers creating an explicit Intent aimed at one fixed Activity class until a Context is
 * supplied; each build call returns a new Intent.
 */
package aero.panasonic.companion.view.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityClassIntentBuilder implements IntentBuilder {

    private final Class<? extends Activity> clazz;

    public ActivityClassIntentBuilder(Class<? extends Activity> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Intent build(Context context) {
        return new Intent(context, clazz);
    }
}
