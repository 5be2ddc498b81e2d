/*
 * Tests the banner and Home-tile ad presenters against an AdvertisingManager fed by FacadeStandIn,
 * under a plain Application so the app's own start-up does not run. Each presenter gets a view
 * double that writes what it is told into a blocking queue. FacadeStandIn.next takes entries in
 * order, so the assertions follow the sequence of calls. @Before builds a fresh FacadeStandIn, a
 * set-up Activity and the manager for every test, and @After stops the FacadeStandIn. bannerAdView
 * assembles a BannerAdView in code, with the child ids the layouts use.
 */
package aero.panasonic.companion.view.advertising;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.advertising.Banner;
import aero.panasonic.companion.model.advertising.DefaultAdLanguageProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.view.featured.FeaturedAdvertisingModulePresenter1;
import aero.panasonic.companion.view.player.MediaPlayerActivity;
import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.InFlight;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;

/** Banner ads of a screen's zone and the Home ad tile, from AdvertisingManager against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerAdsTest {

    private FacadeStandIn standIn;
    private AdvertisingManager advertising;
    private Activity activity;
    /**
     * Shared by both bannerView callbacks: it receives Banner objects from displayBanner and the
     * string hidden from hideBanner.
     */
    private final BlockingQueue<Object> shown = FacadeStandIn.queue();

    private final AdPresenter.AdPresenterView bannerView = new AdPresenter.AdPresenterView() {
        @Override
        public void displayBanner(Banner banner) {
            shown.add(banner);
        }

        @Override
        public void hideBanner() {
            shown.add("hidden");
        }
    };

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
        // A bare Activity gives BannerAdView a context whose started Intents shadowOf can read
        // back.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        advertising = new AdvertisingManager(standIn.app, new InFlight(), new DefaultAdLanguageProvider());
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theBannerOfTheScreensZoneShowsAndItsTapOpensItsTarget() throws Exception {
        // The 320 by 50 size reaches the ad lookup, as the -320x50 suffix of the image URL shows.
        AdPresenter presenter = new AdPresenter(advertising, 320, 50, NetworkDao.EMPTY);
        presenter.attach(bannerView);
        BannerAdView view = bannerAdView();

        presenter.present("b_app_home");
        Banner banner = (Banner) next(shown);
        // Passing the URL as the message shows the actual value if the suffix check fails.
        assertTrue(banner.getImageUrl(), banner.getImageUrl().endsWith("/images/ad-app-home-320x50.png"));
        assertEquals("b_app_home", banner.getZoneName());
        view.load(banner);
        view.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The home zone's banner targets a web address, so its tap starts an ACTION_VIEW Intent
        // for it.
        assertEquals("https://www.example.com/duty-free", browser.getDataString());

        presenter.present("b_app_news");
        view.load((Banner) next(shown));
        view.performClick();
        // The news zone's banner has a media target instead, so its tap opens MediaPlayerActivity
        // inside the app.
        assertEquals(MediaPlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The banner view as the screens' layouts hold it: the banner's frame with its image. */
    private BannerAdView bannerAdView() throws Exception {
        // loadAdsInWebview(false) keeps the banner in its ImageView.
        BannerAdView view = new BannerAdView(activity, null, new Picasso.Builder(activity).build(),
                new AppConfiguration.Builder().loadAdsInWebview(false).build());
        view.setId(R.id.bannerAd);
        ImageView image = new ImageView(activity);
        image.setId(R.id.bannerAdImage);
        view.addView(image);
        // The view is built in code rather than inflated, so onFinishInflate, which Android calls
        // only after inflating a layout, is invoked by reflection once the image child is in
        // place.
        Method inflated = BannerAdView.class.getDeclaredMethod("onFinishInflate");
        inflated.setAccessible(true);
        inflated.invoke(view);
        return view;
    }

    @Test
    public void aZoneWithoutAdsHidesTheBannerAndAClosedBannerStaysHidden() throws Exception {
        AdPresenter presenter = new AdPresenter(advertising, 320, 50, NetworkDao.EMPTY);
        presenter.attach(bannerView);

        presenter.present("b_app_games");
        // b_app_games has no ads in the served data, so the presenter asks the view to hide.
        assertEquals("hidden", next(shown));

        presenter.explicitlyHideAd();
        assertEquals("hidden", next(shown));
        // After explicitlyHideAd, presenting a zone that does have a banner still yields hidden.
        presenter.present("b_app_home");
        assertEquals("hidden", next(shown));
    }

    @Test
    public void theHomeTileShowsTheAdOfItsSizeOrItsDefaultImageWhenOffline() throws Exception {
        final BlockingQueue<Object> tile = FacadeStandIn.queue();
        FeaturedAdvertisingModulePresenter1.AdvertisingView view = new FeaturedAdvertisingModulePresenter1.AdvertisingView() {
            @Override
            public int getAdWidth() {
                // Together with the height of 250, this selects the -300x250 image of the zone.
                return 300;
            }

            @Override
            public int getAdHeight() {
                return 250;
            }

            @Override
            public void setDefaultImage(int imageId) {
                tile.add(imageId);
            }

            @Override
            public void setImageUrl(String imageUrl) {
                tile.add(imageUrl);
            }

            @Override
            public void setDestinationUrl(String destinationUrl) {
                tile.add("to " + destinationUrl);
            }
        };
        // 7 is the tile's default image id, which comes back through setDefaultImage when offline.
        FeaturedAdvertisingModulePresenter1 online = new FeaturedAdvertisingModulePresenter1("b_app_home", 7, advertising, NetworkDao.EMPTY);
        online.attachView(view);
        online.present();
        String image = (String) next(tile);
        assertTrue(image, image.endsWith("/images/ad-app-home-300x250.png"));
        // The image URL arrives first and the destination after it, here m1001.
        assertEquals("to m1001", next(tile));

        // A NetworkDao that reports no connection on every path and answers synchronously.
        NetworkDao offline = new NetworkDao() {
            @Override
            public void ping(NetworkDao.PingListener listener) {
                listener.onConnectionReceived(false);
            }

            @Override
            public void pingExternal(NetworkDao.PingListener listener) {
                listener.onConnectionReceived(false);
            }

            @Override
            public io.reactivex.Observable<Boolean> connected() {
                return io.reactivex.Observable.just(false);
            }

            @Override
            public void registerListener(NetworkDao.PingListener listener) {
            }

            @Override
            public void unregisterListener(NetworkDao.PingListener listener) {
            }
        };
        FeaturedAdvertisingModulePresenter1 noNetwork = new FeaturedAdvertisingModulePresenter1("b_app_home", 7, advertising, offline);
        noNetwork.attachView(view);
        noNetwork.present();
        // With no network, the tile gets only its default image id, 7, and no ad lookup result.
        assertEquals(7, next(tile));
    }
}
