/*
 * Declares a permission check implemented in the native imagestream library, which is loaded only
 * when ServiceUtil.isOnSeatback() returns true.
 */
package aero.panasonic.inflight.services.security;

import aero.panasonic.inflight.services.utils.ServiceUtil;

public class NativePermission
{
    static
    {
        if (ServiceUtil.isOnSeatback()){
            System.loadLibrary("imagestream");
        }

    }

    /**
     * Permission check implemented in native code.
     */
    public static native boolean check(String packageName, String permission);

}
