/*
 * Routes JavaScript bridge calls from a web view to registered implementors. call parses the
 * serialized message into a BridgeCall and passes it, with a new Handler, to the first implementor
 * that supports the method name. The result goes back to the page. addImplementor adds
 * implementors only when none of their method names is already supported by a registered one.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

class BridgeRouter {
    private static final String TAG;
    private final ShellWebView webView;
    /**
     * Searched in registration order by call, and the first implementor whose supportsMethod
     * accepts the name handles the call.
     */
    private ArrayList<BaseBridgeImplementor> implementors;

    static {
        TAG = "hasNext";
    }

    public BridgeRouter(final ShellWebView webView) {
        this.implementors = new ArrayList<>();
        this.webView = webView;
    }

    /**
     * Exposed to page JavaScript. Returns the matching implementor's result, or null when nothing
     * matches or anything throws. Because parse returns null for bad JSON, an unparseable message
     * ends here as a caught exception that returns null.
     */
    @JavascriptInterface
    public String call(final String serializedCall) {
        Log.i(BridgeRouter.TAG, "bridge interface received call :" + serializedCall);
        try {
            final Handler postHandler = new Handler();
            final BridgeCall call = BridgeCall.parse(serializedCall, this.webView);
            for (final BaseBridgeImplementor implementor : this.implementors) {
                if (implementor.supportsMethod(call.getMethod())) {
                    return implementor.call(call, postHandler);
                }
            }
            Log.w(BridgeRouter.TAG, "bridge interface no match found for :" + call.getMethod());
        }
        catch (Exception exception) {
            Log.exception(exception);
        }
        return null;
    }

    /**
     * A null is logged and ignored. Throws IllegalStateException and adds nothing when any name in
     * the newcomer's getMethods is already supported by a registered implementor. Otherwise it is
     * added unless an equal implementor is already in the list, which only logs a warning.
     */
    public final void addImplementor(final BaseBridgeImplementor newImplementor) {
        if (newImplementor == null) {
            Log.e(BridgeRouter.TAG, "You attempted to add a null interface");
        }
        else {
            for (final BaseBridgeImplementor implementor : this.implementors) {
                for (final String method : newImplementor.getMethods()) {
                    if (implementor.supportsMethod(method)) {
                        throw new IllegalStateException("Error: method " + method + " is already handled by another bridge implementor : " + implementor + "Not adding bridge implementor " + newImplementor);
                    }
                }
            }
            if (!this.implementors.contains(newImplementor)) {
                this.implementors.add(newImplementor);
            }
            else {
                Log.w(BridgeRouter.TAG, "listener " + newImplementor + " is already registered to handle bridge calls");
            }
        }
    }
}
