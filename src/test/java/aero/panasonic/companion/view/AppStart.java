package aero.panasonic.companion.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: the stand-in server and the app, started through the manifest's
 * Application and launcher activity; prints what the start screen shows and draws it into
 * target/start-screen.png. Run with
 * mvn -B -o -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRun run = new AppRun(AppRun.standInData());
        try {
            System.out.println("Stand-in server: " + run.standIn.baseUrl());
            Activity start = run.startApp().get();
            View window = start.getWindow().getDecorView();
            List<String> texts = awaitSettled(run, window);

            System.out.println("Start screen: " + start.getClass().getSimpleName());
            for (String text : texts) {
                System.out.println("  " + text);
            }
            System.out.println("Screenshot: " + screenshot(window));
        } finally {
            run.stop();
        }
    }

    /**
     * The texts once they have stayed the same for two seconds (the screen's data has arrived),
     * or after twenty.
     */
    private static List<String> awaitSettled(AppRun run, View window) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        List<String> texts = AppRun.visibleTexts(window);
        long since = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - since < 2000) {
            long until = System.currentTimeMillis() + 200;
            run.await(1000, () -> System.currentTimeMillis() >= until);
            List<String> now = AppRun.visibleTexts(window);
            if (!now.equals(texts)) {
                texts = now;
                since = System.currentTimeMillis();
            }
        }
        return texts;
    }

    private static String screenshot(View window) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File file = new File("target/start-screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getPath();
        } catch (Exception | LinkageError e) {
            return "none (" + e + ")";
        }
    }
}
