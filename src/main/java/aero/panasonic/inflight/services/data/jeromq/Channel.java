/*
 * Normalizes a name into a full channel name carrying the INFLIGHT_SDK_CHANNEL_ prefix and
 * compares channels by that full name.
 */
package aero.panasonic.inflight.services.data.jeromq;

import android.text.TextUtils;

public class Channel {
    private String channelName;

    public Channel(String name) {
        if (isChannel(name)) {
            channelName = name;
        } else {
            channelName = "INFLIGHT_SDK_CHANNEL_" + name;
        }
    }

    public String getChannelName() {
        return channelName;
    }

    public static boolean isChannel(String name) {
        // The prefix is 21 characters, so a name must have at least one character after it; the
        // bare prefix alone gets prefixed again.
        return name.startsWith("INFLIGHT_SDK_CHANNEL_") && name.length() > 21;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Channel && sameChannel((Channel) obj);
    }

    private boolean sameChannel(Channel channel) {
        return TextUtils.equals(channel.channelName, channelName);
    }

    @Override
    public int hashCode() {
        return channelName.hashCode();
    }
}
