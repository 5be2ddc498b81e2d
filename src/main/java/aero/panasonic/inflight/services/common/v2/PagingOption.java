package aero.panasonic.inflight.services.common.v2;

import java.util.Locale;

/**
 * Paging fields including start offset, page size, and direction.
 */
public class PagingOption {

    enum Direction {
        START("start"),
        END("end"),
        UNDEFINED("undefined");

        private final String mName;
        Direction(String name) {
            mName = name;
        }

        /**
         * Case-insensitive: "start" and "Start" both give START. An unknown name throws
         * IllegalArgumentException, and null throws NullPointerException.
         */
        static Direction fromString(String name) throws IllegalArgumentException{
            return Direction.valueOf(name.toUpperCase(Locale.US));
        }

        @Override
        public final String toString() {
            // Returns the lower-case name, so fromString(d.toString()) gives d back.
            return mName;
        }
    }

    private int startOffset;
    private int pageSize;
    private Direction direction = Direction.UNDEFINED;

    /**
     * Constructor.
     * @param offset Zero offset to the first or last item, which is included in paging result.
     * @param size The number of items included in a returned list.
     * @param direction Direction to paging. Start, end, or undefined.
     */
    public PagingOption(int offset, int size, Direction direction) {
        startOffset = offset;
        pageSize = size;
        // Assigned unconditionally, so a null argument replaces the UNDEFINED default. Offset and
        // size are not range-checked.
        this.direction = direction;
    }

    /**
     * Constructor.
     * @param offset Zero offset to the first or last item, which is included in paging result.
     * @param size The number of items included in a returned list.
     */
    public PagingOption(int offset, int size) {
        // Direction ends up null here, not UNDEFINED.
        this(offset, size, null);
    }

    /**
     * Getter.
     * @return Start offset of paging.
     */
    public int getStartOffset() {
        return startOffset;
    }

    /**
     * Getter.
     * @return Giving size from the start to the end of paging.
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Getter.
     * @return Direction.
     */
    public Direction getDirection() {
        return direction;
    }

    /**
     * Setter.
     * @param newValue Offset value to set.
     */
    public void setStartOffset(int newValue) {
        this.startOffset = newValue;
    }

    /**
     * Setter.
     * @param newValue Size value to set.
     */
    public void setPageSize(int newValue) {
        this.pageSize = newValue;
    }

    /**
     * Setter.
     * @param newValue Direction value to set.
     */
    public void setDirection(Direction newValue) {
        this.direction = newValue;
    }
}
