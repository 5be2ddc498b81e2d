/*
 * Activity base that sends all view inflation through an injected LayoutInflater.Factory and can
 * lock the screen to portrait through a resource flag.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.R;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

public abstract class CustomLayoutInflatorActivity extends AppCompatActivity {
    @Inject
    LayoutInflater.Factory factory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The factory is installed before super.onCreate because a LayoutInflater accepts only one
        // factory and AppCompatActivity installs its own during onCreate. Both overloads drop the
        // parent and call the three-argument factory method. The injected field is read at
        // inflation time, so it must be set before the first layout is inflated.
        getLayoutInflater().setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return factory.onCreateView(name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return factory.onCreateView(name, context, attrs);
            }
        });
        super.onCreate(savedInstanceState);
        // Portrait is forced only when the resource flag is true and the subclass does not return
        // true from overrideOrientationLock.
        if(getResources().getBoolean(R.bool.pacm_config_force_portrait)
            && !overrideOrientationLock()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected boolean overrideOrientationLock() {
        return false;
    }
}
