/*
 * A PopupWindow that shows a titled, rounded, scrollable list of radio buttons, with an arrow view
 * under it pointing at an anchor view. The constructor builds the fixed view tree once.
 * addRadioItems (or seekTo) turns a key-to-label map into buttons, using mergeItems to rewrite
 * labels and findKeyForValue to turn a button's key back into a map key for the listener. showAt
 * measures the tree, shrinks the scroll area when the popup would not fit above the anchor, then
 * places the popup and its arrow. Each addRadioItems call appends a new group, so clear should run
 * before the list is refilled.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PopupRadioGroup extends PopupWindow {

    private static final String TAG = "PopupRadioGroup";

    /**
     * Receives the map key of the newly checked item, or null when the checked item is the entry
     * whose key is null.
     */
    public interface OnCheckedChangeListener {
        void onCheckChanged(String key);
    }

    private ScrollView scrollView;
    private LinearLayout container;
    private LinearLayout contentLayout;
    private TextView titleView;
    private Button okButton;
    private ImageView arrow;
    private LinearLayout rootLayout;
    private Context context;
    /**
     * Cast to Activity in the constructor and in showAt, so it must be an Activity instance.
     */
    private Context activity;

    private int titleTextSize = 16;
    private int itemTextSize = 12;
    private int itemTextColor = 0xFF000000;
    private int padding = 16;
    private int cornerRadius = 20; // Set your desired corner radius here.
    private int strokeWidth = 2; // Set your desired stroke width here.
    /**
     * Created once in the constructor (full width, 4 pixels high) and shared by every divider that
     * addRadioItems adds.
     */
    private ViewGroup.LayoutParams dividerParams;
    private static final int unusedCount = 3;
    /**
     * Left, top, right and bottom margins of each radio button in pixels, giving 32 pixels above
     * and below every item.
     */
    private static final int[] marginValues = {0, 32, 0, 32};
    /**
     * Matches a parenthesised tag that starts with three letters (a comma is also accepted) and an
     * underscore, e.g. "(eng_1)" in "English (eng_1)". It is greedy, so it extends to the last ')'
     * in the string.
     */
    private static final Pattern languagePattern = Pattern.compile("\\([a-z,A-Z]{3}_\\p{Print}*\\)");
    private static final Pattern attributePattern = Pattern.compile("\\(?!([a-z,A-Z]{3}_\\p{Print}*\\))");

    /**
     * Shared result of mergeItems. It is cleared on every call and returned as is, so each call
     * overwrites the map that the previous call returned. Insertion order keeps the buttons in
     * source-map order, and a null key is allowed.
     */
    private LinkedHashMap<String, String> mergedMap = new LinkedHashMap<>();

    /**
     * Builds rootLayout, which holds the container (title row, divider, scroll view wrapping
     * contentLayout) above the arrow. The arrow must not already have a parent, because it is
     * added to rootLayout here.
     */
    public PopupRadioGroup(Context context, Context activity, String title, ImageView arrow) {
        this.context = context;
        this.activity = activity;
        context.getSystemService(Context.WINDOW_SERVICE);

        this.arrow = arrow;

        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(0, 0, 0, 0);

        scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.setPadding(0, 0, 0, 0);
        scrollView.addView(contentLayout);

        titleView = new TextView(context);
        // The 0.75 and 0.25 weights split any spare width of the title row three to one between
        // the title and the Ok button.
        titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.75f));
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(titleTextSize);
        titleView.setTextColor(Color.parseColor("#039BE5"));

        titleView.setPadding(padding, padding, padding, 0);

        okButton = new Button(context);
        okButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.25f));
        okButton.setText("Ok");
        okButton.setBackgroundColor(Color.TRANSPARENT);
        okButton.setTextSize(12);
        okButton.setTextColor(Color.parseColor("#039BE5"));
        /* configure padding */
        okButton.setPadding(padding, padding, padding, 0);

        // Dismissing only closes the popup; the selection has already been reported to the
        // listener when the button was checked.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupRadioGroup.this.dismiss();
            }
        });

        LinearLayout layoutVert = new LinearLayout(context);
        layoutVert.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutVert.setOrientation(LinearLayout.HORIZONTAL);

        layoutVert.addView(titleView);
        layoutVert.addView(okButton);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container = new LinearLayout(context);
        container.setLayoutParams(params1);
        container.setOrientation(LinearLayout.VERTICAL);

        container.addView(layoutVert);

        View divider = new View(context);
        // The height is fixed at 4 pixels; the same params object is reused for every item divider
        // in addRadioItems.
        dividerParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 4); // Set the height to 4 pixels
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#039BE5")); // Set your desired line color here
        container.addView(divider);
        container.addView(scrollView);

        // Rounded, stroked background drawn behind the title row, the divider and the list, but
        // not behind the arrow.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#E0E0E0")); // Set your desired background color here.
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, 0xFF000000);
        container.setBackgroundDrawable(drawable);
        arrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(container);
        rootLayout.addView(arrow);

        // Lets the popup window size itself to its content rather than to a fixed width or height.
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((Activity) activity).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(rootLayout);

        // Focusable plus outside-touchable, together with a non-null background drawable, make a
        // tap outside the popup dismiss it. Older PopupWindow versions need the background for
        // that.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Clear the PopupRadioGroup.
     */
    final void clear() {
        // Removes every RadioGroup and heading added by earlier addRadioItems calls, so a refill
        // starts from an empty list.
        if (this.contentLayout != null) {
            this.contentLayout.removeAllViews();
        }
    }

    /**
     * Show subtitle and Audio .
     */
    final void seekTo(Map<String, String> supportedAudioLangMap, Map<String, String> activeSubtitleMap, String selectedItem, String subtitleTitle,
                      final OnCheckedChangeListener listener) {
        // Passes no off label and no closed-caption label, so the null-key entry keeps its own
        // label and no "closedcaption" item is added.
        addRadioItems(supportedAudioLangMap, activeSubtitleMap, selectedItem, null, null, subtitleTitle, listener);
    }

    /**
     * Adds radio items to the group.
     */

    final void addRadioItems(Map<String, String> supportedAudioLangMap, Map<String, String> map, String selectedItem, String subtitleOff, String subtitleCC, String subtitleTitle, final OnCheckedChangeListener listener) {
        // Appends one RadioGroup built from mergeItems. Each button's tag is its merged-map key. A
        // button starts checked when findKeyForValue of its key equals selectedItem, ignoring
        // case, or when both the key and selectedItem are null. subtitleTitle must not be null,
        // because isEmpty is called on it.
        Log.v(TAG, "addRadioItems ");
        Log.v(TAG, "selected Item = " + selectedItem);
        // This is the shared mergedMap field, not a fresh copy.
        Map<String, String> mergedMap = mergeItems(supportedAudioLangMap, map, subtitleOff, subtitleCC);
        Log.v(TAG, "Merged player radio items map = " + mergedMap);
        // With an empty or null result nothing is added, and the visibility of contentLayout is
        // left as it was.
        if (mergedMap != null && !mergedMap.isEmpty()) {

            RadioGroup radioGroup = new RadioGroup(context);
            radioGroup.setOrientation(LinearLayout.VERTICAL);
            radioGroup.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            this.contentLayout.addView(radioGroup);
            radioGroup.removeAllViews();
            if (!subtitleTitle.isEmpty()) {

                TextView textView = new TextView(context);
                textView.setText(subtitleTitle);
                textView.setClickable(false);
                textView.setTextColor(Color.GRAY);
                textView.setTextSize(16);
                textView.setPadding(padding, padding, padding, 0);
                View divider = new View(context);
                divider.setLayoutParams(dividerParams);
                divider.setPadding(0, 0, 0, 0);
                divider.setBackgroundColor(Color.GRAY); // Set your desired line color here
                radioGroup.addView(textView);
                radioGroup.addView(divider);

            }

            // Counts buttons added so far, so dividers appear only between items: three items get
            // two dividers.
            int count = 0;
            for (String title : mergedMap.keySet()) {
                if (count > 0) {
                    View divider = new View(context);
                    divider.setLayoutParams(dividerParams);
                    divider.setPadding(0, 0, 0, 0);
                    divider.setBackgroundColor(Color.GRAY); // Set your desired line color here
                    radioGroup.addView(divider);
                }
                count++;
                RadioButton radioButton = new RadioButton(context);
                radioButton.setText(mergedMap.get(title));
                radioButton.setTextSize(itemTextSize);
                radioButton.setTextColor(itemTextColor);
                RadioGroup.LayoutParams layoutparams = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT);
                layoutparams.setMargins(marginValues[0], marginValues[1], marginValues[2], marginValues[3]);
                radioButton.setLayoutParams(layoutparams);
                // The key can be null (the off entry); the change listener reads it back from this
                // tag.
                radioButton.setTag(title);
                radioGroup.addView(radioButton);

                // Compares the selection through findKeyForValue, so a key whose text appears
                // inside another entry's label resolves to that entry's key before the comparison.
                if ((title == null && selectedItem == null) ||
                        (title != null && findKeyForValue(title, map).equalsIgnoreCase(selectedItem))) {
                    // getId is usable because the button is already inside the RadioGroup, which
                    // gives children without an id a generated one.
                    radioGroup.check(radioButton.getId());
                    Log.v(TAG, "set selected = " + selectedItem + ", for key: " + findKeyForValue(title, map));
                }
                // The listener is attached after the initial check, so preselecting a button does
                // not fire onCheckChanged.
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log.v(TAG, "onCheckedChanged = " + buttonView.getTag() + " isChecked=" + isChecked);
                        if (isChecked && listener != null) {
                            String str = (String) buttonView.getTag();
                            Log.v(TAG, "onCheckedChanged...1 = " + str);
                            // returnStr is only logged; the listener gets the key resolved again
                            // below, or null for the off entry.
                            String returnStr = str == null ? str : findKeyForValue(str, map);
                            Log.v(TAG, "onCheckedChanged...2 Corresponding key from map = " + returnStr);
                            if(str != null) {
                                listener.onCheckChanged(findKeyForValue(str, map));
                            } else {
                                listener.onCheckChanged(str);
                            }
                        }
                    }
                });
            }

            // Inside this branch the map is non-empty, so this sets the list to visible.
            this.contentLayout.setVisibility(mergedMap.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Shows the radio popup.
     */
    final void showAt(View anchor, View container, boolean isFullscreen) {
        // Applies immersive flags to the popup's own view so that showing it does not bring the
        // system bars back.
        if (isFullscreen) {
            rootLayout.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
            Log.v(TAG, "popLayout.getSystemUiVisibility() : " + rootLayout.getSystemUiVisibility());
        }
        // Visible area of the activity window
        Rect rect = new Rect();
        ((Activity) activity).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Screen position of the anchor's top-left corner, used both for the available height and
        // for horizontal centring.
        int[] locationXY = new int[2];
        anchor.getLocationOnScreen(locationXY);
        int anchorWidth = anchor.getMeasuredWidth();//actual width of anchor


        // Resets the scroll view to wrap its content, undoing any shrink from an earlier showAt
        // before the popup is measured.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(layoutParams);

        // Measures without limits to get the popup's natural size, including the arrow.
        this.rootLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = this.rootLayout.getMeasuredWidth();
        int height = this.rootLayout.getMeasuredHeight();


        Log.v(TAG, "height = " + height + ", location[1] = " + locationXY[1]);
        Log.v(TAG, "rect.top = " + rect.top);
        // When the popup is taller than the visible space above the anchor, the scroll view
        // shrinks by the overflow. Example: height 600, anchor y 500 and rect.top 50 leave 450, an
        // overflow of 150, so a 400-pixel scroll view becomes 250.
        if (height > locationXY[1] - rect.top) {
            // adjust the size of the scroll view
            scrollView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int scrollViewHeight = scrollView.getMeasuredHeight();
            Log.v(TAG, "scrollHeight before resize = " + scrollViewHeight);
            int scrollViewHeightResize = scrollViewHeight - (height - locationXY[1] + rect.top);
            Log.v(TAG, "scrollHeight after resize = " + scrollViewHeightResize);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollViewHeightResize);
            scrollView.setLayoutParams(layoutParams1);

        }

        // Measures again so that resizedHeight reflects the shrunken scroll view; y depends on it.
        this.rootLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.rootLayout.getMeasuredWidth();
        int resizedHeight = this.rootLayout.getMeasuredHeight();
        Log.v(TAG, "after resize: height = " + resizedHeight + ", location[1] = " + locationXY[1]);


        int[] locationXY1 = new int[2];
        // Without a container, locationXY1 stays {0, 0}, so x is limited to between 0 and the
        // right edge of the visible frame.
        if (container != null) {
            container.getLocationOnScreen(locationXY1);
        }
        int containerMinX = locationXY1[0];
        int containerMaxX = container != null ? locationXY1[0] + container.getMeasuredWidth() : rect.right;


        // Centres the popup on the anchor. An anchor at x 100 with width 80 and a popup width of
        // 300 gives 100 + 40 - 150 = -10.
        int x = locationXY[0] + anchorWidth / 2 - width / 2; //consider container, selected item, anchor view
        // Places the bottom of the popup (the arrow's end) at the anchor's top edge.
        int y = locationXY[1] - resizedHeight;


        if (y < 0) y = 0;

        // Keeps the popup inside the container. With bounds 0 to 1000 and width 300, -10 becomes 0
        // and 800 becomes 700. If the container is narrower than the popup, the right-edge limit
        // applied last wins.
        x = Math.max(containerMinX, x);
        x = Math.min(x, containerMaxX - width);

        Log.v(TAG, "x = " + x + ", y = " + y);
        Log.v(TAG, "locationX = " + locationXY[0]);
        Log.v(TAG, "anchorWidth = " + anchorWidth);
        Log.v(TAG, "arrow.getMeasuredWidth() = " + arrow.getMeasuredWidth());
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Offsets the arrow so its centre stays under the anchor centre after clamping. With
        // anchor x 100, width 80, x 0 and a 20-pixel arrow, the margin is 100 - 0 + 40 - 10 = 130.
        // The -3 top margin pulls the arrow up into the container's border.
        layoutParams2.setMargins(locationXY[0] - x + anchorWidth / 2 - arrow.getMeasuredWidth() / 2, -3, 0, 0);
        arrow.setLayoutParams(layoutParams2);
        Log.v(TAG, "isFullscreen = " + isFullscreen);

        rootLayout.setFocusable(false);
        // The anchor only supplies the window token; with NO_GRAVITY, x and y are absolute screen
        // coordinates.
        this.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Sets title.
     */
    protected final void setTitle(final String title) {
        this.titleView.setText(title);
    }

    /**
     * Builds display labels keyed like map. The null key gets subtitleOff, or its own value when
     * that is null or empty. Other entries take a code from their value: "English (eng_dts)" gives
     * lan "eng_dts" and lan1 "eng", and a value without '(' uses the key as lan and "" as lan1. A
     * value containing '(' is expected to have a later ')' and at least three characters after the
     * '('.
     */
    private Map<String, String> mergeItems(Map<String, String> supportedAudioLangMap, Map<String, String> map, String subtilteOff, String subtitleCC) {

        mergedMap.clear();
        String lan, lan1;
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() == null) {
                    Log.v(TAG, "offLabel = " + (subtilteOff != null ? subtilteOff : " is null"));
                    if (subtilteOff == null || subtilteOff.length() == 0) {
                        mergedMap.put(entry.getKey(), entry.getValue());
                    } else {
                        mergedMap.put(entry.getKey(), subtilteOff);
                    }
                } else {
                    int startIndex = entry.getValue().indexOf('(');
                    int endIndex = entry.getValue().indexOf(')');
                    if(startIndex != -1) {
                        lan = entry.getValue().substring(startIndex + 1, endIndex).toLowerCase();
                        lan1 = entry.getValue().substring(startIndex + 1, startIndex + 4).toLowerCase();
                    } else {
                        lan = entry.getKey();
                        lan1 = "";
                    }
                    Log.v(TAG, "getMatchedKeySet: lan = " + lan + ", lan1 = " + lan1);

                    // With a lookup map, lan is tried first, then the three-letter lan1, and then
                    // the locale name of the key.
                    if (supportedAudioLangMap != null) {
                        if (supportedAudioLangMap.containsKey(lan)) {
                            Log.v(TAG, "1..mergedMap.put(" + entry.getKey() + ", " + supportedAudioLangMap.get(lan) + " )");
                            mergedMap.put(entry.getKey(), supportedAudioLangMap.get(lan));
                        } else if (supportedAudioLangMap.containsKey(lan1)) {
                            Log.v(TAG, "2..mergedMap.put(" + entry.getKey() + ", " + supportedAudioLangMap.get(lan1) + " )");
                            mergedMap.put(entry.getKey(), supportedAudioLangMap.get(lan1));
                        } else {
                            Log.v(TAG, "3..mergedMap.put(" + entry.getKey() + ", " + entry.getValue() + " )");
                            StringBuilder sb = new StringBuilder();
                            // For a code the platform knows, the display name is in the device
                            // language; an unknown code comes back unchanged, so the equality test
                            // falls back to the entry's own value. The first character is then
                            // upper-cased.
                            String language = new Locale(entry.getKey()).getDisplayLanguage(Locale.getDefault());
                            if (entry.getKey().equalsIgnoreCase(language)) {
                                sb.append(entry.getValue());
                            } else {
                                sb.append(language);
                            }
                            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                            Log.v(TAG, "3..mergedMap.put(" + entry.getKey() + ", " + sb.toString() + " )");
                            mergedMap.put(entry.getKey(), sb.toString());
                        }
                    } else {
                        if (entry != null) {
                            // Without a lookup map, a value with a parenthesised part is cut at
                            // '(': "English (eng_1)" becomes "English " with its trailing space
                            // kept. Values without '(' fall through to the locale-name rule.
                            if (entry.getValue().contains(lan) && startIndex >= 0) {
                                Log.v(TAG, "4..mergedMap.put(" + entry.getKey() + ", " + entry.getValue() + " )");
                                mergedMap.put(entry.getKey(), entry.getValue().replace(entry.getValue().substring(startIndex, entry.getValue().length()), ""));
                            } else if (entry.getValue().contains(lan1) && startIndex >= 0) {
                                Log.v(TAG, "5..mergedMap.put(" + entry.getKey() + ", " + entry.getValue() + " )");
                                mergedMap.put(entry.getKey(), entry.getValue().replace(entry.getValue().substring(startIndex, entry.getValue().length()), ""));
                            } else {
                                if (entry != null) {
                                    Log.v(TAG, "6..mergedMap.put(" + entry.getKey() + ", " + entry.getValue() + " )");
                                    StringBuilder sb = new StringBuilder();
                                    String language = new Locale(entry.getKey()).getDisplayLanguage(Locale.getDefault());
                                    if (entry.getKey().equalsIgnoreCase(language)) {
                                        sb.append(entry.getValue());
                                    } else {
                                        sb.append(language);
                                    }
                                    sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                                    Log.v(TAG, "6..mergedMap.put(" + entry.getKey() + ", " + sb.toString() + " )");
                                    mergedMap.put(entry.getKey(), sb.toString());

                                }
                            }
                        }
                    }
                }
            }
        }
        // Added last under the fixed key "closedcaption". If map already had that key, only its
        // label changes and its position is kept, because re-inserting into a LinkedHashMap keeps
        // the original order.
        if (subtitleCC != null) {
            mergedMap.put("closedcaption", subtitleCC);
        }
        Log.v(TAG, "Merged map :" + mergedMap);
        return mergedMap;
    }

    /**
     * Resolves value to a map key. The first entry whose label contains the "(xxx_...)" tag, or
     * the whole value when there is no tag, wins. Example: "English (eng_1)" first searches for
     * "(eng_1)" and then for "eng". When nothing matches, value is returned unchanged. map and its
     * values must be non-null whenever value is non-empty.
     */
    protected static String findKeyForValue(String value, Map<String, String> map) {
        // Extract the "(xxx_...)" language tag from the value, if present
        String extractedValue;
        if (value == null) {
            extractedValue = null;
        } else {
            Matcher matcher = languagePattern.matcher(value);
            extractedValue = matcher.find() ? matcher.group() : value;
        }

        // Reached for a null or empty value; the map is not consulted.
        if(extractedValue == null || extractedValue.isEmpty()){
        return value;
        }

        //check the value directly first
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue().contains(extractedValue)) {
                return entry.getKey();
            }
        }

        //check the value directly by mapping the input 3 letter language code to map entry
        if (extractedValue.length() > 5) {
            // Takes characters 1 to 3, the code after '(' in a tag. When no tag was found this
            // applies to the raw value, e.g. "abcdefg" yields "bcd"; values of five characters or
            // fewer skip this step.
            String extractedValue1 = extractedValue.substring(1,4).trim();
            if(extractedValue1 != null && !extractedValue1.isEmpty()) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry.getValue().contains(extractedValue1)) {
                        return entry.getKey();
                    }
                }
            }
        }
        // If no match is found, return the value itself
        return value;
    }
}
