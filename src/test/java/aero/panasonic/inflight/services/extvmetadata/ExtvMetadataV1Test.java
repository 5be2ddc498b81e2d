package aero.panasonic.inflight.services.extvmetadata;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.FacadeStandIn;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.BlockingQueue;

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
        standIn.stop();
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
        assertEquals(501, stations.get(0).getStationId());
        assertEquals("N24", stations.get(0).getCallSign());
        assertEquals("ch501", stations.get(0).getMediaUri());
    }
}
