/*
 * Defines what the dependency graph offers: each inject method sets the @Inject members of an
 * object of the named type, and each getter returns one binding to code that obtains objects by
 * hand. Members injection suits activities, fragments and views, which the Android platform
 * constructs rather than Dagger. ContainerManager keeps one BaseComponent, set through
 * setComponent, and routes its own getters and create methods through getNavigationHelper,
 * getPedPairingPresenter, getCollapsedMiniPlayerPresenter, getMediaPlayerController and
 * getConnectivityHelper.
 */
package aero.panasonic.companion.di;

import aero.panasonic.ModuleInitializer;
import aero.panasonic.ModuleLifeCycle;
import aero.panasonic.NavigationHelper;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.BaseFragment;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.KidsZoneActivity;
import aero.panasonic.companion.view.LifeCycleHookActivity;
import aero.panasonic.companion.view.LoginActivity;
import aero.panasonic.companion.view.NoticeActivity;
import aero.panasonic.companion.view.SplashActivity;
import aero.panasonic.companion.view.WebActivity;
import aero.panasonic.companion.view.appinfo.AppInfoActivity;
import aero.panasonic.companion.view.appinfo.ClassificationActivity;
import aero.panasonic.companion.view.appinfo.EditMyAccountFragment;
import aero.panasonic.companion.view.appinfo.LanguageChangeActivity;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.appinfo.LanguagePresenter;
import aero.panasonic.companion.view.appinfo.ParentalControlsActivity;
import aero.panasonic.companion.view.concierge.ConciergeActivity;
import aero.panasonic.companion.view.destinations.AttractionsActivity;
import aero.panasonic.companion.view.destinations.DestinationDetailActivity;
import aero.panasonic.companion.view.destinations.DestinationsActivity;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.MediaItemFeaturedView1;
import aero.panasonic.companion.view.entertainment.categoryroot.EntertainmentActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.entertainment.detail.PaymentFormActivity;
import aero.panasonic.companion.view.entertainment.livetv.EpgActivity;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity;
import aero.panasonic.companion.view.favorites.FavoriteSyncDialogFragment;
import aero.panasonic.companion.view.favorites.FavoritesActivity;
import aero.panasonic.companion.view.favorites.v2.FavoritesListFragment;
import aero.panasonic.companion.view.flights.AddFlightActivity;
import aero.panasonic.companion.view.flights.AddFlightByNumberFragment;
import aero.panasonic.companion.view.maps.MapsActivity;
import aero.panasonic.companion.view.music.AodNotificationService;
import aero.panasonic.companion.view.news.ArticleViewActivity;
import aero.panasonic.companion.view.news.NewsActivity;
import aero.panasonic.companion.view.pairing.PairingDialogFragment;
import aero.panasonic.companion.view.pairing.PairingHelpActivity;
import aero.panasonic.companion.view.pairing.PairingKeypadFragment;
import aero.panasonic.companion.view.pairing.SeatSelectionFragment;
import aero.panasonic.companion.view.pairing.SeatbackPairActivity;
import aero.panasonic.companion.view.player.MediaPlayerActivity;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;
import aero.panasonic.companion.view.player.miniplayer.CollapsedMiniPlayerPresenter;
import aero.panasonic.companion.view.player.miniplayer.ExpandedMiniPlayerActivity;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.PlaybackLocationDialogFragment;
import aero.panasonic.companion.view.remotecontrol.RemoteControlActivity;
import aero.panasonic.companion.view.remotecontrol.RemoteControlSettingsActivity;
import aero.panasonic.companion.view.search.SearchActivity;
import aero.panasonic.companion.view.shopping.ShoppingActivity;
import aero.panasonic.companion.view.shopping.ShoppingBagActivity;
import aero.panasonic.companion.view.shopping.ShoppingDetailActivity;
import aero.panasonic.companion.view.weather.WeatherActivity;
import aero.panasonic.companion.view.widget.TabContainer;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerView;
import aero.panasonic.companion.view.widget.navdrawer.PedPairingPresenter;

import com.squareup.picasso.Picasso;

public interface BaseComponent {

    /**
     * ModuleInitializer and ModuleLifeCycle live in the aero.panasonic package, outside companion,
     * yet are injected from this same graph.
     */
    void inject(ModuleInitializer target);
    void inject(ModuleLifeCycle target);

    void inject(BaseActivity target);
    void inject(BaseFragment target);

    void inject(CustomLayoutInflatorActivity target);
    void inject(FeaturedActivity target);
    void inject(KidsZoneActivity target);
    void inject(LifeCycleHookActivity target);
    void inject(LoginActivity target);
    void inject(NoticeActivity target);
    void inject(SplashActivity target);
    void inject(WebActivity target);

    /**
     * Screen classes are grouped by feature package. A new injected activity or fragment needs an
     * overload here; otherwise calling inject on it resolves to a supertype overload or fails to
     * compile.
     */
    void inject(AppInfoActivity target);
    void inject(ClassificationActivity target);
    void inject(EditMyAccountFragment target);
    void inject(LanguageChangeActivity target);
    void inject(ParentalControlsActivity target);
    void inject(ConciergeActivity target);
    void inject(AttractionsActivity target);
    void inject(DestinationDetailActivity target);
    void inject(DestinationsActivity target);
    void inject(MediaActivity target);
    /**
     * A view among the screen targets: its fields are set only when code calls inject with it,
     * since Dagger does not construct it.
     */
    void inject(MediaItemFeaturedView1 target);
    void inject(EntertainmentActivity target);
    void inject(MediaDetailActivity target);
    void inject(PaymentFormActivity target);
    void inject(EpgActivity target);
    void inject(PlaylistActivity target);
    void inject(FavoriteSyncDialogFragment target);
    void inject(FavoritesActivity target);
    /**
     * Written fully qualified because FavoritesActivity from the favorites package already uses
     * the simple name. The v2 class is a separate target with its own overload.
     */
    void inject(aero.panasonic.companion.view.favorites.v2.FavoritesActivity target);
    void inject(FavoritesListFragment target);
    void inject(AddFlightActivity target);
    void inject(AddFlightByNumberFragment target);
    void inject(MapsActivity target);
    void inject(AodNotificationService target);
    void inject(ArticleViewActivity target);
    void inject(NewsActivity target);
    void inject(PairingDialogFragment target);
    void inject(PairingHelpActivity target);
    void inject(PairingKeypadFragment target);
    void inject(SeatSelectionFragment target);
    void inject(SeatbackPairActivity target);
    void inject(MediaPlayerActivity target);
    void inject(LiveTVMediaPlayerActivity target);
    void inject(ExpandedMiniPlayerActivity target);
    void inject(PlaybackLocationDialogFragment target);
    void inject(RemoteControlActivity target);
    void inject(RemoteControlSettingsActivity target);
    void inject(SearchActivity target);
    void inject(ShoppingActivity target);
    void inject(ShoppingBagActivity target);
    void inject(ShoppingDetailActivity target);
    void inject(WeatherActivity target);

    /**
     * Widget targets follow the same rule as screens: nothing is injected until inject is called
     * with the widget.
     */
    void inject(TabContainer target);
    /**
     * The parameter is named flightTrackerView instead of target, and the name has no effect on
     * which overload is chosen.
     */
    void inject(FlightTrackerView flightTrackerView);

    //Interface to export up the dependency tree to be utilized by rest of the application
    AppConfiguration getAppConfiguration();

    /**
     * Read by ContainerManager.createPedPairUiHelper, which passes the presenter into each
     * PairUiHelper it builds.
     */
    PedPairingPresenter getPedPairingPresenter();

    /**
     * Returned unchanged by ContainerManager.getNavHelper.
     */
    NavigationHelper getNavigationHelper();

    /**
     * Fetched again for every ModuleMiniPlayerDelegate that
     * ContainerManager.createMiniPlayerDelegate builds. Whether those calls share one instance
     * depends on the binding's scope.
     */
    CollapsedMiniPlayerPresenter getCollapsedMiniPlayerPresenter();

    /**
     * Exposes the graph's LanguagePresenter to objects that are not members-injected.
     */
    LanguagePresenter getLanguagePresenter();

    /**
     * Serves the same purpose as the presenter getter, for the LanguageControlManager binding.
     */
    LanguageControlManager getLanguageControlManager();

    /**
     * ContainerManager.getMediaPlayerController returns this directly.
     */
    MediaPlayerController getMediaPlayerController();

    /**
     * Named getConnectivityHelper without the IFE prefix of its return type, and ContainerManager
     * forwards to it under the same name.
     */
    IFEConnectivityHelper getConnectivityHelper();

    /**
     * Lets image-loading code share the graph's Picasso binding instead of building its own
     * loader.
     */
    Picasso getPicasso();

    /**
     * Gives the ImageHelper binding to code outside the injected classes.
     */
    ImageHelper getImageHelper();
}
