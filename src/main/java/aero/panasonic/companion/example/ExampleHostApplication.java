package aero.panasonic.companion.example;

import aero.panasonic.ModuleInitializer;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.pacm.FeaturedHeaderKidsModuleSourceWidget;
import aero.panasonic.companion.configuration.pacm.FeaturedHeaderWidget;
import aero.panasonic.companion.configuration.pacm.FeaturedMediaCategoriesWidget;
import aero.panasonic.companion.configuration.pacm.ModuleConfiguration;

import android.app.Activity;
import android.app.Application;

import java.util.Arrays;

/**
 * An example host: an airline's own app that embeds the companion's screens (module mode). Its
 * Application initialises the module with its configuration; its screen
 * ({@link ExampleHostActivity}) opens the module's screens. The manifest's app does not use it; it
 * runs under Robolectric (ExampleHostTest).
 */
public class ExampleHostApplication extends Application
        implements ModuleInitializer.InitializationCompleteListener {

    volatile boolean moduleReady;

    @Override
    public void onCreate() {
        super.onCreate();
        ModuleInitializer.getInstance().register(this);
        ModuleInitializer.getInstance().init(this, new ModuleConfiguration.Builder()
                .setAppId("example-host")
                .defaultSeatClass("business")
                // The phone pairs with the seat and controls what it plays.
                .setPlaybackMode(AppConfiguration.PlaybackMode.REMOTE_ONLY)
                .setPairingMode(AppConfiguration.PairingMode.REMOTE_INITIATED)
                .featuredScreenDefinition(Arrays.asList(
                        new FeaturedHeaderWidget("showcase"),
                        new FeaturedMediaCategoriesWidget("featured")))
                .kidsZoneScreenIntentDefinition(Arrays.asList(
                        new FeaturedHeaderKidsModuleSourceWidget("kids_movies", "kids_tv", "kids_music"),
                        new FeaturedMediaCategoriesWidget("kids", true)))
                // Leaving the module closes its screens and returns to the host's.
                .setOnExitModulesHandler(Activity::finish)
                .build());
    }

    @Override
    public void OnInitializationComplete() {
        moduleReady = true;
    }
}
