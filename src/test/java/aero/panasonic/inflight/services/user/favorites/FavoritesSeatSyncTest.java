package aero.panasonic.inflight.services.user.favorites;

import static aero.panasonic.inflight.services.seatpairing.SeatStandIn.await;
import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.user.utils.syncfavoritescallbackmanager.FavoritesSyncNotificationManager;
import aero.panasonic.inflight.services.user.utils.syncfavoritescallbackmanager.FavoritesSyncNotificationReceiver;
import aero.panasonic.inflight.services.utils.RemoteSyncIntentExtras;
import aero.panasonic.inflight.services.utils.RemoteSyncOperationType;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Favorites kept in step between the units of one seat over the seat platform's core service:
 * the display unit holds the list, another unit of the seat asks it for changes. The platform
 * picks the controller of a unit from its display units (FavoritesSyncController.getInstance);
 * the platform is not here, so each unit's controller is built as getInstance builds it, and the
 * core service's part is played by a receiver that hands requests to the display and the
 * display's list to the notification receiver that each unit registers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoritesSeatSyncTest {

    private static final String CORE_SERVICE = "aero.panasonic.inflight.services.ifecoreservice";
    private static final String NOTIFICATION = "aero.panasonic.inflight.services.user.utils.FavoritesSyncNotificationReceiver";

    private Application app;
    private FavoritesRemoteSyncController display;
    private FavoritesRemoteSyncRequestController unit;
    private BroadcastReceiver notifications;
    private BroadcastReceiver coreService;
    /** The lists the display announced to the other unit, as its listener got them. */
    private final List<String> announced = new ArrayList<>();
    /** What the other unit added or removed, as the display's listener got it. */
    private final List<String> displayChanges = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        display = new FavoritesRemoteSyncController(app);
        // The display is another unit: the core service hands the requests to it straight.
        FavoritesSyncNotificationManager.getInstance().unsubscribe(display.hashCode());
        unit = new FavoritesRemoteSyncRequestController(app, "172.17.31.3");
        notifications = new FavoritesSyncNotificationReceiver();
        app.registerReceiver(notifications, new IntentFilter(NOTIFICATION));
        coreService = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle data = intent.getBundleExtra(RemoteSyncIntentExtras.EVENT_DATA.getKeyName());
                String receiver = data.getString(RemoteSyncIntentExtras.EVENT_RECEIVER.getKeyName());
                if (receiver != null) {
                    context.sendBroadcast(new Intent(intent).setAction(receiver));
                } else {
                    display.onRemoteMessageReceived(data);
                }
            }
        };
        app.registerReceiver(coreService, new IntentFilter(CORE_SERVICE));
        unit.setRemoteFavoritesListUpdateListener(items -> announced.add(uris(items)));
        display.setSeatFavoritesListUpdateListener(new FavoritesListV1.SeatFavoritesListUpdateListener() {
            @Override
            public void onFavoriteItemsAdded(List<FavoriteItem> items) {
                displayChanges.add("+" + uris(items));
            }

            @Override
            public void onFavoriteItemsRemoved(List<FavoriteItem> items) {
                displayChanges.add("-" + uris(items));
            }
        });
    }

    @After
    public void tearDown() {
        app.unregisterReceiver(coreService);
        app.unregisterReceiver(notifications);
        FavoritesSyncNotificationManager.getInstance().unsubscribe(unit.hashCode());
        unit.onStop();
        display.onStop();
    }

    @Test
    public void aFavoriteAddedOnOneUnitOfTheSeatReachesTheOther() throws Exception {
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
    public void aListThatIsNotJsonOrAnotherOperationLeavesTheUnitsListAsItWas() throws Exception {
        display.add(new FavoriteItem("m1001"));
        await(() -> announced.contains("m1001"));

        notify(RemoteSyncOperationType.SYNC_FAVORITES.getOperationTypeId(), "[{\"media_uri\":");
        notify(RemoteSyncOperationType.SYNC_FAVORITES.getOperationTypeId() + 1, "[{\"media_uri\":\"m3003\"}]");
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

    /** A favorites update as the core service delivers it to this unit. */
    private void notify(int operation, String list) {
        Bundle data = new Bundle();
        data.putSerializable(RemoteSyncIntentExtras.EVENT_NAME.getKeyName(), RemoteSyncIntentExtras.EVENT_DATA_UPDATE_FAVORITES_LIST);
        data.putString(RemoteSyncIntentExtras.JSON_LIST.getKeyName(), list);
        app.sendBroadcast(new Intent(NOTIFICATION)
                .putExtra(RemoteSyncIntentExtras.EVENT_NAME.getKeyName(), RemoteSyncIntentExtras.EVENT_DATA_UPDATE_FAVORITES_LIST)
                .putExtra(RemoteSyncIntentExtras.OPERATION_TYPE.getKeyName(), operation)
                .putExtra(RemoteSyncIntentExtras.EVENT_DATA.getKeyName(), data));
    }

    private static String uris(List<FavoriteItem> items) {
        StringBuilder s = new StringBuilder();
        for (FavoriteItem item : items) {
            s.append(s.length() == 0 ? "" : " ").append(item.getMediaUri());
        }
        return s.toString();
    }
}
