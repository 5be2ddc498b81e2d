/*
 * Supplies a MessageDao by passing an Android Context, fetched from its Provider, to
 * AppModule.provideMessageDao. get() and provideInstance share one path into the module. The
 * result is checked for null and not kept.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.message.MessageDao;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideMessageDaoFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageDao get() {
    return provideInstance(module, contextProvider);
  }

  public static MessageDao provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    // The Context Provider is asked on every call, so each get() runs provideMessageDao again.
    return proxyProvideMessageDao(module, contextProvider.get());
  }

  public static AppModule_ProvideMessageDaoFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideMessageDaoFactory(module, contextProvider);
  }

  public static MessageDao proxyProvideMessageDao(AppModule instance, Context context) {
    // A null MessageDao from the module becomes a NullPointerException with this message rather
    // than reaching callers.
    return Preconditions.checkNotNull(
        instance.provideMessageDao(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
