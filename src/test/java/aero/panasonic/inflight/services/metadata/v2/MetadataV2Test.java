package aero.panasonic.inflight.services.metadata.v2;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static aero.panasonic.inflight.services.FacadeStandIn.queue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

/** The v2 metadata facade, called as a caller of the SDK calls it, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetadataV2Test {

    private FacadeStandIn server;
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
        metadata = (Metadata) next(services);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aRootCategoryTreeAndACategorysTitlesComeFromTheServer() throws Exception {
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
        assertEquals(featured.getSubcategories().get(0).getMediaUris(), uris);
        assertNotNull(items.get(0).getTitle());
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
    }
}
