/*
 * Exercises NewsV1 live text news against FacadeStandIn in the order the app uses it: providers, a
 * provider's categories, an article, and then the article's image. Four listener fields put
 * results and errors into one shared queue, so each call is followed by one take. Two tests build
 * a request directly, call executeAsync, then pass a reply Bundle to handleResponse, so parsing is
 * checked without the server. The last test replaces the FacadeStandIn with a BoundIfeService,
 * because update events arrive through IfeService.
 */
package aero.panasonic.inflight.services.news;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.ifeservice.BoundIfeService;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.BlockingQueue;

/** Live text news (news screen) as the app calls it: providers, then categories, then an article. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsV1Test {

    /**
     * Cleared to null by the update test, which stops it itself; stop checks for that.
     */
    private FacadeStandIn standIn;
    /**
     * A new queue for each test instance; every listener below adds to it, success or error alike.
     */
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    private final NewsV1.ProviderRequestListener providers = new NewsV1.ProviderRequestListener() {
        @Override
        public void onProviderReceived(List<ProviderV1> list) {
            answers.add(list);
        }

        @Override
        public void onLiveTextNewsError(NewsV1.Error error) {
            answers.add(error);
        }
    };

    private final NewsV1.CategoriesRequestListener categories = new NewsV1.CategoriesRequestListener() {
        @Override
        public void onCategoriesReceived(List<CategoryV1> list) {
            answers.add(list);
        }

        @Override
        public void onLiveTextNewsError(NewsV1.Error error) {
            answers.add(error);
        }
    };

    private final NewsV1.ArticleRequestListener article = new NewsV1.ArticleRequestListener() {
        @Override
        public void onArticleReceived(ArticleV1 received) {
            answers.add(received);
        }

        @Override
        public void onLiveTextNewsError(NewsV1.Error error) {
            answers.add(error);
        }
    };

    /**
     * The URL passed back is ignored; only the Bitmap or the error is queued.
     */
    private final NewsV1.LiveTextNewsImageRequestListener image = new NewsV1.LiveTextNewsImageRequestListener() {
        @Override
        public void onLiveTextNewsImageReceived(Bitmap received, String url) {
            answers.add(received);
        }

        @Override
        public void onLiveTextNewsError(NewsV1.Error error) {
            answers.add(error);
        }
    };

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
    }

    @After
    public void stop() {
        // The update test has already stopped this and set it to null, so stopping it again is
        // skipped.
        if (standIn != null) {
            standIn.stop();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void headlinesByCategoryAndAnArticleComeFromTheServer() throws Exception {
        NewsV1 news = standIn.init(NewsV1::initService);

        news.getProvider(providers);
        List<ProviderV1> all = (List<ProviderV1>) next(answers);
        assertEquals(2, all.size());
        assertEquals("en", all.get(0).getLang());

        // Categories are asked for by the id of the first provider, the English one checked above.
        news.getCategoryByProviderId(all.get(0).getId(), categories);
        List<CategoryV1> sections = (List<CategoryV1>) next(answers);
        assertEquals(3, sections.size());
        // Index 1 is the second of the three sections, Business, whose first subcategory and first
        // headline are checked.
        CategoryV1 business = sections.get(1);
        assertEquals("Business", business.getName());
        assertEquals("n_markets", business.getSubCategoryIds().get(0));
        ArticleAbstractV1 headline = business.getArticleAbstracts().get(0);
        assertEquals("Airlines report strong summer bookings", headline.getHeadline());

        // The article is fetched by the headline's id, so the story's headline must equal the
        // abstract's.
        news.getArticleById(headline.getId(), article);
        ArticleV1 story = (ArticleV1) next(answers);
        assertEquals(headline.getHeadline(), story.getHeadline());
        assertEquals("Bookings for the summer are up on last year.", story.getBody());
        assertEquals("Terminal", story.getImages().get(0).getCaption());

        // The image comes from the URL of the article's first image, and the decoded bitmap must
        // be 640 by 360.
        news.getLiveTextNewsImage(story.getImages().get(0).getUrl(), image);
        Bitmap picture = (Bitmap) next(answers);
        assertEquals(640, picture.getWidth());
        assertEquals(360, picture.getHeight());
    }

    @Test
    public void missingInputAndMalformedRepliesReachTheListenerAsNewsErrors() throws Exception {
        NewsV1 news = standIn.init(NewsV1::initService);

        // A null provider id is answered with BAD_REQUEST through the listener, not with an
        // exception.
        news.getCategoryByProviderId(null, categories);
        assertEquals(NewsV1.Error.LIVE_TEXT_NEWS_ERROR_BAD_REQUEST, next(answers));
        news.getLiveTextNewsImage(null, image);
        assertEquals(NewsV1.Error.LIVE_TEXT_NEWS_ERROR_BAD_REQUEST, next(answers));

        ArticleRequest request = new ArticleRequest(null, article);
        request.executeAsync();
        android.os.Bundle reply = new android.os.Bundle();
        // An empty JSON array as the article reply is reported as BAD_RESPONSE.
        reply.putString("KEY_RESPONSE_JSON_STRING", "[]");
        request.handleResponse(reply);
        assertEquals(NewsV1.Error.LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE, next(answers));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCategoryWithoutSubcategoriesIsDelivered() throws Exception {
        CategoriesRequest request = new CategoriesRequest(null, categories);
        request.executeAsync();
        android.os.Bundle reply = new android.os.Bundle();
        // A category with an empty article list and no subcategory field must still parse.
        reply.putString("KEY_RESPONSE_JSON_STRING", "[{\"id\":\"n_markets\",\"name\":\"Markets\",\"articles\":[]}]");
        request.handleResponse(reply);

        List<CategoryV1> sections = (List<CategoryV1>) next(answers);
        assertEquals("Markets", sections.get(0).getName());
        // With no subcategories in the JSON, the ids come back as an empty list, not null.
        assertEquals(0, sections.get(0).getSubCategoryIds().size());
    }

    @Test
    public void newNewsOnTheServerReachesTheUpdateListener() throws Exception {
        // News updates come as events through IfeService, which this test binds as well.
        standIn.stop();
        // Nulled so that stop does not stop it a second time.
        standIn = null;
        final BoundIfeService ife = new BoundIfeService();
        try {
            // The static init is given the BoundIfeService's app, so the news service binds there.
            NewsV1 news = FacadeStandIn.init(ife.app, NewsV1::initService);
            final AtomicInteger updates = new AtomicInteger();
            news.setLiveTextNewsUpdateListener(new NewsV1.LiveTextNewsUpdateListener() {
                @Override
                public void onLiveTextNewsUpdated() {
                    updates.incrementAndGet();
                }

                @Override
                public void onLiveTextNewsError(NewsV1.Error error) {
                    answers.add(error);
                }
            });
            // The lambda asks the IfeService to signal new news and reports whether the update
            // listener has counted one; await takes it as its condition.
            BoundIfeService.await(() -> {
                ife.standIn.newsUpdated();
                return updates.get() > 0;
            });
        } finally {
            // Stopped in finally so the bound service ends even if the wait fails.
            ife.stop();
        }
    }
}
