/*
 * Turns one JSON object describing current weather at a location into a plain value object through
 * the package-private fromJson factory. The object keeps the parsed values in private fields with
 * no setters, and exposes them through getters and toString. Absent keys never throw: strings
 * become empty and numbers take fixed defaults.
 */
package aero.panasonic.inflight.services.weather;

import org.json.JSONObject;

/**
 * Current weather information.
 */
public final class CurrentWeatherV1 {

  private String condition;

  private int conditionCode;

  private int currentTemp;

  private String forecastWeatherUrl;

  private String icaoCode;

  private String icon;

  private String name;

  private String regionName;

  private String regionId;

  private String timestamp;

  /**
   * Each field is read with org.json's opt methods, so a missing or mistyped key yields a default
   * instead of a JSONException. An empty JSON object gives empty strings, a condition code of 0
   * and a temperature of Integer.MIN_VALUE.
   */
  static CurrentWeatherV1 fromJson(JSONObject jsonObject) {
    CurrentWeatherV1 currentWeatherV1 = new CurrentWeatherV1();
    currentWeatherV1.condition = jsonObject.optString("condition");
    // A missing condition_code becomes 0, which callers see as an ordinary WeatherCondition value.
    currentWeatherV1.conditionCode = jsonObject.optInt("condition_code", 0);
    // Integer.MIN_VALUE marks a missing temperature, so callers must check for it before
    // displaying. For example, {"current_temp":21} gives 21, while {} gives -2147483648.
    currentWeatherV1.currentTemp = jsonObject.optInt("current_temp", Integer.MIN_VALUE);
    currentWeatherV1.forecastWeatherUrl = jsonObject.optString("forecast_weather_url");
    currentWeatherV1.icaoCode = jsonObject.optString("icao_code");
    currentWeatherV1.icon = jsonObject.optString("icon");
    currentWeatherV1.name = jsonObject.optString("name");
    currentWeatherV1.regionName = jsonObject.optString("region_name");
    currentWeatherV1.regionId = jsonObject.optString("region_id");
    currentWeatherV1.timestamp = jsonObject.optString("timestamp");
    return currentWeatherV1;
  }

  public final String getCondition() {
    return condition;
  }

  /**
   * @see WeatherCondition
   */
  public final int getConditionCode() {
    return conditionCode;
  }

  /**
   * @return the current temperature, or {@link Integer#MIN_VALUE} if none was given.
   */
  public final int getCurrentTemp() {
    return currentTemp;
  }

  public final String getIcaoCode() {
    return icaoCode;
  }

  public final String getIcon() {
    return icon;
  }

  public final String getName() {
    return name;
  }

  public final String getRegionId() {
    return regionId;
  }

  public final String getRegionName() {
    return regionName;
  }

  public final String getTimestamp() {
    return timestamp;
  }

  @Override
  public final String toString() {
    // Produces text such as CurrentWeatherV1{condition=..., conditionCode=..., ...}, listing every
    // parsed field in a fixed order.
    final StringBuilder sb = new StringBuilder(CurrentWeatherV1.class.getSimpleName());
    sb.append("{condition=").append(getCondition());
    sb.append(", conditionCode=").append(getConditionCode());
    sb.append(", currentTemp=").append(getCurrentTemp());
    sb.append(", forecastWeatherUrl=").append(forecastWeatherUrl);
    sb.append(", icaoCode=").append(getIcaoCode());
    sb.append(", icon=").append(getIcon());
    sb.append(", name=").append(getName());
    sb.append(", regionName=").append(getRegionName());
    sb.append(", regionId=").append(getRegionId());
    sb.append(", timestamp=").append(getTimestamp());
    sb.append("}");
    return sb.toString();
  }
}
