package aero.panasonic.companion.view.maps;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;

import aero.panasonic.companion.model.maps.MapsManager;
import aero.panasonic.inflight.services.FacadeStandIn;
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

/** The moving map screen's presenter: the map image of the largest resolution the server renders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MovingMapTest {

    private FacadeStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theMapShowsTheLargestImageOfThePlanesPosition() throws Exception {
        // One queue holds both callbacks, so the order in which the presenter answers is kept.
        final BlockingQueue<Object> shown = FacadeStandIn.queue();
        MapsPresenter presenter = new MapsPresenter(new MapsManager(standIn.app, new InFlight()));
        presenter.attach(new MapsPresenter.MapView() {
            @Override
            public void showFlightImage(Bitmap image) {
                shown.add(image);
            }

            @Override
            public void showError(String error) {
                shown.add(error);
            }
        });

        presenter.present();

        Bitmap image = (Bitmap) next(shown);
        assertEquals(640, image.getWidth());
        presenter.detach();
    }
}
