package aero.panasonic.inflight.services.metadata.v2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a category media request: one media item list per category, the ids of categories that
 * failed, and optional paging info.
 */
public final class AdvancedCategoryMediaResponse {


    public static final String FIELD_PAGINATION = "pagination";

    private List<CategoryMediaItemsResponse> categoryMediaItems;
    private List<String> failedCategories;

    /**
     * Inner class, so it is only ever built from an enclosing response.
     */
    public class PagingResponse {
        private int offset;
        private int pageSize;
        private int count;
        private int totalCount;

        /**
         * Gets offset.
         *
         * @return the offset
         */
        public int getOffset() {
            return offset;
        }

        /**
         * Gets page size.
         *
         * @return the page size
         */
        public int getPageSize() {
            return pageSize;
        }

        /**
         * Gets count.
         *
         * @return the count
         */
        public int getCount() {
            return count;
        }

        /**
         * Gets total count.
         *
         * @return the total count
         */
        public int getTotalCount() {
            return totalCount;
        }

        /**
         * optInt turns a missing or non-numeric field into 0, so a 0 here cannot be told apart
         * from an absent field.
         */
        PagingResponse(JSONObject json) {
            offset = json.optInt("offset");
            pageSize = json.optInt("pageSize");
            count = json.optInt("count");
            totalCount = json.optInt("totalCount");
        }

        @Override
        public String toString() {
            return new StringBuilder().append("Paging info: [ ")
                    .append("Offset: ")
                    .append(offset)
                    .append(", ")
                    .append("PageSize: ")
                    .append(" ")
                    .append(pageSize)
                    .append(", ")
                    .append("Count: ")
                    .append(count)
                    .append(", ")
                    .append("Total count: ")
                    .append(totalCount)
                    .append(" ]")
                    .toString();
        }
    }

    private PagingResponse paging;

    /**
     * Construct for a successful response.
     *
     * @param metadata   the metadata JSONObject
     * @param categories the media items per category
     * @param failedCtg  the ids of the categories that failed
     */
    AdvancedCategoryMediaResponse(JSONObject metadata, List<CategoryMediaItemsResponse> categories, List<String> failedCtg) {
        // metadata must not be null; has() on null throws a NullPointerException, which the catch
        // below does not handle.
        try {
            // The lists are kept exactly as passed, so changes made by the caller later show
            // through the getters.
            categoryMediaItems = categories;
            failedCategories = failedCtg;
            // paging stays null when there is no "pagination" key. If the key holds a non-object,
            // getJSONObject throws and paging also stays null, but the lists are already set.
            if (metadata.has(FIELD_PAGINATION)) {
                paging = new PagingResponse(metadata.getJSONObject(FIELD_PAGINATION));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Get categoryMediaItems
     *
     * @return list of <code>CategoryMediaItemsResponse</code>
     */
    public final List<CategoryMediaItemsResponse> getCategoryMediaItemsResponse() {
        return categoryMediaItems;
    }

    public final List<String> getFailedCategories() {
        return failedCategories;
    }


    /**
     * Get the paging information of the response.
     *
     * @return the paging information
     */
    public final PagingResponse getPagingResponse() {
        // May be null; see the constructor.
        return paging;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Categories: ")
                .append(categoryMediaItems)
                .append(", Paging: ")
                .append(paging);
        return builder.toString();
    }
}
