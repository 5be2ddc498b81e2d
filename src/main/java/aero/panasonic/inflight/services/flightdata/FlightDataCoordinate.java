/*
 * Holds a latitude and longitude pair that only same-package code can set, since the class is
 * final and its setters are protected. Equality and hashing use the exact bit patterns of both
 * doubles.
 */
package aero.panasonic.inflight.services.flightdata;

public final class FlightDataCoordinate {
    /**
     * Negative infinity stays until a setter runs, so an unset coordinate never equals a real
     * position such as 0,0.
     */
    private double latitude = Double.NEGATIVE_INFINITY;

    private double longitude = Double.NEGATIVE_INFINITY;

    public final double getLatitude() {
        return latitude;
    }

    protected final void setLatitude(double mLatitude) {
        this.latitude = mLatitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    protected final void setLongitude(double mLongitude) {
        this.longitude = mLongitude;
    }

    @Override
    public final int hashCode() {
        final long temp1 = Double.doubleToLongBits(latitude);
        final long temp2 = Double.doubleToLongBits(longitude);
        final int prime = 31;
        int result = 1;
        // Each 64-bit pattern is folded to 32 bits by XOR-ing its halves, then combined with the
        // multiply-by-31 scheme.
        result = prime * result + (int) (temp1 ^ (temp1 >>> 32));
        result = prime * result + (int) (temp2 ^ (temp2 >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FlightDataCoordinate other = (FlightDataCoordinate) obj;
        // Bit comparison makes NaN equal NaN but 0.0 differ from -0.0, matching hashCode.
        if (Double.doubleToLongBits(latitude) != Double.doubleToLongBits(other.latitude))
            return false;
        if (Double.doubleToLongBits(longitude) != Double.doubleToLongBits(other.longitude))
            return false;
        return true;
    }
}
