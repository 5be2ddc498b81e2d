/*
 * Turns a skin description in JSON into objects the player can use. parseAssets reads named assets
 * (bitmaps, gradients, colors, fonts and language name maps). parseWidgets builds a tree of
 * widgets from a widget array, resolving the asset names each widget mentions through
 * SkinManager.findAssetByName against the asset list passed in, so that list has to be built
 * first. The baseUrl read during parseAssets is kept on the instance and prefixed to relative
 * bitmap urls. Both methods pick a branch from a case-insensitive "type" string and return null
 * rather than a partial list when a JSONException escapes their loop.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * This is the SkinParser Class which is used for parsing the skin object and
 * build correspondent view
 * 
 */
class SkinParser {

	private static final String TAG = SkinParser.class.getSimpleName();

	/**
	 * Base url from the most recent parseAssets call. It stays null until the first call and is
	 * replaced on every later call, so assets parsed earlier keep the urls they were built with.
	 */
	private String baseUrl;

	/**
	 * This is the parseAssets Method which helps to parse the Assets from the
	 * corresponding skin JSON
	 * 
	 * @param skinJson
	 * @return Arraylist of assets, or null if the JSON could not be parsed
	 */
	public final ArrayList<BaseAsset> parseAssets(String skinJson) {
		// Result list. It is replaced by null if any JSONException occurs, so a caller gets every
		// recognised asset or none.
		ArrayList<BaseAsset> assetList = new ArrayList<BaseAsset>();
		Log.v(TAG, "Skinjson in parseAssets" + skinJson);
		try {
			// Text that is not a JSON object throws JSONException here, and the method returns
			// null.
			JSONObject skinJsonObject = new JSONObject(skinJson);
			JSONObject assets = skinJsonObject.optJSONObject("assets");
			// A skin without baseUrl gets an empty prefix, so relative urls are kept exactly as
			// written.
			baseUrl = skinJsonObject.optString("baseUrl", "");
			Log.v(TAG, "BaseUrl in SetSkin" + baseUrl);
			// names() gives null for an object with no keys. A skin whose assets object is missing
			// or empty therefore returns an empty list, not null.
			if (assets != null && assets.names() != null) {
				Log.v(TAG, "asset keys: " + assets.names());
				for (int i = 0; i < assets.names().length(); i++) {
					// Each key of the assets object is the asset's name. Its value must be an
					// object with a string "type", or getString throws and the whole parse returns
					// null.
					JSONObject assetObject = assets.getJSONObject(assets.names()
							.getString(i));
					// Type matching ignores case, so "bitmapFile" and "BITMAPFILE" both produce a
					// bitmap asset.
					if (assetObject.getString("type").equalsIgnoreCase(
							"bitmapFile")) {
						AssetBitmapFile bitmapAsset = new AssetBitmapFile();
						bitmapAsset.setName(assets.names().getString(i));
						Log.v(TAG,
								"Bitmap Asset: background Asset = "
										+ bitmapAsset.getName()
										+ ", url = "
										+ assetObject.getString("url"));
						String url = assetObject.getString("url");
						// Relative urls are resolved against the skin's base url
						if (!url.startsWith("http://") && !url.startsWith("https://")) {
							// Plain concatenation with no separator added. A baseUrl of "skin/"
							// and a url of "play.png" give "skin/play.png", but a baseUrl of
							// "skin" would give "skinplay.png".
							url = baseUrl + url;
						}
						bitmapAsset.setUrl(url);
						// clip is read as [left, top, width, height]. An array with fewer than
						// four entries throws JSONException and the whole asset list becomes null.
						// Without clip these bounds are not set here.
						if (assetObject.has("clip")) {
								bitmapAsset.setLeft(assetObject
										.getJSONArray("clip").getInt(0));
								bitmapAsset.setTop(assetObject.getJSONArray(
										"clip").getInt(1));
								bitmapAsset.setWidth(assetObject.getJSONArray(
										"clip").getInt(2));
								bitmapAsset.setHeight(assetObject
										.getJSONArray("clip").getInt(3));
						}
						assetList.add(bitmapAsset);
					} else if (assetObject.getString("type").equalsIgnoreCase(
							"gradient")) {
						AssetGradient gradientAsset = new AssetGradient();
						gradientAsset.setName(assets.names().getString(i));
						Log.v(TAG,
								"Gradient Asset: background Asset = "
										+ gradientAsset.getName() + ", ratios");
						// ratios is optional and may hold any number of integers. Without it no
						// ratios are set.
						if (assetObject.has("ratios")) {
							JSONArray ratiosArray = assetObject
									.getJSONArray("ratios");
							List<Integer> ratiosList = new ArrayList<Integer>();
							for (int j = 0; j < ratiosArray.length(); j++) {
								ratiosList.add(ratiosArray.getInt(j));
							}
							gradientAsset.setRatios(ratiosList);
						}
						Log.v(TAG,
								"Gradient Asset: background Asset = "
										+ gradientAsset.getName()
										+ ", direction = "
										+ assetObject.getString("direction"));
						// direction, degrees and colors have no fallback. A missing key throws
						// JSONException and discards every asset parsed so far.
						gradientAsset.setDirection(assetObject
								.getString("direction"));
						Log.v(TAG,
								"Gradient Asset: background Asset = "
										+ gradientAsset.getName()
										+ ", degrees = "
										+ assetObject.getString("degrees"));
						// degrees must be an integer in the JSON. The log line above only reads it
						// as text.
						gradientAsset.setDegrees(assetObject.getInt("degrees"));
						Log.v(TAG,
								"Gradient Asset: background Asset = "
										+ gradientAsset.getName()
										+ ", colors = "
										+ assetObject.getString("colors"));
						JSONArray colorsArray = assetObject
								.getJSONArray("colors");
						List<String> colorsList = new ArrayList<String>();
						for (int j = 0; j < colorsArray.length(); j++) {
							colorsList.add(colorsArray.getString(j));
						}
						gradientAsset.setColors(colorsList);
						// A gradient's borderRadius array is stored through setStops and may have
						// any length. The color asset, by contrast, reads exactly four corners.
						if (assetObject.has("borderRadius")) {
							Log.v(TAG,
									"Gradient Asset: background Asset = "
											+ gradientAsset.getName()
											+ ", borderRadius = "
											+ gradientAsset.getStops());
							JSONArray borderRadius = assetObject
									.getJSONArray("borderRadius");
							List<Integer> borderRadiusList = new ArrayList<Integer>();
							for (int j = 0; j < borderRadius.length(); j++) {
								borderRadiusList.add(borderRadius.getInt(j));
							}
							gradientAsset.setStops(borderRadiusList);
						}
						Log.v(TAG,
								"Gradient Asset: background Asset = "
										+ gradientAsset.getName()
										+ ", colors = "
										+ gradientAsset.getColors()
										+ ", direction = "
										+ gradientAsset.getDirection()
										+ ", borderRadius = "
										+ gradientAsset.getStops());
						assetList.add(gradientAsset);
					} else if (assetObject.getString("type").equalsIgnoreCase(
							"color")) {
						ColorAsset colorAsset = new ColorAsset();
						colorAsset.setName(assets.names().getString(i));
						Log.v(TAG,
								"Color Asset: background Asset = "
										+ colorAsset.getName() + ", color = "
										+ assetObject.getString("color"));
						colorAsset.setColor(assetObject.getString("color"));
						// alpha defaults to "1", fully opaque. Text that is not a number makes
						// Float.valueOf throw NumberFormatException, which the JSONException
						// handler does not catch, so it reaches the caller.
						colorAsset.setAlpha(Float.valueOf(assetObject.optString("alpha", "1")));
						// The four radii go clockwise from top-left: [topLeft, topRight,
						// bottomRight, bottomLeft]. Fewer than four entries throw JSONException
						// and the result becomes null.
						if (assetObject.has("borderRadius")) {
								colorAsset.setTopLeftRadius(assetObject.getJSONArray("borderRadius").getInt(0));
								colorAsset.setTopRightRadius(assetObject.getJSONArray("borderRadius").getInt(1));
								colorAsset.setBottomRightRadius(assetObject.getJSONArray("borderRadius").getInt(2));
								colorAsset.setBottomLeftRadius(assetObject.getJSONArray("borderRadius").getInt(3));
						}
						// width and height are optional and must be integers when present.
						if (assetObject.has("width")) {
							colorAsset.setWidth(assetObject.getInt("width"));
						}
						if (assetObject.has("height")) {
							colorAsset.setHeight(assetObject.getInt("height"));
						}
						assetList.add(colorAsset);
					} else if (assetObject.getString("type").equalsIgnoreCase(
							"fontFormat")) {
						AssetFontFormat fontAsset = new AssetFontFormat();
						fontAsset.setName(assets.names().getString(i));
						Log.v(TAG,
								"Font Asset: background Asset = "
										+ fontAsset.getName() + ", font = "
										+ assetObject.getString("font"));
						fontAsset.setFontName(assetObject.getString("font"));
						// fontSize is read as text and parsed with Integer.valueOf, so "14" works.
						// A value like "14.5" throws NumberFormatException, which escapes this
						// method.
						fontAsset.setSize(Integer.valueOf(assetObject.getString("fontSize")));
						// Fonts without a color fall back to black.
						fontAsset.setColor(assetObject.optString("color","#000000"));
						assetList.add(fontAsset);
					} else if (assetObject.getString("type").equalsIgnoreCase(
							"languageNames")) {
						// A languageNames entry without a map is skipped silently: nothing is
						// logged and no asset is added.
						if (assetObject.has("map")) {
							JSONObject mapJson = assetObject
									.getJSONObject("map");
							AssetLanguageNames languageNames = new AssetLanguageNames(
									mapJson);
							languageNames.setName(assets.names().getString(i));
							Log.v(TAG,
									"LanguageNames Asset = "
											+ languageNames.getName()
											+ ", map = "
											+ assetObject.getJSONObject("map"));
							Log.v(TAG, "Language Names Asset: = "
									+ languageNames.toString());
							assetList.add(languageNames);
						}
					} else {
						// Unknown asset types are logged and skipped, and parsing goes on with the
						// next key.
						Log.e(TAG,
								"Unrecognised asset type: "
										+ assetObject.getString("type"));
					}
				}
			}
		} catch (JSONException jsonexp) {
			jsonexp.printStackTrace();
			assetList = null;
		}
		return assetList;
	}

	/**
	 * This is the parseWidgets Method which helps to parse the Widgets from the
	 * corresponding skin JSON
	 * 
	 * @param playerId
	 * @param jsonWidgets
	 * @param assets
	 * @param imageLoader
	 * 
	 * @return Arraylist of Widgets, or null if the JSON could not be parsed
	 */
	@SuppressWarnings("unused")
	public final ArrayList<Widget> parseWidgets(String playerId, String jsonWidgets,
			ArrayList<BaseAsset> assets, ImageLoader imageLoader) {

		// Holds only the widgets at this level. Nested widgets are attached to their parent
		// through setWidgets.
		ArrayList<Widget> widgetList = new ArrayList<Widget>();
		try {

			// jsonWidgets must be the text of a JSON array. Anything else throws, and the method
			// returns null.
			JSONArray widgets = new JSONArray(jsonWidgets);
			Log.v(TAG, "widget keys: " + widgets.length());
			Log.v(TAG, "Asset keys: " + widgets.length());

			for (int i = 0; i < widgets.length(); i++) {
				JSONObject widgetObject = widgets.getJSONObject(i);
				Widget widget;
				// An element with no type is treated as a plain widget.
				String type = widgetObject.optString("type", "widget");

				if (type.equalsIgnoreCase("widget")) {
					widget = new Widget();
					// The plain widget reads "delay" with a fallback of "-1", while autoHideWidget
					// reads the same key with a fallback of "3". The plain type sets no
					// accessibility label.
					widget.setWidgetAutohideDelay(widgetObject
							.optString("delay", "-1"));

				} else if (type.equalsIgnoreCase("autoHideWidget")) {
					widget = new AutoHideWidget();
					((AutoHideWidget) widget).setData(widgetObject
							.optString("delay", "3"));

				} else if (type.equalsIgnoreCase("scrubBar")) {
					widget = new ScrubBarWidget();
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Scrub Bar"));

				} else if (type.equalsIgnoreCase("hyperlinkbutton")) {
					// Types built with the ImageLoader receive it at construction. Others, such as
					// the stop button and the labels, are created without it.
					widget = new LinkButtonWidget(imageLoader);
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Hyperlink"));
					((LinkButtonWidget) widget).setUrl(widgetObject
							.optString("url"));

				} else if (type.equalsIgnoreCase("playButton")) {
					widget = new PlayButtonWidget(imageLoader);
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Play"));

				} else if (type.equalsIgnoreCase("pauseButton")) {
					widget = new PauseButtonWidget(imageLoader);
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Pause"));

				} else if (type.equalsIgnoreCase("nextButton")) {
					widget = new NextButtonWidget(imageLoader);
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Next"));

				} else if (type.equalsIgnoreCase("previousButton")) {
					widget = new PreviousButton(imageLoader);
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Previous"));

				} else if (type.equalsIgnoreCase("stopButton")) {
					widget = new StopButtonWidget();
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Stop"));

				} else if (type.equalsIgnoreCase("fullScreenEnterButton")) {
					widget = new FullscreenEnterButtonWidget(imageLoader);
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Enter FullScreen"));

				} else if (type.equalsIgnoreCase("fullScreenExitButton")) {
					widget = new FullscreenExitButtonWidget(imageLoader);
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Exit FullScreen"));

				} else if (type.equalsIgnoreCase("currentTimeLabel")) {
					// The label types cast the named asset to AssetFontFormat. A name that
					// resolves to an asset of another class throws ClassCastException, which no
					// handler in this method catches.
					widget = new CurrentTimeWidget();
					((CurrentTimeWidget) widget)
							.setFontAsset((AssetFontFormat) SkinManager.findAssetByName(
									widgetObject.optString("fontAsset"), assets));
				} else if (type.equalsIgnoreCase("remainingTimeLabel")) {
					widget = new RemainingTimeLabelWidget();
					((RemainingTimeLabelWidget) widget)
							.setFontAsset((AssetFontFormat) SkinManager.findAssetByName(
									widgetObject.optString("fontAsset"), assets));
				} else if (type.equalsIgnoreCase("label")) {
					widget = new LabelWidget();
					((LabelWidget) widget).setText(widgetObject
							.optString("text"));
					((LabelWidget) widget)
							.setFontAsset((AssetFontFormat) SkinManager.findAssetByName(
									widgetObject.optString("fontAsset"), assets));
				} else if (type.equalsIgnoreCase("durationLabel")) {
					widget = new DurationLabelWidget();
					((DurationLabelWidget) widget)
							.setFontAsset((AssetFontFormat) SkinManager.findAssetByName(
									widgetObject.optString("fontAsset"), assets));
				} else if (type.equalsIgnoreCase("soundIndicator")) {
					widget = new SoundIndicatorWidget();
					// levels is a list of asset names resolved in order, so an entry's index in
					// the JSON array is its index in the widget's asset list.
					if (widgetObject.has("levels")) {
						ArrayList<BaseAsset> levelList = new ArrayList<BaseAsset>();
						JSONArray levels = widgetObject.getJSONArray("levels");
						for (int j = 0; j < levels.length(); j++) {
							levelList.add(SkinManager.findAssetByName(
									levels.getString(j), assets));

						}
						((SoundIndicatorWidget) widget).setAssets(levelList);
					}
				} else if (type.equalsIgnoreCase("volumeBar")) {
					widget = new VolumeBarWidget();
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Volume Bar"));
				} else if (type.equalsIgnoreCase("SubtitleButton")) {
					// The SubtitleButton, SoundtrackButton and SoundtrackSubtitleButton branches
					// cast the languageNamesAsset lookup to AssetLanguageNames. That name must
					// refer to a languageNames asset produced by parseAssets.
					widget = new SubtitleButton(imageLoader);
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Subtitle"));
					((SubtitleButton) widget)
							.setLanguageAsset((AssetLanguageNames) SkinManager
									.findAssetByName(widgetObject
											.optString("languageNamesAsset"),
											assets));
					((SubtitleButton) widget).setLanguageTitle(widgetObject
							.optString("title", "Subtitle"));
					((SubtitleButton) widget).setOffLabel(widgetObject
							.optString("offLabel", "Off"));
				} else if (type.equalsIgnoreCase("SoundtrackButton")) {
					widget = new SoundtrackButtonWidget(imageLoader);
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Soundtracks"));
					((SoundtrackButtonWidget) widget)
							.setLanguageNames((AssetLanguageNames) SkinManager
									.findAssetByName(widgetObject
											.optString("languageNamesAsset"),
											assets));
					((SoundtrackButtonWidget) widget).setTitle(widgetObject
							.optString("title", "Soundtracks"));
				} else if (type.equalsIgnoreCase("SoundtrackSubtitleButton")) {
					widget = new SoundtrackSubtitleButton(imageLoader);
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Audio & Subtitles"));
					@SuppressWarnings("unused")
					String closeOnSelect = widgetObject.optString(
							"closeOnSelect", "false");
					((SoundtrackSubtitleButton) widget)
							.setLanguageNames((AssetLanguageNames) SkinManager
									.findAssetByName(widgetObject
											.optString("languageNamesAsset"),
											assets));
					((SoundtrackSubtitleButton) widget)
							.setTitle(widgetObject.optString("title",
									"Audio & Subtitles"));
					((SoundtrackSubtitleButton) widget)
							.setLanguage(widgetObject.optString(
									"audioHeaderLabel", "Audio"));
					((SoundtrackSubtitleButton) widget)
							.setDescription(widgetObject.optString(
									"subtitleHeaderLabel", "Subtitle & CC"));
					((SoundtrackSubtitleButton) widget)
							.setLabel(widgetObject
									.optString("offLabel", "Off"));
				} else if (type.equalsIgnoreCase("bufferingOverlay")) {
					widget = new BufferingOverlayWidget();
					((BufferingOverlayWidget) widget)
							.setData(widgetObject.optString("fadeSteps"));
					@SuppressWarnings("unused")
					String bufferingOverlayIndex = widgetObject
							.optString("index");
				} else if (type.equalsIgnoreCase("playButtonOverlay")) {
					widget = new PlayButtonOverlayWidget(imageLoader);
					@SuppressWarnings("unused")
					String playButtonOverlayIndex = widgetObject
							.optString("index");
					((PlayButtonOverlayWidget) widget)
							.setData(widgetObject.optString("fadeSteps"));
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Play"));
				} else if (type.equalsIgnoreCase("passengerAnnouncementOverlay")) {
					widget = new PaOverlayWidget(imageLoader);
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", "Passenger Announcement"));
				} else {
					// Unlike in parseAssets, unrecognised types are not skipped. They become plain
					// widgets with an empty accessibility label and still get layout, background
					// and children.
					widget = new Widget();
					widget.setAccessibilityLabel(widgetObject.optString(
							"accessibilityLabel", ""));
				}

				// Alignment is applied to any widget that implements WidgetFont, whatever its type
				// string.
				if (widget instanceof WidgetFont) {
					((WidgetFont) widget).setAlign(widgetObject
							.optString("align"));
				}

				// The states block has its own handler for any Exception. A missing key is logged
				// and the widget is still added, keeping whatever was set before the failing key.
				// Because disabledAsset is set first, a missing downAsset leaves both down and up
				// unset. Only WidgetClickable widgets read states.
				try {
					if (widgetObject.has("states")
							&& widget instanceof WidgetClickable) {
						Log.v(TAG, "Type: "
								+ widgetObject.optString("type", "widget")
								+ " "
								+ widgetObject.optString("disabledAsset", ""));
						((WidgetClickable) widget)
								.getClickStates()
								.setDisabledAsset(
										SkinManager.findAssetByName(widgetObject
												.getJSONObject("states")
												.getString("disabledAsset"),
												assets));
						((WidgetClickable) widget).getClickStates()
								.setDownAsset(
										SkinManager.findAssetByName(widgetObject
												.getJSONObject("states")
												.getString("downAsset"),
												assets));
						((WidgetClickable) widget).getClickStates().setUpAsset(
								SkinManager.findAssetByName(
										widgetObject.getJSONObject("states")
												.getString("upAsset"), assets));
					}
				} catch (Exception exception) {
					Log.e(TAG, "Error while parsing Type: "
							+ widgetObject.optString("type", "widget") + ": "
							+ exception.getMessage());
				}

				// The scrubbable branch sits outside that handler. A scrubber object missing
				// disabledAsset, downAsset or upAsset throws JSONException and turns the whole
				// list at this level into null. progressAsset, trackAsset and trackHeight are set
				// whether or not a scrubber is present.
				if (widget instanceof WidgetScrubbable) {
					((WidgetScrubbable) widget).setProgressAsset(SkinManager
							.findAssetByName(widgetObject.optString("progressAsset"),
									assets));
					if (widgetObject.has("scrubber")) {
						((WidgetScrubbable) widget)
								.getScrubber()
								.setDisabledAsset(
										SkinManager.findAssetByName(widgetObject
												.getJSONObject("scrubber")
												.getString("disabledAsset"),
												assets));
						((WidgetScrubbable) widget).getScrubber().setDownAsset(
								SkinManager.findAssetByName(widgetObject
										.getJSONObject("scrubber").getString(
												"downAsset"), assets));
						((WidgetScrubbable) widget).getScrubber().setUpAsset(
								SkinManager.findAssetByName(widgetObject
										.getJSONObject("scrubber").getString(
												"upAsset"), assets));
						((WidgetScrubbable) widget)
								.getScrubber()
								.setHeight(
										widgetObject.getJSONObject("scrubber")
												.optString("height"));
						((WidgetScrubbable) widget)
								.getScrubber()
								.setWidth(
										widgetObject.getJSONObject("scrubber")
												.optString("width"));
					}
					((WidgetScrubbable) widget)
							.setTrackAsset(SkinManager.findAssetByName(widgetObject
									.optString("trackAsset"), assets));
					((WidgetScrubbable) widget).setTrackHeight(widgetObject
							.optString("trackHeight"));
				}

				// Children are serialised back to text and parsed recursively with the same
				// playerId, assets and loader. A JSONException inside them is handled by that
				// inner call, which returns null. That null is passed to setWidgets, and the
				// parent keeps parsing.
				if (widgetObject.has("widgets")) {
					String childWidget = widgetObject.getJSONArray("widgets")
							.toString();
					widget.setWidgets(parseWidgets(playerId, childWidget,
							assets, imageLoader));
				}

				// Every widget at every depth gets the same playerId.
				widget.setPlayerId(playerId);
				widget.setId(widgetObject.optString("id"));

				// Layout Widget Parameters
				widget.setHeight(widgetObject.optString("height", "-1"));
				// Edges and fixed sizes fall back to "-1" and percentages to "0". All values are
				// handed over as strings without parsing.
				widget.setPercentHeight(widgetObject.optString("percentHeight",
						"0"));
				widget.setWidth(widgetObject.optString("width", "-1"));
				widget.setPercentWidth(widgetObject
						.optString("percentWidth", "0"));
				widget.setTop(widgetObject.optString("top", "-1"));
				widget.setLeft(widgetObject.optString("left", "-1"));
				widget.setRight(widgetObject.optString("right", "-1"));
				widget.setBottom(widgetObject.optString("bottom", "-1"));

				Log.i(TAG,
						"Type: "
								+ widgetObject.optString("type", "widget")
								+ ", top "
								+ widgetObject.optString("top", "0")
								+ ", left "
								+ widgetObject.optString("left", "0")
								+ ", right "
								+ widgetObject.optString("right", "0")
								+ ", bottom "
								+ widgetObject.optString("bottom", "0")
								+ ", height "
								+ widgetObject.optString("height", "0")
								+ ", width "
								+ widgetObject.optString("width", "0")
								+ " , percentWidth"
								+ widgetObject.optString("percentWidth", "0")
								+ ", percentHeight "
								+ widget.getPercentHeight()
								+ ", vertical align "
								+ widgetObject.optString("verticalAlign", "0")
								+ ", horizontal align "
								+ widgetObject.optString("horizontalAlign", "0")
								+ ", paddingBottom "
								+ widgetObject.optString("paddingBottom", "0")
								+ ", padingLeft "
								+ widgetObject.optString("paddingLeft", "0")
								+ ", paddingRight "
								+ widgetObject.optString("paddingRight", "0")
								+ " , paddingTop "
								+ widgetObject.optString("paddingTop", "0")
								+ " , accessibilityLabel "
								+ widgetObject.optString("accessibilityLabel",
										""));

				// Each widget, whatever its type, gets a background lookup by its backgroundAsset
				// name.
				widget.setBackgroundAsset(SkinManager.findAssetByName(
						widgetObject.optString("backgroundAsset"), assets));

				// Paddings fall back to "0", unlike the "-1" used for edges and sizes above.
				widget.setPaddingBottom(widgetObject.optString("paddingBottom",
						"0"));
				widget.setPaddingLeft(widgetObject
						.optString("paddingLeft", "0"));
				widget.setPaddingRight(widgetObject.optString("paddingRight",
						"0"));
				widget.setPaddingTop(widgetObject.optString("paddingTop", "0"));

				widget.setVerticalAlign(widgetObject.optString("verticalAlign"));
				widget.setHorizontalAlign(widgetObject
						.optString("horizontalAlign"));

				// generate runs only after every property above, including children, has been set,
				// so it sees the widget's complete configuration.
				widget.generate();

				// Widgets are added in array order, so the list keeps the order of the JSON.
				widgetList.add(widget);

			}
		} catch (JSONException jsonexp) {
			jsonexp.printStackTrace();
			// On error, the widgets already built at this level are discarded as well, and the
			// caller gets null.
			widgetList = null;
		}
		return widgetList;
	}

}
