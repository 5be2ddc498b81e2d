/*
 * Callbacks for seat setting changes: only the capsense callback carries a value, the others only
 * signal which setting changed, and onError carries a message.
 */
package aero.panasonic.inflight.services.data.listener.settings;

/**
 * Receives changes of the seat's settings.
 */
public interface SettingsEventListener {
    void onCapsenseStateChanged(boolean capsenseStateChanged);

    void onSeatRatingSettingChanged();

    void onAccessibilityModeChanged();

    void onFallbackStatusChanged();

    void onVlsFallbackStatusChanged();

    void onRedundancyStatusChanged();

    void onStreamersStatusChanged();

    void onError(String err);
}
