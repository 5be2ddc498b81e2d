/*
 * Builds an Android view tree from a skin description, one ConstraintLayout per level of widgets.
 * For each child, renderWidgets either configures a control that CustomWidgetsView already owns,
 * creates a fresh view, or builds a nested container by calling itself. It then applies the shared
 * steps to that view: background (remote image, colour shape or gradient), size, margins, padding
 * and constraints to the parent. The loader, base URL, application context and main-thread handler
 * sit in static fields, written at every call, and ImageLoadRunnable reads the loader later when
 * its posted request runs. The method is synchronized on the class and also holds lock, so renders
 * never interleave. Any exception ends the current level and returns the views added so far.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.CornerPathEffect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

class SkinRenderer {
    private static final String TAG = SkinRenderer.class.getSimpleName();
    /**
     * Held for the whole render, inside the class monitor. Recursive calls re-enter it freely
     * because Java monitors are reentrant.
     */
    private static volatile Object lock = new Object();
    /**
     * Prefix for relative image URLs. It is overwritten on every call, and nested calls pass the
     * same value back in.
     */
    private static String baseUrl;
    /**
     * Read through getImageLoader by ImageLoadRunnable when a posted request runs, so it must be
     * set before any such request executes.
     */
    private static ImageLoader imageLoader;
    /**
     * Created lazily on the first render and reused afterwards; image requests are posted here so
     * they run on the main thread.
     */
    private static Handler mainHandler;
    /**
     * Holds the application context from the latest render rather than the Activity-level context
     * that was passed in.
     */
    private static Context context;

    /**
     * Returns the loader stored by the most recent renderWidgets call, or null if no render has
     * happened yet.
     */
    static ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Renders each entry of widget.getWidgets(), in list order, into a new MATCH_PARENT
     * ConstraintLayout and returns that layout, never null. Container types recurse with the same
     * arguments. skinPath is only passed on to nested calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected static synchronized ViewGroup renderWidgets(String skinPath, Widget widget, Context context, CustomWidgetsView widgetsView, ImageLoader loader, String baseUrl) {
        // Declared once and reassigned on each loop pass; none of them carries a value from one
        // child to the next.
        int width, height;
        int top;
        int left;
        int right;
        int bottom;
        int paddingLeft;
        int paddingTop;
        int paddingRight;
        int paddingBottom;
        ConstraintLayout layout;
        ConstraintSet set;
        // Created before the try block so that a partly filled layout is still returned when
        // rendering throws.
        layout = new ConstraintLayout(context);
        layout.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        try {
            // Every field write and every view operation below happens under both monitors, so a
            // second render waits for this one to finish.
            synchronized (lock) {
                Log.v(TAG, "Rendering skin.." + widget);
                // The start time is taken once, so the timing logged at the end of each pass is
                // cumulative, not per child.
                long time = System.currentTimeMillis();
                SkinRenderer.context = context.getApplicationContext();
                imageLoader = loader;
                SkinRenderer.baseUrl = baseUrl;
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                // A null child list makes this size() call throw NullPointerException, and the
                // catch below then returns the empty layout.
                Log.e(TAG, " widget: " + widget + ", size: " + widget.getWidgets().size());
                // The list size is read again on each pass, and children are rendered and added in
                // list order.
                for (int i = 0; i < widget.getWidgets().size(); i++) {
                    Widget component = widget.getWidgets().get(i);
                    // Each child is given the base URL before any of its own methods, such as
                    // setViewProperties, run.
                    component.baseUrl = SkinRenderer.baseUrl;
                    // A child whose getWidgets() returns null throws here, so this level stops
                    // with the children already added.
                    Log.v(TAG, "Rendering skin invoked.." + component.getId() + ", " + component.getWidgets().size());
                    // The switch has no default case, so any unlisted type leaves view null and
                    // nothing is added for that child.
                    View view = null;
                    switch (component.getType()) {
                        case AUTOHIDE:
                            // The autohide container wraps the nested layout. Its label must be an
                            // integer string: Integer.parseInt throws NumberFormatException
                            // otherwise, and a component that is not an AutoHideWidget throws
                            // ClassCastException.
                            view = new ConstraintLayout(context);
                            if (component.getWidgets() != null && component.getWidgets().size() > 0) {
                                ((ConstraintLayout) view).addView(renderWidgets(skinPath, component, context, widgetsView, imageLoader, SkinRenderer.baseUrl));
                            }
                            widgetsView.setAutohideDelay(Integer.parseInt(((AutoHideWidget) component).getLabel()));
                            widgetsView.setAutohideView(view);
                            break;
                        case PREVIOUS_BUTTON:
                            // The value returned by setViewProperties is the view that gets
                            // positioned; shared controls come from widgetsView and are configured
                            // in place.
                            view = component.setViewProperties(widgetsView.getPreviousButton());
                            break;
                        case PAUSE_BUTTON:
                            view = component.setViewProperties(widgetsView.getPauseButton());
                            break;
                        case PLAYBUTTON:
                            view = component.setViewProperties(widgetsView.getPlayButton());
                            break;
                        case NEXT_BUTTON:
                            view = component.setViewProperties(widgetsView.getNextButton());
                            break;
                        case SOUND_INDICATOR:
                            view = component.setViewProperties(widgetsView.getVolumeController());
                            break;
                        case SCRUB_BAR:
                            view = component.setViewProperties(widgetsView.getSeekBar());
                            break;
                        case CLOSED_CAPTION_BUTTON:
                            view = component.setViewProperties(widgetsView.getClosedCaptionToggle());
                            break;
                        case SOUNDTRACK_SUBTITLE_BUTTON:
                            // Sets combined mode to true. The separate soundtrack and subtitle
                            // cases set it to false, so whichever of these buttons is rendered
                            // last decides the mode.
                            ImageButton subtitleImageButton = widgetsView.getSoundtrackSubtitleButton();
                            widgetsView.setCombinedSoundtrackSubtitle(true);
                            if (((SoundtrackSubtitleButton) component).getAsset() != null) {
                                Log.v(TAG, "Soundtrack Subtitle: " + ((SoundtrackSubtitleButton) component).getAsset());
                                // The same value goes to both setSoundtrackList and setSubtitleList.
                                widgetsView.setSoundtrackList(((SoundtrackSubtitleButton) component).getAsset().getLanguageNames());
                                widgetsView.setSubtitleList(((SoundtrackSubtitleButton) component).getAsset().getLanguageNames());
                            }
                            // The list title and all four labels are applied only when the title
                            // is non-empty; with an empty or null title, widgetsView keeps its
                            // earlier labels.
                            if (((SoundtrackSubtitleButton) component).getTitle() != null && !((SoundtrackSubtitleButton) component).getTitle().isEmpty()) {
                                Log.v(TAG, "Soundtrack title: " + ((SoundtrackSubtitleButton) component).getTitle());
                                widgetsView.setSoundtrackSubtitleListTitle(((SoundtrackSubtitleButton) component).getTitle());
                                widgetsView.setSoundtrackListTitle(((SoundtrackSubtitleButton) component).getAudioHeaderLabel());
                                widgetsView.setSubtitleListTitle(((SoundtrackSubtitleButton) component).getSubtitleHeaderLabel());
                                widgetsView.setSubtitleOffLabel(((SoundtrackSubtitleButton) component).getOffLabel());
                                widgetsView.setClosedCaptionLabel(((SoundtrackSubtitleButton) component).getClosedCaptionLabel());
                            }
                            view = component.setViewProperties(subtitleImageButton);
                            break;
                        case SOUNDTRACK_BUTTON:
                            ImageButton soundTrackImageButton = widgetsView.getSoundtrackButton();
                            // Resets combined mode, so a separate soundtrack button rendered after
                            // a combined one turns the combined menu off.
                            widgetsView.setCombinedSoundtrackSubtitle(false);
                            if (((SoundtrackButton) component).getAsset() != null) {
                                Log.v(TAG, "Soundtrack: " + ((SoundtrackButton) component).getAsset());
                                widgetsView.setSoundtrackList(((SoundtrackButton) component).getAsset().getLanguageNames());
                            }
                            // With a null or empty title, the soundtrack list keeps whatever title
                            // widgetsView already had.
                            if (((SoundtrackButton) component).getTitle() != null && !((SoundtrackButton) component).getTitle().isEmpty()) {
                                Log.v(TAG, "Soundtrack title: " + ((SoundtrackButton) component).getTitle());
                                widgetsView.setSoundtrackListTitle(((SoundtrackButton) component).getTitle());
                            }
                            view = component.setViewProperties(soundTrackImageButton);
                            break;
                        case SUBTITLE_BUTTON:
                            ImageButton subtitleButton = widgetsView.getSubtitleButton();
                            // Sets combined mode to false, matching the soundtrack case.
                            widgetsView.setCombinedSoundtrackSubtitle(false);
                            if (((SubtitleButton) component).getAsset() != null) {
                                Log.v(TAG, "Subtitle: " + ((SubtitleButton) component).getAsset());
                                widgetsView.setSubtitleList(((SubtitleButton) component).getAsset().getLanguageNames());
                            }
                            if (((SubtitleButton) component).getTitle() != null && !((SubtitleButton) component).getTitle().isEmpty()) {
                                Log.v(TAG, "Subtitle title: " + ((SubtitleButton) component).getTitle());
                                widgetsView.setSubtitleListTitle(((SubtitleButton) component).getTitle());
                            }
                            // The off and closed-caption labels are checked only for null, so an
                            // empty string is still applied.
                            if (((SubtitleButton) component).getOffLabel() != null) {
                                Log.v(TAG, "Subtitle offLabel: " + ((SubtitleButton) component).getOffLabel());
                                widgetsView.setSubtitleOffLabel(((SubtitleButton) component).getOffLabel());
                            }
                            if (((SubtitleButton) component).getClosedCaptionLabel() != null) {
                                Log.v(TAG, "Subtitle ccLabel: " + ((SubtitleButton) component).getClosedCaptionLabel());
                                widgetsView.setClosedCaptionLabel(((SubtitleButton) component).getClosedCaptionLabel());
                            }
                            view = component.setViewProperties(subtitleButton);
                            break;
                        case DURATION_LABEL:
                            view = component.setViewProperties(widgetsView.getDurationText());
                            // The format is stored on widgetsView after the label view has been
                            // configured.
                            widgetsView.setDurationFormat(((DurationLabelWidget) component).getFormat());
                            break;
                        case REMAINING_TIME_LABEL:
                            view = component.setViewProperties(widgetsView.getRemainingTimeText());
                            widgetsView.setRemainingTimeFormat(((RemainingTimeLabelWidget) component).getFormat());
                            break;
                        case CURRENT_TIME_LABEL:
                            view = component.setViewProperties(widgetsView.getCurrentTimeText());
                            widgetsView.setCurrentTimeFormat(((CurrentTimeLabelWidget) component).getFormat());
                            break;
                        case SKIP_ADVERTISEMENT_BUTTON:
                            // When the component has children, the cast requires setViewProperties
                            // to return a ConstraintLayout; the nested layout then fills it.
                            view = component.setViewProperties(widgetsView.getSkipAdLayout());
                            if (component.getWidgets().size() > 0) {
                                ((ConstraintLayout) view).addView(renderWidgets(skinPath, component, context, widgetsView, imageLoader, SkinRenderer.baseUrl));
                            }
                            break;
                        case STOP_BUTTON:
                            view = component.setViewProperties(widgetsView.getStopButton());
                            // This fixed colour is set after setViewProperties, so it replaces
                            // whatever background that call applied.
                            view.setBackgroundColor(0xFF00FF00);
                            break;
                        case HYPERLINK_BUTTON:
                            // This case gets a new ImageButton on each render rather than one
                            // taken from widgetsView.
                            view = component.setViewProperties(new ImageButton(context));
                            break;
                        case PA_OVERLAY:
                            view = new ConstraintLayout(context);
                            // The recursive call returns a MATCH_PARENT layout, which is added to
                            // the new overlay container without extra params.
                            Log.v(TAG, "rendering PA overlay: " + component.getId() + ", size: " + component.getWidgets().size());
                            if (component.getWidgets() != null && component.getWidgets().size() > 0) {
                                ((ConstraintLayout) view).addView(renderWidgets(skinPath, component, context, widgetsView, imageLoader, SkinRenderer.baseUrl));
                            }
                            // The overlay is added hidden, and widgetsView gets the reference on the
                            // next line.
                            view.setVisibility(View.GONE);
                            widgetsView.setPAOverlayView(view);
                            break;
                        case PLAY_BUTTON_OVERLAY:
                            // The play-button overlay reuses widgetsView's pause indicator view,
                            // and the configured view is then handed back to widgetsView.
                            ImageView buttonOverlay = widgetsView.getPauseIndicator();
                            // An empty or missing timeout leaves widgetsView's value unchanged, while a
                            // non-numeric one throws and stops this level. The buffering overlay
                            // sets the same timeout, so the one rendered later wins.
                            if (((PlayButtonOverlayWidget) component).getLabel() != null && !((PlayButtonOverlayWidget) component).getLabel().isEmpty()) {
                                widgetsView.setOverlayTimeout(Integer.parseInt(((PlayButtonOverlayWidget) component).getLabel()));
                            }
                            view = component.setViewProperties(buttonOverlay);
                            widgetsView.setPlayOverlayView(view);
                            break;
                        case LABEL:
                            Log.v(TAG, "rendering PA overlay: " + component.getId() + ", text: " + ((LabelWidget) component).getText());
                            // Each render creates a new TextView, and the text is set after
                            // setViewProperties so it overrides any text that call applied.
                            view = component.setViewProperties(new TextView(context));
                            ((TextView) view).setText(((LabelWidget) component).getText());
                            break;
                        case VOLUME_BAR:
                            view = component.setViewProperties(widgetsView.getVolumeBar());
                            break;
                        case BUFFERING_OVERLAY:
                            // The spinner is taken as it is; setViewProperties is not called, so
                            // only the shared background, size and constraint steps below touch
                            // it.
                            view = widgetsView.getLoadingSpinner();
                            if (((BufferingOverlayWidget) component).getLabel() != null && !((BufferingOverlayWidget) component).getLabel().isEmpty()) {
                                widgetsView.setOverlayTimeout(Integer.parseInt(((BufferingOverlayWidget) component).getLabel()));
                            }
                            widgetsView.setBufferingOverlayView(view);
                            break;
                        case WIDGET:
                            // A generic widget with children becomes a container holding the
                            // nested layout; without children it becomes a plain View. Only the
                            // childless form reads an autohide delay.
                            if (component.getWidgets().size() > 0) {
                                view = new ConstraintLayout(context);
                                ((ConstraintLayout) view).addView(renderWidgets(skinPath, component, context, widgetsView, imageLoader, SkinRenderer.baseUrl));
                            } else if (component.getWidgets().size() == 0) {
                                view = component.setViewProperties(new View(context));
                                if (component.getWidgetAutohideDelay() != null) {
                                    // The delay must parse as an integer; a non-numeric value
                                    // throws NumberFormatException and ends this level.
                                    widgetsView.setWidgetAutohideDelay(Integer.parseInt(component.getWidgetAutohideDelay()));
                                }
                            }
                            break;
                        case FULLSCREEN_ENTER_BUTTON:
                            view = component.setViewProperties(widgetsView.getFullScreenButton());
                            break;
                        case FULLSCREEN_EXIT_BUTTON:
                            view = component.setViewProperties(widgetsView.getExitFullScreenButton());
                            break;
                        case BORDER:
                            // A border is a new TextView whose image background is set up in this
                            // case, in addition to the shared background step after the switch.
                            view = new TextView(context);
                            if (component.getBackgroundAsset() != null && component.getBackgroundAsset() instanceof BitmapAsset) {
                                // The listener is bound to the view and the component before the
                                // request is posted, so a response can find the view to update.
                                WidgetImageListener target = new WidgetImageListener(context);
                                target.bind(view, component);
                                String url = ((BitmapAsset) component.getBackgroundAsset()).getUrl();
                                // relative asset paths get the stored base path as prefix
                                if (!url.contains("http") && !url.contains("https")) {
                                    url = SkinRenderer.baseUrl.concat(url);
                                }
                                // Volley's ImageLoader.get must be called on the main thread, so
                                // the request goes through mainHandler instead of running inline
                                // here.
                                mainHandler.post(new ImageLoadRunnable(url, target));

                            } else if (component.getBackgroundAsset() != null && component.getBackgroundAsset() instanceof Base64BitmapAsset) {
                                // The asset's url field holds Base64 image data; Base64.decode
                                // throws IllegalArgumentException on malformed input, which ends
                                // this level.
                                byte[] imageAsBytes = Base64.decode(((Base64BitmapAsset) component.getBackgroundAsset()).getUrl(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                // decodeByteArray returns null for bytes it cannot decode, and the
                                // border then keeps no background.
                                if (decodedByte != null) {
                                    view.setBackground(new BitmapDrawable(context.getResources(), decodedByte));
                                }
                            }
                            break;
                    }
                    // Children whose type produced no view are skipped entirely: they get no id,
                    // no background and no place in the layout.
                    if (view != null) {
                        // ConstraintSet links views by id, so every view is given an id before it
                        // is added. Shared controls receive a fresh id on each render.
                        view.setId(IdGenerator.nextId());
                        // Shared background step for every type. A URL that contains "http"
                        // anywhere counts as absolute; any other URL is prefixed, so base "B/"
                        // with "icons/a.png" becomes "B/icons/a.png".
                        if (component.getBackgroundAsset() != null && component.getBackgroundAsset() instanceof BitmapAsset) {
                            WidgetImageListener target = new WidgetImageListener(context);
                            target.bind(view, component);
                            String url = ((BitmapAsset) component.getBackgroundAsset()).getUrl();
                            if (!url.contains("http") && !url.contains("https")) {
                                url = SkinRenderer.baseUrl.concat(url);
                            }
                            mainHandler.post(new ImageLoadRunnable(url, target));

                        } else if (component.getBackgroundAsset() != null && component.getBackgroundAsset() instanceof Base64BitmapAsset) {
                            // inline image backgrounds are only drawn for borders
                        } else if (component.getBackgroundAsset() instanceof ColorAsset) {
                            // A plain rectangle filled with the asset colour. Only the top-left
                            // radius is read, and CornerPathEffect rounds every corner by that
                            // amount.
                            ShapeDrawable bgButton = new ShapeDrawable(new RectShape());
                            bgButton.getPaint().setColor(((ColorAsset) component.getBackgroundAsset()).getArgbColor());
                            if (((ColorAsset) component.getBackgroundAsset()).getTopLeftRadius() > 0) {
                                bgButton.getPaint().setPathEffect(new CornerPathEffect(Utils.convertSizeToDeviceDependent(((ColorAsset) component.getBackgroundAsset()).getTopLeftRadius(), context)));
                            }
                            // Intrinsic width and height are set only for positive sizes; zero or
                            // negative values leave the drawable without an intrinsic size.
                            if (((ColorAsset) component.getBackgroundAsset()).getWidth() > 0) {
                                bgButton.setIntrinsicWidth(Utils.convertSizeToDeviceDependent(((ColorAsset) component.getBackgroundAsset()).getWidth(), context));
                            }
                            if (((ColorAsset) component.getBackgroundAsset()).getHeight() > 0) {
                                bgButton.setIntrinsicHeight(Utils.convertSizeToDeviceDependent(((ColorAsset) component.getBackgroundAsset()).getHeight(), context));
                            }
                            view.setLayoutParams(new ViewGroup.LayoutParams(Utils.convertSizeToDeviceDependent(((ColorAsset) component.getBackgroundAsset()).getWidth(), context), Utils.convertSizeToDeviceDependent(((ColorAsset) component.getBackgroundAsset()).getHeight(), context)));
                            component.setBackDrawable(view, bgButton);

                        } else if (component.getBackgroundAsset() instanceof AssetGradient) {
                            // The gradient runs top to bottom over at least two colour slots. With one
                            // listed colour the second slot stays 0, which is fully transparent.
                            int[] colorArray = new int[Math.max(2, ((AssetGradient) component.getBackgroundAsset()).getColorInts().size())];
                            // Listed colours are copied in order into the front of the array.
                            for (int j = 0; j < ((AssetGradient) component.getBackgroundAsset()).getColorInts().size(); j++) {
                                colorArray[j] = ((AssetGradient) component.getBackgroundAsset()).getColorInts().get(j);
                            }
                            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorArray);
                            // The direction index is passed straight through as the
                            // GradientDrawable type, where 0 means linear, 1 radial and 2 sweep.
                            gradientDrawable.setGradientType(((AssetGradient) component.getBackgroundAsset()).getDirectionIndex());
                            // All stops are copied, but only the first one is used, as a uniform
                            // corner radius in raw pixels without conversion. For example, stops
                            // [8, 50] give every corner a radius of 8 px.
                            if (((AssetGradient) component.getBackgroundAsset()).getStops() != null && !((AssetGradient) component.getBackgroundAsset()).getStops().isEmpty()) {
                                float[] cornerRadius = new float[((AssetGradient) component.getBackgroundAsset()).getStops().size()];
                                for (int j = 0; j < ((AssetGradient) component.getBackgroundAsset()).getStops().size(); j++) {
                                    cornerRadius[j] = ((AssetGradient) component.getBackgroundAsset()).getStops().get(j);
                                }
                                gradientDrawable.setCornerRadius(cornerRadius[0]);
                            }
                            component.setBackDrawable(view, gradientDrawable);
                        }
                        // A non-negative size is converted to device units, and a negative one
                        // means MATCH_PARENT. For example, a width of -1 fills the parent unless
                        // the percent or WRAP_CONTENT rules below replace it.
                        width = component.getWidth() >= 0 ? Utils.convertSizeToDeviceDependent(component.getWidth(), context) : ConstraintLayout.LayoutParams.MATCH_PARENT;
                        height = component.getHeight() >= 0 ? Utils.convertSizeToDeviceDependent(component.getHeight(), context) : ConstraintLayout.LayoutParams.MATCH_PARENT;
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, height);
                        Log.i(TAG, "Widget:" + component.getType() + " Before Setting layout height: " + component.getHeight() + ", width: " + component.getWidth() + ", Top: " + component.getTop() + ", Left: " + component.getLeft()
                                + ", Right: " + component.getRight() + ", Bottom: " + component.getBottom() + ", percent width" + component.getPercentWidth() + ", percent height: " + component.getPercentHeight()
                                + ", paddingTop" + component.getPaddingTop() + ", paddingLeft: " + component.getPaddingLeft() + ", paddingRight: " + component.getPaddingRight() + ", paddingBottom: " + component.getPaddingBottom()
                                + ", Background Asset: " + component.getBackgroundAsset() + " , accessibilityLabel " + component.getAccessibilityLabel() + " horizontal alignment " + component.getHorAlignment() + " Vertical alignment " + component.getVerticalAlignment());
                        // Non-negative margins are converted to device units, while negative ones
                        // are copied through unchanged. A negative left or right value also marks
                        // that side as unanchored for the WRAP_CONTENT rule below.
                        left = component.getLeft() >= 0 ? Utils.convertSizeToDeviceDependent(component.getLeft(), context) : component.getLeft();
                        top = component.getTop() >= 0 ? Utils.convertSizeToDeviceDependent(component.getTop(), context) : component.getTop();
                        right = component.getRight() >= 0 ? Utils.convertSizeToDeviceDependent(component.getRight(), context) : component.getRight();
                        bottom = component.getBottom() >= 0 ? Utils.convertSizeToDeviceDependent(component.getBottom(), context) : component.getBottom();
                        params.leftMargin = left;
                        params.topMargin = top;
                        params.rightMargin = right;
                        params.bottomMargin = bottom;
                        // A positive padding is converted to device units and replaces the view's
                        // existing padding on that side. Zero or
                        // less sets that side to 0, dropping any padding the view had.
                        paddingLeft = component.getPaddingLeft() > 0 ? Utils.convertSizeToDeviceDependent(component.getPaddingLeft(), context) : 0;
                        paddingTop = component.getPaddingTop() > 0 ? Utils.convertSizeToDeviceDependent(component.getPaddingTop(), context) : 0;
                        paddingRight = component.getPaddingRight() > 0 ? Utils.convertSizeToDeviceDependent(component.getPaddingRight(), context) : 0;
                        paddingBottom = component.getPaddingBottom() > 0 ? Utils.convertSizeToDeviceDependent(component.getPaddingBottom(), context) : 0;

                        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        // The accessibility label becomes the content description, so screen
                        // readers announce it.
                        view.setContentDescription(component.getAccessibilityLabel());
                        // Width precedence: a positive percent wins, then a positive explicit
                        // width, then WRAP_CONTENT when left or right is negative; otherwise the
                        // value from the width step above stays. For example, percentWidth 25
                        // gives 0.25.
                        if (component.getPercentWidth() > 0) {
                            params.matchConstraintPercentWidth = (component.getPercentWidth() / (float) 100.0);
                        } else if (component.getWidth() > 0) {
                            params.width = Utils.convertSizeToDeviceDependent(component.getWidth(), context);
                        } else if (component.getLeft() < 0 || component.getRight() < 0) {
                            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        }
                        Log.v(TAG, "% Width: " + params.matchConstraintPercentWidth + ", width" + params.matchConstraintDefaultWidth);
                        // Height follows the same precedence as width: percent, then explicit
                        // height, then WRAP_CONTENT when top or bottom is negative.
                        if (component.getPercentHeight() > 0) {
                            params.matchConstraintPercentHeight = (component.getPercentHeight() / (float) 100.0);
                        } else if (component.getHeight() > 0) {
                            params.height = Utils.convertSizeToDeviceDependent(component.getHeight(), context);
                        } else if (component.getTop() < 0 || component.getBottom() < 0) {
                            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        }
                        Log.v(TAG, "% Height: " + params.matchConstraintPercentHeight + ", height" + params.matchConstraintDefaultHeight);
                        // validate() lets ConstraintLayout recompute the params' derived fields
                        // after the direct edits above.
                        params.validate();
                        Log.v(TAG, "Adding to parent... " + component.getType() + ", with children.." + layout.getChildCount());
                        // Views from widgetsView can still sit in a parent from an earlier render, and
                        // addView throws IllegalStateException for a child that already has one.
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        // Children are added in list order, so later widgets are drawn above
                        // earlier ones.
                        layout.addView(view, params);
                        // A fresh set is cloned from the layout on every pass, so the constraints
                        // of earlier children are carried along and applyTo writes all of them
                        // back.
                        set = new ConstraintSet();
                        set.clone(layout);
                        // LEFT or RIGHT pins one edge to the parent using the matching margin, and
                        // CENTRE pins both edges so the view centres between them. Any other value
                        // adds no horizontal constraint.
                        if (component.getHorAlignment() == Widget.HORIZONTAL_ALIGNMENT.LEFT) {
                            set.connect(view.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, params.leftMargin);
                        } else if (component.getHorAlignment() == Widget.HORIZONTAL_ALIGNMENT.RIGHT) {
                            set.connect(view.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, params.rightMargin);
                        } else if (component.getHorAlignment() == Widget.HORIZONTAL_ALIGNMENT.CENTRE) {
                            set.connect(view.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, params.leftMargin);
                            set.connect(view.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, params.rightMargin);
                        }
                        // Vertical alignment uses the same scheme as horizontal, with TOP and
                        // BOTTOM in place of LEFT and RIGHT.
                        if (component.getVerticalAlignment() == Widget.VERTICAL_ALIGNMENT.TOP) {
                            set.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, params.topMargin);
                        } else if (component.getVerticalAlignment() == Widget.VERTICAL_ALIGNMENT.BOTTOM) {
                            set.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, params.bottomMargin);
                        } else if (component.getVerticalAlignment() == Widget.VERTICAL_ALIGNMENT.CENTRE) {
                            set.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, params.topMargin);
                            set.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, params.bottomMargin);
                        }
                        set.applyTo(layout);
                        // This runs for every added view, so a later focusable view can take focus
                        // from an earlier one.
                        view.requestFocus();
                    }
                    Log.v(TAG, "Rendering returning view... " + layout + ", with children.." + layout.getChildCount());
                    Log.i(TAG, "Rendering view time... " + (System.currentTimeMillis() - time));
                }
            }
        } catch (Exception e) {
            aero.panasonic.inflight.services.utils.Log.exception(e);
            Log.e(TAG, "Error occurred while rendering. " + e.getMessage());
        }
        // Always returns a layout: empty, partly filled or complete, depending on where rendering
        // stopped.
        return layout;
    }
}
