/*
 * Builds GetFeaturedHeaderItems objects for Dagger from a MediaDao, a NetworkDao and an
 * AdvertisingManager. create stores the three providers, and get resolves them at call time
 * through provideInstance. newGetFeaturedHeaderItems takes ready instances instead. Every path
 * ends in the GetFeaturedHeaderItems constructor.
 */
package aero.panasonic.companion.domain.featured;

import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.network.NetworkDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get call returns a new GetFeaturedHeaderItems; the factory itself keeps nothing between
 * calls.
 */
public final class GetFeaturedHeaderItems_Factory implements Factory<GetFeaturedHeaderItems> {
  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<AdvertisingManager> advertisingManagerProvider;

  public GetFeaturedHeaderItems_Factory(Provider<MediaDao> mediaDaoProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<AdvertisingManager> advertisingManagerProvider) {
    this.mediaDaoProvider = mediaDaoProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.advertisingManagerProvider = advertisingManagerProvider;
  }

  @Override
  public GetFeaturedHeaderItems get() {
    return provideInstance(mediaDaoProvider, networkDaoProvider, advertisingManagerProvider);
  }

  /**
   * Resolves the providers left to right, media DAO, network DAO, then advertising manager, and
   * passes the results in that order.
   */
  public static GetFeaturedHeaderItems provideInstance(Provider<MediaDao> mediaDaoProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<AdvertisingManager> advertisingManagerProvider) {
    return new GetFeaturedHeaderItems(mediaDaoProvider.get(), networkDaoProvider.get(), advertisingManagerProvider.get());
  }

  /**
   * Wraps the providers without resolving them.
   */
  public static GetFeaturedHeaderItems_Factory create(Provider<MediaDao> mediaDaoProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<AdvertisingManager> advertisingManagerProvider) {
    return new GetFeaturedHeaderItems_Factory(mediaDaoProvider, networkDaoProvider, advertisingManagerProvider);
  }

  /**
   * Skips the providers and uses the given instances as they are.
   */
  public static GetFeaturedHeaderItems newGetFeaturedHeaderItems(MediaDao mediaDao,
      NetworkDao networkDao, AdvertisingManager advertisingManager) {
    return new GetFeaturedHeaderItems(mediaDao, networkDao, advertisingManager);
  }
}
