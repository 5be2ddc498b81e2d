/*
 * Creates SearchPresenter instances from four providers: the search-results source, an RxJava
 * Scheduler, and the add-favorite and remove-favorite actions. get() calls provideInstance, which
 * fetches one value from each provider at that moment. As a result, nothing is resolved when the
 * factory is built, and each get() returns a new presenter. create only wraps the providers, while
 * newSearchPresenter takes ready values and makes no provider lookups.
 */
package aero.panasonic.companion.view.search;

import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.search.GetSearchResults;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<GetSearchResults> getSearchResultsProvider;

  /**
   * Supplies an io.reactivex.Scheduler; the threads it runs work on are decided by whatever binds
   * this provider, not here.
   */
  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  public SearchPresenter_Factory(
      Provider<GetSearchResults> getSearchResultsProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider) {
    this.getSearchResultsProvider = getSearchResultsProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
  }

  @Override
  public SearchPresenter get() {
    return provideInstance(
        getSearchResultsProvider,
        backgroundSchedulerProvider,
        addFavoriteProvider,
        removeFavoriteProvider);
  }

  public static SearchPresenter provideInstance(
      Provider<GetSearchResults> getSearchResultsProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider) {
    // The providers are read left to right, in the order results, scheduler, add, remove; if one
    // throws, the later ones are never called and no presenter is returned.
    return new SearchPresenter(
        getSearchResultsProvider.get(),
        backgroundSchedulerProvider.get(),
        addFavoriteProvider.get(),
        removeFavoriteProvider.get());
  }

  public static SearchPresenter_Factory create(
      Provider<GetSearchResults> getSearchResultsProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider) {
    return new SearchPresenter_Factory(
        getSearchResultsProvider,
        backgroundSchedulerProvider,
        addFavoriteProvider,
        removeFavoriteProvider);
  }

  /**
   * Makes the same constructor call as provideInstance, but from values already resolved, so it
   * can be used without any Provider.
   */
  public static SearchPresenter newSearchPresenter(
      GetSearchResults getSearchResults,
      Scheduler backgroundScheduler,
      AddFavorite addFavorite,
      RemoveFavorite removeFavorite) {
    return new SearchPresenter(
        getSearchResults, backgroundScheduler, addFavorite, removeFavorite);
  }
}
