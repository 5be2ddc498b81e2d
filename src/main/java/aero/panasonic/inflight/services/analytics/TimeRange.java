/*
 * Time interval tagged with an id. Equality and hashing use only the id, while ordering and
 * containment use the start and end values.
 */
package aero.panasonic.inflight.services.analytics;

final class TimeRange implements Comparable{

    private int id;
    private long start, end;

    @Override
    public final int compareTo(Object other) {
        TimeRange that = (TimeRange)other;
        // Orders by start alone, so two ranges with equal starts compare as 0 even when their ids
        // differ.
        return (this.start < that.start) ? -1 : ((this.start == that.start) ? 0 : 1);
    }

    public TimeRange(int id, long start, long end){
        this.id = id;
        this.start = start;
        this.end = end;
    }

    public final long duration(){
        return end - start;
    }

    public final boolean contains(TimeRange other){
        // Both ends are inclusive, so a range contains itself and any range sharing its bounds.
        return (this.start <= other.start && other.end <= this.end);
    }

    public final boolean hasId(int otherId){
        return id == otherId;
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj instanceof TimeRange){
            TimeRange that = (TimeRange)obj;
            return this.id == that.id;
        }
        else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return id;
    }
}
