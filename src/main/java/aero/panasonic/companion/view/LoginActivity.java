/*
 * Collects a first name, last name, email and loyalty number, requires a privacy-policy checkbox,
 * and on success stores the entries in UserDataStore and moves on to the start activity.
 * onCreateInternal injects dependencies, wires the click and text listeners, and builds the
 * privacy-policy sentence. The link target in that sentence comes from PrivacyPolicyVisitor, based
 * on the configured info item. Whether the policy was accepted lives only in the check ImageView's
 * selected flag, which check(), validateFields and the save and restore methods all read or write.
 * preValidateFields recolors the button on each edit without showing errors, while getStarted runs
 * the same validation with error messages and proceeds only when it passes.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.WebScreenIntentDefinition;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.ActivityLinkInfoItem;
import aero.panasonic.companion.view.appinfo.BrowserLaunchInfoItem;
import aero.panasonic.companion.view.appinfo.InfoItemVisitor;
import aero.panasonic.companion.view.appinfo.LanguageInfoItem;
import aero.panasonic.companion.view.appinfo.MyAccountInfoItem;
import aero.panasonic.companion.view.appinfo.ParentalControlsInfoItem;
import aero.panasonic.companion.view.appinfo.VersionNumberInfoItem;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.infoscreen.HtmlLinkInfoItem;
import aero.panasonic.companion.view.infoscreen.WebViewLinkInfoItem;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.widget.BasicEntryField;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Login screen
 */
public class LoginActivity extends BaseActivity {

	
	/**
	 * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; each value must be
	 * written and read under the same key or it restores as null or false.
	 */
	private static final String EXTRA_FIRST_NAME = "firstName";
	private static final String EXTRA_LAST_NAME = "lastName";
	private static final String EXTRA_EMAIL_ADDRESS = "emailAddress";
	private static final String EXTRA_LOYALTY_NUMBER = "loyaltyNumber";
	private static final String EXTRA_PRIVACY_POLICY = "privacyPolicy";

	/**
	 * Its isSelected() flag is the only record of policy acceptance, so anything that toggles it
	 * must also swap the drawable to keep the icon in step.
	 */
	private ImageView check;
	private TextView agree_to_pp;

	private TextView btnGetStarted;

	@Inject
	UserDataStore userDataStore;
	@Inject
	AnnouncementDelegateFactory announcementDelegateFactory;
	/**
	 * This is the nested LoginActivity.View hook interface declared below, not android.view.View,
	 * which is why Android view types in this class are written fully qualified.
	 */
	@Inject
	View view;
	@Inject
	AppConfiguration appConfiguration;
	@Inject
	ConnectivityDelegateFactory connectivityDelegateFactory;
	@Inject
	LaunchActivityHelper launchActivityHelper;
	@Inject
	StringResolver stringResolver;

	private BasicEntryField fieldFirstName;
	private BasicEntryField fieldLastName;
	private BasicEntryField fieldEmailAddress;
	private BasicEntryField fieldLoyaltyNumber;

	@Override
	protected void onCreateInternal(Bundle savedInstanceState) {
		super.onCreateInternal(savedInstanceState);
		// Must run before setDelegates and any appConfiguration read below, because those injected
		// fields stay null until this call fills them.
		ContainerManager.getInstance().getComponent().inject(this);
		setDelegates(
				announcementDelegateFactory.create(this),
				connectivityDelegateFactory.create(this)
		);
		setContentView(R.layout.pacm_activity_login);

		fieldFirstName = findViewById(R.id.field_first_name);
		fieldLastName = findViewById(R.id.field_last_name);
		fieldEmailAddress = findViewById(R.id.field_email_address);
		fieldLoyaltyNumber = findViewById(R.id.field_loyalty_number);
		// GONE hides the field and frees its space, but its entry is still saved, restored and
		// written to UserDataStore.
		fieldLoyaltyNumber.setVisibility(appConfiguration.hideLoyaltyNumber() ? android.view.View.GONE : android.view.View.VISIBLE);
		check = findViewById(R.id.check);
		btnGetStarted = findViewById(R.id.btn_get_started);

		agree_to_pp = findViewById(R.id.agree_to_pp);

		check.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				check();
			}
		});

		btnGetStarted.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				getStarted();
			}
		});

		// Only onTextChanged does work, recoloring the button after every keystroke; the loyalty
		// field is not watched because validateFields never judges its content.
		TextWatcher textWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
                preValidateFields();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};

		fieldFirstName.addTextChangedListener(textWatcher);
		fieldLastName.addTextChangedListener(textWatcher);
		fieldEmailAddress.addTextChangedListener(textWatcher);

		// The policy name is passed as a format argument to the sentence resource, and the result
		// is parsed as HTML, so any anchor tags in it become URLSpans.
		String pPolicyStr = getString(R.string.pacm_privacy_policy);
		String agreeToPPStr = getString(R.string.pacm_login_privacy_policy, pPolicyStr);
		Spannable pPolicySpannable = Spannable.Factory.getInstance().newSpannable(Html.fromHtml(agreeToPPStr));
		// removeUnderlines edits and returns the same Spannable, so buttonLabel and
		// pPolicySpannable are one object and the click span set below still shows in the text.
		Spannable buttonLabel = removeUnderlines(pPolicySpannable);

		int linkStartIndex = pPolicySpannable.toString().indexOf(getString(R.string.pacm_privacy_policy));
		int linkEndIndex = linkStartIndex + getString(R.string.pacm_privacy_policy).length();
		// The visitor returns a ClickableSpan for HTML, web-view and browser items and null for
		// the others; instanceof is false for null, so those items get no link.
		Object clickSpan = appConfiguration.loginPrivacyPolicyInfoConfiguration().accept(new PrivacyPolicyVisitor(this));
		if (clickSpan instanceof ClickableSpan) {
			pPolicySpannable.setSpan((ClickableSpan) clickSpan, linkStartIndex, linkEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}

		agree_to_pp.setText(buttonLabel);
		// Without LinkMovementMethod the TextView does not route taps to ClickableSpans and the
		// link stays inert.
		agree_to_pp.setMovementMethod(LinkMovementMethod.getInstance());
		// Called last, once the layout, listeners and delegates are all in place.
		view.onCreate(this);
	}

	@Override
	protected void onDestroyInternal() {
		super.onDestroyInternal();
		view.onDestroy(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString(EXTRA_FIRST_NAME, fieldFirstName.getEntry());
		outState.putString(EXTRA_LAST_NAME, fieldLastName.getEntry());
		outState.putString(EXTRA_EMAIL_ADDRESS, fieldEmailAddress.getEntry());
		outState.putString(EXTRA_LOYALTY_NUMBER, fieldLoyaltyNumber.getEntry());
		outState.putBoolean(EXTRA_PRIVACY_POLICY, check.isSelected());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Both branches set the drawable explicitly so the icon matches the restored selected
		// flag; a null bundle leaves the fields as onCreateInternal built them.
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			fieldFirstName.setEntry(savedInstanceState.getString(EXTRA_FIRST_NAME));
			fieldLastName.setEntry(savedInstanceState.getString(EXTRA_LAST_NAME));
			fieldEmailAddress.setEntry(savedInstanceState.getString(EXTRA_EMAIL_ADDRESS));
			fieldLoyaltyNumber.setEntry(savedInstanceState.getString(EXTRA_LOYALTY_NUMBER));
			if (savedInstanceState.getBoolean(EXTRA_PRIVACY_POLICY)) {
				check.setSelected(true);
				check.setImageDrawable(VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_check_selected, R.color.pacm_black_54));
			} else {
				check.setSelected(false);
				check.setImageDrawable(VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_check_normal, R.color.pacm_black_54));
			}
		}
	}

	/**
	 * Swaps each URLSpan for one that draws without an underline while keeping its URL and range;
	 * it works on the passed object rather than a copy.
	 */
	public Spannable removeUnderlines(Spannable p_Text) {
		Spannable ssWithoutUnderlines = p_Text;
		URLSpan spans[] = ssWithoutUnderlines.getSpans(0, ssWithoutUnderlines.length(), URLSpan.class);

		for (URLSpan span : spans) {
			int start = ssWithoutUnderlines.getSpanStart(span);
			int end = ssWithoutUnderlines.getSpanEnd(span);
			ssWithoutUnderlines.removeSpan(span);
			span = new URLSpanNoUnderline(span.getURL());
			ssWithoutUnderlines.setSpan(span, start, end, 0);
		}

		return ssWithoutUnderlines;
	}

	private class URLSpanNoUnderline extends URLSpan {
		public URLSpanNoUnderline(String url) {
			super(url);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// super sets link color and underline first; turning the underline off afterward keeps
			// the color but drops the line.
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Toggling back to unchecked uses the normal tint, which also clears the error tint
	 * validateFields may have applied; the button color is then recomputed.
	 */
	private void check() {
		if (check.isSelected()) {
			check.setSelected(false);
			check.setImageDrawable(VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_check_normal, R.color.pacm_black_54));
		} else {
			check.setSelected(true);
			check.setImageDrawable(VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_check_selected, R.color.pacm_black_54));
		}
		preValidateFields();
	}

	/**
	 * Errors are shown on failure; on success all four entries, including a hidden loyalty field's
	 * content, are stored before navigation.
	 */
	private void getStarted() {
		if (validateFields(true)){
			userDataStore.setFirstName(fieldFirstName.getEntry());
			userDataStore.setLastName(fieldLastName.getEntry());
			userDataStore.setEmail(fieldEmailAddress.getEntry());
			userDataStore.setLoyaltyNumber(fieldLoyaltyNumber.getEntry());
			userDataStore.setStayLoggedInFlag(true);
			launchActivityHelper.goToStartActivity(LoginActivity.this);
		}
	}

	void preValidateFields(){
		// The button stays enabled either way; only its color signals validity.
		int textColor = validateFields(false) ? R.color.pacm_secondary :  R.color.pacm_black_26;
		btnGetStarted.setTextColor(ContextCompat.getColor(LoginActivity.this, textColor));
	}

	/**
	 * Failures are accumulated rather than returned early, so every invalid field gets its error
	 * marker in a single pass.
	 */
	private boolean validateFields(boolean setErrorMessages) {
		boolean valid = true;

		final String firstName = fieldFirstName.getEntry();
		final String lastName = fieldLastName.getEntry();
		final String emailAddress = fieldEmailAddress.getEntry();
		fieldLoyaltyNumber.getEntry();

		// This block runs only when error messages are requested. Empty with requireLoginFields
		// gives a required error; empty without it is accepted; non-empty text failing
		// Patterns.EMAIL_ADDRESS, e.g. "name@", gives an invalid-email error.
		if((TextUtils.isEmpty(emailAddress)
				|| !Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) && setErrorMessages){
			if(TextUtils.isEmpty(emailAddress) && appConfiguration.requireLoginFields()){
				fieldEmailAddress.setError(getString(R.string.pacm_field_required));
				valid = false;
			}
			else if (TextUtils.isEmpty(emailAddress)){
				//DO Nothing
			}
			else {
				fieldEmailAddress.setError(getString(R.string.pacm_invalid_email));
				valid = false;
			}
		}

		// Names are checked only when requireLoginFields is true; otherwise any name, including an
		// empty one, passes.
		if(appConfiguration.requireLoginFields()){
			if (TextUtils.isEmpty(firstName)){
				if(setErrorMessages){
					fieldFirstName.setError(getString(R.string.pacm_field_required));
				}
				valid = false;
			}

			if (TextUtils.isEmpty(lastName)){
				if(setErrorMessages){
					fieldLastName.setError(getString(R.string.pacm_field_required));
				}
				valid = false;
			}
		}


		// The policy checkbox is required regardless of configuration; when messages are
		// requested, the unchecked icon is tinted with the error color.
		if (!check.isSelected()){
			if(setErrorMessages){
				check.setImageDrawable(VectorDrawableUtils.createVectorDrawable(LoginActivity.this,
						R.drawable.pacm_ic_check_normal, R.color.pacm_err_color));
			}
			valid = false;
		};

		return valid;
	}

	/**
	 * Lifecycle hook told when the activity is created and destroyed; EMPTY is a do-nothing
	 * implementation for when no extra behavior is bound.
	 */
	public interface View {

		void onCreate(Activity activity);

		void onDestroy(Activity activity);

		View EMPTY = new View() {
			@Override
			public void onCreate(Activity activity) {
				// do nothing
			}

			@Override
			public void onDestroy(Activity activity) {
				// do nothing
			}
		};
	}

	//Allows us to parse to the correct type for our activity transition
	//Since this is an inner class it also gives us access to the containing class (LoginActivity) Properties for context
	private class PrivacyPolicyVisitor implements InfoItemVisitor {

		/**
		 * Used as the Context for building intents; startActivity and stringResolver are reached
		 * through the enclosing LoginActivity instance.
		 */
		LoginActivity activity;

		public PrivacyPolicyVisitor(LoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public Object visit(@NotNull final HtmlLinkInfoItem htmlLink) {
			// Opens NoticeActivity with the item's title, HTML source and zone name when the
			// policy link is tapped.
			return new ClickableSpan() {
				@Override
				public void onClick(@NotNull android.view.View widget) {
					startActivity(NoticeActivity.newIntent(activity, htmlLink.getTitleSource(), htmlLink.getHtmlSource(), htmlLink.getZoneName()));
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					// super is not called, so color and underline are set here: link color with no
					// underline, matching the look of removeUnderlines.
					ds.setUnderlineText(false);
					ds.setColor(ds.linkColor);
				}
			};
		}

		@Override
		public Object visit(@NotNull final WebViewLinkInfoItem webViewInfoLink) {

			return new ClickableSpan() {
				@Override
				public void onClick(@NotNull android.view.View widget) {
					// Marked non-top-level before the web screen intent is built.
					WebScreenIntentDefinition intentDefinition = new WebScreenIntentDefinition.Builder()
							.titleSource(webViewInfoLink.getTitleSource())
							.urlSource(webViewInfoLink.getUrlSource())
							.topLevel(false)
							.build();

					startActivity(WebActivity.createIntent(activity, intentDefinition));
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(false);
					ds.setColor(ds.linkColor);
				}
			};
		}

		@Override
		public Object visit(@NotNull ActivityLinkInfoItem activityInfoItem) {
			// Returning null for this and the other unsupported item types leaves the policy text
			// without a link.
			return null;
		}

		@Override
		public Object visit(@NotNull LanguageInfoItem languageInfoItem) {
			return null;
		}

		@Override
		public Object visit(@NotNull final BrowserLaunchInfoItem browserLaunchInfoItem) {
			return new ClickableSpan() {
				@Override
				public void onClick(@NotNull android.view.View widget) {
					// The URL is resolved at tap time, then opened with ACTION_VIEW by whatever
					// app handles it.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(stringResolver.resolve(browserLaunchInfoItem.getUrlSource())));
					startActivity(browserIntent);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(false);
					ds.setColor(ds.linkColor);
				}
			};
		}

		@Override
		public Object visit(@NotNull MyAccountInfoItem infoItem) {
			return null;
		}

		@Override
		public Object visit(@NotNull ParentalControlsInfoItem infoItem) {
			return null;
		}

		@Override
		public Object visit(@NotNull VersionNumberInfoItem versionNumberInfoItem) {
			return null;
		}
	}
}
