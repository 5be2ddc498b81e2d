/*
 * Checks a PacWebView's "BridgeInterface" JavaScript object by calling it directly with JSON
 * requests. The test registers the IfApiBridge from getInstance as an implementor and expects
 * requests with an unknown method or no method to return null. It then sends ifapi.closePopup and
 * expects the web view to be removed from the popup group and blanked. Finally it expects
 * addBridgeImplementor to throw IllegalStateException when a second implementor claims a method
 * name that is already taken.
 */
package aero.panasonic.inflight.services.jsbridgeinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A web page in the SDK's web view closing itself as a popup through the JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PacWebViewTest {

    /**
     * Kept in a field so destroy can tear it down even when an assertion fails partway through the
     * test.
     */
    private IfApiBridge ifApi;

    @After
    public void destroy() {
        // Null when the test failed before getInstance ran.
        if (ifApi != null) {
            ifApi.destroy();
        }
    }

    @Test
    public void aPopupPageClosesItselfAndAMethodIsHandledByOneImplementorOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout popups = new FrameLayout(activity);
        activity.setContentView(popups);
        // The host's part: a web view in its popup group, with the popup API on its bridge.
        PacWebView popup = new PacWebView(activity);
        popups.addView(popup);
        ifApi = IfApiBridge.getInstance(activity);
        ifApi.setPopupViewGroup(popups);
        // Robolectric's shadow returns the object the view registered under this name; the cast
        // expects a BridgeInterface.
        BridgeInterface bridge = (BridgeInterface) shadowOf(popup).getJavascriptInterface("BridgeInterface");
        bridge.addBridgeImplementor(ifApi);

        // Neither an unknown method nor a missing "method" key reaches any implementor: both
        // answer null, and the child count check that follows shows the popup group was not
        // touched.
        assertNull(bridge.call("{\"method\":\"ifapi.unknown\",\"method_arguments\":\"{}\"}"));
        assertNull(bridge.call("{\"method_arguments\":\"{}\"}"));
        assertEquals(1, popups.getChildCount());
        bridge.call("{\"method\":\"ifapi.closePopup\",\"method_arguments\":\"{}\"}");
        // The close is carried out through the main looper, so the child count is checked only
        // after its queued work has been drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, popups.getChildCount());
        // Besides detaching the view, closing loads about:blank into it.
        assertEquals("about:blank", shadowOf(popup).getLastLoadedUrl());

        try {
            // The anonymous subclass sets the inherited sMethods in its instance initializer, so
            // the name is set before the object reaches addBridgeImplementor; ifApi already holds
            // "ifapi.closePopup".
            bridge.addBridgeImplementor(new BaseBridgeImplementor() {
                {
                    sMethods = new String[]{"ifapi.closePopup"};
                }

                @Override
                protected String call(BridgeRequest request, android.os.Handler callbackHandler) {
                    return null;
                }
            });
            // Reached only if no exception was thrown.
            fail("a second implementor of ifapi.closePopup was added");
        } catch (IllegalStateException expected) {
        }
    }
}
