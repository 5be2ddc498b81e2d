package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.utils.Utils;

import java.util.Date;

/** Describes IFE program. */
public class Program {

  /**
   * Every reference field is null until its setter runs; equals, hashCode and toString use most of
   * them without null checks.
   */
  private String channelCallSign;
  private String channelMediaUri;
  private String language;
  private String description;
  private Category subcategory;
  private int duration;
  private Date airingTime;
  private String title;
  /**
   * The parse error plays no part in equals or hashCode.
   */
  private ProgramGuideV1.Error error;
  private Category category;

  /** Constructor. */
  Program() {
  }

  /** @return Program's channel callsign. */
  public String getChannelCallSign() {
    return this.channelCallSign;
  }

  /** @param channelCallSign Program's channel callsign. */
  protected void setChannelCallSign(String channelCallSign) {
    this.channelCallSign = channelCallSign;
  }

  /** @return program's channel mediaUri. */
  public String getChannelMediaUri() {
    return this.channelMediaUri;
  }

  /** @param mediaUri channel mediaUri. */
  protected void setChannelMediaUri(String mediaUri) {
    this.channelMediaUri = mediaUri;
  }

  /** @return program language. */
  protected String getLanguage() {
    return this.language;
  }

  /** @param language program language. */
  protected void setLanguage(String language) {
    this.language = language;
  }

  /** @return program description. */
  public String getDescription() {
    return this.description;
  }

  /** @param descriptionString program description. */
  protected void setDescription(String descriptionString) {
    this.description = descriptionString;
  }

  /** @return program duration . */
  public int getDuration() {
    return this.duration;
  }

  /** @param duration program duration. */
  protected void setDuration(int duration) {
    this.duration = duration;
  }

  /** @return program sub-category. */
  public Category getSubcategory() {
    return this.subcategory;
  }

  /** @param subcategory program sub-category. */
  protected void setSubcategory(Category subcategory) {
    this.subcategory = subcategory;
  }

  /** @return program airing time. */
  public Date getAiringTime() {
    return this.airingTime;
  }

  /** @param airingTime program airing time. */
  protected void setAiringTime(Date airingTime) {
    this.airingTime = airingTime;
  }

  /** @return programTitle. */
  public String getTitle() {
    return this.title;
  }

  /** @param title program title. */
  protected void setTitle(String title) {
    this.title = title;
  }

  /** @return programCategory. */
  public Category getCategory() {
    return this.category;
  }

  /** @param category program category. */
  protected void setCategory(Category category) {
    this.category = category;
  }

  /** @return parse error. */
  protected ProgramGuideV1.Error getError() {
    return this.error;
  }

  /** @param error parse error. */
  protected void setError(ProgramGuideV1.Error error) {
    this.error = error;
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object object) {
    if (!(object instanceof Program)) {
      return false;
    }

    if (object == this) {
      return true;
    }

    Program program = (Program) object;

    // Strings match regardless of case; airing time, category and subcategory use their own
    // equals. A null category or subcategory on either side fails here.
    return this.language.equalsIgnoreCase(program.language)
        && this.description.equalsIgnoreCase(program.description)
        && this.duration == program.duration
        && this.airingTime.equals(program.airingTime)
        && this.title.equalsIgnoreCase(program.title)
        && this.category.equals(program.category)
        && this.subcategory.equals(program.subcategory)
        && this.channelMediaUri.equalsIgnoreCase(program.channelMediaUri)
        && this.channelCallSign.equalsIgnoreCase(program.channelCallSign);
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    // Folds the compared fields in a fixed order, h = 37 * h + field, hashing strings without
    // regard to case, as equals compares them. Call sign comes before media
    // URI here, the reverse of equals, which leaves the result unchanged because both operations
    // are order-independent for matching.
    int hashCode = 0;
    hashCode = 37 * hashCode + Utils.hashIgnoreCase(this.language);
    hashCode = 37 * hashCode + Utils.hashIgnoreCase(this.description);
    hashCode = 37 * hashCode + this.duration;
    hashCode = 37 * hashCode + this.airingTime.hashCode();
    hashCode = 37 * hashCode + Utils.hashIgnoreCase(this.title);
    hashCode = 37 * hashCode + this.category.hashCode();
    hashCode = 37 * hashCode + this.subcategory.hashCode();
    hashCode = 37 * hashCode + Utils.hashIgnoreCase(this.channelCallSign);
    hashCode = 37 * hashCode + Utils.hashIgnoreCase(this.channelMediaUri);

    return hashCode;
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    StringBuilder resultString = new StringBuilder();

    resultString.append("ChannelMediaUri: ").append(this.channelMediaUri);
    resultString.append(", ChannelCallSign : ").append(this.channelCallSign);
    resultString.append(", ProgramLang: ").append(this.language);
    resultString.append(", ProgramDescription: ").append(this.description);
    resultString.append(", ProgramDuration: ").append(this.duration);
    resultString.append(", ProgramAiringTime : ").append(this.airingTime);
    resultString.append(", ProgramTitle: ").append(this.title);
    // Category and subcategory must be set, because their names are read directly here.
    resultString.append(", ProgramCategory: ").append(this.category.getName());
    resultString.append(", ProgramSubCategory: ").append(this.subcategory.getName());

    return resultString.toString();
  }
}
