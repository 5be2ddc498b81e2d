package aero.panasonic.companion.view;

import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.view.music.AodNotificationService;
import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;
import aero.panasonic.inflight.services.ifeservice.IfeService;
import aero.panasonic.inflight.services.mediaplayer.AodConnection;
import aero.panasonic.inflight.services.seatpairing.SeatPairingV1;
import aero.panasonic.inflight.services.seatpairing.SeatStandIn;
import aero.panasonic.inflight.services.service.IfeDataService;
import aero.panasonic.inflight.services.appauth.HttpAuthConnection;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.standin.IfeStandIn;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app as Robolectric runs it against the stand-in server: the manifest's Application, the SDK
 * pointed at the stand-in, the SDK's in-app services answering the app's binds, and the main
 * looper's clock kept in step with real time while the SDK works in the background.
 */
public final class AppRun {

    public static final String PHONE_ID = "phone-app";
    private static final String SEATBACK_PACKAGE = "aero.panasonic.inflight.app.seatback";

    public final IfeStandIn standIn;
    public final Application app;
    private final List<ServiceController<?>> services = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The app against the stand-in's own data. */
    public AppRun() throws Exception {
        this(standInData());
    }

    public AppRun(JsonNode data) throws Exception {
        standIn = new IfeStandIn(data);
        System.setProperty(ServerAddress.PROPERTY, standIn.start());
        app = RuntimeEnvironment.getApplication();
        // The services let in only the packages that declare them, named by the caller's uid.
        shadowOf(app.getPackageManager()).setNameForUid(Binder.getCallingUid(), app.getPackageName());
        // A phone has an Android id; the media manager holds streams under it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, PHONE_ID);
        // A phone has no seat app: the seat's services refuse the bind and the SDK binds this app's own.
        for (Class<?> seatService : new Class<?>[]{IfeService.class, IfeDataService.class}) {
            shadowOf(app).declareComponentUnbindable(new ComponentName(SEATBACK_PACKAGE, seatService.getName()));
        }
        answerBinds(app, services, IfeService.class, IfeService.REMOTE_SERVICE_ACTION);
        // Some SDK parts (weather) bind the data service by its class alone, without the action.
        answerBinds(app, services, IfeDataService.class, "aero.panasonic.inflight.local.service", null);
        // Every screen binds the app's playback notification service, which binds the SDK's audio
        // service (also the pay-per-view token store): both answer.
        IBinder aod = answerBinds(app, services, IfeAodService.class, null, IfeAodService.AOD_SERVICE_ACTION);
        // The SDK's players keep one process-wide connection to that service, bound by an earlier
        // run: it is connected to this run's service, as Android connects it when the service is back.
        AodConnection.connect(new ComponentName(app, IfeAodService.class), aod);
        answerBinds(app, services, AodNotificationService.class, (String) null);
    }

    public static JsonNode standInData() throws Exception {
        try (InputStream in = AppRun.class.getResourceAsStream("/ife-standin.json")) {
            return new ObjectMapper().readTree(in);
        }
    }

    /**
     * The app's service, created as Android creates it for the first bind, answers the binds
     * addressed to it with each of the actions (null: none); returns its binder of the last action.
     * The service is added to the services to destroy.
     */
    public static IBinder answerBinds(Application app, List<ServiceController<?>> services,
            Class<? extends Service> serviceClass, String... actions) {
        ComponentName component = new ComponentName(app, serviceClass);
        ServiceController<? extends Service> controller = null;
        IBinder binder = null;
        for (String action : actions) {
            Intent bind = new Intent(action).setComponent(component);
            if (controller == null) {
                controller = Robolectric.buildService(serviceClass, bind).create();
                services.add(0, controller);
            }
            binder = controller.get().onBind(bind);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, binder);
        }
        return binder;
    }

    public <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return start(activityClass, intent).get();
    }

    /** Starts the screen as Android does; stop() closes it. */
    public <T extends Activity> ActivityController<T> start(Class<T> activityClass, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(activityClass, intent).setup();
        screens.add(0, screen);
        return screen;
    }

    /**
     * The app's start as the launcher starts it: the splash, then the screen it hands over to.
     */
    public ActivityController<? extends Activity> startApp() throws Exception {
        Intent intent = splash();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(screen, intent);
    }

    /**
     * The splash, which loads the fonts every later screen waits for, run until it hands over;
     * returns the start screen's intent.
     */
    public Intent splash() throws Exception {
        launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        return awaitStartedActivity(20000);
    }

    /**
     * The activity that the app starts next, waited for up to the timeout.
     */
    public Intent awaitStartedActivity(long timeoutMillis) throws Exception {
        Intent[] started = new Intent[1];
        await(timeoutMillis, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Runs the main looper, its clock moving as real time passes, until the condition holds.
     */
    public static void await(long timeoutMillis, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        long last = System.currentTimeMillis();
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("gave up waiting after " + timeoutMillis + " ms");
            }
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }

    /**
     * Pairs the phone with the stand-in's seat as the pairing screen does: once the app's pairing
     * is ready, the seat number, then the passcode the seat shows; fails with the seat's error.
     */
    public void pair(PairingManager pairing, String seat) throws Exception {
        await(20000, () -> pairing.getPairing() != null
                && pairing.getPairing().getPairStatus() == SeatPairingV1.PairStatus.NOT_PAIRED);
        List<Object> answers = new ArrayList<>();
        pairing.initPair(seat, new SeatPairingV1.SeatInitiatePairingCompleteListener() {
            @Override
            public void onSeatInitiatePairingComplete() {
                answers.add("initiated");
            }

            @Override
            public void onSeatInitiatePairingComplete(List<SeatPairingV1.PairingMode> modes) {
                answers.add("initiated");
            }

            @Override
            public void onSeatPairingError(SeatPairingV1.Error error) {
                answers.add(error);
            }
        });
        await(20000, () -> !answers.isEmpty());
        if (!"initiated".equals(answers.get(0))) {
            throw new AssertionError("seat " + seat + " refused to start pairing: " + answers.get(0));
        }
        answers.clear();
        pairing.pairWithSeatback(standIn.seats().passcodeShownOn(seat), new SeatPairingV1.SeatPairingCompleteListener() {
            @Override
            public void onSeatPairingComplete() {
            }

            @Override
            public void onSeatPairingError(SeatPairingV1.Error error) {
                answers.add(error);
            }
        });
        await(20000, () -> pairing.isPaired() || !answers.isEmpty());
        if (!answers.isEmpty()) {
            throw new AssertionError("seat " + seat + " refused pairing: " + answers.get(0));
        }
    }

    /** Closes every screen it started, the latest first, as a passenger leaving the app does. */
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    public void stop() {
        closeScreens();
        // What the closed screens still had coming (a bind's connection, a server's answer) arrives
        // on the main thread: the services go only when nothing more has arrived for half a second.
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 500;
                java.util.concurrent.locks.LockSupport.parkNanos(20_000_000)) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = System.currentTimeMillis();
            }
        }
        // The SDK's process-wide player connections let go of this run's services.
        AodConnection.disconnect(new ComponentName(app, IfeAodService.class));
        AodConnection.releaseMediaManager();
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        standIn.stop();
        System.clearProperty(ServerAddress.PROPERTY);
        SeatStandIn.forgetSeatCapabilities();
        // The app's airline key is process-wide: the next run's SDK would send it on.
        if (HttpAuthConnection.getInstance() != null) {
            HttpAuthConnection.getInstance().setAirlineKey(app, null);
        }
    }

    /**
     * The texts on screen, in layout order: the text of every TextView that is shown and lies in
     * the window (not in a closed drawer), when it isn't empty.
     */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts, true);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts, boolean inWindow) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && (!inWindow || view.getGlobalVisibleRect(new Rect()))) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts, inWindow);
            }
        }
    }

    /** Every shown text of the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts, false);
        return texts;
    }

    /** Runs the main looper until the screen shows the text (alone or within a longer one); fails after 20 s. */
    public void waitFor(Activity activity, String text) throws Exception {
        try {
            await(20000, () -> texts(activity).stream().anyMatch(shown -> shown.contains(text)));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts(activity));
        }
    }

    /** Taps the view that shows the text (its nearest clickable ancestor) and returns the screen it starts. */
    public Intent tap(Activity activity, String text) throws Exception {
        waitFor(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types the text into the screen's first text field, as a passenger replaces what it holds. */
    public static void type(Activity activity, String text) {
        EditText field = first(activity.getWindow().getDecorView(), EditText.class);
        if (field == null) {
            throw new AssertionError("no text field");
        }
        field.setText(text);
    }

    /** The first view of the type in the tree, in layout order, or null. */
    public static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
