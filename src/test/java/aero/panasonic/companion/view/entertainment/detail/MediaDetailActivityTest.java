package aero.panasonic.companion.view.entertainment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.inflight.services.jsbridgeinterface.BridgeInterface;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaDetailActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        run.splash();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The detail that a tap on the title's tile opens, in the section the menu item opens. */
    private MediaDetailActivity detailOf(String section, String title) throws Exception {
        return detailScreen(section, title).get();
    }

    private ActivityController<MediaDetailActivity> detailScreen(String section, String title) throws Exception {
        MediaScreenIntentDefinition definition = new MediaScreenIntentDefinition.Builder()
                .rootCategory(section).title(section).isTopLevel(true).build();
        MediaActivity sectionScreen = run.launch(MediaActivity.class, MediaActivity.createIntent(run.app, definition));
        Intent detail = run.tap(sectionScreen, title);
        assertEquals(MediaDetailActivity.class.getName(), detail.getComponent().getClassName());
        return run.start(MediaDetailActivity.class, detail);
    }

    /** The page of the payment form, once the form has loaded it. */
    private WebView formPage(PaymentFormActivity form) throws Exception {
        ViewGroup frame = form.findViewById(R.id.paymentFormFrame);
        run.await(20000, () -> frame.getChildCount() > 0 && ((ViewGroup) frame.getChildAt(0)).getChildCount() > 0);
        return (WebView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
    }

    /** D1: a movie's detail shows its cast, duration, soundtracks and subtitles. */
    @Test
    public void movieDetailShowsCastDurationSoundtracksAndSubtitles() throws Exception {
        MediaDetailActivity detail = detailOf("movies", "Northern Lights");
        run.waitFor(detail, "Mara Lind, Tom Berger");
        run.waitFor(detail, "1h 52m");
        run.waitFor(detail, "Audio: English, Deutsch");
        run.waitFor(detail, "Subtitles: English, Deutsch");
    }

    /** D1: a season lists its episodes. */
    @Test
    public void seasonListsItsEpisodes() throws Exception {
        MediaDetailActivity detail = detailOf("tv", "Cabin Crew, Season 1");
        run.waitFor(detail, "Boarding");
        run.waitFor(detail, "Landing");
    }

    /** D1: an album lists its tracks. */
    @Test
    public void albumListsItsTracks() throws Exception {
        MediaDetailActivity detail = detailOf("music", "Blue Skies");
        run.waitFor(detail, "Take Off");
        run.waitFor(detail, "Final Approach");
    }

    /** D1: a radio channel shows its artists and one row for the whole channel, with its duration. */
    @Test
    public void radioChannelShowsOneRowForTheChannel() throws Exception {
        MediaDetailActivity detail = detailOf("radio", "Jazz Lounge");
        run.waitFor(detail, "Various artists");
        List<String> shown = AppRun.texts(detail);
        assertEquals(Arrays.asList("1. \u200E", "Jazz Lounge", "09:00"), shown.subList(shown.size() - 3, shown.size()));
    }

    /** D1: an audiobook counts its chapters. */
    @Test
    public void audiobookCountsItsChapters() throws Exception {
        MediaDetailActivity detail = detailOf("audiobooks", "The Navigator");
        run.waitFor(detail, "Chapter 2");
        run.waitFor(detail, "2 chapters  |  Adventure");
    }

    /** D1: a game says it plays only on the seat, and shows its summary. */
    @Test
    public void gameIsOnlyAvailableOnTheSeat() throws Exception {
        MediaDetailActivity detail = detailOf("games", "Sky Puzzle");
        run.waitFor(detail, detail.getString(R.string.pacm_only_available_on_seatback));
        run.waitFor(detail, "Sort the clouds.");
    }

    /**
     * D2: a paid bundle shows its price and opens the payment form; the passenger leaves the form
     * without paying, and the bundle stays locked.
     */
    @Test
    public void paidBundleShowsPriceAndFormAndStaysLockedWithoutPayment() throws Exception {
        MediaDetailActivity detail = detailOf("movies", "Movie night");
        String buy = detail.getString(R.string.pacm_purchase_for, 7.99);
        Intent formIntent = run.tap(detail, buy);
        PaymentFormActivity form = run.launch(PaymentFormActivity.class, formIntent);
        assertTrue(shadowOf(formPage(form)).getLastLoadedUrl().startsWith(run.standIn.baseUrl() + "?form_id="));

        form.onBackPressed();
        assertTrue(form.isFinishing());
        run.waitFor(detail, buy);
    }

    /**
     * D2: the passenger pays in the bundle's payment form, which the page then closes: the purchase
     * completes, and back on the detail the bundle shows as purchased.
     */
    @Test
    public void bundlePaidInTheFormShowsPurchased() throws Exception {
        ActivityController<MediaDetailActivity> screen = detailScreen("movies", "Movie night");
        MediaDetailActivity detail = screen.get();
        Intent formIntent = run.tap(detail, detail.getString(R.string.pacm_purchase_for, 7.99));
        screen.pause();
        PaymentFormActivity form = run.launch(PaymentFormActivity.class, formIntent);
        WebView page = formPage(form);
        HttpURLConnection load = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        assertEquals(200, load.getResponseCode());

        run.standIn.media().markPaid("x7001");
        ((BridgeInterface) shadowOf(page).getJavascriptInterface("BridgeInterface")).call("{\"method\":\"ifapi.closePopup\"}");
        run.await(20000, form::isFinishing);
        screen.resume();
        assertFalse(ShadowToast.showedToast(form.getString(R.string.pacm_error_purchasing_item)));
        run.waitFor(detail, detail.getString(R.string.pacm_purchased));
    }

    /** D2: a bundle the stand-in has been told is paid shows as purchased, with no price. */
    @Test
    public void paidBundleShowsPurchased() throws Exception {
        run.standIn.media().markPaid("x7001");
        MediaDetailActivity detail = detailOf("movies", "Movie night");
        run.waitFor(detail, detail.getString(R.string.pacm_purchased));
        assertEquals(View.GONE, detail.findViewById(R.id.purchaseButton).getVisibility());
    }
}
