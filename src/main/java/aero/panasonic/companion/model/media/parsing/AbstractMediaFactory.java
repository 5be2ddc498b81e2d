/*
 * Turns inflight metadata JSON into Media objects. Subclasses implement create and isSupported and
 * reuse the protected helpers here to read subtitles, soundtracks, images, price, artist, URIs and
 * content types from a JsonNode. Language names and duration suffixes are resolved through the
 * injected Context, and image lists come from the InflightParsingHelper. Each duration helper
 * first turns a colon-separated "hh:mm:ss" string into a Joda Period with getDurationPeriod, then
 * prints it or converts it to a number.
 */
package aero.panasonic.companion.model.media.parsing;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.Image;
import aero.panasonic.companion.model.media.ImageSource;
import aero.panasonic.companion.model.media.ImageType;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.Soundtrack;
import aero.panasonic.companion.model.media.Subtitle;

import android.content.Context;
import android.content.res.Configuration;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

/**
 * Abstract base class for media parsing.
 */
public abstract class AbstractMediaFactory {

  /**
   * Resolves localized JSON strings and the string resources used as duration suffixes.
   */
  private final Context context;
  /**
   * Supplies image lists; getImages delegates to it.
   */
  private final InflightParsingHelper inflightParsingHelper;

  protected AbstractMediaFactory(Context context, InflightParsingHelper inflightParsingHelper) {
    this.context = context;
    this.inflightParsingHelper = inflightParsingHelper;
  }

  /**
   * Subclasses turn root into their own Media subtype.
   */
  public abstract Media create(JsonNode root);

  /**
   * Determines whether the json format is supported by a factory.
   *
   * @param root Json
   * @return true if the format is supported
   */
  public abstract boolean isSupported(JsonNode root);


  /**
   * Here root is the subtitle array itself, not the media object, and null or a non-array gives an
   * empty list. Each element yields one Subtitle, in array order, with its display language from
   * getLanguageForNode, the raw language_code and language_iso strings, and the selectable flag.
   */
  protected List<Subtitle> getSubtitles(JsonNode root) {
    final List<Subtitle> subtitles = new ArrayList<>();
    if (root != null && root.isArray()) {
      for (int i = 0; i < root.size(); i++) {
        final String language = getLanguageForNode(root.get(i));
        final String code = NodeUtils.nodeToString(root.get(i), "language_code");
        final String iso = NodeUtils.nodeToString(root.get(i), "language_iso");
        final boolean isSelectable = NodeUtils.nodeToBoolean(
                NodeUtils.nodeForKeyPath(root.get(i), "selectable")
        );
        final Subtitle subtitle = new Subtitle();
        subtitle.setLanguage(language);
        subtitle.setCode(code);
        subtitle.setIso(iso);
        subtitle.setSelectable(isSelectable);
        subtitles.add(subtitle);
      }
    }
    return subtitles;
  }

  /**
   * Unlike getSubtitles, root is the media object and must not be null, since root.get is called
   * on it directly. Entries under "soundtrack" are appended first, then those under "soundtracks",
   * with no de-duplication, so metadata that has both keys yields both sets. A key that is missing
   * or not an array adds nothing.
   */
  protected List<Soundtrack> getSoundTracks(JsonNode root) {
    List<String> soundtrackKeys = new ArrayList<>();
    // Soundtracks may be listed under either key
    soundtrackKeys.add("soundtrack");
    soundtrackKeys.add("soundtracks");
    List<Soundtrack> soundtracks = new ArrayList<>();
    for (String key : soundtrackKeys) {
      JsonNode arrayNode = root.get(key);
      if (arrayNode != null && arrayNode.isArray()) {
        for (int i = 0; i < arrayNode.size(); i++) {
          final String language = getLanguageForNode(arrayNode.get(i));
          final String code = NodeUtils.nodeToString(arrayNode.get(i), "language_code");
          final String iso = NodeUtils.nodeToString(arrayNode.get(i), "language_iso");
          final Soundtrack soundtrack = new Soundtrack();
          soundtrack.setLanguage(language);
          soundtrack.setCode(code);
          soundtrack.setIso(iso);
          soundtracks.add(soundtrack);
        }
      }
    }
    return soundtracks;
  }

  /**
   * Uses the node's own ISO code as the key into the language_name object, so language_iso "eng"
   * reads the "eng" entry of language_name.
   */
  private String getLanguageForNode(JsonNode node) {
    String isoCode = NodeUtils.nodeToString(node, "language_iso");
    String language = null;
    if (isoCode != null) {
      language = NodeUtils.nodeToString(NodeUtils.nodeForKeyPath(node, "language_name"), isoCode);
    }
    if (language==null){ // null if there is no iso code or no iso entry for the given ISO code
      // Fall back to the language name localized for the current context.
      language = NodeUtils.nodeToLocalizedString(
              NodeUtils.nodeForKeyPath(node, "language_name"), context
      );
    }
    return language;
  }

  /**
   * Maps the ImageSource class to its ImageType with ImageType.Companion.getTypeForImageSource,
   * then lets the helper read images of that type from root.
   */
  protected List<Image> getImages(Class<? extends ImageSource> imageType, JsonNode root) {
    return inflightParsingHelper.getImages(ImageType.Companion.getTypeForImageSource(imageType), root);
  }

  /**
   * Reads price.all, so {"price":{"all":4.99}} gives 4.99. If price or price.all is absent the
   * result stays 0.0, which makes a missing price and a zero price look the same.
   */
  protected Double getPrice(JsonNode root) {
    Double price = 0.0;
    if (root.get("price") != null && root.get("price").get("all") != null) {
      price = NodeUtils.nodeToDouble(root.get("price").get("all"));
    }
    return price;
  }

  /**
   * Falls back to the cast field only when the localized artist string is missing or empty.
   */
  protected String getArtist(JsonNode root) {
    String artist = NodeUtils.nodeToLocalizedString(root.get("artist"), context);
    if (artist == null || artist.isEmpty()) {
      artist = NodeUtils.nodeToLocalizedString(root.get("cast"), context);
    }
    return artist;
  }

  protected String getMediaUri(JsonNode root) {
    return NodeUtils.nodeToString(root, "media_uri");
  }

  protected String getParentMediaUri(JsonNode root) {
    return NodeUtils.nodeToString(root, "parent_media_uri");
  }

  protected String getContentType(JsonNode root) {
    String content_type = NodeUtils.nodeToString(root, "content_type");
    // Look for content type in other location if not found.
    if (content_type == null) {
      // The key path means the first element of the attributes.contenttype array.
      content_type = NodeUtils.nodeToString(root, "attributes.contenttype.0");
    }
    return content_type;
  }

  /**
   * Retrieves the contentsubtype from an inflight metadata response.
   *
   * @param root json metadata
   * @return the first contentsubtype attribute
   */
  protected String getContentSubType(JsonNode root) {
    return NodeUtils.nodeToString(root, "attributes.contentsubtype.0");
  }

  /**
   * Short form. Only a string containing ':' is parsed; any other string, and null, is returned
   * unchanged. With hour suffix H and minute suffix M, "01:05:30" prints "1H 5M": seconds are
   * dropped, and minutes always print with at least one digit.
   */
  protected String parseDuration(String durationAsString) {
    String durationString = durationAsString;
    if (durationString != null && durationString.contains(":")) {
      Period duration = getDurationPeriod(durationString);

      // Unlike the other formatters, these suffixes come from getStringByLocal for the default
      // locale's language rather than from context.getString.
      final PeriodFormatter formatter = new PeriodFormatterBuilder()
              .appendHours().appendSuffix(getStringByLocal(context, R.string.pacm_h, Locale.getDefault().getLanguage()) + " ")
              .printZeroAlways()
              .minimumPrintedDigits(1)
              .appendMinutes().appendSuffix(getStringByLocal(context, R.string.pacm_m, Locale.getDefault().getLanguage()))
              .toFormatter();

      durationString = formatter.print(duration);
    }

    return durationString;
  }

  /**
   * Long form with spelled-out units. appendSuffix uses the singular text for a value of 1 and the
   * plural otherwise, and appendSeparator adds a space only between two printed fields. For
   * example, "02:01:00" prints 2, the plural hour text, a space, 1 and the singular minute text.
   * Input without ':' is returned as given.
   */
  protected String parseDurationLong(String durationAsString) {
    String durationString = durationAsString;
    if (durationString != null && durationString.contains(":")) {
      Period duration = getDurationPeriod(durationString);

      final PeriodFormatter formatter = new PeriodFormatterBuilder()
              .appendHours()
              .appendSuffix(
                      " " + context.getString(R.string.pacm_hour),
                      " " + context.getString(R.string.pacm_hours)
              )
              .appendSeparator(" ")
              .appendMinutes()
              .appendSuffix(
                      " " + context.getString(R.string.pacm_minute),
                      " " + context.getString(R.string.pacm_minutes)
              )
              .toFormatter();

      durationString = formatter.print(duration);
    }

    return durationString;
  }

  /**
   * Copies the current Configuration, sets its locale to a language-only Locale and reads the
   * string from a Context built for that copy, so the app's own configuration stays unchanged.
   */
  private static String getStringByLocal(Context context, int id, String language) {
    final Configuration configuration = new Configuration(context.getResources().getConfiguration());
    configuration.setLocale(new Locale(language));
    final Context localizedContext = context.createConfigurationContext(configuration);

    return localizedContext.getResources().getString(id);
  }

  /**
   * Works like parseDurationLong with a seconds field added. It returns null for null input, and
   * it parses any other string, so one without ':' becomes a zero Period through
   * getDurationPeriod.
   */
  protected String parseSongDurationLong(String durationAsString) {
    if (durationAsString != null) {
      Period duration = getDurationPeriod(durationAsString);

      final PeriodFormatter formatter = new PeriodFormatterBuilder()
              .appendHours()
              .appendSuffix(
                      " " + context.getString(R.string.pacm_hour),
                      " " + context.getString(R.string.pacm_hours)
              )
              .appendSeparator(" ")
              .appendMinutes()
              .appendSuffix(
                      " " + context.getString(R.string.pacm_minute),
                      " " + context.getString(R.string.pacm_minutes)
              )
              .appendSeparator(" ")
              .appendSeconds()
              .appendSuffix(
                      " " +context.getString(R.string.pacm_second),
                      " " + context.getString(R.string.pacm_seconds)
              )
              .toFormatter();

      return formatter.print(duration);
    }
    return null;
  }

  /**
   * Minutes and seconds always print as two digits, with ':' between the fields, so "01:03:45"
   * prints "1:03:45". When the printed text starts with a zero, such as "03:45", the first
   * character is removed, giving "3:45".
   */
  protected String parseSongDuration(String durationAsString) {
    Period duration = getDurationPeriod(durationAsString);

    final PeriodFormatter colonFormatter = new PeriodFormatterBuilder()
      .appendHours()
      .appendSeparator(":")
      .printZeroAlways()
      .minimumPrintedDigits(2)
      .appendMinutes()
      .appendSeparator(":")
      .printZeroAlways()
      .minimumPrintedDigits(2)
      .appendSeconds()
      .toFormatter();

    String hhMmSs = colonFormatter.print(duration);

    // Chop off a leading 0
    if (hhMmSs.startsWith("0")) {
      hhMmSs = hhMmSs.substring(1);
    }
    return hhMmSs;
  }

  /**
   * Method to return the duration string in the form:  0hr 25min
   *
   * @param durationAsString The raw duration from the metadata
   * @return String A formatted duration string
   */
  protected String parsePlaylistDuration(String durationAsString) {
    // Unlike parseDuration, hours print even when zero. For example, "00:25:00" gives "0", the hr
    // suffix, a space, "25" and the min suffix. Seconds are ignored.
    Period duration = getDurationPeriod(durationAsString);

    final PeriodFormatter formatter = new PeriodFormatterBuilder()
      .printZeroAlways()
      .appendHours()
      .appendSuffix(context.getString(R.string.pacm_hr) + " ")
      .printZeroAlways()
      .minimumPrintedDigits(1)
      .appendMinutes()
      .appendSuffix(context.getString(R.string.pacm_min))
      .toFormatter();

    return formatter.print(duration);
  }

  /**
   * Counts whole minutes, hours included, and truncates the seconds, so "01:05:30" gives 65.
   */
  protected int parseDurationInMinutes(String durationAsString) {
    Period duration = getDurationPeriod(durationAsString);
    return duration.toStandardMinutes().getMinutes();
  }

  /**
   * For example, "01:05:30" gives 3600 + 300 + 30 = 3930.
   */
  protected int parseDurationInSeconds(String durationAsString) {
    Period duration = getDurationPeriod(durationAsString);
    return duration.toStandardSeconds().getSeconds();
  }

  /**
   * Only whole seconds are kept, so "01:05:30" gives 3930 * 1000 = 3,930,000.
   */
  protected long parseDurationMillis(String durationAsString) {
    Period duration = getDurationPeriod(durationAsString);
    return duration.toStandardSeconds().getSeconds() * 1000;
  }

  /**
   * Converts the duration String to Period object
   *
   * @param durationAsString The raw duration from the metadata
   * @return Period duration object
   */
  protected Period getDurationPeriod(String durationAsString) {
    // Parses colon-separated hours, minutes and seconds, e.g. "01:05:30" gives 1 hour, 5 minutes
    // and 30 seconds. A missing duration, or one without colons, counts as zero. Other input the
    // formatter cannot parse makes Period.parse throw IllegalArgumentException, which every caller
    // here lets propagate.
    if (durationAsString == null || !durationAsString.contains(":")) {
      return Period.ZERO;
    }
    final PeriodFormatter colonFormatter = new PeriodFormatterBuilder()
      .printZeroAlways()
      .minimumPrintedDigits(2)
      .appendHours()
      .appendSeparator(":")
      .printZeroAlways()
      .minimumPrintedDigits(2)
      .appendMinutes()
      .appendSeparator(":")
      .printZeroAlways()
      .minimumPrintedDigits(2)
      .appendSeconds()
      .toFormatter();

    return Period.parse(durationAsString, colonFormatter);
  }
}
