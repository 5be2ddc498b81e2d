/*
 * Builds MyAccountPresenter objects for dependency injection: the factory keeps a Provider of
 * UserInfoManager, and each get() asks that provider for a manager and hands it to a new
 * presenter. create() wraps a provider in a factory, and newMyAccountPresenter is for callers that
 * already hold a manager.
 */
package aero.panasonic.companion.view.appinfo.myaccount;

import aero.panasonic.companion.userdata.UserInfoManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAccountPresenter_Factory implements Factory<MyAccountPresenter> {
  private final Provider<UserInfoManager> userInfoManagerProvider;

  public MyAccountPresenter_Factory(Provider<UserInfoManager> userInfoManagerProvider) {
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  @Override
  public MyAccountPresenter get() {
    return provideInstance(userInfoManagerProvider);
  }

  public static MyAccountPresenter provideInstance(
      Provider<UserInfoManager> userInfoManagerProvider) {
    // Every call builds a new presenter, so get() never hands out the same presenter twice.
    return new MyAccountPresenter(userInfoManagerProvider.get());
  }

  public static MyAccountPresenter_Factory create(
      Provider<UserInfoManager> userInfoManagerProvider) {
    return new MyAccountPresenter_Factory(userInfoManagerProvider);
  }

  public static MyAccountPresenter newMyAccountPresenter(UserInfoManager userInfoManager) {
    return new MyAccountPresenter(userInfoManager);
  }
}
