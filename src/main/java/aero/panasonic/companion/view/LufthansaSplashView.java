/*
 * Sets the splash layout in onCreate and, on request, inflates the connect control into its holder
 * and wires the given click listener; onCreate must run first so that the holder exists.
 */
package aero.panasonic.companion.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.lufthansa.android.ifecompanion.R;

public class LufthansaSplashView implements SplashActivity.View {
    private FrameLayout connectHolder;

    @Override
    public void onCreate(Activity activity) {
        activity.setContentView(R.layout.pacm_activity_splash);
        connectHolder = activity.findViewById(R.id.connect_holder);
    }

    @Override
    public void showConnect(Activity activity, View.OnClickListener listener) {
        // With attachToRoot true, the wrapper goes straight into the holder, so its button can
        // then be found from the activity.
        activity.getLayoutInflater().inflate(aero.panasonic.companion.R.layout.pacm_splash_connect_wrapper, connectHolder, true);
        View connect = activity.findViewById(aero.panasonic.companion.R.id.btn_connect);
        connect.setOnClickListener(listener);
    }

    @Override
    public void onDestroy(Activity activity) {
        //Do nothing
    }
}
