package aero.panasonic.inflight.services.user.favorites;

import static aero.panasonic.inflight.services.seatpairing.SeatStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.data.iicore.datasource.IICoreConfigDataSource;
import aero.panasonic.inflight.services.favorite.FavoriteAdapterManager;
import aero.panasonic.inflight.services.favorite.IFavoriteAdapter;
import aero.panasonic.inflight.services.favorite.IFavoriteAdapterRegisterListener;
import aero.panasonic.inflight.services.user.utils.syncfavoritescallbackmanager.FavoritesSyncNotificationManager;
import aero.panasonic.inflight.services.utils.RemoteSyncIntentExtras;
import aero.panasonic.inflight.services.utils.RemoteSyncOperationType;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.HandlerThread;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Favorites kept in step between the units of one seat over the seat platform's core service:
 * the display unit holds the list, another unit of the seat asks it for changes. On a seatback
 * FavoritesListV1 takes its controller from FavoritesSyncController.getInstance, which picks it
 * from the seat's display units (given to the platform's stand-in by a system property). The
 * core service's part is played by a receiver that hands requests to the display and the
 * display's list to the notification receiver that getInstance registers; when this device is
 * the other unit, the display is a second controller in this process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoritesSeatSyncTest {

    private static final String CORE_SERVICE = "aero.panasonic.inflight.services.ifecoreservice";
    private static final String NOTIFICATION = "aero.panasonic.inflight.services.user.utils.FavoritesSyncNotificationReceiver";

    private Application app;
    private FavoritesRemoteSyncController display;
    private BroadcastReceiver coreService;
    /** The lists the display sent to the other units through the core service. */
    private final List<String> relayed = new ArrayList<>();
    /** The lists the display announced to the other unit, as its listener got them. */
    private final List<String> announced = new ArrayList<>();
    /** What another unit added or removed, as the display's listener got it. */
    private final List<String> displayChanges = new ArrayList<>();
    private final FavoritesListV1.SeatFavoritesListUpdateListener displayListener =
            new FavoritesListV1.SeatFavoritesListUpdateListener() {
                @Override
                public void onFavoriteItemsAdded(List<FavoriteItem> items) {
                    displayChanges.add("+" + uris(items));
                }

                @Override
                public void onFavoriteItemsRemoved(List<FavoriteItem> items) {
                    displayChanges.add("-" + uris(items));
                }
            };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        coreService = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle data = intent.getBundleExtra(RemoteSyncIntentExtras.EVENT_DATA.getKeyName());
                String receiver = data.getString(RemoteSyncIntentExtras.EVENT_RECEIVER.getKeyName());
                if (receiver != null) {
                    try {
                        relayed.add(uris(new FavoritesListV1(new JSONArray(data.getString(RemoteSyncIntentExtras.JSON_LIST.getKeyName()))).getItems()));
                    } catch (JSONException e) {
                        throw new AssertionError(e);
                    }
                    context.sendBroadcast(new Intent(intent).setAction(receiver));
                } else if (display != null) {
                    display.onRemoteMessageReceived(data);
                }
            }
        };
        app.registerReceiver(coreService, new IntentFilter(CORE_SERVICE));
    }

    @After
    public void tearDown() throws Exception {
        app.unregisterReceiver(coreService);
        if (display != null) {
            display.onStop();
        }
        // The next test is another device: the controller, its receiver thread and what the SDK
        // learnt of the device are forgotten.
        FavoritesSyncController controller = (FavoritesSyncController) staticField(FavoritesSyncController.class, "instance").get(null);
        if (controller != null) {
            FavoritesSyncNotificationManager.getInstance().unsubscribe(controller.hashCode());
            controller.onStop();
            ((HandlerThread) staticField(FavoritesSyncController.class, "receiverThread").get(null)).quitSafely();
            staticField(FavoritesSyncController.class, "instance").set(null, null);
        }
        staticField(ServiceUtil.class, "onSeatback").set(null, null);
        System.clearProperty(IICoreConfigDataSource.SEAT_DISPLAYS_PROPERTY);
    }

    /** The favorites list as an app on a seatback gets it, the seat's display unit at that address. */
    private FavoritesListV1 onSeat(String displayUnit) throws Exception {
        System.setProperty(IICoreConfigDataSource.SEAT_DISPLAYS_PROPERTY, displayUnit);
        PackageInfo seatApp = new PackageInfo();
        seatApp.packageName = "aero.panasonic.inflight.app.seatback";
        shadowOf(app.getPackageManager()).installPackage(seatApp);
        staticField(ServiceUtil.class, "onSeatback").set(null, null);
        final FavoritesListV1[] list = new FavoritesListV1[1];
        FavoritesListV1.initService(app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                list[0] = (FavoritesListV1) service;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        return list[0];
    }

    /** This device is a unit of the seat other than its display unit, which is at 127.0.0.2. */
    private FavoritesListV1 otherUnitOfSeat() throws Exception {
        display = new FavoritesRemoteSyncController(app);
        // The display is another device: the core service hands the requests to it straight.
        FavoritesSyncNotificationManager.getInstance().unsubscribe(display.hashCode());
        display.setSeatFavoritesListUpdateListener(displayListener);
        FavoritesListV1 unit = onSeat("127.0.0.2");
        unit.setRemoteFavoritesListUpdateListener(items -> announced.add(uris(items)));
        return unit;
    }

    @Test
    public void onTheDisplayUnitTheListIsKeptHereAndTheOtherUnitsRequestsChangeIt() throws Exception {
        FavoritesListV1 favorites = onSeat("127.0.0.1");
        favorites.setSeatFavoritesListUpdateListener(displayListener);
        favorites.add(new FavoriteItem("m1001"));
        await(() -> relayed.contains("m1001"));

        request(RemoteSyncIntentExtras.REQUEST_ADD, "[{\"media_uri\":\"m2002\"}]");
        await(() -> relayed.contains("m1001 m2002"));
        assertEquals("m1001 m2002", uris(favorites.getItems()));
        // A request without its list or with one that is not JSON changes nothing.
        request(RemoteSyncIntentExtras.REQUEST_REMOVE, null);
        request(RemoteSyncIntentExtras.REQUEST_ADD, "m3003");
        request(RemoteSyncIntentExtras.REQUEST_REMOVE, "[{\"media_uri\":\"m1001\"}]");
        await(() -> relayed.contains("m2002"));
        assertEquals("m2002", uris(favorites.getItems()));
        await(() -> displayChanges.size() == 2);
        assertEquals(Arrays.asList("+m2002", "-m1001"), displayChanges);
    }

    @Test
    public void aFavoriteAddedOnOneUnitOfTheSeatReachesTheOther() throws Exception {
        FavoritesListV1 unit = otherUnitOfSeat();
        unit.add(new FavoriteItem("m1001"));
        await(() -> announced.contains("m1001"));
        assertEquals("m1001", uris(display.getItems()));
        assertEquals(Arrays.asList("+m1001"), displayChanges);
        assertEquals("m1001", uris(unit.getItems()));

        display.add(new FavoriteItem("m2002"));
        await(() -> announced.contains("m1001 m2002"));
        assertEquals("m1001 m2002", uris(unit.getItems()));

        unit.remove("m1001");
        await(() -> announced.contains("m2002"));
        assertEquals("m2002", uris(display.getItems()));
        assertEquals(Arrays.asList("+m1001", "-m1001"), displayChanges);
    }

    @Test
    public void aRemovalTheDisplayHasMadeIsNotAskedForAgain() throws Exception {
        FavoritesListV1 unit = otherUnitOfSeat();
        display.add(new FavoriteItem("m1001"));
        display.add(new FavoriteItem("m2002"));
        await(() -> announced.contains("m1001 m2002"));

        unit.remove("m1001");
        await(() -> announced.contains("m2002"));
        unit.remove("m2002");
        await(() -> announced.contains("") && displayChanges.size() == 2);
        assertEquals(Arrays.asList("-m1001", "-m2002"), displayChanges);
    }

    @Test
    public void aListThatIsNotJsonOrAnotherOperationLeavesTheUnitsListAsItWas() throws Exception {
        FavoritesListV1 unit = otherUnitOfSeat();
        display.add(new FavoriteItem("m1001"));
        await(() -> announced.contains("m1001"));

        notify(RemoteSyncIntentExtras.EVENT_DATA_UPDATE_FAVORITES_LIST, RemoteSyncOperationType.SYNC_FAVORITES.getOperationTypeId(),
                "[{\"media_uri\":");
        notify(RemoteSyncIntentExtras.EVENT_DATA_UPDATE_FAVORITES_LIST, RemoteSyncOperationType.SYNC_FAVORITES.getOperationTypeId() + 1,
                "[{\"media_uri\":\"m3003\"}]");
        // A request that the display cannot read changes nothing either.
        Bundle garbled = new Bundle();
        garbled.putSerializable(RemoteSyncIntentExtras.EVENT_NAME.getKeyName(), RemoteSyncIntentExtras.REQUEST_ADD);
        garbled.putString(RemoteSyncIntentExtras.JSON_LIST.getKeyName(), "m3003");
        display.onRemoteMessageReceived(garbled);

        // The display's next change comes after them and is the next the unit hears of.
        display.add(new FavoriteItem("m2002"));
        await(() -> announced.contains("m1001 m2002"));
        assertEquals(Arrays.asList("m1001", "m1001 m2002"), announced);
        assertEquals("m1001 m2002", uris(unit.getItems()));
        assertEquals(0, displayChanges.size());
    }

    @Test
    public void aFavoritesAdapterThatRegistersAndLeavesIsHandedToTheListener() {
        final List<String> heard = new ArrayList<>();
        FavoriteAdapterManager manager = FavoriteAdapterManager.getInstance();
        manager.setFavoriteAdapterRegisteredListener(new IFavoriteAdapterRegisterListener() {
            @Override
            public void onAdapterRegistered(IFavoriteAdapter adapter) {
                heard.add("registered " + adapter);
            }

            @Override
            public void onAdapterUnregistered(IFavoriteAdapter adapter) {
                heard.add("unregistered " + adapter);
            }
        });
        IFavoriteAdapter seat = new IFavoriteAdapter() {
            @Override
            public String toString() {
                return "seat";
            }
        };
        manager.registerAdapter(seat);
        assertSame(seat, manager.getAdapter());
        manager.unregisterAdapter(seat);
        manager.setFavoriteAdapterRegisteredListener(null);
        assertEquals(Arrays.asList("registered seat", "unregistered seat"), heard);
    }

    /** Another unit's request as the core service delivers it to the display unit. */
    private void request(RemoteSyncIntentExtras event, String list) {
        notify(event, RemoteSyncOperationType.SYNC_FAVORITES.getOperationTypeId(), list);
    }

    /** A favorites message as the core service delivers it to this unit. */
    private void notify(RemoteSyncIntentExtras event, int operation, String list) {
        Bundle data = new Bundle();
        data.putSerializable(RemoteSyncIntentExtras.EVENT_NAME.getKeyName(), event);
        data.putString(RemoteSyncIntentExtras.JSON_LIST.getKeyName(), list);
        app.sendBroadcast(new Intent(NOTIFICATION)
                .putExtra(RemoteSyncIntentExtras.EVENT_NAME.getKeyName(), event)
                .putExtra(RemoteSyncIntentExtras.OPERATION_TYPE.getKeyName(), operation)
                .putExtra(RemoteSyncIntentExtras.EVENT_DATA.getKeyName(), data));
    }

    private static Field staticField(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static String uris(List<FavoriteItem> items) {
        StringBuilder s = new StringBuilder();
        for (FavoriteItem item : items) {
            s.append(s.length() == 0 ? "" : " ").append(item.getMediaUri());
        }
        return s.toString();
    }
}
