/*
 * Builds the app's dependency graph for tests that name this class as their Robolectric
 * application. instantiateDaggerComponent collects one settings item of each kind into a list. It
 * wraps that list, together with the account, ground-mode, playlist, rating-filter, crew-passcode
 * and language options, into a single AppConfiguration. That configuration goes to the generated
 * component through AppModule. Screens that read the configuration from the component therefore
 * show these items, and the tests read the constants below to check what those screens load.
 */
package aero.panasonic.companion.view.settings;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.view.appinfo.ActivityLinkInfoItem;
import aero.panasonic.companion.view.appinfo.AppInfoConfiguration;
import aero.panasonic.companion.view.appinfo.BrowserLaunchInfoItem;
import aero.panasonic.companion.view.appinfo.ClassificationActivity;
import aero.panasonic.companion.view.appinfo.InfoItem;
import aero.panasonic.companion.view.appinfo.LanguageInfoItem;
import aero.panasonic.companion.view.appinfo.LanguageItem;
import aero.panasonic.companion.view.appinfo.MyAccountInfoItem;
import aero.panasonic.companion.view.appinfo.ParentalControlsInfoItem;
import aero.panasonic.companion.view.appinfo.VersionNumberInfoItem;
import aero.panasonic.companion.view.infoscreen.HtmlLinkInfoItem;
import aero.panasonic.companion.view.infoscreen.WebViewLinkInfoItem;
import aero.panasonic.companion.view.stringresolver.ResourceStringSource;
import aero.panasonic.companion.view.stringresolver.SimpleStringSource;
import aero.panasonic.inflight.companion.CompanionApplication;
import aero.panasonic.inflight.companion.di.AirlineAppComponent;
import aero.panasonic.inflight.companion.di.DaggerAirlineAppComponent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * An airline's Application whose configuration turns on what the airline's own leaves off:
 * passenger accounts with sign-in, every kind of settings item (account, notice, web page,
 * browser link, language, parental controls, classification, version), parental rating classes
 * with a crew passcode, German beside English, and the audio and video playlists.
 */
public class AllSettingsApplication extends CompanionApplication {

    /**
     * These values are package-private so that AllSettingsTest can compare the web view's last
     * loaded URL and the browser intent's data with exactly what is configured here.
     */
    static final String TERMS_URL = "https://www.airline.example/terms";
    static final String WEBSITE_URL = "https://www.airline.example/";
    /**
     * AllSettingsTest's keypad helper taps this passcode one character at a time, each through a
     * view id named after that character, so it is made of digits only.
     */
    static final String CREW_PASSCODE = "9999";

    /**
     * Replaces the component the base application would otherwise build, so the configuration
     * assembled below is the one the running app reads.
     */
    @Override
    protected AirlineAppComponent instantiateDaggerComponent() {
        // Most rows get their labels from string resources, and the tests find rows by those
        // rendered labels: Terms of service, Change language, Parental controls and Classification
        // settings. Only the website row and the privacy text use literal strings.
        List<InfoItem> items = Arrays.asList(
                new MyAccountInfoItem(false),
                new HtmlLinkInfoItem(new ResourceStringSource(R.string.pacm_privacy_policy),
                        new SimpleStringSource("We keep your name on this phone only."), "b_app_privacy"),
                new WebViewLinkInfoItem(new ResourceStringSource(R.string.pacm_terms_of_service), new SimpleStringSource(TERMS_URL)),
                new BrowserLaunchInfoItem(new SimpleStringSource("Airline website"), new SimpleStringSource(WEBSITE_URL)),
                new LanguageInfoItem(new ResourceStringSource(R.string.pacm_change_language)),
                new ParentalControlsInfoItem(new ResourceStringSource(R.string.pacm_parental_controls)),
                new ActivityLinkInfoItem(new ResourceStringSource(R.string.pacm_classification_settings), ClassificationActivity.class),
                new VersionNumberInfoItem(new ResourceStringSource(R.string.pacm_version)));
        // With supportsUserAccounts on, the splash sends a new passenger to the sign-in screen,
        // which the sign-in test relies on. The rating labels are what the parental-controls test
        // taps, and the two language settings both name the codes en and de.
        AppConfiguration configuration = new AppConfiguration.Builder()
                // Like every airline's app, it has an airline key, which the splash sets.
                .appId("all-settings-app")
                .supportsUserAccounts(true)
                .supportsGroundMode(true)
                .supportsAudioPlaylist(true)
                .supportsVideoPlaylist(true)
                .settingsConfig(new AppInfoConfiguration(items, new ResourceStringSource(R.string.pacm_settings)))
                .filterOptions(Arrays.asList(new FilterOption("FSK 0", 0, 0), new FilterOption("FSK 6", 6, 0),
                        new FilterOption("FSK 12", 12, 0), new FilterOption("FSK 16", 16, 0)))
                .crewPasscodes(Collections.singletonList(CREW_PASSCODE))
                .supportedLanguages(new HashSet<>(Arrays.asList("en", "de")))
                .supportedLanguageList(Arrays.asList(new LanguageItem("English", "English", "en"),
                        new LanguageItem("German", "Deutsch", "de")))
                .build();
        // AppModule takes constructor arguments, so the generated builder cannot create it itself;
        // it has to be supplied before build.
        return DaggerAirlineAppComponent.builder().appModule(new AppModule(this, configuration)).build();
    }
}
