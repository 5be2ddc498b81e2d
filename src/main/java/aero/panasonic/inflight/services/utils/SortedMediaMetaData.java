/*
 * Keeps the subtitle and soundtrack maps of a media item in display order and carries them across
 * processes. The public constructor copies each map into a LinkedHashMap ordered by sort(). The
 * Parcel constructor rebuilds both maps with readMap() in the order writeToParcel() wrote them, so
 * the order survives the trip without sorting again. A null map stays null on both paths.
 */
package aero.panasonic.inflight.services.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The subtitle and soundtrack choices of the loaded media, each a map from track code to label,
 * ordered for display: the entry without a code ("Off") first, then by label.
 */
public class SortedMediaMetaData implements Parcelable {

    private final LinkedHashMap<String, String> metaDataSubtitle;
    private final LinkedHashMap<String, String> metaDataSoundTrack;

    public SortedMediaMetaData(Map<String, String> subtitles, Map<String, String> soundTracks) {
        metaDataSubtitle = sort(subtitles);
        metaDataSoundTrack = sort(soundTracks);
    }

    /**
     * Reads subtitles before soundtracks, the same order writeToParcel writes them; swapping
     * either side would exchange the two maps.
     */
    protected SortedMediaMetaData(Parcel in) {
        metaDataSubtitle = readMap(in);
        metaDataSoundTrack = readMap(in);
    }

    /**
     * @return the subtitles, or null if none were given
     */
    public Map<String, String> getMetaDataSubtitle() {
        // Returns the stored map itself, so a change made through it also changes what
        // writeToParcel later sends.
        return metaDataSubtitle;
    }

    /**
     * @return the soundtracks, or null if none were given
     */
    public Map<String, String> getMetaDataSoundTrack() {
        return metaDataSoundTrack;
    }

    private static LinkedHashMap<String, String> sort(Map<String, String> tracks) {
        if (tracks == null) {
            return null;
        }
        List<Map.Entry<String, String>> entries = new ArrayList<>(tracks.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> a, Map.Entry<String, String> b) {
                if (a.getKey() == null || b.getKey() == null) {
                    // The entry with a null key, the "Off" choice, sorts before every other entry.
                    return a.getKey() == null ? (b.getKey() == null ? 0 : -1) : 1;
                }
                String labelA = a.getValue() != null ? a.getValue() : "";
                String labelB = b.getValue() != null ? b.getValue() : "";
                int byLabel = labelA.compareToIgnoreCase(labelB);
                // Labels compare ignoring case, with a null label taken as empty, so {null:"Off",
                // "fr":"french", "en":"English"} becomes Off, English, french. Equal labels fall
                // back to the key, putting "en" before "en-GB", so the order does not depend on
                // how the source map iterates.
                return byLabel != 0 ? byLabel : a.getKey().compareTo(b.getKey());
            }
        });
        LinkedHashMap<String, String> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    private static void writeMap(Parcel dest, Map<String, String> map) {
        if (map == null) {
            // -1 marks a null map so readMap returns null, while an empty map writes 0 and reads
            // back as empty.
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    private static LinkedHashMap<String, String> readMap(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            map.put(key, in.readString());
        }
        return map;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeMap(dest, metaDataSubtitle);
        writeMap(dest, metaDataSoundTrack);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SortedMediaMetaData> CREATOR = new Creator<SortedMediaMetaData>() {
        @Override
        public SortedMediaMetaData createFromParcel(Parcel in) {
            return new SortedMediaMetaData(in);
        }

        @Override
        public SortedMediaMetaData[] newArray(int size) {
            return new SortedMediaMetaData[size];
        }
    };
}
