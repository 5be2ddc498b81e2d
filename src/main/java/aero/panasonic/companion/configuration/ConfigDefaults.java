/*
 * Builds the app's default configuration values once, when the class loads, and keeps them all in
 * static fields. The work happens in two static initializers. Java runs those and the field
 * initializers in source order, so each collection exists before a later step fills it or reads
 * it. The size tables are filled first and then handed together to one ImageMapProvider. The other
 * defaults are typeface, zone-name, weather-icon, app-info and navigation-menu objects, assembled
 * from plain constructors. The fields are final, but the maps, sets and list behind them are
 * ordinary mutable collections that every reader shares.
 */
package aero.panasonic.companion.configuration;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.pacm.ModuleConfiguration;
import aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider;
import aero.panasonic.companion.model.media.ImageMapProvider;
import aero.panasonic.companion.view.appinfo.AppInfoConfiguration;
import aero.panasonic.companion.view.appinfo.LanguageItem;
import aero.panasonic.companion.view.appinfo.VersionNumberInfoItem;
import aero.panasonic.companion.view.stringresolver.ResourceStringSource;
import aero.panasonic.companion.view.typeface.TypefaceDefinition;
import aero.panasonic.companion.view.typeface.TypefaceFamilyDefinition;

import io.mercury.android.typefaced.TypefaceFamily;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static state. Nothing here depends on an instance, so callers read the fields
 * directly from the class.
 */
public class ConfigDefaults {

	/**
	 * Keys are strings of the form "size_N" mapped to two-element int arrays. From size_3 to
	 * size_18 the pairs keep a 2:3 ratio, allowing rounding, as in 200:300 for size_12 or 367:550
	 * for size_7.
	 */
	public static final Map<String, int[]> VIDEO_POSTER_SIZES = new HashMap<>();
	/**
	 * Uses the same key scheme as the poster table, but the pairs differ per key. For example,
	 * size_3 here is 870x1305, against 616x924 in VIDEO_POSTER_SIZES. This table also has size_28
	 * and size_35, which the poster table lacks.
	 */
	public static final Map<String, int[]> VIDEO_SYNOPSIS_SIZES = new HashMap<>();
	/**
	 * Pairs from size_3 to size_19 are square, such as 670:670. From size_20 on, the pairs repeat
	 * the video poster values exactly.
	 */
	public static final Map<String, int[]> AUDIO_POSTER_SIZES = new HashMap<>();
	/**
	 * Square pairs run up to size_19, such as 870:870 for size_3. Then size_20 to size_28 equal
	 * the VIDEO_SYNOPSIS_SIZES pairs.
	 */
	public static final Map<String, int[]> AUDIO_SYNOPSIS_SIZES = new HashMap<>();
	/**
	 * Holds only seven small square pairs, from size_3 at 72:72 down to size_9 at 20:20.
	 */
	public static final Map<String, int[]> CATEGORY_POSTER_SIZES = new HashMap<>();
	/**
	 * This is the same HashMap instance as AUDIO_POSTER_SIZES, not a copy. A put through either
	 * field is visible through the other, and ImageMapProvider receives this one map in two
	 * argument positions.
	 */
	public static final Map<String, int[]> TV_POSTER_SIZES = AUDIO_POSTER_SIZES;
	/**
	 * Aliases AUDIO_SYNOPSIS_SIZES in the same way: one shared instance reached by two names.
	 */
	public static final Map<String, int[]> TV_SYNOPSIS_SIZES = AUDIO_SYNOPSIS_SIZES;
	/**
	 * Created empty, and neither static block adds entries to it.
	 */
	public static final List<LanguageItem> SUPPORTED_LANGUAGE = new ArrayList<>();

	/**
	 * Like the other blank finals down to DEFAULT_NAVIGATION_MENU_DEFINITION, this must be
	 * assigned exactly once inside the static block below. The compiler rejects any path that
	 * leaves it unassigned or assigns it twice.
	 */
	public static final Map<MappedZoneNameNameProvider.Zone, String> DEFAULT_ZONE_NAME_MAP;

	public static final Set<TypefaceFamilyDefinition> DEFAULT_TYPEFACE_FAMILY_DEFINITIONS;

	/**
	 * Built from the size tables only after every put into them has run.
	 */
	public static final ImageMapProvider DEFAULT_IMAGE_MAP_PROVIDER;

	/**
	 * Keys are numeric condition codes and values are R.drawable resource ids.
	 */
	public static final Map<Integer, Integer> DEFAULT_WEATHER_IMAGE_MAP;

	public static final AppInfoConfiguration DEFAULT_APP_INFO_CONFIG;

	/**
	 * Holds a definition built from a builder that has had no setters called.
	 */
	public static final ModuleConfiguration.Builder.NavigationMenuDefinition DEFAULT_NAVIGATION_MENU_DEFINITION;

	static {

		// Maps fifteen Zone constants to string keys. A Zone that has no entry here returns null
		// from get.
		Map<MappedZoneNameNameProvider.Zone, String> zoneStringResourceIdMap = new HashMap<>();
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.HOME, "b_app_home");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.FAVORITES, "b_app_favorites");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.SETTINGS, "b_app_settings");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.MAPS, "b_app_maps");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.NEWS, "b_news");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.ARTICLE, "b_news_article");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.PARENTAL_CONTROLS, "b_app_parentalcontrol");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.AUDIO_PLAYLIST, "b_app_playlist");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.MOVIES, "b_app_movies_listing");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.AUDIO_BOOKS, "b_app_audiobooks");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.MUSIC, "b_app_music");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.TV, "b_app_tv");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.GAMES, "b_app_games");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.PRIVACY, "b_app_privacy");
		zoneStringResourceIdMap.put(MappedZoneNameNameProvider.Zone.TERMS_OF_SERVICE, "b_app_terms");
		// Publishes the local map itself, so later changes through the field reach the same
		// object.
		DEFAULT_ZONE_NAME_MAP = zoneStringResourceIdMap;

		// Pairs each Roboto asset file name with the matching TypefaceFamily style constant, one
		// definition per style, twelve in all.
		Set<TypefaceDefinition> typefaceDefinitions;
		typefaceDefinitions = new HashSet<>();
		typefaceDefinitions.add(new TypefaceDefinition("Roboto-Regular.ttf", TypefaceFamily.STYLE_REGULAR));
		typefaceDefinitions.add(new TypefaceDefinition("Roboto-Bold.ttf", TypefaceFamily.STYLE_BOLD));
		typefaceDefinitions.add(new TypefaceDefinition("Roboto-BoldItalic.ttf", TypefaceFamily.STYLE_BOLD_ITALIC));
		typefaceDefinitions.add(new TypefaceDefinition("Roboto-Italic.ttf", TypefaceFamily.STYLE_ITALIC));
		typefaceDefinitions.add(new TypefaceDefinition("Roboto-Light.ttf", TypefaceFamily.STYLE_LIGHT));
		typefaceDefinitions.add(new TypefaceDefinition("Roboto-LightItalic.ttf", TypefaceFamily.STYLE_LIGHT_ITALIC));
		typefaceDefinitions.add(new TypefaceDefinition("Roboto-Black.ttf", TypefaceFamily.STYLE_BLACK));
		typefaceDefinitions.add(new TypefaceDefinition("Roboto-BlackItalic.ttf", TypefaceFamily.STYLE_BLACK_ITALIC));
		typefaceDefinitions.add(new TypefaceDefinition("Roboto-Medium.ttf", TypefaceFamily.STYLE_MEDIUM));
		typefaceDefinitions.add(new TypefaceDefinition("Roboto-MediumItalic.ttf", TypefaceFamily.STYLE_MEDIUM_ITALIC));
		typefaceDefinitions.add(new TypefaceDefinition("Roboto-Thin.ttf", TypefaceFamily.STYLE_THIN));
		typefaceDefinitions.add(new TypefaceDefinition("Roboto-ThinItalic.ttf", TypefaceFamily.STYLE_THIN_ITALIC));

		// Wraps all twelve style definitions into one family registered under the name "roboto".
		TypefaceFamilyDefinition robotoTypefaceFamilyDefinition = new TypefaceFamilyDefinition("roboto",
				typefaceDefinitions);

		// The default family set holds exactly this one family.
		Set<TypefaceFamilyDefinition> typefaceFamilyDefinitions = new HashSet<>();
		typefaceFamilyDefinitions.add(robotoTypefaceFamilyDefinition);

		DEFAULT_TYPEFACE_FAMILY_DEFINITIONS = typefaceFamilyDefinitions;

		// The keys are not contiguous. This table has no size_1, size_2, size_19, size_28 or
		// size_29, so HashMap.get returns null for those keys.
		VIDEO_POSTER_SIZES.put("size_3", new int[]{616, 924});
		VIDEO_POSTER_SIZES.put("size_4", new int[]{600, 900});
		VIDEO_POSTER_SIZES.put("size_5", new int[]{550, 825});
		VIDEO_POSTER_SIZES.put("size_6", new int[]{416, 624});
		VIDEO_POSTER_SIZES.put("size_7", new int[]{367, 550});
		VIDEO_POSTER_SIZES.put("size_8", new int[]{312, 468});
		VIDEO_POSTER_SIZES.put("size_9", new int[]{290, 435});
		VIDEO_POSTER_SIZES.put("size_10", new int[]{258, 387});
		VIDEO_POSTER_SIZES.put("size_11", new int[]{232, 348});
		VIDEO_POSTER_SIZES.put("size_12", new int[]{200, 300});
		VIDEO_POSTER_SIZES.put("size_13", new int[]{160, 240});
		VIDEO_POSTER_SIZES.put("size_14", new int[]{144, 216});
		VIDEO_POSTER_SIZES.put("size_15", new int[]{120, 180});
		VIDEO_POSTER_SIZES.put("size_16", new int[]{96, 144});
		VIDEO_POSTER_SIZES.put("size_17", new int[]{72, 108});
		VIDEO_POSTER_SIZES.put("size_18", new int[]{48, 72});
		// From size_20 the first value exceeds the second. size_22 to size_27 are exactly 2:1, as
		// in 1920:960, and size_21 at 1024:341 is close to 3:1.
		VIDEO_POSTER_SIZES.put("size_20", new int[]{828, 552});
		VIDEO_POSTER_SIZES.put("size_21", new int[]{1024, 341});
		VIDEO_POSTER_SIZES.put("size_22", new int[]{1920, 960});
		VIDEO_POSTER_SIZES.put("size_23", new int[]{1600, 800});
		VIDEO_POSTER_SIZES.put("size_24", new int[]{1280, 640});
		VIDEO_POSTER_SIZES.put("size_25", new int[]{900, 450});
		VIDEO_POSTER_SIZES.put("size_26", new int[]{768, 384});
		VIDEO_POSTER_SIZES.put("size_27", new int[]{480, 240});
		// size_30 to size_33 are 4:3 or nearly so, as in 660:495 and 345:259. size_34 at 220:218
		// is almost square.
		VIDEO_POSTER_SIZES.put("size_30", new int[]{660, 495});
		VIDEO_POSTER_SIZES.put("size_31", new int[]{576, 432});
		VIDEO_POSTER_SIZES.put("size_32", new int[]{345, 259});
		VIDEO_POSTER_SIZES.put("size_33", new int[]{300, 225});
		VIDEO_POSTER_SIZES.put("size_34", new int[]{220, 218});

		// The portrait block size_3 to size_18 keeps the 2:3 ratio, allowing rounding, as in
		// 870:1305 or 435:652.
		VIDEO_SYNOPSIS_SIZES.put("size_3", new int[]{870, 1305});
		VIDEO_SYNOPSIS_SIZES.put("size_4", new int[]{624, 936});
		VIDEO_SYNOPSIS_SIZES.put("size_5", new int[]{580, 870});
		VIDEO_SYNOPSIS_SIZES.put("size_6", new int[]{435, 652});
		VIDEO_SYNOPSIS_SIZES.put("size_7", new int[]{400, 600});
		VIDEO_SYNOPSIS_SIZES.put("size_8", new int[]{308, 462});
		VIDEO_SYNOPSIS_SIZES.put("size_9", new int[]{300, 450});
		VIDEO_SYNOPSIS_SIZES.put("size_10", new int[]{268, 402});
		VIDEO_SYNOPSIS_SIZES.put("size_11", new int[]{240, 360});
		VIDEO_SYNOPSIS_SIZES.put("size_12", new int[]{208, 312});
		VIDEO_SYNOPSIS_SIZES.put("size_13", new int[]{172, 258});
		VIDEO_SYNOPSIS_SIZES.put("size_14", new int[]{155, 232});
		VIDEO_SYNOPSIS_SIZES.put("size_15", new int[]{134, 200});
		VIDEO_SYNOPSIS_SIZES.put("size_16", new int[]{104, 156});
		VIDEO_SYNOPSIS_SIZES.put("size_17", new int[]{80, 120});
		VIDEO_SYNOPSIS_SIZES.put("size_18", new int[]{66, 100});
		// The block from size_20 to size_28 has the same ratios as the matching poster keys at
		// larger values, for example 2560:1280 against 1920:960 for size_22.
		VIDEO_SYNOPSIS_SIZES.put("size_20", new int[]{1242, 828});
		VIDEO_SYNOPSIS_SIZES.put("size_21", new int[]{2048, 682});
		VIDEO_SYNOPSIS_SIZES.put("size_22", new int[]{2560, 1280});
		VIDEO_SYNOPSIS_SIZES.put("size_23", new int[]{1800, 900});
		VIDEO_SYNOPSIS_SIZES.put("size_24", new int[]{1536, 768});
		VIDEO_SYNOPSIS_SIZES.put("size_25", new int[]{1200, 600});
		VIDEO_SYNOPSIS_SIZES.put("size_26", new int[]{800, 400});
		VIDEO_SYNOPSIS_SIZES.put("size_27", new int[]{600, 300});
		VIDEO_SYNOPSIS_SIZES.put("size_28", new int[]{320, 160});
		// The block from size_30 to size_35 stays near 4:3, as in 870:653 or 148:111.
		VIDEO_SYNOPSIS_SIZES.put("size_30", new int[]{870, 653});
		VIDEO_SYNOPSIS_SIZES.put("size_31", new int[]{600, 450});
		VIDEO_SYNOPSIS_SIZES.put("size_32", new int[]{435, 326});
		VIDEO_SYNOPSIS_SIZES.put("size_33", new int[]{330, 248});
		VIDEO_SYNOPSIS_SIZES.put("size_34", new int[]{290, 218});
		VIDEO_SYNOPSIS_SIZES.put("size_35", new int[]{148, 111});

		// Both values are equal in every pair up to size_19, giving square images.
		AUDIO_POSTER_SIZES.put("size_3", new int[]{670, 670});
		AUDIO_POSTER_SIZES.put("size_4", new int[]{600, 600});
		AUDIO_POSTER_SIZES.put("size_5", new int[]{548, 548});
		AUDIO_POSTER_SIZES.put("size_6", new int[]{416, 416});
		AUDIO_POSTER_SIZES.put("size_7", new int[]{365, 365});
		AUDIO_POSTER_SIZES.put("size_8", new int[]{312, 312});
		AUDIO_POSTER_SIZES.put("size_9", new int[]{290, 290});
		AUDIO_POSTER_SIZES.put("size_10", new int[]{268, 268});
		AUDIO_POSTER_SIZES.put("size_11", new int[]{240, 240});
		AUDIO_POSTER_SIZES.put("size_12", new int[]{208, 208});
		AUDIO_POSTER_SIZES.put("size_13", new int[]{172, 172});
		AUDIO_POSTER_SIZES.put("size_14", new int[]{148, 148});
		AUDIO_POSTER_SIZES.put("size_15", new int[]{140, 140});
		AUDIO_POSTER_SIZES.put("size_16", new int[]{120, 120});
		AUDIO_POSTER_SIZES.put("size_17", new int[]{96, 96});
		AUDIO_POSTER_SIZES.put("size_18", new int[]{72, 72});
		AUDIO_POSTER_SIZES.put("size_19", new int[]{48, 48});
		// size_20 to size_27 copy the VIDEO_POSTER_SIZES pairs value for value, so a change to one
		// table's wide sizes needs the same change in the other to keep them matching.
		AUDIO_POSTER_SIZES.put("size_20", new int[]{828, 552});
		AUDIO_POSTER_SIZES.put("size_21", new int[]{1024, 341});
		AUDIO_POSTER_SIZES.put("size_22", new int[]{1920, 960});
		AUDIO_POSTER_SIZES.put("size_23", new int[]{1600, 800});
		AUDIO_POSTER_SIZES.put("size_24", new int[]{1280, 640});
		AUDIO_POSTER_SIZES.put("size_25", new int[]{900, 450});
		AUDIO_POSTER_SIZES.put("size_26", new int[]{768, 384});
		AUDIO_POSTER_SIZES.put("size_27", new int[]{480, 240});

		// Square pairs again, generally larger than the audio poster pair at the same key, such as
		// 870 against 670 for size_3.
		AUDIO_SYNOPSIS_SIZES.put("size_3", new int[]{870, 870});
		AUDIO_SYNOPSIS_SIZES.put("size_4", new int[]{624, 624});
		AUDIO_SYNOPSIS_SIZES.put("size_5", new int[]{580, 580});
		AUDIO_SYNOPSIS_SIZES.put("size_6", new int[]{435, 435});
		AUDIO_SYNOPSIS_SIZES.put("size_7", new int[]{400, 400});
		AUDIO_SYNOPSIS_SIZES.put("size_8", new int[]{335, 335});
		AUDIO_SYNOPSIS_SIZES.put("size_9", new int[]{300, 300});
		AUDIO_SYNOPSIS_SIZES.put("size_10", new int[]{280, 280});
		AUDIO_SYNOPSIS_SIZES.put("size_11", new int[]{258, 258});
		AUDIO_SYNOPSIS_SIZES.put("size_12", new int[]{222, 222});
		AUDIO_SYNOPSIS_SIZES.put("size_13", new int[]{200, 200});
		AUDIO_SYNOPSIS_SIZES.put("size_14", new int[]{160, 160});
		AUDIO_SYNOPSIS_SIZES.put("size_15", new int[]{144, 144});
		AUDIO_SYNOPSIS_SIZES.put("size_16", new int[]{134, 134});
		AUDIO_SYNOPSIS_SIZES.put("size_17", new int[]{104, 104});
		AUDIO_SYNOPSIS_SIZES.put("size_18", new int[]{80, 80});
		AUDIO_SYNOPSIS_SIZES.put("size_19", new int[]{66, 66});
		// size_20 to size_28 repeat the VIDEO_SYNOPSIS_SIZES wide pairs exactly.
		AUDIO_SYNOPSIS_SIZES.put("size_20", new int[]{1242, 828});
		AUDIO_SYNOPSIS_SIZES.put("size_21", new int[]{2048, 682});
		AUDIO_SYNOPSIS_SIZES.put("size_22", new int[]{2560, 1280});
		AUDIO_SYNOPSIS_SIZES.put("size_23", new int[]{1800, 900});
		AUDIO_SYNOPSIS_SIZES.put("size_24", new int[]{1536, 768});
		AUDIO_SYNOPSIS_SIZES.put("size_25", new int[]{1200, 600});
		AUDIO_SYNOPSIS_SIZES.put("size_26", new int[]{800, 400});
		AUDIO_SYNOPSIS_SIZES.put("size_27", new int[]{600, 300});
		AUDIO_SYNOPSIS_SIZES.put("size_28", new int[]{320, 160});

		// The smallest table, with square pairs that shrink from 72 at size_3 to 20 at size_9.
		CATEGORY_POSTER_SIZES.put("size_3", new int[]{72, 72});
		CATEGORY_POSTER_SIZES.put("size_4", new int[]{60, 60});
		CATEGORY_POSTER_SIZES.put("size_5", new int[]{48, 48});
		CATEGORY_POSTER_SIZES.put("size_6", new int[]{40, 40});
		CATEGORY_POSTER_SIZES.put("size_7", new int[]{36, 36});
		CATEGORY_POSTER_SIZES.put("size_8", new int[]{24, 24});
		CATEGORY_POSTER_SIZES.put("size_9", new int[]{20, 20});

		// Must come after all the puts above so the provider is constructed with filled tables.
		// The TV arguments are the audio map objects passed a second time, not separate tables.
		DEFAULT_IMAGE_MAP_PROVIDER = new ImageMapProvider(VIDEO_POSTER_SIZES, VIDEO_SYNOPSIS_SIZES, AUDIO_POSTER_SIZES,
				AUDIO_SYNOPSIS_SIZES, CATEGORY_POSTER_SIZES, TV_POSTER_SIZES, TV_SYNOPSIS_SIZES);

		// Weather condition codes mapped to their icon drawables
		DEFAULT_WEATHER_IMAGE_MAP = new HashMap<>();
		// Codes fall into blocks by thousands, from 1001 up to 18001. Many codes share one
		// drawable; for example, 1001, 1002 and 1004 all map to pacm_sonnig. A code not listed,
		// such as 1008 or 19001, returns null from get.
		DEFAULT_WEATHER_IMAGE_MAP.put(1001, R.drawable.pacm_sonnig);
		DEFAULT_WEATHER_IMAGE_MAP.put(1002, R.drawable.pacm_sonnig);
		DEFAULT_WEATHER_IMAGE_MAP.put(1003, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(1004, R.drawable.pacm_sonnig);
		DEFAULT_WEATHER_IMAGE_MAP.put(1005, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(1005, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(1006, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(1007, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(2001, R.drawable.pacm_leicht_bewoelkt);
		// The 2000 block moves from pacm_leicht_bewoelkt at 2001 to pacm_nebel at 2002 and 2003.
		DEFAULT_WEATHER_IMAGE_MAP.put(2002, R.drawable.pacm_nebel);
		DEFAULT_WEATHER_IMAGE_MAP.put(2003, R.drawable.pacm_nebel);
		DEFAULT_WEATHER_IMAGE_MAP.put(3001, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(3002, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(3003, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(3004, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(3005, R.drawable.pacm_wolkig);
		DEFAULT_WEATHER_IMAGE_MAP.put(3006, R.drawable.pacm_wolkig);
		DEFAULT_WEATHER_IMAGE_MAP.put(3007, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(3008, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(3009, R.drawable.pacm_wolkig);
		DEFAULT_WEATHER_IMAGE_MAP.put(3010, R.drawable.pacm_wolkig);
		DEFAULT_WEATHER_IMAGE_MAP.put(3011, R.drawable.pacm_wolkig);
		DEFAULT_WEATHER_IMAGE_MAP.put(3012, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(3013, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(3014, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(3015, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(3016, R.drawable.pacm_wolkig);
		DEFAULT_WEATHER_IMAGE_MAP.put(4001, R.drawable.pacm_nebel);
		DEFAULT_WEATHER_IMAGE_MAP.put(4002, R.drawable.pacm_nebel);
		DEFAULT_WEATHER_IMAGE_MAP.put(4003, R.drawable.pacm_nebel);
		DEFAULT_WEATHER_IMAGE_MAP.put(4004, R.drawable.pacm_nebel);
		DEFAULT_WEATHER_IMAGE_MAP.put(4005, R.drawable.pacm_leicht_bewoelkt);
		DEFAULT_WEATHER_IMAGE_MAP.put(5001, R.drawable.pacm_nebel);
		DEFAULT_WEATHER_IMAGE_MAP.put(5002, R.drawable.pacm_nebel);
		DEFAULT_WEATHER_IMAGE_MAP.put(6001, R.drawable.pacm_nebel);
		// Codes 7001 to 7016 spread over four drawables, with pacm_schnee appearing once, at 7009.
		DEFAULT_WEATHER_IMAGE_MAP.put(7001, R.drawable.pacm_spruehregen);
		DEFAULT_WEATHER_IMAGE_MAP.put(7002, R.drawable.pacm_leichter_spruehregen);
		DEFAULT_WEATHER_IMAGE_MAP.put(7003, R.drawable.pacm_schauer);
		DEFAULT_WEATHER_IMAGE_MAP.put(7004, R.drawable.pacm_leichter_spruehregen);
		DEFAULT_WEATHER_IMAGE_MAP.put(7005, R.drawable.pacm_leichter_spruehregen);
		DEFAULT_WEATHER_IMAGE_MAP.put(7006, R.drawable.pacm_schauer);
		DEFAULT_WEATHER_IMAGE_MAP.put(7007, R.drawable.pacm_regen);
		DEFAULT_WEATHER_IMAGE_MAP.put(7008, R.drawable.pacm_schauer);
		DEFAULT_WEATHER_IMAGE_MAP.put(7009, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(7010, R.drawable.pacm_leichter_spruehregen);
		DEFAULT_WEATHER_IMAGE_MAP.put(7011, R.drawable.pacm_schauer);
		DEFAULT_WEATHER_IMAGE_MAP.put(7012, R.drawable.pacm_leichter_spruehregen);
		DEFAULT_WEATHER_IMAGE_MAP.put(7013, R.drawable.pacm_leichter_spruehregen);
		DEFAULT_WEATHER_IMAGE_MAP.put(7014, R.drawable.pacm_schauer);
		DEFAULT_WEATHER_IMAGE_MAP.put(7015, R.drawable.pacm_leichter_spruehregen);
		DEFAULT_WEATHER_IMAGE_MAP.put(7016, R.drawable.pacm_leichter_spruehregen);
		// The 8000 and 9000 blocks use only pacm_schauer, pacm_regen, pacm_starker_regen and
		// pacm_leichter_spruehregen.
		DEFAULT_WEATHER_IMAGE_MAP.put(8001, R.drawable.pacm_schauer);
		DEFAULT_WEATHER_IMAGE_MAP.put(8002, R.drawable.pacm_regen);
		DEFAULT_WEATHER_IMAGE_MAP.put(8003, R.drawable.pacm_starker_regen);
		DEFAULT_WEATHER_IMAGE_MAP.put(8004, R.drawable.pacm_regen);
		DEFAULT_WEATHER_IMAGE_MAP.put(8005, R.drawable.pacm_regen);
		DEFAULT_WEATHER_IMAGE_MAP.put(8006, R.drawable.pacm_leichter_spruehregen);
		DEFAULT_WEATHER_IMAGE_MAP.put(8007, R.drawable.pacm_regen);
		DEFAULT_WEATHER_IMAGE_MAP.put(8008, R.drawable.pacm_starker_regen);
		DEFAULT_WEATHER_IMAGE_MAP.put(8009, R.drawable.pacm_regen);
		DEFAULT_WEATHER_IMAGE_MAP.put(8010, R.drawable.pacm_starker_regen);
		DEFAULT_WEATHER_IMAGE_MAP.put(8011, R.drawable.pacm_regen);
		DEFAULT_WEATHER_IMAGE_MAP.put(8012, R.drawable.pacm_starker_regen);
		DEFAULT_WEATHER_IMAGE_MAP.put(9001, R.drawable.pacm_starker_regen);
		// The 10000 block alternates between only two drawables, pacm_gewitter and
		// pacm_starkes_gewitter.
		DEFAULT_WEATHER_IMAGE_MAP.put(10001, R.drawable.pacm_starkes_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(10002, R.drawable.pacm_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(10003, R.drawable.pacm_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(10004, R.drawable.pacm_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(10005, R.drawable.pacm_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(10006, R.drawable.pacm_starkes_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(10007, R.drawable.pacm_starkes_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(10008, R.drawable.pacm_starkes_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(10009, R.drawable.pacm_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(10010, R.drawable.pacm_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(10011, R.drawable.pacm_starkes_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(10012, R.drawable.pacm_gewitter);
		// The 11000 block is mostly pacm_schnee. The exception is 11004, which maps to
		// pacm_starker_regen.
		DEFAULT_WEATHER_IMAGE_MAP.put(11001, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(11002, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(11003, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(11004, R.drawable.pacm_starker_regen);
		DEFAULT_WEATHER_IMAGE_MAP.put(11005, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(11006, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(11007, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(11008, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12001, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12002, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12003, R.drawable.pacm_schnee);
		// In the 12000 block, 12004, 12006, 12008, 12012 and 12016 use pacm_leichter_schneefall.
		// Every other 12000 code uses pacm_schnee.
		DEFAULT_WEATHER_IMAGE_MAP.put(12004, R.drawable.pacm_leichter_schneefall);
		DEFAULT_WEATHER_IMAGE_MAP.put(12005, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12006, R.drawable.pacm_leichter_schneefall);
		DEFAULT_WEATHER_IMAGE_MAP.put(12007, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12008, R.drawable.pacm_leichter_schneefall);
		DEFAULT_WEATHER_IMAGE_MAP.put(12009, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12010, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12011, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12012, R.drawable.pacm_leichter_schneefall);
		DEFAULT_WEATHER_IMAGE_MAP.put(12013, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12014, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12015, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12016, R.drawable.pacm_leichter_schneefall);
		DEFAULT_WEATHER_IMAGE_MAP.put(12017, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12018, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(12019, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(13001, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(13002, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(13003, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(13004, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(14001, R.drawable.pacm_schnee);
		// 15001 and 16001 return to pacm_starkes_gewitter between snow codes.
		DEFAULT_WEATHER_IMAGE_MAP.put(15001, R.drawable.pacm_starkes_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(16001, R.drawable.pacm_starkes_gewitter);
		DEFAULT_WEATHER_IMAGE_MAP.put(17001, R.drawable.pacm_schnee);
		DEFAULT_WEATHER_IMAGE_MAP.put(18001, R.drawable.pacm_schnee);

		// Declared as a raw List. It receives one VersionNumberInfoItem whose text comes from the
		// pacm_version string resource.
		List versionNumberInfoItems = new ArrayList<>();
		versionNumberInfoItems
				.add(new VersionNumberInfoItem(
						new ResourceStringSource(R.string.pacm_version)));
		// Combines that one-item list with a settings label taken from the pacm_settings string
		// resource.
		DEFAULT_APP_INFO_CONFIG
				= new AppInfoConfiguration(versionNumberInfoItems, new ResourceStringSource(R.string.pacm_settings));

		// The builder is created inline and passed straight in, so the definition reflects the
		// builder's starting state only.
		DEFAULT_NAVIGATION_MENU_DEFINITION = new ModuleConfiguration.Builder.NavigationMenuDefinition(
				new ModuleConfiguration.Builder.NavigationMenuDefinitionBuilder());
	}


	/**
	 * Declared after the first static block. Java initializes it only once that block has
	 * finished, so the first block could not have used it.
	 */
	public static final Set<String> SUPPORTED_LANGUAGE_CODES = new HashSet<>();

	static {
		// getISO3Language returns the three-letter code "eng" rather than "en". A membership test
		// with a two-letter code would therefore not match this entry.
		SUPPORTED_LANGUAGE_CODES.add(Locale.ENGLISH.getISO3Language());
	}


	/**
	 * Starts empty, and no static block here adds to it. Any entries must be put in by other code
	 * through this public mutable set.
	 */
	public static final Set<String> SUPPORTED_CURRENCIES = new HashSet<>();
}
