/*
 * Supplies a MediaDao by passing a MediaDaoImpl from its provider to AppModule.providesMediaDao
 * and rejecting a null result. get() calls the static provideInstance, which resolves the
 * dependency and then calls proxyProvidesMediaDao.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.dao.MediaDaoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMediaDaoFactory implements Factory<MediaDao> {
  private final AppModule module;

  /**
   * This provider is asked again on every get(). The factory keeps no result, so whether instances
   * are reused depends on this provider alone.
   */
  private final Provider<MediaDaoImpl> mediaDaoProvider;

  public AppModule_ProvidesMediaDaoFactory(AppModule module,
      Provider<MediaDaoImpl> mediaDaoProvider) {
    this.module = module;
    this.mediaDaoProvider = mediaDaoProvider;
  }

  @Override
  public MediaDao get() {
    return provideInstance(module, mediaDaoProvider);
  }

  public static MediaDao provideInstance(AppModule module,
      Provider<MediaDaoImpl> mediaDaoProvider) {
    return proxyProvidesMediaDao(module, mediaDaoProvider.get());
  }

  public static AppModule_ProvidesMediaDaoFactory create(AppModule module,
      Provider<MediaDaoImpl> mediaDaoProvider) {
    return new AppModule_ProvidesMediaDaoFactory(module, mediaDaoProvider);
  }

  /**
   * If the module method returns null, this throws NullPointerException with the message below, so
   * no caller ever receives a null MediaDao.
   */
  public static MediaDao proxyProvidesMediaDao(AppModule instance, MediaDaoImpl mediaDao) {
    return Preconditions.checkNotNull(instance.providesMediaDao(mediaDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
