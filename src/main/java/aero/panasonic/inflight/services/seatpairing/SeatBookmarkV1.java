/*
 * Public front for bookmark exchange with the seat: it retrieves bookmarks from the seat and
 * pushes bookmarks to it, forwarding each call to bookmarkSender. Results come back through the
 * retrieve or push listener passed with each call. The nested Bookmark type carries each bookmark
 * in both directions.
 */
package aero.panasonic.inflight.services.seatpairing;

import java.util.List;

import org.json.JSONObject;

public class SeatBookmarkV1 {

    /**
     * All bookmark requests are forwarded to this one BookmarkCommands instance.
     */
    private BookmarkCommands   bookmarkSender;

    public SeatBookmarkV1(SeatPairingV1 seatPairing) {
        bookmarkSender = new BookmarkCommands(seatPairing);
    }


    /**
     * Same request as the two-argument form, but with no attributes, because attr is passed as
     * null.
     */
    @Deprecated
    public void sendRetrieveBookmarksFromSeatCmd(final OnBookmarksRetrieveListener listener) {
        bookmarkSender.sendRetrieveBookmarksFromSeatCmd(null, listener);
    }

    public void sendRetrieveBookmarksFromSeatCmd(final JSONObject attr, final OnBookmarksRetrieveListener listener) {
        bookmarkSender.sendRetrieveBookmarksFromSeatCmd(attr, listener);
    }

    /**
     * bookmarkInitFromSeat is accepted but not forwarded, and the push goes through
     * pushBookmarks with a null attr.
     */
    @Deprecated
    public void sendPushBookmarksToSeatCmd(List<Bookmark> bookmarks, boolean bookmarkInitFromSeat, OnBookmarksPushListener listener) {
        bookmarkSender.pushBookmarks(bookmarks, null, listener);
    }

    /**
     * As in the deprecated form, bookmarkInitFromSeat is not forwarded; only bookmarks, attr and
     * the listener reach pushBookmarks.
     */
    public void sendPushBookmarksToSeatCmd(List<Bookmark> bookmarks, JSONObject attr, boolean bookmarkInitFromSeat, OnBookmarksPushListener listener) {
        bookmarkSender.pushBookmarks(bookmarks, attr,listener);
    }

    /**
     * {@link OnBookmarksPushListener} is used as a callback for PushBookmarks request.
     */
    public interface OnBookmarksPushListener extends SeatPairingV1.SeatParingListener{

        /**
         * Reports only that the push command was sent; no bookmarks are returned.
         */
        public void onSeatBookmarkCommandSendSuccess();

        public void onSeatBookmarkCommandSendError(Error error);

    }

    /**
     * {@link OnBookmarksRetrieveListener} is used as a callback for RetrieveBookmarksFromSeat request.
     */

    public interface OnBookmarksRetrieveListener{

        /**
         * Unlike the push listener, this interface does not extend
         * SeatPairingV1.SeatParingListener, so it has only these two callbacks. Error here is this
         * package's Error enum.
         */
        public void onSeatBookmarkCommandSendError(Error error);

        public void onBookmarksRetrieveSuccess(List<Bookmark> bookmarks);

    }

    /**
     * Exposes the common v2 Bookmark under this class's name, so listeners and callers use
     * SeatBookmarkV1.Bookmark. Every override only calls the superclass, so the behavior is the
     * base class's and the setters stay protected.
     */
    public static class Bookmark extends aero.panasonic.inflight.services.common.v2.Bookmark {

        public Bookmark(String mediaUri) {
            super(mediaUri);
        }

        public Bookmark() {
        }

        /**
         * Builds a bookmark from its JSON form, the counterpart of toJson below.
         */
        public Bookmark(JSONObject bookmarkJSONObject) {
            super(bookmarkJSONObject);
        }

        @Override
        public String getMediaUri() {
            return super.getMediaUri();
        }

        @Override
        protected void setMediaUri(String mediaUri) {
            super.setMediaUri(mediaUri);
        }

        @Override
        public String getParentMediaUri() {
            return super.getParentMediaUri();
        }

        @Override
        protected void setParentMediaUri(String parentMediaUri) {
            super.setParentMediaUri(parentMediaUri);
        }

        @Override
        public long getElapsedTime() {
            return super.getElapsedTime();
        }

        @Override
        protected void setElapsedTime(long elapsedTime) {
            super.setElapsedTime(elapsedTime);
        }

        @Override
        public boolean isAvailable() {
            return super.isAvailable();
        }

        @Override
        public void saveBookmark(String alias) {
            super.saveBookmark(alias);
        }

        @Override
        public String toString() {
            return super.toString();
        }

        @Override
        public JSONObject toJson() {
            return super.toJson();
        }

        @Override
        public String toJsonString() {
            return super.toJsonString();
        }
    }


}
