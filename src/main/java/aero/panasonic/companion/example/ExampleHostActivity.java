/*
 * Builds the example host's screen and ties two module objects to the activity's life: a pairing
 * helper and a mini player delegate, both made in onCreate by ContainerManager's shared instance.
 * The two buttons start module activities through their own intent factories, and a click on the
 * pairing line goes to the helper. The helper hears onResume and onDestroy; the mini player hears
 * onCreate and onDestroy. Both are created in onCreate, which runs before the first resume, so
 * both exist by then.
 */
package aero.panasonic.companion.example;

import aero.panasonic.PairUiHelper;
import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.FeaturedScreenIntentDefinition;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.KidsZoneActivity;
import aero.panasonic.companion.view.player.miniplayer.CollapsedMiniPlayerViewGroup;
import aero.panasonic.companion.view.player.miniplayer.ModuleMiniPlayerDelegate;
import aero.panasonic.companion.view.widget.navdrawer.PairUiStateView;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The example host's screen: buttons that open the module's Home and kids zone, a pairing line kept
 * up to date by the module's pairing helper, and the module's mini player.
 */
public class ExampleHostActivity extends AppCompatActivity {

    private PairUiHelper pairUiHelper;
    private ModuleMiniPlayerDelegate miniPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_host);
        findViewById(R.id.example_entertainment).setOnClickListener(v -> startActivity(
                FeaturedActivity.Companion.createIntent(this,
                        new FeaturedScreenIntentDefinition.Builder().title("Entertainment").build())));
        findViewById(R.id.example_kids).setOnClickListener(v -> startActivity(KidsZoneActivity.createIntent(this)));

        PairingLine pairingLine = findViewById(R.id.example_pairing);
        // The lambda reads pairUiHelper when the line is clicked, not now, so assigning the field
        // on the next line is in time for any click after onCreate.
        pairingLine.setOnClickListener(v -> pairUiHelper.onUserAction());
        pairUiHelper = ContainerManager.getInstance().createPedPairUiHelper(this, pairingLine);
        miniPlayer = ContainerManager.getInstance().createMiniPlayerDelegate(this, R.id.example_mini_player,
                new CollapsedMiniPlayerViewGroup.VisibilityChangeListener() {
                    @Override
                    public void onPlayerShown() {
                    }

                    @Override
                    public void onPlayerHidden() {
                    }
                });
        // Called right after the delegate is made, so its onCreate pairs with the onDestroy call
        // below.
        miniPlayer.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pairUiHelper.onResume();
    }

    @Override
    protected void onDestroy() {
        // Both module objects are released before super.onDestroy() runs the framework's own
        // teardown.
        miniPlayer.onDestroy();
        pairUiHelper.onDestroy();
        super.onDestroy();
    }

    /** The host's own line for the phone's connection to the aircraft and the seat. */
    public static class PairingLine extends TextView implements PairUiStateView {

        /**
         * This two-argument constructor is the one used when the line is inflated from the layout
         * XML, which the findViewById lookup in onCreate relies on.
         */
        public PairingLine(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void showWifiNo() {
            setText("Not on the aircraft's Wi-Fi");
        }

        @Override
        public void showWifiYesPairedNoSSID(String ssid) {
            // With ssid "CabinNet" the line reads "On CabinNet, pair with your seat".
            setText("On " + ssid + ", pair with your seat");
        }

        @Override
        public void showWifiYesPairedNoFlightNumber(String flightNumber) {
            setText("Flight " + flightNumber + ", pair with your seat");
        }

        @Override
        public void showWifiYesPairedYes(String seatNumber) {
            setText("Paired with seat " + seatNumber);
        }
    }
}
