package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Program guide service provides information about programs that are airing in a certain time range.
 */
public class ProgramGuideV1 {

  /** The version that IFE releases */
  private static final String version = "04.12.00.3";

  private final EPGController controller;

  /**
   * Constructor.
   *
   * @param context Application's context.
   */
  private ProgramGuideV1(Context context) {
    // The controller is given the application context, not the caller's context.
    controller = new EPGController(context.getApplicationContext());
  }

  /**
   * Initializes a new class instance and performs compatibility check.
   *
   * @param context application/service/activity context.
   * @param callback callback, that return instance of initialized class on success and/or compatible status to client.
   *                          Check {@link IInFlightCallback} documentation for more details about callback functions.
   * @param api InFlight services api.
   */
  public static void initService(Context context, IInFlightCallback callback, final InFlight api) {
    String serviceName = InFlightServices.EXTV_PROGRAM_GUIDE_V1_SERVICE.getServiceName();
    // A null api means a new InFlight instance performs the compatibility check. When the check
    // returns false, no instance is created and onInitServiceComplete is not called.
    if ((api == null ? new InFlight() : api).checkCompatibility(context, serviceName, version, callback)) {
      ProgramGuideV1 feature = new ProgramGuideV1(context.getApplicationContext());
      // A null callback is allowed, but then the created instance cannot reach the caller.
      if (callback != null) {
        callback.onInitServiceComplete(feature, serviceName);
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    Log.v(ProgramGuideV1.class.getSimpleName(), "finalize()");
  }

  /**
   * Set listener for program guide data updates.
   *
   * @param listener listener for data update callback.
   */
  public void setDataUpdateListener(DataUpdateListener listener) {
    controller.setDataUpdateListener(listener);
  }

  /**
   * Retrieves list of channels.
   *
   * @param listener Listener for channel list update callback.
   */
  public void getChannels(ChannelListener listener) {
    controller.getChannels(listener);
  }

  /**
   * Retrieves list of programs based on the filter.
   *
   * @param filter Filter for the requested programs.
   * @param listener Listener for program list update callback.
   * */
  public void getPrograms(ProgramFilter filter, ProgramListener listener) {
    controller.getPrograms(filter, listener);
  }

  /**
   * Retrieves list of programs currently playing.
   *
   * @param listener Listener for program list update callback.
   */
  public void getProgramsPlayingNow(ProgramListener listener) {
    controller.getProgramsPlayingNow(listener);
  }

  /**
   * Retrieves a list of programs that are playing on a given date.
   *
   * @param date Date to get programs for.
   * @param listener Listener for program list update callback.
   */
  public void getProgramsPlayingOnDate(Date date, ProgramListener listener) {
    controller.getProgramsPlayingOnDate(date, listener);
  }

  /**
   * This method will return a list of program categories.
   *
   * @param listener Listener for categories list update callback.
   */
  public void getCategories(CategoryListener listener) {
    controller.getCategories(listener);
  }

  /**
   * Returns list of search results from this search filter.
   *
   * @param searchFilter Search filter.
   * @param listener Listener for search results callback.
   */
  public void searchProgramsByFields(SearchFilter searchFilter, SearchListener listener) {
    controller.searchProgramsByFields(searchFilter, listener);
  }

  /**
   * Returns list of search results for the keyword.
   *
   * @param keyword Search keyword.
   * @param listener Listener for search results callback.
   */
  public void searchProgramsByText(String keyword, SearchListener listener) {
    SearchFilter filter = new SearchFilter();
    filter.setFreeTextToSearch(keyword);
    controller.searchProgramsByText(filter, listener);
  }

  /**
   * This method will fetch images from the given url.
   *
   * @param images List of {@link Images} with the url location from which images are to be fetched.
   * @param listener Listener interface.
   */
  public void getImages(List<Images> images, ImageListener listener) {
    controller.getImages(images, listener);
  }

  /** Listener for EPG data updates. */
  public interface DataUpdateListener extends Listener {
    /** Callback for when data is being updated. */
    void onDataUpdate();
  }

  /** Listener for EPG channel data. */
  public interface ChannelListener extends Listener {
    /**
     * Callback for {@link ProgramGuideV1#getChannels(ChannelListener)}.
     *
     * @param channels {@link List} of {@link Channel} objects.
     */
    void onChannelsReceived(List<Channel> channels);
  }

  /** Listener for EPG program data. */
  public interface ProgramListener extends Listener {
    /**
     * Callbacks for {@link ProgramGuideV1#getProgramsPlayingNow(ProgramListener)}, {@link ProgramGuideV1#getProgramsPlayingOnDate(Date, ProgramListener)} and
     * {@link ProgramGuideV1#getPrograms(ProgramFilter, ProgramListener)}.
     *
     * @param channelPrograms {@link List} object of {@link ChannelPrograms}.
     */
    void onProgramsReceived(List<ChannelPrograms> channelPrograms);
  }

  /** Listener for EPG categories data. */
  public interface CategoryListener extends Listener {
    /**
     * Callback for {@link ProgramGuideV1#getCategories(CategoryListener)}.
     *
     * @param categories {@link List} object of {@link Category}.
     */
    void onCategoriesReceived(List<Category> categories);
  }

  /** Listener for EPG search data. */
  public interface SearchListener extends Listener {
    /**
     * Callbacks for {@link ProgramGuideV1#searchProgramsByText(String, SearchListener)} and
     * {@link ProgramGuideV1#searchProgramsByFields(SearchFilter, SearchListener)}.
     *
     * @param programs {@link List} object of {@link Program}.
     */
    void onSearchResultsReceived(List<Program> programs);
  }

  /** Listener for EPG image data. */
  public interface ImageListener extends Listener {
    /**
     * Callback for {@link ProgramGuideV1#getImages(List, ImageListener)}.
     *
     * @param mapImage {@link Map} with key as String and value as Bitmap.
     */
    void onImageReceived(Map<String, Bitmap> mapImage);
  }

  /** Base listener interface. */
  public interface Listener {
    /** Callback for processing error messages. */
    void onError(Error errorCode);
  }

  /** Enum for the Program Guide error. */
  public enum Error {
    /**
     * The declaration order fixes each constant's id, because getErrorId returns the ordinal.
     * Reordering or inserting constants changes the ids that getEPGErrorById maps back.
     */
    ERROR_SERVER_ERROR(500),
    ERROR_SERVICE_NOT_FOUND(1000),
    ERROR_REQUIRED_FIELD_MISSING(400),
    ERROR_PROGRAMS_NOT_FOUND(404),
    ERROR_INCORECT_START_OR_END_TIME(501),
    ERROR_INVALID_PARAMETERS(1002),
    UNKNOWN_ERROR(1001);

    private final int mErrorCode;

    private Error(int errorCode) {
      mErrorCode = errorCode;
    }

    /** To get error description. */
    public static String getErrorMessage(Error e) {

      // A null argument throws NullPointerException when the switch evaluates it.
      switch (e) {
        case UNKNOWN_ERROR:
        case ERROR_INCORECT_START_OR_END_TIME:
        case ERROR_INVALID_PARAMETERS:
          return "Error code not found.";
        case ERROR_SERVER_ERROR:
          return "General server side error.";
        case ERROR_SERVICE_NOT_FOUND:
          return "Service not found";
        case ERROR_REQUIRED_FIELD_MISSING:
          return "ProgramGuide request was not successful due to missing required field.";
        // ERROR_PROGRAMS_NOT_FOUND has no case of its own and ends up here.
        default:
          return "Error code not found.";
      }
    }

    /**
     * Error id corresponds to an index in {@link Error} enum.
     *
     * @return {@link Error} id.
     */
    public final int getErrorId() {
      // This id is the position in the enum, not the error code. ERROR_SERVER_ERROR has id 0 and
      // code 500, and UNKNOWN_ERROR has id 6 and code 1001.
      return this.ordinal();
    }

    /**
     * Error code of this error.
     *
     * @return error code.
     */
    public final int getErrorCode() {
      return this.mErrorCode;
    }

    /**
     * Function to return associated error with the passed id.
     *
     * @param id Error id.
     * @return {@link Error} object.
     */
    public static Error getEPGErrorById(int id) {
      // Valid ids run from 0 to 6; any other value throws ArrayIndexOutOfBoundsException. Passing
      // getErrorId() back here returns the same constant.
      return Error.values()[id];
    }
  }
}
