package aero.panasonic.inflight.services.ifeservice;

import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.service.IfeDataService;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.standin.IfeStandIn;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

/**
 * Test helper: the stand-in server with the SDK pointed at it, and this app's IfeService and
 * IfeDataService created and answering the binds that ServiceUtil makes.
 */
public final class BoundIfeService {

    public final IfeStandIn standIn;
    public final Application app;
    /** IfeService's binder, as a client of the app gets it. */
    public final IBinder ifeServiceBinder;
    private final ServiceController<IfeService> ifeService;
    private final ServiceController<IfeDataService> ifeDataService;

    public BoundIfeService() throws Exception {
        standIn = new IfeStandIn();
        System.setProperty(ServerAddress.PROPERTY, standIn.start());
        app = RuntimeEnvironment.getApplication();
        // The system names a binder call's caller by its uid; IfeService lets in the packages
        // that declare it.
        shadowOf(app.getPackageManager()).setNameForUid(Binder.getCallingUid(), app.getPackageName());
        ifeService = Robolectric.buildService(IfeService.class).create();
        IBinder binder = ifeService.get().onBind(new Intent(IfeService.REMOTE_SERVICE_ACTION));
        ifeServiceBinder = binder;
        ComponentName local = new ComponentName(app, IfeService.class);
        for (String pkg : new String[]{"aero.panasonic.inflight.app.seatback", app.getPackageName()}) {
            Intent bind = new Intent(IfeService.REMOTE_SERVICE_ACTION)
                    .setComponent(new ComponentName(pkg, IfeService.class.getName()));
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, local, binder);
        }
        // A phone has no seat app: the SDK binds this app's own IfeDataService.
        Intent data = new Intent("aero.panasonic.inflight.local.service")
                .setComponent(new ComponentName(app.getPackageName(), IfeDataService.class.getName()));
        ifeDataService = Robolectric.buildService(IfeDataService.class, data).create();
        shadowOf(app).declareComponentUnbindable(
                new ComponentName("aero.panasonic.inflight.app.seatback", IfeDataService.class.getName()));
        IBinder dataBinder = ifeDataService.get().onBind(data);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(data, data.getComponent(), dataBinder);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, IfeDataService.class),
                data.getComponent(), dataBinder);
    }

    public void stop() {
        ifeDataService.destroy();
        ifeService.destroy();
        standIn.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /**
     * Runs the main looper until the check holds. A push in the check is repeated until the
     * subscriber has it: the System Event Thread connects to the stand-in's stream in the
     * background, and only open streams get an event.
     */
    public static void await(Callable<Boolean> pushAndCheck) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pushAndCheck.call()) {
                return;
            }
            for (int i = 0; i < 10; i++) {
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        throw new AssertionError("not reached in time");
    }
}
