/*
 * Fixes three channel kinds, each paired with a display label that getChannelType returns
 * unchanged.
 */
package aero.panasonic.inflight.services.extv;

/**
 * Enum describing the channel type
 */
enum ChannelType {
    AUDIO("Audio"),
    VIDEO("Video"),
    AUDIO_VIDEO("Audio Video");

    private String mLabel;

    ChannelType(String label) {
        mLabel = label;
    }

    protected final String getChannelType() {
        return mLabel;
    }
}
