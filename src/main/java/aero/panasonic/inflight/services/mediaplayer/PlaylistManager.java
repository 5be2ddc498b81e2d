/*
 * Keeps an ordered playlist of MediaItem objects with a current and a previous position, a repeat
 * mode, a shuffle mode and two string keys matched against lookup maps. Adding, removing, moving
 * and replacing items adjusts currentIndex and insertIndex. In shuffle mode these operations
 * rebuild shuffleOrder, a permutation of item positions that starts with the current item and is
 * walked through shuffleIndex. advanceIndex and retreatIndex compute the next position, and
 * setCurrentIndex applies it according to the repeat mode. Registered IPlayListEventListener
 * objects hear about changes through onPlayListChange or onPlayListIndexChange. remove releases
 * every item's DRM provider and discards the listeners, the shuffle order and both maps.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PlaylistManager {

    /**
     * Matches a parenthesised token made of three letters or commas, an underscore and printable
     * characters. For example, "Track (ENG_Stereo)" yields "(ENG_Stereo)". setKey, setAltKey and
     * resolveKey reduce keys to this token when one is present.
     */
    public static final Pattern ITEM_PATTERN = Pattern.compile("\\([a-z,A-Z]{3}_\\p{Print}*\\)");
    private static final String TAG = PlaylistManager.class.getSimpleName();

    /**
     * Repeat modes held in mRepeatMode; playlistSetRepeatMode stores whatever int it is given
     * without checking it.
     */
    private static final int REPEAT_MODE_OFF = 0;
    private static final int REPEAT_MODE_ONE = 1;
    private static final int REPEAT_MODE_ALL = 2;

    /**
     * Positions in this vector are the values held by currentIndex, previousIndex and the entries
     * of shuffleOrder.
     */
    private Vector<MediaItem> items = new Vector<>();

    /**
     * -1 marks that there is no current item or no shuffle position.
     */
    private static int UNSET_INDEX = -1;

    private int currentIndex;

    private int previousIndex;

    /**
     * shuffleOrder stays null until shuffle mode is first enabled. shuffleIndex is a position
     * inside shuffleOrder, not inside items.
     */
    private Vector<Integer> shuffleOrder;
    private int shuffleIndex = UNSET_INDEX;

    private boolean shuffleMode;

    private int mRepeatMode;

    private ArrayList<IPlayListEventListener> listeners = new ArrayList<>();
    /**
     * key is reduced by setKey and resolved against map by updateMap; altKey and altMap follow the
     * same scheme.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private String key;
    private Map<String, String> altMap = new HashMap<String, String>();
    private String altKey;

    /**
     * Position where addItems inserts its next batch. Every add and every successful remove resets
     * it to the list size, so setInsertIndex affects only the following addItems call.
     */
    private int insertIndex;

    protected PlaylistManager() {
    }

    /**
     * Searches for a map key whose value contains the key's pattern token, or the whole key when
     * it has no token. If none is found and the token is longer than five characters, it retries
     * with characters 1 to 3, trimmed. For example, "(ENG_Stereo)" falls back to "ENG". A null
     * key, an empty key or no match returns the key unchanged. Because map is a HashMap, when
     * several entries match, which key is returned is not fixed.
     */
    private static String resolveKey(String key, Map<String, String> map) {
        String resolvedKey = null;
        if (key == null) {
            resolvedKey = key;
        } else {
            Matcher m = ITEM_PATTERN.matcher(key);
            if (m.find()) {
                resolvedKey = m.group();
            } else {
                resolvedKey = key;
            }
        }
        if (resolvedKey != null && resolvedKey.length() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue().contains(resolvedKey))
                    return entry.getKey();
            }
            if (resolvedKey.length() > 5) {
                String identifier = resolvedKey.substring(1, 4).trim();
                if (identifier != null && identifier.length() > 0) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        if (entry.getValue().contains(identifier))
                            return entry.getKey();
                    }
                }
            }
        }
        return key;
    }

    /**
     * -1 for both indices means no item is current until addItems or setCurrentIndex sets one.
     */
    protected final void initialize() {
        Log.v(TAG, "initialize");
        currentIndex = -1;
        previousIndex = -1;
        mRepeatMode = REPEAT_MODE_OFF;
        shuffleMode = false;
        insertIndex = 0;
    }

    /**
     * DRM providers are released before the vector is cleared, because the items are no longer
     * reachable afterwards. map and altMap end up null, not empty.
     */
    protected final void remove() {
        listeners.clear();
        for (MediaItem item : items) {
            item.releaseDrmProvider();
        }
        items.clear();
        if (shuffleOrder != null) {
            shuffleOrder.clear();
            shuffleOrder = null;
        }
        if (map != null) {
            map.clear();
            map = null;
        }
        if (altMap != null) {
            altMap.clear();
            altMap = null;
        }
    }

    protected final int playlistGetCurrentItemIndex() {
        Log.v(TAG, "Returning mCurrentItemIndex: " + currentIndex +
                ", previous item index: " + previousIndex);
        return currentIndex;
    }

    protected final MediaItem getCurrentItem() {
        Log.v(TAG, "Returning mCurrentItem: index= " + currentIndex);
        // An out-of-range index, such as -1 after initialize or flush, falls back to the first
        // item. The result is null only for an empty list.
        return isValidIndex(currentIndex) ? items.get(currentIndex) :
                (items.size() > 0 ? items.get(0) :
                        null);
    }

    protected final int getPreviousIndex() {
        Log.v(TAG, "Returning mPreviousItemIndex: " + previousIndex);
        return previousIndex;
    }

    protected final MediaItem getItem(final int index) {
        Log.v(TAG, "Index for which to get mediaURI: " + index);
        MediaItem listData = null;
        if (isValidIndex(index)) {
            listData = items.get(index);
            if (listData != null)
                Log.v(TAG, "Returning Media Item for uri " + listData.getMediaId());
        }
        return listData;
    }

    /**
     * key must not be null because equals is called on it. An unrecognised key returns an empty
     * list.
     */
    protected final ArrayList<String> getValues(final String key) {
        final ArrayList<String> arrayList = new ArrayList<String>();
        Log.v(TAG, "Key is: " + key);
        if (key.equals("mediaURL")) {
            for (final MediaItem item : items) {
                if (item != null) {
                    arrayList.add(item.getLocationId());
                }
            }
        } else if (key.equals("mediaURI")) {
            for (final MediaItem item : items) {
                if (item != null) {
                    arrayList.add(item.getMediaId());
                }
            }
        } else if (key.equals("mediaParentURI")) {
            for (final MediaItem item : items) {
                if (item != null) {
                    arrayList.add(item.getSourceId());
                }
            }
        }
        Log.v(TAG, "ArrayList is:");
        for (final String value : arrayList) {
            Log.v(TAG, "value  is:" + value);
        }
        return arrayList;
    }

    protected final List<MediaItem> getItems() {
        Log.v(TAG, "ArrayList is:");
        for (final MediaItem item : items) {
            Log.v(TAG, "value  is:" + item.getMediaId());
        }
        // Returns the live vector itself, so changes made through it bypass the index and shuffle
        // bookkeeping.
        return items;
    }

    /**
     * Every item is compared, so the position of the last item whose media id equals key wins; -1
     * means no match.
     */
    protected final int indexOf(final String key) {
        Log.v(TAG, "mediaURI is:" + key);
        int index = 0;
        int exists = -1;
        for (final MediaItem item : items) {
            if (item != null) {
                if (item.getMediaId().equals(key)) {
                    exists = index;
                }
                index++;
            }
        }
        Log.v(TAG, "Exists is:" + exists);
        return exists;
    }

    protected final int playlistGetRepeatMode() {
        return mRepeatMode;
    }

    protected final boolean playlistGetShuffleMode() {
        return shuffleMode;
    }

    /**
     * The result tells the caller whether playback should go on. In repeat-off mode an invalid
     * index changes nothing and returns false. A valid index returns false only when playback
     * ended naturally and landed on the first entry of the play order (position 0, or
     * shuffleOrder[0] in shuffle mode). For example, with 3 items advanceIndex at position 2
     * returns 0, and setCurrentIndex(0, true) then gives false.
     */
    protected final boolean setCurrentIndex(int index, boolean playNaturallyEnd) {
        boolean result = false;
        switch (mRepeatMode) {
            case REPEAT_MODE_OFF:
                if (isValidIndex(index)) {
                    if (index != currentIndex) {
                        previousIndex = currentIndex;
                    }
                    currentIndex = index;
                    if (!shuffleMode) {
                        result = !((currentIndex == 0) && playNaturallyEnd);
                    } else {
                        result = !((currentIndex == shuffleOrder.get(0)) && playNaturallyEnd);
                    }
                }
                break;

            case REPEAT_MODE_ONE:
                // After a natural end the same item stays current; only explicit jumps follow
                // index. The index is not range-checked and previousIndex is left as it was.
                currentIndex = playNaturallyEnd ? currentIndex : index;
                result = true;
                break;

            case REPEAT_MODE_ALL:
                // Repeat-all takes index without a range check and always continues.
                currentIndex = index;
                result = true;
                break;
        }
        Log.v(TAG, "playlistSetCurrentItemIndex() playNaturallyEnd = " + playNaturallyEnd +
                ", currentIndex = " + index + ", result = " + result);
        Log.v(TAG, "playlistSetCurrentItemIndex(), mCurrentItemIndex = " + currentIndex +
                ", PreviousItemIndex = " + previousIndex);
        // Listeners are notified even when the index was rejected and nothing changed.
        if (listeners != null) {
            for (final IPlayListEventListener listener : listeners) {
                if (listener != null) {
                    listener.onPlayListIndexChange();
                }
            }
        }
        return result;
    }

    protected final void addItems(final ArrayList<MediaItem> infoList) {
        Log.v(TAG, "PlaylistMgr playlistSetInfo: " + items.size() +
                " mCurrentItemIndex: " + currentIndex +
                " mPreviousItemIndex: " + previousIndex +
                " mIndexPositionToAddMedia: " + insertIndex);
        // When the list is empty, the indices are reset to 0 so the first added item becomes
        // current.
        if (items.size() == 0) {
            Log.v(TAG, "Setting the current index to first item");
            currentIndex = 0;
            previousIndex = 0;
            insertIndex = 0;
        }
        if (infoList != null) {
            // Items are inserted in order starting at insertIndex. For example, [A,B,C] with
            // insertIndex 1 plus [X,Y] gives [A,X,Y,B,C]. insertIndex must lie between 0 and the
            // size, otherwise Vector.add throws.
            int index = insertIndex;
            Log.v(TAG, "Index position to add media: " + index);
            for (final MediaItem obj : infoList) {
                Log.d(TAG, "Media ITem added: ");
                items.add(index, obj);
                index++;
            }
        }
        // Reads the item at insertIndex only when it names an existing item.
        if (isValidIndex(insertIndex)) {
            items.get(insertIndex).getMediaId();
        }

        insertIndex = items.size();
        Log.v(TAG, "After addition mMediaListInfo.size();: " + items.size());
        Log.v(TAG, "After addition mIndexPositionToAddMedia: " + insertIndex);
        // The order is rebuilt with the current item first so that the new positions join the
        // random order.
        if (shuffleMode) {
            shuffle();
        }
        if (listeners != null) {
            for (final IPlayListEventListener listener : listeners) {
                listener.onPlayListChange();
            }
        }
    }

    protected final void setInsertIndex(final int index) {
        Log.v(TAG, "Setting the index position to: " + index);
        insertIndex = index;
    }

    protected final void setShuffleMode(final boolean mode) {
        this.shuffleMode = mode;
        // Each enable draws a fresh order starting at the current item. Disabling clears the order
        // but keeps the vector.
        if (shuffleMode) {
            if (null == shuffleOrder) {
                shuffleOrder = new Vector<>();
            }
            shuffle();
        } else if (null != shuffleOrder) {
            shuffleOrder.clear();
        }
    }

    protected final void playlistSetRepeatMode(final int repeatMode) {
        this.mRepeatMode = repeatMode;
    }

    protected final boolean playlistRemoveItemByIndex(final int index) {
        boolean removed = false;
        if (items != null) {
            removed = isValidIndex(index);
            if (removed) {
                Log.v(TAG, "Removing the item at: " + index);
                // In shuffle mode, removing the current item makes the next shuffle entry current.
                // If the item was last in the order, the first entry becomes current in repeat-all
                // mode, and otherwise the entry before it. These positions refer to the list
                // before removal and are shifted down by the index < currentIndex step below. A
                // one-entry order gives shuffleIndex -1 and so UNSET_INDEX.
                if (shuffleMode) {
                    if (index == currentIndex) {
                        previousIndex = currentIndex;
                        int lastIndex = shuffleOrder.get(shuffleOrder.size() - 1);
                        if (lastIndex == index) {
                            shuffleIndex =
                                    mRepeatMode == REPEAT_MODE_ALL ? 0 : shuffleOrder.size() - 2;
                            Log.v(TAG, "playlistRemoveItemByIndex(): mShuffleCurrentIndex = "
                                    + shuffleIndex);
                            currentIndex = shuffleIndex >= 0 ? shuffleOrder.get(shuffleIndex)
                                    : UNSET_INDEX;
                        } else {
                            shuffleIndex++;
                            currentIndex = shuffleOrder.get(shuffleIndex);
                        }
                    }
                }

                // removing the current item at the end of the list moves the current index back,
                // or to the first item in repeat-all mode
                if (!shuffleMode) {
                    // For example, with [A,B,C], current 2 and index 2, current becomes 1 (B), or
                    // 0 in repeat-all mode.
                    if (((currentIndex == index)) && currentIndex == items.size() - 1) {
                        currentIndex = (mRepeatMode == REPEAT_MODE_ALL) ? 0 : currentIndex - 1;
                    }
                }
                // Keeps the same item current when an earlier position disappears; for example,
                // current 2 with index 0 becomes 1.
                if (index < currentIndex) {
                    currentIndex--;
                }
                Log.v(TAG, "playlistRemoveItemByIndex(): after removing mCurrentItemIndex = "
                        + currentIndex + ", PreviousItemIndex: " + previousIndex);
                items.remove(index);
                insertIndex = items.size();
                Log.v(TAG, "Setting the index position to add media to: " + insertIndex);
                if (listeners != null) {
                    for (final IPlayListEventListener listener : listeners) {
                        listener.onPlayListChange();
                    }
                }
            }
            // The order is rebuilt even when nothing was removed, which also resets shuffleIndex
            // to 0.
            if (shuffleMode) {
                shuffle();
            }
        }
        return removed;
    }

    protected final void addListener(final IPlayListEventListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    /**
     * Returns the position to play next. In repeat-one mode with force set, it stays on the
     * current item, which in shuffle mode is shuffleOrder[shuffleIndex]. The shuffle path moves
     * shuffleIndex, wrapping to 0, and updates previousIndex but not currentIndex.
     */
    protected final int advanceIndex(boolean force) {
        int newIndex = 0;
        if (shuffleMode) {
            if (force && mRepeatMode == REPEAT_MODE_ONE) {
                newIndex = shuffleOrder.get(shuffleIndex);
                if (newIndex != currentIndex) {
                    previousIndex = currentIndex;
                }
                Log.v(TAG, "advanceCurrentItemIndex..3: " + newIndex + ", " +
                        currentIndex + ", " + previousIndex);
            } else {
                shuffleIndex++;
                if (shuffleIndex >= shuffleOrder.size()) {
                    shuffleIndex = 0;
                }
                newIndex = shuffleOrder.get(shuffleIndex);
                if (newIndex != currentIndex) {
                    previousIndex = currentIndex;
                }
                Log.v(TAG, "advanceCurrentItemIndex..4: " + newIndex + ", " +
                        currentIndex + ", " + previousIndex);
            }
        } else {
            if (force && mRepeatMode == REPEAT_MODE_ONE) {
                newIndex = currentIndex;
                Log.v(TAG, "advanceCurrentItemIndex..1: " + newIndex + ", " +
                        currentIndex + ", " + previousIndex);
            } else {
                // currentIndex is incremented without wrapping, and only the returned value wraps.
                // With 3 items at position 2, currentIndex becomes 3 and 0 is returned;
                // setCurrentIndex with that result stores the wrapped value.
                previousIndex = currentIndex;
                currentIndex++;
                newIndex = currentIndex;
                if (newIndex >= items.size()) {
                    newIndex = 0;
                }
                Log.v(TAG, "advanceCurrentItemIndex..2: " + newIndex + ", " +
                        currentIndex + ", " + previousIndex);
            }
        }
        return newIndex;
    }

    protected final int retreatIndex() {
        int newIndex = 0;
        // currentIndex may reach -1 here while the returned value wraps to the last position. The
        // shuffle branch changes only shuffleIndex and leaves currentIndex and previousIndex
        // alone.
        if (!shuffleMode) {
            previousIndex = currentIndex;
            currentIndex--;
            newIndex = currentIndex;
            if (newIndex < 0) {
                newIndex = items.size() - 1;
            }
        } else {
            shuffleIndex--;
            if (shuffleIndex < 0) {
                shuffleIndex = shuffleOrder.size() - 1;
            }
            newIndex = shuffleOrder.get(shuffleIndex);
        }
        Log.v(TAG, "decreaseCurrentItemIndex() currentItemIndex = " + newIndex);
        return newIndex;
    }

    /**
     * Listeners and maps survive, unlike remove. The current index is unset only when there were
     * items, and both keys are cleared to empty strings.
     */
    protected final void flush() {
        if (items != null) {
            if (!items.isEmpty()) {
                items.clear();
                Log.v(TAG, "In flush playlist");
                Log.v(TAG, "Reseting the item index");
                previousIndex = currentIndex;
                currentIndex = UNSET_INDEX;
            }
        }
        if (null != shuffleOrder) {
            shuffleOrder.clear();
        }
        key = "";
        altKey = "";
    }

    private boolean isValidIndex(final int index) {
        return (index < 0 || index >= items.size()) ? false : true;
    }

    /**
     * A key found in map is first replaced by its mapped value, and the result is then cut down to
     * its pattern token. For example, with map {"en": "English (ENG_Stereo)"}, setKey("en") stores
     * "(ENG_Stereo)".
     */
    public final void setKey(String key) {
        if (map.containsKey(key)) {
            key = map.get(key);
            if (key != null) {
                Matcher m = ITEM_PATTERN.matcher(key);
                if (m.find())
                    key = m.group();
            }
        } else {
            if (key != null) {
                Matcher m = ITEM_PATTERN.matcher(key);
                if (m.find())
                    key = m.group();
            }
        }
        this.key = key;
    }

    /**
     * Entries are copied into the existing map instead of replacing the field. A null argument
     * keeps the old contents, and the stored key is translated back to a map key through
     * resolveKey.
     */
    public final String updateMap(Map<String, String> map) {
        if (map != null) {
            this.map.clear();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                this.map.put(entry.getKey(), entry.getValue());
            }
        }
        return resolveKey(key, this.map);
    }

    /**
     * Same reduction as setKey, applied to altMap and altKey.
     */
    public final void setAltKey(String altKey) {
        if (altMap.containsKey(altKey)) {
            altKey = altMap.get(altKey);
            if (altKey != null) {
                Matcher m = ITEM_PATTERN.matcher(altKey);
                if (m.find())
                    altKey = m.group();
            }
        } else {
            if (altKey != null) {
                Matcher m = ITEM_PATTERN.matcher(altKey);
                if (m.find())
                    altKey = m.group();
            }
        }
        this.altKey = altKey;
    }

    /**
     * Same as updateMap, applied to altMap and altKey.
     */
    public final String updateAltMap(Map<String, String> altMap) {
        if (altMap != null) {
            this.altMap.clear();
            for (Map.Entry<String, String> entry : altMap.entrySet()) {
                this.altMap.put(entry.getKey(), entry.getValue());
            }
        }
        return resolveKey(altKey, this.altMap);
    }

    protected final void refreshAltKey(String altKey) {
        setAltKey(altKey);
        // The raw argument is resolved here, not the token that setAltKey stored.
        String resolvedAltKey = resolveKey(altKey, this.altMap);
        if (this.altMap.containsKey(resolvedAltKey)) {
            if (items.size() > 0)
                getItem(currentIndex);
        }
    }

    protected final void refreshKey(String key) {
        setKey(key);
        // The raw argument is resolved here, not the token that setKey stored.
        String resolvedKey = resolveKey(key, this.map);
        if (this.map.containsKey(resolvedKey)) {
            if (items.size() > 0)
                getItem(currentIndex);
        }
    }

    /**
     * Logs the requested closed caption state.
     * 
     * @param onOff
     *            boolean represent state of the closed caption service
     */
    public static void enableClosedCaption(boolean onOff) {
        Log.v(TAG, "PlaylistManager enableClosedCaption=" + onOff);
    }

    /**
     * Callers must have created shuffleOrder; setShuffleMode does so before any shuffle-mode call
     * reaches here. Putting the current item first keeps it at shuffleIndex 0.
     */
    private void shuffle() {
        shuffleOrder.clear();
        // put the item currently playing at the beginning of the list
        if (currentIndex >= 0) {
            shuffleOrder.add(currentIndex);
        }
        shuffleIndex = 0;
        Random rand = new Random();

        // fill the rest of the list randomly
        while (shuffleOrder.size() < items.size()) {
            // Positions are drawn at random and duplicates are rejected, so the loop ends once
            // each position from 0 to size-1 appears exactly once. With a single item and no
            // current one, the size check lets 0 be added.
            int randNum = rand.nextInt(items.size());
            // avoid duplicate entries
            if ((items.size() <= 1) || !shuffleOrder.contains(randNum)) {
                shuffleOrder.add(randNum);
            }
        }
        Log.i(TAG, "length of mediaList: " + items.size()
                + " length of Shuffled list: " + shuffleOrder);
    }

    /**
     * Moves items from one position to another within the playlist.
     * 
     * @param startIndex
     *            the index of the first item to be moved
     * @param length
     *            the number of items to move
     * @param insertBefore
     *            the insertion point; the moved items are added at index insertBefore - length
     * @return true if the items were moved successfully
     */
    public final boolean moveItems(int startIndex, int length, int insertBefore) {
        Log.v(TAG, "playlistItemReorderByIndex() startIndex = " + startIndex + ", length = " + length
                + ", insertBefore " + insertBefore);
        Log.v(TAG, "playlistItemReorderByIndex() mMediaListInfo.size() = " + items.size());
        boolean bResult = false;
        final int listsize = items.size();
        // insertBefore must be at least length and at most the list size for the addAll position
        // to stay in range.
        if ((startIndex >= 0) && (length > 0) && ((startIndex + length) <= listsize)
                && (length <= insertBefore)) {
            bResult = true;
            // currentIndex must name an item, otherwise get throws. The item itself is held so the
            // index can follow it after the move.
            MediaItem currentItem = items.get(currentIndex);
            ArrayList<MediaItem> sublist = new ArrayList<>(items.subList(startIndex,
                    startIndex + length));
            items.removeAll(sublist);
            // For example, with [A,B,C,D,E] and arguments 1, 2, 4, [B,C] is removed to leave
            // [A,D,E], then reinserted at 2 to give [A,D,B,C,E].
            items.addAll(insertBefore - length, sublist);
            previousIndex = currentIndex;
            currentIndex = items.indexOf(currentItem);
            if (listeners != null) {
                for (final IPlayListEventListener listener : listeners) {
                    if (listener != null) {
                        listener.onPlayListIndexChange();
                    }
                }
            }
        } else {
            Log.v(TAG, "playlistItemReorderByIndex() invalid params");
        }
        return bResult;
    }

    protected final boolean playlistHasNext() {
        boolean hasNext = true;
        // Any repeat mode other than off always reports a next item. In repeat-off mode it checks
        // whether the position in the play order is the last one.
        if (mRepeatMode == REPEAT_MODE_OFF) {
            hasNext = shuffleMode ? shuffleIndex != (shuffleOrder.size() - 1) : currentIndex != (items
                    .size() - 1);
        }
        return hasNext;
    }

    protected final boolean playlistHasPrevious() {
        boolean hasPrevious = true;
        // Any repeat mode other than off always reports a previous item; otherwise the position
        // must not be the first in the play order.
        if (mRepeatMode == REPEAT_MODE_OFF) {
            hasPrevious = shuffleMode ? shuffleIndex != 0 : currentIndex != 0;
        }
        return hasPrevious;
    }

    protected final boolean containsItem(MediaItem item) {
        // Only the current item is compared, using equals, or the first item when the index is out
        // of range. An empty list makes getCurrentItem return null and the equals call throw.
        MediaItem crntMedia = getCurrentItem();
        Log.v(TAG, "Current Media item: " + crntMedia);
        if (crntMedia.equals(item)) {
            Log.v(TAG, "MediaItem is in playlist at index: " + item);
            return true;
        } else {
            Log.v(TAG, "MediaItem is not in playlist at index: " + item);
            return false;
        }
    }

    /**
     * Swaps the item at currentIndex in place so the indices and shuffle order stay valid. The
     * method is synchronized on this instance. Failures such as an out-of-range index are caught
     * and passed to Log.exception rather than thrown.
     */
    protected synchronized final void replaceItem(MediaItem item) {
        Log.v(TAG, "MediaItem updated in playlist at index: " + currentIndex);
        ReentrantLock lock = new ReentrantLock();
        try {
            lock.lock();

            items.remove(currentIndex);
            items.add(currentIndex, item);

        } catch (Exception e) {
            Log.exception(e);
        } finally {
            lock.unlock();
        }
    }
}
