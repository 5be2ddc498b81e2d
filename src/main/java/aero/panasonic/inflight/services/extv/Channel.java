/*
 * Describes one channel: language, media URI, statuses, type, overhead audio stream, description,
 * call sign, title, soundtracks and images. Every field starts with a non-null default, so equals,
 * hashCode and toString can read them straight after the constructor runs. Equality and hashing
 * use only language, media URI, description, call sign and title, compared without regard to case,
 * plus the images list. Statuses, type, overhead audio stream and soundtracks affect neither. All
 * setters are protected, so code outside the package and its subclasses sees a channel as
 * read-only through the public getters.
 */
package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.utils.Utils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** Channel description. */
public class Channel {

  private String language = "";
  private String mediaUri = "";
  /**
   * The default status set holds only INACTIVE. setStatus stores the given set by reference, and
   * getStatus returns the field itself, so a caller that changes the returned set changes this
   * channel.
   */
  private EnumSet<Status> statuses = EnumSet.of(Status.INACTIVE);
  /**
   * Starts as a RemoteAddress built from two empty strings rather than null.
   */
  private RemoteAddress overheadAudioStream = new RemoteAddress("", "");
  private ChannelType type = ChannelType.AUDIO_VIDEO;
  private String description = "";
  private String callSign = "";
  private String title = "";
  /**
   * Both lists start empty. Their getters return the stored list and their setters keep the
   * caller's list, so changes made through either reference are shared with the channel.
   */
  private List<TrackInfo> soundtracks = new ArrayList<>();
  private List<Images> images = new ArrayList<>();

  /** Constructor. */
  Channel() {
  }

  /** @return channel language. */
  protected String getLanguage() {
    return this.language;
  }

  /** @param language channel language. */
  protected void setLanguage(String language) {
    this.language = language;
  }

  /** @return channel mediaUri. */
  public String getMediaUri() {
    return this.mediaUri;
  }

  /** @param mediaUri channel mediaUri. */
  protected void setMediaUri(String mediaUri) {
    this.mediaUri = mediaUri;
  }

  /** @return channel status. */
  public EnumSet<Status> getStatus() {
    return this.statuses;
  }

  /** @param status List of channel statuses. */
  protected void setStatus(EnumSet<Status> status) {
    this.statuses = status;
  }

  /** @return channel overhead audio stream. */
  protected RemoteAddress getChannelOverheadAudioStream() {
    return this.overheadAudioStream;
  }

  /** @param overheadAudioStream Channel overhead audio stream. */
  protected void setChannelOverheadAudioStream(RemoteAddress overheadAudioStream) {
    this.overheadAudioStream = overheadAudioStream;
  }

  /** @return channel type. */
  protected ChannelType getType() {
    return this.type;
  }

  /** @param type Channel type. */
  protected void setType(ChannelType type) {
    this.type = type;
  }

  /** @return description. */
  public String getDescription() {
    return this.description;
  }

  /** @param description description. */
  protected void setDescription(String description) {
    this.description = description;
  }

  /** @return call sign as String. */
  public String getCallSign() {
    return this.callSign;
  }

  /** @param callSign call sign. */
  protected void setCallSign(String callSign) {
    this.callSign = callSign;
  }

  /** @return channel title. */
  public String getTitle() {
    return this.title;
  }

  /** @param title channel title. */
  protected void setTitle(String title) {
    this.title = title;
  }

  /** @return channel Soundtrack. */
  protected List<TrackInfo> getSoundtrack() {
    return this.soundtracks;
  }

  /** @param soundtracks List of channel Soundtracks. */
  protected void setSoundtrack(List<TrackInfo> soundtracks) {
    this.soundtracks = soundtracks;
  }

  /** @return channel images. */
  public List<Images> getImages() {
    return this.images;
  }

  /** @param images List of channel images. */
  protected void setImages(List<Images> images) {
    this.images = images;
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object object) {

    if (!(object instanceof Channel)) {
      return false;
    }

    if (object == this) {
      return true;
    }

    Channel channel = (Channel) object;

    // Each string is compared ignoring case. The images are compared with List.equals, element by
    // element and in order, through Images.equals, so the same images in a different order make
    // the channels unequal.
    return this.language.equalsIgnoreCase(channel.language)
        && this.mediaUri.equalsIgnoreCase(channel.mediaUri)
        && this.description.equalsIgnoreCase(channel.description)
        && this.callSign.equalsIgnoreCase(channel.callSign)
        && this.title.equalsIgnoreCase(channel.title)
        && this.images.equals(channel.images);
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    int hashCode = 0;
    // Folds the same six parts in the order equals compares them, as h = 37 * h + part. With
    // string hashes s1 to s5 and list hash L, the result is 37^4*s1 + 37^3*s2 + 37^2*s3 + 37*s4 +
    // s5, times 37, plus L, wrapping on int overflow.
    hashCode = 37 * hashCode + Utils.hashIgnoreCase(this.language);
    hashCode = 37 * hashCode + Utils.hashIgnoreCase(this.mediaUri);
    hashCode = 37 * hashCode + Utils.hashIgnoreCase(this.description);
    hashCode = 37 * hashCode + Utils.hashIgnoreCase(this.callSign);
    hashCode = 37 * hashCode + Utils.hashIgnoreCase(this.title);
    hashCode = 37 * hashCode + this.images.hashCode();

    return hashCode;
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    // Each label is appended right after the previous value, with no separator. Statuses, type,
    // overhead audio stream and soundtracks are not printed.
    StringBuilder resultString = new StringBuilder();
    resultString.append("ChannelLang: ").append(this.language);
    resultString.append("channelMediaUri: ").append(this.mediaUri);
    resultString.append("ChannelDescription: ").append(this.description);
    resultString.append("ChannelInitials : ").append(this.callSign);
    resultString.append("ChannelTitle: ").append(this.title);
    resultString.append("Images: ").append(this.images.toString());

    return resultString.toString();
  }
}
