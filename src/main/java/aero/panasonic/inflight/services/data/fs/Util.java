/*
 * Finds an address of this device by walking every network interface and each of its addresses in
 * the order the platform lists them, skipping loopback ones and returning the first one of the
 * asked family.
 */
package aero.panasonic.inflight.services.data.fs;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network facts of the device for the file server's communicators.
 */
public final class Util {

    private Util() {
    }

    /**
     * The device's first non-loopback address, IPv4 or IPv6 as asked; "" when it has none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    // A colon marks an IPv6 text form, so a host string without one is taken as
                    // IPv4.
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) {
                        return host;
                    }
                    if (!useIPv4 && !isIPv4) {
                        int zone = host.indexOf('%');
                        // An IPv6 zone suffix is cut off and the rest upper-cased, e.g.
                        // fe80::1%wlan0 becomes FE80::1.
                        return zone < 0 ? host.toUpperCase() : host.substring(0, zone).toUpperCase();
                    }
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return "";
    }
}
