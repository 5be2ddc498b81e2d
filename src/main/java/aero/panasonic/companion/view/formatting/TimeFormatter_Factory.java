/*
 * Creates TimeFormatter objects for Dagger from a Context provider: get() and provideInstance
 * resolve the Context and construct a new formatter on each call, while newTimeFormatter takes a
 * Context the caller already holds.
 */
package aero.panasonic.companion.view.formatting;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeFormatter_Factory implements Factory<TimeFormatter> {
  private final Provider<Context> contextProvider;

  public TimeFormatter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeFormatter get() {
    return provideInstance(contextProvider);
  }

  public static TimeFormatter provideInstance(Provider<Context> contextProvider) {
    // The Context is fetched on every call, never cached in the factory.
    return new TimeFormatter(contextProvider.get());
  }

  public static TimeFormatter_Factory create(Provider<Context> contextProvider) {
    return new TimeFormatter_Factory(contextProvider);
  }

  public static TimeFormatter newTimeFormatter(Context context) {
    return new TimeFormatter(context);
  }
}
