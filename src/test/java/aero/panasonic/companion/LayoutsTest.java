package aero.panasonic.companion;

import static org.junit.Assert.assertEquals;

import aero.panasonic.companion.view.AppRun;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the app inflates in a screen of the app, with its theme and its view factory.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    private AppRun run;

    @After
    public void stop() {
        if (run != null) {
            run.stop();
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        run = new AppRun();
        Activity screen = run.startApp().get();
        LayoutInflater inflater = screen.getLayoutInflater();
        List<String> failed = new ArrayList<>();
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.substring(0, file.indexOf('.'));
            try {
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(screen), true);
            } catch (Exception | Error e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        assertEquals("", String.join("\n", failed));
    }
}
