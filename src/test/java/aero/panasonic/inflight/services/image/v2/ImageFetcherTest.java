package aero.panasonic.inflight.services.image.v2;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static aero.panasonic.inflight.services.FacadeStandIn.queue;
import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;

/** Image fetch v2 through IfeDataService from the stand-in's image server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageFetcherTest {

    private FacadeStandIn server;
    private ImageFetcher fetcher;

    @Before
    public void initService() throws Exception {
        server = new FacadeStandIn();
        // Receives either the service or an InFlight.Error. An error makes the cast below fail.
        final BlockingQueue<Object> services = queue();
        ImageFetcher.initService(server.app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                services.add(service);
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                services.add(error);
            }
        }, null);
        fetcher = (ImageFetcher) next(services);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * A new queue per fetch keeps answers from different fetches apart.
     */
    private Object fetch(String url) throws InterruptedException {
        final BlockingQueue<Object> answers = queue();
        // Requests 144 by 144 as strings, with the poster image type.
        ImageInfo info = new ImageInfo(url, "144", "144", ImageInfo.IMAGE_TYPE_POSTER);
        fetcher.getImageByImageInfo(info, new ImageFetcher.onImageReceivedListener() {
            @Override
            public void onImageReceived(Bitmap b, RequestImage request) {
                answers.add(b);
            }

            @Override
            public void onImageError(ImageFetcher.Error error) {
                answers.add(error);
            }
        }).executeAsync();
        return next(answers);
    }

    @Test
    public void anImageOfTheServerArrivesAsABitmap() throws Exception {
        Bitmap image = (Bitmap) fetch(server.server.baseUrl() + "/images/menu-home-144x144.png");
        // Checks the size of the decoded bitmap itself.
        assertEquals(144, image.getWidth());
        assertEquals(144, image.getHeight());
    }

    @Test
    public void imagesThatCannotBeHadReachTheListenerAsErrors() throws Exception {
        // The server's 404 is a server error; a local file that is not there is not found.
        assertEquals(ImageFetcher.Error.ERROR_SERVER_ERROR, fetch(server.server.baseUrl() + "/images/none-10x10.png"));
        // A bare path with no server in it is reported as not found rather than as a server error.
        assertEquals(ImageFetcher.Error.ERROR_IMAGE_NOT_FOUND, fetch("/no/such/image.png"));
    }
}
