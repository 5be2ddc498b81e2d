/*
 * Gathers query criteria for programs: a start and end time, a start offset in minutes, a range
 * duration, a list of channels and a category. toParcelable turns them into an
 * EPGFilterParcelable. The dates become strings through convertDateToString, the channels a
 * comma-joined string of their media URIs, and the category its name. Setters store the references
 * they are given. Until set, the dates are null, the two ints are zero, the channel list is empty
 * and the category has a null name. equals compares all six criteria.
 */
package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.ifedataservice.aidl.EPGFilterParcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/** Provides program result filters. */
public class ProgramFilter extends FilterBase {

  private Date rangeStartTime;
  private Date rangeEndTime;
  private int startOffsetMinutes;
  private int rangeDuration;
  private List<Channel> channelList = new ArrayList<>();
  /**
   * The default category's name is null, so toParcelable passes a null name unless setCategory is
   * called. Setting the category to null makes toParcelable send an empty string instead.
   */
  private Category category = new Category();

  /** Constructor. */
  public ProgramFilter() {
    new ArrayList<>();
  }

  /** @return Date rangeStartTime. */
  public Date getRangeStartTime() {
    return this.rangeStartTime;
  }

  /** @param date Date rangeStartTime. */
  public void setRangeStartTime(Date date) {
    this.rangeStartTime = date;
  }

  /** @return Date rangeEndTime. */
  public Date getRangeEndTime() {
    return this.rangeEndTime;
  }

  /** @param date Date rangeEndTime. */
  public void setRangeEndTime(Date date) {
    this.rangeEndTime = date;
  }

  /** @return List of channels. */
  public List<Channel> getChannelList() {
    return this.channelList;
  }

  /** @param channels List of channels. */
  public void setChannelList(List<Channel> channels) {
    this.channelList = channels;
  }

  /** @return category. */
  public Category getCategory() {
    return this.category;
  }

  /** @param category program category. */
  public void setCategory(Category category) {
    this.category = category;
  }

  /** @return startOffsetMinutes. */
  public int getStartOffsetMinutes() {
    return this.startOffsetMinutes;
  }

  /** @param minutes startOffsetMinutes. */
  public void setStartOffsetMinutes(int minutes) {
    this.startOffsetMinutes = minutes;
  }

  /** @return rangeDuration. */
  public int getRangeDuration() {
    return this.rangeDuration;
  }

  /** @param rangeDuration program rangeDuration. */
  public void setRangeDuration(int rangeDuration) {
    this.rangeDuration = rangeDuration;
  }

  /** Joins the channels' media URIs with commas. */
  private static String joinMediaUris(List<Channel> list) {
    // Returns an empty string for a null or empty list. For channels with URIs "a" and "b" the
    // builder holds "a,b,", the last comma is at index 3, and removing from 3 to the end leaves
    // "a,b".
    String mediaUri = "";
    if (list != null && list.size() > 0) {
      StringBuilder builder = new StringBuilder();
      for (Channel channel : list) {
        builder.append(channel.getMediaUri());
        builder.append(",");
      }
      // The comma found here is always the one appended after the final URI, even when a URI
      // itself contains commas, so only that trailing separator is removed.
      int index = builder.lastIndexOf(",");
      builder.replace(index, builder.length(), "");
      mediaUri = builder.toString();
    }
    return mediaUri;
  }

  @Override
  protected EPGFilterParcelable toParcelable() {

    // Arguments in order: formatted start and end times, offset minutes, range duration, the
    // joined media URIs, the category name (or empty when the category is null) and a final empty
    // string.
    return new EPGFilterParcelable(
        convertDateToString(rangeStartTime),
        convertDateToString(rangeEndTime),
        startOffsetMinutes,
        rangeDuration,
        joinMediaUris(channelList),
        (category == null) ? "" : category.getName(),
        "");
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ProgramFilter)) {
      return false;
    }
    if (obj == this) {
      return true;
    }

    // Channel lists match only when they hold equal channels, by Channel.equals, in the same
    // order.
    ProgramFilter filter = (ProgramFilter) obj;
    // Range times are compared by value, so two equal Date instances that are different
    // objects match.
    return Objects.equals(this.rangeStartTime, filter.rangeStartTime)
        && Objects.equals(this.rangeEndTime, filter.rangeEndTime)
        && this.startOffsetMinutes == filter.startOffsetMinutes
        && this.rangeDuration == filter.rangeDuration
        && this.channelList.equals(filter.channelList)
        && this.category.equals(filter.category);
  }

  @Override
  public int hashCode() {
    // Folds the criteria in the order equals checks them, as h = 37 * h + part. With start hash a,
    // end hash b, offset o, duration d, list hash L and category hash c, the result is ((((a*37 +
    // b)*37 + o)*37 + d)*37 + L)*37 + c, wrapping on int overflow.
    int hashCode = 0;
    hashCode = 37 * hashCode + this.rangeStartTime.hashCode();
    hashCode = 37 * hashCode + this.rangeEndTime.hashCode();
    hashCode = 37 * hashCode + this.startOffsetMinutes;
    hashCode = 37 * hashCode + this.rangeDuration;
    hashCode = 37 * hashCode + this.channelList.hashCode();
    hashCode = 37 * hashCode + this.category.hashCode();
    return hashCode;
  }
}
