package aero.panasonic.companion.model.shopping;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.InFlight;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

/** The shop's catalogs and their category tree, as the shopping screen asks for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShoppingCatalogTest {

    private FacadeStandIn standIn;
    private ExecutorService background;
    private CatalogProviderV1 catalogs;
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void start() throws Exception {
        standIn = new FacadeStandIn();
        background = Executors.newSingleThreadExecutor();
    }

    @After
    public void stop() {
        background.shutdownNow();
        standIn.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theShopsCatalogListsItsCategoriesWithTheirSubcategories() throws Exception {
        catalogs = new CatalogProviderV1(standIn.app, new InFlight(), new ObjectMapper(), background,
                new UiExecutor(new Handler(Looper.getMainLooper())));

        catalogs.requestCatalogs(this::answer, this::failed);
        List<Catalog> shops = (List<Catalog>) next(answers);
        assertEquals(1, shops.size());
        assertEquals("dutyfree", shops.get(0).getId());

        catalogs.requestCategories(shops.get(0).getId(), this::answer, this::failed);
        List<CatalogCategory> roots = (List<CatalogCategory>) next(answers);
        assertEquals(Arrays.asList("fragrance", "watches"), ids(roots));
        assertEquals(Arrays.asList("kids_toys"), ids(roots.get(1).getSubCategories()));
        assertSame(roots.get(1), roots.get(1).getSubCategories().get(0).getParentCategory());
    }

    private static List<String> ids(List<CatalogCategory> categories) {
        List<String> ids = new ArrayList<>();
        for (CatalogCategory category : categories) {
            ids.add(category.getId());
        }
        return ids;
    }

    private Unit answer(Object answer) {
        answers.add(answer);
        return Unit.INSTANCE;
    }

    private Unit failed() {
        answers.add("error");
        return Unit.INSTANCE;
    }
}
