/*
 * No-argument failure callback passed through a queue replacement to the chosen launcher.
 */
package aero.panasonic.seatback;

public interface ErrorListener {
    void onError();
}
