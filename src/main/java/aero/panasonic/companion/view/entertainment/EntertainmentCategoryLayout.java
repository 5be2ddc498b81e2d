/*
 * Horizontal row view for one entertainment category: it shows a title, an optional icon, a fixed
 * number of item cells, a "more" button and an optional banner ad, and it switches among content,
 * empty and loading states. EntertainmentCategoryPresenter drives it through the
 * EntertainmentCategoryView methods, calling reset first, then title and icon, then one of the
 * display calls. Child views are looked up in onFinishInflate, so every display method needs
 * inflation to have finished. Media rows and subcategory rows both go through displayItems, which
 * reuses the same cells across calls and hands each one to the shared item presenter with the
 * default click delegate and subtitle formatter.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.R;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.advertising.Banner;
import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Image;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.advertising.AdPresenter;
import aero.panasonic.companion.view.advertising.BannerAdView;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.EntertainmentCategoryPresenter.EntertainmentCategoryView;
import aero.panasonic.companion.view.entertainment.EntertainmentCategoryPresenter.EntertainmentCategoryViewModel;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;
import aero.panasonic.companion.view.widget.RemoteImageView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

/**
 * Suppresses the lint check for custom views that lack the standard constructors, since this one
 * takes its collaborators as constructor arguments.
 */
@SuppressLint("ViewConstructor")
public class EntertainmentCategoryLayout extends LinearLayout implements EntertainmentCategoryView
{
    /**
     * Number of item cells in the row, read from an integer resource; it fixes both how many cells
     * are inflated and how many items can be shown at once.
     */
    private final int numEntertainmentColumns;
    private final LayoutInflater inflater;

    /**
     * Binds one item to one cell; a single instance serves every cell in this row.
     */
    private final MediaItemPresenter1 presenter;
    /**
     * Click handling and subtitle text for every cell; both are set once in the constructor to the
     * default implementations.
     */
    private MediaClickDelegate mediaClickDelegate;

    private MediaSubtitleFormatter subtitleFormatter;

    /**
     * This view reference and the ones below are null until onFinishInflate runs.
     */
    private TextView title;
    private View more;
    private LinearLayout container;
    private RemoteImageView icon;
    private TextView empty;
    private View loading;
    private BannerAdView bannerAd;
    /**
     * Created lazily on the first displayBannerAd call and kept afterwards.
     */
    private AdPresenter adPresenter;
    /**
     * Used only when building the ad presenter.
     */
    private final NetworkDao networkDao;

    public EntertainmentCategoryLayout(Context context,
                                       AttributeSet attrs,
                                       AppConfiguration configuration,
                                       FavoritesConfiguration favoritesConfiguration,
                                       PlaybackManager playbackManager,
                                       Executor resourceExecutor,
                                       UiExecutor uiExecutor,
                                       MediaLauncherFactory mediaLauncherFactory,
                                       NetworkDao networkDao,
                                       final AddFavorite addFavorite,
                                       final RemoveFavorite removeFavorite,
                                       final IsFavorite isFavorite)
    {
        super(context, attrs);
        // The column count comes from resources, so it can differ per screen configuration.
        numEntertainmentColumns = context.getResources()
                                            .getInteger(R.integer.pacm_entertainment_item_cell_count);

        // One item presenter for the whole row, built from the injected favorites use cases and
        // executors.
        presenter = new MediaItemPresenter1(configuration, favoritesConfiguration, playbackManager, resourceExecutor, uiExecutor, addFavorite, removeFavorite, isFavorite);

        inflater = LayoutInflater.from(context);

        subtitleFormatter = new DefaultMediaSubtitleFormatter();

        // Clicks open the normal detail type, with a media launcher bound to this view's context.
        mediaClickDelegate = new DefaultMediaClickDelegate(MediaDetailPresenter.Type.NORMAL,
                                                                 mediaLauncherFactory.create(getContext()));

        this.networkDao = networkDao;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // Each lookup assumes the inflated layout has this id; a missing view leaves the field
        // null, and a view of another type fails the cast with a ClassCastException.
        title = (TextView) EntertainmentCategoryLayout.this.findViewById(R.id.title);
        more = EntertainmentCategoryLayout.this.findViewById(R.id.more);
        container = (LinearLayout) EntertainmentCategoryLayout.this.findViewById(R.id.container);
        empty = (TextView) EntertainmentCategoryLayout.this.findViewById(R.id.empty);
        loading = EntertainmentCategoryLayout.this.findViewById(R.id.loading);
        bannerAd = (BannerAdView) EntertainmentCategoryLayout.this.findViewById(R.id.bannerAd);
        icon = (RemoteImageView) EntertainmentCategoryLayout.this.findViewById(R.id.categoryIcon);
    }

    @Override
    public void displayTitle(String tvTitle)
    {
        title.setText(tvTitle);
    }

    @Override
    public void showCategoryIcon(List<Image> images)
    {
        // The icon is made visible before the request so that one hidden for an earlier category
        // reappears.
        icon.setVisibility(VISIBLE);
        icon.setImageRequest(images);
    }

    @Override
    public void hideCategoryIcon()
    {
        icon.setVisibility(GONE);
    }

    @Override
    public void setMoreClickListener(final EntertainmentCategoryViewModel viewModel,
                                     final boolean showAudioPlaylist,
                                     final boolean showVideoPlaylist,
                                     final String parentCategoryTitle,
                                     final int maxVisibleItems)
    {
        // Example: 8 children with maxVisibleItems 4 shows the button; 4 children with 4 hides it,
        // since everything fits.
        if (viewModel.childCount() > maxVisibleItems) {
            more.setVisibility(VISIBLE);
            // The accessibility text includes the category title through a format string.
            more.setContentDescription(getContext().getString(R.string.pacm_more_title, viewModel.getTitle()));
            // The listener captures this view model and these flags, so a later call replaces it
            // with the new category's values.
            more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    try {
                        // Opens MediaActivity for this category, addressed by a URI identifier
                        // built from the view model id, with the playlist flags and parent title
                        // carried in the intent definition.
                        EntertainmentCategoryLayout.this.getContext()
                                                        .startActivity(MediaActivity.createIntent(EntertainmentCategoryLayout.this.getContext(),
                                                                                                  new MediaScreenIntentDefinition.Builder()
                                                                                                          .categoryIdentifier(new CategoryIdentifier.UriCategoryIdentifier(
                                                                                                                  viewModel.getId()))
                                                                                                          .title(viewModel.getTitle())
                                                                                                          .showAudioPlaylist(showAudioPlaylist)
                                                                                                          .showVideoPlaylist(showVideoPlaylist)
                                                                                                          .parentTitle(parentCategoryTitle)
                                                                                                          .build()));
                    }
                    catch (IllegalArgumentException e) {
                        // If building or launching the intent throws IllegalArgumentException, a
                        // short error toast is shown instead of the exception propagating.
                        Toast.makeText(EntertainmentCategoryLayout.this.getContext(), R.string.pacm_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else {
            more.setVisibility(GONE);
        }
    }

    /**
     * Shows the content state and fills the cells in order; items beyond the column count are not
     * shown here.
     */
    private void displayItems(List<ItemViewModel> items, String parentCategoryId, CompositeDisposable disposable)
    {
        container.setVisibility(VISIBLE);
        empty.setVisibility(GONE);
        loading.setVisibility(GONE);

        // Cells are inflated only on the first call; later calls rebind the same views, so
        // repeated presents do not make the row grow.
        if (container.getChildCount() == 0) {
            for (int i = 0; i < numEntertainmentColumns; i++) {
                // With a null root the XML layout params are dropped; the weighted params are
                // supplied in addView instead.
                MediaItemView1 itemView = (MediaItemView1) inflater.inflate(R.layout.pacm_media_item_1, null);

                // Tint the overflow icon.
                ImageView overflow = (ImageView) itemView.findViewById(R.id.overflow);
                Drawable overflowDrawable = VectorDrawableUtils.createVectorDrawable(getContext(),
                                                                                     R.drawable.pacm_ic_overflow,
                                                                                     R.color.pacm_black_54);
                overflow.setImageDrawable(overflowDrawable);
                // Zero width plus weight 1 splits the row width equally among the cells.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                container.addView(itemView, layoutParams);
            }
            // The weight sum equals the cell count, so 3 cells of weight 1 each get a third of the
            // width.
            container.setWeightSum(container.getChildCount());
        }

        // Example with 3 columns and 2 items: cells 0 and 1 are bound and visible, and cell 2
        // becomes INVISIBLE.
        for (int i = 0; i < numEntertainmentColumns; i++) {
            if (i < items.size()) {
                ItemViewModel viewModel = items.get(i);
                // The cast holds because the container only ever receives the cells inflated
                // above.
                presenter.present((MediaItemView1) container.getChildAt(i), viewModel, parentCategoryId, subtitleFormatter,
                                  mediaClickDelegate, disposable);
                container.getChildAt(i).setVisibility(VISIBLE);
            }
            else {
                // INVISIBLE rather than GONE keeps the empty cell's space, so the bound cells keep
                // the same width as in a full row.
                container.getChildAt(i).setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void displayMedia(List<ItemViewModel> items, final String parentCategoryId, CompositeDisposable disposable)
    {
        // Media items need no conversion and go straight to the shared cell binding.
        displayItems(items, parentCategoryId, disposable);
    }

    @Override
    public void displaySubcategories(List<GenericCategory> subcategories, final String parentCategoryId, CompositeDisposable disposable)
    {
        // Each subcategory is wrapped so the same cell code can bind it like a media item.
        List<ItemViewModel> items = new ArrayList<>();
        for (GenericCategory subcategory : subcategories) {
            items.add(new CategoryItemViewModel(subcategory));
        }

        displayItems(items, parentCategoryId, disposable);
    }

    @Override
    public void displayEmpty(String tvTitle)
    {
        // The text is always the generic not-available string; the title argument does not change
        // it.
        final String emptyText = getResources().getString(R.string.pacm_media_not_available);

        empty.setText(emptyText);
        container.setVisibility(GONE);
        empty.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
    }

    @Override
    public void displayLoading()
    {
        // Hides the content and the empty text so only the progress view shows.
        container.setVisibility(GONE);
        empty.setVisibility(GONE);
        loading.setVisibility(VISIBLE);
    }

    @Override
    public void displayBannerAd(String adZoneName, AdvertisingManager advertisingManager)
    {
        // create the presenter if null
        if (adPresenter == null) {
            // Banner size comes from integer resources and is fixed when the presenter is created.
            int width = getResources().getInteger(R.integer.pacm_banner_width);
            int height = getResources().getInteger(R.integer.pacm_banner_height);
            adPresenter = new AdPresenter(advertisingManager, width, height, networkDao);
            // The callbacks are attached before present is called, so they are in place before any
            // ad is requested.
            adPresenter.attach(adPresenterCallbacks);

            adPresenter.present(adZoneName);
        }
    }

    @Override
    public void reset()
    {
        // Hides every state view and the more button; the title, icon and banner ad are left as
        // they are, and the next display call shows the state it needs.
        container.setVisibility(GONE);
        empty.setVisibility(GONE);
        loading.setVisibility(GONE);
        more.setVisibility(GONE);
    }


    /**
     * Receives ad results and shows or hides the banner view; a single instance, attached to the
     * ad presenter once.
     */
    private final AdPresenter.AdPresenterView adPresenterCallbacks = new AdPresenter.AdPresenterView() {
        @Override
        public void displayBanner(@NotNull Banner banner)
        {
            // The banner is loaded before the view is made visible.
            bannerAd.load(banner);
            bannerAd.setVisibility(VISIBLE);
        }

        @Override
        public void hideBanner()
        {
            bannerAd.setVisibility(GONE);
        }
    };
}
