/*
 * Builds SeatbackMessageBroadcastReceiver.SeatbackMessageBroadcastReceiverFactory instances for
 * Dagger from twelve injected providers, one for each constructor argument of that factory. The
 * static create method wraps the providers in an instance of this class. Each later get call hands
 * them to provideInstance, which resolves every provider and passes the results, in a fixed order,
 * to the receiver factory's constructor. newSeatbackMessageBroadcastReceiverFactory skips the
 * providers and takes ready instances instead. The only state is the final provider fields, and
 * each get builds a new receiver factory.
 */
package aero.panasonic.seatback;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.connectivity.SeatbackPairStateManager;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster;
import aero.panasonic.companion.userdata.UserInfoManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the graph can ask for the receiver factory through get. Whether
 * the twelve dependencies are shared between calls depends on how each provider is scoped, not on
 * this class.
 */
public final class SeatbackMessageBroadcastReceiver_SeatbackMessageBroadcastReceiverFactory_Factory implements Factory<SeatbackMessageBroadcastReceiver.SeatbackMessageBroadcastReceiverFactory> {
  /**
   * Source of the SeatbackPairStateManager. This field and the other eleven provider fields are
   * set once in the constructor and afterwards only read, by get.
   */
  private final Provider<SeatbackPairStateManager> pairStateManagerProvider;

  private final Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  /**
   * Executor for background work and UiExecutor for foreground work are distinct types, so Dagger
   * looks each one up under its own binding key.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> foregroundExecutorProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<UserInfoManager> userInfoManagerProvider;

  private final Provider<AudioPlaylistManager> audioPlaylistManagerProvider;

  private final Provider<MediaPlayerControlIntentBroadcaster> mediaControlBroadcasterProvider;

  private final Provider<AudioManager> audioManagerProvider;

  /**
   * The type is QueueLauncher even though the field name ends in Manager; Dagger binds by type, so
   * this holds whatever the graph provides for QueueLauncher.
   */
  private final Provider<QueueLauncher> mediaQueueLauncherManagerProvider;

  /**
   * Only stores the providers and resolves none of them, so building this object never triggers
   * construction of any dependency.
   */
  public SeatbackMessageBroadcastReceiver_SeatbackMessageBroadcastReceiverFactory_Factory(Provider<SeatbackPairStateManager> pairStateManagerProvider, Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider, Provider<ObjectMapper> objectMapperProvider, Provider<MediaDao> mediaDaoProvider, Provider<Executor> backgroundExecutorProvider, Provider<UiExecutor> foregroundExecutorProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<UserInfoManager> userInfoManagerProvider, Provider<AudioPlaylistManager> audioPlaylistManagerProvider, Provider<MediaPlayerControlIntentBroadcaster> mediaControlBroadcasterProvider, Provider<AudioManager> audioManagerProvider, Provider<QueueLauncher> mediaQueueLauncherManagerProvider) {
    this.pairStateManagerProvider = pairStateManagerProvider;
    this.mediaRemoteControlBusProvider = mediaRemoteControlBusProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.foregroundExecutorProvider = foregroundExecutorProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.audioPlaylistManagerProvider = audioPlaylistManagerProvider;
    this.mediaControlBroadcasterProvider = mediaControlBroadcasterProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.mediaQueueLauncherManagerProvider = mediaQueueLauncherManagerProvider;
  }

  @Override
  public SeatbackMessageBroadcastReceiver.SeatbackMessageBroadcastReceiverFactory get() {
    // Delegates to provideInstance on every call, so repeated calls return distinct receiver
    // factories.
    return provideInstance(pairStateManagerProvider, mediaRemoteControlBusProvider, objectMapperProvider, mediaDaoProvider, backgroundExecutorProvider, foregroundExecutorProvider, favoritesManagerProvider, userInfoManagerProvider, audioPlaylistManagerProvider, mediaControlBroadcasterProvider, audioManagerProvider, mediaQueueLauncherManagerProvider);
  }

  /**
   * Calls get on each provider in parameter order, from pairStateManagerProvider to
   * mediaQueueLauncherManagerProvider, then passes the twelve results by position. The order must
   * match the receiver factory constructor exactly. If any provider throws, no receiver factory is
   * built.
   */
  public static SeatbackMessageBroadcastReceiver.SeatbackMessageBroadcastReceiverFactory provideInstance(Provider<SeatbackPairStateManager> pairStateManagerProvider, Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider, Provider<ObjectMapper> objectMapperProvider, Provider<MediaDao> mediaDaoProvider, Provider<Executor> backgroundExecutorProvider, Provider<UiExecutor> foregroundExecutorProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<UserInfoManager> userInfoManagerProvider, Provider<AudioPlaylistManager> audioPlaylistManagerProvider, Provider<MediaPlayerControlIntentBroadcaster> mediaControlBroadcasterProvider, Provider<AudioManager> audioManagerProvider, Provider<QueueLauncher> mediaQueueLauncherManagerProvider) {
    return new SeatbackMessageBroadcastReceiver.SeatbackMessageBroadcastReceiverFactory(pairStateManagerProvider.get(), mediaRemoteControlBusProvider.get(), objectMapperProvider.get(), mediaDaoProvider.get(), backgroundExecutorProvider.get(), foregroundExecutorProvider.get(), favoritesManagerProvider.get(), userInfoManagerProvider.get(), audioPlaylistManagerProvider.get(), mediaControlBroadcasterProvider.get(), audioManagerProvider.get(), mediaQueueLauncherManagerProvider.get());
  }

  /**
   * Used to register this factory in the graph. It copies the provider references without calling
   * them, so resolution waits until get.
   */
  public static SeatbackMessageBroadcastReceiver_SeatbackMessageBroadcastReceiverFactory_Factory create(Provider<SeatbackPairStateManager> pairStateManagerProvider, Provider<MediaRemoteControlBus> mediaRemoteControlBusProvider, Provider<ObjectMapper> objectMapperProvider, Provider<MediaDao> mediaDaoProvider, Provider<Executor> backgroundExecutorProvider, Provider<UiExecutor> foregroundExecutorProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<UserInfoManager> userInfoManagerProvider, Provider<AudioPlaylistManager> audioPlaylistManagerProvider, Provider<MediaPlayerControlIntentBroadcaster> mediaControlBroadcasterProvider, Provider<AudioManager> audioManagerProvider, Provider<QueueLauncher> mediaQueueLauncherManagerProvider) {
    return new SeatbackMessageBroadcastReceiver_SeatbackMessageBroadcastReceiverFactory_Factory(pairStateManagerProvider, mediaRemoteControlBusProvider, objectMapperProvider, mediaDaoProvider, backgroundExecutorProvider, foregroundExecutorProvider, favoritesManagerProvider, userInfoManagerProvider, audioPlaylistManagerProvider, mediaControlBroadcasterProvider, audioManagerProvider, mediaQueueLauncherManagerProvider);
  }

  /**
   * Builds the receiver factory straight from resolved instances without touching any provider,
   * and creates a new one on each call.
   */
  public static SeatbackMessageBroadcastReceiver.SeatbackMessageBroadcastReceiverFactory newSeatbackMessageBroadcastReceiverFactory(SeatbackPairStateManager pairStateManager, MediaRemoteControlBus mediaRemoteControlBus, ObjectMapper objectMapper, MediaDao mediaDao, Executor backgroundExecutor, UiExecutor foregroundExecutor, FavoritesManager favoritesManager, UserInfoManager userInfoManager, AudioPlaylistManager audioPlaylistManager, MediaPlayerControlIntentBroadcaster mediaControlBroadcaster, AudioManager audioManager, QueueLauncher mediaQueueLauncherManager) {
    return new SeatbackMessageBroadcastReceiver.SeatbackMessageBroadcastReceiverFactory(pairStateManager, mediaRemoteControlBus, objectMapper, mediaDao, backgroundExecutor, foregroundExecutor, favoritesManager, userInfoManager, audioPlaylistManager, mediaControlBroadcaster, audioManager, mediaQueueLauncherManager);
  }
}
