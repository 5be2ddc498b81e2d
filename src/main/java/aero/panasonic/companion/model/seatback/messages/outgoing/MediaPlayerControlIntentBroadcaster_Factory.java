/*
 * Makes MediaPlayerControlIntentBroadcaster instances for Dagger from a Context provider and an
 * ObjectMapper provider. get and provideInstance read both providers on each call and build a new
 * broadcaster every time. create only stores the providers, and
 * newMediaPlayerControlIntentBroadcaster skips providers and takes the two values directly.
 */
package aero.panasonic.companion.model.seatback.messages.outgoing;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaPlayerControlIntentBroadcaster_Factory implements Factory<MediaPlayerControlIntentBroadcaster> {
  private final Provider<Context> contextProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public MediaPlayerControlIntentBroadcaster_Factory(Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.contextProvider = contextProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public MediaPlayerControlIntentBroadcaster get() {
    return provideInstance(contextProvider, objectMapperProvider);
  }

  public static MediaPlayerControlIntentBroadcaster provideInstance(Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    // The providers are asked only here and never in the constructor, so building the factory does
    // not yet need a Context or an ObjectMapper.
    return new MediaPlayerControlIntentBroadcaster(contextProvider.get(), objectMapperProvider.get());
  }

  public static MediaPlayerControlIntentBroadcaster_Factory create(Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new MediaPlayerControlIntentBroadcaster_Factory(contextProvider, objectMapperProvider);
  }

  public static MediaPlayerControlIntentBroadcaster newMediaPlayerControlIntentBroadcaster(Context context, ObjectMapper objectMapper) {
    return new MediaPlayerControlIntentBroadcaster(context, objectMapper);
  }
}
