/*
 * Shows the kids-zone variant of the featured screen. On creation it injects its dependencies,
 * installs the chrome, toolbar, announcement, parental-indicator and connectivity delegates, and
 * builds a FeaturedPresenter from the configuration qualified as "kidsZone". The presenter then
 * calls back through the FeaturedPresenter.View methods to show loading, inflate a template into
 * the content container, load modules into it and refresh it. On resume the activity asks the
 * presenter to refresh, and on destroy it detaches it. The static helpers decide from an
 * activity's type and intent extras whether kids display applies, and build the intent that opens
 * this screen.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsVisitor;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.config.FeaturedConfiguration;
import aero.panasonic.companion.view.config.FeaturedModule;
import aero.panasonic.companion.view.config.TemplateView;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;
import aero.panasonic.companion.view.featured.FeaturedPresenter;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public class KidsZoneActivity extends BaseActivity implements FeaturedPresenter.View<Integer> {
  //region Static
  public static final String CONFIG_QUALIFIER_NAME = "kidsZone";
  //endregion

  // region Injections
  @Inject
  @Named(CONFIG_QUALIFIER_NAME)
  FeaturedConfiguration<Integer> kidsZoneConfiguration;

  @Inject AnnouncementDelegateFactory announcementDelegateFactory;
  @Inject ChromeDelegateFactory chromeDelegateFactory;
  @Inject ParentalIndicatorDelegateFactory parentalIndicatorDelegateFactory;
  @Inject ConnectivityDelegateFactory connectivityDelegateFactory;
  @Inject MiniPlayerDelegateFactory miniPlayerDelegateFactory;
  @Inject NavToolbarDelegateFactory navToolbarDelegateFactory;

  @Inject NetworkDao networkDao;
  @Inject FlightInfoProvider flightInfoProvider;
  @Inject IFEConnectivityHelper ifeConnectivityHelper;
  //endregion

  private FeaturedPresenter<Integer> presenter;
  /**
   * Null until the presenter calls loadTemplate. Because loadModules and refreshTemplate
   * dereference it, the presenter must call loadTemplate before either of them.
   */
  private TemplateView templateView;
  /**
   * Looked up in onCreateInternal. loadTemplate adds each inflated template view into it.
   */
  private ViewGroup contentContainer;

  @Override
  protected void onCreateInternal(Bundle savedInstanceState) {
    super.onCreateInternal(savedInstanceState);
    // Injection runs after super.onCreateInternal and before any injected factory is used below.
    // Moving it later would leave those fields null when they are read.
    ContainerManager.getInstance().getComponent().inject(this);

    final AnnouncementDelegate announcementDelegate = this.announcementDelegateFactory.create(this);
    final ChromeDelegate chromeDelegate = this.chromeDelegateFactory.create(this);
    chromeDelegate.setContentLayoutId(R.layout.pacm_activity_kidszone);
    // The toolbar delegate is built from the chrome delegate, so the chrome delegate must exist
    // first.
    chromeDelegate.setToolbarDelegate(this.navToolbarDelegateFactory.create(chromeDelegate));
    setDelegates(chromeDelegate, announcementDelegate,
        this.parentalIndicatorDelegateFactory.create(this),
        this.connectivityDelegateFactory.create(this));

    // Looked up after the delegates are set and before present(), because loadTemplate adds views
    // into this container.
    this.contentContainer = (ViewGroup) findViewById(R.id.featuredContentContainer);
    this.presenter = new FeaturedPresenter<>(
        this.kidsZoneConfiguration,
        this.networkDao,
        this.flightInfoProvider,
        this.ifeConnectivityHelper
    );

    // Attaching before present() lets the presenter's View callbacks reach this activity during
    // the first load.
    this.presenter.attachView(this);
    this.presenter.present();
  }

  @Override
  protected void onDestroyInternal() {
    super.onDestroyInternal();
    // Paired with attachView in onCreateInternal.
    this.presenter.detachView();
  }

  @Override
  public void onResumeInternal() {
    super.onResumeInternal();
    // Asks the presenter to refresh each time the activity resumes.
    this.presenter.refresh();
  }

  @Override
  public void loadModules(@NotNull Collection<? extends FeaturedModule<?, ?>> config) {
    // Copies the incoming collection into a new ArrayList before handing it to the template view.
    templateView.load(new ArrayList<>(config));
  }

  @Override
  public void showLoading() {
    findViewById(R.id.loading).setVisibility(android.view.View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    findViewById(R.id.loading).setVisibility(android.view.View.GONE);
  }

  @Override
  public void loadTemplate(Integer templateLayoutId) {
    // attachToRoot is false, so the container only supplies layout parameters. The view is then
    // added explicitly on the next line through getView().
    templateView = (TemplateView) LayoutInflater.from(KidsZoneActivity.this).inflate(templateLayoutId, contentContainer, false);
    contentContainer.addView(templateView.getView());
  }

  @Override
  public void refreshTemplate() {
    templateView.refresh();
  }

  @Override
  public String accept(AnalyticsVisitor visitor) {
    return visitor.visit(this);
  }


  /**
   * Utility method to determine if the provided activity context should use the kids zone display.
   * Please note that this only depends on the source of the media and not on the current parental
   * controls; if {@link MediaDetailPresenter.Type#KIDS_ZONE} was passed to the media detail page,
   * this method will return true even if we are in normal zone display mode.
   *
   * @param activity the activity to evaluate
   * @return true if the kids zone display mode should be used
   */
  //region Utility
  public static boolean useKidsDisplay(Activity activity) {
    // Example: a MediaActivity started with extra:simple_kids=true returns true. One started
    // without that extra returns false, which is the default given to getBooleanExtra.
    if (activity instanceof KidsZoneActivity) {
      return true;
    }

    if (activity instanceof MediaActivity) {
      return activity.getIntent().getBooleanExtra("extra:simple_kids", false);
    }

    if (activity instanceof MediaDetailActivity) {
      // The intent must carry extra:type naming a Type constant, because Enum.valueOf throws for a
      // missing or unknown name.
      MediaDetailPresenter.Type detailType = MediaDetailPresenter.Type
          .valueOf(activity.getIntent().getStringExtra("extra:type"));
      switch (detailType) {
        case KIDS_ZONE:
          return true;

        default:
          return false;
      }
    }

    // Any other activity type falls through to false.
    return false;
  }
  //endregion

  public static Intent createIntent(Context context) {
    // Carries no extras, so useKidsDisplay recognises this screen by its class alone.
    return new Intent(context, KidsZoneActivity.class);
  }

  @Override
  public void updateLanguageStatus(boolean status) {
    // Writes a static field on FeaturedActivity, so the status is shared by every instance rather
    // than kept on this activity.
    FeaturedActivity.langConfig = status;
  }
}
