/*
 * Drives the featured screen: present() shows the configured template and a loading state, then
 * takes the first combination of connectivity, current-flight status and configured modules. It
 * asks each module whether it should display and hands the matching modules to the view. Flight
 * info is subscribed and a connectivity listener registered at construction, so either can trigger
 * refreshActivity(), which detaches the shown modules, clears pending loads and runs present()
 * again. attachView() should come before present(), since every view call is null-safe and is
 * skipped while no view is attached.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.connectivity.IFEConnectivityHelper
import aero.panasonic.companion.model.flight.FlightInfo
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.util.defaultSchedulers
import aero.panasonic.companion.view.config.FeaturedConfiguration
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.config.Module

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class FeaturedPresenter<T>(
  private val featuredConfiguration: FeaturedConfiguration<T>,
  private val networkDao: NetworkDao,
  private val flightInfoProvider: FlightInfoProvider,
  private val ifeConnectivityHelper: IFEConnectivityHelper
) : IFEConnectivityHelper.OnConnectionStatusChangedListener {
  /**
   * Holds the subscriptions made by present() and loadModules(); clear() is used rather than
   * dispose(), so the container stays usable and present() can add to it again after a refresh.
   */
  private val disposable = CompositeDisposable()
  /**
   * Modules from the last completed load, kept so their presenters can be detached before a reload
   * or when this presenter's view goes away.
   */
  private val modulesToDetach = mutableListOf<Module<*, *>>()
  /**
   * Kept outside disposable so the clear() in refreshActivity() does not cancel the flight info
   * subscription that calls it.
   */
  private var flightInfoDisposable: Disposable? = null
  private var view: View<T>? = null

  init {
    // Listen for flight info updates.
    flightInfoDisposable = flightInfoProvider.flightInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = this::handleError,
            onNext = { flightInfo -> handleFlightInfo(flightInfo) }
        )

    // The listener stays registered until detachView(), so a reload can start while no view is
    // attached; the view calls are then skipped.
    ifeConnectivityHelper.addListener(this)
  }

  fun attachView(view: View<T>) {
    this.view = view
    view.updateLanguageStatus(true)
  }

  fun detachView() {
    view = null
    detachModules()
    disposable.clear()
    // Flight updates and a restored connection no longer trigger reloads after this, even if a
    // view is attached again.
    flightInfoDisposable?.dispose()
    ifeConnectivityHelper.removeListener(this)
  }

  private fun detachModules() {
    // Only detaches the module presenters; the list itself is replaced on the next successful
    // loadModules().
    modulesToDetach.forEach { module -> module.presenter.detachView() }
  }

  fun present() {
    view?.loadTemplate(featuredConfiguration.templateProvider.template)
    view?.showLoading()

    // The modules to display should be loaded depending on the display parameters.
    disposable.add(
        combineFeaturedParamsAndConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { view?.hideLoading() }, onNext = {
              val featuredDisplayParams = it.first
              val configuredModules = it.second
              loadModules(featuredDisplayParams, configuredModules)
            })
    )
  }

  /**
   * Order matters: old module presenters are detached and in-flight loads dropped before present()
   * subscribes again, so stale results cannot reach the view.
   */
  private fun refreshActivity() {
    detachModules()
    disposable.clear()
    present()
  }

  fun refresh() {

  }



  private fun handleFlightInfo(flightInfo: FlightInfo) {

    // We received a flight info update. If the update indicates anything other than an active
    // flight, we must reload the content of this activity.
    if (flightInfo !is FlightInfo.Current) {
      // This also runs for the first emission, so a non-current flight at construction starts
      // present() before any view is attached.
      refreshActivity()
    }
  }

  private fun handleError(throwable: Throwable) {

  }

  private fun combineFeaturedParamsAndConfig(): Observable<out Pair<FeaturedDisplayParams, Collection<FeaturedModule<*, *>>>> {
    // combineLatest waits until both sources have emitted once; firstOrError keeps that first pair
    // and completes, so later changes do not reload on their own. A source that completes without
    // emitting turns into an error.
    return Observables.combineLatest(
        featuredParams(),
        featuredConfiguration.getModules()
    ).firstOrError().toObservable()
  }

  private fun isCurrentFlight(): Observable<Boolean> {
    return flightInfoProvider.flightInfo()
        .distinctUntilChanged({
          previous: FlightInfo, current: FlightInfo ->
          isFlightChange(previous, current)
        })
        .map { flightInfo -> flightInfo is FlightInfo.Current }
  }

  private fun featuredParams(): Observable<FeaturedDisplayParams> {
    val isConnected = networkDao.connected()
    val isCurrentFlight = isCurrentFlight()

    // Emits new params whenever either input emits, once both have emitted; connected true and not
    // a current flight gives FeaturedDisplayParams(true, false).
    return Observable.combineLatest(
        isConnected,
        isCurrentFlight,
        BiFunction<Boolean, Boolean, FeaturedDisplayParams> {
          connected, isCurrentFlight -> FeaturedDisplayParams(connected, isCurrentFlight)
        }
    )
  }


  private fun isFlightChange(previous: FlightInfo, current: FlightInfo): Boolean {
    // Only the runtime subclass is compared, so two infos of the same kind with different contents
    // give false.
    return previous.javaClass != current.javaClass
  }

  @SuppressWarnings("unchecked")
  private fun loadModules(featuredDisplayParams: FeaturedDisplayParams, configuredModules: Collection<FeaturedModule<*, *>>) {
    disposable.add(getModulesToDisplay(featuredDisplayParams, configuredModules)
        .defaultSchedulers()
        .subscribeBy(onNext = {
          modulesToDetach.clear()
          modulesToDetach.addAll(it)
          view?.loadModules(it)
          view?.hideLoading()
        }))
  }

  private fun getModulesToDisplay(featuredDisplayParams: FeaturedDisplayParams, configuredModules: Collection<FeaturedModule<*, *>>): Observable<out Collection<FeaturedModule<*, *>>> {
    // concatMapEager subscribes to every module's check at once but emits in configured order.
    // toList waits for all checks to complete, so one check that never completes holds back the
    // whole list.
    return Observable.fromIterable(configuredModules)
        .concatMapEager { module -> shouldDisplayModule(module, featuredDisplayParams) }
        .toList()
        .toObservable()
  }

  @SuppressWarnings("unchecked")
  private fun shouldDisplayModule(module: FeaturedModule<*, *>, featuredDisplayParams: FeaturedDisplayParams) =
      module.shouldDisplay(featuredDisplayParams)
          .filter { shouldDisplay -> shouldDisplay }
          .map { module }

  override fun onConnectionStatusChanged(status: IFEConnectivityHelper.Status) {
    when (status) {
      // Only IFE_CONNECTED triggers a reload; every other status is ignored.
      IFEConnectivityHelper.Status.IFE_CONNECTED -> refreshActivity()
      else -> { }
    }
  }

  /**
   * Contravariant in T, so a view accepting a supertype of the template type can be attached.
   */
  interface View<in T> {
    fun loadTemplate(template: T)
    fun refreshTemplate()
    fun loadModules(modules: Collection<FeaturedModule<*, *>>)
    fun updateLanguageStatus(langStatus: Boolean)
    fun showLoading()
    fun hideLoading()
  }
}
