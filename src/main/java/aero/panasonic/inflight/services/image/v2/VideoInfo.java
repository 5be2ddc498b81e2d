package aero.panasonic.inflight.services.image.v2;

import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONObject;

public class VideoInfo {
    public static final int IMAGE_TYPE_SYNOPSIS = 1;
    public static final int IMAGE_TYPE_POSTER = 2;

    //<editor-fold desc="Members">
    private Integer width;
    private Integer height;
    private String url;
    private int type = 1;
    //</editor-fold>

    /**
     * Constructor custom video class
     * @param url
     * @param width
     * @param height
     * @param type
     */
    public VideoInfo(String url, String width, String height, int type){
        this.url = url;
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
     * constructor with json
     * @param jsonVideo The json in with video information
     */
    public VideoInfo(JSONObject jsonVideo){
        try{
            // optString returns "" for a missing key, which is skipped. A JSON number is turned
            // into its string, e.g. 720 becomes "720".
            String value = jsonVideo.optString("height");

            if (value != null && !value.isEmpty()) {
               try {
                   height = Integer.valueOf(value);
               } catch (NumberFormatException e) {
                   Log.exception(e);
               }
            }

            // A bad height such as "720.5" is logged above and does not stop width being read.
            value = jsonVideo.optString("width");

            if (value != null && !value.isEmpty()) {
                width = Integer.valueOf(value);
            }

        } catch (NumberFormatException e){
            Log.exception(e);
        }
        // Read outside the try, so the url is set even after a bad number. Only "src" is used,
        // never "url".
        url = jsonVideo.optString("src");
    }

    //<editor-fold desc="getter and setter">
    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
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
}
