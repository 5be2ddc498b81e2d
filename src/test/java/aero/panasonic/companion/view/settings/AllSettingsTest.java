/*
 * Exercises the settings screen and the sign-in, language, parental-controls and classification
 * flows through Robolectric, under AllSettingsApplication's configuration. Each test gets a fresh
 * AppRun and usually opens settings through openSettings, which runs the splash first. Rows are
 * tapped by their visible text; run.tap returns the Intent the tap started, and run.launch builds
 * the next activity from it, so navigation proceeds one screen at a time. Dialog steps are reached
 * through the fragment manager or ShadowDialog, and each is followed by idling the main looper so
 * that posted work runs before the assertions.
 */
package aero.panasonic.companion.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.LoginActivity;
import aero.panasonic.companion.view.SplashActivity;
import aero.panasonic.companion.view.WebActivity;
import aero.panasonic.companion.view.appinfo.AppInfoActivity;
import aero.panasonic.companion.view.appinfo.ClassificationActivity;
import aero.panasonic.companion.view.appinfo.LanguageChangeActivity;
import aero.panasonic.companion.view.appinfo.ParentalControlsActivity;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.stringresolver.SimpleStringSource;
import aero.panasonic.companion.view.widget.BasicEntryField;
import aero.panasonic.companion.view.widget.LabeledEntryField;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

/**
 * The settings, sign-in, language, parental controls and connection status that the airline's
 * own configuration leaves off, under a configuration that turns them on (AI2, AI4-AI8, LG1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AllSettingsApplication.class)
public class AllSettingsTest {

    private AppRun run;
    /**
     * The JVM default locale is saved before each test and put back after it, so a language change
     * made in one test cannot carry into the next.
     */
    private Locale locale;

    @Before
    public void start() throws Exception {
        locale = Locale.getDefault();
        run = new AppRun();
    }

    @After
    public void stop() {
        run.stop();
        Locale.setDefault(locale);
    }

    /** The settings screen as the drawer's settings entry opens it, after the splash. */
    private AppInfoActivity openSettings() throws Exception {
        // The splash runs before the configuration is read from ContainerManager's component, so
        // callers of openSettings must not run it a second time.
        run.splash();
        AppInfoActivity settings = run.launch(AppInfoActivity.class, AppInfoActivity.newIntent(run.app,
                ContainerManager.getInstance().getComponent().getAppConfiguration().getAppInfoConfiguration(),
                new SimpleStringSource("Settings")));
        // Version is the label of the last configured item, so waiting for it means the item list
        // has rendered before any row is tapped.
        run.waitFor(settings, "Version");
        return settings;
    }

    /**
     * Opens the movies category directly, without running the splash; callers use it only after
     * the app has already passed the splash.
     */
    private MediaActivity openMovies() {
        return run.launch(MediaActivity.class, MediaActivity.createIntent(run.app,
                new MediaScreenIntentDefinition.Builder().rootCategory("movies").title("Movies").build()));
    }

    /** AI2: the account form saves the name and the settings show it. */
    @Test
    public void accountFormSavesTheNameAndSettingsShowIt() throws Exception {
        AppInfoActivity settings = openSettings();

        settings.findViewById(R.id.nameHolder).performClick();
        // Clicking the name row commits the account form as a dialog fragment; idling runs that
        // commit, so findFragmentByTag can find it and its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View form = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("my_account")).getView();
        ((LabeledEntryField) form.findViewById(R.id.firstName)).setEntry("Ada");
        ((LabeledEntryField) form.findViewById(R.id.lastName)).setEntry("Lovelace");
        ((LabeledEntryField) form.findViewById(R.id.email)).setEntry("ada@example.com");
        form.findViewById(R.id.save).performClick();

        // The wait passes only once the saved first and last names appear on the settings screen,
        // joined by a space.
        run.waitFor(settings, "Ada Lovelace");
    }

    /** AI4, AI5 and AI8: a web page opens in the app, a link in the browser, classification its page. */
    @Test
    public void linksOpenTheWebPageTheBrowserAndClassification() throws Exception {
        AppInfoActivity settings = openSettings();

        WebActivity terms = run.launch(WebActivity.class, run.tap(settings, "Terms of service"));
        WebView page = AppRun.first(terms.getWindow().getDecorView(), WebView.class);
        assertEquals(AllSettingsApplication.TERMS_URL, shadowOf(page).getLastLoadedUrl());
        assertEquals("Terms of service", terms.getTitle().toString());

        // The browser row starts no in-app screen: its intent is only checked as a VIEW action
        // carrying the configured URL as its data.
        Intent browser = run.tap(settings, "Airline website");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AllSettingsApplication.WEBSITE_URL, browser.getDataString());

        Intent classification = run.tap(settings, "Classification settings");
        // The classification row's intent names ClassificationActivity explicitly, and the
        // launched screen takes its title from the same row label.
        assertEquals(ClassificationActivity.class.getName(), classification.getComponent().getClassName());
        assertEquals("Classification settings", run.launch(ClassificationActivity.class, classification).getTitle().toString());
    }

    /**
     * LG1: the splash asks a new passenger to sign in; without consent or with a malformed email it
     * stays, then the app goes on and remembers the passenger.
     */
    @Test
    public void signInNeedsThePrivacyConsentAndIsRemembered() throws Exception {
        Intent first = run.splash();
        // On a fresh run with accounts switched on, the first screen after the splash is the
        // sign-in form.
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        LoginActivity login = run.launch(LoginActivity.class, first);
        ((BasicEntryField) login.findViewById(R.id.field_first_name)).setEntry("Ada");
        ((BasicEntryField) login.findViewById(R.id.field_last_name)).setEntry("Lovelace");
        ((BasicEntryField) login.findViewById(R.id.field_email_address)).setEntry("ada@example.com");

        login.findViewById(R.id.btn_get_started).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the consent box left unticked, get started starts no activity, even after the
        // looper is idled.
        assertNull(shadowOf(login).getNextStartedActivity());

        // Ticking consent alone is not enough: an email address with nothing after the @ still
        // keeps the form in place.
        login.findViewById(R.id.check).performClick();
        ((BasicEntryField) login.findViewById(R.id.field_email_address)).setEntry("ada@");
        login.findViewById(R.id.btn_get_started).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());

        ((BasicEntryField) login.findViewById(R.id.field_email_address)).setEntry("ada@example.com");
        login.findViewById(R.id.btn_get_started).performClick();
        // With consent and a well-formed email the app moves on; that start can follow background
        // work, so it is awaited rather than read at once.
        Intent next = run.awaitStartedActivity(20000);
        assertFalse(LoginActivity.class.getName().equals(next.getComponent().getClassName()));

        // A second splash in the same run skips sign-in, which shows that the passenger was
        // stored.
        Intent again = run.splash();
        assertFalse(LoginActivity.class.getName().equals(again.getComponent().getClassName()));
    }

    /** AI6: German, confirmed, restarts the app at the splash and the server answers in German. */
    @Test
    public void germanRestartsTheAppWithGermanRequests() throws Exception {
        AppInfoActivity settings = openSettings();
        LanguageChangeActivity languages = run.launch(LanguageChangeActivity.class, run.tap(settings, "Change language"));

        run.tap(languages, "German");
        // Choosing German first shows a confirmation dialog fragment, which is looked up by its
        // tag; only pressing its okay button applies the change.
        View dialog = ((DialogFragment) languages.getSupportFragmentManager().findFragmentByTag("send error")).getView();
        dialog.findViewById(R.id.okay).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(languages).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so no earlier screen survives the language switch.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        run.launch(SplashActivity.class, restart);
        run.awaitStartedActivity(20000);
        // After the restarted splash hands off to its next screen, the movie list shows the German
        // title Nordlichter, the evidence that server responses now come in German.
        run.waitFor(openMovies(), "Nordlichter");
    }

    /** AI7: a passcode and a rating hide the titles rated above it; opening the controls again needs the passcode. */
    @Test
    public void parentalControlsHideRatedTitlesAndNeedThePasscode() throws Exception {
        AppInfoActivity settings = openSettings();
        ParentalControlsActivity controls = run.launch(ParentalControlsActivity.class, run.tap(settings, "Parental controls"));

        controls.findViewById(R.id.parentalPressed).performClick();
        // Setting a passcode takes two entries of the same digits; only a matching second entry
        // turns the controls switch on.
        keypad("1234");
        keypad("1234");
        assertTrue(((SwitchCompat) controls.findViewById(R.id.controlsSwitch)).isChecked());
        // Selecting FSK 6 sets the rating ceiling, so The Long Runway stays listed while Northern
        // Lights is hidden.
        run.tap(controls, "FSK 6");

        MediaActivity movies = openMovies();
        run.waitFor(movies, "The Long Runway");
        assertFalse(AppRun.texts(movies).contains("Northern Lights"));

        // Once a passcode is set, the settings row starts nothing at once: tap returns null and a
        // keypad dialog shows instead.
        assertNull(run.tap(settings, "Parental controls"));
        keypad("4321");
        // A wrong passcode opens nothing; the keypad then pauses before it accepts another try.
        assertNull(shadowOf(settings).getNextStartedActivity());
        // The keypad takes a new try after its pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        keypad("1234");
        // The correct passcode, entered after the pause, opens the controls.
        assertEquals(ParentalControlsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** AI7: a forgotten passcode is lifted with the crew's passcode, which opens the controls switched off. */
    @Test
    public void theCrewsPasscodeLiftsAForgottenOne() throws Exception {
        AppInfoActivity settings = openSettings();
        ParentalControlsActivity controls = run.launch(ParentalControlsActivity.class, run.tap(settings, "Parental controls"));
        controls.findViewById(R.id.parentalPressed).performClick();
        keypad("1234");
        keypad("1234");

        assertNull(run.tap(settings, "Parental controls"));
        // With a passenger passcode set, the keypad's forgot-password button switches it to accept
        // the crew passcode configured in AllSettingsApplication.
        ShadowDialog.getLatestDialog().findViewById(R.id.forgotPassword).performClick();
        keypad(AllSettingsApplication.CREW_PASSCODE);

        Intent reset = shadowOf(settings).getNextStartedActivity();
        assertEquals(ParentalControlsActivity.class.getName(), reset.getComponent().getClassName());
        // Entering the crew passcode opens the controls with the switch off, so the forgotten
        // passenger passcode no longer gates them.
        assertFalse(((SwitchCompat) run.launch(ParentalControlsActivity.class, reset).findViewById(R.id.controlsSwitch)).isChecked());
    }

    /** Taps the digits on the keypad dialog that shows. */
    private void keypad(String digits) {
        // Always targets the most recently shown dialog, so the keypad must be the latest dialog
        // when this runs.
        Dialog keypad = ShadowDialog.getLatestDialog();
        for (char digit : digits.toCharArray()) {
            // Button ids are looked up by name at run time, for example id number7 for the digit
            // 7. getIdentifier returns 0 when no id of that name exists.
            int id = run.app.getResources().getIdentifier("number" + digit, "id", run.app.getPackageName());
            keypad.findViewById(id).performClick();
        }
        // A single idle after all the digits lets the keypad's result, such as starting an
        // activity or showing another prompt, run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
