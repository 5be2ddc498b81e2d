/*
 * Injectable holder of AppConfiguration that builds one NavToolbarDelegate per ChromeDelegate; the
 * chrome delegate is known only at call time, so it is passed to create.
 */
package aero.panasonic.companion.view.widget.toolbar;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.chrome.ChromeDelegate;

import javax.inject.Inject;

public class NavToolbarDelegateFactory {
    private final AppConfiguration appConfiguration;

    @Inject
    public NavToolbarDelegateFactory(AppConfiguration appConfiguration) {
        this.appConfiguration = appConfiguration;
    }

    public NavToolbarDelegate create(ChromeDelegate chromeDelegate) {
        return new NavToolbarDelegate(chromeDelegate, appConfiguration);
    }
}
