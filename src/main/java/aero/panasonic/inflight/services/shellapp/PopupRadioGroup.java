/*
 * Shows a rounded pop-up above an anchor view that holds a title row with an Ok button, a
 * scrollable list of radio choices and a pointer arrow under the list. The constructor builds the
 * view tree once. addRadioItems then fills the list: mergeRadioItems picks each option's label,
 * and keyForValue turns a checked option back into a key for the caller's listener. showAtAnchor
 * measures the tree, shrinks the scroll area if the pop-up does not fit above the anchor, clamps
 * the position and shows the window. The mergedMap field is reused and cleared by every merge.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PopupRadioGroup extends PopupWindow {
    /**
     * TextView.setTextSize takes scaled pixels by default, so this and radioTextSize are in sp.
     */
    private int titleTextSize = 16;//16sp
    private int radioTextSize = 12;
    private int radioTextColor = Color.BLACK;
    /**
     * Padding, corner radius and stroke width are passed to APIs that take raw pixels, so they do
     * not scale with density.
     */
    private int basePadding = 16;
    private int cornerRadius = 20;
    private int strokeWidth = 2;
    private static final String TAG = "PopupRadioGroup";
    /**
     * Left, top, right and bottom margins in pixels, applied to every radio button.
     */
    private static final int[] MARGINS = new int[]{0, 32, 0, 32};
    /**
     * Matches an opening parenthesis, three characters from the bracket class (letters or comma),
     * an underscore, any printable run and a closing parenthesis. Because the run is greedy, a
     * match extends to the last closing parenthesis, e.g. "(eng_stereo)".
     */
    private static final Pattern PARENTHESIZED = Pattern.compile("\\([a-z,A-Z]{3}_\\p{Print}*\\)");
    private static final Pattern NON_PARENTHESIZED = Pattern.compile("\\(?!([a-z,A-Z]{3}_\\p{Print}*\\))");
    private static final int RECOMMENDATION = 3;
    private LinearLayout contentLayout;
    private TextView titleView;
    private Button okButton;
    private Context context;
    private ScrollView scrollView;
    private ImageView arrow;
    /**
     * A single full-width, 4-pixel-high params object shared by the blue header line and by every
     * gray divider in the lists.
     */
    private ViewGroup.LayoutParams dividerParams;
    /**
     * Emptied at the start of each mergeRadioItems call and returned from it, so an earlier result
     * changes when the next merge runs. LinkedHashMap keeps the caller's order and allows the null
     * "off" key.
     */
    private LinkedHashMap<String, String> mergedMap = new LinkedHashMap<String, String>();
    private LinearLayout container;
    private LinearLayout popLayout;

    /**
     * parentContext must be an Activity, because it is cast below and its window is forced
     * fullscreen.
     */
    public PopupRadioGroup(final Context context, Context parentContext, String title, ImageView arrow) {
        this.context = context;
        LinearLayout.LayoutParams params;
        LinearLayout layout;
        GradientDrawable shape;

        context.getSystemService(Context.WINDOW_SERVICE);

        this.arrow = arrow;

        // contentLayout is what addRadioItems fills and clear empties. It sits inside scrollView,
        // whose height showAtAnchor may cap.
        contentLayout=new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(0, 0, 0, 0);

        scrollView=new ScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.setPadding(0, 0, 0, 0);
        scrollView.addView(contentLayout);

        titleView = new TextView(context);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0.75f));
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(titleTextSize);
        titleView.setTextColor(Color.parseColor("#039BE5"));
        titleView.setPadding(basePadding, basePadding, basePadding, 0);

        //set ok button and it click listener to dismiss popup
        okButton=new Button(context);
        // The weights 0.75 and 0.25 split the header row between the title and the Ok button.
        okButton.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0.25f));
        okButton.setText("Ok");
        okButton.setBackgroundColor(Color.TRANSPARENT);
        okButton.setTextSize(12);
        okButton.setTextColor(Color.parseColor("#039BE5"));
        okButton.setPadding(basePadding, basePadding, basePadding, 0);
        okButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dismiss();
            }
        });

        layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(titleView);
        layout.addView(okButton);

        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Stacks the header row, the blue divider and the scroll view, and carries the rounded
        // background.
        container = new LinearLayout(context);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(layout);

        View horizontalLine = new View(context);
        dividerParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                4 );
        horizontalLine.setLayoutParams(dividerParams);
        horizontalLine.setBackgroundColor(Color.parseColor("#039BE5"));
        container.addView(horizontalLine);

        container.addView(scrollView);


        shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#E0E0E0"));
        shape.setCornerRadius(cornerRadius);
        shape.setStroke(strokeWidth, Color.BLACK);
        container.setBackgroundDrawable(shape);

        // In popLayout the arrow sits below the container. The pop-up therefore points down at an
        // anchor placed below it, and showAtAnchor later sets the arrow's margins.
        arrow.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

        popLayout=new LinearLayout(context);
        popLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        popLayout.setOrientation(LinearLayout.VERTICAL);
        popLayout.addView(container);
        popLayout.addView(arrow);

        this.setWindowLayoutMode (
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Throws ClassCastException if parentContext is not an Activity.
        Activity acty = (Activity) parentContext;
        acty.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(popLayout);
        // Focusable plus outside-touchable lets a tap outside the pop-up dismiss it. Setting a
        // background drawable is the usual requirement for outside touches to reach the
        // PopupWindow.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Removes every RadioGroup added by earlier addRadioItems calls. Without it, each call appends
     * another group under the old ones.
     */
    final void clear() {
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
    }

    /**
     * Appends one new RadioGroup per call. The title must be non-null because isEmpty is called on
     * it. The listener gets the key resolved by keyForValue, or null for an entry whose key is
     * null.
     */
    public final void addRadioItems(final Map<String, String> playerItemsMap, Map<String, String> radioItems, String selectedItem, String noteText, final String title, final PopupRadioGroup.OnCheckedChangeListener listener) {
        Log.v(TAG,"shellapp addRadioItems ");
        Log.v(TAG,"selected Item = "+selectedItem);

        int counter = 0;
        Map<String, String> mergeMap = this.mergeRadioItems(playerItemsMap, radioItems, noteText);
        Log.v(TAG, "Merged player radio items map = " + mergeMap);
        // A null or empty merged map adds nothing, not even the header.
        if(mergeMap != null && !mergeMap.isEmpty()) {
            RadioGroup radioGroup = new RadioGroup(this.context);
            // 1 is vertical orientation; -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            radioGroup.setOrientation(1);
            radioGroup.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            this.contentLayout.addView(radioGroup);
            radioGroup.removeAllViews();
            // The gray header and its divider sit inside the RadioGroup. They are not radio
            // buttons, so they never take part in the checked state.
            if (!title.isEmpty()) {
                TextView headerText = new TextView(this.context);
                headerText.setText(title);
                headerText.setClickable(false);
                headerText.setTextColor(Color.GRAY);
                headerText.setTextSize(16);
                headerText.setPadding(basePadding, basePadding, basePadding, 0);
                View dividerView = new View(this.context);
                dividerView.setLayoutParams(dividerParams);
                dividerView.setPadding(0, 0, 0, 0);
                dividerView.setBackgroundColor(Color.GRAY);
                radioGroup.addView(headerText);
                radioGroup.addView(dividerView);
            }

            for (String key : mergeMap.keySet()) {
                // counter puts a divider between items only, never before the first one. Three
                // items give divider counts 0, 1, 1.
                if (counter > 0) {
                    View itemDivider = new View(this.context);
                    itemDivider.setLayoutParams(dividerParams);
                    itemDivider.setPadding(0, 0, 0, 0);
                    itemDivider.setBackgroundColor(Color.GRAY);
                    radioGroup.addView(itemDivider);
                }
                ++counter;

                //get every radio item value fromt mergeMap
                //create radio button and set all of its parameters.
                RadioButton radioButton = new RadioButton(this.context);
                radioButton.setText(mergeMap.get(key));
                radioButton.setTextSize((float) this.radioTextSize);
                radioButton.setTextColor(this.radioTextColor);
                RadioGroup.MarginLayoutParams buttonParams = new RadioGroup.LayoutParams(-1, -2);
                buttonParams.setMargins(MARGINS[0], MARGINS[1], MARGINS[2], MARGINS[3]);
                radioButton.setLayoutParams(buttonParams);
                // The tag holds the merged map's key, not the shown label. The change listener
                // reads the tag back to resolve the key it reports.
                radioButton.setTag(key);
                radioGroup.addView(radioButton);
                Log.v(TAG, "set selected = " + selectedItem + ", for key: " + keyForValue(key, radioItems));
                // A null key is preselected only when selectedItem is also null. Any other key is
                // first passed through keyForValue, which returns the key itself if nothing
                // matches, and is then compared to selectedItem ignoring case.
                if ((key == null && selectedItem == null) || (key != null && keyForValue(key, radioItems).equalsIgnoreCase(selectedItem))) {
                    // RadioGroup gives a child an id when it is added, so addView must run before
                    // check. Checking before the listener is attached keeps the initial selection
                    // from reaching the caller.
                    radioGroup.check(radioButton.getId());
                }
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log.v(PopupRadioGroup.TAG, "onCheckedChanged = " + buttonView.getTag());
                        // Unchecking the previous button also fires this callback, so only the
                        // newly checked button is reported.
                        if (isChecked && listener != null) {
                            String tag = (String) buttonView.getTag();
                            Log.v(PopupRadioGroup.TAG, "onCheckedChanged...1 = " + tag);
                            Log.v(PopupRadioGroup.TAG, "onCheckedChanged...2 Corresponding key from map = " + (tag != null ? keyForValue(tag, radioItems) : tag));
                            if (tag != null) {
                                listener.onCheckChanged(keyForValue(tag, radioItems));
                            } else {
                                listener.onCheckChanged(tag);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Expects addRadioItems to have run, so the measured size includes the list. Coordinates come
     * from getLocationOnScreen, and the parent window comes from ShellAppV1.getParentActivity
     * rather than from the constructor's context.
     */
    public final void showAtAnchor(final View anchor, final View screenBounds, final boolean isFullscreen) {
        int measUtis = View.MeasureSpec.UNSPECIFIED;
        // Get anchor position on the screen.
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int anchorMeasuredWidth = anchor.getMeasuredWidth();
        // Resets any height cap left by an earlier call, so the natural size is measured again.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED specs give the full unconstrained width and height of the whole pop-up,
        // arrow included.
        popLayout.measure(View.MeasureSpec.makeMeasureSpec(0, measUtis), View.MeasureSpec.makeMeasureSpec(0, measUtis));
        //********************************** resize the height of pop according to its position *****************************************
        int popuWidth = popLayout.getMeasuredWidth();
        int popuHeight = popLayout.getMeasuredHeight();  // height of pop-up
        Log.v(TAG, "height = " + popuHeight + ", location[1] = " + anchorLocation[1]);

        Rect rect;
        Window parentWindow;

        rect = new Rect();
        Activity acty = ShellAppV1.getParentActivity();
        parentWindow = acty.getWindow();
        // rect.top is the first visible row below the status bar. The space above the anchor is
        // anchorLocation[1] - rect.top.
        parentWindow.getDecorView().getWindowVisibleDisplayFrame(rect);// this returns the position of edge of top bar in the window as rect.top
        Log.v(TAG, "rect.top = " + rect.top);
        // Example: the pop-up is 900 tall, the anchor top is 700 and rect.top is 50. Only 650 is
        // free, so the list must lose 250.
        if (popuHeight > (anchorLocation[1] - rect.top)) {
            // if the height of the pop-up is greater than the visible screen area
            scrollView.measure(View.MeasureSpec.makeMeasureSpec(0, measUtis), View.MeasureSpec.makeMeasureSpec(0, measUtis));
            int scrollHeight = scrollView.getMeasuredHeight();
            Log.v(TAG, "scrollHeight before resize = " + scrollHeight);
            // With the numbers above, a scroll height of 800 becomes 800 - ((900 - 700) + 50) =
            // 550. The other parts of the pop-up keep their size.
            scrollHeight = scrollHeight - ((popuHeight - anchorLocation[1]) + rect.top);
            Log.v(TAG, "scrollHeight after resize = " + scrollHeight);

            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollHeight);
            scrollView.setLayoutParams(scrollParams);
        }
        //************************************* resize ends here ***************************************************

        popLayout.measure(View.MeasureSpec.makeMeasureSpec(0, measUtis), View.MeasureSpec.makeMeasureSpec(0, measUtis));
        popLayout.getMeasuredWidth();
        int resizedHeight = popLayout.getMeasuredHeight();  // height of pop-up after resize
        Log.v(TAG, "after resize: height = " + resizedHeight + ", location[1] = " + anchorLocation[1]);

        int[] screenPosition;
        screenPosition = new int[2];
        // With no screenBounds, screenPosition stays {0, 0}. The left limit is then 0 and the
        // right limit is the visible frame's right edge.
        if (screenBounds != null) {
            screenBounds.getLocationOnScreen(screenPosition);
        }

        int screenLeft = screenPosition[0];
        int screenRight = screenBounds != null ? screenPosition[0] + screenBounds.getMeasuredWidth() : rect.right;

        // Centres the pop-up over the anchor. An anchor at x=400 that is 100 wide, with a 300-wide
        // pop-up, gives 400 + 50 - 150 = 300.
        int positionX = anchorLocation[0] + anchorMeasuredWidth / 2 - popuWidth / 2;
        int positionY = anchorLocation[1] - resizedHeight;
        // After the resize the height normally fits, but y is still kept from going above the
        // screen top.
        if (positionY < 0) {
            positionY = 0;
        }

        // Cap x, y.
        int x = Math.min(Math.max(screenLeft, positionX), screenRight - popuWidth);
        int y = positionY;
        Log.v(TAG, "x = " + x + ", y = " + y);
        Log.v(TAG, "locationX = " + anchorLocation[0]);
        Log.v(TAG, "anchorWidth = " + anchorMeasuredWidth);
        Log.v(TAG, "arrow.getMeasuredWidth() = " + arrow.getMeasuredWidth());

        // Position the arrow.
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The left margin puts the arrow's centre under the anchor's centre even after x was
        // clamped. The -3 top margin tucks it over the container's stroke. Example: 400 - 300 + 50
        // - 10 = 140 for a 20-wide arrow.
        arrowParams.setMargins(anchorLocation[0] - x + anchorMeasuredWidth / 2 - arrow.getMeasuredWidth() / 2, -3, 0, 0);

        this.arrow.setLayoutParams(arrowParams);
        Log.v(TAG, "isFullscreen = " + isFullscreen);
        // Keeps the system bars hidden on both the parent window and the pop-up's own view while
        // it shows.
        if (isFullscreen) {
            parentWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            this.popLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            Log.v(TAG, "popLayout.getSystemUiVisibility() : " + this.popLayout.getSystemUiVisibility());
        }
        // With no gravity, x and y are taken as the window's top-left corner in screen
        // coordinates.
        showAtLocation(anchor, 0, x, y);
    }

    /**
     * Changes only the header text, so it can be called while the pop-up is showing.
     */
    protected final void setTitle(String title) {
        this.titleView.setText(title);
    }

    /*
     * Compare the 3 letter player subtitle/audio item  with names inside the parenthesis in apix array.
     * If the item can be substituted by a more clear one, replace it. Otherwise take as is.
     */
    private Map<String, String> mergeRadioItems(Map<String, String> playerItems, Map<String, String> apix, String offLabel) {

        // The null key marks the "off" entry: offLabel replaces its text only when offLabel is
        // non-empty. Other entries are matched against playerItems by a lowercased full name from
        // the parentheses, then by its first three characters, and keep their own text if neither
        // is found.
        String itemName = "";
        String briefItemName = "";
        this.mergedMap.clear();
        if (apix != null) {
            for (Map.Entry<String, String> entry : apix.entrySet()) {
                if (entry.getKey() == null) {
                    Log.v(TAG, "offLabel = " + (offLabel != null ? offLabel : " is null"));
                    if (offLabel != null && offLabel.length() != 0) {
                        this.mergedMap.put(entry.getKey(), offLabel);
                    } else {
                        this.mergedMap.put(entry.getKey(), entry.getValue());
                    }
                } else {
                    // 40 and 41 are the character codes of the opening and closing parentheses.
                    // Example: "English (eng_stereo)" gives itemName "eng_stereo" and
                    // briefItemName "eng".
                    int itemStartIndex = entry.getValue().indexOf(40);
                    int itemEndIndex = entry.getValue().indexOf(41);
                    if (itemStartIndex != -1) {
                        itemName = entry.getValue().substring(itemStartIndex + 1, itemEndIndex).toLowerCase();
                        briefItemName = entry.getValue().substring(itemStartIndex + 1, itemStartIndex + 4).toLowerCase();
                    } else {
                        // Without parentheses, the whitespace is removed and the first three
                        // characters, lowercased, are used, e.g. "Fre nch" gives "fre". The brief
                        // name is left empty.
                        itemName = entry.getValue().replaceAll("\\s","");
                        itemName = itemName.substring(0, Math.min(3, itemName.length())).toLowerCase();
                        briefItemName = "";
                    }

                    // playerItems keys are looked up in lowercase, because both names were
                    // lowercased above.
                    if (playerItems != null) {
                        if (playerItems.containsKey(itemName)) {
                            Log.v(TAG, "1..mergedMap.put(" + entry.getKey() + ", " + playerItems.get(itemName) + " )");
                            this.mergedMap.put(entry.getKey(), playerItems.get(itemName));
                        } else if (playerItems.containsKey(briefItemName)) {
                            Log.v(TAG, "2..mergedMap.put(" + entry.getKey() + ", " + playerItems.get(briefItemName) + " )");
                            this.mergedMap.put(entry.getKey(), playerItems.get(briefItemName));
                        } else {
                            Log.v(TAG, "3..mergedMap.put(" + entry.getKey() + ", " + entry.getValue() + " )");
                            this.mergedMap.put(entry.getKey(), entry.getValue());
                        }
                    } else if (entry != null) {
                        if (entry.getValue().contains(itemName) && itemStartIndex >= 0) {
                            Log.v(TAG, "4..mergedMap.put(" + entry.getKey() + ", " + entry.getValue() + " )");
                            this.mergedMap.put(entry.getKey(), entry.getValue().replace(entry.getValue().substring(itemStartIndex, entry.getValue().length()), ""));
                        } else if (entry.getValue().contains(briefItemName) && itemStartIndex >= 0) {
                            Log.v(TAG, "5..mergedMap.put(" + entry.getKey() + ", " + entry.getValue() + " )");
                            this.mergedMap.put(entry.getKey(), entry.getValue().replace(entry.getValue().substring(itemStartIndex, entry.getValue().length()), ""));
                        } else if (entry != null) {
                            Log.v(TAG, "6..mergedMap.put(" + entry.getKey() + ", " + entry.getValue() + " )");
                            this.mergedMap.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }
        }

        Log.v(TAG, "Merged map :" + this.mergedMap);
        // Returns the shared field itself, not a copy.
        return mergedMap;
    }

    /**
     * Maps a label or key back to a key of radioItems. Null returns null; an empty value, or one
     * with no match, is returned unchanged. radioItems must be non-null whenever value is
     * non-empty.
     */
    protected static String keyForValue(String value, Map<String, String> radioItems) {
        String searchValue;
        if (value == null) {
            searchValue = null;
        }else{
            // Only the parenthesized part is searched for when present, so "English (eng_stereo)"
            // looks for "(eng_stereo)".
            Matcher matcher = PARENTHESIZED.matcher(value);
            if (matcher.find()) {
                searchValue = matcher.group();
            } else {
                searchValue = value;
            }
        }

        if (searchValue != null && !searchValue.isEmpty()) {
            // Returns the first entry in iteration order whose value contains the search text.
            // With several matches, map order decides which key wins.
            for (Map.Entry<String, String> entry : radioItems.entrySet()) {
                if (entry.getValue().contains(searchValue)) {
                    return entry.getKey();
                }
            }
            // Falls back to the three characters after the parenthesis: "(eng_stereo)" becomes
            // "eng", which is then searched for in the same way. Values five characters long or
            // shorter, or not starting with a parenthesis, skip this step.
            if(searchValue.length() > 5 && searchValue.charAt(0) == '(') {
                String shortValue = searchValue.substring(1, 4).trim();
                if(shortValue != null && !shortValue.isEmpty()) {
                    for (Map.Entry<String, String> entry : radioItems.entrySet()) {
                        if (entry.getValue().contains(shortValue)) {
                            return entry.getKey();
                        }
                    }
                }
            }
        }
        // No match: the original value is returned unchanged.
        return value;
    }

    /**
     * Receives the resolved key of the newly checked item, or null when that item's tag is null.
     */
    public interface OnCheckedChangeListener {
        void onCheckChanged(String value);
    }
}
