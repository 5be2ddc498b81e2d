/*
 * Members injector for CustomLayoutInflatorActivity that takes the layout inflater factory from
 * its provider and writes it into the package-private factory field. BaseActivity's injector calls
 * the static injectFactory directly instead of going through injectMembers.
 */
package aero.panasonic.companion.view;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomLayoutInflatorActivity_MembersInjector
    implements MembersInjector<CustomLayoutInflatorActivity> {
  private final Provider<LayoutInflater.Factory> factoryProvider;

  public CustomLayoutInflatorActivity_MembersInjector(
      Provider<LayoutInflater.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CustomLayoutInflatorActivity> create(
      Provider<LayoutInflater.Factory> factoryProvider) {
    return new CustomLayoutInflatorActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CustomLayoutInflatorActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(
      CustomLayoutInflatorActivity instance, LayoutInflater.Factory factory) {
    instance.factory = factory;
  }
}
