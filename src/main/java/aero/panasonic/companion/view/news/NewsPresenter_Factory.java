/*
 * Builds NewsPresenter instances for Dagger from four providers. get() delegates to
 * provideInstance, which resolves each provider once and calls the constructor, so every get()
 * returns a new presenter. newNewsPresenter does the same from values that are already in hand.
 */
package aero.panasonic.companion.view.news;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.model.news.parsing.NewsProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<NewsProvider> newsProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  public NewsPresenter_Factory(Provider<NewsProvider> newsProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    this.newsProvider = newsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
  }

  @Override
  public NewsPresenter get() {
    return provideInstance(newsProvider, okHttpClientProvider, backgroundExecutorProvider, uiExecutorProvider);
  }

  /**
   * Calls get() on all four providers in parameter order and passes the results straight to the
   * NewsPresenter constructor. The background executor is a plain java.util.concurrent.Executor,
   * while the UI side uses the app's UiExecutor type.
   */
  public static NewsPresenter provideInstance(Provider<NewsProvider> newsProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    return new NewsPresenter(newsProvider.get(), okHttpClientProvider.get(), backgroundExecutorProvider.get(), uiExecutorProvider.get());
  }

  public static NewsPresenter_Factory create(Provider<NewsProvider> newsProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider) {
    return new NewsPresenter_Factory(newsProvider, okHttpClientProvider, backgroundExecutorProvider, uiExecutorProvider);
  }

  /**
   * Builds a presenter from ready values, skipping provider lookup entirely.
   */
  public static NewsPresenter newNewsPresenter(NewsProvider newsProvider, OkHttpClient okHttpClient,
      Executor backgroundExecutor, UiExecutor uiExecutor) {
    return new NewsPresenter(newsProvider, okHttpClient, backgroundExecutor, uiExecutor);
  }
}
