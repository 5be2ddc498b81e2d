/*
 * Shows a screen of entertainment categories, assembled during onCreateInternal from injected
 * delegate factories. Creation first fills the injected fields through ContainerManager's
 * component, then reads the top-level flag and the title from the launching Intent. It then
 * configures and registers the chrome and other delegates, and builds the categories delegate with
 * this activity's CompositeDisposable. That delegate creates its view once, refreshes on every
 * resume, and its subscriptions are cleared on destroy. The nested Builder produces the launching
 * Intent and refuses to build one without a title or without at least one category list.
 */
package aero.panasonic.companion.view.entertainment.categoryroot;

import aero.panasonic.companion.R;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegate;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class EntertainmentActivity extends BaseActivity {
    /**
     * Passed to the categories delegate so that subscriptions it registers can be cleared in
     * onDestroyInternal. clear, unlike dispose, leaves the container usable.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Intent extra keys shared with Builder.build. This class itself reads only EXTRA_TITLE and
     * EXTRA_TOP_LEVEL; the two list extras are only written here.
     */
    public static final String EXTRA_CATEGORY_IDS = "extra:category_ids";
    public static final String EXTRA_ROOT_CATEGORIES = "extra:root_categories";
    public static final String EXTRA_TITLE = "extra:title";
    public static final String EXTRA_TOP_LEVEL = "extra:top_level";

    @Inject
    EntertainmentCategoriesDelegateFactory categoriesDelegateFactory;

    @Inject
    ChromeDelegateFactory chromeDelegateFactory;

    @Inject
    ParentalIndicatorDelegateFactory parentalIndicatorDelegateFactory;

    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;

    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;

    @Inject
    MiniPlayerDelegateFactory miniPlayerDelegateFactory;

    @Inject
    NavToolbarDelegateFactory navToolbarDelegateFactory;

    private EntertainmentDelegate entertainmentDelegate;

    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);

        // Must run before any factory field is touched: all the @Inject fields stay null until
        // this call assigns them, and the next lines dereference them.
        ContainerManager.getInstance()
            .getComponent()
            .inject(this);

        // Defaults to false when the extra is absent, so an Intent not built with isTopLevel(true)
        // is treated as a nested screen and gets the back-navigation arrow.
        boolean isTopLevel = getIntent().getBooleanExtra(EXTRA_TOP_LEVEL, false);

        ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);
        chromeDelegate.setContentLayoutId(R.layout.pacm_entertainment);
        chromeDelegate.setEnableBackNavigationArrow(!isTopLevel);
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate));

        AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);
        ConnectivityDelegate connectivityDelegate = connectivityDelegateFactory.create(this);

        // Top-level screens also register the parental indicator and connectivity delegates.
        // Nested screens register only chrome and announcements, so the connectivity delegate
        // created just above goes unregistered for them.
        if (isTopLevel) {
            setDelegates(chromeDelegate, announcementDelegate, parentalIndicatorDelegateFactory.create(this), connectivityDelegate);
        } else {
            setDelegates(chromeDelegate, announcementDelegate);
        }

        // Is null if the extra is missing. An Intent from Builder always carries a non-null title,
        // because build throws otherwise.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);

        // Kept in a field so onResumeInternal can refresh the same delegate; createView is called
        // once, here, after the delegates are registered.
        entertainmentDelegate = categoriesDelegateFactory.create(this, disposable);
        entertainmentDelegate.createView();
    }

    @Override
    public void onResumeInternal() {
        super.onResumeInternal();

        // Skips the refresh if onCreateInternal never reached the assignment of the delegate.
        if (entertainmentDelegate != null) {
            entertainmentDelegate.refreshView();
        }
    }

    @Override
    protected void onDestroyInternal() {
        super.onDestroyInternal();

        disposable.clear();
    }

    /**
     * The categories delegate's contract: createView is called once from onCreateInternal, and
     * refreshView on every resume.
     */
    public interface EntertainmentDelegate {
        void createView();

        void refreshView();
    }

    public static class Builder {
        private Context context;
        private ArrayList<String> categoryIds;
        private ArrayList<String> rootCategories;
        private String title;
        /**
         * Defaults to false, matching the default used when the activity reads the extra back.
         */
        private boolean isTopLevel = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder categoryIds(ArrayList<String> categoryIds) {
            this.categoryIds = categoryIds;
            return this;
        }

        public Builder rootCategories(ArrayList<String> rootCategories) {
            this.rootCategories = rootCategories;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder isTopLevel(boolean topLevel) {
            this.isTopLevel = topLevel;
            return this;
        }

        /**
         * Requires at least one non-null category list and a non-null title, otherwise it throws
         * IllegalArgumentException. An empty list passes: categoryIds(new ArrayList<>()) plus
         * title("Movies") builds. Setting neither list throws even when a title is set. A list
         * left null is still written as a null extra.
         */
        public Intent build() {
            if (categoryIds == null && rootCategories == null) {
                throw new IllegalArgumentException("categoryIds or rootCategories are required!");
            }
            if (title == null) {
                throw new IllegalArgumentException("title is required!");
            }

            Intent intent = new Intent(context, EntertainmentActivity.class);
            intent.putStringArrayListExtra(EXTRA_CATEGORY_IDS, categoryIds);
            intent.putStringArrayListExtra(EXTRA_ROOT_CATEGORIES, rootCategories);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_TOP_LEVEL, isTopLevel);

            return intent;
        }
    }
}
