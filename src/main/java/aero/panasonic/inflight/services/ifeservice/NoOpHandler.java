/*
 * A Handler that adds nothing, so messages it receives are ignored.
 */
package aero.panasonic.inflight.services.ifeservice;

import android.os.Handler;

final class NoOpHandler extends Handler {

    NoOpHandler() {

    }
}
