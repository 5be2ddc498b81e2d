/*
 * Builds AnnouncementDelegateFactory objects for Dagger by implementing its Factory interface over
 * eight Provider objects held from construction. A call to get() passes all eight providers to
 * provideInstance, which calls get() on each one and hands the results, in a fixed order, to the
 * AnnouncementDelegateFactory constructor. The static create method wraps the constructor of this
 * class. Code that already holds concrete dependencies can build the target directly with
 * newAnnouncementDelegateFactory, without any providers.
 */
package aero.panasonic.companion.view.announcement;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.NetworkConnectivityReceiver;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider;
import aero.panasonic.companion.model.network.TailNumberNetworkDao;
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.inflight.services.InFlight;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no cached instance, so the only state it keeps is the eight providers, and every get()
 * builds a new AnnouncementDelegateFactory.
 */
public final class AnnouncementDelegateFactory_Factory implements Factory<AnnouncementDelegateFactory> {
    private final Provider<AppConfiguration> appConfigurationProvider;

    private final Provider<InFlight> inFlightProvider;

    private final Provider<PairingManager> pairingManagerProvider;

    private final Provider<CurrentFlightInfoProvider> currentFlightInfoProvider;

    private final Provider<UserDataStore> userDataStoreProvider;

    private final Provider<TailNumberNetworkDao> networkDaoProvider;

    private final Provider<NetworkConnectivityReceiver> connectivityReceiverProvider;

    private final Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider;

    /**
     * Stores the providers without resolving them or checking them for null; a null provider
     * surfaces as a NullPointerException at the first get().
     */
    public AnnouncementDelegateFactory_Factory(
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<InFlight> inFlightProvider, Provider<PairingManager> pairingManagerProvider,
            Provider<CurrentFlightInfoProvider> currentFlightInfoProvider,
            Provider<UserDataStore> userDataStoreProvider,
            Provider<TailNumberNetworkDao> networkDaoProvider,
            Provider<NetworkConnectivityReceiver> connectivityReceiverProvider,
            Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider) {
        this.appConfigurationProvider = appConfigurationProvider;
        this.inFlightProvider = inFlightProvider;
        this.pairingManagerProvider = pairingManagerProvider;
        this.currentFlightInfoProvider = currentFlightInfoProvider;
        this.userDataStoreProvider = userDataStoreProvider;
        this.networkDaoProvider = networkDaoProvider;
        this.connectivityReceiverProvider = connectivityReceiverProvider;
        this.pairingAvailabilityProvider = pairingAvailabilityProvider;
    }

    /**
     * Each call produces a new object, so two calls return distinct AnnouncementDelegateFactory
     * instances unless a caller or scoping wrapper caches the result.
     */
    @Override
    public AnnouncementDelegateFactory get() {
        return provideInstance(appConfigurationProvider, inFlightProvider, pairingManagerProvider, currentFlightInfoProvider, userDataStoreProvider, networkDaoProvider, connectivityReceiverProvider, pairingAvailabilityProvider);
    }

    /**
     * Resolves each dependency once, in argument order, and passes the results positionally to the
     * constructor. If any provider throws, no AnnouncementDelegateFactory is built.
     */
    public static AnnouncementDelegateFactory provideInstance(
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<InFlight> inFlightProvider, Provider<PairingManager> pairingManagerProvider,
            Provider<CurrentFlightInfoProvider> currentFlightInfoProvider,
            Provider<UserDataStore> userDataStoreProvider,
            Provider<TailNumberNetworkDao> networkDaoProvider,
            Provider<NetworkConnectivityReceiver> connectivityReceiverProvider,
            Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider) {
        return new AnnouncementDelegateFactory(appConfigurationProvider.get(), inFlightProvider.get(), pairingManagerProvider.get(), currentFlightInfoProvider.get(), userDataStoreProvider.get(), networkDaoProvider.get(), connectivityReceiverProvider.get(), pairingAvailabilityProvider.get());
    }

    /**
     * Takes the same eight providers in the same order as the constructor and only forwards them;
     * no dependency is resolved here.
     */
    public static AnnouncementDelegateFactory_Factory create(
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<InFlight> inFlightProvider, Provider<PairingManager> pairingManagerProvider,
            Provider<CurrentFlightInfoProvider> currentFlightInfoProvider,
            Provider<UserDataStore> userDataStoreProvider,
            Provider<TailNumberNetworkDao> networkDaoProvider,
            Provider<NetworkConnectivityReceiver> connectivityReceiverProvider,
            Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider) {
        return new AnnouncementDelegateFactory_Factory(appConfigurationProvider, inFlightProvider, pairingManagerProvider, currentFlightInfoProvider, userDataStoreProvider, networkDaoProvider, connectivityReceiverProvider, pairingAvailabilityProvider);
    }

    /**
     * Bypasses providers entirely: the given objects go straight to the constructor, unchanged and
     * not null-checked, in the same positional order that provideInstance uses.
     */
    public static AnnouncementDelegateFactory newAnnouncementDelegateFactory(
            AppConfiguration appConfiguration, InFlight inFlight, PairingManager pairingManager,
            CurrentFlightInfoProvider currentFlightInfoProvider, UserDataStore userDataStore,
            TailNumberNetworkDao networkDao, NetworkConnectivityReceiver connectivityReceiver,
            InFlightPairingAvailabilityProvider pairingAvailabilityProvider) {
        return new AnnouncementDelegateFactory(appConfiguration, inFlight, pairingManager, currentFlightInfoProvider, userDataStore, networkDao, connectivityReceiver, pairingAvailabilityProvider);
    }
}
