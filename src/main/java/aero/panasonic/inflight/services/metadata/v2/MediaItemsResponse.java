/*
 * Wraps a metadata response that holds a list of media items, plus optional pagination and
 * fuzzy-search data taken from the same JSON. The constructor passes the JSON and the list to
 * MediaResponse, keeps the list, and then reads the two optional keys; any key that is absent
 * leaves its field null.
 */
package aero.panasonic.inflight.services.metadata.v2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaItemsResponse extends MediaResponse {

    public static final String FIELD_FUZZY_SEARCH = "fuzzy";

    public class FuzzySearchResponse {

        private String fuzzySearchResponse;

        FuzzySearchResponse(JSONArray fuzzySearchArray) {
            // Keeps the array's JSON text as-is, so callers get the raw fuzzy-search entries and
            // not parsed objects.
            fuzzySearchResponse = fuzzySearchArray.toString();
        }

        public String getFuzzySearchResponse() {
            return fuzzySearchResponse;
        }

        @Override
        public String toString() {
            return "Fuzzy Search: [ " + fuzzySearchResponse + " ]";
        }
    }

    private List<MediaItem> mediaItems;

    private PagingResponse paging;

    private FuzzySearchResponse fuzzySearch;

    MediaItemsResponse(JSONObject json, List<MediaItem> mediaItemsList) {
        super(json, mediaItemsList);
        // Both optional keys share one try, so if "pagination" is not an object, the exception
        // also skips reading "fuzzy", and both fields stay null.
        try {
            mediaItems = mediaItemsList;

            if (json.has("pagination")) {
                paging = new PagingResponse(json.getJSONObject("pagination"));

            }

            if (json.has(FIELD_FUZZY_SEARCH)) {
                fuzzySearch = new FuzzySearchResponse(json.getJSONArray(FIELD_FUZZY_SEARCH));
            }

        } catch (final JSONException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    @Override
    public final PagingResponse getPagingResponse() {
        return paging;
    }

    public final FuzzySearchResponse getFuzzySearchResponse() {
        return fuzzySearch;
    }

    @Override
    public final String toString() {
        return "MediaItems: " + mediaItems + ", " +
                "FuzzySearchResponse: " + fuzzySearch + ", " +
                "Paging: " + paging;
    }

}
