package aero.panasonic.inflight.services.weather;

import org.json.JSONObject;

/**
 * Weather forecast information.
 */
public final class ForecastWeatherV1 {

  private String condition;

  private int conditionCode;

  private int currentTemp;

  private int highTemp;

  private String icon;

  private int lowTemp;

  private String timestamp;

  /**
   * Each temperature falls back to Integer.MIN_VALUE on its own, so a forecast may carry a high
   * without a low. Missing text fields become empty strings, not null.
   */
  static ForecastWeatherV1 fromJson(JSONObject jsonObject) {
    ForecastWeatherV1 forecastWeatherV1 = new ForecastWeatherV1();
    forecastWeatherV1.highTemp = jsonObject.optInt("high_temp", Integer.MIN_VALUE);
    forecastWeatherV1.lowTemp = jsonObject.optInt("low_temp", Integer.MIN_VALUE);
    forecastWeatherV1.currentTemp = jsonObject.optInt("current_temp", Integer.MIN_VALUE);
    forecastWeatherV1.icon = jsonObject.optString("icon");
    forecastWeatherV1.condition = jsonObject.optString("condition");
    // A missing condition_code reads as 0, the same default CurrentWeatherV1 uses.
    forecastWeatherV1.conditionCode = jsonObject.optInt("condition_code",0);
    forecastWeatherV1.timestamp = jsonObject.optString("timestamp");
    return forecastWeatherV1;
  }

  /**
   * @return the high temperature, or {@link Integer#MIN_VALUE} if none was given.
   */
  public final int getHighTemp() {
    return highTemp;
  }

  /**
   * @return the low temperature, or {@link Integer#MIN_VALUE} if none was given.
   */
  public final int getLowTemp() {
    return lowTemp;
  }

  /**
   * @return the current temperature, or {@link Integer#MIN_VALUE} if none was given.
   */
  public final int getCurrentTemp() {
    return currentTemp;
  }

  /**
   * @return the weather icon.
   */
  public final String getIcon() {
    return icon;
  }

  /**
   * @return the weather condition description.
   */
  public final String getCondition() {
    return condition;
  }

  /**
   * @return the weather condition code.
   * @see WeatherCondition
   */
  public final int getConditionCode() {
    return conditionCode;
  }

  /**
   * @return the timestamp of the last update.
   */
  public final String getTimestamp() {
    return timestamp;
  }

  @Override
  public final String toString() {
    // Prints raw values, so an absent temperature shows as -2147483648 rather than being hidden.
    final StringBuilder sb = new StringBuilder(ForecastWeatherV1.class.getSimpleName());
    sb.append("{highTemp=").append(getHighTemp());
    sb.append(", lowTemp=").append(getLowTemp());
    sb.append(", currentTemp=").append(getCurrentTemp());
    sb.append(", icon=").append(getIcon());
    sb.append(", condition=").append(getCondition());
    sb.append(", conditionCode=").append(getConditionCode());
    sb.append(", timestamp=").append(getTimestamp());
    sb.append("}");
    return sb.toString();
  }
}
