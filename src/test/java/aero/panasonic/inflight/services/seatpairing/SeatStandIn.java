package aero.panasonic.inflight.services.seatpairing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.ifeservice.IfeService;
import aero.panasonic.inflight.services.service.IfeDataService;
import aero.panasonic.inflight.services.sync.IRemoteSyncAdapter;
import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.standin.IfeStandIn;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Test helper: the stand-in server (and its seats) with the SDK pointed at it, this app's
 * IfeDataService and IfeService answering the binds the seat pairing SDK makes, and a
 * SeatPairingV1 made as the app makes it.
 */
public final class SeatStandIn {

    private static final String SEATBACK_APP = "aero.panasonic.inflight.app.seatback";

    public final IfeStandIn standIn;
    public final Application app;
    private final ServiceController<IfeDataService> dataService;
    private final ServiceController<IfeService> ifeService;

    public SeatStandIn() throws Exception {
        standIn = new IfeStandIn();
        System.setProperty(ServerAddress.PROPERTY, standIn.start());
        app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // A phone has no seat app: the SDK binds this app's own services.
        Intent data = new Intent("aero.panasonic.inflight.local.service")
                .setComponent(new ComponentName(app.getPackageName(), IfeDataService.class.getName()));
        dataService = Robolectric.buildService(IfeDataService.class, data).create();
        shadowApp.declareComponentUnbindable(new ComponentName(SEATBACK_APP, IfeDataService.class.getName()));
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(data, data.getComponent(), dataService.get().onBind(data));
        // IfeService lets in the callers whose package declares it.
        shadowOf(app.getPackageManager()).setNameForUid(Binder.getCallingUid(), app.getPackageName());
        ifeService = Robolectric.buildService(IfeService.class).create();
        IBinder events = ifeService.get().onBind(new Intent(IfeService.REMOTE_SERVICE_ACTION));
        for (String pkg : new String[]{SEATBACK_APP, app.getPackageName()}) {
            Intent bind = new Intent(IfeService.REMOTE_SERVICE_ACTION)
                    .setComponent(new ComponentName(pkg, IfeService.class.getName()));
            shadowApp.setComponentNameAndServiceForBindServiceForIntent(bind,
                    new ComponentName(app, IfeService.class), events);
        }
    }

    public void stop() {
        ifeService.destroy();
        dataService.destroy();
        standIn.stop();
        System.clearProperty(ServerAddress.PROPERTY);
        forgetSeatCapabilities();
    }

    /**
     * The seat's capabilities are process-wide and bound to the controller of the run that paired;
     * the SDK drops them as it does when the pairing ends.
     */
    public static void forgetSeatCapabilities() {
        SeatCapabilities.clearCapabilities();
        // Each SeatPairingV1 leaves its seat adapter with the process-wide sync adapter manager.
        Map<RemoteSyncAdapterManager.Type, IRemoteSyncAdapter> adapters =
                RemoteSyncAdapterManager.getInstance().getAdapter(RemoteSyncAdapterManager.GroupName.BOOKMARKS);
        IRemoteSyncAdapter adapter = adapters == null ? null : adapters.get(RemoteSyncAdapterManager.Type.SEAT);
        if (adapter instanceof SeatRemoteAdapter) {
            RemoteSyncAdapterManager.getInstance().unregisterAdapter(RemoteSyncAdapterManager.Type.SEAT, adapter);
            ((SeatRemoteAdapter) adapter).onStop();
        }
    }

    /** SeatPairingV1 as PairingManager gets it, once it knows it is not paired yet. */
    SeatPairingV1 seatPairing() throws Exception {
        final SeatPairingV1[] pairing = new SeatPairingV1[1];
        SeatPairingV1.initService(app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                pairing[0] = (SeatPairingV1) service;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        assertNotNull(pairing[0]);
        await(() -> pairing[0].getPairStatus() == SeatPairingV1.PairStatus.NOT_PAIRED);
        return pairing[0];
    }

    /** Asks to pair with the seat by its number, as a passenger does first; returns the modes it answers. */
    List<SeatPairingV1.PairingMode> initiate(SeatPairingV1 pairing, String seat) throws Exception {
        final List<SeatPairingV1.PairingMode>[] modes = new List[1];
        pairing.initiatePairingWithSeatNumber(seat, Build.MODEL, "message?", new SeatPairingV1.SeatInitiatePairingCompleteListener() {
            @Override
            public void onSeatInitiatePairingComplete() {
            }

            @Override
            public void onSeatInitiatePairingComplete(List<SeatPairingV1.PairingMode> list) {
                modes[0] = list;
            }

            @Override
            public void onSeatPairingError(SeatPairingV1.Error e) {
                throw new AssertionError(e);
            }
        });
        await(() -> modes[0] != null);
        return modes[0];
    }

    /** Pairs with the seat as a passenger does: seat number, then the passcode the seat shows. */
    void pair(final SeatPairingV1 pairing, String seat) throws Exception {
        initiate(pairing, seat);
        final boolean[] paired = new boolean[1];
        pairing.pairWithPasscode(standIn.seats().passcodeShownOn(seat), seat, Build.MODEL, "message?",
                new SeatPairingV1.SeatPairingCompleteListener() {
                    @Override
                    public void onSeatPairingComplete() {
                        paired[0] = true;
                    }

                    @Override
                    public void onSeatPairingError(SeatPairingV1.Error e) {
                        throw new AssertionError(e);
                    }
                });
        await(() -> paired[0]);
    }

    /** Lets the main looper deliver the SDK's callbacks until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
