/*
 * Supplies MiniPlayerPresenter instances built from seven dependencies: collapsed and expanded
 * presenters, a media player controller, a pairing manager, a network DAO, the app configuration
 * and flight information. create keeps the seven providers untouched. Each later get passes them
 * to provideInstance, which resolves each provider once and feeds the results to the presenter
 * constructor in declaration order. newMiniPlayerPresenter takes already resolved objects for
 * callers that bypass providers.
 */
package aero.panasonic.companion.view.player.miniplayer;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.network.NetworkDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiniPlayerPresenter_Factory implements Factory<MiniPlayerPresenter> {
  /**
   * The collapsed and expanded presenters come from separate providers. Each MiniPlayerPresenter
   * therefore receives whatever pair those providers return at the time of its get call.
   */
  private final Provider<CollapsedMiniPlayerPresenter> collapsedPresenterProvider;

  private final Provider<ExpandedMiniPlayerPresenter> expandedPresenterProvider;

  private final Provider<MediaPlayerController> mediaPlayerControllerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * Unlike the other fields, this one has no Provider suffix on the wrapped type's name. It is a
   * Provider of FlightInfoProvider, so flightInfoProvider.get() yields the FlightInfoProvider
   * handed to the presenter.
   */
  private final Provider<FlightInfoProvider> flightInfoProvider;

  public MiniPlayerPresenter_Factory(
      Provider<CollapsedMiniPlayerPresenter> collapsedPresenterProvider,
      Provider<ExpandedMiniPlayerPresenter> expandedPresenterProvider,
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FlightInfoProvider> flightInfoProvider) {
    this.collapsedPresenterProvider = collapsedPresenterProvider;
    this.expandedPresenterProvider = expandedPresenterProvider;
    this.mediaPlayerControllerProvider = mediaPlayerControllerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.flightInfoProvider = flightInfoProvider;
  }

  @Override
  public MiniPlayerPresenter get() {
    // The providers are forwarded unresolved, so repeated get calls each resolve all seven again
    // and construct a new presenter every time.
    return provideInstance(
        collapsedPresenterProvider,
        expandedPresenterProvider,
        mediaPlayerControllerProvider,
        pairingManagerProvider,
        networkDaoProvider,
        appConfigurationProvider,
        flightInfoProvider);
  }

  public static MiniPlayerPresenter provideInstance(
      Provider<CollapsedMiniPlayerPresenter> collapsedPresenterProvider,
      Provider<ExpandedMiniPlayerPresenter> expandedPresenterProvider,
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FlightInfoProvider> flightInfoProvider) {
    // The provider calls run left to right, from the collapsed presenter to flight info. An
    // exception from any provider ends construction before the remaining providers are called.
    return new MiniPlayerPresenter(
        collapsedPresenterProvider.get(),
        expandedPresenterProvider.get(),
        mediaPlayerControllerProvider.get(),
        pairingManagerProvider.get(),
        networkDaoProvider.get(),
        appConfigurationProvider.get(),
        flightInfoProvider.get());
  }

  /**
   * Wraps the seven providers in a new factory without resolving them. The order of the parameters
   * here must match the constructor's order.
   */
  public static MiniPlayerPresenter_Factory create(
      Provider<CollapsedMiniPlayerPresenter> collapsedPresenterProvider,
      Provider<ExpandedMiniPlayerPresenter> expandedPresenterProvider,
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FlightInfoProvider> flightInfoProvider) {
    return new MiniPlayerPresenter_Factory(
        collapsedPresenterProvider,
        expandedPresenterProvider,
        mediaPlayerControllerProvider,
        pairingManagerProvider,
        networkDaoProvider,
        appConfigurationProvider,
        flightInfoProvider);
  }

  /**
   * Builds a presenter straight from seven ready instances with no provider calls.
   */
  public static MiniPlayerPresenter newMiniPlayerPresenter(
      CollapsedMiniPlayerPresenter collapsedPresenter,
      ExpandedMiniPlayerPresenter expandedPresenter,
      MediaPlayerController mediaPlayerController,
      PairingManager pairingManager,
      NetworkDao networkDao,
      AppConfiguration appConfiguration,
      FlightInfoProvider flightInfoProvider) {
    return new MiniPlayerPresenter(
        collapsedPresenter,
        expandedPresenter,
        mediaPlayerController,
        pairingManager,
        networkDao,
        appConfiguration,
        flightInfoProvider);
  }
}
