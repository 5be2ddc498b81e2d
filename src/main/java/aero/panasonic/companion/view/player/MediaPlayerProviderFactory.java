/*
 * Holds the one injected InFlight service and builds a new AodMediaPlayerProvider on each create
 * call, pairing that shared service with the caller's activity and container view.
 */
package aero.panasonic.companion.view.player;

import aero.panasonic.inflight.services.InFlight;

import android.app.Activity;
import android.view.ViewGroup;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaPlayerProviderFactory {
    private final InFlight inflight;

    @Inject
    public MediaPlayerProviderFactory(InFlight inflight) {
        this.inflight = inflight;
    }

    public AodMediaPlayerProvider create(Activity activity, ViewGroup container) {
        return new AodMediaPlayerProvider(this.inflight, activity, container);
    }
}
