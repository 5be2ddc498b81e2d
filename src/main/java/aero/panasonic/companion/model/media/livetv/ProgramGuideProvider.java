package aero.panasonic.companion.model.media.livetv;

import aero.panasonic.companion.model.media.Image;
import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.extv.Channel;
import aero.panasonic.inflight.services.extv.ChannelPrograms;
import aero.panasonic.inflight.services.extv.Images;
import aero.panasonic.inflight.services.extv.Program;
import aero.panasonic.inflight.services.extv.ProgramFilter;
import aero.panasonic.inflight.services.extv.ProgramGuideV1;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps ProgramGuideV1, which binds asynchronously. programGuideV1 stays null until
 * onInitServiceComplete delivers a non-null interface.
 */
@Singleton
public class ProgramGuideProvider {
   private final static Logger LOG = LoggerFactory.getLogger(ProgramGuideProvider.class);
   private ProgramGuideV1 programGuideV1;

   /**
    * Iterated directly in updateListeners, so adding or removing a listener from inside
    * onDataUpdate can throw ConcurrentModificationException.
    */
   private List<ProgramUpdateListener> listeners = new ArrayList<>();

   @Inject
   public ProgramGuideProvider(Context context, InFlight inflight) {
      IInFlightCallback programGuideCallback = new IInFlightCallback() {
         @Override
         public void onInitServiceComplete(Object serviceInterface, String serviceName) {
            // A null interface leaves programGuideV1 unset, and no update listener is registered.
            if (serviceInterface != null) {
               programGuideV1 = ((ProgramGuideV1) serviceInterface);
               programGuideV1.setDataUpdateListener(new ProgramGuideV1.DataUpdateListener() {
                  @Override public void onDataUpdate() {
                     LOG.debug("Program guide data updated");
                     updateListeners();
                  }

                  @Override public void onError(ProgramGuideV1.Error error) {
                     LOG.debug("Program guide data update error={}", error.name());
                  }
               });
            }
         }

         @Override
         public void onInitServiceFailed(String message, InFlight.Error error) {
            LOG.error("Error initializing ProgramGuideV1. Error={}", error.name());
         }
      };

      // getPrograms needs this callback to have completed with a non-null service first.
      ProgramGuideV1.initService(context, programGuideCallback, inflight);
   }

   public void getPrograms(final ProgramRequestListener programRequestListener) {
      ProgramFilter programFilter = new ProgramFilter();

      // set the requested range times
      Date time = new Date(System.currentTimeMillis());
      // Only the range start is sent to the service. The display window is trimmed locally by
      // shouldAdd.
      programFilter.setRangeStartTime(time);

      if (programGuideV1 == null) {
         LOG.error("ProgramGuideV1 not initialized");
         programRequestListener.onError();
         return;
      }

      programGuideV1.getPrograms(programFilter, new ProgramGuideV1.ProgramListener() {
         @Override
         public void onProgramsReceived(List<ChannelPrograms> epgChannelPrograms) {
            List<LiveTVChannel> channels = new ArrayList<>();
            for (ChannelPrograms cp : epgChannelPrograms) {
               Channel epgChannel = cp.getChannel();

               LiveTVChannel liveTVChannel = new LiveTVChannel();
               liveTVChannel.setTitle(epgChannel.getTitle());
               liveTVChannel.setMediaUri(epgChannel.getMediaUri());
               liveTVChannel.setImages(getImages(epgChannel));

               List<LiveTVProgram> programs = new ArrayList<>();
               for (Program epgProgram : cp.getPrograms()) {
                  // Drops programs outside the half-hour-aligned, 10-hour window before
                  // conversion.
                  if (shouldAdd(epgProgram)) {
                     LiveTVProgram program = new LiveTVProgram();
                     program.setTitle(epgProgram.getTitle());
                     program.setDescription(epgProgram.getDescription());
                     program.setOffsetDuration(getOffsetDuration(epgProgram));
                     program.setDuration(epgProgram.getDuration());
                     program.setOffsetStartTime(getOffsetStartTime(epgProgram));
                     program.setStartTime(epgProgram.getAiringTime());
                     program.setExtendsToPast(shouldExtend(epgProgram));
                     programs.add(program);
                  }
               }
               // sort programs based on the offset start times - calculated when created
               Collections.sort(programs, new Comparator<LiveTVProgram>() {
                  @Override public int compare(LiveTVProgram o1, LiveTVProgram o2) {
                     return o1.getOffsetStartTime().compareTo(o2.getOffsetStartTime());
                  }
               });

               liveTVChannel.setPrograms(programs);
               channels.add(liveTVChannel);
            }
            programRequestListener.onProgramsReceived(channels);
         }

         @Override
         public void onError(ProgramGuideV1.Error error) {
            LOG.error("Error loading channels={}", error.name());
            programRequestListener.onError();
         }
      });
   }

   private List<Image> getImages(Channel epgChannel) {
      List<Image> images = new ArrayList<>();
      for (Images epgImage : epgChannel.getImages()) {
         Image image = new Image();
         image.setUrl(epgImage.getUrl());
         // Stored as {width, height}.
         image.setDimen(new int[] {epgImage.getWidth(), epgImage.getHeight()});
         images.add(image);
      }
      return images;
   }

   /**
    * Return the current Begin Date/Time for the display window.
    * It should be either at ':00' or ':30'
    */
   private DateTime getBeginDate() {
      // Each call reads the clock. Callers calling this repeatedly can see different windows if a
      // half-hour boundary passes between calls.
      DateTime time = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0);

      int minute = time.getMinuteOfHour();
      // if minute == 0 or 30, it is 'perfect'
      if (minute == 0 || minute == 30) {
         return time;
      }

      // are we between 1 and 29 - return the previous '00'
      if (minute > 0 && minute < 30) {
         // Seconds and millis are dropped, e.g. 14:17:05 becomes 14:00:00 and 14:47:05 becomes
         // 14:30:00.
         return time.minusMinutes(minute);
      }

      // 31 to 59 - past the time 30 minutes interval
      return time.minusMinutes(minute - 30);
   }

   /**
    * This will return a time 10 hours later
    */
   private DateTime getEndDate() {
      // For example, a begin of 14:30 gives an end of 00:30 the next day.
      return getBeginDate().plusHours(10);
   }

   /**
    * Return offset start Time of the program
    * checks if utcStartDateTime is before the beginDate
    *
    * @param program
    */

   private Date getOffsetStartTime(Program program) {
      DateTime utcStartDateTime = new DateTime(program.getAiringTime().getTime());
      DateTime utcEndDateTime = utcStartDateTime.plusMinutes(program.getDuration());

      // did the program start before scheduled beginDate and does it extend now?
      if (utcStartDateTime.isBefore(getBeginDate()) && utcEndDateTime.isAfter(getBeginDate())) {
         // For example, a program aired at 13:50 for 60 minutes with begin 14:00 gets an offset
         // start of 14:00.
         return new Date(getBeginDate().getMillis());
      }
      // else, return the actual airing time
      return program.getAiringTime();
   }

   /**
    * Return the calculated duration.
    * Checks if the program starts before beginDate and if ends extends after
    * beginDate.
    * (Calculates in minutes and rounds to the nearest 15 minute interval).
    *
    * @param program Program
    */
   private int getOffsetDuration(Program program) {
      DateTime utcStartDateTime = new DateTime(program.getAiringTime().getTime());
      DateTime utcEndDateTime = utcStartDateTime.plusMinutes(program.getDuration());

      DateTime beginDate = getBeginDate();
      DateTime endDate = getEndDate();

      // cap the end time, if greater than the endDate or display - limit it to endDate
      if (utcEndDateTime.isAfter(endDate)) {
         // The cap only affects the straddling branch below. Other programs return their full
         // duration even if they run past the window end.
         utcEndDateTime = endDate;
      }

      // did the program start before scheduled beginDate and does it extend now?
      if (utcStartDateTime.isBefore(beginDate) && utcEndDateTime.isAfter(beginDate)) {
         // For example, begin 14:00 and a program at 13:50 for 60 minutes gives 50 minutes. 50/15
         // = 3.33 rounds to 3, giving 45. Under 8 minutes past begin rounds to 0.
         int minutesDur =
             (int) (((utcEndDateTime.getMillis() - beginDate.getMillis()) / 1000) / 60);
         // rint == round to the nearest 15
         // The rows of programs must represent a 15 min block
         return (int) (Math.rint(minutesDur / 15.0) * 15.0);
      }
      // else, return the actual duration
      // only the start time changes
      return program.getDuration();
   }

   /**
    * If there is a program times that wrap before the beginSlot - to pad an
    * left-empty.
    *
    * @param program Program
    */
   private boolean shouldExtend(Program program) {
      DateTime utcStartDateTime = new DateTime(program.getAiringTime().getTime());
      DateTime utcEndDateTime = utcStartDateTime.plusMinutes(program.getDuration());

      // did the program start before scheduled beginDate and does it extend now?
      return utcStartDateTime.isBefore(getBeginDate()) && utcEndDateTime.isAfter(getBeginDate());
   }

   /**
    * Only add an EPGProgram if it meets these conditions
    * 1) starts after the beginning of the slot
    * 2) starts before the end - 10 hours
    * 3) if starts before the slot - ends after the epg
    *
    * @param program EPGProgram
    */
   private boolean shouldAdd(Program program) {
      DateTime utcStartDateTime = new DateTime(program.getAiringTime().getTime());
      DateTime utcEndDateTime = utcStartDateTime.plusMinutes((program.getDuration()));

      // Program starts at or after beginDate?
      boolean startsAfterBegin = !utcStartDateTime.isBefore(getBeginDate());
      // Program starts after beginDate and before the endDate
      boolean startsInWindow = startsAfterBegin && utcStartDateTime.isBefore(getEndDate());
      if (startsInWindow) {
         return true;
      }
      // Program starts prior to EndDate?
      boolean startsBeforeEnd = utcStartDateTime.isBefore(getEndDate());
      // Program ends after beginDate?
      boolean endsAfterBegin = utcEndDateTime.isAfter(getBeginDate());
      // Program starts before beginDate?
      boolean startsBeforeBegin = utcStartDateTime.isBefore(getBeginDate());
      // Duration of the program within the display window
      int offsetDuration = getOffsetDuration(program);

      // A straddling program is kept only if its rounded window duration is non-zero, i.e. it runs
      // at least 8 minutes past begin.
      return startsBeforeEnd && endsAfterBegin && startsBeforeBegin && offsetDuration > 0;
   }

   // listener methods
   public void addListener(ProgramUpdateListener listener) {
      this.listeners.add(listener);
   }

   public void removeListener(ProgramUpdateListener listener) {
      this.listeners.remove(listener);
   }

   private void updateListeners() {
      for (ProgramUpdateListener listener : this.listeners) {
         listener.onDataUpdate();
      }
   }

   // program request listener
   public interface ProgramRequestListener {
      void onProgramsReceived(List<LiveTVChannel> channelPrograms);

      void onError();
   }

   public interface ProgramUpdateListener {
      void onDataUpdate();
   }
}
