/*
 * Fills the dependency fields of a FavoritesListFragment. The providers given to the constructor,
 * or to create, are stored and read only in injectMembers. That method first passes the analytics
 * manager to the base fragment injector, then sets the six fields declared on the fragment itself
 * through the static setters below. Each provider is read exactly once per injection, so one call
 * to injectMembers makes seven get() calls.
 */
package aero.panasonic.companion.view.favorites.v2;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.BaseFragment_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Unlike the activity injector, no provider here feeds more than one setter, so every fragment
 * field gets its own single get() result.
 */
public final class FavoritesListFragment_MembersInjector implements MembersInjector<FavoritesListFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FavoritesListPresenter> presenterProvider;

  private final Provider<MediaItemPresenter1> itemPresenterProvider;

  private final Provider<MediaLauncherFactory> mediaLauncherFactoryProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  /**
   * Stores the seven providers in parameter order without calling them or checking them for null;
   * a null provider only fails when injectMembers reaches it.
   */
  public FavoritesListFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FavoritesListPresenter> presenterProvider,
      Provider<MediaItemPresenter1> itemPresenterProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<LanguageControlManager> languageControlManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
    this.itemPresenterProvider = itemPresenterProvider;
    this.mediaLauncherFactoryProvider = mediaLauncherFactoryProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.languageControlManagerProvider = languageControlManagerProvider;
  }

  /**
   * Forwards to the constructor with the arguments in the same order and returns the result typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<FavoritesListFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FavoritesListPresenter> presenterProvider,
      Provider<MediaItemPresenter1> itemPresenterProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<LanguageControlManager> languageControlManagerProvider) {
    return new FavoritesListFragment_MembersInjector(analyticsManagerProvider, presenterProvider, itemPresenterProvider, mediaLauncherFactoryProvider, stringResolverProvider, appConfigurationProvider, languageControlManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesListFragment instance) {
    // The base fragment setter runs first, so the inherited analytics manager is set before the
    // fragment's own fields. If any get() throws, every field after it stays unset.
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // The presenter and the item presenter come from separate providers and are stored in separate
    // fields.
    injectPresenter(instance, presenterProvider.get());
    injectItemPresenter(instance, itemPresenterProvider.get());
    injectMediaLauncherFactory(instance, mediaLauncherFactoryProvider.get());
    injectStringResolver(instance, stringResolverProvider.get());
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectLanguageControlManager(instance, languageControlManagerProvider.get());
  }

  /**
   * Each setter below assigns one field directly with no null check, so the fragment's fields must
   * be reachable from this package.
   */
  public static void injectPresenter(FavoritesListFragment instance,
      FavoritesListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectItemPresenter(FavoritesListFragment instance,
      MediaItemPresenter1 itemPresenter) {
    instance.itemPresenter = itemPresenter;
  }

  public static void injectMediaLauncherFactory(FavoritesListFragment instance,
      MediaLauncherFactory mediaLauncherFactory) {
    instance.mediaLauncherFactory = mediaLauncherFactory;
  }

  public static void injectStringResolver(FavoritesListFragment instance,
      StringResolver stringResolver) {
    instance.stringResolver = stringResolver;
  }

  public static void injectAppConfiguration(FavoritesListFragment instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectLanguageControlManager(FavoritesListFragment instance,
      LanguageControlManager languageControlManager) {
    instance.languageControlManager = languageControlManager;
  }
}
