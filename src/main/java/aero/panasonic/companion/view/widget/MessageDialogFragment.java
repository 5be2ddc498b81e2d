/*
 * A dialog that shows a title, a message, an okay button and, optionally, a second button that
 * only closes it. The static factories store texts in the arguments Bundle, either as strings or
 * as string resource ids, with a flag telling which. onCreateView reads that Bundle back to fill
 * the inflated layout. An optional Callback is held in a field and runs when okay is tapped.
 * onResume resizes the dialog window each time the fragment resumes.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

public class MessageDialogFragment extends DialogFragment {

    /**
     * Stored as true by the String factories and false by the int factories; onCreateView uses it
     * to choose getString or getInt for the title, message and button keys.
     */
    private static final String ARG_TXT_AS_STR = "arg_txt_as_str";
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_MESSAGE = "arg_message";
    private static final String ARG_BUTTON = "arg_button";
    private static final String ARG_BUTTON_2 = "arg_button_2";

    /**
     * Set directly by the factories rather than kept in the arguments Bundle; may be null, in
     * which case tapping okay only dismisses.
     */
    private Callback callback;

    private TextView title,
        message,
        okay,
        cancel;

    /**
     * Passes a null button text, so onCreateView leaves the okay text that the layout already has.
     */
    public static MessageDialogFragment newInstance(String title, String message) {
        return newInstance(null, title, message, null);
    }

    public static MessageDialogFragment newInstance(Callback callback, String title, String message) {
        return newInstance(callback, title, message, null);
    }

    /**
     * The int overloads without a button id fall back to R.string.pacm_okay, so the okay label is
     * always set from a resource.
     */
    public static MessageDialogFragment newInstance(@StringRes int title, @StringRes int message) {
        return newInstance(null, title, message, R.string.pacm_okay);
    }

    public static MessageDialogFragment newInstance(@StringRes int title, @StringRes int message, @StringRes int button) {
        return newInstance(null, title, message, button);
    }

    public static MessageDialogFragment newInstance(Callback callback, @StringRes int title, @StringRes int message) {
        return newInstance(callback, title, message, R.string.pacm_okay);
    }

    public static MessageDialogFragment newInstance(String title, String message, String button) {
        return newInstance(null, title, message, button);
    }

    /**
     * Shared by the String overloads; a null or empty button makes onCreateView keep the layout's
     * okay text, and ARG_BUTTON_2 is never written here.
     */
    public static MessageDialogFragment newInstance(Callback callback, String title, String message, String button) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TXT_AS_STR, true);
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_MESSAGE, message);
        bundle.putString(ARG_BUTTON, button);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        return fragment;
    }

    public static MessageDialogFragment newInstance(Callback callback, @StringRes int title, @StringRes int message, @StringRes int button) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TXT_AS_STR, false);
        bundle.putInt(ARG_TITLE, title);
        bundle.putInt(ARG_MESSAGE, message);
        bundle.putInt(ARG_BUTTON, button);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        return fragment;
    }

    /**
     * Only this factory writes ARG_BUTTON_2, so it is the only way to make the cancel view
     * visible.
     */
    public static MessageDialogFragment newInstance(Callback callback, @StringRes int title, @StringRes int message, @StringRes int button, @StringRes int button2) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TXT_AS_STR, false);
        bundle.putInt(ARG_TITLE, title);
        bundle.putInt(ARG_MESSAGE, message);
        bundle.putInt(ARG_BUTTON, button);
        bundle.putInt(ARG_BUTTON_2, button2);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The window attributes are edited in place and then applied with setAttributes; changing
        // params alone does not resize the window.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Width is the smaller of the screen width and pacm_dialog_max_width on every resume, and
        // height wraps the content.
        params.width = Math.min(metrics.widthPixels, getResources().getDimensionPixelSize(R.dimen.pacm_dialog_max_width));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the inflated view is handed back and set as the dialog content, which
        // this window feature needs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default dialog background, so only the inflated layout's own drawing is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View root = LayoutInflater.from(getActivity()).inflate(R.layout.pacm_fragment_message_dialog, container, false);
        title = (TextView) root.findViewById(R.id.title);
        message = (TextView) root.findViewById(R.id.message);
        okay = (TextView) root.findViewById(R.id.okay);
        cancel = (TextView) root.findViewById(R.id.cancel);

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closing.
                dismiss();
                if (callback != null) {
                    callback.onOkay();
                }
            }
        });

        Bundle args = getArguments();
        if (args.getBoolean(ARG_TXT_AS_STR)) {
            title.setText(args.getString(ARG_TITLE));
            message.setText(args.getString(ARG_MESSAGE));
            String button = args.getString(ARG_BUTTON);
            // An empty or null string keeps the layout's default okay text instead of blanking the
            // button.
            if (!TextUtils.isEmpty(button)) {
                okay.setText(button);
            }
        } else {
            title.setText(args.getInt(ARG_TITLE));
            message.setText(args.getInt(ARG_MESSAGE));
            // The int path always sets the okay text, because each int factory stores a button id.
            okay.setText(args.getInt(ARG_BUTTON));
        }

        // The cancel view keeps its layout visibility unless ARG_BUTTON_2 is present, and its
        // click only dismisses without calling the Callback.
        if (args.containsKey(ARG_BUTTON_2)) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(args.getInt(ARG_BUTTON_2));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        return root;
    }

    public interface Callback {

        void onOkay();

    }

}
