/*
 * Drives AdvertisingV1 against FacadeStandIn's server for banners, interstitials, video banners
 * and the legacy path-based banner call. Each test gets an AdvertisingV1 from standIn.init and
 * makes one or more requests. It then takes each result or error from the shared answers queue
 * with next, in the order the requests were made. Every listener, both fields and the two inline
 * ones, only adds what it receives to that queue, so a test casts the item it takes to the type it
 * expects.
 */
package aero.panasonic.inflight.services.advertising;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.FacadeStandIn;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;

/** Banner ads as AdvertisingManager asks for them: a zone, the banner's size and the app's language. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertisingV1Test {

    private FacadeStandIn standIn;
    /**
     * One queue holds both results and errors, so an answer of the wrong kind fails at the cast or
     * at the equality check.
     */
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    private final AdvertisingV1.OnBannerReceiveListener listener = new AdvertisingV1.OnBannerReceiveListener() {
        @Override
        public void onBannerReceived(Banner banner) {
            answers.add(banner);
        }

        @Override
        public void onError(AdvertisingV1.Error error) {
            answers.add(error);
        }
    };

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aBannerOfTheZoneInTheAppsLanguageAndSizeComesFromTheServer() throws Exception {
        AdvertisingV1 advertising = standIn.init(AdvertisingV1::initService);

        // Zone home, a 320x50 banner and language deu; the asserted content URL carries de and the
        // size in its file name.
        advertising.requestBannerByZonePath("home", new AdvertisingAttributes(320, 50, "deu"), listener);
        Banner banner = (Banner) next(answers);
        assertTrue(banner.getContentUrl(), banner.getContentUrl().endsWith("/images/ad-home-de-320x50.png"));
        assertEquals(DestinationType.Media_url, banner.getDestinationType());
        assertEquals("m1001", banner.getDestination());
        assertEquals(Target.Self, banner.getTarget());
    }

    @Test
    public void aMissingZoneOrAZoneWithoutAFittingBannerIsABadRequest() throws Exception {
        AdvertisingV1 advertising = standIn.init(AdvertisingV1::initService);

        // An empty zone, and a zone with no 320x50 banner, both end in onError with
        // ERROR_BAD_REQUEST, not in an empty banner.
        advertising.requestBannerByZonePath("", new AdvertisingAttributes(320, 50, "eng"), listener);
        assertEquals(AdvertisingV1.Error.ERROR_BAD_REQUEST, next(answers));

        advertising.requestBannerByZonePath("movies_divider", new AdvertisingAttributes(320, 50, "eng"), listener);
        assertEquals(AdvertisingV1.Error.ERROR_BAD_REQUEST, next(answers));
    }

    @Test
    public void anInterstitialAVideoBannerAndALegacyBannerComeFromTheServer() throws Exception {
        AdvertisingV1 advertising = standIn.init(AdvertisingV1::initService);

        advertising.requestInterstitialByZonePath("home", new AdvertisingAttributes(640, 960, "eng"),
                new AdvertisingV1.OnInterstitialReceiveListener() {
                    @Override
                    public void onInterstitialReceived(Interstitial interstitial) {
                        answers.add(interstitial);
                    }

                    @Override
                    public void onError(AdvertisingV1.Error error) {
                        answers.add(error);
                    }
                });
        Interstitial interstitial = (Interstitial) next(answers);
        assertTrue(interstitial.getContentUrl().endsWith("/images/ad-interstitial-640x960.png"));
        assertEquals(DestinationType.Media_url, interstitial.getDestinationType());
        assertEquals("s2001", interstitial.getDestination());
        // The interstitial also carries a display duration, 8 here, besides its 640x960 image.
        assertEquals(8, interstitial.getDisplayDuration());

        // The video banner is asked for at 640x360 and comes back as an HLS playlist URL with its
        // matching content type.
        advertising.requestVideoBannerByZonePath("home", new AdvertisingAttributes(640, 360, "eng"),
                new AdvertisingV1.OnVideoBannerReceiveListener() {
                    @Override
                    public void onVideoBannerReceived(VideoBanner banner) {
                        answers.add(banner);
                    }

                    @Override
                    public void onError(AdvertisingV1.Error error) {
                        answers.add(error);
                    }
                });
        VideoBanner video = (VideoBanner) next(answers);
        assertTrue(video.getContentUrl().endsWith("/media/hls/video/index.m3u8"));
        assertEquals("application/x-mpegURL", video.getContentType());

        // The legacy call takes the banner's width and height in its destination type and language id.
        advertising.requestBannerByPath("movies", 320, 50, null, legacy);
        // The legacy reply keeps the old shapes. The destination type is an int, compared with
        // DestinationType.Custom's ordinal, and the target is the string _self, not the Target
        // enum.
        BannerResponse banner = (BannerResponse) next(answers);
        assertTrue(banner.getContentUrl().endsWith("/images/ad-movies-320x50.png"));
        assertEquals(DestinationType.Custom.ordinal(), banner.getDestType());
        assertEquals("_self", banner.getTarget());
    }

    @Test
    public void theLegacyBannerGetsTheServersErrorsInItsOldCodes() throws Exception {
        AdvertisingV1 advertising = standIn.init(AdvertisingV1::initService);

        // With an empty path the legacy call gets ERROR_REQUIRED_FIELD_MISSING, where the
        // zone-based call gets ERROR_BAD_REQUEST for the same gap.
        advertising.requestBannerByPath("", 320, 50, null, legacy);
        assertEquals(AdvertisingV1.Error.ERROR_REQUIRED_FIELD_MISSING, next(answers));
    }

    /**
     * Declared after the tests that use it. As an instance field it is set when JUnit constructs
     * the test object, before any test method runs.
     */
    private final AdvertisingV1.BannerListener legacy = new AdvertisingV1.BannerListener() {
        @Override
        public void onBannerResponse(BannerResponse bannerResponse) {
            answers.add(bannerResponse);
        }

        @Override
        public void onBannerError(AdvertisingV1.Error error) {
            answers.add(error);
        }
    };
}
