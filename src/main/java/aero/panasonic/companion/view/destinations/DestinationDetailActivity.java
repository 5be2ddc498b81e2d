package aero.panasonic.companion.view.destinations;

import aero.panasonic.companion.R;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.destination.Destination;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegate;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.delegate.ActivityDelegate;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.widget.ObservableScrollView;
import aero.panasonic.companion.view.widget.RemoteImageView;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;
import aero.panasonic.companion.view.widget.toolbar.ToolbarDelegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Detail the weather and attractions for a given destination
 */
public class DestinationDetailActivity extends BaseActivity {

    private static final String EXTRA_DESTINATION = "extra_destination";
    /**
     * A shared SimpleDateFormat is not thread-safe; this one is only used on the main thread in
     * onCreateInternal. "hh" is a 12-hour clock and "a" adds the AM/PM marker, so 14:05 prints
     * as 02:05 PM.
     */
    private static final SimpleDateFormat DATE_DISPLAY_FORMATTER =
            new SimpleDateFormat("hh:mm a", Locale.US);

    private Destination destination;

    private RemoteImageView image;
    private TextView imageTime;

    private TextView weather_today_temperature;
    private TextView weather_today_desciption;
    private ImageView weather_today_icon;
    private LinearLayout weather_cells_holder;


    @Inject
    ChromeDelegateFactory chromeDelegateFactory;

    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;

    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;

    @Inject
    MiniPlayerDelegateFactory miniPlayerDelegateFactory;

    @Inject
    NavToolbarDelegateFactory navToolbarDelegateFactory;

    @Override
    protected void onCreateInternal(final Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);

        ////// Dependency Injection Setup //////
        ContainerManager.getInstance().getComponent().inject(this);

        // Create possible delegates for the Activity
        AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);
        // The factories are null until the inject call above has run.
        ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);
        // The findViewById lookups below expect views from this layout.
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_destination_detail);

        // Setup Chrome Delegate
        chromeDelegate.setEnableBackNavigationArrow(true);
        // Draw content behind the toolbar so that we can fade the system toolbar and AB
        chromeDelegate.setEnableContentBehindToolbar(true);

        // The toolbar delegate is built from the chrome delegate and then handed back to it. The
        // toolbar that fades below comes from this delegate.
        ToolbarDelegate toolbarDelegate = navToolbarDelegateFactory.create(chromeDelegate);
        chromeDelegate.setToolbarDelegate(toolbarDelegate);

        ConnectivityDelegate connectivityDelegate = connectivityDelegateFactory.create(this);

        // Add the prepared delegates to the Activity through our base class
        setDelegates(new ActivityDelegate[]{chromeDelegate, announcementDelegate, connectivityDelegate});

        ////// View Setup //////
        image = (RemoteImageView)findViewById(R.id.image);
        imageTime = (TextView)findViewById(R.id.imageTime);
        weather_today_temperature = (TextView)findViewById(R.id.weather_today_temperature);
        weather_today_desciption = (TextView)findViewById(R.id.weather_today_desciption);
        weather_cells_holder = (LinearLayout)findViewById(R.id.weather_cells_holder);

        findViewById(R.id.des_attractions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               clickedAttractions();
            }
        });

        // Grab the Destination
        destination = (Destination)getIntent().getSerializableExtra(EXTRA_DESTINATION);

        ////// Setup Toolbar as we want it to fade over the transparent one from the Chrome Delegate //////

        // Get a pointer to the toolbar that the toolbar delegate inflated to manipulate it
        final Toolbar toolbar = toolbarDelegate.getToolbar();

        // Get a pointer to the toolbar/action bar background drawable for later mutation as we scroll
        final Drawable toolbarBackground = getResources().getDrawable(R.drawable.pacm_ab_background).mutate();


        // Sample header image and the current time
        image.setImageURL("http://placehold.it/800x600/A1F6F5/000000&text=Destination%20Detail");
        // DateFormat.format(Object) accepts the Long epoch-millis value and formats it in the
        // device's default time zone.
        imageTime.setText(DATE_DISPLAY_FORMATTER.format(System.currentTimeMillis()));

        // Set initial state before fading begins
        setToolbarPercentage(toolbar, toolbarBackground, 0);


        // Attach a scroll view change listener so that the toolbar background can update as the
        // user scrolls
        ObservableScrollView observableScrollView = ((ObservableScrollView)findViewById(R.id.fadingScrollView));
        // Fade example: at density 2.0, 80dp is 160px. A scrollY of 40 gives 0.25 and alpha
        // round(63.75) = 64. Any scroll of 160px or more holds alpha at 255.
        observableScrollView.setScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Distance of 80dp needed to fully fade, converted to pixels so that it does not
                // depend on the density of the hardware
                float pixelsPerDPForFadeOut = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        80, getResources().getDisplayMetrics());

                // Determine how much we have scrolled
                float scrollY2 = scrollY;

                // A negative scrollY would give a negative alpha. Clamping to 0 keeps the toolbar
                // fully transparent instead.
                if (scrollY2 < 0) {
                    scrollY2 = 0;
                }

                // Translate our scroll/pixels into a percentage
                float percentage = Math.min(1.0f, (scrollY2 / pixelsPerDPForFadeOut));

                setToolbarPercentage(toolbar, toolbarBackground, percentage);

            }
        });


        // Set the toolbar title to the destination city
        setTitle(destination.getCity());

        // Create the card for weather
        LayoutInflater inflater = LayoutInflater.from(this);
        // Clears any children from the layout so that exactly weatherCount cells remain. A count
        // of 0 leaves the row empty.
        weather_cells_holder.removeAllViews();
        int weatherCount = getResources().getInteger(R.integer.pacm_weather_cell_count);
        for (int index = 0; index < weatherCount; index++) {
            WeatherViewHolder holder = new WeatherViewHolder(inflater, weather_cells_holder);
            holder.bind();
            weather_cells_holder.addView(holder.getView());
        }
    }

    private void setToolbarPercentage(Toolbar toolbar, Drawable toolbarBackground, float percentage) {
        // percentage is expected in 0..1 and maps to alpha 0..255. For example, 0.5 gives
        // round(127.5) = 128.
        toolbarBackground.setAlpha(Math.round(255 * percentage));
        toolbar.setBackgroundDrawable(toolbarBackground);
    }

    private void clickedAttractions() {

        // The resource flag chooses between a full activity and a dialog fragment. Only the dialog
        // path passes true for displayTitle.
        if (getResources().getBoolean(R.bool.pacm_config_force_portrait)) {
            // Small screen, use activity
            startActivity(AttractionsActivity.newIntent(this, destination));
        } else {
            // Large Screen - use fragment
            AttractionsFragment fragment = AttractionsFragment.newInstance(destination, true);
            fragment.show(this.getSupportFragmentManager(), "Attractions");
        }
    }

    /**
     * The destination is read back with getSerializableExtra, so it must be stored here as a
     * Serializable.
     */
    public static final Intent newIntent(Context context, Destination destination) {
        Intent intent = new Intent(context, DestinationDetailActivity.class);
        intent.putExtra(EXTRA_DESTINATION, destination);
        return intent;
    }


    /**
     * Holds the views of one weather cell. The activity creates these directly and adds their
     * views to a LinearLayout, with no RecyclerView adapter involved.
     */
    static class WeatherViewHolder extends RecyclerView.ViewHolder {

        private TextView mWeatherDay;
        private ImageView mWeatherIcon;
        private TextView mWeatherHigh;
        private TextView mWeatherLow;

        WeatherViewHolder(LayoutInflater inflator, ViewGroup parent) {
            // attachToRoot is false because the caller adds the view. Attaching here as well would
            // make addView fail, because the view would already have a parent.
            super(inflator.inflate(R.layout.pacm_weather_cell, parent, false));

            mWeatherDay = (TextView)getView().findViewById(R.id.weather_day);
            mWeatherIcon = (ImageView)getView().findViewById(R.id.weather_icon);
            mWeatherHigh = (TextView)getView().findViewById(R.id.weather_high);
            mWeatherLow = (TextView)getView().findViewById(R.id.weather_low);
        }

        public void bind() {
        }

        public View getView() {
            return itemView;
        }
    }
}
