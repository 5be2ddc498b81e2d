/*
 * An auto-complete field with a clear icon in its end compound-drawable slot. The icon shows only
 * while the field is focused and holds text; tapping it empties the field and notifies an
 * OnClearListener. The field registers itself as its own touch and focus listener through super.
 * The overridden setters only store outside listeners, which run after its own handling instead of
 * replacing it.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.companion.util.RTLUtils;
import aero.panasonic.companion.util.VectorDrawableUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClearableAutoCompleteEditText extends CustomAutoCompleteTextView implements View.OnTouchListener,
        View.OnFocusChangeListener
{
    private Drawable clearIcon;
    private OnFocusChangeListener onFocusChangeListener;
    private OnTouchListener onTouchListener;
    /**
     * Serves as the listener until setOnClearListener replaces it, so onTouch calls onTextCleared
     * without a null check.
     */
    private OnClearListener onClearListener = NullObject.create(OnClearListener.class);

    public ClearableAutoCompleteEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        clearIcon = VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_close, R.color.pacm_black_54);
        // Bounds must be set for the drawable to draw at its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // super is used because this class's overrides of these setters only store the listener.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(textWatcher);
    }

    private void setClearIconVisible(boolean visible)
    {
        // The drawable's visible flag is what onTouch checks to decide whether a touch may hit the
        // icon.
        clearIcon.setVisible(visible, false);

        if (RTLUtils.isRtl()) {
            // In RTL mode every other compound drawable is cleared and only the end slot is set.
            // In LTR mode the existing left, top and bottom drawables are kept.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, visible ? clearIcon : null, null);
        } else {
            Drawable[] compoundDrawables = getCompoundDrawables();
            setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawables[0],
                    compoundDrawables[1],
                    visible ? clearIcon : null,
                    compoundDrawables[3]);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener)
    {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener)
    {
        this.onTouchListener = onTouchListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (onFocusChangeListener != null)
            onFocusChangeListener.onFocusChange(view, hasFocus);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // Despite its name, this is the touch's x coordinate in the view.
        final int clearIconAreaSize = (int) motionEvent.getX();

        if (clearIcon.isVisible()) {
            // Example: in LTR with width 400, right padding 16 and a 24-pixel icon, any x above
            // 360 hits the icon. In RTL, any x below the left padding plus the icon width hits it.
            if ((RTLUtils.isRtl() && clearIconAreaSize < getPaddingLeft() + clearIcon.getIntrinsicWidth())
                    || (!RTLUtils.isRtl() && clearIconAreaSize > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())) {
                // Only ACTION_UP clears the text, but every event in the icon area returns true.
                // This keeps the down and move events of the same tap from reaching the outer
                // listener or the default handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    onClearListener.onTextCleared();
                }

                return true;
            }
        }

        // Touches outside the icon, or with the icon hidden, go to the stored listener. Without
        // one they are not consumed.
        return onTouchListener != null && onTouchListener.onTouch(view, motionEvent);
    }

    private final TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Text changes while unfocused do not show the icon, for example text set from code.
            // Clearing while focused makes the length 0 and hides it.
            if (!ClearableAutoCompleteEditText.this.isFocused()) return;
            ClearableAutoCompleteEditText.this.setClearIconVisible(s.length() > 0);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    public void setOnClearListener(OnClearListener onClearListener)
    {
        this.onClearListener = onClearListener;
    }

    public interface OnClearListener
    {
        void onTextCleared();
    }
}
