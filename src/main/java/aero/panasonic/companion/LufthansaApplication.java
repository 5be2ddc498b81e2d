/*
 * Sets up the Android application subclass: it prepares secondary dex loading and builds the
 * dependency-injection component from one configuration object. createAppConfiguration builds that
 * object from local values: settings items (two of them read from bundled HTML assets), favorites
 * categories, featured-screen modules, image size tables, a weather-code icon map, a font family,
 * supported languages and a tail-number validator. Every value is handed once to
 * AppConfiguration.Builder, and no state is kept in fields between calls.
 * instantiateDaggerComponent calls createAppConfiguration each time it runs, so each component
 * gets a freshly built configuration.
 */
package aero.panasonic.companion;

import aero.panasonic.companion.analytics.LufthansaScreenNameManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.FeaturedAdvertisingModuleSource;
import aero.panasonic.companion.configuration.FeaturedFlightModuleSource;
import aero.panasonic.companion.configuration.FeaturedHeaderModuleSource2;
import aero.panasonic.companion.configuration.FeaturedModuleSource;
import aero.panasonic.companion.configuration.FeaturedScreenDefinition;
import aero.panasonic.companion.configuration.FeaturedWeatherModuleSource;
import aero.panasonic.companion.configuration.MediaCategoriesModuleSource;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.model.media.ImageMapProvider;
import aero.panasonic.companion.model.network.ListTailNumberValidator;
import aero.panasonic.companion.util.AssetsProvider;
import aero.panasonic.companion.util.LufthansaAssetsProvider;
import aero.panasonic.companion.view.LufthansaLoginView;
import aero.panasonic.companion.view.LufthansaSplashView;
import aero.panasonic.companion.view.appinfo.AppInfoConfiguration;
import aero.panasonic.companion.view.appinfo.MyAccountInfoItem;
import aero.panasonic.companion.view.appinfo.VersionNumberInfoItem;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;
import aero.panasonic.companion.view.infoscreen.HtmlLinkInfoItem;
import aero.panasonic.companion.view.stringresolver.ResourceStringSource;
import aero.panasonic.companion.view.stringresolver.SimpleStringSource;
import aero.panasonic.companion.view.typeface.TypefaceDefinition;
import aero.panasonic.companion.view.typeface.TypefaceFamilyDefinition;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerModuleInflator;
import aero.panasonic.inflight.companion.CompanionApplication;
import aero.panasonic.inflight.companion.di.AirlineAppComponent;
import aero.panasonic.inflight.companion.di.DaggerAirlineAppComponent;

import android.content.Context;

import androidx.multidex.MultiDex;

import io.mercury.android.typefaced.TypefaceFamily;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;

/**
 * Overrides three CompanionApplication hooks: onCreate only delegates, attachBaseContext adds
 * multidex support, and instantiateDaggerComponent supplies the component graph built from this
 * class's configuration.
 */
public class LufthansaApplication extends CompanionApplication {

    /**
     * Adds no startup work of its own; keeping super.onCreate() is required because Android throws
     * if an Application override skips it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached before MultiDex.install runs, because installing reads
        // the application's package files through that context.
        super.attachBaseContext(base);

        // Installing here, before onCreate, lets classes stored in secondary dex files load by the
        // time the component and configuration classes are first touched.
        MultiDex.install(this);
    }

    @Override
    protected AirlineAppComponent instantiateDaggerComponent() {
        // Builds the graph around one AppModule that holds this application and a newly built
        // configuration; each call repeats all the asset reads and table setup in
        // createAppConfiguration.
        return DaggerAirlineAppComponent.builder()
                .appModule(new AppModule(this, createAppConfiguration()))
                .build();
    }

    /**
     * Builds the full configuration in one pass and throws nothing checked; asset read failures
     * are caught inside, so a configuration is returned even when an HTML page could not be
     * loaded.
     */
    private AppConfiguration createAppConfiguration() {

        // Raw List, so the compiler does not check element types; the settings screen gets items
        // in insertion order: account, privacy, terms, version.
        List appInfoItems = new ArrayList<>();

        // Used only to look up the asset file names of the two HTML pages; the builder below
        // receives its own new instance.
        AssetsProvider assetsProvider = new LufthansaAssetsProvider();

        appInfoItems.add(new MyAccountInfoItem(true));

        try {
            // Both the asset stream and IOUtils.toString can throw IOException; try-with-resources
            // closes the stream even then, and the whole file is read into one String before the
            // item is built.
            try (InputStream privacyInputStream = getAssets().open(assetsProvider.getPrivacyPolicyFileName())) {
            appInfoItems.add(new HtmlLinkInfoItem(new ResourceStringSource(aero.panasonic.inflight.companion.R.string.pacm_privacy_policy),new SimpleStringSource(IOUtils.toString(privacyInputStream)), "b_app_privacy"));
            }

            // Runs only if the privacy page loaded, because an exception from the block above
            // jumps straight to the outer catch; for example, a missing privacy asset leaves the
            // list with just the account and version items.
            try (InputStream termsOfServiceInputStream = getAssets().open(assetsProvider.getTermsofServiceFileName())) {
            appInfoItems.add(new HtmlLinkInfoItem(new ResourceStringSource(R.string.pacm_terms_of_service),new SimpleStringSource(IOUtils.toString(termsOfServiceInputStream)), "b_app_terms"));
            }

        } catch (IOException e) {
            // The failure is only printed, so the configuration goes on without the page that
            // failed and any page after it.
            e.printStackTrace();
        }

        // Added after the catch, so the version entry is present whether or not the HTML pages
        // loaded.
        appInfoItems.add(new VersionNumberInfoItem(new ResourceStringSource(aero.panasonic.inflight.companion.R.string.pacm_version)));

        // The settings configuration pairs the ordered item list with a title string resolved from
        // a resource ID.
        AppInfoConfiguration appInfoConfiguration = new AppInfoConfiguration(appInfoItems, new ResourceStringSource(aero.panasonic.inflight.companion.R.string.pacm_settings));

        // Each favorites category joins a label resource with the media types it collects; order
        // of adding is the order kept by the ArrayList.
        List<FavoritesConfiguration.FavoritesCategory> favoriteCategories = new ArrayList<>();
        favoriteCategories.add(new FavoritesConfiguration.FavoritesCategory(aero.panasonic.inflight.companion.R.string.pacm_movies, new FavoritesConfiguration.Type[]{FavoritesConfiguration.Type.MOVIE}));
        // A single category covers three types, so TV seasons, live TV shows and TV episodes all
        // appear under one label.
        favoriteCategories.add(new FavoritesConfiguration.FavoritesCategory(R.string.pacm_tv_shows, new FavoritesConfiguration.Type[]{FavoritesConfiguration.Type.TV_SEASON, FavoritesConfiguration.Type.LIVE_TV_SHOW, FavoritesConfiguration.Type.TV_EPISODE}));


        // ArrayList keeps insertion order, so the screen definition receives the header, flight,
        // advertising, weather and media-category sources in that order; moving an add moves its
        // place in the collection.
        Collection<FeaturedModuleSource> moduleStyles = new ArrayList<>();

        // The header and media-category modules each name a root category by a string identifier,
        // which must match a category the content source provides.
        moduleStyles.add(new FeaturedHeaderModuleSource2(new CategoryIdentifier.RootCategoryIdentifier("showcase"), MediaDetailPresenter.Type.NORMAL));

        moduleStyles.add(new FeaturedFlightModuleSource(FeaturedFlightModuleSource.Style.STYLE_3));
        // The advertising module is given a drawable ID from a separately qualified R class;
        // renaming or moving that drawable means updating this fully qualified reference.
        moduleStyles.add(new FeaturedAdvertisingModuleSource(FeaturedAdvertisingModuleSource.Style.STYLE_1, com.lufthansa.android.ifecompanion.R.drawable.pacm_default_ad));

        moduleStyles.add(new FeaturedWeatherModuleSource());

        moduleStyles.add(new MediaCategoriesModuleSource(new CategoryIdentifier.RootCategoryIdentifier("featured"), MediaCategoriesModuleSource.MediaItemModuleStyle.STYLE_1));


        // The screen style and the ordered module collection are fixed together here; the
        // definition holds no other inputs.
        FeaturedScreenDefinition featuredScreenDefinition = new FeaturedScreenDefinition(FeaturedScreenDefinition.ScreenStyle.STYLE_2,
                moduleStyles);

        // Each entry maps a size key to a pair of ints; keys size_13 to size_27 hold pairs in a
        // 2:3 ratio (624 and 936, down to 48 and 72), each smaller pair being a fraction of the
        // first.
        Map<String, int[]> moviePosterLookupTable = new HashMap<>();
        moviePosterLookupTable.put("size_13", new int[]{624,936});
        moviePosterLookupTable.put("size_16", new int[]{312,468});
        moviePosterLookupTable.put("size_20", new int[]{208,312});
        moviePosterLookupTable.put("size_24", new int[]{108,162});
        moviePosterLookupTable.put("size_25", new int[]{96,144});
        moviePosterLookupTable.put("size_26", new int[]{72,108});
        moviePosterLookupTable.put("size_27", new int[]{48,72});
        // Keys size_32 to size_37 switch to a 2:1 ratio, for example 1920 and 960; the set of keys
        // is not contiguous, size_36 being absent from this table.
        moviePosterLookupTable.put("size_32", new int[]{1920,960});
        moviePosterLookupTable.put("size_33", new int[]{1600,800});
        moviePosterLookupTable.put("size_34", new int[]{1280,640});
        moviePosterLookupTable.put("size_35", new int[]{900,450});
        moviePosterLookupTable.put("size_37", new int[]{480,240});

        // Same layout as the movie table but with its own keys and pairs: size_13 to size_26 keep
        // 2:3 (870 and 1305, down to 80 and 120), and size_32 to size_38 keep 2:1 (2560 and 1280,
        // down to 320 and 160).
        Map<String, int[]> tvPosterLookupTable = new HashMap<>();
        tvPosterLookupTable.put("size_13", new int[]{870,1305});
        tvPosterLookupTable.put("size_15", new int[]{416,624});
        tvPosterLookupTable.put("size_19", new int[]{240,360});
        tvPosterLookupTable.put("size_20", new int[]{216,324});
        tvPosterLookupTable.put("size_22", new int[]{160,240});
        tvPosterLookupTable.put("size_23", new int[]{144,216});
        tvPosterLookupTable.put("size_24", new int[]{120,180});
        tvPosterLookupTable.put("size_26", new int[]{80,120});
        tvPosterLookupTable.put("size_32", new int[]{2560,1280});
        tvPosterLookupTable.put("size_33", new int[]{1800,900});
        tvPosterLookupTable.put("size_35", new int[]{1200,600});
        tvPosterLookupTable.put("size_36", new int[]{800,400});
        tvPosterLookupTable.put("size_37", new int[]{600,300});
        tvPosterLookupTable.put("size_38", new int[]{320,160});

        // Keys size_19 to size_29 hold square pairs from 240 down to 48, and size_32 to size_37
        // repeat the 2:1 pairs of the movie table exactly.
        Map<String, int[]> imagemapLookupTable = new HashMap<>();
        imagemapLookupTable.put("size_19", new int[]{240,240});
        imagemapLookupTable.put("size_21", new int[]{208,208});
        imagemapLookupTable.put("size_24", new int[]{144,144});
        imagemapLookupTable.put("size_26", new int[]{108,108});
        imagemapLookupTable.put("size_27", new int[]{96,96});
        imagemapLookupTable.put("size_28", new int[]{72,72});
        imagemapLookupTable.put("size_29", new int[]{48,48});
        imagemapLookupTable.put("size_32", new int[]{1920,960});
        imagemapLookupTable.put("size_33", new int[]{1600,800});
        imagemapLookupTable.put("size_34", new int[]{1280,640});
        imagemapLookupTable.put("size_35", new int[]{900,450});
        imagemapLookupTable.put("size_37", new int[]{480,240});

        // Square pairs from 624 down to 80 under keys size_14 to size_28, then the same 2:1 pairs
        // as the TV table under size_32 to size_38.
        Map<String, int[]> fourByThreeImageMapLookupTable = new HashMap<>();
        fourByThreeImageMapLookupTable.put("size_14", new int[]{624, 624});
        fourByThreeImageMapLookupTable.put("size_15", new int[]{416, 416});
        fourByThreeImageMapLookupTable.put("size_17", new int[]{312, 312});
        fourByThreeImageMapLookupTable.put("size_21", new int[]{216, 216});
        fourByThreeImageMapLookupTable.put("size_23", new int[]{160, 160});
        fourByThreeImageMapLookupTable.put("size_26", new int[]{120, 120});
        fourByThreeImageMapLookupTable.put("size_28", new int[]{80, 80});
        fourByThreeImageMapLookupTable.put("size_32", new int[]{2560,1280});
        fourByThreeImageMapLookupTable.put("size_33", new int[]{1800,900});
        fourByThreeImageMapLookupTable.put("size_35", new int[]{1200,600});
        fourByThreeImageMapLookupTable.put("size_36", new int[]{800,400});
        fourByThreeImageMapLookupTable.put("size_37", new int[]{600,300});
        fourByThreeImageMapLookupTable.put("size_38", new int[]{320,160});


        // Holds two key groups with identical pair values: size_83 to size_86 and size_43 to
        // size_48 both give squares of 72, 48, 36 and 24.
        Map<String, int[]> languageImageMapLookupTable = new HashMap<>();
        languageImageMapLookupTable.put("size_83", new int[]{72, 72});
        languageImageMapLookupTable.put("size_84", new int[]{48, 48});
        languageImageMapLookupTable.put("size_85", new int[]{36, 36});
        languageImageMapLookupTable.put("size_86", new int[]{24, 24});

        languageImageMapLookupTable.put("size_43", new int[]{72, 72});
        languageImageMapLookupTable.put("size_45", new int[]{48, 48});
        languageImageMapLookupTable.put("size_47", new int[]{36, 36});
        languageImageMapLookupTable.put("size_48", new int[]{24, 24});

        // Its seven entries equal the first seven square entries of imagemapLookupTable, with no
        // 2:1 keys; a change to one table is not picked up by the other.
        Map<String, int[]> subTitleImageMapLookupTable = new HashMap<>();
        subTitleImageMapLookupTable.put("size_19", new int[]{240,240});
        subTitleImageMapLookupTable.put("size_21", new int[]{208,208});
        subTitleImageMapLookupTable.put("size_24", new int[]{144,144});
        subTitleImageMapLookupTable.put("size_26", new int[]{108,108});
        subTitleImageMapLookupTable.put("size_27", new int[]{96,96});
        subTitleImageMapLookupTable.put("size_28", new int[]{72,72});
        subTitleImageMapLookupTable.put("size_29", new int[]{48,48});

        // Its seven entries equal the square entries of fourByThreeImageMapLookupTable, again
        // without the 2:1 keys.
        Map<String, int[]> germanImageMapLookupTable = new HashMap<>();
        germanImageMapLookupTable.put("size_14", new int[]{624, 624});
        germanImageMapLookupTable.put("size_15", new int[]{416, 416});
        germanImageMapLookupTable.put("size_17", new int[]{312, 312});
        germanImageMapLookupTable.put("size_21", new int[]{216, 216});
        germanImageMapLookupTable.put("size_23", new int[]{160, 160});
        germanImageMapLookupTable.put("size_26", new int[]{120, 120});
        germanImageMapLookupTable.put("size_28", new int[]{80, 80});

        // Registration strings collected in insertion order; together with the pattern passed at
        // the end of the builder they form the input of the tail-number validator.
        List<String> tailNumberList = new ArrayList<>();
        tailNumberList.add("D-AIKP");
        tailNumberList.add("D-AIKQ");
        tailNumberList.add("D-AIKR");
        tailNumberList.add("D-AIKS");
        tailNumberList.add("D-AIXA");
        tailNumberList.add("D-AIXB");
        tailNumberList.add("D-AIXC");
        tailNumberList.add("D-AIXD");
        tailNumberList.add("D-AIXE");
        tailNumberList.add("D-AIXF");
        tailNumberList.add("D-AIXG");
        tailNumberList.add("D-AIXH");
        tailNumberList.add("D-AIXI");
        tailNumberList.add("D-AIXJ");
        tailNumberList.add("D-AIXK");
        tailNumberList.add("D-AIXL");
        tailNumberList.add("D-AIXM");
        tailNumberList.add("D-AIXN");
        tailNumberList.add("D-AIXO");
        tailNumberList.add("D-AIMA");
        tailNumberList.add("D-AIMB");
        tailNumberList.add("D-AIMC");
        tailNumberList.add("D-AIMD");
        tailNumberList.add("D-AIME");
        tailNumberList.add("D-AIMF");
        tailNumberList.add("D-AIMG");
        tailNumberList.add("D-AIMH");
        tailNumberList.add("D-AIMI");
        tailNumberList.add("D-AIMJ");
        tailNumberList.add("D-AIMK");
        tailNumberList.add("D-AIML");
        tailNumberList.add("D-AIMM");
        tailNumberList.add("D-AIMN");
        tailNumberList.add("D-ABYA");
        tailNumberList.add("D-ABYC");
        tailNumberList.add("D-ABYD");
        tailNumberList.add("D-ABYF");
        tailNumberList.add("D-ABYG");
        tailNumberList.add("D-ABYH");
        tailNumberList.add("D-ABYI");
        tailNumberList.add("D-ABYJ");
        tailNumberList.add("D-ABYK");
        tailNumberList.add("D-ABYL");
        tailNumberList.add("D-ABYM");
        tailNumberList.add("D-ABYN");
        tailNumberList.add("D-ABYO");
        tailNumberList.add("D-ABYP");
        tailNumberList.add("D-ABYQ");
        tailNumberList.add("D-ABYR");
        tailNumberList.add("D-ABYS");
        tailNumberList.add("D-ABYT");
        tailNumberList.add("D-ABYU");
        tailNumberList.add("D-AIXA");
        tailNumberList.add("D-AIXB");
        tailNumberList.add("D-AIXC");
        tailNumberList.add("D-AIXD");
        tailNumberList.add("D-AIXE");
        tailNumberList.add("D-AIXF");
        tailNumberList.add("D-AIXG");
        tailNumberList.add("D-AIXH");
        tailNumberList.add("D-AIXI");
        tailNumberList.add("D-AIXJ");
        tailNumberList.add("D-AIXK");
        tailNumberList.add("D-AIXL");
        tailNumberList.add("D-AIXM");
        tailNumberList.add("D-AIXN");
        tailNumberList.add("D-AIXO");
        tailNumberList.add("D-AIXP");
        tailNumberList.add("D-AIXQ");
        tailNumberList.add("ZB808");
        tailNumberList.add("ZB806");
        tailNumberList.add("ZB807");
        tailNumberList.add("ZB809");
        tailNumberList.add("ZB887");
        tailNumberList.add("D-ABPA");
        tailNumberList.add("D-ABPB");
        tailNumberList.add("D-ABPC");
        tailNumberList.add("D-ABPD");
        tailNumberList.add("D-ABPE");

        // The seven tables are passed by position, so their order here must match the parameter
        // order of the ImageMapProvider constructor; swapping two arguments of the same map type
        // would still compile.
        ImageMapProvider imageMapProvider = new ImageMapProvider(moviePosterLookupTable, tvPosterLookupTable, imagemapLookupTable, fourByThreeImageMapLookupTable, languageImageMapLookupTable, subTitleImageMapLookupTable, germanImageMapLookupTable);

        // Weather condition codes to drawable resources
        Map<Integer, Integer> weatherMap = new HashMap<>();
        // Codes come in blocks of thousands, each numbered from 1 (1001 to 1007, 2001 to 2003, up
        // to 18001); several codes share one drawable, for example 1001, 1002 and 1004 all map to
        // pacm_sonnig.
        weatherMap.put(1001,aero.panasonic.inflight.companion.R.drawable.pacm_sonnig);
        weatherMap.put(1002,aero.panasonic.inflight.companion.R.drawable.pacm_sonnig);
        weatherMap.put(1003,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(1004,aero.panasonic.inflight.companion.R.drawable.pacm_sonnig);
        weatherMap.put(1005,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(1006,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(1007,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(2001,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(2002,aero.panasonic.inflight.companion.R.drawable.pacm_nebel);
        weatherMap.put(2003,aero.panasonic.inflight.companion.R.drawable.pacm_nebel);
        weatherMap.put(3001,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(3002,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(3003,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(3004,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(3005,aero.panasonic.inflight.companion.R.drawable.pacm_wolkig);
        weatherMap.put(3006,aero.panasonic.inflight.companion.R.drawable.pacm_wolkig);
        weatherMap.put(3007,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(3008,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(3009,aero.panasonic.inflight.companion.R.drawable.pacm_wolkig);
        weatherMap.put(3010,aero.panasonic.inflight.companion.R.drawable.pacm_wolkig);
        weatherMap.put(3011,aero.panasonic.inflight.companion.R.drawable.pacm_wolkig);
        weatherMap.put(3012,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(3013,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(3014,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(3015,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(3016,aero.panasonic.inflight.companion.R.drawable.pacm_wolkig);
        weatherMap.put(4001,aero.panasonic.inflight.companion.R.drawable.pacm_nebel);
        weatherMap.put(4002,aero.panasonic.inflight.companion.R.drawable.pacm_nebel);
        weatherMap.put(4003,aero.panasonic.inflight.companion.R.drawable.pacm_nebel);
        weatherMap.put(4004,aero.panasonic.inflight.companion.R.drawable.pacm_nebel);
        weatherMap.put(4005,aero.panasonic.inflight.companion.R.drawable.pacm_leicht_bewoelkt);
        weatherMap.put(5001,aero.panasonic.inflight.companion.R.drawable.pacm_nebel);
        weatherMap.put(5002,aero.panasonic.inflight.companion.R.drawable.pacm_nebel);
        weatherMap.put(6001,aero.panasonic.inflight.companion.R.drawable.pacm_nebel);
        weatherMap.put(7001,aero.panasonic.inflight.companion.R.drawable.pacm_spruehregen);
        weatherMap.put(7002,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_spruehregen);
        weatherMap.put(7003,aero.panasonic.inflight.companion.R.drawable.pacm_schauer);
        weatherMap.put(7004,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_spruehregen);
        weatherMap.put(7005,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_spruehregen);
        weatherMap.put(7006,aero.panasonic.inflight.companion.R.drawable.pacm_schauer);
        weatherMap.put(7007,aero.panasonic.inflight.companion.R.drawable.pacm_regen);
        weatherMap.put(7008,aero.panasonic.inflight.companion.R.drawable.pacm_schauer);
        weatherMap.put(7009,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(7010,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_spruehregen);
        weatherMap.put(7011,aero.panasonic.inflight.companion.R.drawable.pacm_schauer);
        weatherMap.put(7012,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_spruehregen);
        weatherMap.put(7013,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_spruehregen);
        weatherMap.put(7014,aero.panasonic.inflight.companion.R.drawable.pacm_schauer);
        weatherMap.put(7015,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_spruehregen);
        weatherMap.put(7016,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_spruehregen);
        weatherMap.put(8001,aero.panasonic.inflight.companion.R.drawable.pacm_schauer);
        weatherMap.put(8002,aero.panasonic.inflight.companion.R.drawable.pacm_regen);
        weatherMap.put(8003,aero.panasonic.inflight.companion.R.drawable.pacm_starker_regen);
        weatherMap.put(8004,aero.panasonic.inflight.companion.R.drawable.pacm_regen);
        weatherMap.put(8005,aero.panasonic.inflight.companion.R.drawable.pacm_regen);
        weatherMap.put(8006,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_spruehregen);
        weatherMap.put(8007,aero.panasonic.inflight.companion.R.drawable.pacm_regen);
        weatherMap.put(8008,aero.panasonic.inflight.companion.R.drawable.pacm_starker_regen);
        weatherMap.put(8009,aero.panasonic.inflight.companion.R.drawable.pacm_regen);
        weatherMap.put(8010,aero.panasonic.inflight.companion.R.drawable.pacm_starker_regen);
        weatherMap.put(8011,aero.panasonic.inflight.companion.R.drawable.pacm_regen);
        weatherMap.put(8012,aero.panasonic.inflight.companion.R.drawable.pacm_starker_regen);
        weatherMap.put(9001,aero.panasonic.inflight.companion.R.drawable.pacm_starker_regen);
        // Keys of five digits continue the same block scheme, so 10001 opens the tenth block; each
        // key appears once, so no put here overwrites an earlier one.
        weatherMap.put(10001,aero.panasonic.inflight.companion.R.drawable.pacm_starkes_gewitter);
        weatherMap.put(10002,aero.panasonic.inflight.companion.R.drawable.pacm_gewitter);
        weatherMap.put(10003,aero.panasonic.inflight.companion.R.drawable.pacm_gewitter);
        weatherMap.put(10004,aero.panasonic.inflight.companion.R.drawable.pacm_gewitter);
        weatherMap.put(10005,aero.panasonic.inflight.companion.R.drawable.pacm_gewitter);
        weatherMap.put(10006,aero.panasonic.inflight.companion.R.drawable.pacm_starkes_gewitter);
        weatherMap.put(10007,aero.panasonic.inflight.companion.R.drawable.pacm_starkes_gewitter);
        weatherMap.put(10008,aero.panasonic.inflight.companion.R.drawable.pacm_starkes_gewitter);
        weatherMap.put(10009,aero.panasonic.inflight.companion.R.drawable.pacm_gewitter);
        weatherMap.put(10010,aero.panasonic.inflight.companion.R.drawable.pacm_gewitter);
        weatherMap.put(10011,aero.panasonic.inflight.companion.R.drawable.pacm_starkes_gewitter);
        weatherMap.put(10012,aero.panasonic.inflight.companion.R.drawable.pacm_gewitter);
        weatherMap.put(11001,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(11002,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(11003,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(11004,aero.panasonic.inflight.companion.R.drawable.pacm_starker_regen);
        weatherMap.put(11005,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(11006,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(11007,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(11008,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12001,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12002,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12003,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12004,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_schneefall);
        weatherMap.put(12005,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12006,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_schneefall);
        weatherMap.put(12007,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12008,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_schneefall);
        weatherMap.put(12009,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12010,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12011,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12012,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_schneefall);
        weatherMap.put(12013,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12014,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12015,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12016,aero.panasonic.inflight.companion.R.drawable.pacm_leichter_schneefall);
        weatherMap.put(12017,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12018,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(12019,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(13001,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(13002,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(13003,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(13004,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(14001,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(15001,aero.panasonic.inflight.companion.R.drawable.pacm_starkes_gewitter);
        weatherMap.put(16001,aero.panasonic.inflight.companion.R.drawable.pacm_starkes_gewitter);
        weatherMap.put(17001,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);
        weatherMap.put(18001,aero.panasonic.inflight.companion.R.drawable.pacm_schnee);


        // The builder receives this value unchanged through appId.
        String appId = "YOUR_APP_ID";

        // Each definition joins a font asset file name with a style constant; the set is what the
        // family definition receives.
        Set<TypefaceDefinition> typefaceDefinitions = new HashSet<>();
        typefaceDefinitions.add(new TypefaceDefinition("LufthansaText-Light.otf", TypefaceFamily.STYLE_LIGHT));
        typefaceDefinitions.add(new TypefaceDefinition("LufthansaText-Bold.otf", TypefaceFamily.STYLE_BOLD));
        // The same regular font file is registered twice, once for the medium style and once for
        // the regular style, so both styles render with identical glyphs.
        typefaceDefinitions.add(new TypefaceDefinition("LufthansaText-Regular.otf", TypefaceFamily.STYLE_MEDIUM));
        typefaceDefinitions.add(new TypefaceDefinition("LufthansaText-Regular.otf", TypefaceFamily.STYLE_REGULAR));
        // The family name given here is the key under which these four style definitions are
        // grouped.
        TypefaceFamilyDefinition typefaceFamilyDefinition = new TypefaceFamilyDefinition("luftBetaFont", typefaceDefinitions);

        // Only one family is registered, but the builder takes a set so more families can be added
        // beside it.
        Set<TypefaceFamilyDefinition> typefaceFamilyDefinitionSet = new HashSet<>();
        typefaceFamilyDefinitionSet.add(typefaceFamilyDefinition);

        // Two language codes are given as a set, so order carries no meaning and adding a code
        // twice has no effect.
        Set<String> supportedLanguages = new HashSet<>();
        supportedLanguages.add("en");
        supportedLanguages.add("de");

        // Every input built above is handed over here, along with literal flags; playback is set
        // to REMOTE_ONLY in general but LOCAL_ONLY for TV stations, and the validator is built
        // from the tail-number list plus a pattern string ending in .*, whose use is decided
        // inside ListTailNumberValidator.
        return new AppConfiguration.Builder()
                .splashView(new LufthansaSplashView())
                .loginView(new LufthansaLoginView())
                .screenNameManager(new LufthansaScreenNameManager(this))
                .assetsProvider(new LufthansaAssetsProvider())
                .weatherImageMap(weatherMap)
                .imageMapProvider(imageMapProvider)
                .isAnalyticsOn(true)
                .supportsScrollingEntertainmentCategories(true)
                .favoriteCategories(favoriteCategories)
                .featuredScreenDefinition(featuredScreenDefinition)
                .navDrawerStyle(NavDrawerModuleInflator.Style.MENU_3)
                .supportsGroundMode(true)
                .supportsAudioPlaylist(true)
                .playbackMode(AppConfiguration.PlaybackMode.REMOTE_ONLY)
                .tvStationPlaybackMode(AppConfiguration.PlaybackMode.LOCAL_ONLY)
                .appId(appId)
                .supportsVideoPlaylist(false)
                .pairingMode(AppConfiguration.PairingMode.REMOTE_INITIATED)
                .supportsQrCodePairing(false)
                .favoriteIconResId(R.drawable.pacm_ic_favorite_star)
                .favoriteIconLargeResId(com.lufthansa.android.ifecompanion.R.drawable.pacm_ic_favorite_star_large)
                .hideLoyaltyNumber(true)
                .canInitiateFavoritesSyncing(true)
                .flightTrackerMode(AppConfiguration.FlightTrackerMode.CURRENT_AND_FUTURE)
                .hideRating(true)
                .showAudioPlaylistButtonOnMediaCategory(false)
                .showAudioPlaylistButtonOnMediaDetail(false)
                .requireLoginFields(false)
                .hideFlightNumber(true)
                .ignoreWebviewPreStyle(true)
                .typefaceFamilyDefinitions(typefaceFamilyDefinitionSet)
                .isDynamicMenu(true)
                .settingsConfig(appInfoConfiguration)
                .selectLanguageOnLaunch(true)
                .supportedLanguages(supportedLanguages)
                .tailNumberValidator(new ListTailNumberValidator(tailNumberList, "LUFT.*"))
                .build();
    }
}
