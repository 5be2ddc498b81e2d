package aero.panasonic.companion.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import aero.panasonic.companion.view.typeface.TypefaceLoader;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The screen guard of every screen against the stand-in server (ST6).
 */
@RunWith(RobolectricTestRunner.class)
public class ChromeTest {

    private AppRun run;

    @After
    public void stop() {
        if (run != null) {
            run.stop();
        }
    }

    @Test
    public void aChangedParentalStateRecreatesTheScreen() throws Exception {
        run = new AppRun(AppRun.standInData());
        ActivityController<? extends Activity> screen = run.startApp();
        Activity before = screen.get();

        ((LifeCycleHookActivity) before).parentalControlsManager.setPasscode("1234");
        screen.pause().resume();
        run.await(5000, () -> screen.get() != before);

        assertNotSame(before, screen.get());
    }

    @Test
    public void aScreenOfARestartedProcessWhoseFontsArentLoadedGoesBackToTheSplash() throws Exception {
        run = new AppRun(AppRun.standInData());
        // A new process: nothing has loaded the fonts yet.
        Field loaded = TypefaceLoader.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        ((AtomicBoolean) loaded.get(null)).set(false);

        run.launch(FeaturedActivity.class, new Intent(run.app, FeaturedActivity.class));

        Intent next = run.awaitStartedActivity(5000);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
