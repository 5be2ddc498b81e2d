package aero.panasonic.inflight.services;

import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.service.IfeDataService;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.standin.IfeStandIn;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The stand-in server with this app's own IfeDataService bound to it, as a phone without a seat app has it. */
public final class DataServiceStandIn {
    public final IfeStandIn standIn;
    public final Application app;
    public final IDataApi dataApi;
    private final ServiceController<IfeDataService> service;

    public DataServiceStandIn() throws Exception {
        standIn = new IfeStandIn();
        System.setProperty(ServerAddress.PROPERTY, standIn.start());
        app = RuntimeEnvironment.getApplication();
        Intent local = new Intent("aero.panasonic.inflight.local.service")
                .setComponent(new ComponentName(app.getPackageName(), IfeDataService.class.getName()));
        // Its response thread and handler are static, so each test's service is destroyed at its end.
        service = Robolectric.buildService(IfeDataService.class, local).create();
        IBinder binder = service.get().onBind(local);
        ShadowApplication shadowApp = shadowOf(app);
        String seatApp = "aero.panasonic.inflight.app.seatback";
        shadowApp.declareComponentUnbindable(new ComponentName(seatApp, IfeDataService.class.getName()));
        shadowApp.declareComponentUnbindable(new ComponentName(seatApp, "aero.panasonic.inflight.services.ifeservice.IfeService"));
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(local, local.getComponent(), binder);
        dataApi = IDataApi.Stub.asInterface(binder);
    }

    /** The sub-service that IfeDataService hands out under the name of an InFlightServices constant. */
    public IBinder service(String name) throws Exception {
        return dataApi.requestService(app.getPackageName(), name);
    }

    public void stop() {
        service.destroy();
        standIn.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** Waits for the next answer a listener put into the queue, letting the main looper run meanwhile. */
    public static <T> T next(BlockingQueue<T> answers) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            T answer = answers.poll(10, TimeUnit.MILLISECONDS);
            if (answer != null) {
                return answer;
            }
        }
        throw new AssertionError("no answer within 20 s");
    }

    public static <T> BlockingQueue<T> queue() {
        return new LinkedBlockingQueue<>();
    }
}
