package aero.panasonic.inflight.services.weather;

/**
 * A list container for constant values indicating the current weather condition for the selected
 * city.
 */
public class WeatherCondition {

  /** A Few Showers. */
  public static final int A_FEW_SHOWERS = 0;
  /** A Few Thunderstorms. */
  public static final int A_FEW_THUNDERSTORMS = 1;
  /** A Mixture Of Sun And Clouds. */
  public static final int A_MIXTURE_OF_SUN_AND_CLOUDS = 2;
  /** Afternoon Clouds. */
  public static final int AFTERNOON_CLOUDS = 3;
  /** An Icy Mix Changing To Rain. */
  public static final int AN_ICY_MIX_CHANGING_TO_RAIN = 4;
  /** An Icy Mix Changing To Snow. */
  public static final int AN_ICY_MIX_CHANGING_TO_SNOW = 5;
  /** Blizzard. */
  public static final int BLIZZARD = 6;
  /** Breaks Of Sun Late. */
  public static final int BREAKS_OF_SUN_LATE = 7;
  /** Broken Clouds. */
  public static final int BROKEN_CLOUDS = 8;
  /** Clear. */
  public static final int CLEAR = 9;
  /** Clearing Skies. */
  public static final int CLEARING_SKIES = 10;
  /** Cloudy. */
  public static final int CLOUDY = 11;
  /** Decreasing Cloudiness. */
  public static final int DECREASING_CLOUDINESS = 12;
  /** Dense Fog. */
  public static final int DENSE_FOG = 13;
  /** Drizzle. */
  public static final int DRIZZLE = 14;
  /** Duststorm. */
  public static final int DUSTSTORM = 15;
  /** Early Fog Followed By Sunny Sky. */
  public static final int EARLY_FOG_FOLLOWED_BY_SUNNY_SKY = 16;
  /** Flash Floods. */
  public static final int FLASH_FLOODS = 17;
  /** Flurries Early. */
  public static final int FLURRIES_EARLY = 18;
  /** Flurries Late. */
  public static final int FLURRIES_LATE = 19;
  /** Fog. */
  public static final int FOG = 20;
  /** Freezing Rain. */
  public static final int FREEZING_RAIN = 21;
  /** Hail. */
  public static final int HAIL = 22;
  /** Haze. */
  public static final int HAZE = 23;
  /** Hazy Sunshine. */
  public static final int HAZY_SUNSHINE = 24;
  /** Heavy Mixture Of Precip. */
  public static final int HEAVY_MIXTURE_OF_PRECIP = 25;
  /** Heavy Rain. */
  public static final int HEAVY_RAIN = 26;
  /** Heavy Rain Early. */
  public static final int HEAVY_RAIN_EARLY = 27;
  /** Heavy Rain Late. */
  public static final int HEAVY_RAIN_LATE = 28;
  /** Heavy Snow. */
  public static final int HEAVY_SNOW = 29;
  /** Heavy Snow Early. */
  public static final int HEAVY_SNOW_EARLY = 30;
  /** Heavy Snow Late. */
  public static final int HEAVY_SNOW_LATE = 31;
  /** High Level Clouds. */
  public static final int HIGH_LEVEL_CLOUDS = 32;
  /** Hurricane. */
  public static final int HURRICANE = 33;
  /** Ice Fog. */
  public static final int ICE_FOG = 34;
  /** Icy Mix. */
  public static final int ICY_MIX = 35;
  /** Icy Mix Early. */
  public static final int ICY_MIX_EARLY = 36;
  /** Icy Mix Late. */
  public static final int ICY_MIX_LATE = 37;
  /** Increasing Cloudiness. */
  public static final int INCREASING_CLOUDINESS = 38;
  /** Isolated Thunderstorms. */
  public static final int ISOLATED_THUNDERSTORMS = 39;
  /** Isolated Thunderstorms Late. */
  public static final int ISOLATED_THUNDERSTORMS_LATE = 40;
  /** Light Fog. */
  public static final int LIGHT_FOG = 41;
  /** Light Freezing Rain. */
  public static final int LIGHT_FREEZING_RAIN = 42;
  /** Light Icy Mix Early. */
  public static final int LIGHT_ICY_MIX_EARLY = 43;
  /** Light Icy Mix Late. */
  public static final int LIGHT_ICY_MIX_LATE = 44;
  /** Light Mixture Of Precip. */
  public static final int LIGHT_MIXTURE_OF_PRECIP = 45;
  /** Light Rain. */
  public static final int LIGHT_RAIN = 46;
  /** Light Rain Early. */
  public static final int LIGHT_RAIN_EARLY = 47;
  /** Light Rain Late. */
  public static final int LIGHT_RAIN_LATE = 48;
  /** Light Showers. */
  public static final int LIGHT_SHOWERS = 49;
  /** Light Snow. */
  public static final int LIGHT_SNOW = 50;
  /** Light Snow Early. */
  public static final int LIGHT_SNOW_EARLY = 51;
  /** Light Snow Late. */
  public static final int LIGHT_SNOW_LATE = 52;
  /** Light Snow Showers. */
  public static final int LIGHT_SNOW_SHOWERS = 53;
  /** Lots Of Rain. */
  public static final int LOTS_OF_RAIN = 54;
  /** Low Clouds. */
  public static final int LOW_CLOUDS = 55;
  /** Low Level Haze. */
  public static final int LOW_LEVEL_HAZE = 56;
  /** Mixture Of Precip. */
  public static final int MIXTURE_OF_PRECIP = 57;
  /** Moderate Snow. */
  public static final int MODERATE_SNOW = 58;
  /** More Clouds Than Sun. */
  public static final int MORE_CLOUDS_THAN_SUN = 59;
  /** More Sun Than Clouds. */
  public static final int MORE_SUN_THAN_CLOUDS = 60;
  /** Morning Clouds. */
  public static final int MORNING_CLOUDS = 61;
  /** Mostly Clear. */
  public static final int MOSTLY_CLEAR = 62;
  /** Mostly Cloudy. */
  public static final int MOSTLY_CLOUDY = 63;
  /** Mostly Sunny. */
  public static final int MOSTLY_SUNNY = 64;
  /** No Report. */
  public static final int NO_REPORT = 65;
  /** Numerous Showers. */
  public static final int NUMEROUS_SHOWERS = 66;
  /** Overcast. */
  public static final int OVERCAST = 67;
  /** Partly Cloudy. */
  public static final int PARTLY_CLOUDY = 68;
  /** Partly Sunny. */
  public static final int PARTLY_SUNNY = 69;
  /** Passing Clouds. */
  public static final int PASSING_CLOUDS = 70;
  /** Passing Showers. */
  public static final int PASSING_SHOWERS = 71;
  /** Rain. */
  public static final int RAIN = 72;
  /** Rain Changing To An Icy Mix. */
  public static final int RAIN_CHANGING_TO_AN_ICY_MIX = 73;
  /** Rain Changing To Snow. */
  public static final int RAIN_CHANGING_TO_SNOW = 74;
  /** Rain Early. */
  public static final int RAIN_EARLY = 75;
  /** Rain Late. */
  public static final int RAIN_LATE = 76;
  /** Rain Showers. */
  public static final int RAIN_SHOWERS = 77;
  /** Sandstorm. */
  public static final int SANDSTORM = 78;
  /** Scattered Clouds. */
  public static final int SCATTERED_CLOUDS = 79;
  /** Scattered Flurries. */
  public static final int SCATTERED_FLURRIES = 80;
  /** Scattered Showers. */
  public static final int SCATTERED_SHOWERS = 81;
  /** Scattered Thunderstorms Late. */
  public static final int SCATTERED_THUNDERSTORMS_LATE = 82;
  /** Severe Thunderstorms. */
  public static final int SEVERE_THUNDERSTORMS = 83;
  /** Showers Early. */
  public static final int SHOWERS_EARLY = 84;
  /** Showers Late. */
  public static final int SHOWERS_LATE = 85;
  /** Showery. */
  public static final int SHOWERY = 86;
  /** Sleet. */
  public static final int SLEET = 87;
  /** Smoke. */
  public static final int SMOKE = 88;
  /** Snow. */
  public static final int SNOW = 89;
  /** Snow Changing To An Icy Mix. */
  public static final int SNOW_CHANGING_TO_AN_ICY_MIX = 90;
  /** Snow Changing To Rain. */
  public static final int SNOW_CHANGING_TO_RAIN = 91;
  /** Snow Early. */
  public static final int SNOW_EARLY = 92;
  /** Snow Flurries. */
  public static final int SNOW_FLURRIES = 93;
  /** Snow Late. */
  public static final int SNOW_LATE = 94;
  /** Snow Showers. */
  public static final int SNOW_SHOWERS = 95;
  /** Snow Showers Early. */
  public static final int SNOW_SHOWERS_EARLY = 96;
  /** Snow Showers Late. */
  public static final int SNOW_SHOWERS_LATE = 97;
  /** Snowstorm. */
  public static final int SNOWSTORM = 98;
  /** Sprinkles. */
  public static final int SPRINKLES = 99;
  /** Sprinkles Early. */
  public static final int SPRINKLES_EARLY = 100;
  /** Sprinkles Late. */
  public static final int SPRINKLES_LATE = 101;
  /** Strong Thunderstorms. */
  public static final int STRONG_THUNDERSTORMS = 102;
  /** Sunny. */
  public static final int SUNNY = 103;
  /** Thundershowers. */
  public static final int THUNDERSHOWERS = 104;
  /** Thunderstorms. */
  public static final int THUNDERSTORMS = 105;
  /** Thunderstorms Early. */
  public static final int THUNDERSTORMS_EARLY = 106;
  /** Thunderstorms Late. */
  public static final int THUNDERSTORMS_LATE = 107;
  /** Tons Of Rain. */
  public static final int TONS_OF_RAIN = 108;
  /** Tornado. */
  public static final int TORNADO = 109;
  /** Tropical Storm. */
  public static final int TROPICAL_STORM = 110;
  /** Unknown. */
  public static final int UNKNOWN = 111;
  /** Widely Scattered Thunderstorms. */
  public static final int WIDELY_SCATTERED_THUNDERSTORMS = 112;
}
