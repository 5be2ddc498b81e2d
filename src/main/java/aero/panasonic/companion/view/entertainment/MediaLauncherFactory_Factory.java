/*
 * Supplies MediaLauncherFactory instances through Dagger's Factory interface by keeping one
 * javax.inject Provider for each constructor argument. get delegates to the static
 * provideInstance, which calls get on each of the nine providers in constructor order and passes
 * the results to a new MediaLauncherFactory. Each call to get therefore builds a new factory, and
 * whether the collaborators inside are shared depends on how each provider behaves. create wraps a
 * set of providers in a new instance of this class, while newMediaLauncherFactory bypasses
 * providers and constructs directly from ready values.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaLauncherFactory_Factory
    implements Factory<MediaLauncherFactory> {
  /**
   * None of these providers is asked for a value when this object is built; resolution happens
   * only inside get or provideInstance, so dependency construction is deferred until a factory is
   * actually needed.
   */
  private final Provider<PairingManager> pairingManagerProvider;
  private final Provider<QueueLauncher> queueLauncherProvider;
  private final Provider<AppConfiguration> appConfigurationProvider;
  private final Provider<MediaPlayerControlListener> mediaPlayerControlListenerProvider;
  private final Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider;
  private final Provider<NetworkDao> networkDaoProvider;
  private final Provider<BookmarkHelper> bookmarkHelperProvider;
  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;
  /**
   * Holds a Provider of PairingAvailabilityProvider even though its name lacks the Provider suffix
   * the other fields carry. Because the constructor parameter has the same name, the assignment
   * below needs the this. qualifier to reach the field.
   */
  private final Provider<PairingAvailabilityProvider> pairingAvailabilityProvider;

  /**
   * Only stores the nine providers. The parameter order is the one used by create and
   * provideInstance and matches the MediaLauncherFactory constructor, so all four signatures must
   * change together.
   */
  public MediaLauncherFactory_Factory(
      Provider<PairingManager> pairingManagerProvider,
      Provider<QueueLauncher> queueLauncherProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MediaPlayerControlListener> mediaPlayerControlListenerProvider,
      Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<BookmarkHelper> bookmarkHelperProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<PairingAvailabilityProvider> pairingAvailabilityProvider) {
    this.pairingManagerProvider = pairingManagerProvider;
    this.queueLauncherProvider = queueLauncherProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.mediaPlayerControlListenerProvider = mediaPlayerControlListenerProvider;
    this.audioSelectorDelegateFactoryProvider = audioSelectorDelegateFactoryProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.bookmarkHelperProvider = bookmarkHelperProvider;
    this.widevineProvisionUtilProvider = widevineProvisionUtilProvider;
    this.pairingAvailabilityProvider = pairingAvailabilityProvider;
  }

  /**
   * Returns a new MediaLauncherFactory on every call by resolving every stored provider again. For
   * example, two calls to get produce two distinct factories, whose collaborators are the same
   * objects only if the providers return cached instances.
   */
  @Override
  public MediaLauncherFactory get() {
    return provideInstance(pairingManagerProvider, queueLauncherProvider, appConfigurationProvider, mediaPlayerControlListenerProvider, audioSelectorDelegateFactoryProvider, networkDaoProvider, bookmarkHelperProvider, widevineProvisionUtilProvider, pairingAvailabilityProvider);
  }

  /**
   * Static, so code that holds the nine providers can build a factory without creating this
   * wrapper object. The get calls run left to right in argument order, so if one provider throws,
   * the providers after it are never asked and no factory is returned.
   */
  public static MediaLauncherFactory provideInstance(
      Provider<PairingManager> pairingManagerProvider,
      Provider<QueueLauncher> queueLauncherProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MediaPlayerControlListener> mediaPlayerControlListenerProvider,
      Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<BookmarkHelper> bookmarkHelperProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<PairingAvailabilityProvider> pairingAvailabilityProvider) {
    return new MediaLauncherFactory(pairingManagerProvider.get(), queueLauncherProvider.get(), appConfigurationProvider.get(), mediaPlayerControlListenerProvider.get(), audioSelectorDelegateFactoryProvider.get(), networkDaoProvider.get(), bookmarkHelperProvider.get(), widevineProvisionUtilProvider.get(), pairingAvailabilityProvider.get());
  }

  /**
   * A static entry point that only calls the constructor. It keeps the same argument order, so
   * callers can obtain the Factory without using new.
   */
  public static MediaLauncherFactory_Factory create(
      Provider<PairingManager> pairingManagerProvider,
      Provider<QueueLauncher> queueLauncherProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MediaPlayerControlListener> mediaPlayerControlListenerProvider,
      Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<BookmarkHelper> bookmarkHelperProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<PairingAvailabilityProvider> pairingAvailabilityProvider) {
    return new MediaLauncherFactory_Factory(pairingManagerProvider, queueLauncherProvider, appConfigurationProvider, mediaPlayerControlListenerProvider, audioSelectorDelegateFactoryProvider, networkDaoProvider, bookmarkHelperProvider, widevineProvisionUtilProvider, pairingAvailabilityProvider);
  }

  /**
   * Takes already-resolved collaborators and passes them straight through in constructor order.
   * This suits callers that already hold the values and need no Provider indirection; no null
   * checks are added.
   */
  public static MediaLauncherFactory newMediaLauncherFactory(
      PairingManager pairingManager, QueueLauncher queueLauncher,
      AppConfiguration appConfiguration,
      MediaPlayerControlListener mediaPlayerControlListener,
      AudioSelectorDelegateFactory audioSelectorDelegateFactory,
      NetworkDao networkDao, BookmarkHelper bookmarkHelper,
      WidevineProvisionUtil widevineProvisionUtil,
      PairingAvailabilityProvider pairingAvailabilityProvider) {
    return new MediaLauncherFactory(pairingManager, queueLauncher, appConfiguration, mediaPlayerControlListener, audioSelectorDelegateFactory, networkDao, bookmarkHelper, widevineProvisionUtil, pairingAvailabilityProvider);
  }
}
