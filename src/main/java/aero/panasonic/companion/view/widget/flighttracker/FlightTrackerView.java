/*
 * Shows the progress of a flight, or one of three other states, inside an inflated layout. The
 * layout holds airport labels, a drawn progress bar (FlightTrackerProgress), a static bar for
 * upcoming flights (UpcomingFlightTrackerProgress) and a caption text. Dependencies are injected
 * and child views are looked up in onFinishInflate, so the display and setter methods that use
 * them must run after inflation. Each display method sets the visibility of every child it cares
 * about, which lets the caller switch between states in any order. The time-to-arrival string is
 * parsed into a spoken description, and taps on the progress indicator are passed to a listener
 * stored here and copied into the inner bar.
 */
package aero.panasonic.companion.view.widget.flighttracker;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.flight.CurrentFlightInfo;
import aero.panasonic.companion.model.flight.Flight;
import aero.panasonic.companion.model.flight.Poi;
import aero.panasonic.companion.model.flight.UpcomingFlight;
import aero.panasonic.companion.util.RTLUtils;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.player.MediaPlayerActivity;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.view.MotionEventCompat;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlightTrackerView extends RelativeLayout implements FlightTrackerDisplay {

    /**
     * Used only to warn when the time-to-arrival text cannot be parsed as numbers.
     */
    private static Logger LOG = LoggerFactory.getLogger(FlightTrackerView.class);

    private FlightTrackerProgress progressDisplay;
    private TextView deptAirportDisplay;
    private TextView arrivalAirportDisplay;
    /**
     * Formats spoken numbers with US grouping regardless of device locale, e.g. 12345 becomes
     * "12,345".
     */
    private final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
    /**
     * The click listener reads this field when the click happens, not when it is registered, so a
     * tap always announces the latest utterance.
     */
    private String selectedDateUtterance;
    @Inject
    AppConfiguration appConfiguration;

    @Inject
    LanguageControlManager languageControlManager;

    private View progressHolder;
    private TextView noFlightText;
    private UpcomingFlightTrackerProgress upcomingProgress;

    /**
     * Built from code only: child view fields stay null until onFinishInflate runs, which Android
     * calls after XML inflation.
     */
    public FlightTrackerView(final Context context) {
        super(context);
    }

    public FlightTrackerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            // Display something so that we can visually configure the view in a layout.
            setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
        }
    }

    public FlightTrackerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Delegates to progressDisplay, so this needs onFinishInflate to have run first.
     */
    public void setFlightTrackerIndicatorImage(final int drawableRes) {
        progressDisplay.setProgressIndicatorImage(drawableRes);
    }

    public void setFlightTrackerTimeLayout(final int layoutRes) {
        progressDisplay.setTimeLayout(layoutRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Injection must come before the RTL check below, which reads appConfiguration and
        // languageControlManager.
        ContainerManager.getInstance().getComponent().inject(FlightTrackerView.this);

        this.deptAirportDisplay = findViewById(R.id.dept_city_name);
        this.arrivalAirportDisplay = findViewById(R.id.arrival_city_name);

        this.progressDisplay = findViewById(R.id.flight_progress);
        // The language comes from FeaturedActivity.intentLang in module configuration, otherwise
        // from languageControlManager. The bar is mirrored horizontally only when that language is
        // RTL and the device's default language is also supported.
        if (RTLUtils.isRTL(appConfiguration.isConfiguredAsModules() ? FeaturedActivity.intentLang : languageControlManager.getLanguageCode())){
            if (appConfiguration.supportedLanguages().contains(Locale.getDefault().getLanguage())) {
                progressDisplay.setScaleX(-1);
                progressDisplay.setScaleY(1);
            }
        }
        progressHolder = findViewById(R.id.progressHolder);
        noFlightText = findViewById(R.id.noFlightText);
        // Inside the media player activities the caption gets a transparent background.
        if (getContext() instanceof MediaPlayerActivity ||
                getContext() instanceof LiveTVMediaPlayerActivity) {
            noFlightText.setBackgroundResource(R.color.pacm_transparent);
        }
        upcomingProgress = findViewById(R.id.upcomingProgress);
        // Copies a listener that was set before inflation, when progressDisplay did not yet exist.
        progressDisplay.onProgressIndicatorClickListener = onProgressIndicatorClickListener;
    }

    @Override
    public void displayFlightProgress(final float progress) {
        // FlightTrackerProgress.setProgress clamps the value to 0..1 and skips the redraw when it
        // is unchanged.
        progressDisplay.setProgress(progress);
    }

    @Override
    public void displayFlight(final Flight flight) {
        // In-flight state: the progress bar and both labels are shown, and the upcoming bar and
        // caption are hidden. A null flight or null code gives an empty label, and a code like
        // "lhr" becomes "LHR".
        setVisibility(VISIBLE);
        progressHolder.setVisibility(VISIBLE);
        progressDisplay.setVisibility(VISIBLE);
        upcomingProgress.setVisibility(GONE);
        noFlightText.setVisibility(GONE);
        deptAirportDisplay.setVisibility(VISIBLE);
        arrivalAirportDisplay.setVisibility(VISIBLE);
        String titleFlightText = "";
        if (flight != null && flight.getDepartureIata() != null) {
            titleFlightText = flight.getDepartureIata().toUpperCase(Locale.getDefault());

        }
        deptAirportDisplay.setText(titleFlightText);
        String arrivalTitleFlightText = "";
        if (flight != null && flight.getArrivalIata() != null) {
            arrivalTitleFlightText = flight.getArrivalIata().toUpperCase(Locale.getDefault());
        }

        arrivalAirportDisplay.setText(arrivalTitleFlightText);

        // A new set is built on each call and replaces the points previously held by
        // progressDisplay.
        final Set<Poi> poiSet = new HashSet<>();
        //start flight
        poiSet.add(new Poi(0));
        //end flight
        poiSet.add(new Poi(1));
        // The bar keeps the flight only to hand it back through OnProgressIndicatorClicked.
        progressDisplay.setFlight(flight);
        progressDisplay.setPointsOfInterest(poiSet);
    }

    @Override
    public void displayFlightTimeToArrival(final CurrentFlightInfo currentFlightInfo, final String time) {
        // The bar localises the unit letters and re-measures its label before redrawing.
        progressDisplay.setTimeToArrival(time);

        // currentFlightInfo and its flight must be non-null. The base description reads as the
        // departure city, the localised "to", and the arrival city.
        String accessibilityDescription = currentFlightInfo.getFlight().getDepartureCity()
                + " " + getResources().getString(R.string.pacm_to) + " "
                + currentFlightInfo.getFlight().getArrivalCity();
        // With a null time the description stays as just the two cities.
        if (time != null) {
        int hours = 0;
        int minutes = 0;
            try {
                // hours
                if (time.contains("h")) {
                    // For "2h 15m", splitting on "h" gives "2" and " 15m", so hours is 2 and
                    // minutes is 15. For "45m" only the minutes branch runs. If parsing fails,
                    // values parsed before the failure are kept and the rest stay 0.
                    String[] timesArray = time.split("h");
                    hours = Integer.parseInt(timesArray[0].trim());
                    minutes = Integer.parseInt(timesArray[1].replace("m", "").trim());
                } else { // only minutes
                    minutes = Integer.parseInt(time.replace("m", "").trim());
                }
            } catch (NumberFormatException e) {
                LOG.warn("Invalid number", e);
            }
            // Nothing is appended when both values are 0. For 1 hour and 5 minutes this appends ",
            // 1 hour 5 minutes remaining" from resources, using the singular word only when a
            // value is exactly 1.
            if (hours > 0 || minutes > 0) {
                accessibilityDescription +=", ";
                if (hours > 0) {
                    accessibilityDescription += hours + " ";
                    accessibilityDescription += hours > 1 ? getResources().getString(R.string.pacm_hours) : getResources().getString(R.string.pacm_hour);
                    accessibilityDescription +=" ";
                }
                if (minutes > 0) {
                    accessibilityDescription += minutes + " ";
                    accessibilityDescription += minutes > 1 ? getResources().getString(R.string.pacm_minutes) : getResources().getString(R.string.pacm_minute);
                    accessibilityDescription +=" ";
                }
                accessibilityDescription += getResources().getString(R.string.pacm_remaining);
            }
        }
        // Focusable so a screen reader can land on the whole widget and read the description.
        this.setFocusable(true);
        this.setContentDescription(accessibilityDescription);
        // The longer utterance and the click handler are only set up while some accessibility
        // service is enabled, and this is checked again on every update.
        if (isAccessibilityEnabled(getContext())) {
            final int altitude = currentFlightInfo.getAltitude();
            // Distance is converted with the standard nautical-mile ratios and altitude with
            // feet-to-metres. For example, 100 gives 115 miles and 185 km, and 35000 ft gives
            // 10668 m.
            final int miles = Math.round(currentFlightInfo.getDistanceToDestination() * 1.15078f);
            final int km = Math.round(currentFlightInfo.getDistanceToDestination() * 1.852f);
            final int altitudeM = Math.round(altitude * 0.3048f);

            // Combines the description, flight number, distance in km and miles, and altitude in
            // metres and feet into one sentence sequence.
            selectedDateUtterance = accessibilityDescription + ". "+ getResources().getString(R.string.pacm_flight_number) +" "
                    + currentFlightInfo.getFlight().getFlightNumber() + ". "+ getResources().getString(R.string.pacm_distance_to_destination)+": "
                    + numberFormat.format(km) + " "+ getResources().getString(R.string.pacm_kilometers)+ " " + getResources().getString(R.string.pacm_or) +" "
                    + numberFormat.format(miles) + " "+  getResources().getString(R.string.pacm_miles)+ ". "
                    + getResources().getString(R.string.pacm_altitude)+": "
                    + numberFormat.format(altitudeM) + " "+ getResources().getString(R.string.pacm_meters) + " "
                    + getResources().getString(R.string.pacm_or) + " "
                    + numberFormat.format(altitude) + " "+ getResources().getString(R.string.pacm_feet) +".";

            // Each update registers a new listener, replacing the one from the previous call.
            this.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // announceForAccessibility exists only from API 16.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        announceForAccessibility(selectedDateUtterance);
                    }
                }
            });
        }

    }

    /**
     * No-flight state: the whole progress holder is hidden and the caption shows the month text
     * built from the format resource. Child visibilities inside the holder are left as they were.
     */
    @Override
    public void showNoCurrentFlight(String selectedMonth) {
        setVisibility(VISIBLE);
        progressHolder.setVisibility(GONE);
        String monthString = getResources().getString(R.string.pacm_entertainment_for_month, selectedMonth);
        noFlightText.setText(monthString);
        noFlightText.setVisibility(VISIBLE);
    }

    @Override
    public void showNoCurrentFlightOnPlane() {
        setVisibility(VISIBLE);
        progressHolder.setVisibility(VISIBLE);
        progressDisplay.setVisibility(GONE);
        upcomingProgress.setVisibility(VISIBLE);
        noFlightText.setVisibility(GONE);
        deptAirportDisplay.setVisibility(GONE);
        arrivalAirportDisplay.setVisibility(GONE);
    }

    @Override
    public void showUpcomingFlight(UpcomingFlight flight) {
        // Upcoming-flight state: the plain bar with both airport codes and the "my flight"
        // caption. The flight argument must be non-null.
        setVisibility(VISIBLE);
        progressHolder.setVisibility(VISIBLE);
        progressDisplay.setVisibility(GONE);
        upcomingProgress.setVisibility(VISIBLE);
        noFlightText.setVisibility(VISIBLE);

        // Unlike displayFlight, this requires both IATA codes to be non-null. It also makes the
        // airport labels visible.
        deptAirportDisplay.setVisibility(VISIBLE);
        arrivalAirportDisplay.setVisibility(VISIBLE);
        deptAirportDisplay.setText(flight.getDepartureIata().toUpperCase(Locale.getDefault()));
        arrivalAirportDisplay.setText(flight.getArrivalIata().toUpperCase(Locale.getDefault()));
        noFlightText.setText(R.string.pacm_my_flight);
    }

    @Override
    public void hide() {
        // Only the outer view is hidden. The children keep their visibility, and the next display
        // call resets them.
        setVisibility(GONE);
    }

    /**
     * Kept here so a listener set before inflation can be handed to progressDisplay in
     * onFinishInflate.
     */
    private OnProgressIndicatorClickListener onProgressIndicatorClickListener;

    /**
     * Works in either order relative to inflation: the field is always stored, and it is copied
     * now only if the bar already exists.
     */
    public void setOnProgressIndicatorClickListener(OnProgressIndicatorClickListener onProgressIndicatorClickListener) {
        this.onProgressIndicatorClickListener = onProgressIndicatorClickListener;
        if (progressDisplay != null) {
            progressDisplay.onProgressIndicatorClickListener = onProgressIndicatorClickListener;
        }
    }

    /**
     * Receives the indicator's x in screen coordinates, the bar's top in screen coordinates, and
     * the flight last passed to setFlight.
     */
    public interface OnProgressIndicatorClickListener {
        void OnProgressIndicatorClicked(int x, int y, Flight flight);
    }

    /**
     * Receives the caption's horizontal centre and bottom edge in its parent's coordinates.
     */
    public interface NoFlightIndicatorClickListener {
        void onNoFlightIndicatorClicked(int x, int y);
    }

    public interface UpcomingFlightIndicatorClickListener {
        void onUpcomingFLightIndicatorCLicked(int x, int y);
    }

    /**
     * Both this and setUpcomingFlightIndicatorClickListener set the caption's single click
     * listener, so whichever runs last wins. Before inflation the call does nothing. For a caption
     * at x 100, width 200, y 40 and height 30, the listener gets (200, 70).
     */
    public void setNoFlightIndicatorClickListener(NoFlightIndicatorClickListener noFlightIndicatorClickListener) {
        if (noFlightText != null) {
            noFlightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int width = view.getWidth();
                    int measuredHeight = view.getMeasuredHeight();
                    int xPos = (int)view.getX() + width/2;
                    int yPos = (int) view.getY() + measuredHeight;
                    noFlightIndicatorClickListener.onNoFlightIndicatorClicked(xPos, yPos);
                }
            });
        }
    }

    /**
     * Same position maths as setNoFlightIndicatorClickListener, on the same caption view.
     */
    public void setUpcomingFlightIndicatorClickListener(UpcomingFlightIndicatorClickListener upcomingFlightIndicatorClickListener) {
        if (noFlightText != null) {
            noFlightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int width = view.getWidth();
                    int measuredHeight = view.getMeasuredHeight();
                    int xPos = (int)view.getX() + width/2;
                    int yPos = (int) view.getY() + measuredHeight;
                    upcomingFlightIndicatorClickListener.onUpcomingFLightIndicatorCLicked(xPos, yPos);
                }
            });
        }
    }

    /**
     * A horizontal line split at the progress point, with the past colour on the left and the
     * future colour on the right. It has point-of-interest circles, an indicator bitmap centred on
     * the progress point, and a detached time label drawn beside it. lineWidth comes from
     * onMeasure and is used by both drawing and hit testing.
     */
    public static class FlightTrackerProgress extends View {

        /**
         * Fallbacks used when the layout omits the matching styleable attributes.
         */
        private static final float DEFAULT_LINE_THICKNESS = 6;
        private static final int DEFAULT_POI_RADIUS = 8;
        private static final int DEFAULT_PAST_PROGRESS_COLOR = 0xFFFF00FF;
        private static final int DEFAULT_FUTURE_PROGRESS_COLOR = 0xFF00FFFF;
        private static final int DEFAULT_INDICATOR_COLOR = 0xFFFF0000;

        private int poiRadius = DEFAULT_POI_RADIUS;
        /**
         * Half-width in pixels of the horizontal tap zone around the indicator.
         */
        private int touchRadius;
        private int indicatorColor;
        private OnProgressIndicatorClickListener onProgressIndicatorClickListener;
        private String timeToArrival;
        private Bitmap progressInd;
        private TextView time;
        private Flight flight;

        private final Paint indPaint = new Paint();
        private final Paint futureLinePaint = new Paint();
        private final Paint pastLinePaint = new Paint();
        private final Paint futurePoiPaint = new Paint();
        private final Paint pastPoiPaint = new Paint();

        /**
         * -1 is outside the 0..1 range setProgress stores, so the first setProgress call, even
         * with 0, counts as a change and redraws.
         */
        private float progress = -1;
        private float lineWidth;
        /**
         * Replaced by reference in setPointsOfInterest, not copied.
         */
        private Collection<Poi> pointsOfInterest = new HashSet<>();

        public FlightTrackerProgress(final Context context, final AttributeSet attrs) {
            super(context, attrs);

            init(context, attrs);
        }

        private void init(Context context, AttributeSet attrs) {
            // In the layout editor only a white background is set and no attributes or paints are
            // loaded.
            if (isInEditMode()) {
                setBackgroundColor(getResources().getColor(R.color.pacm_white));
                return;
            }
            touchRadius = getResources().getDimensionPixelSize(R.dimen.pacm_flight_tracker_poi_touch_radius);
            indicatorColor = DEFAULT_INDICATOR_COLOR;

            float lineThickness = DEFAULT_LINE_THICKNESS;
            // Load attributes
            int futureProgressColor = DEFAULT_FUTURE_PROGRESS_COLOR;
            int pastProgressColor = DEFAULT_PAST_PROGRESS_COLOR;
            // recycle in finally returns the TypedArray even if a read throws.
            final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.pacm_FlightTrackerProgress, 0, 0);
            try {
                // Line thickness stays a float pixel size, while the circle radius is rounded to
                // whole pixels.
                lineThickness = arr.getDimension(R.styleable.pacm_FlightTrackerProgress_lineThickness, DEFAULT_LINE_THICKNESS);
                indicatorColor = arr.getColor(R.styleable.pacm_FlightTrackerProgress_indicatorColor, DEFAULT_INDICATOR_COLOR);
                futureProgressColor = arr.getColor(R.styleable.pacm_FlightTrackerProgress_futureProgressColor, DEFAULT_FUTURE_PROGRESS_COLOR);
                pastProgressColor = arr.getColor(R.styleable.pacm_FlightTrackerProgress_pastProgressColor, DEFAULT_PAST_PROGRESS_COLOR);
                poiRadius = arr.getDimensionPixelSize(R.styleable.pacm_FlightTrackerProgress_poiRadius, DEFAULT_POI_RADIUS);
            } finally {
                arr.recycle();
            }
            indPaint.setAntiAlias(true);
            futureLinePaint.setAntiAlias(true);
            futureLinePaint.setStrokeWidth(lineThickness);
            futureLinePaint.setColor(futureProgressColor);

            pastLinePaint.setAntiAlias(true);
            pastLinePaint.setStrokeWidth(lineThickness);
            pastLinePaint.setColor(pastProgressColor);

            futurePoiPaint.setAntiAlias(true);
            futurePoiPaint.setColor(futureProgressColor);
            futurePoiPaint.setStyle(Paint.Style.FILL);

            pastPoiPaint.setAntiAlias(true);
            pastPoiPaint.setColor(pastProgressColor);
            pastPoiPaint.setStyle(Paint.Style.FILL);
        }

        /**
         * The AV indicator theme is used inside the player activities. If building the bitmap from
         * a vector drawable throws, the resource is decoded as an ordinary bitmap instead.
         */
        public void setProgressIndicatorImage(final int drawableRes) {
            try {
                Resources.Theme theme = new ContextThemeWrapper(getContext(), R.style.pacm_ProgressIndicator).getTheme();
                if (getContext() instanceof MediaPlayerActivity ||
                        getContext() instanceof LiveTVMediaPlayerActivity) {
                    theme = new ContextThemeWrapper(getContext(), R.style.pacm_ProgressIndicator_AV).getTheme();
                }
                progressInd = VectorDrawableUtils.createVectorDrawableBitmap(getContext(), drawableRes, theme);
            } catch (Exception e) {
                this.progressInd = BitmapFactory.decodeResource(this.getContext().getResources(), drawableRes);
            }
        }

        @Override
        protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            if (isInEditMode()) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // Width is padding plus the suggested minimum, resolved against the spec. Height is
            // vertical padding plus the indicator bitmap's height, or 0 without a bitmap: for
            // example, 4 + 4 + 40 gives 48 when the spec allows it.
            final int desiredWidth = resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(), widthMeasureSpec, 1);
            final int desiredHeight = resolveSizeAndState(getPaddingBottom() + getPaddingTop() + (progressInd != null ? progressInd.getHeight() : 0), heightMeasureSpec, 0);

            setMeasuredDimension(desiredWidth, desiredHeight);

            // The drawable track length, e.g. 300 wide with 10 padding on each side gives 280.
            // Progress 0..1 maps onto it.
            lineWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        }

        @Override
        protected void onDraw(@NonNull final Canvas canvas) {
            super.onDraw(canvas);

            if (isInEditMode()) {
                return;
            }

            final int startX = getPaddingStart();
            final int endX = getMeasuredWidth() - getPaddingEnd();
            final int verticalPadding = getPaddingTop();
            // For height 48 with top and bottom padding 4, lineY is (48 - 4 - 4) / 2 = 20.
            final int lineY = (getMeasuredHeight() - getPaddingBottom() - verticalPadding) / 2;
            // Progress 0.25 on a 280 track starting at 10 puts the point at 80.
            final float progressPointX = getXForProgressPoint(progress, lineWidth, startX);
            // draw progress line
            canvas.drawLine(startX, lineY, progressPointX, lineY, pastLinePaint);
            canvas.drawLine(progressPointX, lineY, endX, lineY, futureLinePaint);
            // draw POIs
            for (final Poi poi : pointsOfInterest) {
                final float poiPointX = getXForProgressPoint(poi.getProgressPoint(), lineWidth, startX);
                // Circles more than one radius left of the progress point take the past colour,
                // and all others the future colour.
                final Paint poiPaint = poiPointX < (progressPointX - poiRadius) ? pastLinePaint : futurePoiPaint;
                canvas.drawCircle(poiPointX, lineY, poiRadius, poiPaint);
            }

            // draw progress indicator
            if (progressInd != null) {
                // Centres the bitmap on the progress point: a 40-wide indicator at x 80 spans 60
                // to 100.
                float indLeft = progressPointX - progressInd.getWidth() / 2;
                final float indTop = lineY - progressInd.getHeight() / 2;
                final float indRight = progressPointX + progressInd.getWidth() / 2;
                canvas.drawBitmap(progressInd, indLeft, indTop, indPaint);
                if (time != null) {
                    // The label sits at the bottom of the view, pushed down by 2.5dp (5px at
                    // density 2).
                    float ty = getMeasuredHeight() - time.getMeasuredHeight() + (2.5f * getResources().getDisplayMetrics().density);
                    float tx = 0;
                    int base = 0;


                    // Past 0.8 the label goes to the left of the indicator, otherwise to its
                    // right. With a 40-wide indicator at left 60, progress 0.5 gives tx 90, and
                    // progress 0.9 with a 50-wide label gives 60 - 50 + 10 = 20.
                    if (progress > 0.8) {
                        base =  progressInd.getWidth() / 4 ;
                        tx = indLeft - time.getMeasuredWidth();
                    } else {
                        tx = indLeft;
                        base = progressInd.getWidth()/4 * 3 ;
                    }

                    tx += base;

                    // In RTL the position is recomputed from the indicator's right edge, and the
                    // base offset above is discarded.
                    if (RTLUtils.isRtl()){
                        if (progress > 0.8) {
                            tx = indRight - (progressInd.getWidth());
                        } else {
                            tx = (time.getMeasuredWidth() - (progressInd.getWidth() / 4)) + indRight;
                        }
                    }


                    // save and restore keep the translation and mirroring from affecting later
                    // draws on this canvas.
                    canvas.save();
                    canvas.translate(tx, ty);
                    // Mirrors the label about tx. When the whole bar is also mirrored by
                    // FlightTrackerView, the two flips cancel and the text reads normally.
                    if (RTLUtils.isRtl()) {
                        canvas.scale(-1, 1);
                        canvas.rotate(0);
                    }
                    // The label is not attached to any window; it can be drawn because
                    // setTimeToArrival measured and laid it out by hand.
                    time.draw(canvas);
                    canvas.restore();
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(@NonNull MotionEvent event) {
            // disable for talkback
            if(isAccessibilityEnabled(getContext())){
                return super.onTouchEvent(event);
            }
            int action = MotionEventCompat.getActionMasked(event);
            switch (action) {
                // Claiming DOWN is required to receive the matching UP.
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_UP:
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    // Uses left padding, like onMeasure, so the hit position matches the track
                    // lineWidth was computed for.
                    int progressIndX = (int) getXForProgressPoint(progress, lineWidth, getPaddingLeft());
                    // Only x is tested, with both ends excluded: an indicator at 80 with
                    // touchRadius 24 accepts 56 < x < 104.
                    if ((event.getX() > (progressIndX - touchRadius)) && (event.getX() < (progressIndX + touchRadius))) {
                        // The position is in screen coordinates and y is the view's top. A hit
                        // is ignored when no listener is set.
                        int xPos = location[0] + progressIndX;
                        if (RTLUtils.isRtl()) {
                            // In RTL the offset is subtracted from the view's screen x instead of
                            // added.
                            xPos = location[0] - progressIndX;
                        }
                        if (onProgressIndicatorClickListener != null) {
                            onProgressIndicatorClickListener.OnProgressIndicatorClicked(xPos, location[1], flight);
                        }
                    }
                    // UP is consumed whether or not it hit the indicator.
                    return true;
            }
            return super.onTouchEvent(event);
        }

        /**
         * Example: 1.3 is stored as 1 and -0.2 as 0.
         */
        public void setProgress(final float progress) {
            // We won't allow out of bounds progress.
            final float newProgress = Math.max(0, Math.min(1, progress));

            // We will only redraw if the progress has changed.
            if (this.progress != newProgress) {
                this.progress = newProgress;

                invalidate();
            }
        }

        public void setTimeLayout(int layoutRes) {
            // Inflated without a parent, so wrap-content layout params are set by hand. The stored
            // time is then pushed into the new label.
            this.time = (TextView) LayoutInflater.from(getContext()).inflate(layoutRes, null, false);
            this.time.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setTimeToArrival(timeToArrival);
        }

        /**
         * Measuring with UNSPECIFIED lets the label take its natural size, and laying it out at
         * 0,0 gives it the bounds onDraw needs. Without a label set, only the localised string is
         * stored.
         */
        public void setTimeToArrival(final String localisedTimeToArrival) {
            this.timeToArrival = getLocalisedTimeToArrival(localisedTimeToArrival);
            if (this.time != null) {
                this.time.setText(getLocalisedTimeToArrival(localisedTimeToArrival));

                this.time.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                this.time.layout(0, 0, this.time.getMeasuredWidth(), this.time.getMeasuredHeight());

                invalidate();
            }
        }

        /**
         * Each space-separated token loses its last character, and the localised unit is appended.
         * For example, "2h 15m" becomes "2", the hour unit, a space, "15", and the minute unit,
         * while "45m" becomes "45" plus the minute unit. Only the first two tokens are kept, and
         * null is returned unchanged.
         */
        private String getLocalisedTimeToArrival (String timeToArrival) {
            if (timeToArrival!=null) {
                if (timeToArrival.trim().contains(" ")) {
                    String[] timesArray = timeToArrival.trim().split(" ");
                    String newhh = timesArray[0].substring(0, timesArray[0].length() - 1) + getResources().getString(R.string.pacm_flight_h);
                    String newmm = timesArray[1].substring(0, timesArray[1].length() - 1) + getResources().getString(R.string.pacm_flight_m);
                    timeToArrival = newhh + " " + newmm;
                } else {
                    timeToArrival = timeToArrival.substring(0, timeToArrival.length() - 1) + getResources().getString(R.string.pacm_flight_m);
                }
                return timeToArrival;
            }
            return timeToArrival;
        }

        public void setPointsOfInterest(final Collection<Poi> pointsOfInterest) {
            this.pointsOfInterest = pointsOfInterest;

            // The new points are drawn on the next pass triggered by invalidate.
            invalidate();
        }

        public void setFlight(Flight flight) { this.flight = flight; }

        public Flight getFlight() {
            return this.flight;
        }

        private float getXForProgressPoint(final float progress, final float lineWidth, final float xOffset) {
            // Linear mapping: 0 is the track start and 1 is the start plus lineWidth.
            return progress * lineWidth + xOffset;
        }
    }

    /**
     * Applies to both airport labels and needs onFinishInflate to have run first.
     */
    public void setTextStyle(@StyleRes int style) {
        arrivalAirportDisplay.setTextAppearance(getContext(), style);
        deptAirportDisplay.setTextAppearance(getContext(), style);
    }

    /**
     * A static bar for upcoming flights: one full-width line with a filled circle at each end, all
     * in the future-progress colour. It has no progress, indicator or touch handling.
     */
    public static class UpcomingFlightTrackerProgress extends View {

        /**
         * DEFAULT_RADIUS is a compile-time constant, so it already has its value when this field
         * is initialised.
         */
        private int circleRadius = DEFAULT_RADIUS;
        private static final float DEFAULT_LINE_THICKNESS = 6;
        private static final int DEFAULT_RADIUS = 8;
        private static final int DEFAULT_COLOR = 0xFF00FFFF;

        private final Paint linePaint = new Paint();
        private final Paint circlePaint = new Paint();

        public UpcomingFlightTrackerProgress(Context context, AttributeSet attrs) {
            super(context, attrs);

            init(context, attrs);
        }

        private void init(Context context, AttributeSet attrs) {
            float lineThickness = DEFAULT_LINE_THICKNESS;
            int upcomingProgressColor = DEFAULT_COLOR;
            // Reads the same styleable as FlightTrackerProgress, so one set of XML attributes
            // styles both bars. Past colour and indicator colour are ignored here.
            final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.pacm_FlightTrackerProgress, 0, 0);
            try {
                lineThickness = arr.getDimension(R.styleable.pacm_FlightTrackerProgress_lineThickness, DEFAULT_LINE_THICKNESS);
                upcomingProgressColor = arr.getColor(R.styleable.pacm_FlightTrackerProgress_futureProgressColor, DEFAULT_COLOR);
                circleRadius = arr.getDimensionPixelSize(R.styleable.pacm_FlightTrackerProgress_poiRadius, DEFAULT_RADIUS);
            } finally {
                arr.recycle();
            }
            linePaint.setAntiAlias(true);
            linePaint.setStrokeWidth(lineThickness);
            linePaint.setColor(upcomingProgressColor);

            circlePaint.setAntiAlias(true);
            circlePaint.setColor(upcomingProgressColor);
            circlePaint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Draws nothing in the layout editor. Without an onMeasure override the view uses
            // default View measuring.
            if (isInEditMode()) {
                return;
            }

            final int startX = getPaddingLeft();
            final int endX = getMeasuredWidth() - getPaddingRight();
            final int verticalPadding = getPaddingTop();
            // Same centre-line formula as FlightTrackerProgress.
            final int lineY = (getMeasuredHeight() - getPaddingBottom() - verticalPadding) / 2;
            // draw the line
            canvas.drawLine(startX, lineY, endX, lineY, linePaint);
            // draw the end points
            canvas.drawCircle(startX, lineY, circleRadius, circlePaint);
            // Circles are centred on the line ends, so half of each extends into the padding.
            canvas.drawCircle(endX, lineY, circleRadius, circlePaint);

        }
    }

    /**
     * Returns true when any accessibility service is enabled, because an all-types mask is passed
     * as the filter. It returns false when the manager is unavailable. It is queried fresh on each
     * call, so results follow services being toggled at runtime.
     */
    private static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isAccessibilityEnabled = false;
        if (am != null) {
            isAccessibilityEnabled = !am.getEnabledAccessibilityServiceList(AccessibilityEvent.TYPES_ALL_MASK)
                    .isEmpty();
        }
        return isAccessibilityEnabled;
    }
}
