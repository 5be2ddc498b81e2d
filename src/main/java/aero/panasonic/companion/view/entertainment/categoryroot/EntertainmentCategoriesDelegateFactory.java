/*
 * Holds the shared collaborators it receives by injection and combines them with the per-screen
 * activity and disposable container to build an EntertainmentCategoriesDelegate. Callers supply
 * only the parts that vary per screen.
 */
package aero.panasonic.companion.view.entertainment.categoryroot;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class EntertainmentCategoriesDelegateFactory {

    private final Executor backgroundExecutor;
    private final UiExecutor uiExecutor;
    private final MediaDao mediaDao;
    private final AppConfiguration appConfiguration;
    private final TargetScreenIntentInflator targetScreenIntentInflator;

    /**
     * Dagger supplies all five dependencies through this constructor, so adding a parameter here
     * changes what the injection graph must provide.
     */
    @Inject
    public EntertainmentCategoriesDelegateFactory(Executor backgroundExecutor,
                                                  UiExecutor uiExecutor,
                                                  MediaDao mediaDao,
                                                  AppConfiguration appConfiguration,
                                                  TargetScreenIntentInflator targetScreenIntentInflator) {
        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = uiExecutor;
        this.mediaDao = mediaDao;
        this.appConfiguration = appConfiguration;
        this.targetScreenIntentInflator = targetScreenIntentInflator;
    }

    /**
     * Each call returns a new delegate. The disposable passed here goes through the delegate and
     * adapter to the presenter, which hands it to each row view's displayMedia.
     */
    public EntertainmentCategoriesDelegate create(Activity activity, CompositeDisposable disposable) {
        return new EntertainmentCategoriesDelegate(activity, backgroundExecutor, uiExecutor, mediaDao, appConfiguration, targetScreenIntentInflator, disposable);
    }
}
