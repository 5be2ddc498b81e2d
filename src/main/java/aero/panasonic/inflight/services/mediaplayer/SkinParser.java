/*
 * Turns a JSON skin description into media player asset objects and a tree of widget objects.
 * parseAssets reads an "assets" object whose keys are asset names and builds one typed asset for
 * each recognised "type". It also stores the skin's baseUrl in an instance field so that relative
 * bitmap urls can be resolved. parseWidgets reads a JSON array of widget descriptions and builds
 * one widget subclass per entry, looking up referenced assets by name in the list the caller
 * passes in, which is normally the result of parseAssets. It recurses into nested "widgets"
 * arrays, and each method returns null instead of a list when a JSONException reaches its outer
 * catch.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.streaming.R;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SkinParser {
    private static String TAG = "SkinParser";
    /**
     * Shared by every instance and filled by the first constructor that finds it empty; neither
     * parse method reads it.
     */
    static ArrayList<String> containerTypes = new ArrayList();
    /**
     * Overwritten by each parseAssets call with the skin's "baseUrl", or "" when that key is
     * absent; it is used only as the prefix for relative bitmapFile urls.
     */
    private String baseUrl = "";
    /**
     * May be null; parseWidgets checks for that before reading string resources, and every widget
     * constructor receives this same value.
     */
    private Context context;

    SkinParser(Context context) {
        this.context = context;
        // The emptiness check keeps later instances from appending the four names again, so the
        // list keeps exactly four entries however many parsers are built.
        if (containerTypes.isEmpty()) {
            containerTypes.add("autoHideWidget");
            containerTypes.add("widget");
            containerTypes.add("bufferingOverlay");
            containerTypes.add("passengerAnnouncementOverlay");
        }
    }

    /**
     * Expects a JSON object with an optional "assets" object that maps asset names to objects,
     * each carrying a "type". It returns one asset per recognised entry, in the order names()
     * yields them. A skin without "assets", or with an empty one, gives an empty list. Any
     * JSONException aborts the whole parse and returns null, discarding assets already built; for
     * example, this happens with malformed JSON, an entry without "type", or a clip array shorter
     * than four.
     */
    final ArrayList<BaseAsset> parseAssets(String skinJson) {
        ArrayList<BaseAsset> assets = new ArrayList();
        Log.v(TAG, "Skinjson in parseAssets" + skinJson);
        try {
            int i;
            // Malformed input throws here, so the method returns null before baseUrl is touched.
            JSONObject skinObject = new JSONObject(skinJson);
            JSONObject assetsJson = skinObject.optJSONObject("assets");
            // Read before the asset loop so relative urls below see this skin's base, and the
            // value stays in the field after the call returns.
            this.baseUrl = skinObject.optString("baseUrl", "");
            Log.v(TAG, "BaseUrl in SetSkin" + this.baseUrl);
            // names() returns null for an object with no keys, so both checks are needed before
            // the loop.
            if (!(assetsJson == null || assetsJson.names() == null)) {
                Log.v(TAG, "asset keys: " + assetsJson.names());
                for (i = 0; i < assetsJson.names().length(); i++) {
                    // The asset name is the key itself; if a value is not a JSON object,
                    // getJSONObject throws and the whole result becomes null.
                    JSONObject assetJson = assetsJson.getJSONObject(assetsJson.names().getString(i));
                    BitmapAsset bitmapFileAsset;
                    String url;
                    Base64BitmapAsset base64Asset;
                    JSONArray jsonArray;
                    AssetFontFormat fontAsset;
                    // getString throws when "type" is missing, which voids the whole parse. Type
                    // matching ignores case, so "BitmapFile" and "bitmapfile" both land here.
                    if (assetJson.getString("type").equalsIgnoreCase("bitmapFile")) {
                        bitmapFileAsset = new BitmapAsset();
                        bitmapFileAsset.setName(assetsJson.names().getString(i));
                        // Without "url" the asset is still added, just with no url set.
                        if (assetJson.has("url")) {
                            Log.v(TAG, "Bitmap Asset: background Asset = " + ((BaseAsset) bitmapFileAsset).getName() + ", url = " + assetJson.getString("url"));
                            url = assetJson.getString("url");
                            // An http:// or https:// url is used unchanged. Every other
                            // url is appended to baseUrl with no separator added. For example,
                            // baseUrl "skins/dark/" and url "play.png" give "skins/dark/play.png",
                            // but baseUrl "skins/dark" would give "skins/darkplay.png".
                            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                                url = this.baseUrl + url;
                            }
                            bitmapFileAsset.setUrl(url);
                        }
                        // The clip array is read positionally as x, y, width, height. For example,
                        // [0, 40, 20, 20] gives x 0, y 40, width 20, height 20. Extra entries are
                        // ignored, and fewer than four throws and nulls the whole result.
                        if (assetJson.has("clip")) {
                            jsonArray = assetJson.getJSONArray("clip");
                            bitmapFileAsset.setX(jsonArray.getInt(0));
                            bitmapFileAsset.setY(jsonArray.getInt(1));
                            bitmapFileAsset.setWidth(jsonArray.getInt(2));
                            bitmapFileAsset.setHeight(jsonArray.getInt(3));
                        }
                        assets.add(bitmapFileAsset);
                    } else if (assetJson.getString("type").equalsIgnoreCase("bitmapBase64")) {
                        base64Asset = new Base64BitmapAsset();
                        base64Asset.setName(assetsJson.names().getString(i));
                        if (assetJson.has("data")) {
                            Log.v(TAG, "Bitmap Asset: background Asset = " + base64Asset.getName() + ", data = " + assetJson.getString("data"));
                            // The inline "data" string is stored through setUrl as given and,
                            // unlike bitmapFile urls, never gets the baseUrl prefix.
                            base64Asset.setUrl(assetJson.getString("data"));
                        }
                        if (assetJson.has("clip")) {
                            jsonArray = assetJson.getJSONArray("clip");
                            base64Asset.setX(jsonArray.getInt(0));
                            base64Asset.setY(jsonArray.getInt(1));
                            base64Asset.setWidth(jsonArray.getInt(2));
                            base64Asset.setHeight(jsonArray.getInt(3));
                        }
                        assets.add(base64Asset);
                    } else if (assetJson.getString("type").equalsIgnoreCase("gradient")) {
                        AssetGradient gradientAsset = new AssetGradient();
                        gradientAsset.setName(assetsJson.names().getString(i));
                        Log.v(TAG, "Gradient Asset: background Asset = " + gradientAsset.getName() + ", ratios");
                        // Each ratio must be an integer; a non-numeric entry makes getInt throw
                        // and voids the whole parse.
                        if (assetJson.has("ratios")) {
                            JSONArray ratiosJson = assetJson.getJSONArray("ratios");
                            ArrayList ratios = new ArrayList();
                            for (int j = 0; j < ratiosJson.length(); j++) {
                                ratios.add(Integer.valueOf(ratiosJson.getInt(j)));
                            }
                            gradientAsset.setRatios(ratios);
                        }
                        if (assetJson.has("direction")) {
                            Log.v(TAG, "Gradient Asset: background Asset = " + gradientAsset.getName() + ", direction = " + assetJson.getString("direction"));
                            gradientAsset.setDirection(assetJson.getString("direction"));
                        }
                        if (assetJson.has("degrees")) {
                            Log.v(TAG, "Gradient Asset: background Asset = " + gradientAsset.getName() + ", degrees = " + assetJson.getString("degrees"));
                            gradientAsset.setDegrees(assetJson.getInt("degrees"));
                        }
                        // Colors are kept as strings in array order; no colour format is checked
                        // here.
                        if (assetJson.has("colors")) {
                            Log.v(TAG, "Gradient Asset: background Asset = " + gradientAsset.getName() + ", colors = " + assetJson.getString("colors"));
                            jsonArray = assetJson.getJSONArray("colors");
                            List colors = new ArrayList();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                colors.add(jsonArray.getString(j));
                            }
                            gradientAsset.setColors(colors);
                        }
                        // The gradient's borderRadius integers are stored through setStops, and
                        // the log line reads them back with getStops.
                        if (assetJson.has("borderRadius")) {
                            JSONArray borderRadiusJson = assetJson.getJSONArray("borderRadius");
                            List borderRadius = new ArrayList();
                            for (int j = 0; j < borderRadiusJson.length(); j++) {
                                borderRadius.add(Integer.valueOf(borderRadiusJson.getInt(j)));
                            }
                            gradientAsset.setStops(borderRadius);
                            Log.v(TAG, "Gradient Asset: background Asset = " + gradientAsset.getName() + ", borderRadius = " + gradientAsset.getStops());
                        }
                        assets.add(gradientAsset);
                    } else if (assetJson.getString("type").equalsIgnoreCase("color")) {
                        ColorAsset colorAsset = new ColorAsset();
                        colorAsset.setName(assetsJson.names().getString(i));
                        // Alpha is read only when "color" is present; it defaults to "1", giving
                        // 1.0f. A non-numeric alpha makes Float.valueOf throw
                        // NumberFormatException, which the JSONException catch below does not
                        // handle.
                        if (assetJson.has("color")) {
                            Log.v(TAG, "Color Asset: background Asset = " + colorAsset.getName() + ", color = " + assetJson.getString("color"));
                            colorAsset.setColor(assetJson.getString("color"));
                            colorAsset.setAlpha(Float.valueOf(assetJson.optString("alpha", String.valueOf(1))).floatValue());
                        }
                        // The four corner radii are taken in the order top-left, top-right,
                        // bottom-right, bottom-left; fewer than four entries throws and voids the
                        // parse.
                        if (assetJson.has("borderRadius")) {
                            jsonArray = assetJson.getJSONArray("borderRadius");
                            colorAsset.setTopLeftRadius(jsonArray.getInt(0));
                            colorAsset.setTopRightRadius(jsonArray.getInt(1));
                            colorAsset.setBottomRightRadius(jsonArray.getInt(2));
                            colorAsset.setBottomLeftRadius(jsonArray.getInt(3));
                        }
                        // Width and height are optional and are set only when present.
                        if (assetJson.has("width")) {
                            colorAsset.setWidth(assetJson.getInt("width"));
                        }
                        if (assetJson.has("height")) {
                            colorAsset.setHeight(assetJson.getInt("height"));
                        }
                        assets.add(colorAsset);
                    } else if (assetJson.getString("type").equalsIgnoreCase("fontFormat")) {
                        fontAsset = new AssetFontFormat();
                        fontAsset.setName(assetsJson.names().getString(i));
                        // Once "font" is present, "fontSize" is required. If it is missing,
                        // getString throws JSONException. If it is not a plain integer string,
                        // such as "14.5", Integer.valueOf throws NumberFormatException, which is
                        // not caught here. A missing "color" defaults to black "#000000".
                        if (assetJson.has("font")) {
                            Log.v(TAG, "Font Asset: background Asset = " + fontAsset.getName() + ", font = " + assetJson.getString("font"));
                            fontAsset.setFontName(assetJson.getString("font"));
                            fontAsset.setFontSize(Integer.valueOf(assetJson.getString("fontSize")).intValue());
                            fontAsset.setColor(assetJson.optString("color", "#000000"));
                            fontAsset.setFontName(assetJson.optString("font", ""));
                        }
                        // A fontFormat asset is added even without "font", leaving its font fields
                        // unset.
                        assets.add(fontAsset);
                    } else if (assetJson.getString("type").equalsIgnoreCase("languageNames")) {
                        // Unlike the other types, a languageNames entry without "map" is dropped
                        // entirely rather than added half-filled.
                        if (assetJson.has("map")) {
                            JSONObject mapJson = assetJson.getJSONObject("map");
                            AssetLanguageNames languageNamesAsset = new AssetLanguageNames(mapJson);
                            languageNamesAsset.setName(assetsJson.names().getString(i));
                            Log.v(TAG, "LanguageNames Asset = " + languageNamesAsset.getName() + ", map = " + assetJson.getJSONObject("map"));
                            Log.v(TAG, "Language Names Asset: = " + languageNamesAsset.toString());
                            assets.add(languageNamesAsset);
                        }
                    } else {
                        // Unknown types are only logged; the loop moves on and the asset is left
                        // out of the result.
                        Log.e(TAG, "Unrecognised asset type: " + assetJson.getString("type"));
                    }
                }
            }
        } catch (JSONException e) {
            Log.exception(e);
            // Callers get null rather than the partly filled list, so they must check for null
            // before using the result.
            assets = null;
        }
        return assets;
    }

    /**
     * widgetsJson must be a JSON array string. Each element becomes one widget carrying playerId,
     * with asset names resolved against assets and imageLoader handed to every widget constructor.
     * Nested "widgets" arrays are parsed by calling this method again, and each widget is
     * generated once all its settings are applied. A JSONException at this level returns null for
     * the whole list.
     */
    final ArrayList<Widget> parseWidgets(String playerId, String widgetsJson, ArrayList<BaseAsset> assets, ImageLoader imageLoader) {
        ArrayList<Widget> widgets = new ArrayList();
        try {
            int i;
            BaseAsset asset;
            JSONObject widgetJson;
            JSONObject scrubberJson;
            WidgetScrubbable widgetScrubbable;
            // A malformed array throws here and the method returns null.
            JSONArray widgetsArray = new JSONArray(widgetsJson);
            // Both log lines print the array length.
            Log.v(TAG, "widget keys: " + widgetsArray.length());
            Log.v(TAG, "Asset keys: " + widgetsArray.length());
            for (i = 0; i < widgetsArray.length(); i++) {
                Widget widget;
                widgetJson = widgetsArray.getJSONObject(i);
                // A widget without "type" gets "widgets", which no branch matches, so it becomes a
                // plain Widget with an empty accessibility label. Matching ignores case except for
                // "skipAdvertisementButton", which must match exactly.
                String type = widgetJson.optString("type", "widgets");
                if (type.equalsIgnoreCase("widget")) {
                    widget = new Widget(this.context, imageLoader);
                    // A plain "widget" keeps its "delay" as a string, with "-1" when absent.
                    widget.setWidgetAutohideDelay(widgetJson.optString("delay", "-1"));
                } else if (type.equalsIgnoreCase("autoHideWidget")) {
                    // The "delay", defaulting to "3", is passed to setLabel on the next line.
                    widget = new AutoHideWidget(this.context, imageLoader);
                    ((AutoHideWidget) widget).setLabel(widgetJson.optString("delay", "3"));
                } else if (type.equalsIgnoreCase("scrubBar")) {
                    widget = new ScrubBar(this.context, imageLoader);
                    // Label rule used by every button below: a JSON "accessibilityLabel" wins.
                    // Otherwise the localized string resource is used, and the English literal
                    // applies when context or its resources are null or the resource is empty. The
                    // resource is looked up even when the JSON supplies a label, because the
                    // default argument is evaluated before optString runs.
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.scrub_bar_accessibility_label).isEmpty()) ? "Scrub Bar" : this.context.getResources().getString(R.string.scrub_bar_accessibility_label)));
                } else if (type.equalsIgnoreCase("hyperlinkbutton")) {
                    widget = new HyperlinkButtonWidget(this.context, imageLoader);
                    String hyperlinkLabel;
                    // The same label fallback as the other buttons, spelled out as an if
                    // statement.
                    if (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.hyper_link_accessibility_label).isEmpty()) {
                        hyperlinkLabel = "Hyperlink";
                    } else {
                        hyperlinkLabel = this.context.getResources().getString(R.string.hyper_link_accessibility_label);
                    }
                    // The next line stores "url" as given; optString yields "" when it is absent,
                    // and no baseUrl prefix is applied.
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", hyperlinkLabel));
                    ((HyperlinkButtonWidget) widget).setUrl(widgetJson.optString("url"));
                } else if (type.equalsIgnoreCase("playButton")) {
                    widget = new PlayButtonWidget(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.play_accessibility_label).isEmpty()) ? "Play" : this.context.getResources().getString(R.string.play_accessibility_label)));
                } else if (type.equalsIgnoreCase("pauseButton")) {
                    widget = new PauseButtonWidget(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.pause_accessibility_label).isEmpty()) ? "Pause" : this.context.getResources().getString(R.string.pause_accessibility_label)));
                } else if (type.equalsIgnoreCase("nextButton")) {
                    widget = new NextButtonWidget(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.next_accessibility_label).isEmpty()) ? "Next" : this.context.getResources().getString(R.string.next_accessibility_label)));
                } else if (type.equalsIgnoreCase("previousButton")) {
                    widget = new PreviousButtonWidget(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.previous_accessibility_label).isEmpty()) ? "Previous" : this.context.getResources().getString(R.string.previous_accessibility_label)));
                } else if (type.equalsIgnoreCase("stopButton")) {
                    widget = new StopButtonWidget(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.stop_accessibility_label).isEmpty()) ? "Stop" : this.context.getResources().getString(R.string.stop_accessibility_label)));
                } else if (type.equals("skipAdvertisementButton")) {
                    widget = new SkipAdvertisementButtonWidget(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.skip_ad_accessibility_label).isEmpty()) ? "Skip Advertisement" : this.context.getResources().getString(R.string.skip_ad_accessibility_label)));
                } else if (type.equalsIgnoreCase("fullScreenEnterButton")) {
                    widget = new FullscreenEnterButtonWidget(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.enter_fullscreen_accessibility_label).isEmpty()) ? "Enter FullScreen" : this.context.getResources().getString(R.string.enter_fullscreen_accessibility_label)));
                } else if (type.equalsIgnoreCase("fullScreenExitButton")) {
                    widget = new FullscreenExitButtonWidget(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.exit_fullscreen_accessibility_label).isEmpty()) ? "Exit FullScreen" : this.context.getResources().getString(R.string.exit_fullscreen_accessibility_label)));
                } else if (type.equalsIgnoreCase("currentTimeLabel")) {
                    // optString yields "" when "fontAsset" is absent. The lookup result is cast to
                    // AssetFontFormat, so a name that points at an asset of another type throws
                    // ClassCastException, which is not caught here. The same applies to the other
                    // time labels and to the label widget.
                    widget = new CurrentTimeLabelWidget(this.context, imageLoader);
                    ((CurrentTimeLabelWidget) widget).setFontAsset((AssetFontFormat) SkinManager.findAssetByName(widgetJson.optString("fontAsset"), assets));
                    ((CurrentTimeLabelWidget) widget).setFormat(widgetJson.optString("format"));
                } else if (type.equalsIgnoreCase("remainingTimeLabel")) {
                    widget = new RemainingTimeLabelWidget(this.context, imageLoader);
                    ((RemainingTimeLabelWidget) widget).setFontAsset((AssetFontFormat) SkinManager.findAssetByName(widgetJson.optString("fontAsset"), assets));
                    ((RemainingTimeLabelWidget) widget).setFormat(widgetJson.optString("format"));
                } else if (type.equalsIgnoreCase("label")) {
                    // The label's "text" becomes "" when absent; its font asset is resolved like
                    // the time labels above.
                    widget = new LabelWidget(this.context, imageLoader);
                    ((LabelWidget) widget).setText(widgetJson.optString("text"));
                    ((LabelWidget) widget).setFontAsset((AssetFontFormat) SkinManager.findAssetByName(widgetJson.optString("fontAsset"), assets));
                } else if (type.equalsIgnoreCase("durationLabel")) {
                    widget = new DurationLabelWidget(this.context, imageLoader);
                    ((DurationLabelWidget) widget).setFontAsset((AssetFontFormat) SkinManager.findAssetByName(widgetJson.optString("fontAsset"), assets));
                    ((DurationLabelWidget) widget).setFormat(widgetJson.optString("format"));
                } else if (type.equalsIgnoreCase("soundIndicator")) {
                    // Each name in "levels" is looked up in turn, so the items keep the JSON
                    // order. For example, ["mute", "low", "high"] yields three entries in that
                    // order.
                    widget = new SoundIndicatorWidget(this.context, imageLoader);
                    if (widgetJson.has("levels")) {
                        ArrayList levels = new ArrayList();
                        JSONArray levelsJson = widgetJson.getJSONArray("levels");
                        for (int j = 0; j < levelsJson.length(); j++) {
                            levels.add(SkinManager.findAssetByName(levelsJson.getString(j), assets));
                        }
                        ((SoundIndicatorWidget) widget).setItems(levels);
                    }
                } else if (type.equalsIgnoreCase("volumeBar")) {
                    widget = new VolumeBar(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.volume_bar_accessibility_label).isEmpty()) ? "Volume Bar" : this.context.getResources().getString(R.string.volume_bar_accessibility_label)));
                } else if (type.equalsIgnoreCase("SubtitleButton")) {
                    // The title, off label and closed caption label each follow the same
                    // JSON-then-resource-then-literal fallback as the accessibility label. The
                    // languageNamesAsset lookup is cast to AssetLanguageNames.
                    widget = new SubtitleButton(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.subtitle_accessibility_label).isEmpty()) ? "Subtitle" : this.context.getResources().getString(R.string.subtitle_accessibility_label)));
                    ((SubtitleButton) widget).setAsset((AssetLanguageNames) SkinManager.findAssetByName(widgetJson.optString("languageNamesAsset"), assets));
                    ((SubtitleButton) widget).setTitle(widgetJson.optString("title", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.subtitle_title).isEmpty()) ? "Subtitle" : this.context.getResources().getString(R.string.subtitle_title)));
                    ((SubtitleButton) widget).setOffLabel(widgetJson.optString("offLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.subtitle_off_label).isEmpty()) ? "Off" : this.context.getResources().getString(R.string.subtitle_off_label)));
                    ((SubtitleButton) widget).setClosedCaptionLabel(widgetJson.optString("ccLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.closed_caption_label).isEmpty()) ? "Closed Caption" : this.context.getResources().getString(R.string.closed_caption_label)));
                } else if (type.equalsIgnoreCase("SoundtrackButton")) {
                    widget = new SoundtrackButton(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.soundtrack_accessibility_label).isEmpty()) ? "Soundtracks" : this.context.getResources().getString(R.string.soundtrack_accessibility_label)));
                    ((SoundtrackButton) widget).setAsset((AssetLanguageNames) SkinManager.findAssetByName(widgetJson.optString("languageNamesAsset"), assets));
                    ((SoundtrackButton) widget).setTitle(widgetJson.optString("title", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.soundtrack_title).isEmpty()) ? "Soundtracks" : this.context.getResources().getString(R.string.soundtrack_title)));
                } else if (type.equalsIgnoreCase("SoundtrackSubtitleButton")) {
                    // This widget gets five display strings, each with its own resource and
                    // English fallback, plus the language names asset used by the other track
                    // buttons.
                    widget = new SoundtrackSubtitleButton(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.audio_subtitle_accessibility_label).isEmpty()) ? "Audio & Subtitles" : this.context.getResources().getString(R.string.audio_subtitle_accessibility_label)));
                    widgetJson.optString("closeOnSelect", "false");
                    ((SoundtrackSubtitleButton) widget).setAsset((AssetLanguageNames) SkinManager.findAssetByName(widgetJson.optString("languageNamesAsset"), assets));
                    ((SoundtrackSubtitleButton) widget).setTitle(widgetJson.optString("title", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.audio_subtitle_title).isEmpty()) ? "Audio & Subtitles" : this.context.getResources().getString(R.string.audio_subtitle_title)));
                    ((SoundtrackSubtitleButton) widget).setAudioHeaderLabel(widgetJson.optString("audioHeaderLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.audio_header_label).isEmpty()) ? "Audio" : this.context.getResources().getString(R.string.audio_header_label)));
                    ((SoundtrackSubtitleButton) widget).setSubtitleHeaderLabel(widgetJson.optString("subtitleHeaderLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.subtitle_header_label).isEmpty()) ? "Subtitle & CC" : this.context.getResources().getString(R.string.subtitle_header_label)));
                    ((SoundtrackSubtitleButton) widget).setOffLabel(widgetJson.optString("offLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.subtitle_off_label).isEmpty()) ? "Off" : this.context.getResources().getString(R.string.subtitle_off_label)));
                    ((SoundtrackSubtitleButton) widget).setClosedCaptionLabel(widgetJson.optString("ccLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.closed_caption_label).isEmpty()) ? "Closed Caption" : this.context.getResources().getString(R.string.closed_caption_label)));
                } else if (type.equalsIgnoreCase("closedCaptionButton")) {
                    widget = new ClosedCaptionButtonWidget(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.closed_caption_label).isEmpty()) ? "Closed Caption" : this.context.getResources().getString(R.string.closed_caption_label)));
                } else if (type.equalsIgnoreCase("bufferingOverlay")) {
                    // "fadeSteps" is passed to setLabel as a string, which is "" when absent.
                    widget = new BufferingOverlayWidget(this.context, imageLoader);
                    ((BufferingOverlayWidget) widget).setLabel(widgetJson.optString("fadeSteps"));
                    widgetJson.optString("index");
                } else if (type.equalsIgnoreCase("playButtonOverlay")) {
                    // Besides its fade steps, this overlay gets the same accessibility label as
                    // the play button, from the same resource.
                    widget = new PlayButtonOverlayWidget(this.context, imageLoader);
                    widgetJson.optString("index");
                    ((PlayButtonOverlayWidget) widget).setLabel(widgetJson.optString("fadeSteps"));
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.play_accessibility_label).isEmpty()) ? "Play" : this.context.getResources().getString(R.string.play_accessibility_label)));
                } else if (type.equalsIgnoreCase("passengerAnnouncementOverlay")) {
                    widget = new PaOverlayWidget(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", (this.context == null || this.context.getResources() == null || this.context.getResources().getString(R.string.pa_accessibility_label).isEmpty()) ? "Passenger Announcement" : this.context.getResources().getString(R.string.pa_accessibility_label)));
                } else {
                    // Any unrecognised type string also lands here without error, unlike
                    // parseAssets, which skips unknown asset types.
                    widget = new Widget(this.context, imageLoader);
                    widget.setAccessibilityLabel(widgetJson.optString("accessibilityLabel", ""));
                }
                // Alignment is applied only to widgets implementing WidgetFont; for them a missing
                // "align" becomes "".
                if (widget instanceof WidgetFont) {
                    ((WidgetFont) widget).setAlign(widgetJson.optString("align"));
                }
                // This inner catch means a bad "states" block, such as a non-object value or a
                // failed cast, is only logged. The widget is still built with its other
                // properties.
                try {
                    if (widgetJson.has("states")) {
                        // States are read only for clickable widgets; other widget types ignore a
                        // "states" block.
                        if (widget instanceof WidgetClickable) {
                            JSONObject statesJson = widgetJson.getJSONObject("states");
                            if (statesJson.has("disabledAsset")) {
                                ((WidgetClickable) widget).getClickStates().setDisabledAsset(SkinManager.findAssetByName(statesJson.getString("disabledAsset"), assets));
                            }
                            if (statesJson.has("downAsset")) {
                                ((WidgetClickable) widget).getClickStates().setDownAsset(SkinManager.findAssetByName(statesJson.getString("downAsset"), assets));
                            }
                            if (statesJson.has("upAsset")) {
                                ((WidgetClickable) widget).getClickStates().setUpAsset(SkinManager.findAssetByName(statesJson.getString("upAsset"), assets));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
                // Scrubbable widgets take a progress asset, a thumb with three state assets and a
                // size, a track asset stored as the secondary asset, and a track height. All sizes
                // are passed on as strings.
                if (widget instanceof WidgetScrubbable) {
                    widgetScrubbable = (WidgetScrubbable) widget;
                    if (widgetJson.has("progressAsset")) {
                        asset = SkinManager.findAssetByName(widgetJson.optString("progressAsset"), assets);
                        widgetScrubbable.setProgressAsset(asset);
                    }
                    if (widgetJson.has("scrubber")) {
                        // This runs outside the inner try, so a "scrubber" value that is not an
                        // object throws JSONException and nulls the whole list at this level.
                        scrubberJson = widgetJson.getJSONObject("scrubber");
                        if (scrubberJson.has("disabledAsset")) {
                            widgetScrubbable.getThumbHelper().setDisabledAsset(SkinManager.findAssetByName(scrubberJson.getString("disabledAsset"), assets));
                        }
                        if (scrubberJson.has("downAsset")) {
                            widgetScrubbable.getThumbHelper().setDownAsset(SkinManager.findAssetByName(scrubberJson.getString("downAsset"), assets));
                        }
                        if (scrubberJson.has("upAsset")) {
                            widgetScrubbable.getThumbHelper().setUpAsset(SkinManager.findAssetByName(scrubberJson.getString("upAsset"), assets));
                        }
                        if (scrubberJson.has("height")) {
                            widgetScrubbable.getThumbHelper().setHeight(scrubberJson.optString("height"));
                        }
                        if (scrubberJson.has("width")) {
                            widgetScrubbable.getThumbHelper().setWidth(scrubberJson.optString("width"));
                        }
                    }
                    if (widgetJson.has("trackAsset")) {
                        asset = SkinManager.findAssetByName(widgetJson.optString("trackAsset"), assets);
                        widgetScrubbable.setSecondaryAsset(asset);
                    }
                    if (widgetJson.has("trackHeight")) {
                        widgetScrubbable.setTrackHeight(widgetJson.optString("trackHeight"));
                    }
                }
                // The child array is turned back into a string and parsed by a recursive call. A
                // failure inside it is caught by that call, which returns null, so this widget
                // gets null children while its siblings still parse. Children are generated before
                // this widget is.
                if (widgetJson.has("widgets")) {
                    widget.setWidgets(parseWidgets(playerId, widgetJson.getJSONArray("widgets").toString(), assets, imageLoader));
                }
                // Common layout fields are applied to every widget. Size and edge offsets default
                // to "-1", while percentages and paddings default to "0". For example, an entry
                // with only "width": "40" gets width "40", height "-1" and percentWidth "0".
                widget.setPlayerId(playerId);
                widget.setId(widgetJson.optString("id"));
                widget.setHeight(widgetJson.optString("height", "-1"));
                widget.setPercentHeight(widgetJson.optString("percentHeight", "0"));
                widget.setWidth(widgetJson.optString("width", "-1"));
                widget.setPercentWidth(widgetJson.optString("percentWidth", "0"));
                widget.setTop(widgetJson.optString("top", "-1"));
                widget.setLeft(widgetJson.optString("left", "-1"));
                widget.setRight(widgetJson.optString("right", "-1"));
                widget.setBottom(widgetJson.optString("bottom", "-1"));
                // optString gives "" when "backgroundAsset" is absent, and that empty name is
                // still passed to the lookup.
                widget.setBackgroundAsset(SkinManager.findAssetByName(widgetJson.optString("backgroundAsset"), assets));
                widget.setPaddingBottom(widgetJson.optString("paddingBottom", "0"));
                widget.setPaddingLeft(widgetJson.optString("paddingLeft", "0"));
                widget.setPaddingRight(widgetJson.optString("paddingRight", "0"));
                widget.setPaddingTop(widgetJson.optString("paddingTop", "0"));
                widget.setVerticalAlign(widgetJson.optString("verticalAlign"));
                widget.setHorizontalAlign(widgetJson.optString("horizontalAlign"));
                // generate runs only after every setter above, and, for a container, after its
                // children were parsed and generated.
                widget.generate();
                // Widgets are added in array order, and a widget whose parse threw is never added,
                // since the whole list is replaced by null.
                widgets.add(widget);
            }
        } catch (JSONException e2) {
            Log.exception(e2);
            // As in parseAssets, the partly filled list is discarded; a nested call that fails
            // gives its parent null children.
            widgets = null;
        }
        return widgets;
    }
}
