/*
 * Builds the views of a player's controls from a parsed skin widget tree. renderSkin asks
 * renderChildren for a RelativeLayout. For each child, render picks or creates the view, place
 * computes its layout params, and the label and padding are applied. Group widgets recurse back
 * into renderChildren. render also sets up the shared CustomWidgetsView as it goes, with overlay
 * views, timeouts, autohide delays and language lists, so the order of widgets in the skin decides
 * which setting is last. skin() styles each view, and bitmap assets load asynchronously through
 * the ImageLoader into a WidgetImageListener bound to the view.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Turns a parsed skin, a tree of widgets, into the views of a player's controls. The controls
 * view (CustomWidgetsView) owns the buttons, bars and labels that the player updates; each widget
 * places one of them, sized, aligned and coloured as the skin says, and the rendered layout fills
 * the controls view.
 */
final class SkinRenderer {
    private static final String TAG = SkinRenderer.class.getSimpleName();

    /**
     * Renders the root widget's children into a new layout, puts it into the controls view in
     * place of an earlier one and returns it. The root's own background is not drawn.
     */
    static View renderSkin(String skinName, Widget root, IAvod avod, Context context, CustomWidgetsView controls,
                           IJsCallbacks callbacks, ImageLoader imageLoader, String baseUrl) {
        Log.v(TAG, "Rendering skin " + skinName + ": " + root);
        // The new layout is built before the controls view is cleared, so the views owned by the
        // controls view are already moved out of the previous layout by the time it is dropped.
        RelativeLayout layout = renderChildren(root, context, controls, callbacks, imageLoader, baseUrl);
        controls.removeAllViews();
        // The layout fills the controls view, and Gravity.BOTTOM only takes effect if the layout
        // is ever smaller than its frame.
        controls.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
        return layout;
    }

    /**
     * Returns a full-size layout holding one view per child, in the skin's order, so later
     * children draw above earlier ones; a null child list gives an empty layout.
     */
    private static RelativeLayout renderChildren(Widget parent, Context context, CustomWidgetsView controls, IJsCallbacks callbacks,
                                                 ImageLoader imageLoader, String baseUrl) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        List<Widget> children = parent.getWidgets();
        if (children == null) {
            return layout;
        }
        for (Widget widget : children) {
            View view = render(widget, context, controls, callbacks, imageLoader, baseUrl);
            // Views owned by the controls view may still sit in a layout from an earlier render,
            // and addView throws IllegalStateException for a view that already has a parent, so
            // they are detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // place() may register a listener that reads the view's layout params at layout time;
            // by then addView has attached the params returned here.
            layout.addView(view, place(widget, layout, view, context));
            // A null or empty label leaves whatever content description the view already had.
            if (widget.getAccessibilityLabel() != null && !widget.getAccessibilityLabel().isEmpty()) {
                view.setContentDescription(widget.getAccessibilityLabel());
            }
            // Padding is set after render and skin, so it overrides padding taken from a
            // background drawable; a widget with zero padding clears any padding the view had.
            view.setPadding(dp(widget.getPaddingLeft(), context), dp(widget.getPaddingTop(), context),
                    dp(widget.getPaddingRight(), context), dp(widget.getPaddingBottom(), context));
        }
        return layout;
    }

    /** The view a widget stands for, with its skin applied. */
    private static View render(Widget widget, Context context, CustomWidgetsView controls, IJsCallbacks callbacks,
                               ImageLoader imageLoader, String baseUrl) {
        View view;
        // The type's ordinal is mapped to a case number here; a type whose entry is not 1 to 23
        // takes the default branch.
        switch (WidgetTypeMap.WIDGET_TYPE_CASES[widget.getType().ordinal()]) {
            // The delay text must parse as an int, or NumberFormatException aborts the whole
            // render.
            case 1: // autohide: its children hide together after the delay
                view = renderChildren(widget, context, controls, callbacks, imageLoader, baseUrl);
                controls.setAutohideView(view);
                if (notEmpty(((AutoHideWidget) widget).getData())) {
                    controls.setAutohideDelay(Integer.parseInt(((AutoHideWidget) widget).getData()));
                }
                break;
            case 2: // buffering overlay
                view = controls.getLoadingIndicator();
                controls.setBufferingOverlayView(view);
                // The buffering overlay and the play-button overlay both call setOverlayTimeout,
                // so whichever of the two comes later in the skin sets the timeout.
                if (notEmpty(((BufferingOverlayWidget) widget).getData())) {
                    controls.setOverlayTimeout(Integer.parseInt(((BufferingOverlayWidget) widget).getData()));
                }
                break;
            case 3: // the big play button over a paused player
                view = controls.getBigPlayButton();
                controls.setPlayOverlayView(view);
                if (notEmpty(((PlayButtonOverlayWidget) widget).getData())) {
                    controls.setOverlayTimeout(Integer.parseInt(((PlayButtonOverlayWidget) widget).getData()));
                }
                break;
            case 4: // shown while a passenger announcement plays
                view = renderChildren(widget, context, controls, callbacks, imageLoader, baseUrl);
                // The announcement overlay starts hidden, and the controls view decides when to
                // show it.
                view.setVisibility(View.GONE);
                controls.setPAOverlayView(view);
                break;
            case 5:
                // The time labels come from the controls view, which updates their text, and
                // skin() styles them only when the view is a TextView.
                view = controls.getPositionView();
                break;
            case 6:
                view = controls.getRemainingTimeView();
                break;
            case 7:
                view = controls.getDurationView();
                break;
            case 8: { // opens the skin's link in the portal
                view = new ImageButton(context);
                // The url is read once at render time, so the click listener keeps that value even
                // if the widget changes later.
                final String url = ((LinkButtonWidget) widget).getUrl();
                final IJsCallbacks page = callbacks;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page.loadHyperlinkUrl(url);
                    }
                });
                break;
            }
            case 9:
                view = new TextView(context);
                ((TextView) view).setText(((LabelWidget) widget).getText());
                break;
            case 10:
                view = controls.getNextButton();
                break;
            case 11:
                view = controls.getPauseButton();
                break;
            case 12:
                view = controls.getPlayButton();
                break;
            case 13:
                view = controls.getPreviousButton();
                break;
            case 14:
                view = controls.getFullScreenButton();
                break;
            case 15:
                view = controls.getExitFullScreenButton();
                break;
            case 16:
                view = controls.getProgressBar();
                break;
            case 17: { // the volume level's image; a tap mutes and unmutes
                SoundIndicatorView indicator = controls.getSoundIndicator();
                // The indicator gets its own listener bound to it, which receives the images the
                // indicator loads for its volume levels.
                WidgetImageListener listener = new WidgetImageListener(context);
                listener.bindWidget(indicator, widget);
                indicator.setSoundIndicatorWidget((SoundIndicatorWidget) widget, imageLoader, listener, baseUrl);
                indicator.setSoundIndicatorAsset();
                view = indicator;
                break;
            }
            case 18:
                view = controls.getStopButton();
                break;
            case 19: {
                SubtitleButton button = (SubtitleButton) widget;
                // Separate subtitle and soundtrack buttons clear the combined mode, while the
                // combined button sets it, so the last of these widgets in the skin decides the
                // mode.
                controls.setCombinedSoundtrackSubtitle(false);
                // A null language asset, title or off label leaves the controls view's earlier
                // value in place.
                if (button.getLanguageAsset() != null) {
                    controls.setSubtitleList(button.getLanguageAsset().getLanguageNames());
                }
                if (notEmpty(button.getLanguageTitle())) {
                    controls.setSubtitleListTitle(button.getLanguageTitle());
                }
                if (button.getOffLabel() != null) {
                    controls.setSubtitleOffLabel(button.getOffLabel());
                }
                view = controls.getSubtitleButton();
                break;
            }
            case 20: {
                SoundtrackButtonWidget button = (SoundtrackButtonWidget) widget;
                controls.setCombinedSoundtrackSubtitle(false);
                if (button.getLanguageNames() != null) {
                    controls.setSoundtrackList(button.getLanguageNames().getLanguageNames());
                }
                if (notEmpty(button.getTitle())) {
                    controls.setSoundtrackListTitle(button.getTitle());
                }
                view = controls.getSoundtrackButton();
                break;
            }
            case 21: { // one popup with the soundtracks and the subtitles
                SoundtrackSubtitleButton button = (SoundtrackSubtitleButton) widget;
                controls.setCombinedSoundtrackSubtitle(true);
                if (button.getLanguageNames() != null) {
                    // The combined button fills both lists from the same language names.
                    controls.setSoundtrackList(button.getLanguageNames().getLanguageNames());
                    controls.setSubtitleList(button.getLanguageNames().getLanguageNames());
                }
                // The three titles and the off label are all set only when the main title is
                // non-empty; otherwise none of them change.
                if (notEmpty(button.getTitle())) {
                    controls.setSoundtrackSubtitleListTitle(button.getTitle());
                    controls.setSoundtrackListTitle(button.getLanguage());
                    controls.setSubtitleListTitle(button.getDescription());
                    controls.setSubtitleOffLabel(button.getLabel());
                }
                view = controls.getAudioSubtitleButton();
                break;
            }
            case 22:
                view = controls.getVolumeSeekBar();
                break;
            case 23:
                // An empty view that only holds space and takes the skin's background.
                view = new View(context);
                break;
            default: // a plain widget: a group of widgets, or an area of colour or image
                // A plain widget with children becomes a nested layout; without children it
                // becomes an empty view that can only show a background.
                if (widget.getWidgets() != null && !widget.getWidgets().isEmpty()) {
                    view = renderChildren(widget, context, controls, callbacks, imageLoader, baseUrl);
                } else {
                    view = new View(context);
                    if (widget.getWidgetAutohideDelay() != null) {
                        // Each childless plain widget with a delay overwrites the controls view's
                        // widget autohide delay, so the last one in the skin wins; non-numeric
                        // text throws NumberFormatException.
                        controls.setWidgetAutohideDelay(Integer.parseInt(widget.getWidgetAutohideDelay()));
                    }
                }
                break;
        }
        // skin() runs for every view, including nested layouts and the views owned by the controls
        // view.
        skin(widget, view, context, imageLoader, baseUrl);
        return view;
    }

    /** Background, font, button images and bar drawables of the widget's view. */
    private static void skin(Widget widget, View view, Context context, ImageLoader imageLoader, String baseUrl) {
        BaseAsset background = widget.getBackgroundAsset();
        // A bitmap background is loaded only for WIDGET, LABEL and BORDER widgets when an
        // ImageLoader is given; otherwise it is not applied, and the listener sets the image when
        // the load finishes.
        if (background instanceof AssetBitmapFile) {
            Widget.WIDGET_TYPE type = widget.getType();
            if (imageLoader != null && (type == Widget.WIDGET_TYPE.WIDGET || type == Widget.WIDGET_TYPE.LABEL
                    || type == Widget.WIDGET_TYPE.BORDER)) {
                WidgetImageListener listener = new WidgetImageListener(context);
                listener.bindWidget(view, widget);
                imageLoader.get(url(((AssetBitmapFile) background).getUrl(), baseUrl), listener);
            }
        } else if (background != null) {
            // drawable() returns null for asset kinds it does not handle, and setBackground(null)
            // then removes any existing background.
            view.setBackground(drawable(background, context));
        }
        if (widget instanceof WidgetFont && view instanceof TextView) {
            TextView text = (TextView) view;
            AssetFontFormat font = ((WidgetFont) widget).getFontAsset();
            if (font != null) {
                // The font size is applied in scaled pixels, so it follows the user's font-size
                // setting.
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, font.getSize());
                text.setTextColor(font.getColorValue());
            }
            // Gravity is applied even when the widget has no font asset.
            text.setGravity(((WidgetFont) widget).getGravity());
        }
        if (widget instanceof WidgetClickable && view instanceof ImageButton) {
            ((WidgetClickable) widget).setImageDrawable((ImageButton) view);
        }
        // ProgressBar looks up the layers with ids background and progress; the fill is a
        // horizontal ClipDrawable from START, so at 30 of 100 the bar's level 3000 of 10000 shows
        // the left 30% of the fill.
        if (widget instanceof WidgetScrubbable && view instanceof ProgressBar) {
            WidgetScrubbable bar = (WidgetScrubbable) widget;
            Drawable track = drawable(bar.getTrackAsset(), context);
            Drawable progress = drawable(bar.getProgressAsset(), context);
            // The bar keeps its default drawable unless both the track and the progress assets are
            // colours or gradients.
            if (track != null && progress != null) {
                LayerDrawable layers = new LayerDrawable(new Drawable[]{track,
                        new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL)});
                layers.setId(0, android.R.id.background);
                layers.setId(1, android.R.id.progress);
                ((ProgressBar) view).setProgressDrawable(layers);
            }
            // getScrubber() must not return null; only a bitmap thumb is loaded, asynchronously
            // through the bound listener.
            BaseAsset thumb = bar.getScrubber().getUpAsset();
            if (thumb instanceof AssetBitmapFile && imageLoader != null) {
                WidgetImageListener listener = new WidgetImageListener(context);
                listener.bindWidget(view, widget);
                imageLoader.get(url(((AssetBitmapFile) thumb).getUrl(), baseUrl), listener);
            }
        }
    }

    /** A colour or gradient asset as a drawable; null for others. */
    private static Drawable drawable(BaseAsset asset, Context context) {
        if (asset instanceof ColorAsset) {
            // The colour is used as an ARGB int.
            return new ColorDrawable(((ColorAsset) asset).getArgb());
        }
        if (asset instanceof AssetGradient) {
            AssetGradient gradient = (AssetGradient) asset;
            List<Integer> colors = gradient.getColorValues();
            int[] values = new int[colors.size()];
            for (int i = 0; i < values.length; i++) {
                // Each colour is unboxed, so a null entry in the list throws NullPointerException.
                values[i] = colors.get(i);
            }
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, values);
            // A direction type of 1 gives a radial gradient, and any other value gives a linear
            // top-to-bottom one.
            drawable.setGradientType(gradient.getDirectionType() == 1 ? GradientDrawable.RADIAL_GRADIENT
                    : GradientDrawable.LINEAR_GRADIENT);
            List<Integer> radii = gradient.getStops();
            if (radii != null && !radii.isEmpty()) {
                // Only the first entry of getStops is used, as a corner radius converted by dp();
                // stops of [8, 20] give a radius of dp(8).
                drawable.setCornerRadius(dp(radii.get(0), context));
            }
            return drawable;
        }
        // Bitmap files, fonts and null all give null.
        return null;
    }

    /**
     * Size and position of a widget in its parent: a size in pixels of the skin, or a percentage
     * of the parent's size, else the view's own; aligned to the side the widget names, at its
     * offset from that side.
     */
    private static RelativeLayout.LayoutParams place(final Widget widget, RelativeLayout parent, final View view,
                                                     Context context) {
        // Sizes above 0 are converted by dp(), and 0 or less means WRAP_CONTENT; a width of 0
        // therefore sizes the view to its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                widget.getWidth() > 0 ? dp(widget.getWidth(), context) : RelativeLayout.LayoutParams.WRAP_CONTENT,
                widget.getHeight() > 0 ? dp(widget.getHeight(), context) : RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RIGHT takes its margin from getRight and CENTRE takes none; any other value aligns left
        // with getLeft as the margin. Negative offsets clamp to 0, so a right of -5 gives a margin
        // of 0.
        switch (widget.getHorAlignment()) {
            case RIGHT:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = dp(Math.max(widget.getRight(), 0), context);
                break;
            case CENTRE:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            default:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = dp(Math.max(widget.getLeft(), 0), context);
                break;
        }
        // CENTRE and MIDDLE both centre vertically; BOTTOM uses getBottom, and any other value
        // aligns to the top with getTop.
        switch (widget.getVerticalAlignment()) {
            case BOTTOM:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = dp(Math.max(widget.getBottom(), 0), context);
                break;
            case CENTRE:
            case MIDDLE:
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            default:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.topMargin = dp(Math.max(widget.getTop(), 0), context);
                break;
        }
        // A percentage replaces the pixel size from the parent's first layout onward; until then
        // the size computed above applies.
        if (widget.getPercentWidth() > 0 || widget.getPercentHeight() > 0) {
            // Percentages follow the parent's size once it is laid out.
            parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View p, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // Integer arithmetic truncates: in a parent 801 pixels wide, 25% gives 801 *
                    // 25 / 100 = 200.
                    int width = widget.getPercentWidth() > 0 ? (r - l) * widget.getPercentWidth() / 100 : lp.width;
                    int height = widget.getPercentHeight() > 0 ? (b - t) * widget.getPercentHeight() / 100 : lp.height;
                    // setLayoutParams requests another layout, which calls this listener again, so
                    // params are set only when the size changes, or the layout would repeat.
                    if (width != lp.width || height != lp.height) {
                        lp.width = width;
                        lp.height = height;
                        view.setLayoutParams(lp);
                    }
                }
            });
        }
        return params;
    }

    private static String url(String url, String baseUrl) {
        // url must not be null; any url containing http is used unchanged, and any other is
        // appended to baseUrl with no separator added, so a base "B/" and "img/a.png" give
        // "B/img/a.png".
        return !url.contains("http") && !url.contains("https") ? baseUrl + url : url;
    }

    /**
     * Treats null and "" alike, so an empty skin value leaves the controls view's setting
     * unchanged.
     */
    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    private static int dp(int size, Context context) {
        // Skin sizes, offsets and paddings all pass through this conversion to device pixels
        // before they reach the layout.
        return Utils.convertSizeToDeviceDependent(size, context);
    }
}
