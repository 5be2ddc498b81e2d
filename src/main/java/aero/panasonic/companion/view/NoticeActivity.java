/*
 * Shows a title and a body text on a WebView screen. Both arrive in the launching intent as
 * serialized StringSource objects and are turned into text by the injected StringResolver.
 * newIntent packs the extras. onCreateInternal injects dependencies, builds the chrome,
 * announcement and connectivity delegates, and then decides whether to wrap the body in a styled
 * pre block before loading it.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsVisitor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.stringresolver.StringSource;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import javax.inject.Inject;

public class NoticeActivity extends BaseActivity {

    /**
     * Extra keys written by newIntent and read by onCreateInternal and getTitleString.
     */
    private static final String EXTRA_TITLE_SOURCE = "extra:title";
    private static final String EXTRA_MESSAGE_SOURCE = "extra:message";
    private static final String EXTRA_FORCE_WRAP = "extra:force_wrap";
    private static final String EXTRA_ZONE_NAME = "extra:zone_name";

    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;
    @Inject
    ChromeDelegateFactory chromeDelegateFactory;
    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;
    @Inject
    MiniPlayerDelegateFactory miniPlayerDelegateFactory;
    @Inject
    NavToolbarDelegateFactory navToolbarDelegateFactory;

    @Inject
    AppConfiguration appConfiguration;

    @Inject
    StringResolver stringResolver;

    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);

        // Must run before any of the @Inject fields above are used.
        ContainerManager.getInstance().getComponent().inject(this);

        AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);
        ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_notice);
        chromeDelegate.setEnableBackNavigationArrow(true);
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate));
        // The zone extra is optional; callers of newIntent may store null here.
        String zoneName = getIntent().getStringExtra(EXTRA_ZONE_NAME);
        if(zoneName != null) {
            chromeDelegate.setAdvertisingZoneName(zoneName);
        }
        setDelegates(chromeDelegate, announcementDelegate, connectivityDelegateFactory.create(this));

        WebView webView = (WebView) findViewById(R.id.content);
        setTitle(getTitleString());
        // The cast requires the extra to hold a StringSource, which both newIntent overloads put
        // there.
        String message = stringResolver.resolve(this, (StringSource)getIntent().getSerializableExtra(EXTRA_MESSAGE_SOURCE));
        boolean forceWrap = getIntent().getBooleanExtra(EXTRA_FORCE_WRAP, false);

        // Plain text is wrapped in a <pre> block so that long lines wrap inside the WebView
        String html;
        // Wrapping happens only when the configuration allows it, the text contains neither
        // "<html>" nor "<HTML>" literally, and forceWrap is false. A mixed-case "<Html>" therefore
        // still gets wrapped.
        if(!appConfiguration.ignoreWebviewPreStyle() && (!message.contains("<html>") && !message.contains("<HTML>")) && !forceWrap) {
            html = String.format("<pre style=\"word-wrap: break-word; white-space: pre-wrap; font-family: sans-serif\">%s</pre>", message);
        } else {
            html = message;
        }
        // The asset base URL lets relative links and images in the HTML resolve against the app's
        // bundled assets.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    /**
     * Defaults forceWrap to false, so plain text gets the pre styling.
     */
    public static Intent newIntent(Context context, StringSource titleSource, StringSource messageSource, String zoneName) {
        return NoticeActivity.newIntent(context, titleSource, messageSource, zoneName, false);
    }

    public static Intent newIntent(Context context, StringSource titleSource, StringSource messageSource, String zoneName, boolean forceWrap) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra(EXTRA_TITLE_SOURCE, titleSource);
        intent.putExtra(EXTRA_MESSAGE_SOURCE, messageSource);
        intent.putExtra(EXTRA_ZONE_NAME, zoneName);
        intent.putExtra(EXTRA_FORCE_WRAP, forceWrap);
        return intent;
    }

    /**
     * Double dispatch lets the visitor pick its overload for NoticeActivity and return its string.
     */
    @Override
    public String accept(AnalyticsVisitor visitor) {
        return visitor.visit(this);
    }

    public String getTitleString() {
        return stringResolver.resolve(this, (StringSource)getIntent().getSerializableExtra(EXTRA_TITLE_SOURCE));
    }

}
