/*
 * Builds IncludedTitlesPresenter objects for dependency injection from a media DAO, a background
 * Executor and a UiExecutor. get() hands the three stored providers to provideInstance, which asks
 * each one for a value at the moment of the call. Whether those values are shared or fresh is
 * therefore decided by the providers passed to create, not by this class.
 * newIncludedTitlesPresenter skips providers and builds directly from ready objects.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.model.media.dao.MediaDao;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class IncludedTitlesPresenter_Factory implements Factory<IncludedTitlesPresenter> {
  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  public IncludedTitlesPresenter_Factory(
      Provider<MediaDao> mediaDaoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    this.mediaDaoProvider = mediaDaoProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
  }

  @Override
  public IncludedTitlesPresenter get() {
    // No caching happens here, so each get() returns a newly constructed presenter.
    return provideInstance(mediaDaoProvider, backgroundExecutorProvider, uiExecutorProvider);
  }

  public static IncludedTitlesPresenter provideInstance(
      Provider<MediaDao> mediaDaoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    // Providers are asked in constructor-argument order: DAO, then background executor, then UI
    // executor. If one throws, no presenter is built.
    return new IncludedTitlesPresenter(
        mediaDaoProvider.get(), backgroundExecutorProvider.get(), uiExecutorProvider.get());
  }

  public static IncludedTitlesPresenter_Factory create(
      Provider<MediaDao> mediaDaoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    return new IncludedTitlesPresenter_Factory(
        mediaDaoProvider, backgroundExecutorProvider, uiExecutorProvider);
  }

  public static IncludedTitlesPresenter newIncludedTitlesPresenter(
      MediaDao mediaDao, Executor backgroundExecutor, UiExecutor uiExecutor) {
    return new IncludedTitlesPresenter(mediaDao, backgroundExecutor, uiExecutor);
  }
}
