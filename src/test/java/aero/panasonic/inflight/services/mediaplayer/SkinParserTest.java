/*
 * Parses a one-widget skin through SkinParser and checks that a hyperlinkButton entry becomes a
 * HyperlinkButtonWidget whose URL is the skin's url field.
 */
package aero.panasonic.inflight.services.mediaplayer;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The player's skin as the skin manager hands its widgets to the parser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinParserTest {

    @Test
    public void aHyperlinkButtonKeepsTheUrlThatTheSkinGivesIt() {
        // Passes skin id "1", a JSON widget array, no assets and null; the cast below fails with
        // ClassCastException if widget 0 is of another type.
        ArrayList<Widget> widgets = new SkinParser(RuntimeEnvironment.getApplication()).parseWidgets("1",
                "[{\"type\":\"hyperlinkButton\",\"url\":\"http://portal.local/offers\"}]",
                new ArrayList<BaseAsset>(), null);
        assertEquals("http://portal.local/offers", ((HyperlinkButtonWidget) widgets.get(0)).getUrl());
    }
}
