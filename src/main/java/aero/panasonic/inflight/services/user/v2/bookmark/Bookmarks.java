package aero.panasonic.inflight.services.user.v2.bookmark;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.common.v2.Bookmark;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;
import aero.panasonic.inflight.services.user.v2.UserOperationException;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Bookmarks offers a service to store the bookmarks of a user.
 * 
 */
public class Bookmarks extends Sync {

    /**
     * BOOKMARKS matches the key a BookmarkConflictItem falls back to when a conflict has no key.
     */
    public class ConflictKeys {
        public static final String BOOKMARKS = "bookmarks";
    }

    /**
     * Set once in the constructor; every public method delegates to it.
     */
    private IBookmarkController bookmarkController;

    /**
     * Initializes the 'Bookmarks' service and returns the instance over the callback. 'Bookmarks' is available in IFE v.04.12.00.3 or higher.
     * 
     * @param context The context of the caller.
     * @param callback The InFlight callback to return the service instance.
     * @param inflight Optional instance of InFlight to use an existing one. <b>Null</b> will create a new InFlight.
     */
    public static void initService(Context context, IInFlightCallback callback, InFlight inflight) {

        final String serviceName = InFlightServices.BOOKMARK_V2_SERVICE.getServiceName();

        // A null inflight is replaced with a new one before the check.
        if (inflight == null) inflight = new InFlight();

        // On a failed check no Bookmarks is created and the callback is not invoked from here.
        if (!inflight.checkCompatibility(context, serviceName, "04.12.00.3", callback)) return;

        Bookmarks bookmarks = new Bookmarks(context);

        // With a null callback the new instance is dropped.
        if (callback != null) callback.onInitServiceComplete(bookmarks, serviceName);
    }

    private Bookmarks(Context context) {
        // Each Bookmarks gets its own controller, built from the caller's context.
        bookmarkController = new BookmarkController(context);
    }

    /**
     * Gets the bookmarks.
     * 
     * @return The bookmarks as a Map with a key/value pair. 
     * The **value** is the List of bookmarks associated to the key.
     */
    public Map<String, List<Bookmark>> getItems() {
        return bookmarkController.getBookmarkItems();
    }

    /**
     * Adds a bookmark.
     * 
     * @param bookmark The bookmark.
     * @return Whether the bookmark was added.
     * @throws UserOperationException If an User Service error occurs.
     */
    public boolean add(Bookmark bookmark) throws UserOperationException {
        return bookmarkController.addBookmark(bookmark);
    }

    /**
     * Removes a bookmark.
     * 
     * @param bookmark The bookmark to remove.
     * @return Whether the bookmark was removed.
     * @throws UserOperationException If an User Service error occurs.
     */
    public boolean remove(Bookmark bookmark) throws UserOperationException {
        return bookmarkController.removeBookmark(bookmark);
    }

    /**
     * Removes all the bookmarks of the desired item.
     * 
     * @param uri The uri assiocated with the bookmark.
     * @return Whether bookmarks were removed.
     * @throws UserOperationException If an User Service error occurs.
     */
    public boolean remove(String uri) throws UserOperationException {
        // Removes every bookmark for the uri, unlike remove(Bookmark), which removes one.
        return bookmarkController.removeBookmark(uri);
    }

    @Override
    public void setSyncListener(SyncListener syncListener) {
        bookmarkController.setSyncListener(syncListener);
    }

    @Override
    public void setConflictStrategy(ConflictStrategy conflictStrategy) {
        bookmarkController.setConflictStrategy(conflictStrategy);
    }

    @Override
    public void synchronize() {
        bookmarkController.synchronize();
    }

    @Override
    public List<BookmarkConflictItem> getConflicts() {
        // The items hold only a weak reference to this controller.
        return bookmarkController.getConflicts();
    }

    /**
     * Removes all bookmarks of the user.
     * 
     * @throws UserOperationException If an User Service error occurs.
     */
    public void clear() throws UserOperationException {
        bookmarkController.clear();
    }

	@Override
	public String toString() {
		// Always empty, so logging an instance shows no bookmark data.
		return "";
	}
}
