/*
 * Inflates an entry-field layout into this LinearLayout and configures it from the pacm_EntryField
 * attributes. The configuration covers hint, initial text, input type, editability, an optional
 * tinted vector icon and the underline. Text is kept in two views: an EditText for editable fields
 * and a read-only TextView otherwise. A lazily created focus listener recolours the underline to
 * reflect focus and error state.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;
import aero.panasonic.companion.util.VectorDrawableUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Basic text entry field, with optional text view, icon, and underline.
 * It also allows you to display hint text or actual entered text.
 */
public class BasicEntryField extends LinearLayout
{
    private EditText editText;
    private TextView valText;
    private ImageView icon;
    private View holder;
    private View underline;
    /**
     * Created on first request by getEditFocusListener and reused afterwards.
     */
    private OnFocusChangeListener editFocusListener;
    private AlphaAnimation fadeIn, fadeOut;

    private final static float FADE_IN_ALPHA = 1f;
    private final static float FADE_OUT_ALPHA = 0.12f;

    private static final long FADE_DUR = 150;

    public BasicEntryField(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root makes the layout's views children of this field, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.pacm_entry_field_basic, this);

        holder = findViewById(R.id.ef_holder);
        editText = (EditText) findViewById(R.id.ef_editText);
        valText = (TextView) findViewById(R.id.ef_valText);
        icon = (ImageView) findViewById(R.id.ef_icon);
        underline = findViewById(R.id.ef_underline);

        TypedArray ta = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.pacm_EntryField, 0, 0);

        try {
            String text = ta.getString(R.styleable.pacm_EntryField_ef_hint);
            String valText = ta.getString(R.styleable.pacm_EntryField_ef_text);
            int iconResId = ta
                    .getResourceId(R.styleable.pacm_EntryField_ef_svg_icon, 0);
            int replacementColor = ta
                    .getColor(R.styleable.pacm_EntryField_ef_svg_replaceColor, 0);
            boolean isEditable = ta
                    .getBoolean(R.styleable.pacm_EntryField_ef_editable, true);
            // -1 means the attribute is absent. Only 0 (email) and 1 (capitalised person name
            // without suggestions) change the input type; any other value keeps the type defined
            // in the layout.
            int inputType = ta
                    .getInt(R.styleable.pacm_EntryField_pacm_ef_inputType, -1);

            switch (inputType) {
                case 0:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case 1:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                            | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                            | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                    break;
            }

            // The hint goes only to the EditText; the read-only TextView shows nothing when there
            // is no entry text.
            editText.setHint(text);
            // setEntry writes to both views, so the same text appears whichever view the editable
            // flag shows.
            setEntry(valText);

            // Exactly one of the two views is shown. The editable attribute defaults to true,
            // which shows the EditText.
            editText.setVisibility(isEditable ? View.VISIBLE : View.GONE);
            this.valText.setVisibility(isEditable ? View.GONE : View.VISIBLE);

            // A resource id of 0 means no icon attribute was given.
            if (iconResId != 0) {
                icon.setVisibility(View.VISIBLE);
                if (!isInEditMode()) {
                    // The bitmap is built from the vector resource with replacementColor, which is
                    // 0 when the colour attribute is absent.
                    icon.setImageBitmap(
                            VectorDrawableUtils.createVectorDrawableBitmap(getContext(), iconResId, replacementColor));
                } else {
                    // editor will throw exceptions when loading the vector drawables
                    icon.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
                }

            } else {
                // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
                icon.setVisibility(INVISIBLE);
            }

        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            ta.recycle();
        }

        editText.setOnFocusChangeListener(getEditFocusListener());
    }

    /**
     * Reads only the EditText. This still matches a read-only field, because setEntry keeps both
     * views in step.
     */
    public String getEntry()
    {
        return editText.getText().toString();
    }

    public void setEntry(String text)
    {
        editText.setText(text);
        valText.setText(text);
    }

    /**
     * Clicks are routed to the inner holder view rather than to this layout.
     */
    @Override
    public void setOnClickListener(OnClickListener click)
    {
        holder.setOnClickListener(click);
    }

    public void addTextChangedListener(TextWatcher watcher)
    {
        editText.addTextChangedListener(watcher);
    }

    public void setError(String errorText)
    {
        // The underline turns to the error colour at once. A later focus change keeps that colour
        // only when focus is lost while the error text is still set.
        editText.setError(errorText);
        underline.setBackgroundColor(getResources().getColor(R.color.pacm_err_color));
    }

    private OnFocusChangeListener getEditFocusListener()
    {
        if (editFocusListener == null) {
            editFocusListener = new OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    // Example: gaining focus always gives pacm_primary, even with an error. Losing
                    // focus gives pacm_black_12, unless the EditText has non-empty error text, in
                    // which case it gives pacm_err_color.
                    int color = hasFocus
                            ? getResources().getColor(R.color.pacm_primary)
                            : getResources().getColor(R.color.pacm_black_12);

                    boolean isError = !TextUtils.isEmpty(editText.getError());
                    if (isError && !hasFocus) {
                        // if error and we do not have focus, show the error
                        color = getResources().getColor(R.color.pacm_err_color);
                    }

                    underline.setBackgroundColor(color);
                }
            };
        }

        return editFocusListener;
    }
}
