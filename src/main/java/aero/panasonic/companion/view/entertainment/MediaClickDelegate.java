package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Media;

import android.content.Context;
import android.view.View;

/**
 * Media Click Delegate is used by the Media Item view to inform consumers what was clicked.
 * A click on a Media item calls {@link #onClick(Context, Media, String, View)}, a click on a
 * GenericCategory item calls {@link #onClick(Context, GenericCategory, View)}.
 */
public interface MediaClickDelegate {

    /**
     * Called when the {@link aero.panasonic.companion.view.entertainment.MediaViewPresenter.MediaView} item is clicked
     *
     * @param context                Global information about an application environment
     * @param media                  The media element that was clicked
     * @param genericCategoryId      The id of the category the media belongs to
     * @param mediaViewPresenterView The Media View object that was clicked
     */
    void onClick(Context context, Media media, String genericCategoryId, View mediaViewPresenterView);

    /**
     * Called when a {@link aero.panasonic.companion.view.entertainment.MediaViewPresenter.MediaView} item showing a category is clicked
     *
     * @param context                Global information about an application environment
     * @param genericCategory        The genericCategory element that was clicked
     * @param mediaViewPresenterView The Generic Category View object that was clicked
     */
    void onClick(Context context, GenericCategory genericCategory, View mediaViewPresenterView);
}
