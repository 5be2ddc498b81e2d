/*
 * Base class for bridge handlers: subclasses fill sMethods with the names they accept,
 * supportsMethod checks a name against them, and call handles a BridgeCall with a Handler.
 */
package aero.panasonic.inflight.services.shellapp;

import android.os.Handler;

/*package*/ abstract class BaseBridgeImplementor {

    protected String[] sMethods;

    protected String[] getMethods() {

        return sMethods;
    }

    protected boolean supportsMethod(String method) {
        if (sMethods != null) {
            for (String entry : sMethods) {
                // An exact, case-sensitive match is needed; method must not be null, and a null
                // sMethods means no method is supported.
                if (method.equals(entry)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected abstract String call(BridgeCall request, Handler handler);
}
