package aero.panasonic.companion.model.media.livetv;

import java.util.Date;

/**
 * LiveTVProgram holds the data of a Program together with the offsetStartTime and
 * offsetDuration - calculated from
 * the visible rows and time window.
 */
public class LiveTVProgram {

   private String title;
   private String description;
   /**
    * The offset values differ from the actual ones only for a program that started before the
    * window begin and is still running then. In that case the start becomes the begin, and the
    * duration becomes the minutes from begin to the end capped at the window end, rounded to 15.
    */
   private Date offsetStartTime;
   private int offsetDuration;

   /**
    * Airing time and duration in minutes as received, unchanged by the window.
    */
   private Date startTime;
   private int duration;

   /**
    * True exactly when the offset start was moved forward to the window begin.
    */
   private boolean extendsToPast;

   /**
    * Sets the title of the program
    */
   public void setTitle(String title) {
      this.title = title;
   }

   /**
    * @return Title of the program
    */
   public String getTitle() {
      return title;
   }

   /**
    * Sets description of the program
    */
   public void setDescription(String description) {
      this.description = description;
   }

   /**
    * @return Description of the program
    */
   public String getDescription() {
      return description;
   }

   /**
    * Sets new duration of the program. Takes into account if the start time
    * occurs before or after
    * the visible time window
    */
   public void setOffsetDuration(int offsetDuration) {
      this.offsetDuration = offsetDuration;
   }

   /**
    * @return Calculated offsetDuration of the program
    */
   public int getOffsetDuration() {
      return offsetDuration;
   }

   /**
    * Sets the actual duration of the program
    */
   public void setDuration(int duration) {
      this.duration = duration;
   }

   /**
    * @return Actual duration of the program
    */
   public int getDuration() {
      return duration;
   }

   /**
    * Sets new start time for the program. Takes into account if the start time
    * occurs before or after the visible time window
    */
   public void setOffsetStartTime(Date offsetStartTime) {
      this.offsetStartTime = offsetStartTime;
   }

   /**
    * @return Calculated OffsetStart Time of the Program
    */
   public Date getOffsetStartTime() {
      return offsetStartTime;
   }

   /**
    * Sets the actual start time of the Program
    */
   public void setStartTime(Date startTime) {
      this.startTime = startTime;
   }

   /**
    * @return Actual start time of the Program
    */
   public Date getStartTime() {
      return startTime;
   }

   /**
    * Indicates that this program extends to a previous time window
    */
   public void setExtendsToPast(boolean extendsToPast) {
      this.extendsToPast = extendsToPast;
   }

   /**
    * @return Whether this program extends through the past time window
    */
   public boolean extendsToPast() {
      return extendsToPast;
   }

}
