/*
 * Decides whether two Intents count as the same screen request. It compares target components
 * first, then applies special rules for some activities, and finally compares the extras
 * recursively.
 */
package aero.panasonic.companion.util;

import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.WebActivity;
import aero.panasonic.companion.view.appinfo.AppInfoActivity;
import aero.panasonic.companion.view.stringresolver.StringSource;

import android.content.Intent;
import android.os.Bundle;

import java.util.Set;

public class IntentUtils {

    /**
     * Check if 2 Intents are the same
     *
     * @return true if same
     */
    public static boolean isTheSame(Intent one, Intent two) {
        // Both Intents need an explicit component, because a null one throws NullPointerException
        // here; different components always mean not the same.
        boolean sameComponent = one.getComponent().equals(two.getComponent());

        if (!sameComponent) {
            return false;
        }

        // Any two Intents for FeaturedActivity are equal, whatever their extras.
        if (one.getComponent().getClassName().equals(FeaturedActivity.class.getName())) {
            return true;
        }

        // AppInfoActivity Intents likewise ignore their extras.
        if (one.getComponent().getClassName().equals(AppInfoActivity.class.getName()) &&
                two.getComponent().getClassName().equals(AppInfoActivity.class.getName())) {
            return true;
        }

        Bundle oneExtras = one.getExtras();
        Bundle twoExtras = two.getExtras();

        // If exactly one Intent has extras, they differ; past this point the extras are either
        // both null or both non-null.
        if ((oneExtras != null && twoExtras == null) || (oneExtras == null && twoExtras != null)) {
            return false;
        }

        if (one.getComponent().getClassName().equals(WebActivity.class.getName()) &&
                two.getComponent().getClassName().equals(WebActivity.class.getName()) &&
                oneExtras != null && twoExtras != null) {

            // WebActivity Intents with the same title extra are treated as the same
            StringSource oneTitle = (StringSource) oneExtras.getSerializable("extra:title");
            StringSource twoTitle = (StringSource) twoExtras.getSerializable("extra:title");

            // A title mismatch or a missing title does not decide the result; the comparison falls
            // through to the full bundle check.
            if (oneTitle != null && oneTitle.equals(twoTitle)) {
                return true;
            }
        }

        // A null oneExtras here means both are null, which counts as equal.
        return oneExtras == null || equalBundles(oneExtras, twoExtras);
    }

    /**
     * Recursively checks if 2 bundles are equals, including Bundles contained inside
     *
     * @return true if equals
     */
    private static boolean equalBundles(Bundle oneExtras, Bundle twoExtras) {
        // Equal sizes, plus every key of oneExtras matching, mean twoExtras holds no other keys,
        // so iterating one side is enough.
        if (oneExtras.size() != twoExtras.size()) {
            return false;
        }

        Set<String> keys = oneExtras.keySet();

        for (String key : keys) {
            Object v1 = oneExtras.get(key);
            Object v2 = twoExtras.get(key);

            // Only when both values are Bundles is the comparison recursive; a Bundle against any
            // other value falls through to the equals test in the last branch.
            if (v1 instanceof Bundle && v2 instanceof Bundle) {
                if (!equalBundles((Bundle) v1, (Bundle) v2)) {
                    return false;
                }
            } else if (v1 == null) {
                // A null value matches only when twoExtras maps the same key explicitly to null,
                // because an absent key also reads as null and is rejected.
                if (v2 != null || !twoExtras.containsKey(key)) {
                    return false;
                }
            } else if (!v1.equals(v2)) {
                return false;
            }
        }
        return true;
    }
}
