/*
 * Robolectric tests that drive the shopping screens through one AppRun per test. setUp runs the
 * splash and then opens the top-level ShoppingActivity from a screen definition, as its menu item
 * would. Each test waits for a label, taps it to get an Intent, launches the activity that Intent
 * names, and waits again. tearDown stops the run so the next test starts from a fresh AppRun.
 */
package aero.panasonic.companion.view.shopping;

import static org.junit.Assert.assertEquals;

import aero.panasonic.companion.configuration.ShoppingScreenIntentDefinition;
import aero.panasonic.companion.view.AppRun;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SH1-SH3: the shop as its menu item opens it, an item's detail and the bag. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {

    private AppRun run;
    private ShoppingActivity shop;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The splash runs before any screen is launched, so the shop opens on an app that has
        // finished starting.
        run.splash();
        shop = run.launch(ShoppingActivity.class, ShoppingActivity.Companion.createIntent(run.app,
                new ShoppingScreenIntentDefinition.Builder().title("Shopping").isTopLevel(true).build()));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The shop's one catalog lists its categories; a category its items; an item goes into the bag and out. */
    @Test
    public void theCatalogListsCategoriesAndItemsAndAnItemGoesIntoTheBagAndOut() throws Exception {
        run.waitFor(shop, "Watches");
        // tap returns the Intent the tap produced, and that Intent is launched here as its own
        // activity, so the category opens in a second ShoppingActivity.
        ShoppingActivity fragrance = run.launch(ShoppingActivity.class, run.tap(shop, "Fragrance"));
        run.waitFor(fragrance, "Eau de Cabin");
        run.waitFor(fragrance, "$79 | 72.00 EUR");

        Intent itemDetail = run.tap(fragrance, "Altitude Noir");
        // Checks where the Intent points before launching it, so a tap that led somewhere else
        // fails here.
        assertEquals(ShoppingDetailActivity.class.getName(), itemDetail.getComponent().getClassName());
        ShoppingDetailActivity detail = run.launch(ShoppingDetailActivity.class, itemDetail);
        run.waitFor(detail, "Warm and woody, 100 ml");
        run.tap(detail, "Save for later");
        // "Remove" appearing on the detail screen shows that "Save for later" put the item in the
        // bag.
        run.waitFor(detail, "Remove");

        // The bag gets its own intent, so its "1 item" can only come from the save made on the
        // detail screen.
        ShoppingBagActivity bag = run.launch(ShoppingBagActivity.class, ShoppingBagActivity.Companion.newIntent(run.app));
        run.waitFor(bag, "1 item");
        run.waitFor(bag, "Altitude Noir");
        run.tap(bag, "Remove");
        run.waitFor(bag, "0 items");
    }

    /** A category with subcategories lists them instead of items. */
    @Test
    public void aCategoryWithSubcategoriesListsThem() throws Exception {
        // Unlike "Fragrance", "Watches" leads to a subcategory and not to items.
        ShoppingActivity watches = run.launch(ShoppingActivity.class, run.tap(shop, "Watches"));
        run.waitFor(watches, "Kids watches");
    }
}
