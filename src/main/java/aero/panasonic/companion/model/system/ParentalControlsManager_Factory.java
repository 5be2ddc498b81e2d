/*
 * Dagger factory that builds ParentalControlsManager from a Context provider. The Context is
 * resolved only when get or provideInstance runs, and a new manager is built each time.
 */
package aero.panasonic.companion.model.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentalControlsManager_Factory implements Factory<ParentalControlsManager> {
  private final Provider<Context> contextProvider;

  public ParentalControlsManager_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public ParentalControlsManager get() {  
    return provideInstance(contextProvider);
  }

  public static ParentalControlsManager provideInstance(Provider<Context> contextProvider) {  
    // The Context comes from the provider at call time, so the manager gets whatever Context the
    // graph supplies then.
    return new ParentalControlsManager(contextProvider.get());
  }

  public static ParentalControlsManager_Factory create(Provider<Context> contextProvider) {  
    return new ParentalControlsManager_Factory(contextProvider);
  }

  public static ParentalControlsManager newParentalControlsManager(Context context) {  
    return new ParentalControlsManager(context);
  }
}
