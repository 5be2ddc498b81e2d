/*
 * Decides what an entertainment category row shows and tells a passive EntertainmentCategoryView
 * to show it. Category state is modelled as view-model variants (loading, with media, with
 * subcategories, empty) that share one interface, and present dispatches on them with a visitor so
 * each variant gets its own sequence of view calls. Settings fixed at construction (playlist
 * flags, category title, visible-item limit, ad manager, icon flag and a CompositeDisposable) are
 * reused on every present call, whatever view model and view are passed.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Image;
import aero.panasonic.companion.model.media.Media;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EntertainmentCategoryPresenter
{

    /**
     * The playlist flags and categoryTitle pass unchanged to the more button's launch intent.
     */
    private final boolean showAudioPlaylist;
    private final boolean showVideoPlaylist;
    private final String categoryTitle;
    /**
     * Threshold above which the more button appears; it is compared with the view model's
     * childCount.
     */
    private final int maxVisibleItems;
    private final AdvertisingManager advertisingManager;
    private final boolean showIcons;
    /**
     * Handed to every display call so that item subscriptions collect in this one container; this
     * class never disposes it.
     */
    private final CompositeDisposable disposable;


    EntertainmentCategoryPresenter(boolean showAudioPlaylist,
                                   boolean showVideoPlaylist,
                                   String categoryTitle,
                                   int maxVisibleItems,
                                   AdvertisingManager advertisingManager,
                                   boolean showIcons,
                                   final CompositeDisposable disposable)
    {
        this.showAudioPlaylist = showAudioPlaylist;
        this.showVideoPlaylist = showVideoPlaylist;
        this.categoryTitle = categoryTitle;
        this.maxVisibleItems = maxVisibleItems;
        this.advertisingManager = advertisingManager;
        this.showIcons = showIcons;
        this.disposable = disposable;
    }

    public void present(EntertainmentCategoryViewModel viewModel,
                        final GenericCategory parentCategory,
                        final EntertainmentCategoryView view)
    {
        // Reset comes first so a reused view drops the previous category's visible state before
        // the new one is applied.
        view.reset();

        view.displayTitle(viewModel.getTitle());

        // The icon shows only when icons are enabled and the image list is non-empty; getImages
        // must not return null here, or isEmpty throws.
        if (showIcons && !viewModel.getImages().isEmpty()) {
            view.showCategoryIcon(viewModel.getImages());
        }
        else {
            view.hideCategoryIcon();
        }

        // Visitor dispatch picks the branch for the view model's class; each branch returns null
        // because no result is needed.
        viewModel.accept(new EntertainmentCategoryViewModel.Visitor<Void>() {
            @Override
            public Void visit(CategoryLoadingViewModel viewModel)
            {
                // Loading sets no more listener and no ad, so the button stays hidden from reset.
                view.displayLoading();
                return null;
            }

            @Override
            public Void visit(CategoryWithMediaViewModel viewModel)
            {
                // An empty media list shows the empty state but still sets the more listener
                // below, which hides the button because childCount is 0 and maxVisibleItems is not
                // negative.
                List<Media> items = viewModel.getChildMedia();
                if (items.isEmpty()) {
                    view.displayEmpty(parentCategory.getTitle());
                }
                else {
                    List<ItemViewModel> itemViewModels = new ArrayList<>();
                    for (Media item : items) {
                        // Every media item becomes a cell view model with both flags set to true.
                        itemViewModels.add(new MediaItemViewModel(item, true, true));
                    }
                    // Media rows pass this category's own id as the parent id, while subcategory
                    // rows pass parentCategory's id.
                    view.displayMedia(itemViewModels, viewModel.getId(), disposable);
                }
                // The full child list goes to the view; the layout decides how many fit, and the
                // more button covers the rest.
                view.setMoreClickListener(viewModel, showAudioPlaylist, showVideoPlaylist, categoryTitle, maxVisibleItems);
                String dividerAdZoneName = viewModel.getDividerAdZoneName();
                // A banner ad appears only when the category names a divider ad zone.
                if (dividerAdZoneName != null) {
                    view.displayBannerAd(dividerAdZoneName, advertisingManager);
                }
                return null;
            }

            @Override
            public Void visit(CategoryWithSubcategoriesViewModel viewModel)
            {
                // Subcategories are passed as they are; the view wraps them into cell view models.
                view.displaySubcategories(viewModel.getSubcategories(), parentCategory.getId(), disposable);
                view.setMoreClickListener(viewModel, showAudioPlaylist, showVideoPlaylist, categoryTitle, maxVisibleItems);
                String dividerAdZoneName = viewModel.getDividerAdZoneName();
                if (dividerAdZoneName != null) {
                    view.displayBannerAd(dividerAdZoneName, advertisingManager);
                }
                return null;
            }

            @Override
            public Void visit(CategoryEmptyViewModel viewModel)
            {
                // The empty state uses the parent category's title; no more listener or ad is set,
                // so the button stays hidden from reset.
                view.displayEmpty(parentCategory.getTitle());
                return null;
            }
        });
    }

    /**
     * Category whose children are subcategories; emptiness and child count come from that list.
     */
    public static class CategoryWithSubcategoriesViewModel implements EntertainmentCategoryViewModel
    {
        private final String id;
        private final String title;
        private final List<GenericCategory> subcategories;
        private final String dividerAdZoneName;
        private final List<Image> images;

        /**
         * Id, title and list are annotated NotNull; the ad zone name may be null, which means no
         * banner.
         */
        CategoryWithSubcategoriesViewModel(
                @NotNull String id,
                @NotNull String title,
                @NotNull List<GenericCategory> subcategories,
                String dividerAdZoneName,
                List<Image> images)
        {
            this.id = id;
            this.title = title;
            this.subcategories = subcategories;
            this.dividerAdZoneName = dividerAdZoneName;
            this.images = images;
        }

        @Override
        public String getId()
        {
            return id;
        }

        @Override
        public String getTitle()
        {
            return title;
        }

        List<GenericCategory> getSubcategories()
        {
            return subcategories;
        }

        @Override
        public String getDividerAdZoneName()
        {
            return dividerAdZoneName;
        }

        @Override
        public boolean isEmpty()
        {
            return subcategories.isEmpty();
        }

        @Override
        public int childCount()
        {
            return subcategories.size();
        }

        @Override
        public List<Image> getImages()
        {
            return images;
        }

        @Override
        public <T> T accept(Visitor<T> visitor)
        {
            // Double dispatch: the overload chosen at compile time is
            // visit(CategoryWithSubcategoriesViewModel).
            return visitor.visit(this);
        }
    }

    /**
     * Same shape as the subcategory variant, but its children are media items.
     */
    public static class CategoryWithMediaViewModel implements EntertainmentCategoryViewModel
    {
        private final String id;
        private final String title;
        private final List<Media> childMedia;
        private final String dividerAdZoneName;
        private final List<Image> images;

        CategoryWithMediaViewModel(
                @NotNull String id,
                @NotNull String title,
                @NotNull List<Media> childMedia,
                String dividerAdZoneName,
                List<Image> images)
        {
            this.id = id;
            this.title = title;
            this.childMedia = childMedia;
            this.dividerAdZoneName = dividerAdZoneName;
            this.images = images;
        }

        @Override
        public String getId()
        {
            return id;
        }

        @Override
        public String getTitle()
        {
            return title;
        }

        List<Media> getChildMedia()
        {
            return childMedia;
        }

        @Override
        public String getDividerAdZoneName()
        {
            return dividerAdZoneName;
        }

        @Override
        public boolean isEmpty()
        {
            return childMedia.isEmpty();
        }

        @Override
        public int childCount()
        {
            return childMedia.size();
        }

        @Override
        public List<Image> getImages()
        {
            return images;
        }

        @Override
        public <T> T accept(Visitor<T> visitor)
        {
            return visitor.visit(this);
        }
    }

    /**
     * Placeholder for a category whose children are not known yet: it copies id, title, ad zone
     * and images from the category at construction and reports no children.
     */
    public static class CategoryLoadingViewModel implements EntertainmentCategoryViewModel
    {
        private final String id;
        private final String title;
        private final String dividerAdZoneName;
        private final List<Image> images;

        CategoryLoadingViewModel(GenericCategory category)
        {
            this.id = category.getId();
            this.title = category.getTitle();
            this.dividerAdZoneName = category.getDividerAdZoneName();
            this.images = category.getImages();
        }

        @Override
        public String getId()
        {
            return id;
        }

        @Override
        public String getTitle()
        {
            return title;
        }

        @Override
        public String getDividerAdZoneName()
        {
            return dividerAdZoneName;
        }

        @Override
        public List<Image> getImages()
        {
            return images;
        }

        @Override
        public <T> T accept(Visitor<T> visitor)
        {
            return visitor.visit(this);
        }

        @Override
        public int childCount()
        {
            // Always zero, so the more button stays hidden for a loading row.
            return 0;
        }

        @Override
        public boolean isEmpty()
        {
            return true;
        }
    }

    /**
     * Can be built only from inside EntertainmentCategoryPresenter, through its private
     * constructor.
     */
    private static class CategoryEmptyViewModel implements EntertainmentCategoryViewModel
    {
        private final String id;
        private final String title;
        private final String dividerAdZone;
        private final List<Image> images;

        private CategoryEmptyViewModel(final String id, final String title, final String dividerAdZoneName, final List<Image> images)
        {
            this.id = id;
            this.title = title;
            this.dividerAdZone = dividerAdZoneName;
            this.images = images;
        }

        @Override
        public String getId()
        {
            return id;
        }

        @Override
        public String getTitle()
        {
            return title;
        }

        @Override
        public String getDividerAdZoneName()
        {
            return dividerAdZone;
        }

        @Override
        public List<Image> getImages()
        {
            return images;
        }

        @Override
        public <T> T accept(Visitor<T> visitor)
        {
            return null;
        }

        @Override
        public int childCount()
        {
            return 0;
        }

        @Override
        public boolean isEmpty()
        {
            return true;
        }
    }

    /**
     * Common contract for the category states, read by the presenter and by the layout's
     * more-button logic.
     */
    public interface EntertainmentCategoryViewModel
    {
        /**
         * One method per concrete variant, so adding a variant means adding a method here and in
         * every visitor.
         */
        interface Visitor<T>
        {
            T visit(CategoryLoadingViewModel viewModel);

            T visit(CategoryWithMediaViewModel viewModel);

            T visit(CategoryWithSubcategoriesViewModel viewModel);

            T visit(CategoryEmptyViewModel viewModel);
        }

        String getId();

        String getTitle();

        String getDividerAdZoneName();

        boolean isEmpty();

        /**
         * Number of children, compared against maxVisibleItems to decide whether the more button
         * shows.
         */
        int childCount();

        List<Image> getImages();

        <T> T accept(Visitor<T> visitor);
    }

    /**
     * Operations the presenter calls on a row; present calls reset before any of the others.
     */
    public interface EntertainmentCategoryView
    {
        void displayTitle(String title);

        void showCategoryIcon(List<Image> images);

        void hideCategoryIcon();

        void setMoreClickListener(EntertainmentCategoryViewModel viewModel,
                                  boolean showAudioPlaylist,
                                  boolean showVideoPlaylist,
                                  String parentCategoryTitle,
                                  int maxVisibleItems);

        /**
         * parentCategoryId and the disposable are passed to each item's binding.
         */
        void displayMedia(List<ItemViewModel> visibleMedia, String parentCategoryId, CompositeDisposable disposable);

        void displaySubcategories(List<GenericCategory> subcategories, String parentCategoryId, CompositeDisposable disposable);

        void displayEmpty(String categoryTitle);

        void displayLoading();

        void displayBannerAd(String adZoneName, AdvertisingManager advertisingManager);

        void reset();
    }

}
