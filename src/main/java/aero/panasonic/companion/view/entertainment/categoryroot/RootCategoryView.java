package aero.panasonic.companion.view.entertainment.categoryroot;

import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.view.entertainment.ItemViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * A row that RootCategoryPresenter binds. Implementations must accept repeated calls when their
 * view is recycled.
 */
public interface RootCategoryView {

    void setCategory(GenericCategory category);

    void setMoreClickListener(RootCategoryPresenter.MoreClickListener clickListener);

    /**
     *
     * @param items the media to display
     * @param categoryId the id of the current category
     */
    void displayMedia(List<ItemViewModel> items, String categoryId, CompositeDisposable disposable);

}
