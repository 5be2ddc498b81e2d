/*
 * Holds nine shared collaborators passed in through its injectable constructor and combines them
 * with a caller-supplied Android Context to build a new MediaLauncher on each call to create. The
 * constructor only stores references and builds or checks nothing. Every launcher made by one
 * instance therefore shares the same collaborator objects, while the Context can differ per
 * caller.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playback.BookmarkHelper;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;
import aero.panasonic.seatback.QueueLauncher;

import android.content.Context;

import javax.inject.Inject;

/**
 * The fields are final and set once in the constructor, so one factory always hands the same
 * collaborator objects to every launcher it creates.
 */
public class MediaLauncherFactory {
    private final QueueLauncher queueLauncher;
    private final PairingManager pairingManager;
    private final AppConfiguration appConfiguration;
    private final MediaPlayerControlListener mediaPlayerControlListener;
    private final AudioSelectorDelegateFactory audioSelectorDelegateFactory;
    private final NetworkDao networkDao;
    private final BookmarkHelper bookmarkHelper;
    private final WidevineProvisionUtil widevineProvisionUtil;
    private final PairingAvailabilityProvider pairingAvailabilityProvider;

    @Inject
    public MediaLauncherFactory(PairingManager pairingManager,
                                QueueLauncher queueLauncher,
                                AppConfiguration appConfiguration,
                                MediaPlayerControlListener mediaPlayerControlListener,
                                AudioSelectorDelegateFactory audioSelectorDelegateFactory,
                                NetworkDao networkDao,
                                BookmarkHelper bookmarkHelper,
                                WidevineProvisionUtil widevineProvisionUtil,
                                PairingAvailabilityProvider pairingAvailabilityProvider) {
        this.pairingManager = pairingManager;
        this.queueLauncher = queueLauncher;
        this.appConfiguration = appConfiguration;
        this.mediaPlayerControlListener = mediaPlayerControlListener;
        this.audioSelectorDelegateFactory = audioSelectorDelegateFactory;
        this.networkDao = networkDao;
        this.bookmarkHelper = bookmarkHelper;
        this.widevineProvisionUtil = widevineProvisionUtil;
        this.pairingAvailabilityProvider = pairingAvailabilityProvider;
    }

    /**
     * Builds a new MediaLauncher on every call rather than caching one, so each caller owns its
     * launcher. The argument order differs from this class's constructor: the queue launcher comes
     * before the pairing manager, and the network DAO comes before the audio selector delegate
     * factory. Any reordering must follow MediaLauncher's own constructor.
     */
    public MediaLauncher create(Context context) {
        return new MediaLauncher(context,
                queueLauncher,
                pairingManager,
                appConfiguration,
                mediaPlayerControlListener,
                networkDao,
                audioSelectorDelegateFactory,
                bookmarkHelper,
                widevineProvisionUtil,
                pairingAvailabilityProvider);
    }
}
