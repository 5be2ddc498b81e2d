/*
 * Dagger factory for ScrollManager. get, provideInstance and newScrollManager each build a new
 * ScrollManager, while create always returns the one static factory instance.
 */
package aero.panasonic.companion.view.widget.epg;

import dagger.internal.Factory;

public final class ScrollManager_Factory implements Factory<ScrollManager> {
    private static final ScrollManager_Factory INSTANCE = new ScrollManager_Factory();

    @Override public ScrollManager get() {
        return provideInstance();
    }

    public static ScrollManager provideInstance() {
        return new ScrollManager();
    }

    public static ScrollManager_Factory create() {
        return INSTANCE;
    }

    public static ScrollManager newScrollManager() {
        return new ScrollManager();
    }
}
