/*
 * Dagger Factory that supplies TargetScreenIntentInflator objects, which need no dependencies;
 * create returns one shared stateless factory, while get, provideInstance and
 * newTargetScreenIntentInflator each build a fresh inflator.
 */
package aero.panasonic.companion.view.widget.navdrawer;

import dagger.internal.Factory;

public final class TargetScreenIntentInflator_Factory
    implements Factory<TargetScreenIntentInflator> {
  private static final TargetScreenIntentInflator_Factory INSTANCE =
      new TargetScreenIntentInflator_Factory();

  @Override
  public TargetScreenIntentInflator get() {
    return provideInstance();
  }

  public static TargetScreenIntentInflator provideInstance() {
    return new TargetScreenIntentInflator();
  }

  public static TargetScreenIntentInflator_Factory create() {
    return INSTANCE;
  }

  public static TargetScreenIntentInflator newTargetScreenIntentInflator() {
    return new TargetScreenIntentInflator();
  }
}
