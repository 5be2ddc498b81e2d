/*
 * Compound form field that inflates a layout with a hint label, an optional icon, an editable text
 * box, a read-only text view and an underline, all configured from XML attributes. The editable
 * attribute chooses whether the edit box or the read-only view is visible, while setEntry writes
 * the same value to both so either can display it. A focus listener on the edit box recolors the
 * hint and underline. setError marks the underline with the error color, and the listener keeps
 * that color when focus leaves while an error is set.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;
import aero.panasonic.companion.util.VectorDrawableUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LabeledEntryField extends LinearLayout {
    private View holder;
    private ImageView icon;
    private TextView hintView;
    private EditText editText;
    private TextView valText;
    private View underline;
    /**
     * Created lazily by getEditFocusListener and reused afterwards.
     */
    private OnFocusChangeListener editFocusListener;
    private AlphaAnimation fadeIn;
    private AlphaAnimation fadeOut;
    private static final long FADE_DUR = 150L;
    private static final float FADE_OUT_ALPHA = .12f;
    private static final float FADE_IN_ALPHA = 1.0f;

    public LabeledEntryField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        // Set up inflater to inflate view
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pacm_entry_field_labeled, this);
        holder = findViewById(R.id.ef_holder);
        hintView = (TextView) findViewById(R.id.ef_hintView);
        editText = (EditText) findViewById(R.id.ef_editText);
        valText = (TextView) findViewById(R.id.ef_valText);
        icon = (ImageView) findViewById(R.id.ef_icon);
        underline = (View) findViewById(R.id.ef_underline);

        // Extract xml attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.pacm_EntryField,
                0, 0);
        try {
            String hint = a.getString(R.styleable.pacm_EntryField_ef_hint);
            String val = a.getString(R.styleable.pacm_EntryField_ef_text);
            // A resource id of 0 means no icon attribute was given, which leaves the icon
            // invisible below.
            int srcId = a.getResourceId(R.styleable.pacm_EntryField_ef_svg_icon, 0);
            int replaceColor = a.getColor(R.styleable.pacm_EntryField_ef_svg_replaceColor, 0);
            int searchColor = a.getColor(R.styleable.pacm_EntryField_ef_svg_searchColor, 0);
            boolean editable = a.getBoolean(R.styleable.pacm_EntryField_ef_editable, true);
            // -1 when absent; only 0 (email) and 1 (person name) change the input type, and any
            // other value leaves the edit box's own input type.
            int inputType = a.getInt(R.styleable.pacm_EntryField_pacm_ef_inputType, -1);

            if(inputType == 0) { // EMAIL
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if(inputType == 1) { // person name
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            }

            hintView.setText(hint);
            setEntry(val);
            editText.setVisibility(editable ? VISIBLE : GONE);
            valText.setVisibility(!editable ? VISIBLE : GONE);

            if(srcId != 0) {
                icon.setVisibility(VISIBLE);
                // In the layout editor preview the vector drawable is not built; a red background
                // marks the icon's place instead.
                if(!isInEditMode()) {
                    icon.setImageDrawable(VectorDrawableUtils.createVectorDrawable(getContext(),
                            srcId, replaceColor));
                } else {
                    icon.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
                }
            } else {
                icon.setVisibility(INVISIBLE);
            }
        } finally {
            // Recycling in finally releases the attribute array even if reading or applying an
            // attribute throws.
            a.recycle();
        }

        // Set up focus listener
        editText.setOnFocusChangeListener(getEditFocusListener());
    }

    /**
     * Reads from the edit box only; in a read-only field this still returns the value last written
     * by setEntry, because setEntry fills both views.
     */
    public String getEntry() {
        return editText.getText().toString();
    }

    public void setEntry(String entry) {
        editText.setText(entry);
        valText.setText(entry);
    }

    /**
     * Clicks go to the inner holder view rather than to this layout itself.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        holder.setOnClickListener(clickListener);
    }

    /**
     * Sets the error on the edit box and colors the underline at once; the next focus change
     * recomputes the underline color.
     */
    public void setError(String error) {
        editText.setError(error);
        underline.setBackgroundColor(getResources().getColor(R.color.pacm_err_color));
    }

    private OnFocusChangeListener getEditFocusListener() {
        if(editFocusListener == null) {
            editFocusListener = new OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, final boolean hasFocus) {
                    final int lineColor = getResources().getColor(hasFocus ? R.color.
                            pacm_primary : R.color.pacm_black_12);
                    final int hintColor = getResources().getColor(hasFocus ? R.color.
                            pacm_secondary : R.color.pacm_black);
                    final int colorToUse;
                    // An error wins only while focus is away, e.g. losing focus with an error set
                    // gives the error color, while gaining focus shows the primary color even with
                    // an error.
                    if (!TextUtils.isEmpty(editText.getError()) && !hasFocus) {
                        colorToUse = getResources().getColor(R.color.pacm_err_color);
                    } else {
                        colorToUse = lineColor;
                    }
                    hintView.setTextColor(hintColor);
                    underline.setBackgroundColor(colorToUse);
                }
            };
        }
        return editFocusListener;
    }

    private AlphaAnimation getFadeIn() {
        if(fadeIn == null) {
            // Fades from 0.12 to full opacity over 1000 ms, while the fade out uses FADE_DUR of
            // 150 ms; fill-after keeps the final alpha once each animation ends.
            fadeIn = new AlphaAnimation(FADE_OUT_ALPHA, FADE_IN_ALPHA);
            fadeIn.setDuration(1000);
            fadeIn.setFillAfter(true);
        }
        return fadeIn;
    }

    private AlphaAnimation getFadeOut() {
        if(fadeOut == null) {
            fadeOut = new AlphaAnimation(FADE_IN_ALPHA, FADE_OUT_ALPHA);
            fadeOut.setDuration(FADE_DUR);
            fadeOut.setFillAfter(true);
        }
        return fadeOut;
    }
}
