/*
 * Contract for a view that can be loaded with featured modules and refreshed.
 */
package aero.panasonic.companion.view.config;

import android.view.View;

import java.util.Collection;

public interface TemplateView {
    View getView();
    void load(Collection<FeaturedModule> featuredModuleList);
    void refresh();
}
