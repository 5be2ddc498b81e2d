package aero.panasonic.companion.view.news;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.model.news.Article;
import aero.panasonic.companion.model.news.parsing.NewsProvider;
import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.InFlight;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/** News headlines by category, newest first, and an article opened from them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsTest {

    private FacadeStandIn standIn;
    private ExecutorService background;
    private NewsPresenter presenter;
    /**
     * Receives category lists, the "empty" marker and article lists in the order the presenter
     * sends them.
     */
    private final BlockingQueue<Object> shown = FacadeStandIn.queue();

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
        // A single thread runs the presenter's background work one task at a time.
        background = Executors.newSingleThreadExecutor();
        presenter = new NewsPresenter(new NewsProvider(standIn.app, new InFlight()), new OkHttpClient(), background,
                new UiExecutor(new Handler(Looper.getMainLooper())));
        presenter.attach(new NewsPresenter.NewsView() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showCategories(List<String> categories) {
                shown.add(categories);
            }

            @Override
            public void showEmptyView() {
                shown.add("empty");
            }

            @Override
            public void showArticles(List<Article> articles) {
                shown.add(articles);
            }
        });
    }

    @After
    public void stop() {
        background.shutdownNow();
        standIn.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void headlinesOfACategoryComeNewestFirstAndAnArticleOpensWithItsBody() throws Exception {
        presenter.present();
        // present sends the categories first; no articles arrive until one is selected.
        assertEquals(Arrays.asList("World", "Business", "Markets"), next(shown));

        // Index 0 selects "World", the first of the three categories.
        presenter.setSelectedCategory(0);
        List<Article> articles = (List<Article>) next(shown);
        // Only the first two headlines are checked, newer first: the rail link before the summit.
        assertEquals(Arrays.asList("New rail link opens", "Summit opens in Geneva"),
                Arrays.asList(articles.get(0).getHeadline(), articles.get(1).getHeadline()));

        final BlockingQueue<Object> page = FacadeStandIn.queue();
        // The second article, "Summit opens in Geneva", is the one opened.
        ArticleViewPresenter article = new ArticleViewPresenter(articles.get(1));
        article.attach(new ArticleViewPresenter.ArticleView() {
            @Override
            public void setLayout(boolean hasImage) {
                page.add(hasImage);
            }

            @Override
            public void setHeadline(String headline) {
                page.add(headline);
            }

            @Override
            public void setArticleBody(String articleBody) {
                page.add(articleBody);
            }

            @Override
            public void setPostDate(String postDate) {
                page.add(postDate);
            }

            @Override
            public void setImageURL(String imageURL) {
                page.add(imageURL);
            }

            @Override
            public void setImageCaption(String caption) {
            }

            @Override
            public void setToolbarTitle(String title) {
            }
        });
        article.present();
        // true means the article has an image, so the image layout is chosen.
        assertEquals(true, next(page));
        assertEquals("Summit opens in Geneva", next(page));
        assertEquals("Leaders met in Geneva on Monday for talks on trade and climate.", next(page));
        assertEquals("Sat, 01 Jun 2024 06:00:00 +0000", next(page));
        String image = (String) next(page);
        // Only the end of the URL is checked, so its prefix may vary.
        assertTrue(image, image.endsWith("/images/news-a1-640x360.png"));
    }
}
