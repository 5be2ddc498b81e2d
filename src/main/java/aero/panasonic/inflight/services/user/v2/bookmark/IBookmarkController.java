/*
 * Declares the operations that Bookmarks forwards one-for-one to its controller, plus callbacks
 * that BookmarkConflictItem uses to reach back through its weak reference. Bookmarks builds a
 * BookmarkController in its constructor and hands each public call to it.
 */
package aero.panasonic.inflight.services.user.v2.bookmark;

import aero.panasonic.inflight.services.common.v2.Bookmark;
import aero.panasonic.inflight.services.user.v2.ConflictItem;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;
import aero.panasonic.inflight.services.user.v2.UserOperationException;

import java.util.List;
import java.util.Map;

interface IBookmarkController 
{
	void setSyncListener(Sync.SyncListener listener);
	/**
	 * BookmarkConflictItem passes its whole conflict JSON here when no remote map was set on it.
	 */
	Map<String, List<Bookmark>> getRemoteBookmarks(String mConflictJsonItem);
	/**
	 * BookmarkConflictItem passes itself along with the chosen resolution.
	 */
	void resolveConflict(ConflictItem conflictItem, ConflictResolution res);
	void setConflictStrategy(ConflictStrategy conflictStrategy);
	List<BookmarkConflictItem> getConflicts();
	/**
	 * Also the local fallback used by BookmarkConflictItem.getLocalBookmarks.
	 */
	Map<String, List<Bookmark>> getBookmarkItems();
	boolean addBookmark(Bookmark bookmark) throws UserOperationException;
	boolean removeBookmark(Bookmark bookmark) throws UserOperationException;
	boolean removeBookmark(String url) throws UserOperationException;
	void synchronize();
	void clear() throws UserOperationException;
}
