/*
 * Drives the v2 Metadata facade against a FacadeStandIn server under Robolectric, covering
 * category trees, media lookups, searches, blocking calls, paging, ground metadata and error
 * reporting. Every listener puts its result or error into a BlockingQueue, and the test takes
 * answers back with FacadeStandIn.next, so each executeAsync is matched by one take, in call
 * order. initService builds a fresh server and Metadata service before each test and stop shuts
 * the server down after it, so no state carries between tests. Answers joins several listener
 * interfaces onto one queue and turns each answer into a string that a single assertEquals can
 * check.
 */
package aero.panasonic.inflight.services.metadata.v2;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static aero.panasonic.inflight.services.FacadeStandIn.queue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.common.v2.PagingOption;
import aero.panasonic.inflight.services.metadata.AdvancedTextSearchAttrs;
import aero.panasonic.inflight.services.metadata.CategoryRequestAttrs;
import aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs;
import aero.panasonic.inflight.services.metadata.MediaType;
import aero.panasonic.inflight.services.metadata.SearchFieldAttrs;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;

/** The v2 metadata facade, called as a caller of the SDK calls it, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetadataV2Test {

    /**
     * Created anew for each test; its app is what the services bind to, and it is stopped in stop.
     */
    private FacadeStandIn server;
    /**
     * Set from the init callback; every test depends on initService having filled it.
     */
    private Metadata metadata;

    @Before
    public void initService() throws Exception {
        server = new FacadeStandIn();
        final BlockingQueue<Object> services = queue();
        Metadata.initService(server.app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                services.add(service);
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                services.add(error);
            }
        }, null);
        // If init failed the queue holds an InFlight.Error, and this cast throws
        // ClassCastException, so the test stops here rather than running with no service.
        metadata = (Metadata) next(services);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aRootCategoryTreeAndACategorysTitlesComeFromTheServer() throws Exception {
        // One queue serves both requests of this test; the root list is taken before the media
        // request is sent, so the answers cannot mix.
        final BlockingQueue<Object> answers = queue();
        metadata.getCategoriesWithRootCategory("economy", "featured", new Metadata.OnCategoryListReceivedListener() {
            @Override
            public void onCategoryListReceived(List<Category> categories, Request<?, ?> request) {
                answers.add(categories);
            }

            @Override
            public void onMetadataError(Metadata.Error error) {
                answers.add(error);
            }
        }).executeAsync();
        @SuppressWarnings("unchecked")
        List<Category> roots = (List<Category>) next(answers);
        assertEquals(1, roots.size());
        Category featured = roots.get(0);
        assertEquals("Featured", featured.getTitle());
        List<String> subIds = new ArrayList<>();
        for (Category sub : featured.getSubcategories()) {
            subIds.add(sub.getId());
        }
        // The ids the category lists must match, in the same order, the ids of the Category
        // objects it links as subcategories.
        assertEquals(featured.getSubCategoryIds(), subIds);
        assertEquals("feat_movies", subIds.get(0));

        metadata.getCategoryMediaByCategoryId("feat_movies", "economy", null, new Metadata.OnMediaItemListReceivedListener() {
            @Override
            public void onMediaItemListReceived(List<MediaItem> items, Request<?, ?> request) {
                answers.add(items);
            }

            @Override
            public void onMetadataError(Metadata.Error error) {
                answers.add(error);
            }
        }).executeAsync();
        @SuppressWarnings("unchecked")
        List<MediaItem> items = (List<MediaItem>) next(answers);
        List<String> uris = new ArrayList<>();
        for (MediaItem item : items) {
            uris.add(item.getMediaUri());
        }
        // The media URIs listed on the first subcategory must equal, in order, those of the items
        // fetched for it by id, so the two calls must agree on order.
        assertEquals(featured.getSubcategories().get(0).getMediaUris(), uris);
        assertNotNull(items.get(0).getTitle());
    }

    /** Every listener of the metadata API, handing what it gets to one queue. */
    private static final class Answers implements Metadata.OnCategoryListReceivedListener, Metadata.OnMediaItemReceivedListener,
            Metadata.OnAdvancedMediaItemListReceivedListener {
        /**
         * Shared by every callback of this listener; an instance is reused across several
         * requests, each followed by exactly one next.
         */
        final BlockingQueue<Object> queue = queue();

        @Override
        public void onCategoryListReceived(List<Category> categories, Request<?, ?> request) {
            queue.add(categories);
        }

        @Override
        public void onMediaItemReceived(MediaItem item, Request<?, ?> request) {
            queue.add(item);
        }

        @Override
        public void onMediaItemListReceived(List<MediaItem> items, Request<?, ?> request) {
            queue.add(items);
        }

        @Override
        public void onAdvancedMediaItemListReceived(MediaItemsResponse response, Request<?, ?> request) {
            // The advanced response is unwrapped to its item list, so next formats it like a plain
            // media list.
            queue.add(response.getMediaItems());
        }

        @Override
        public void onMetadataError(Metadata.Error error) {
            queue.add(error);
        }

        /**
         * Turns the next answer into a string: an error gives its toString, such as
         * ERROR_BAD_REQUEST; a single item gives its URI and title, such as "m1002 The Long
         * Runway"; a list gives its category ids or media URIs joined by commas.
         */
        String next() throws InterruptedException {
            Object answer = FacadeStandIn.next(queue);
            if (answer instanceof Metadata.Error) {
                return answer.toString();
            }
            if (answer instanceof MediaItem) {
                return ((MediaItem) answer).getMediaUri() + " " + ((MediaItem) answer).getTitle();
            }
            StringBuilder out = new StringBuilder();
            for (Object each : (List<?>) answer) {
                // The comma is left out while the builder is still empty, so only the first
                // element goes without one; an empty list yields "". Any element that is not a
                // Category is cast to MediaItem.
                out.append(out.length() == 0 ? "" : ",").append(each instanceof Category ? ((Category) each).getId() : ((MediaItem) each).getMediaUri());
            }
            return out.toString();
        }
    }

    @Test
    public void eachKindOfRequestGetsWhatTheServerFoundForIt() throws Exception {
        Answers answers = new Answers();
        // All categories of the seat class, linked below their roots.
        metadata.getCategories("economy", answers).executeAsync();
        // The ten ids form the whole answer in one string, so both the set of categories and their
        // order are checked.
        assertEquals("ped_mainmenu,showcase,featured,movies,tv,music,radio,audiobooks,games,kids", answers.next());
        metadata.getChildMediaByAggregateMediaUri("s2001", null, answers).executeAsync();
        assertEquals("e2001,e2002,e2003", answers.next());
        metadata.getMediaMetadataByMediaUri("m1002", null, answers).executeAsync();
        assertEquals("m1002 The Long Runway", answers.next());
        // The text comes first, as the controller and GroundMetadata name it, then the seat class.
        metadata.searchMediaByText("runway", null, MediaType.MOVIE, "eng", false, null, answers).executeAsync();
        assertEquals("m1002", answers.next());
        SearchFieldAttrs byGenre = new SearchFieldAttrs();
        byGenre.setGenre("Animation");
        // The cast picks the overload taking a list listener, since Answers implements several
        // listener types.
        metadata.searchMediaByField(byGenre, null, (Metadata.OnMediaItemListReceivedListener) answers).executeAsync();
        assertEquals("m1004", answers.next());
        AdvancedTextSearchAttrs byText = new AdvancedTextSearchAttrs();
        // Titles and descriptions: "Northern Lights" and the series about flights.
        byText.setSearchText("lights");
        metadata.getAdvancedMetadata().advancedMediaSearchByText(byText, null, answers).executeAsync();
        // "lights" matches a movie and a series, and both come back in this order.
        assertEquals("m1001,s2001", answers.next());
    }

    /** A blocking call of the API, made from a caller's own thread. */
    private static Object blocking(final Callable<Object> call) throws InterruptedException {
        // The call runs on a new thread, and its result or exception goes onto the queue; the test
        // thread then takes whichever arrives.
        final BlockingQueue<Object> answers = queue();
        new Thread(() -> {
            try {
                answers.add(call.call());
            } catch (Exception e) {
                // The exception is returned, not rethrown, so a failing call shows up as a
                // ClassCastException at the caller's cast.
                answers.add(e);
            }
        }).start();
        return next(answers);
    }

    @Test
    public void blockingCallsReturnTheServersAnswers() throws Exception {
        @SuppressWarnings("unchecked")
        List<MediaItem> tracks = (List<MediaItem>) blocking(() -> metadata.getChildMediaByAggregateMediaUri("a3001", null));
        // Index 1 is the second track of the aggregate a3001.
        assertEquals("Jet Stream", tracks.get(1).getTitle());
        // The advanced calls wait for the advanced answer of their request.
        Metadata.AdvancedMetadata advanced = metadata.getAdvancedMetadata();
        // The advanced call returns an AdvancedCategoryResponse, and the root category is its
        // first category.
        Category movies = ((AdvancedCategoryResponse) blocking(() -> advanced.getCategoriesWithRootCategory("economy", "movies", null)))
                .getCategories().get(0);
        assertEquals("movies", movies.getId());
        assertEquals(Collections.singletonList("movies_new"), movies.getSubCategoryIds());
        MediaResponse episodes = (MediaResponse) blocking(() -> advanced.getChildMediaByAggregateMediaUri("s2001", null, null));
        assertEquals("Turbulence", episodes.getMediaItems().get(1).getTitle());
        MediaResponse tv = (MediaResponse) blocking(() -> advanced.getCategoryMediaByCategoryId("feat_tv", "economy", null, null));
        assertEquals("s2001", tv.getMediaItems().get(0).getMediaUri());
    }

    @Test
    public void anAdvancedRootCategoryRequestAsksForTheCallersPage() throws Exception {
        final BlockingQueue<Object> answers = queue();
        CategoryRequestAttrs secondAndThird = new CategoryRequestAttrs();
        // Offset 1 and two items: from ped_mainmenu, showcase, featured, movies the page skips the
        // first and keeps showcase and featured.
        secondAndThird.setPagingOption(new PagingOption(1, 2));
        metadata.getAdvancedMetadata().getCategoriesWithRootCategory("economy", "top", secondAndThird,
                new Metadata.OnAdvancedCategoryListReceivedListener() {
            @Override
            public void onCategoryListReceived(AdvancedCategoryResponse response, Request<?, ?> request) {
                answers.add(response.getCategories());
            }

            // The plain-list callback is also queued, so a reply through either overload reaches
            // the assertion.
            @Override
            public void onCategoryListReceived(List<Category> categories, Request<?, ?> request) {
                answers.add(categories);
            }

            @Override
            public void onMetadataError(Metadata.Error error) {
                answers.add(error);
            }
        }).executeAsync();
        // The top categories are ped_mainmenu, showcase, featured, movies …; the page holds two.
        List<String> ids = new ArrayList<>();
        for (Object each : (List<?>) next(answers)) {
            ids.add(((Category) each).getId());
        }
        assertEquals(Arrays.asList("showcase", "featured"), ids);
    }

    @Test
    public void groundMetadataAsksOnlyForAFlightItIsGiven() throws Exception {
        final BlockingQueue<Object> services = queue();
        GroundMetadata.initService(server.app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                services.add(service);
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                services.add(error);
            }
        }, null);
        // GroundMetadata is initialised like Metadata, through its own initService and the same
        // server app.
        GroundMetadata ground = (GroundMetadata) next(services);
        Answers answers = new Answers();
        // With no flight identifier set, the call returns no request at all, so nothing can be
        // executed.
        assertNull(ground.getMediaMetadataByMediaUri("m1001", null, answers));
        ground.setFlightIdentifierAttributes(new FlightIdentifierAttrs("20261216", "FRA", "JFK", "D-ABCD", "XY400", "A350"));
        // Once the flight attributes are set, the same call yields a request that the server
        // answers.
        ground.getMediaMetadataByMediaUri("m1001", null, answers).executeAsync();
        assertEquals("m1001 Northern Lights", answers.next());
    }

    @Test
    public void theServersErrorForAnUnknownMediaReachesTheListener() throws Exception {
        final BlockingQueue<Object> answers = queue();
        metadata.getMediaMetadataByMediaUri("gone", null, new Metadata.OnMediaItemReceivedListener() {
            @Override
            public void onMediaItemReceived(MediaItem item, Request<?, ?> request) {
                answers.add(item);
            }

            @Override
            public void onMetadataError(Metadata.Error error) {
                answers.add(error);
            }
        }).executeAsync();
        // The server's 404 is a server error, which the metadata API reports as a connection error.
        assertEquals(Metadata.Error.ERROR_CONNECTION_ERROR, next(answers));
        // A search without its text is refused by the server as a bad request.
        Answers search = new Answers();
        // The null search text is sent on, and the server's refusal comes back through
        // onMetadataError.
        metadata.searchMediaByText(null, null, MediaType.MOVIE, "eng", false, null, search).executeAsync();
        assertEquals("ERROR_BAD_REQUEST", search.next());
    }
}
