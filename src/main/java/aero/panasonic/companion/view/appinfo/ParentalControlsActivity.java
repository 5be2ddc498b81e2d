/*
 * Shows a screen where the user turns parental controls on or off and picks a maximum rating from
 * the injected filter options, with a four-digit passcode keypad dialog guarding the switch.
 * onCreateInternal injects dependencies, installs the chrome delegates and builds one header cell
 * per option. It then sizes the scrubber margins and moves the scrubber to the first stored
 * parental code. Scrubber changes and header taps store the chosen code through resetSeekBar, and
 * they call checkForValidMedia, which stops playback if the current audio is now filtered or has
 * no details. The static showKeypad collects digits into a per-dialog buffer and asks its listener
 * to accept the code once four digits are in; a rejected code locks the keypad for five seconds.
 */
package aero.panasonic.companion.view.appinfo;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.playlist.AudioPlaylistDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.StyleUtils;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.MediaPlayerProvider;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class ParentalControlsActivity extends BaseActivity {

    /**
     * Length of every passcode: the keypad checks the entry as soon as the buffer reaches this
     * length and ignores further digits until the buffer is cleared.
     */
    private static final int MAX_PASSCODE_LENGTH = 4;
    /**
     * Process-wide cache of resolved text colors, keyed by style resource id and shared by all
     * instances; 0 means not cached, so a style whose color resolves to 0 is resolved again on
     * every call.
     */
    private static final SparseIntArray STYLE_COLOR_CACHE = new SparseIntArray();

    @Inject
    ParentalControlsManager parentalControlsManager;
    @Inject
    AudioPlaylistDao audioPlaylistDao;
    @Inject
    MediaDao mediaDao;
    @Inject
    MediaPlayerProviderFactory mediaPlayerProviderFactory;
    @Inject
    FilterManager filterManager;
    /**
     * Ordered rating options; an option's index is both the scrubber progress and the child index
     * in ratingHeaderBar, so all three must keep the same order and count.
     */
    @Inject
    List<FilterOption> options;
    @Inject
    MediaPlayerController mediaPlayerController;
    @Inject
    AudioManager audioManager;
    @Inject
    MiniPlayerDelegateFactory miniPlayerDelegateFactory;
    @Inject
    ChromeDelegateFactory chromeDelegateFactory;
    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;
    @Inject
    NavToolbarDelegateFactory navToolbarDelegateFactory;
    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;
    @Inject
    AppConfiguration appConfiguration;
    @Inject
    ZoneNameProvider zoneNameProvider;

    private SwitchCompat controlsSwitch;
    private ParentalControlsBar ratingScrubber;
    private LinearLayout ratingHeaderBar;
    private View ratingDetails;
    /**
     * Click target that runs the passcode flows and then sets controlsSwitch; the passcode checks
     * live in its listener, not in the switch's listener.
     */
    private View parentalPressed;

    /**
     * Holds the one-shot subscription to the stored parental code; it is cleared in onStopInternal
     * so a late emission does not update the views after the screen stops.
     */
    private CompositeDisposable parentalControlsDisposable = new CompositeDisposable();

    @Override
    protected void onCreateInternal(final Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);
        // Injection must run before any @Inject field below is read.
        ContainerManager.getInstance().getComponent().inject(this);

        setTitle(R.string.pacm_parental_controls);


        AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);

        ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_parental_controls);
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate));
        chromeDelegate.setEnableBackNavigationArrow(true);
        chromeDelegate.setAdvertisingZoneName(zoneNameProvider.getZoneName(this));

        setDelegates(chromeDelegate, announcementDelegate, connectivityDelegateFactory.create(this));

        controlsSwitch = (SwitchCompat) findViewById(R.id.controlsSwitch);
        ratingScrubber = (ParentalControlsBar) findViewById(R.id.ratingScrubber);
        ratingHeaderBar = (LinearLayout) findViewById(R.id.ratingHeaderBar);
        ratingDetails = findViewById(R.id.ratingDetails);
        parentalPressed = findViewById(R.id.parentalPressed);

        // The margins place the scrubber's end positions under the middle of the first and last
        // header cells. Example: width 1080 px and 6 options give cells of 180 px, half is 90, and
        // a 40 px thumb gives a margin of 70. The size check avoids dividing by zero.
        int scrubberMargin = 0;
        if (options.size() != 0) {
            int space = (getScreenWidth() / options.size()) / 2;
            int offset = ratingScrubber.getThumbSize() / 2;
            scrubberMargin = space - offset;
        }

        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) ratingScrubber.getLayoutParams());
        params.leftMargin = scrubberMargin;
        params.rightMargin = scrubberMargin;

        // With n options the progress runs from 0 to n-1, one step per option.
        ratingScrubber.setMax(options.size() - 1);

        // The weight sum equals the option count, so cells of weight 1 each take an equal share of
        // the bar.
        ratingHeaderBar.setWeightSum(options.size());
        for (int i = 0; i < options.size(); i++) {
            // Final copy of the loop index for the click listener.
            final int index = i;
            FilterOption filterOption = options.get(i);
            View cellView = getLayoutInflater().inflate(R.layout.pacm_activity_parental_controls_cell, ratingHeaderBar, false);
            ((TextView) cellView.findViewById(R.id.text)).setText(filterOption.getName());
            cellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A header tap only moves the scrubber, and no drag ends, so media is checked
                    // directly here.
                    ratingScrubber.setProgress(index);
                    checkForValidMedia();
                }
            });
            ratingHeaderBar.addView(cellView);
        }

        ratingScrubber.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress indexes options directly and fromUser is ignored, so any reported
                // change recolors the header and persists the code.
                FilterOption rating = options.get(progress);
                resetSeekBar(rating);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Media is checked once when the drag ends, not on every intermediate step.
                checkForValidMedia();
            }
        });

        // firstElement takes only the first stored code, so codes written later by resetSeekBar
        // never move the scrubber again.
        parentalControlsDisposable.add(parentalControlsManager.parentalCode()
                .firstElement()
                .subscribe(new Consumer<ParentalControlsManager.ParentalCode>() {
            @Override
            public void accept(ParentalControlsManager.ParentalCode parentalCode) {
                // A code missing from the list becomes FilterOption.None(); findPositionByCode
                // then falls back to the last index unless None's code matches an option.
                FilterOption rating = findFilterByCode(parentalCode.getCode());
                ratingScrubber.setProgress(findPositionByCode(rating));
                resetSeekBar(rating);
            }
        }));

        // The initial state is set before the listener is attached, so restoring it does not
        // trigger checkForValidMedia; resetSwitch is called by hand to show or hide the rating
        // details.
        controlsSwitch.setChecked(parentalControlsManager.isEnabled());
        resetSwitch(parentalControlsManager.isEnabled());
        controlsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                resetSwitch(isChecked);
                checkForValidMedia();
            }
        });

        parentalPressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                final String password = parentalControlsManager.getPasscode();
                // Turning the controls off asks for no passcode: it clears the stored passcode, so
                // the next enable creates a new one.
                if (controlsSwitch.isChecked()) {
                    // uncheck box
                    parentalControlsManager.setPasscode("");
                    controlsSwitch.setChecked(false);
                } else {
                    // If a passcode exists, it must be entered to enable; the crew reset path
                    // clears it and leaves the controls off.
                    if (!password.isEmpty()) {
                        // If there's a password, enter it
                        showPasscodeKeyboard(context, parentalControlsManager, appConfiguration, new OnPasscodeDialogListener() {
                            @Override
                            public void onSuccess() {
                                controlsSwitch.setChecked(true);
                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onReset() {
                                parentalControlsManager.setPasscode("");
                                controlsSwitch.setChecked(false);
                            }
                        });
                    } else {
                        // If there's no password, create one
                        showKeypad(context, appConfiguration, getString(R.string.pacm_set_parental_controls_passcode), new OnDialogClickListener() {
                            @Override
                            public boolean onPositiveClick(final String clickedPassword) {
                                showKeypad(context, appConfiguration, getString(R.string.pacm_re_enter_parental_controls_passcode), new OnDialogClickListener() {
                                    @Override
                                    public boolean onPositiveClick(final String secondPassword) {
                                        boolean success = secondPassword.equals(clickedPassword);
                                        if (success) {
                                            parentalControlsManager.setPasscode(secondPassword);
                                            controlsSwitch.setChecked(true);
                                        }
                                        return success;
                                    }

                                    @Override
                                    public void onResetConfirmed() {

                                    }
                                }, getString(R.string.pacm_passcodes_do_not_match), false);
                                // Returning true dismisses this first dialog; the confirmation
                                // keypad was already opened above it.
                                return true;
                            }

                            @Override
                            public void onResetConfirmed() {

                            }
                        }, null, false);
                    }
                }
            }
        });

    }

    @Override
    protected void onStopInternal() {
        super.onStopInternal();
        // clear disposes the subscription but, unlike dispose, leaves the container usable for
        // further adds.
        parentalControlsDisposable.clear();
    }

    private void checkForValidMedia() {
        // Refreshes the audio playlist first, then re-checks the current track only when a media
        // URI is set.
        audioPlaylistDao.forceRefresh();
        if (audioManager.currentMediaUri() != null) {
            checkForValidMedia(mediaDao.getMediaDetail(audioManager.currentMediaUri()));
        }
    }

    private void checkForValidMedia(Media media) {
        // Stops playback when the current media is now filtered, or when no details are found for
        // a URI that is still set.
        if ((media != null && filterManager.shouldFilter(media)) ||
                (media == null && audioManager.currentMediaUri() != null)) {
            // In LOCAL_ONLY mode a player is obtained through the provider with a callback and
            // stopped there; in other modes the mini-player controller stops playback.
            if (appConfiguration.getPlaybackMode() == AppConfiguration.PlaybackMode.LOCAL_ONLY) {
                mediaPlayerProviderFactory.create(this, ratingHeaderBar).provideMediaPlayer(new MediaPlayerProvider.OnMediaPlayerInitializedCallback() {
                    @Override
                    public void onMediaPlayerInitialized(MediaPlayerV1 mediaPlayer) {
                        // Failures from stop, and from obtaining the player in onError, are only
                        // logged.
                        try {
                            mediaPlayer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                mediaPlayerController.stop();
            }
        }
    }

    /**
     * Width in pixels from Display.getSize, which can be smaller than the physical panel when
     * system decorations take space.
     */
    private int getScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Outcome of a passcode check: onSuccess on a match, onError on each wrong entry, onReset
     * after a crew passcode is accepted through the forgot link.
     */
    public interface OnPasscodeDialogListener {
        void onSuccess();

        void onError();

        void onReset();
    }

    /**
     * onPositiveClick receives the full four-digit entry; returning true dismisses the dialog, and
     * returning false locks the keypad and then clears the entry. Only the crew dialog behind the
     * forgot link calls onResetConfirmed.
     */
    public interface OnDialogClickListener {
        boolean onPositiveClick(String clickedPassword);

        void onResetConfirmed();
    }

    /**
     * Compares each entry with manager.getPasscode() when it is submitted, shows the
     * incorrect-passcode text after a failure, and shows the forgot link.
     */
    public static void showPasscodeKeyboard(final Context context, final ParentalControlsManager manager, final AppConfiguration appConfiguration, final OnPasscodeDialogListener listener) {
        showKeypad(context, appConfiguration, context.getString(R.string.pacm_enter_parental_controls_passcode), new OnDialogClickListener() {
            @Override
            public boolean onPositiveClick(String candidate) {
                boolean success = candidate.equals(manager.getPasscode());
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onError();
                }
                return success;
            }

            @Override
            public void onResetConfirmed() {
                listener.onReset();
            }
        }, context.getString(R.string.pacm_incorrect_passcode), true);
    }

    /**
     * Each call builds its own Dialog and digit buffer, so nested or repeated keypads never share
     * an entry. A null errorText means no error label is ever shown after a rejection;
     * showForgotPassword controls the link's visibility.
     */
    private static void showKeypad(final Context context, final AppConfiguration appConfiguration, final String title, final OnDialogClickListener onClickListener, final String errorText, final boolean showForgotPassword) {
        final StringBuilder buffer = new StringBuilder();
        // Inflated against a throwaway FrameLayout without attaching, so the root gets layout
        // params that are then passed to setContentView.
        final View content = LayoutInflater.from(context).inflate(R.layout.pacm_activity_parental_controls_dialog, new FrameLayout(context), false);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content, content.getLayoutParams());
        dialog.show();

        final View forgotPassword = dialog.findViewById(R.id.forgotPassword);
        // The forgot link closes this dialog and opens a crew keypad. A code contained in
        // appConfiguration.getCrewPasscodes() fires this dialog's onResetConfirmed; a null list
        // rejects every code.
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showKeypad(context, appConfiguration, context.getString(R.string.pacm_please_contact_cabin_crew_to_reset_passcode),
                        new OnDialogClickListener() {
                            @Override
                            public boolean onPositiveClick(String candidate) {
                                List<String> crewPasscodes = appConfiguration.getCrewPasscodes();
                                boolean success = crewPasscodes != null && crewPasscodes.contains(candidate);
                                if (success) {
                                    onClickListener.onResetConfirmed();
                                }
                                return success;
                            }

                            @Override
                            public void onResetConfirmed() {
                            }
                        }, context.getString(R.string.pacm_incorrect_master_passcode), false);
            }
        });

        if (showForgotPassword) {
            forgotPassword.setVisibility(View.VISIBLE);
        } else {
            forgotPassword.setVisibility(View.GONE);
        }
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        final TextView errorTextView = (TextView) dialog.findViewById(R.id.errorText);
        errorTextView.setText(errorText);
        final View keypadBlocker = dialog.findViewById(R.id.keypadBlocker);

        // Keys are found by the resource names number0 to number9, and a name with no id is
        // skipped. Each key appends its own digit, so pressing 7 appends "7".
        for (int i = 0; i < 10; i++) {
            int id = context.getResources().getIdentifier("number" + i, "id", context.getPackageName());
            if (id != 0) {
                final int index = i;
                dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (buffer.length() < MAX_PASSCODE_LENGTH) {
                            buffer.append(index);
                            setIndicators(context, dialog, buffer);

                            if (buffer.length() == MAX_PASSCODE_LENGTH) {
                                // Posted to run after the current click, so the fourth indicator
                                // is updated before the listener decides and possibly dismisses
                                // the dialog.
                                v.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        boolean success = onClickListener.onPositiveClick(buffer.toString());
                                        if (success) {
                                            dialog.dismiss();
                                        } else {
                                            // Block the keypad
                                            keypadBlocker.setVisibility(View.VISIBLE);
                                            // After a rejection the blocker is shown and the
                                            // dialog can't be cancelled for 5000 ms. Then, if the
                                            // dialog is still showing, the buffer and indicators
                                            // are cleared and the error text appears if one was
                                            // given.
                                            dialog.setCancelable(false);
                                            keypadBlocker.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (dialog.isShowing()) {
                                                        keypadBlocker.setVisibility(View.GONE);
                                                        if (errorText != null) {
                                                            errorTextView.setVisibility(View.VISIBLE);
                                                        }
                                                        buffer.delete(0, buffer.length());
                                                        setIndicators(context, dialog, buffer);
                                                        dialog.setCancelable(true);
                                                    }
                                                }
                                            }, 5000);
                                        }
                                    }
                                });
                            } else {
                                // The first digit of a new attempt hides the error from the
                                // previous one.
                                errorTextView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }

        // Backspace removes the last digit; on an empty buffer it does nothing.
        dialog.findViewById(R.id.backspace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                    setIndicators(context, dialog, buffer);
                }
            }
        });

        // Initial draw with an empty buffer, so all indicators start white.
        setIndicators(context, dialog, buffer);
    }

    /**
     * Indicators are found by the 1-based names indicator1 to indicator4. The first
     * buffer.length() indicators are filled and the rest are white; with 2 digits, indicator1 and
     * indicator2 are filled and indicator3 and indicator4 are white.
     */
    private static void setIndicators(Context context, Dialog dialog, StringBuilder buffer) {
        for (int i = 0; i < MAX_PASSCODE_LENGTH; i++) {
            int id = context.getResources().getIdentifier("indicator" + (i + 1), "id", context.getPackageName());
            if (id != 0) {
                View indicator = dialog.findViewById(id);
                if (buffer.length() >= (i + 1)) {
                    indicator.setBackgroundResource(R.drawable.pacm_parental_circle_primary);
                } else {
                    indicator.setBackgroundResource(R.drawable.pacm_parental_circle_white);
                }
            }
        }
    }

    /**
     * Matches by code rather than by identity; a null or unmatched option maps to the last index.
     */
    private int findPositionByCode(FilterOption carrerFilterOption) {
        if (carrerFilterOption != null) {
            for (int i = 0; i < options.size(); i++) {
                if (carrerFilterOption.getCode() == options.get(i).getCode()) {
                    return i;
                }
            }
        }
        return options.size() - 1;
    }

    /**
     * Linear search; with duplicate codes the first match wins.
     */
    private FilterOption findFilterByCode(int code) {
        for (FilterOption option : options) {
            if (option.getCode() == code) {
                return option;
            }
        }
        return FilterOption.None();
    }

    private void resetSeekBar(FilterOption rating) {
        // An empty rating changes neither the colors nor the stored code. This is the only place
        // the screen persists a code.
        if (!rating.isEmpty()) {
            for (int i = 0; i < options.size(); i++) {
                FilterOption r = options.get(i);
                TextView text = ((TextView) ratingHeaderBar.getChildAt(i).findViewById(R.id.text));
                // Every option whose code is at most the selected one is colored as selected, so
                // codes are expected to rise with list order. With codes 10, 20, 30 and 20
                // selected, the first two are selected and the third is disabled.
                if (r.getCode() <= rating.getCode()) {
                    text.setTextColor(getTextColor(this, R.style.pacm_ratings_selected));
                } else {
                    text.setTextColor(getTextColor(this, R.style.pacm_ratings_disabled));
                }
            }
            parentalControlsManager.setCode(rating.getCode());
        }
    }

    private static int getTextColor(Context context, int resId) {
        // Style colors are cached by style resource id
        if (STYLE_COLOR_CACHE.get(resId) != 0) {
            return STYLE_COLOR_CACHE.get(resId);
        }
        int color = StyleUtils.getColor(context, resId, android.R.attr.textColor);
        STYLE_COLOR_CACHE.put(resId, color);
        return color;
    }

    /**
     * The rating details are visible only while the switch is on.
     */
    private void resetSwitch(boolean checked) {
        if (checked) {
            ratingDetails.setVisibility(View.VISIBLE);
        } else {
            ratingDetails.setVisibility(View.GONE);
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ParentalControlsActivity.class);
    }
}
