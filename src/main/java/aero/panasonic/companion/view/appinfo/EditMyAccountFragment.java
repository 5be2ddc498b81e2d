/*
 * Shows a dialog where the user edits first name, last name, email and loyalty number. newInstance
 * copies the current values from a UserInfoManager into the fragment arguments, together with a
 * focus code. onCreateView builds the form and wires the cancel and save buttons; onResume sizes
 * the window, refills the entries from the arguments and focuses the chosen field.
 * onSaveInstanceState writes the current entries and focused field back into those same arguments,
 * so the next onResume shows them again. Save writes to the injected UserInfoManager only after
 * validateFields passes, then notifies its listeners.
 */
package aero.panasonic.companion.view.appinfo;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.analytics.AnalyticsVisitable;
import aero.panasonic.companion.analytics.AnalyticsVisitor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.userdata.UserInfoManager;
import aero.panasonic.companion.view.appinfo.myaccount.AccountField;
import aero.panasonic.companion.view.widget.LabeledEntryField;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

/**
 * Dialog for editing account information. Allows the user to change their name, email and loyalty
 * number.
 */
public class EditMyAccountFragment extends DialogFragment implements AnalyticsVisitable {

    /**
     * Focus codes stored under ARG_FOCUS_ID. Both getFocusId overloads produce them, and the
     * switch in onResume maps 0, 1 and 2 to the first-name, email and loyalty-number fields.
     */
    public static final int FIELD_NAME = 0;
    public static final int FIELD_EMAIL = 1;
    public static final int FIELD_LOYALTY_NUMBER = 2;

    /**
     * Keys into the fragment's arguments bundle. That bundle serves both as the initial snapshot
     * and as the store written by onSaveInstanceState.
     */
    private static final String ARG_FIRST_NAME = "arg_first_name";
    private static final String ARG_LAST_NAME = "arg_last_name";
    private static final String ARG_EMAIL = "arg_email";
    private static final String ARG_LOYALTY_NUMBER = "arg_loyalty_number";
    private static final String ARG_FOCUS_ID = "arg_focus_id";

    /**
     * Assigned in onCreateView. onResume and onSaveInstanceState dereference them without checks,
     * so they depend on the view having been created first.
     */
    private LabeledEntryField firstName;
    private LabeledEntryField lastName;
    private LabeledEntryField email;
    private LabeledEntryField loyalty_number;

    @Inject
    UserInfoManager userInfoManager;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    AppConfiguration appConfiguration;


    /**
     * Uses the UserInfoManager passed in, since the injected fields are only set later in
     * onCreate. Each value is copied into the bundle once here, so later changes in
     * UserInfoManager do not reach a dialog that is already built.
     */
    public static EditMyAccountFragment newInstance(AccountField fieldToFocus, UserInfoManager userInfoManager){
        EditMyAccountFragment editMyAccountFragment = new EditMyAccountFragment();

        Bundle args = new Bundle();
        args.putString(ARG_FIRST_NAME, userInfoManager.getFirstName(""));
        args.putString(ARG_LAST_NAME, userInfoManager.getLastName(""));
        args.putString(ARG_EMAIL, userInfoManager.getEmail(""));
        args.putString(ARG_LOYALTY_NUMBER, userInfoManager.getLoyaltyNumber(""));
        args.putInt(ARG_FOCUS_ID, getFocusId(fieldToFocus));
        editMyAccountFragment.setArguments(args);

        return editMyAccountFragment;
    }

    /**
     * Maps an AccountField to a focus code; for example, LOYALTY_NUMBER gives 2. NAME and any
     * other constant fall to 0, and a null fieldToFocus throws NullPointerException from the
     * switch.
     */
    private static int getFocusId(AccountField fieldToFocus) {
        switch (fieldToFocus){
            case EMAIL:
                return 1;
            case LOYALTY_NUMBER:
                return 2;
            case NAME:
            default:
                return 0;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come before analyticsManager is used two lines down, or that call would
        // hit a null field.
        ContainerManager.getInstance().getComponent().inject(this);
        super.onCreate(savedInstanceState);
        analyticsManager.screenChange(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Caps the dialog width at the smaller of the screen width and pacm_dialog_max_width. For
        // example, a 1080 px wide screen with a 600 px cap gives 600, while a 480 px screen gives
        // 480. Height wraps the content.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        params.width = Math.min(displayMetrics.widthPixels, getResources().getDimensionPixelSize(R.dimen.pacm_dialog_max_width));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);

        // Keeps the keyboard hidden when the dialog appears, and resizes the window instead of
        // panning once the keyboard opens.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Entries are reloaded from the arguments on every resume, not only the first. They
        // therefore show either the snapshot from newInstance or whatever onSaveInstanceState
        // stored last.
        Bundle bundle = getArguments();
        firstName.setEntry(bundle.getString(ARG_FIRST_NAME));
        lastName.setEntry(bundle.getString(ARG_LAST_NAME));
        email.setEntry(bundle.getString(ARG_EMAIL));
        loyalty_number.setEntry(bundle.getString(ARG_LOYALTY_NUMBER));
        int focus = bundle.getInt(ARG_FOCUS_ID);
        // A focus code outside 0 to 2 matches no case and leaves focus where the layout put it.
        switch (focus){
            case 1:
                email.requestFocus();
                break;
            case 2:
                loyalty_number.requestFocus();
                break;
            case 0:
                firstName.requestFocus();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested before the dialog's content is set, as Android requires.
        // The transparent drawable removes the window's default background so only the inflated
        // layout is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pacm_fragment_edit_my_account, container, false);

        firstName = view.findViewById(R.id.firstName);
        lastName = view.findViewById(R.id.lastName);
        email = view.findViewById(R.id.email);
        loyalty_number = view.findViewById(R.id.loyalty_number);
        // When the configuration hides the loyalty number, the field is GONE and the save handler
        // below skips it too, so a stored loyalty number is left unchanged.
        if (appConfiguration.hideLoyaltyNumber()) {
            loyalty_number.setVisibility(View.GONE);
        } else {
            loyalty_number.setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written unless every check passes. On failure the dialog stays open
                // with errors shown on the fields that failed.
                if (validateFields()) {
                    userInfoManager.setFirstName(firstName.getEntry());
                    userInfoManager.setLastName(lastName.getEntry());
                    userInfoManager.setEmail(email.getEntry());
                    if (!appConfiguration.hideLoyaltyNumber()) {
                        userInfoManager.setLoyaltyNumber(loyalty_number.getEntry());
                    }
                    // notifyListeners runs once, after all setters have run and before the dialog
                    // closes.
                    userInfoManager.notifyListeners();
                    dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Checks every field without stopping at the first failure, so each invalid field gets its own
     * error in one pass. Email has four outcomes: a non-empty value matching
     * Patterns.EMAIL_ADDRESS passes; an empty value fails with the required message when
     * requireLoginFields is set and passes otherwise; anything else, such as abc with no @, fails
     * as invalid. The loyalty number is never checked.
     */
    private boolean validateFields() {
        boolean isValid = true;
        String firstNameString = firstName.getEntry();
        String lastNameString = lastName.getEntry();
        String emailString = email.getEntry();

        if (!TextUtils.isEmpty(emailString) && Patterns.EMAIL_ADDRESS.matcher(emailString).matches()) {
            // valid email
        } else if (TextUtils.isEmpty(emailString) && appConfiguration.requireLoginFields()){
            email.setError(getString(R.string.pacm_field_required));
            isValid = false;
        } else if (TextUtils.isEmpty(emailString)){
            // field not required
        } else {
            email.setError(getString(R.string.pacm_invalid_email));
            isValid = false;
        }

        // Names have no format rule and are checked only for emptiness when requireLoginFields is
        // set. A single space is not empty, so it passes.
        if (TextUtils.isEmpty(firstNameString) && appConfiguration.requireLoginFields()) {
            firstName.setError(getString(R.string.pacm_field_required));
            isValid = false;
        }

        if (TextUtils.isEmpty(lastNameString) && appConfiguration.requireLoginFields()) {
            lastName.setError(getString(R.string.pacm_field_required));
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State goes into the arguments bundle, not outState. The framework keeps a fragment's
        // arguments across recreation, so onResume reads these values back; clear() drops the old
        // snapshot first.
        Bundle bundle = getArguments();
        bundle.clear();
        bundle.putString(ARG_FIRST_NAME, firstName.getEntry());
        bundle.putString(ARG_LAST_NAME, lastName.getEntry());
        bundle.putString(ARG_EMAIL, email.getEntry());
        bundle.putString(ARG_LOYALTY_NUMBER, loyalty_number.getEntry());
        // Calls the no-argument overload, which reads focus from the views rather than mapping an
        // AccountField.
        bundle.putInt(ARG_FOCUS_ID, getFocusId());
        super.onSaveInstanceState(outState);
    }

    /**
     * Last name shares FIELD_NAME with first name, so after recreation focus returns to the
     * first-name entry. With no field focused, it also returns FIELD_NAME.
     */
    private int getFocusId() {
        if (firstName.hasFocus() || lastName.hasFocus()) {
            return FIELD_NAME;
        } else if (email.hasFocus()) {
            return FIELD_EMAIL;
        } else if (loyalty_number.hasFocus()) {
            return FIELD_LOYALTY_NUMBER;
        }
        return FIELD_NAME;
    }

    @Override
    public String accept(AnalyticsVisitor visitor) {
        return visitor.visit(this);
    }
}
