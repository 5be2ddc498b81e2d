package aero.panasonic.inflight.services;

import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.service.IfeDataService;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.standin.IfeStandIn;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in server, and this app's IfeDataService bound as a phone binds it (there is no seat
 * app), for tests that call the SDK's facades as the app does.
 */
public final class FacadeStandIn {

    private static final String SEATBACK_APP = "aero.panasonic.inflight.app.seatback";

    public final IfeStandIn server;
    public final Application app;
    public final IDataApi dataApi;
    private final ServiceController<IfeDataService> service;

    public FacadeStandIn() throws IOException {
        server = new IfeStandIn();
        System.setProperty(ServerAddress.PROPERTY, server.start());
        app = RuntimeEnvironment.getApplication();
        ComponentName local = new ComponentName(app.getPackageName(), IfeDataService.class.getName());
        Intent byAction = new Intent("aero.panasonic.inflight.local.service").setComponent(local);
        // Its response thread and handler are static, so each test's service is destroyed at its end.
        service = Robolectric.buildService(IfeDataService.class, byAction).create();
        IBinder binder = service.get().onBind(byAction);
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.declareComponentUnbindable(new ComponentName(SEATBACK_APP, IfeDataService.class.getName()));
        shadowApp.declareComponentUnbindable(new ComponentName(SEATBACK_APP,
                "aero.panasonic.inflight.services.ifeservice.IfeService"));
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(byAction, local, binder);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent(app, IfeDataService.class), local, binder);
        dataApi = IDataApi.Stub.asInterface(binder);
    }

    /** The sub-service that IfeDataService hands out under the name of an InFlightServices constant. */
    public IBinder service(String name) throws Exception {
        return dataApi.requestService(app.getPackageName(), name);
    }

    public void stop() {
        service.destroy();
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** A facade's initService, as the app calls it. */
    public interface Init {
        void initService(Context context, IInFlightCallback callback, InFlight inFlight);
    }

    /** Initializes a facade as the app does and returns it. */
    public <T> T init(Init init) throws InterruptedException {
        return init(app, init);
    }

    /** Initializes a facade in the given application as the app does and returns it. */
    @SuppressWarnings("unchecked")
    public static <T> T init(Context app, Init init) throws InterruptedException {
        final BlockingQueue<Object> service = queue();
        init.initService(app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object facade, String serviceName) {
                service.add(facade);
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                service.add(error);
            }
        }, null);
        return (T) next(service);
    }

    public static <T> BlockingQueue<T> queue() {
        return new LinkedBlockingQueue<>();
    }

    /** The next answer, letting the main looper deliver bindings and callbacks meanwhile. */
    public static <T> T next(BlockingQueue<T> answers) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            T answer = answers.poll(10, TimeUnit.MILLISECONDS);
            if (answer != null) {
                return answer;
            }
        }
        throw new AssertionError("no answer");
    }
}
