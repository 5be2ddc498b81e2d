package aero.panasonic.companion.view.entertainment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.view.Screens;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.inflight.services.FacadeStandIn;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaDetailActivityTest {

    private FacadeStandIn standIn;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        standIn = new FacadeStandIn();
        Screens.startApp(standIn.app);
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        Screens.stopApp();
        standIn.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The detail that a tap on the title's tile opens, in the section the menu item opens. */
    private MediaDetailActivity detailOf(String section, String title) throws Exception {
        MediaScreenIntentDefinition definition = new MediaScreenIntentDefinition.Builder()
                .rootCategory(section).title(section).isTopLevel(true).build();
        MediaActivity sectionScreen = open(MediaActivity.class, MediaActivity.createIntent(standIn.app, definition));
        Intent detail = Screens.tap(sectionScreen, title);
        assertEquals(MediaDetailActivity.class.getName(), detail.getComponent().getClassName());
        return open(MediaDetailActivity.class, detail);
    }

    /** D1: a movie's detail shows its cast, duration, soundtracks and subtitles. */
    @Test
    public void movieDetailShowsCastDurationSoundtracksAndSubtitles() throws Exception {
        MediaDetailActivity detail = detailOf("movies", "Northern Lights");
        Screens.waitFor(detail, "Mara Lind, Tom Berger");
        Screens.waitFor(detail, "1h 52m");
        Screens.waitFor(detail, "Audio: English, Deutsch");
        Screens.waitFor(detail, "Subtitles: English, Deutsch");
    }

    /** D1: a season lists its episodes. */
    @Test
    public void seasonListsItsEpisodes() throws Exception {
        MediaDetailActivity detail = detailOf("tv", "Cabin Crew, Season 1");
        Screens.waitFor(detail, "Boarding");
        Screens.waitFor(detail, "Landing");
    }

    /** D1: an album lists its tracks. */
    @Test
    public void albumListsItsTracks() throws Exception {
        MediaDetailActivity detail = detailOf("music", "Blue Skies");
        Screens.waitFor(detail, "Take Off");
        Screens.waitFor(detail, "Final Approach");
    }

    /**
     * D2: a paid bundle shows its price and opens the payment form; the passenger leaves the form
     * without paying, and the bundle stays locked.
     */
    @Test
    public void paidBundleShowsPriceAndFormAndStaysLockedWithoutPayment() throws Exception {
        MediaDetailActivity detail = detailOf("movies", "Movie night");
        String buy = detail.getString(R.string.pacm_purchase_for, 7.99);
        Intent formIntent = Screens.tap(detail, buy);
        PaymentFormActivity form = open(PaymentFormActivity.class, formIntent);
        ViewGroup frame = form.findViewById(R.id.paymentFormFrame);
        Screens.await(() -> frame.getChildCount() > 0 && ((ViewGroup) frame.getChildAt(0)).getChildCount() > 0);
        WebView page = (WebView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(standIn.server.baseUrl() + "?form_id="));

        form.onBackPressed();
        assertTrue(form.isFinishing());
        Screens.waitFor(detail, buy);
    }
}
