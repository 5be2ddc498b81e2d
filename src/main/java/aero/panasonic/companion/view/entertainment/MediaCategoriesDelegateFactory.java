/*
 * Holds the shared dependencies a media categories delegate needs and builds one delegate per
 * activity. The injected constructor receives the executors, DAOs, image loader, configuration and
 * advertising manager once, and create pairs them with a given activity and category title. Each
 * call returns a new MediaCategoriesDelegate, so no views, adapter or thread pool are shared
 * between activities.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.network.NetworkDao;

import android.app.Activity;

import com.squareup.picasso.Picasso;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Factory to provide delegates for view {@link MediaActivity}.
 */
public class MediaCategoriesDelegateFactory {

    private final Executor executor;
    private final UiExecutor uiExecutor;
    private final MediaDao mediaDao;
    private final Picasso picasso;
    private final AppConfiguration appConfiguration;
    private final AdvertisingManager advertisingManager;
    private final NetworkDao networkDao;

    @Inject
    public MediaCategoriesDelegateFactory(
            Executor executor,
            UiExecutor uiExecutor,
            MediaDao mediaDao,
            Picasso picasso,
            AppConfiguration appConfiguration,
            AdvertisingManager advertisingManager,
            NetworkDao networkDao) {
        this.executor = executor;
        this.uiExecutor = uiExecutor;
        this.mediaDao = mediaDao;
        this.picasso = picasso;
        this.appConfiguration = appConfiguration;
        this.advertisingManager = advertisingManager;
        this.networkDao = networkDao;
    }

    /**
     * The argument order differs from this class's fields: networkDao goes before categoryTitle
     * and advertisingManager comes last, to match the delegate's constructor.
     */
    public MediaCategoriesDelegate create(Activity activity, String categoryTitle) {
        return new MediaCategoriesDelegate(activity,
                executor,
                uiExecutor,
                mediaDao,
                picasso,
                appConfiguration,
                networkDao,
                categoryTitle,
                advertisingManager);
    }

}
