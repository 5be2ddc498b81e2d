package aero.panasonic.inflight.services.extv;

/** Image description. */
public class Images {

  /**
   * All four fields are set by the only constructor; equals and hashCode dereference type and url
   * without null checks.
   */
  private Type type;
  private int width;
  private int height;
  private String url;

  /** Constructor. */
  Images(Type type, int width, int height, String url) {
    this.type = type;
    this.width = width;
    this.height = height;
    this.url = url;
  }

  /** @return image type. */
  public Type getType() {
    return this.type;
  }

  /** @param type image type. */
  protected void setType(Type type) {
    this.type = type;
  }

  /** @return image width. */
  public int getWidth() {
    return this.width;
  }

  /** @param width image width. */
  protected void setWidth(int width) {
    this.width = width;
  }

  /** @return image height. */
  public int getHeight() {
    return this.height;
  }

  /** @param height image height. */
  protected void setHeight(int height) {
    this.height = height;
  }

  /** @return image url. */
  public String getUrl() {
    return this.url;
  }

  /** @param imageUrl image URL. */
  protected void setUrl(String imageUrl) {
    this.url = imageUrl;
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    StringBuilder resultString = new StringBuilder();
    resultString.append("ImageWidth: ").append(this.width);
    resultString.append("ImageHeight: ").append(this.height);
    resultString.append("ImageUrl: ").append(this.url);

    return resultString.toString();
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object object) {
    if (!(object instanceof Images)) {
      return false;
    }

    if (object == this) {
      return true;
    }

    Images images = (Images) object;

    // Type and size must match exactly, while URLs match regardless of case.
    return this.type.equals(images.type)
        && this.width == images.width
        && this.height == images.height
        && this.url.equalsIgnoreCase(images.url);
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    // Folds type, width, height and url in that order, so with type hash t and case-insensitive
    // url hash u the result is ((37 * t + width) * 37 + height) * 37 + u, wrapping on overflow.
    int hashCode = 0;
    hashCode = 37 * hashCode + this.type.hashCode();
    hashCode = 37 * hashCode + this.width;
    hashCode = 37 * hashCode + this.height;
    int urlHash = 0;
    for (int i = 0; i < this.url.length(); ) {
      int codePoint = this.url.codePointAt(i);
      urlHash = 31 * urlHash + Character.toLowerCase(Character.toUpperCase(codePoint));
      i += Character.charCount(codePoint);
    }
    hashCode = 37 * hashCode + urlHash;
    return hashCode;
  }

  /** Describes type of image. */
  public enum Type {
    /**
     * The string passed to each constant is stored but never read by this class.
     */
    POSTER("poster"),
    SYNOPSIS("synopsis"),
    DEFAULT("default");

    private final String mImageType;

    private Type(String type) {
      mImageType = type;
    }
  }
}
