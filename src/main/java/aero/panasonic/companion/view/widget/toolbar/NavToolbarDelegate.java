/*
 * Supplies the standard navigation toolbar for a screen hosted by a ChromeDelegate. onCreate must
 * run first: it inflates the toolbar, swaps in a title view styled for kids or regular display,
 * and finds the section spinner that the spinner setters act on. Attaching an adapter shows the
 * spinner and hides the action bar title, and onResumeInternal keeps the title hidden whenever an
 * adapter is present.
 */
package aero.panasonic.companion.view.widget.toolbar;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.KidsZoneActivity;
import aero.panasonic.companion.view.chrome.ChromeDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NavToolbarDelegate implements ToolbarDelegate {

    private static final Logger LOG = LoggerFactory.getLogger(NavToolbarDelegate.class);

    private final AppCompatActivity activity;
    private final ChromeDelegate chromeDelegate;
    private final AppConfiguration appConfiguration;

    private Spinner sectionSpinner;
    private Toolbar toolbar;

    public NavToolbarDelegate(ChromeDelegate chromeDelegate, AppConfiguration appConfiguration) {
        this.activity = chromeDelegate.getActivity();
        this.chromeDelegate = chromeDelegate;
        this.appConfiguration = appConfiguration;
    }

    public void setSectionSpinnerAdapter(SpinnerAdapter spinnerAdapter) {
        sectionSpinner.setAdapter(spinnerAdapter);
        sectionSpinner.setVisibility(View.VISIBLE);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void setSectionSpinnerOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        sectionSpinner.setOnItemSelectedListener(listener);
    }

    public void setSpinnerIndex(int index) {
        sectionSpinner.setSelection(index);
    }

    @Override
    public Toolbar onCreate(LayoutInflater layoutInflater, ViewGroup contentView) {
        layoutInflater.inflate(R.layout.pacm_toolbar, contentView);

        toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        // The kids title layout is chosen only when both the kids display check and the
        // configuration flag are true; if either is false, the common title layout is used.
        fixToolbarTitleTypeface(toolbar, useLargeKidsTitle() ? R.layout.pacm_common_toolbar_title_kids : R.layout.pacm_common_toolbar_title);

        sectionSpinner = (Spinner) contentView.findViewById(R.id.section_spinner);
        return toolbar;
    }

    private boolean useLargeKidsTitle() {
        return KidsZoneActivity.useKidsDisplay(activity) && appConfiguration.useLargeKidsTitle();
    }

    @Override
    public void onResumeInternal() {
        if (activity.getSupportActionBar() != null) {
            // The title shows only while the spinner has no adapter. The up arrow is switched on
            // when the chrome delegate asks for it, but it is never switched off here.
            activity.getSupportActionBar().setDisplayShowTitleEnabled(sectionSpinner.getAdapter() == null);

            if (chromeDelegate.isEnableBackNavigationArrow()) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Replaces the toolbar's internal title view with one inflated from the given layout,
     * using reflection on the "mTitleTextView" field.
     */
    public static void fixToolbarTitleTypeface(Toolbar toolbar, int layoutId) {
        // The view is inflated with the toolbar as parent but not attached, so it gets layout
        // params from the toolbar. The current title is copied because the new view starts with
        // its layout's text.
        TextView title = (TextView) LayoutInflater.from(toolbar.getContext()).inflate(layoutId, toolbar, false);
        title.setText(toolbar.getTitle());

        try {
            // getDeclaredField looks only at the runtime class itself, so on a Toolbar subclass,
            // or if the field is absent, the lookup throws. The error is only logged, and the
            // toolbar keeps its own title view.
            Field titleTextViewField = toolbar.getClass().getDeclaredField("mTitleTextView");
            titleTextViewField.setAccessible(true);
            titleTextViewField.set(toolbar, title);
        } catch (Exception e) {
            LOG.error("Problem with reflection, fix immediately", e);
        }
    }
}
