/*
 * Holds one page of category results. The constructor stores the category list as given and, when
 * the metadata object carries a "pagination" entry, builds a PagingResponse from its offset,
 * pageSize, count and totalCount. The getters and toString only read this state, so paging stays
 * null when the metadata has no pagination entry.
 */
package aero.panasonic.inflight.services.metadata.v2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdvancedCategoryResponse {


    protected static final String FIELD_PAGINATION = "pagination";
    protected static final String FIELD_FUZZY_SEARCH = "fuzzy";

    private List<Category> categories;

    /**
     * Inner, non-static class, so each instance belongs to an enclosing response; the constructor
     * below builds it from the pagination object.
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

        PagingResponse(JSONObject json) {
            // optInt yields 0 for a missing or non-numeric key, so a pagination object such as
            // {"offset":20} gives offset 20 and 0 for pageSize, count and totalCount.
            offset = json.optInt("offset");
            pageSize = json.optInt("pageSize");
            count = json.optInt("count");
            totalCount = json.optInt("totalCount");
        }

        @Override
        public String toString() {
            // The extra " " append makes the text read "PageSize:  10" with two spaces before the
            // number.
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
     * @param categories the list of categories
     */
    AdvancedCategoryResponse(JSONObject metadata, List<Category> categories) {
        try {
            this.categories = categories;
            // has() guards the lookup, but getJSONObject still throws JSONException if
            // "pagination" exists and is not an object. The catch below then prints it and leaves
            // paging null, while categories has already been set.
            if (metadata.has(FIELD_PAGINATION)) {
                paging = new PagingResponse(metadata.getJSONObject(FIELD_PAGINATION));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Get categories
     *
     * @return list of <code>Category</code>
     */
    public final List<Category> getCategories() {
        return categories;
    }


    /**
     * Get the paging information of the response.
     *
     * @return the paging information
     */
    public final PagingResponse getPagingResponse() {
        return paging;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Categories: ")
                .append(categories)
                .append(", Paging: ")
                .append(paging);
        return builder.toString();
    }
}
