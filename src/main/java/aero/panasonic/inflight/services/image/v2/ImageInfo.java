package aero.panasonic.inflight.services.image.v2;

import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object class describe an image information.
 */
@SuppressWarnings("unused")
public class ImageInfo {

    /**
     * Values for type; a new instance defaults to IMAGE_TYPE_SYNOPSIS.
     */
    public static final int IMAGE_TYPE_SYNOPSIS = 1;
    public static final int IMAGE_TYPE_POSTER = 2;

    //<editor-fold desc="Members">
    private Integer width;
    private Integer height;
    private Integer sizeSelector;
    private String url;
    private int type = 1;
    //</editor-fold>

    /**
     * Constructor of image class with custom atributs: url, w,h and type
     *
     * @param url
     * @param width
     * @param height
     * @param type
     */
    public ImageInfo(String url, String width, String height, int type) {
        this.url = url;
        // Null or empty strings leave a field null. A non-numeric width such as "12px" throws
        // before height is read, so both stay null; type is still set.
        try {
            if (width != null && !width.isEmpty())
                this.width = Integer.valueOf(width);
            if (height != null && !height.isEmpty())
                this.height = Integer.valueOf(height);
        } catch (NumberFormatException e) {
            Log.exception(e);
        }
        this.type = type;
    }

    /**
     * Constructor of image class with custom atributs: url, selector. w,h and type
     *
     * @param url
     * @param width
     * @param height
     * @param sizeSelector
     * @param type
     */
    public ImageInfo(String url, String width, String height, String sizeSelector, int type) {
        this.url = url;
        // Same parsing as above, in the order width, height, sizeSelector. The first bad value
        // leaves that field and all later ones null.
        try {
            if (width != null && !width.isEmpty())
                this.width = Integer.valueOf(width);
            if (height != null && !height.isEmpty())
                this.height = Integer.valueOf(height);
            if (sizeSelector != null && !sizeSelector.isEmpty())
                this.sizeSelector = Integer.valueOf(sizeSelector);
        } catch (NumberFormatException e) {
            Log.exception(e);
        }
        this.type = type;
    }

    /**
     * Constructor of image class with json format
     *
     * @param jsonImage The json in with image information
     */
    public ImageInfo(JSONObject jsonImage) {
        // Each dimension may be a JSON string or integer; other types such as Long or Double leave
        // the field null. A bad string is logged and leaves only its own field null.
        try {
            if (jsonImage.has("height")) {
                if (jsonImage.get("height") instanceof String) {
                    String value = jsonImage.optString("height");
                    if (value != null && !value.isEmpty()) {
                        try {
                            height = Integer.valueOf(value);
                        } catch (NumberFormatException e) {
                            Log.exception(e);
                        }
                    }
                } else if (jsonImage.get("height") instanceof Integer) {
                    height = jsonImage.getInt("height");
                }
            }
            if (jsonImage.has("width")) {
                if (jsonImage.get("width") instanceof String) {
                    String value = jsonImage.optString("width");
                    if (value != null && !value.isEmpty()) {
                        try {
                            width = Integer.valueOf(value);
                        } catch (NumberFormatException e) {
                            Log.exception(e);
                        }
                    }
                } else if (jsonImage.get("width") instanceof Integer) {
                    width = jsonImage.getInt("width");
                }
            }
            if (jsonImage.has("size_selector")) {
                if (jsonImage.get("size_selector") instanceof String) {
                    String value = jsonImage.optString("size_selector");
                    if (value != null && !value.isEmpty()) {
                        try {
                            sizeSelector = Integer.valueOf(value);
                        } catch (NumberFormatException e) {
                            Log.exception(e);
                        }
                    }
                } else if (jsonImage.get("size_selector") instanceof Integer) {
                    sizeSelector = jsonImage.getInt("size_selector");
                }
            }
            // "url" wins over "src"; optString returns "" when neither key exists.
            if (jsonImage.has("url"))
                url = jsonImage.optString("url");
            else
                url = jsonImage.optString("src");
        } catch (NumberFormatException e) {
            Log.exception(e);
        } catch (JSONException e) {
            Log.exception(e);
        }
    }


    //<editor-fold desc="getter and setter">
    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getSizeSelector() {
        return sizeSelector;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }



    //</editor-fold>

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ImageInfo :").append(" width = ").append(width).append("; ");
        sb.append("height = ").append(height).append("; ");
        sb.append("sizeSelector = ").append(sizeSelector).append("; ");
        sb.append("src = ").append(url).append("; ");
        sb.append("type = ").append(type);
        return sb.toString();
    }
}
