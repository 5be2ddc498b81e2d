package aero.panasonic.inflight.services.extvmetadata;

/**
 * This class is meant to be used while requesting images through the service interface.
 * It holds the requested width and height of the image; both are -1 until set.
 */

public final class ImageDimension {
    /**
     * -1 marks a dimension that has not been set.
     */
    private int width = -1;
    private int height = -1;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(final int mWidth) {
        this.width = mWidth;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(final int height) {
        this.height = height;
    }

    @Override
    public final String toString() {
        final StringBuilder dimensions = new StringBuilder();
        return dimensions.append("[ Width: ").append(width).append(", Height: ")
                .append(height).append(" ]").toString();
    }

    @Override
    public final boolean equals(final Object dimension) {
        if (!(dimension instanceof ImageDimension)) {
            return false;
        } else if (dimension == this) {
            return true;
        } else {
            final ImageDimension imageDimension = (ImageDimension) dimension;
            // Two unset dimensions, both -1 by -1, are equal.
            return this.width == imageDimension.width && this.height == imageDimension.height;
        }
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since it uses the same two fields. For example, 1280 by 720
        // gives 37 * 1280 + 720 = 48080.
        int dimensionCode = 0;
        dimensionCode = 37 * dimensionCode + this.width;
        dimensionCode = 37 * dimensionCode + this.height;
        return dimensionCode;
    }
}
