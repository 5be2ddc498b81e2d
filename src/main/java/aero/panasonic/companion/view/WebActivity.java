/*
 * Shows a web page inside the app chrome. The title, URL, JavaScript flag, rotation flag,
 * top-level flag, advertising zone and analytics name all travel as Intent extras that
 * createIntent copies from a WebScreenIntentDefinition. onCreateInternal injects dependencies and
 * builds the chrome, announcement and connectivity delegates. It then resolves the title and URL
 * StringSources through StringResolver and loads the URL. overrideOrientationLock and accept read
 * the same extras for the base class's rotation and analytics hooks.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsVisitor;
import aero.panasonic.companion.configuration.WebScreenIntentDefinition;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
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
import android.webkit.WebViewClient;

import javax.inject.Inject;

public class WebActivity extends BaseActivity
{
    /**
     * Extra keys: createIntent writes each one and onCreateInternal or overrideOrientationLock
     * reads it back, so both sides must use the same constant.
     */
    private static final String EXTRA_TOP_LEVEL = "extra:top_level";

    private static final String EXTRA_ZONE_PATH = "extra:zone_path";

    private static final String EXTRA_ENABLE_JAVASCRIPT = "extra:enable_javascript";

    private static final String EXTRA_ENABLE_SCREEN_ROTATION = "extra:enable_screen_rotation";

    /**
     * Public, unlike the other keys, so code outside this class can read or set the title source.
     */
    public static final String EXTRA_TITLE_SOURCE = "extra:title";

    private static final String EXTRA_URL_SOURCE = "extra:url";

    @Inject
    ChromeDelegateFactory chromeDelegateFactory;

    @Inject
    NavToolbarDelegateFactory navToolbarDelegateFactory;

    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;

    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;

    @Inject
    StringResolver stringResolver;

    @Inject
    ZoneNameProvider zoneNameProvider;

    @Inject
    MiniPlayerDelegateFactory miniPlayerDelegateFactory;

    @Override
    protected void onCreateInternal(Bundle savedInstanceState)
    {
        super.onCreateInternal(savedInstanceState);

        // Must come before the factory calls below, which use the injected fields.
        ContainerManager.getInstance().getComponent().inject(WebActivity.this);

        final AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);
        final boolean topLevel = getIntent().getBooleanExtra(EXTRA_TOP_LEVEL, false);

        final ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);

        // findViewById below casts R.id.content to WebView, so the layout installed here must hold
        // a WebView under that id.
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_notice);
        // Top-level screens get no back arrow; the extra defaults to false, so an Intent without
        // it shows the arrow.
        chromeDelegate.setEnableBackNavigationArrow(!topLevel);
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate));
        final String zonePath = getIntent().getStringExtra(EXTRA_ZONE_PATH);

        // Without a zone path, no advertising zone name is set on the chrome.
        if (zonePath != null)
        {
            chromeDelegate.setAdvertisingZoneName(zonePath);
        }

        setDelegates(chromeDelegate, announcementDelegate, connectivityDelegateFactory.create(this));

        final WebView web = (WebView) findViewById(R.id.content);

        setTitle(stringResolver.resolve(this, (StringSource) getIntent().getSerializableExtra(EXTRA_TITLE_SOURCE)));

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        web.setWebViewClient(new WebViewClient());

        web.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra(EXTRA_ENABLE_JAVASCRIPT, false));
        // DOM storage follows the JavaScript flag, because there is no separate extra for it.
        web.getSettings().setDomStorageEnabled(getIntent().getBooleanExtra(EXTRA_ENABLE_JAVASCRIPT, false));

        final StringSource source = (StringSource) getIntent().getSerializableExtra(EXTRA_URL_SOURCE);
        final String url = stringResolver.resolve(this, source);
        web.loadUrl(url);
    }

    /**
     * Resolves the URL source again on each call rather than reusing the value loaded in
     * onCreateInternal.
     */
    public String getUrl()
    {
        return stringResolver.resolve(this, (StringSource) getIntent().getSerializableExtra(EXTRA_URL_SOURCE));
    }

    public static Intent createIntent(Context context, WebScreenIntentDefinition definition)
    {
        final Intent intent = new Intent(context, WebActivity.class);

        intent.putExtra(EXTRA_TITLE_SOURCE, definition.titleSource);
        intent.putExtra(EXTRA_URL_SOURCE, definition.urlSource);
        intent.putExtra(EXTRA_ENABLE_JAVASCRIPT, definition.enableJavaScript);
        intent.putExtra(EXTRA_ENABLE_SCREEN_ROTATION, definition.enableScreenRotation);
        intent.putExtra(EXTRA_TOP_LEVEL, definition.topLevel);
        intent.putExtra(EXTRA_ZONE_PATH, definition.zonePath);
        // The analytics name uses a literal key rather than one of the constants above, so any
        // reader must use the same string.
        intent.putExtra("extra:analytics_name", definition.analyticsName);

        return intent;
    }

    @Override
    protected boolean overrideOrientationLock()
    {
        // getExtras() is non-null for Intents built by createIntent; a missing rotation extra
        // reads as false.
        return getIntent().getExtras().getBoolean(EXTRA_ENABLE_SCREEN_ROTATION);
    }

    @Override
    public String accept(AnalyticsVisitor visitor)
    {
        // Double dispatch lets the visitor pick its overload for WebActivity and return the
        // analytics value.
        return visitor.visit(this);
    }
}
