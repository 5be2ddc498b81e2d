/*
 * Holds one skin widget's layout data and applies its background to an Android view. Numeric
 * setters take strings and convert them with Integer.parseInt, so text such as "50%" or "" throws
 * NumberFormatException. generate turns the alignment strings and edge offsets into enum values,
 * and the alignment getters return the defaults LEFT and TOP until it has run. setViewProperties
 * fills a view's background either with a colour at once or with a bitmap fetched through the
 * shared Volley ImageLoader on the main thread, with relative URLs resolved against baseUrl.
 * Children are kept as a nested Widget list, which toString prints recursively.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

class Widget {

    public enum VERTICAL_ALIGNMENT{
        TOP,
        CENTRE,
        BOTTOM,
        MIDDLE
    }

    public enum HORIZONTAL_ALIGNMENT{
        LEFT,
        CENTRE,
        RIGHT
    }

    protected enum WIDGET_TYPE{
        WIDGET,
        AUTOHIDE,
        BUFFERING_OVERLAY,
        CURRENT_TIME_LABEL,
        REMAINING_TIME_LABEL,
        DURATION_LABEL,
        HYPERLINK_BUTTON,
        LABEL,
        NEXT_BUTTON,
        PAUSE_BUTTON,
        PLAYBUTTON,
        PLAY_BUTTON_OVERLAY,
        PREVIOUS_BUTTON,
        SCRUB_BAR,
        SOUND_INDICATOR,
        STOP_BUTTON,
        VOLUME_BAR,
        FULLSCREEN_ENTER_BUTTON,
        FULLSCREEN_EXIT_BUTTON,
        BORDER,
        SUBTITLE_BUTTON,
        SOUNDTRACK_BUTTON,
        SOUNDTRACK_SUBTITLE_BUTTON,
        PA_OVERLAY,
        SKIP_ADVERTISEMENT_BUTTON,
        CLOSED_CAPTION_BUTTON
    }

    protected enum WIDGET_BASE_TYPE{
        WIDGET_CLICKABLE,
        WIDGET_SCRUBBABLE,
        WIDGET,
        WIDGET_FONT
    }

    private ArrayList<Widget> widgets;
    protected Context context;
    private String id;
    /**
     * -1 means no fixed size was given; setHeight and setWidth overwrite it with the parsed value.
     */
    private int height = -1;
    private int percentHeight;
    private int width = -1;
    private int percentWidth;
    private String widgetAutohideDelay;
    /**
     * Integer.MIN_VALUE marks an unset edge, so generate's >= 0 tests skip it, while an explicit
     * "0" counts as set.
     */
    private int top = Integer.MIN_VALUE;
    private int bottom = Integer.MIN_VALUE;
    private int left = Integer.MIN_VALUE;
    private int right = Integer.MIN_VALUE;
    /**
     * Empty rather than null, so generate's equals calls work before any setter has run.
     */
    private String verticalAlign = "";
    private String horizontalAlign = "";
    private BaseAsset backgroundAsset;
    /**
     * These defaults remain when generate finds no matching string and no non-negative offset.
     */
    private HORIZONTAL_ALIGNMENT horAlignment = HORIZONTAL_ALIGNMENT.LEFT;
    private VERTICAL_ALIGNMENT verticalAlignment = VERTICAL_ALIGNMENT.TOP;
    private String accessibilityLabel;
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    private String playerId;
    /**
     * Bound to the main looper so loadImage can move image requests onto the main thread from any
     * caller.
     */
    private Handler handler;


    /**
     * Prefix that resolveUrl places before relative image paths; nothing in this class assigns it.
     */
    protected String baseUrl;
    protected ImageLoader imageLoader;

    public Widget(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        widgets = new ArrayList<>();
        if(handler == null){
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public String getPlayerId() {
        return playerId;
    }
    public void setPlayerId(String playerId) {
        this.playerId = playerId;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(String height) {
        // For example "120" gives 120. The other numeric setters behave the same way, so
        // percentage fields expect a bare number such as "50".
        this.height = Integer.parseInt(height);
    }

    public int getPercentHeight() {
        return percentHeight;
    }

    public void setPercentHeight(String percentHeight) {
        this.percentHeight = Integer.parseInt(percentHeight);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = Integer.parseInt(width);
    }

    public int getPercentWidth() {
        return percentWidth;
    }

    public void setPercentWidth(String percentWidth) {
        this.percentWidth = Integer.parseInt(percentWidth);
    }

    public int getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = Integer.parseInt(top);
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = Integer.parseInt(left);
    }

    public int getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = Integer.parseInt(right);
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = Integer.parseInt(bottom);
    }

    public BaseAsset getBackgroundAsset() {
        return backgroundAsset;
    }

    public void setBackgroundAsset(BaseAsset backgroundAsset) {
        this.backgroundAsset = backgroundAsset;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(String paddingBottom) {
        this.paddingBottom = Integer.parseInt(paddingBottom);
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(String paddingLeft) {
        this.paddingLeft = Integer.parseInt(paddingLeft);
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(String paddingRight) {
        this.paddingRight = Integer.parseInt(paddingRight);
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(String paddingTop) {
        this.paddingTop = Integer.parseInt(paddingTop);
    }

    public String getVerticalAlign() {
        return verticalAlign;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public String getHorizontalAlign() {
        return horizontalAlign;
    }

    public void setHorizontalAlign(String horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }

    public ArrayList<Widget> getWidgets() {
        return widgets;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this widget.
     */
    public void setWidgets(ArrayList<Widget> widgets) {
        this.widgets = widgets;
    }

    @Override
    public String toString() {
        // Each child's toString runs too, so a nested tree prints in full.
        return "Widget: " + id + ", " + Arrays.toString(widgets.toArray());
    }

    public WIDGET_TYPE getType() {
        return WIDGET_TYPE.WIDGET;
    }

    public WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET;
    }
    public void generate() {
        // process the horizontal alignment
        if (horizontalAlign.equals("left")) {
            horAlignment = HORIZONTAL_ALIGNMENT.LEFT;
        } else if (horizontalAlign.equals("center")) {
            horAlignment = HORIZONTAL_ALIGNMENT.CENTRE;
        } else if (horizontalAlign.equals("right")) {
            horAlignment = HORIZONTAL_ALIGNMENT.RIGHT;
        } else if (left >= 0) {
            horAlignment = HORIZONTAL_ALIGNMENT.LEFT;
        } else if (right >= 0) {
            horAlignment = HORIZONTAL_ALIGNMENT.RIGHT;
        }

        // process the vertical alignment
        if (verticalAlign.equals("top")) {
            verticalAlignment = VERTICAL_ALIGNMENT.TOP;
        } else if (verticalAlign.equals("center")) {
            verticalAlignment = VERTICAL_ALIGNMENT.CENTRE;
        } else if (verticalAlign.equals("bottom")) {
            verticalAlignment = VERTICAL_ALIGNMENT.BOTTOM;
        }
        else if (verticalAlign.equals("middle")) {
            verticalAlignment = VERTICAL_ALIGNMENT.CENTRE;
        }
        else if (top >= 0) {
            verticalAlignment = VERTICAL_ALIGNMENT.TOP;
        } else if (bottom >= 0) {
            verticalAlignment = VERTICAL_ALIGNMENT.BOTTOM;
        }
    }
    public VERTICAL_ALIGNMENT getVerticalAlignment() {
        return verticalAlignment;
    }
    public HORIZONTAL_ALIGNMENT getHorAlignment() {
        return horAlignment;
    }

    public String getAccessibilityLabel() {
        return accessibilityLabel;
    }

    public void setAccessibilityLabel(String accesibilityLabel) {
        this.accessibilityLabel = accesibilityLabel;
    }

    public String getWidgetAutohideDelay() {
        // An empty string is reported as null, so callers only need to check for null.
        if(widgetAutohideDelay != null && !widgetAutohideDelay.isEmpty()){
            return widgetAutohideDelay;
        }
        else {
            return null;
        }
    }

    public void setWidgetAutohideDelay(String autoHideDelay) {
        this.widgetAutohideDelay = autoHideDelay;
    }

    /**
     * For an image background, the view is set to GONE before the request is queued and stays
     * hidden unless the callback changes it. For a ColorAsset background, the int from getArgbColor
     * is used as the ARGB colour. Any other asset, or none, leaves the view untouched.
     */
    protected View setViewProperties(View view) {
        if(backgroundAsset != null) {
            if (backgroundAsset instanceof BitmapAsset) {
                view.setVisibility(View.GONE);
                // The listener is bound to both the view and this widget before the request is
                // made, so the response can find its target.
                WidgetImageListener callback = new WidgetImageListener(context);
                callback.bind(view, this);
                loadImage(resolveUrl(((BitmapAsset)backgroundAsset).getUrl()), callback);
            } else if (backgroundAsset instanceof ColorAsset) {
                setBackDrawable(view, new ColorDrawable(((ColorAsset) backgroundAsset).getArgbColor()));
            }
        }
        return view;
    }
    @SuppressLint("NewApi")
    protected void setBackDrawable(View button, Drawable drawable) {
        // setBackground exists from API 16 onward; older devices use the deprecated
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= 16) {
            button.setBackground(drawable);
        } else {
            //noinspection deprecation
            button.setBackgroundDrawable(drawable);
        }
    }
    protected void loadImage(final String url, final WidgetImageListener callback) {
       // Volley's ImageLoader.get must be called on the main thread, so the request is posted
       // there even when loadImage runs on a worker thread. imageLoader is read only when the
       // runnable runs.
       handler.post(new Runnable() {
            @Override
            public void run() {
                imageLoader.get(url, callback);
            }
        });
    }

    protected String resolveUrl(String relative) {
        // A URL is resolved only if it contains no "http" anywhere. Otherwise baseUrl is joined
        // directly with no separator: a baseUrl of "skin/" and "a.png" give "skin/a.png", but
        // "skin" and "a.png" give "skina.png".
        if(!relative.contains("http") && !relative.contains("https") ) {
            return baseUrl.concat(relative);
        }
        else{
            return relative;
        }
    }
}
