package aero.panasonic.inflight.services.jsbridgeinterface;

import android.os.Handler;

public abstract class BaseBridgeImplementor {

    /// <summary>
    /// list of method this implementor supports
    /// </summary>
    protected String[] sMethods;

    BaseBridgeImplementor() {}

    /// <summary>
    /// list of method this implementor supports
    /// </summary>
    protected String[] getMethods() {
        return sMethods;
    }

    /// <summary>
    /// Checks whether this implementor handles the given method
    /// </summary>
    /// <param name="method">method name from the bridge request</param>
    protected boolean supportsMethod(String method) {
        if (sMethods != null) {
            for (String m : sMethods) {
                if (method.equals(m)) {
                    return true;
                }
            }
        }
        return false;
    }

    /// <summary>
    /// Call the method 
    /// </summary>
    /// <param name="request">parsed bridge request</param>
    /// <param name="callbackHandler">handler created for this call</param>
    protected abstract String call(BridgeRequest request, Handler callbackHandler);
};
