/*
 * Sets the three injected fields of an EditMyAccountFragment from stored providers. The
 * constructor and create only keep the providers. injectMembers calls get() on each one and passes
 * the result to the matching public static setter, which assigns the fragment's package-visible
 * field directly. Each call fetches values again, in the order configuration, analytics, user
 * info.
 */
package aero.panasonic.companion.view.appinfo;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.userdata.UserInfoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMyAccountFragment_MembersInjector
    implements MembersInjector<EditMyAccountFragment> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UserInfoManager> userInfoManagerProvider;

  public EditMyAccountFragment_MembersInjector(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserInfoManager> userInfoManagerProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  public static MembersInjector<EditMyAccountFragment> create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserInfoManager> userInfoManagerProvider) {
    return new EditMyAccountFragment_MembersInjector(
        appConfigurationProvider, analyticsManagerProvider, userInfoManagerProvider);
  }

  /**
   * The setters run in a fixed order, but each only assigns its own field and none reads another,
   * so the order does not change the result.
   */
  @Override
  public void injectMembers(EditMyAccountFragment instance) {
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectUserInfoManager(instance, userInfoManagerProvider.get());
  }

  public static void injectAppConfiguration(
      EditMyAccountFragment instance, AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectAnalyticsManager(
      EditMyAccountFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectUserInfoManager(
      EditMyAccountFragment instance, UserInfoManager userInfoManager) {
    instance.userInfoManager = userInfoManager;
  }
}
