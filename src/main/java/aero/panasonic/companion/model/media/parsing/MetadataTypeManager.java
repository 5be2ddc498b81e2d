/*
 * Chooses which metadata service the app uses and blocks the caller until network checks settle
 * the choice. getMetadata first pings the onboard network; if it is reachable, the call yields the
 * onboard MetadataV1 service. Otherwise it pings the external network and yields a
 * GroundMetadataV1 service whose flight identifier attributes come from the saved upcoming flight,
 * from default flight params, or from blanks. Each service is initialised once, cached in a field
 * and reused on later calls. The ping and init callbacks report through a private latch-backed
 * future that getMetadata waits on; a failed init or no reachable network cancels that future, and
 * the call returns null.
 */
package aero.panasonic.companion.model.media.parsing;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.flight.UpcomingFlight;
import aero.panasonic.companion.model.flight.UpcomingFlightManager;
import aero.panasonic.companion.model.media.DefaultFlightParamProvider;
import aero.panasonic.companion.model.media.FlightParams;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs;
import aero.panasonic.inflight.services.metadata.GroundMetadataV1;
import aero.panasonic.inflight.services.metadata.MetadataV1;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Supplies the onboard MetadataV1 service when the onboard network is reachable, otherwise
 * a GroundMetadataV1 service annotated with a FlightIdentifierAttrs object.
 */
@Singleton
public class MetadataTypeManager {
    private static final Logger LOG = LoggerFactory.getLogger(MetadataTypeManager.class);
    private final NetworkDao networkDao;
    private final UpcomingFlightManager upcomingFlightManager;
    private final Context context;
    private final InFlight inFlight;
    private final DefaultFlightParamProvider defaultFlightParamProvider;
    private final AppConfiguration appConfiguration;

    /**
     * Cached onboard service: null until the first successful init callback, then reused.
     */
    private MetadataV1 metadataV1 = null;
    /**
     * Cached ground service, filled the same way; its attributes are overwritten on every
     * ground-path call.
     */
    private GroundMetadataV1 groundMetadataV1;

    @Inject
    public MetadataTypeManager(Context context,
                               NetworkDao networkDao,
                               InFlight inFlight,
                               UpcomingFlightManager upcomingFlightManager,
                               DefaultFlightParamProvider defaultFlightParamProvider,
                               AppConfiguration appConfiguration) {
        this.networkDao = networkDao;
        this.upcomingFlightManager = upcomingFlightManager;
        this.context = context;
        this.inFlight = inFlight;
        this.defaultFlightParamProvider = defaultFlightParamProvider;
        this.appConfiguration = appConfiguration;
    }

    /**
     * Returns the onboard service, the ground service or null, without a timeout. The result is
     * null when init fails or neither network answers as reachable.
     */
    public MetadataV1 getMetadata() {
        final MetadataFuture future = new MetadataFuture();
        networkDao.ping(new NetworkDao.PingListener() {
            @Override
            public void onConnectionReceived(boolean isReachable) {
                // The onboard network wins whenever reachable. The return below keeps the external
                // ping from running.
                if (isReachable) {
                    if (metadataV1 == null) {
                        MetadataV1.initService(context, new IInFlightCallback() {
                            @Override
                            public void onInitServiceComplete(Object service, String serviceName) {
                                // Caching the service here lets later calls skip initService and
                                // deliver it at once.
                                MetadataTypeManager.this.metadataV1 = (MetadataV1) service;
                                future.onResult(MetadataTypeManager.this.metadataV1);
                            }

                            @Override
                            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                                LOG.error("Error initializing metadata={}", error.name());
                                // Cancelling releases the latch with the result still null, so
                                // getMetadata returns null.
                                future.cancel(true);
                            }
                        }, inFlight);
                    } else {
                        future.onResult(metadataV1);
                    }
                    return;
                }

                // Reached only when the onboard ping reports unreachable.
                networkDao.pingExternal(new NetworkDao.PingListener() {
                    @Override
                    public void onConnectionReceived(boolean isReachable) {
                        if (isReachable) {
                            if (groundMetadataV1 == null) {
                                GroundMetadataV1.initService(context, new IInFlightCallback() {
                                    @Override
                                    public void onInitServiceComplete(Object service, String serviceName) {
                                        GroundMetadataV1 groundMetadataV1 = (GroundMetadataV1) service;
                                        // Attributes are set before the service is cached and
                                        // delivered, so the caller never receives a ground service
                                        // without them.
                                        groundMetadataV1.setFlightIdentifierAttributes(
                                                getFlightIdentifierAttrs(groundMetadataV1));
                                        MetadataTypeManager.this.groundMetadataV1 = groundMetadataV1;
                                        future.onResult(MetadataTypeManager.this.groundMetadataV1);
                                    }

                                    @Override
                                    public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                                        LOG.error("Error initializing ground metadata={}", error.name());
                                        future.cancel(true);
                                    }
                                }, inFlight);
                            } else {
                                // Attributes are recomputed on reuse, so a flight saved since the
                                // first call is reflected.
                                groundMetadataV1.setFlightIdentifierAttributes(getFlightIdentifierAttrs(groundMetadataV1));
                                future.onResult(groundMetadataV1);
                            }
                        } else {
                            // Neither network reachable: cancel so the waiting caller returns null
                            // instead of blocking.
                            future.cancel(true);
                        }
                    }
                });
            }
        });
        try {
            // Blocks with no timeout until a callback calls onResult or cancel; if neither
            // callback ever fires, this call never returns.
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag cleared by the wait so callers further up can still see
            // the interruption.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Picks flight details in priority order: saved flight first, then default params when the
     * configuration requests them, otherwise empty strings with the current time.
     */
    private FlightIdentifierAttrs getFlightIdentifierAttrs(GroundMetadataV1 groundMetadata) {
        long date;
        String origin;
        String destination;
        String flightNumber;

        UpcomingFlight savedFlight = upcomingFlightManager.getSavedFlight();
        if (savedFlight != null) {
            // A saved date below zero counts as unset and is replaced by the current time.
            date = savedFlight.getDate() > -1 ? savedFlight.getDate() : System.currentTimeMillis();
            origin = savedFlight.getDepartureIata();
            destination = savedFlight.getArrivalIata();
            flightNumber = savedFlight.getFlightNumber();
        } else if (appConfiguration.requestDefaultFlightParams()) {
            // The ground service is passed in because the default params are looked up through it.
            FlightParams flightParams = defaultFlightParamProvider.getDefaultFlightParams(groundMetadata);
            date = System.currentTimeMillis();
            origin = flightParams.getOrigin();
            destination = flightParams.getDestination();
            flightNumber = flightParams.getFlightNumber();
        } else {
            date = System.currentTimeMillis();
            origin = "";
            destination = "";
            flightNumber = "";
        }

        // Formats as eight digits, year then month then day, in the device's default time zone.
        // Locale.US keeps the digits ASCII on any device locale.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String formattedDate = dateFormatter.format(date);
        // The fourth and sixth constructor arguments are always empty strings here.
        return new FlightIdentifierAttrs(formattedDate,
                origin,
                destination,
                "",
                flightNumber,
                "");
    }

    /**
     * One-shot future on a latch of count one. onResult stores a value and releases waiters;
     * cancel releases them without a value, so get then returns null instead of throwing.
     */
    private static class MetadataFuture implements Future<MetadataV1> {
        private volatile MetadataV1 result = null;
        private CountDownLatch countDownLatch = new CountDownLatch(1);
        private volatile boolean cancelled;

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // A second cancel, or a cancel after onResult, returns false and leaves the state as
            // it was.
            if (isDone()) {
                return false;
            }

            countDownLatch.countDown();
            cancelled = true;
            return true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public boolean isDone() {
            // Done once the latch reaches zero, whether through onResult or cancel.
            return countDownLatch.getCount() == 0;
        }

        @Override
        public MetadataV1 get() throws InterruptedException, ExecutionException {
            countDownLatch.await();
            return this.result;
        }

        @Override
        public MetadataV1 get(long timeout, @NonNull TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            // The boolean from await is ignored, so on timeout this returns the current result,
            // null if none has arrived, rather than throwing TimeoutException.
            countDownLatch.await(timeout, unit);
            return this.result;
        }

        public void onResult(MetadataV1 result) {
            // The result is stored before counting down, so a thread released by the latch reads
            // the value.
            this.result = result;
            countDownLatch.countDown();
        }
    }
}
