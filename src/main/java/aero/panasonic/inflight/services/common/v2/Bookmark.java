package aero.panasonic.inflight.services.common.v2;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bookmark indicates the last place where an user stops watching a media.
 * The caller can create a Bookmark instance by loading a serialized JSON string,
 * or loading a binary data saved to the system. It is also possible to
 * create an empty instance by using one of the default constructors.
 */
public class Bookmark implements Serializable {
    /**
     * The stream layout is produced by writeObject itself, with its own version number that
     * readObject checks.
     */
    protected static final long serialVersionUID = 1L;

    /**
     * The catalog or file's URI.
     */
    protected String mMediaUri = "";

    /**
     * The parent catalog or file's URI.
     */
    protected String mParentMediaUri = "";

    /**
     * The child catalog or file. For example, a TV series may be categorized hierarchically:
     * TV Show 1
     *  +--Season 1
     *      +--Episode 1
     *       ...
     *      +--Episode N
     *          +--Clip 1
     *          +--Clip 2
     *          ...
     *          +--Clip N
     *  ...
     *  +--Season N
     * TV Show N
     */
    protected int mSubMediaItemIndex = 0;

    /**
     * The elapsed time from the beginning of the media.
     */
    protected long mElapsedTime = 0L;

    /**
     * The last time when this instance is updated.
     */
    protected long mLastUpdated = 0L;

    protected String mSubtitleCode = "";
    protected String mSoundtrackCode = "";

    protected boolean isAvailable;

    /**
     * Only this constructor stamps the current time. The JSON constructors take the time from the
     * JSON.
     */
    public Bookmark() {
        isAvailable = true;
        setLastUpdated(System.currentTimeMillis());
    }

    /**
     * Loads a {@link Bookmark} instance from a binary file saved by {@link #saveBookmark(String)}.
     * @param pathname absolute file path
     */
    public Bookmark(String pathname) {
        File file = new File(pathname);
        // Cleared before reading, so any failure below leaves the bookmark unavailable with
        // default fields.
        isAvailable = false;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ObjectInputStream ois = new ObjectInputStream(fis);
            reset((Bookmark) ois.readObject());
            // Must follow reset(other): that copies the deserialized flag, which is false because
            // readObject never restores it.
            isAvailable = true;
            ois.close();
        } catch (StreamCorruptedException e) {
            reset();
            Log.exception(e);
        } catch (FileNotFoundException e) {
            reset();
            Log.exception(e);
        } catch (IOException e) {
            reset();
            Log.exception(e);
        } catch (ClassNotFoundException e) {
            reset();
            Log.exception(e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.exception(e);
                }
            }
        }
    }

    /**
     * Parses a {@link JSONObject} and builds a {@link Bookmark} instance
     * @param jsonObject {@link JSONObject} that contains a bookmark
     */
    public Bookmark(JSONObject jsonObject) {
        // Missing keys read as "" for strings and 0 for numbers, so an absent last_updated gives
        // 0, not the current time.
        setMediaUri(jsonObject.optString("media_uri"));
        setParentMediaUri(jsonObject.optString("parent_media_uri"));
        setSubMediaItemIndex(jsonObject.optInt("sub_item"));
        setElapsedTime(jsonObject.optLong("elapsed_time"));
        setLastUpdated(jsonObject.optLong("last_updated"));
        setSubtitleCode(jsonObject.optString("subtitle_language"));
        setSoundtrackCode(jsonObject.optString("soundtrack_language"));
        isAvailable = true;
    }

    /**
     * Parses a {@link JSONObject} and builds a {@link Bookmark} instance
     * @param jsonObject {@link JSONObject} that contains a bookmark
     * @param mediaUri URI of the {@link Bookmark} media
     */
    public Bookmark(JSONObject jsonObject, String mediaUri) {
        // Same as the constructor above, except that the URI comes from the argument and any
        // "media_uri" in the JSON is ignored.
        setMediaUri(mediaUri);
        setParentMediaUri(jsonObject.optString("parent_media_uri"));
        setSubMediaItemIndex(jsonObject.optInt("sub_item"));
        setElapsedTime(jsonObject.optLong("elapsed_time"));
        setLastUpdated(jsonObject.optLong("last_updated"));
        setSubtitleCode(jsonObject.optString("subtitle_language"));
        setSoundtrackCode(jsonObject.optString("soundtrack_language"));
        isAvailable = true;
    }

    /**
     * Returns {@link Bookmark} instance to default
     */
    protected void reset() {
        // Leaves isAvailable unchanged; callers set it themselves.
        mElapsedTime = 0;
        mMediaUri = "";
        mParentMediaUri = "";
        mSubMediaItemIndex = 0;
        mLastUpdated = 0;
        mSubtitleCode = "";
        mSoundtrackCode = "";
    }

    /**
     * Copies contents from another {@link Bookmark} instance.
     * @param other {@link Bookmark} instance to copy from.
     */
    protected void reset(Bookmark other) {
        // Copies references; strings are immutable, so the two instances stay independent.
        mElapsedTime = other.mElapsedTime;
        mMediaUri = other.mMediaUri;
        mParentMediaUri = other.mParentMediaUri;
        mSubMediaItemIndex = other.mSubMediaItemIndex;
        isAvailable = other.isAvailable;
        mLastUpdated = other.mLastUpdated;
        mSubtitleCode = other.mSubtitleCode;
        mSoundtrackCode = other.mSoundtrackCode;
    }

    /**
     * Returns current {@link Bookmark} URI
     * @return {@link String} URI
     */
    public String getMediaUri() {
        return mMediaUri;
    }

    /**
     * Returns current {@link Bookmark} parent URI
     * @return {@link String} parent URI
     */
    public String getParentMediaUri() {
        return mParentMediaUri;
    }

    /**
     * Sets media URI to {@link Bookmark}
     * @param mediaUri new URI for {@link Bookmark}
     */
    protected void setMediaUri(String mediaUri) {
        mMediaUri = mediaUri;
    }

    /**
     * Sets media parent URI to {@link Bookmark}
     * @param parentMediaUri URI to set in {@link Bookmark}
     */
    protected void setParentMediaUri(String parentMediaUri) {
        mParentMediaUri = parentMediaUri;
    }

    /**
     * Checks if there is data inside {@link Bookmark}
     * @return {@link Boolean} if data is inside or not
     */
    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * Returns current {@link Bookmark} elapsed time
     * @return actual elapsed time
     */
    public long getElapsedTime() {
        return mElapsedTime;
    }

    /**
     * Sets elapsed time
     * @param elapsedTime new {@link Bookmark} elapsed time
     */
    protected void setElapsedTime(long elapsedTime) {
        mElapsedTime = elapsedTime;
    }

    /**
     * Returns current {@link Bookmark} last updated time
     * @return {@link Bookmark} last updated time
     */
    public long getLastUpdated() {
        return mLastUpdated;
    }

    /**
     * Sets last updated time
     * @param lastUpdated new {@link Bookmark} updated time
     */
    protected void setLastUpdated(long lastUpdated) {
        mLastUpdated = lastUpdated;
    }

    /**
     * Returns current {@link Bookmark} sub media index
     * @return sub media index
     */
    protected int getSubMediaItemIndex() {
        return mSubMediaItemIndex;
    }

    /**
     * Sets sub media index
     * @param index new {@link Bookmark} sub media index
     */
    protected void setSubMediaItemIndex(int index) {
        mSubMediaItemIndex = index;
    }

    /**
     * Returns current {@link Bookmark} subtitle language code
     * @return {@link Bookmark} subtitle language code
     */
    public String getSubtitleCode() {
        return mSubtitleCode;
    }

    /**
     * Sets subtitle language code
     * @param code new {@link Bookmark} subtitle language code
     */
    public void setSubtitleCode(String code) {
        // Null is stored as "", so writeUTF and hashCode never meet a null code.
        mSubtitleCode = code == null ? "" : code;
    }

    /**
     * Returns current {@link Bookmark} soundtrack language code
     * @return {@link Bookmark} soundtrack language code
     */
    public String getSoundtrackCode() {
        return mSoundtrackCode;
    }

    /**
     * Sets soundtrack language code
     * @param code new {@link Bookmark} soundtrack language code
     */
    public void setSoundtrackCode(String code) {
        // Null is stored as "" for the same reason as the subtitle code.
        mSoundtrackCode = code == null ? "" : code;
    }

    /**
     * Custom format: class name, stream version 1, then the fields in exactly this order, which
     * readObject mirrors. Reordering or inserting fields breaks files already saved. writeUTF
     * needs non-null URIs.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeUTF(Bookmark.class.getSimpleName());
        out.writeLong(1); // stream version
        out.writeUTF(mMediaUri);
        out.writeUTF(mParentMediaUri);
        out.writeInt(mSubMediaItemIndex);
        out.writeLong(mElapsedTime);
        out.writeLong(mLastUpdated);
        out.writeUTF(mSubtitleCode);
        out.writeUTF(mSoundtrackCode);
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        String className = in.readUTF();
        // A different header name or any version other than 1 surfaces as ClassNotFoundException,
        // which the file constructor treats like any other read failure.
        if (!Bookmark.class.getSimpleName().equals(className)) {
            throw new ClassNotFoundException();
        }
        else {
            long version = in.readLong();
            if (1 == version) {
                // Each field is read only while bytes remain. A stream that ends early leaves the
                // remaining fields at Java defaults (null or 0), because field initializers don't
                // run during deserialization.
                if (in.available() > 0) {
                    mMediaUri = in.readUTF();
                }
                if (in.available() > 0) {
                    mParentMediaUri = in.readUTF();
                }
                if (in.available() > 0) {
                    mSubMediaItemIndex = in.readInt();
                }
                if (in.available() > 0) {
                    mElapsedTime = in.readLong();
                }
                if (in.available() > 0) {
                    mLastUpdated = in.readLong();
                }
                if (in.available() > 0) {
                    mSubtitleCode = in.readUTF();
                }
                if (in.available() > 0) {
                    mSoundtrackCode = in.readUTF();
                }
            } else {
                throw new ClassNotFoundException();
            }
        }
    }

    /**
     * Creates a binary file of current {@link Bookmark} instance
     * @param pathname absolute file path
     */
    public void saveBookmark(String pathname) {
        // Overwrites any existing file. Failures are only logged, so the caller cannot tell
        // whether the save succeeded.
        File file = new File(pathname);
        ObjectOutputStream oos;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(this);
            oos.close();
        } catch (FileNotFoundException e) {
            Log.exception(e);
        } catch (IOException e) {
            Log.exception(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.exception(e);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("Bookmark {");
        s.append("uri = " + mMediaUri);
        s.append(", parentMediaUri = " + mParentMediaUri);
        s.append(", subMediaItemIndex = " + mSubMediaItemIndex);
        s.append(", elapsedTime = " + mElapsedTime);
        s.append(", lastUpdated = " + mLastUpdated);
        s.append(", subtitle_language = " + mSubtitleCode);
        s.append(", soundtrack_language = " + mSoundtrackCode);
        s.append("}");
        return s.toString();
    }

    /**
     * Builds a JSON version of current {@link Bookmark}
     * @return Built JSON of {@link Bookmark}
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("media_uri", getMediaUri());
            json.put("parent_media_uri", getParentMediaUri());
            // Written even though its getter is protected, so the JSON constructors restore the
            // sub-item index too.
            json.put("sub_item", getSubMediaItemIndex());
            json.put("elapsed_time", getElapsedTime());
            json.put("last_updated", getLastUpdated());
            json.put("subtitle_language", getSubtitleCode());
            json.put("soundtrack_language", getSoundtrackCode());
        } catch (JSONException e) {
            Log.exception(e);
        }
        return json;
    }

    /**
     * Reflects the actual {@link JSONObject} string value of current {@link Bookmark}
     * @return string version of JSON {@link Bookmark}
     */
    public String toJsonString() {
        return toJson().toString();
    }

    @Override
    public int hashCode() {
        int hashCode = 0;

        // Uses the same four fields as equals. The elapsed time is cut to its low 32 bits, e.g.
        // 5,000,000,000 hashes as 705,032,704.
        hashCode = 37 * hashCode + Utils.hashIgnoreCase(mMediaUri);
        hashCode = 37 * hashCode + (int) mElapsedTime;
        hashCode = 37 * hashCode + Utils.hashIgnoreCase(mSubtitleCode);
        hashCode = 37 * hashCode + Utils.hashIgnoreCase(mSoundtrackCode);

        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null.
        if (!(obj instanceof Bookmark)) {
            return false;
        }
        else if (obj == this) {
            return true;
        }

        Bookmark other = (Bookmark) obj;

        // Parent URI, sub-item index and last-updated time are ignored, so two bookmarks at the
        // same place in the same media are equal even if saved at different times. URIs and codes
        // compare case-insensitively.
        return mMediaUri.equalsIgnoreCase(other.mMediaUri)
            && mElapsedTime == other.mElapsedTime
            && mSubtitleCode.equalsIgnoreCase(other.mSubtitleCode)
            && mSoundtrackCode.equalsIgnoreCase(other.mSoundtrackCode);
    }

}
