package aero.panasonic.inflight.services.security;

import aero.panasonic.inflight.services.ifeservice.IfeService;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.Context;

/**
 * IFE service privilege validation class.
 */
public class PrivilegeChecker {

    private ServiceUtil serviceUtil;

    public PrivilegeChecker(Context context) {
        serviceUtil = new ServiceUtil(context);
    }

    /**
     * Check the accessibility of IFE service.
     * @param name Service name
     * @return is accessible
     */
    public boolean checkIfeServiceAccessibility(String name) {
        return serviceUtil.getServiceVersion(name, IfeService.class) > 0;
    }

    /**
     * Check the accessibility for IFE service,
     * but for IfeIcoreService
     * @param name Service name
     * @return is accessible
     */
    public boolean checkIfeIcoreServiceAccessibility(String name) {
        return serviceUtil.getServiceVersion(name, "IfeIcoreService") > 0;
    }

    /**
     * Check the given host has permission or not.
     * On the seatback the actual verification is implemented in native side.
     *
     * @param packageName Package Name
     * @param permission Permission
     * @return has permission or not
     */
    public boolean checkPermission(String packageName, String permission) {
        if (packageName==null || permission==null) {
            packageName = "";
            permission = "";
        }

        if (ServiceUtil.isOnSeatback()) {
            return NativePermission.check(packageName, permission);
        } else {
            return true;
        }
    }
}
