package aero.panasonic.companion.view;

import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.view.music.AodNotificationService;
import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app's screens as a passenger uses them: started, read, tapped and typed into. */
public final class Screens {

    private static final List<ServiceController<?>> services = new ArrayList<>();

    private Screens() {
    }

    /**
     * Starts the app as the launcher does, with its splash (which loads the fonts every later screen
     * waits for), and returns once the splash has handed over to the start screen. Every screen
     * binds the app's playback notification service, which binds the SDK's audio service (also the
     * pay-per-view token store): both answer.
     */
    public static void startApp(Application app) throws InterruptedException {
        answerBinds(app, IfeAodService.class, new Intent(app, IfeAodService.class),
                new Intent(IfeAodService.AOD_SERVICE_ACTION).setComponent(new ComponentName(app, IfeAodService.class)));
        answerBinds(app, AodNotificationService.class, new Intent(app, AodNotificationService.class));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).clearNextStartedActivities();
        splash.pause().stop().destroy();
    }

    private static void answerBinds(Application app, Class<? extends Service> service, Intent... binds) {
        ServiceController<? extends Service> controller = Robolectric.buildService(service, binds[0]).create();
        services.add(controller);
        for (Intent bind : binds) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, service),
                    controller.get().onBind(bind));
        }
    }

    /** Stops the services that startApp made. */
    public static void stopApp() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        services.clear();
    }

    /** Every shown text of the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Lets the main looper run until the screen shows the text (alone or within a longer one); fails after 20 s. */
    public static void waitFor(Activity activity, String text) throws InterruptedException {
        try {
            await(() -> texts(activity).stream().anyMatch(shown -> shown.contains(text)));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts(activity));
        }
    }

    /** Lets the main looper run, its clock moving with real time, until the condition holds; fails after 20 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        long last = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("gave up waiting");
            }
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }

    /** Taps the view that shows the text (its nearest clickable ancestor) and returns the screen it starts. */
    public static Intent tap(Activity activity, String text) throws InterruptedException {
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
        EditText field = field(activity.getWindow().getDecorView());
        if (field == null) {
            throw new AssertionError("no text field");
        }
        field.setText(text);
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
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

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
