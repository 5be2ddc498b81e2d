/*
 * Binds one category to a RootCategoryView. It sets the title, loads the category's media from the
 * DAO and shows at most the first ten as item view models, then prepares the more button. The more
 * button opens the category's first child if it has one, and otherwise the category itself.
 * Whether the target screen shows playlist buttons depends on configuration flags and on whether
 * the first media item is audio or video. All DAO calls run synchronously on the calling thread.
 */
package aero.panasonic.companion.view.entertainment.categoryroot;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.util.MediaTypeUtils;
import aero.panasonic.companion.view.entertainment.ItemViewModel;
import aero.panasonic.companion.view.entertainment.MediaItemViewModel;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class RootCategoryPresenter {

    private final MediaDao mediaDao;
    private final AppConfiguration appConfiguration;
    private final TargetScreenIntentInflator targetScreenIntentInflator;

    public RootCategoryPresenter(MediaDao mediaDao, AppConfiguration appConfiguration, TargetScreenIntentInflator targetScreenIntentInflator) {
        this.mediaDao = mediaDao;
        this.appConfiguration = appConfiguration;
        this.targetScreenIntentInflator = targetScreenIntentInflator;
    }

    public void present(GenericCategory category, RootCategoryView view, CompositeDisposable disposable) {
        view.setCategory(category);
        // Queried on every present call, so rebinding a row reloads its media.
        List<Media> mediaOfCategory = mediaDao.getMediaForCategoryId(category.getId());
        List<ItemViewModel> media = new ArrayList<>();
        // Caps the preview at ten items: 25 items show the first 10, 4 items show all 4, and an
        // empty list gives an empty sublist.
        List<Media> subMedia = mediaOfCategory.subList(0, mediaOfCategory.size() < 10 ? mediaOfCategory.size() : 10);
        for(Media subM: subMedia) {
            media.add(new MediaItemViewModel(subM, true, true));
        }
        view.displayMedia(media, category.getId(), disposable);

        boolean showVideoPlaylist = false;
        boolean showAudioPlaylist = false;

        // Only the first item is checked, so a mixed category is treated as the type of its first
        // item; with no media, both flags stay false.
        if(!mediaOfCategory.isEmpty()) {
            showAudioPlaylist = MediaTypeUtils.isAudio(mediaOfCategory.get(0));
            showVideoPlaylist = MediaTypeUtils.isVideo(mediaOfCategory.get(0));
        }

        // Load next level and grab any category information.
        final List<GenericCategory> nextChildren = mediaDao.getCategoriesForParent(category.getId());
        String moreId = category.getId();
        String moreTitle = category.getTitle();
        // When the category has children, more opens the first child instead; a category whose
        // first child is X launches with X's id and title.
        if (!nextChildren.isEmpty()) {
            moreId = nextChildren.get(0).getId();
            moreTitle = nextChildren.get(0).getTitle();
        }

        // These effectively final copies exist because the anonymous listener below captures them.
        final String moreCategoryId = moreId;
        final String moreCategoryTitle = moreTitle;
        final boolean isVideo = showVideoPlaylist;
        final boolean isAudio = showAudioPlaylist;

        view.setMoreClickListener(new MoreClickListener() {
            @Override
            public void onClick(Context context) {
                try {
                    // The same id serves as both the category identifier and the parent id of the
                    // new screen, and a playlist button appears only when its configuration flag
                    // and the media-type flag are both true.
                    context.startActivity(targetScreenIntentInflator.inflate(
                            new MediaScreenIntentDefinition.Builder()
                            .categoryIdentifier(new CategoryIdentifier.UriCategoryIdentifier(
                                    moreCategoryId))
                            .title(moreCategoryTitle)
                            .showCategoriesDropdown(true)
                            .parentId(moreCategoryId)
                            .showVideoPlaylist(appConfiguration.showVideoPlaylistButtonOnMediaCategory() && isVideo)
                            .showAudioPlaylist(appConfiguration.showAudioPlaylistButtonOnMediaCategory() && isAudio)
                            .build(), context));
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from building the intent or starting the
                    // activity becomes a short error toast instead of navigation; other exceptions
                    // propagate.
                    Toast.makeText(context, R.string.pacm_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Takes a Context on each click, so the presenter can start an activity without keeping a
     * reference to the view.
     */
    public interface MoreClickListener {
        void onClick(Context context);
    }
}
