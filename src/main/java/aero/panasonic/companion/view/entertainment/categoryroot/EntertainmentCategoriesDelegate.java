/*
 * Fills the entertainment screen's recycler view with one row per category. createView sets up the
 * list and adapter and reads category ids from the launching intent. It resolves those ids to
 * categories on the background executor, then returns to the UI executor to hide the loading view
 * and give the rows to the adapter. The nested adapter inflates one of two row layouts, chosen by
 * configuration, and a single shared RootCategoryPresenter binds every row. createView must run
 * before refreshView, because refreshView uses the adapter that createView creates.
 */
package aero.panasonic.companion.view.entertainment.categoryroot;

import aero.panasonic.companion.R;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.view.widget.RestorePositionRecyclerView;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class EntertainmentCategoriesDelegate implements EntertainmentActivity.EntertainmentDelegate {

    private final Executor backgroundExecutor;
    private final UiExecutor uiExecutor;
    private final MediaDao mediaDao;
    private final TargetScreenIntentInflator targetScreenIntentInflator;
    private final AppConfiguration appConfiguration;
    private final Activity activity;
    private final CompositeDisposable disposable;

    private EntertainmentCategoriesAdapter adapter;
    /**
     * Assigned in createView from the activity's layout; the cast requires the view with id
     * recyclerView to be a RestorePositionRecyclerView.
     */
    private RestorePositionRecyclerView recyclerView;

    public EntertainmentCategoriesDelegate(Activity activity, Executor backgroundExecutor,
                                           UiExecutor uiExecutor, MediaDao mediaDao,
                                           AppConfiguration appConfiguration,
                                           TargetScreenIntentInflator targetScreenIntentInflator,
                                           CompositeDisposable disposable) {
        this.activity = activity;
        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = uiExecutor;
        this.mediaDao = mediaDao;
        this.appConfiguration = appConfiguration;
        this.targetScreenIntentInflator = targetScreenIntentInflator;
        this.disposable = disposable;
    }

    @Override
    public void createView() {
        recyclerView = (RestorePositionRecyclerView) activity.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts empty and reports zero items until the background load calls
        // setMediaCategories.
        adapter = new EntertainmentCategoriesAdapter(mediaDao, targetScreenIntentInflator, appConfiguration, disposable);
        recyclerView.setAdapter(adapter);

        // Both extras are read on the UI thread before the background task starts, and the task
        // captures them as finals.
        final List<String> ids = activity.getIntent().getStringArrayListExtra("extra:category_ids");
        final List<String> rootCategories = activity.getIntent().getStringArrayListExtra("extra:root_categories");

        backgroundExecutor.execute(new Runnable() {
            @Override public void run() {
                final List<GenericCategory> categories = new ArrayList<>();
                // The root-category list takes precedence: when it is present, its ids are looked
                // up as root categories and the category id list is ignored even if it was also
                // supplied.
                if (rootCategories != null) {
                    for (String rootCategoryId : rootCategories) {
                        final GenericCategory category = mediaDao.getRootCategory(rootCategoryId);
                        // Ids the DAO cannot resolve are skipped, so the list can be shorter than
                        // the input; for example, three ids with one unknown give two rows, kept
                        // in input order.
                        if (category != null) {
                            categories.add(category);
                        }
                    }
                } else {
                    // This branch runs only when no root list was passed, so the intent must then
                    // carry a non-null category id list for the loop to iterate.
                    for (String id : ids) {
                        final GenericCategory category = mediaDao.getCategoryFromCategoryId(id);
                        if (category != null) {
                            categories.add(category);
                        }
                    }
                }

                // Views and the adapter are touched only inside this UI-executor task, which keeps
                // DAO lookups off the UI thread and view updates on it.
                uiExecutor.execute(new Runnable() {
                    @Override public void run() {
                        activity.findViewById(R.id.loading).setVisibility(View.GONE);
                        adapter.setMediaCategories(categories);
                        // Position is restored after the data is set, so the saved scroll offset
                        // applies to populated rows rather than to an empty list.
                        recyclerView.restorePosition();
                    }
                });
            }
        });
    }

    /**
     * Rebinds every visible row, which makes the presenter query the DAO again for each one.
     */
    @Override
    public void refreshView() {
        adapter.notifyDataSetChanged();
    }

    /**
     * A single presenter instance, created in the constructor, presents every category row.
     */
    private static class EntertainmentCategoriesAdapter extends RecyclerView.Adapter {

        private final TargetScreenIntentInflator targetScreenIntentInflator;
        private RootCategoryPresenter presenter;
        private final AppConfiguration appConfiguration;

        private List<GenericCategory> categories;
        private final CompositeDisposable disposable;

        public EntertainmentCategoriesAdapter(MediaDao mediaDao,
                                              TargetScreenIntentInflator targetScreenIntentInflator,
                                              AppConfiguration appConfiguration,
                                              CompositeDisposable disposable) {
            this.targetScreenIntentInflator = targetScreenIntentInflator;
            this.presenter = new RootCategoryPresenter(mediaDao, appConfiguration, targetScreenIntentInflator);
            this.appConfiguration = appConfiguration;
            this.disposable = disposable;
        }

        public void setMediaCategories(List<GenericCategory> categories) {
            this.categories = categories;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Configuration picks the row layout each time a row is inflated; both layouts need a
            // RootCategoryView root, because onBindViewHolder casts holder.itemView to that type.
            final View itemView =
                    appConfiguration.supportsScrollingEntertainmentCategories() ?
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pacm_root_category_layout, parent, false):
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pacm_entertainment_root_media_category, parent, false);
            return new EntertainmentCategoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            presenter.present(categories.get(position), (RootCategoryView) holder.itemView, disposable);
        }

        @Override
        public int getItemCount() {
            // Returns zero before the first load completes, since categories stays null until
            // setMediaCategories runs.
            return categories == null ? 0 : categories.size();
        }

        private static class EntertainmentCategoryViewHolder extends RecyclerView.ViewHolder {

            public EntertainmentCategoryViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
