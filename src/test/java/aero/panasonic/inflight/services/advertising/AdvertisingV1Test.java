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

        advertising.requestBannerByZonePath("", new AdvertisingAttributes(320, 50, "eng"), listener);
        assertEquals(AdvertisingV1.Error.ERROR_BAD_REQUEST, next(answers));

        advertising.requestBannerByZonePath("movies_divider", new AdvertisingAttributes(320, 50, "eng"), listener);
        assertEquals(AdvertisingV1.Error.ERROR_BAD_REQUEST, next(answers));
    }
}
