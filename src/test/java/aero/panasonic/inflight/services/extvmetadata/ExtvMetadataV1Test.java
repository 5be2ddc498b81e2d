/*
 * Tests ExtvMetadataV1 through FacadeStandIn: listing stations, a station's status and images,
 * errors for an unknown station, and listing-change events. Each listener posts its result or
 * error into the shared answers queue, which is read back with next in call order. The change test
 * swaps the per-test FacadeStandIn for a BoundIfeService and nulls the field, which is why @After
 * checks for null.
 */
package aero.panasonic.inflight.services.extvmetadata;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.ifeservice.BoundIfeService;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/** ExTV metadata (ExtvMetadataProviderV1): the service starts once the system is commissioned and lists its stations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExtvMetadataV1Test {

    private FacadeStandIn standIn;
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        // Null only after aChangedStationListingReachesTheListener has stopped the instance
        // itself.
        if (standIn != null) {
            standIn.stop();
        }
    }

    /**
     * One object implements every listener type, so a test can pass the same instance to each
     * call. Every callback feeds answers.
     */
    private final Listeners listeners = new Listeners();

    private final class Listeners implements ExtvMetadataV1.AvailableStationInfoListener,
            ExtvMetadataV1.StationStatusListener, ExtvMetadataV1.PosterImageListener, ExtvMetadataV1.SynopsisImageListener {
        @Override
        public void onAvailableStationInfoReceived(List<ExtvMetadataV1.StationInfo> stations) {
            answers.add(stations);
        }

        @Override
        public void onStationStatusReceived(Bundle status) {
            answers.add(status);
        }

        @Override
        public void onPosterImageReceived(Bitmap image) {
            answers.add(image);
        }

        @Override
        public void onSynopsisImageReceived(Bitmap image) {
            answers.add(image);
        }

        @Override
        public void onExtvMetadataError(ExtvMetadataV1.Error error) {
            answers.add(error);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCommissionedSystemListsItsStations() throws Exception {
        ExtvMetadataV1 extv = standIn.init(ExtvMetadataV1::initService);

        extv.getAvailableStations(new ExtvMetadataV1.AvailableStationInfoListener() {
            @Override
            public void onAvailableStationInfoReceived(List<ExtvMetadataV1.StationInfo> stations) {
                answers.add(stations);
            }

            @Override
            public void onExtvMetadataError(ExtvMetadataV1.Error error) {
                answers.add(error);
            }
        });
        List<ExtvMetadataV1.StationInfo> stations = (List<ExtvMetadataV1.StationInfo>) next(answers);
        assertEquals(3, stations.size());
        // The first listed station is expected to be 501, with call sign N24 and media URI ch501.
        assertEquals(501, stations.get(0).getStationId());
        assertEquals("N24", stations.get(0).getCallSign());
        assertEquals("ch501", stations.get(0).getMediaUri());
    }

    @Test
    public void aStationsStatusAndImagesComeFromTheServer() throws Exception {
        ExtvMetadataV1 extv = standIn.init(ExtvMetadataV1::initService);

        // The images of the stations that the listing named are the ones that can be asked for.
        extv.getAvailableStations(listeners);
        // next consumes the listing, so the following read returns the status Bundle rather than
        // the station list.
        next(answers);
        extv.getStationStatus(501, listeners);
        Bundle status = (Bundle) next(answers);
        // The status Bundle carries the id as the string "501" and the status as the StationStatus
        // enum name.
        assertEquals("501", status.getString("STATION_ID"));
        assertEquals(ExtvMetadataV1.StationStatus.OK.name(), status.getString("STATION_STATUS"));

        // The second argument is null. The poster is expected to be 320 pixels wide and the
        // synopsis image 180 pixels high.
        extv.getStationPosterImage(501, null, listeners);
        assertEquals(320, ((Bitmap) next(answers)).getWidth());
        extv.getStationSynopsisImage(501, null, listeners);
        assertEquals(180, ((Bitmap) next(answers)).getHeight());
    }

    @Test
    public void anUnknownStationReachesTheListenerAsAnError() throws Exception {
        ExtvMetadataV1 extv = standIn.init(ExtvMetadataV1::initService);

        // 999 is not a listed station. The status query reports it as a server error, while the
        // poster query reports it as unknown.
        extv.getStationStatus(999, listeners);
        assertEquals(ExtvMetadataV1.Error.ERROR_SERVER_ERROR, next(answers));
        extv.getStationPosterImage(999, null, listeners);
        assertEquals(ExtvMetadataV1.Error.UNKNOWN_ERROR, next(answers));
    }

    @Test
    public void aChangedStationListingReachesTheListener() throws Exception {
        // The listing's changes come as events through IfeService, which this test binds as well.
        standIn.stop();
        // Cleared so the @After method skips the instance that was just stopped.
        standIn = null;
        final BoundIfeService ife = new BoundIfeService();
        try {
            // The static init runs against the BoundIfeService application, not a FacadeStandIn.
            ExtvMetadataV1 extv = FacadeStandIn.init(ife.app, ExtvMetadataV1::initService);
            // An AtomicInteger, since the callback and the polling lambda may run on different
            // threads.
            final AtomicInteger changes = new AtomicInteger();
            extv.setStationListingChangedListener(new ExtvMetadataV1.StationListingChangedListener() {
                @Override
                public void onStationListingChanged() {
                    changes.incrementAndGet();
                }

                @Override
                public void onExtvMetadataError(ExtvMetadataV1.Error error) {
                    answers.add(error);
                }
            });
            // Each poll asks the server to announce a station change and succeeds once the
            // listener has counted one. Repeating the announcement lets a later poll succeed even
            // if an earlier announcement came before the listener was in place.
            BoundIfeService.await(() -> {
                ife.standIn.stationsChanged();
                return changes.get() > 0;
            });
        } finally {
            // Stops the bound service even when await fails or throws.
            ife.stop();
        }
    }
}
