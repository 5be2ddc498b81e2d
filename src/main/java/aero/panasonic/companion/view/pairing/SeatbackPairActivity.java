/*
 * Runs the seat pairing screen: depending on the configured pairing mode it first shows a seat
 * selection step or goes straight to the code keypad, then pairs with the seatback using the
 * entered code. Seat selection calls initPairWithSeatNumber, whose success swaps in the keypad;
 * the keypad calls pairWithCode, which shows a progress dialog and drives timed success or failure
 * steps on pairingHandler. After a successful pairing the screen either finishes or, when
 * configured, asks whether to sync favorites and runs that sync before finishing. A pair status
 * listener registered in onCreateInternal and removed in onDestroyInternal resets these prompts
 * when the seat is unpaired.
 */
package aero.panasonic.companion.view.pairing;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.connectivity.PairingModeManager;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.domain.favorites.ShouldSyncFavorites;
import aero.panasonic.companion.domain.favorites.SyncFavorites;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.favorites.FavoriteSyncDialogFragment;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.widget.MessageDialogFragment;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;
import aero.panasonic.inflight.services.seatpairing.SeatPairingV1;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SeatbackPairActivity extends BaseActivity implements PairingCallback {

    private static final Logger LOG = LoggerFactory.getLogger(SeatbackPairActivity.class);
    private static final String TAG_PAIR_QR = "pair_qr";

    private static final String TAG_PAIR_KEYPAD = "pair_keypad";
    private static final String TAG_SELECT_SEAT = "select_seat";
    /**
     * Set to the code of the most recent pairWithCode call that failed; it is assigned only in the
     * pairing error callback.
     */
    String previousCode;


    @Inject
    PairingManager pairingManager;

    @Inject
    Executor backgroundExecutor;

    @Inject
    PairingModeManager pairingModeManager;

    @Inject
    AppConfiguration appConfiguration;
    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;

    @Inject
    ChromeDelegateFactory chromeDelegateFactory;

    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;

    @Inject
    NavToolbarDelegateFactory navToolbarDelegateFactory;

    @Inject
    MiniPlayerDelegateFactory miniPlayerDelegateFactory;

    @Inject
    AnalyticsManager analyticsManager;


    @Inject
    ShouldSyncFavorites shouldSyncFavorites;

    @Inject
    SyncFavorites syncFavorites;

    @Inject
    FavoritesManager favoritesManager;


    @Inject
    UiExecutor uiExecutor;

    /**
     * Holds the favorites Rx subscriptions so that unpairing or destroying the activity can drop
     * them before their results reach dialogs that are gone.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Kept so the unpair listener can clear the keypad; it is replaced each time
     * showKeypadFragment runs.
     */
    private PairingKeypadFragment keypadFragment;
    /**
     * The loading spinner has three visibility states: visible while a seat initiation is in
     * flight, gone once it succeeds, and invisible after an error, which keeps its layout space.
     */
    private ProgressBar loading;
    /**
     * Replaced by every pairWithCode call; the pairing callbacks read this field when they run, so
     * they act on the dialog created by the latest call.
     */
    private PairingDialogFragment dialog;
    private AlertDialog askSyncDialog;
    private FavoriteSyncDialogFragment syncDialog;
    /**
     * Created on the thread that builds the activity, so posted steps run on the UI thread;
     * onDestroyInternal removes everything still pending on it.
     */
    private final Handler pairingHandler = new Handler();


    /**
     * Reacts only to NOT_PAIRED: it closes whichever sync prompt is open, cancels a sync in
     * progress and wipes the keypad so a fresh code can be entered. Other statuses are ignored.
     */
    private PairingManager.PairStatusChangeListener statusChangeListener = new PairingManager.PairStatusChangeListener() {
        @Override
        public void onPairStatusChanged(SeatPairingV1.PairStatus pairStatus) {
            if (pairStatus == SeatPairingV1.PairStatus.NOT_PAIRED) {
                if (askSyncDialog!=null)
                    askSyncDialog.dismiss();
                if (syncDialog != null) {
                    syncDialog.dismiss();
                    // Clearing here disposes the running sync, so its success or failure step
                    // never fires against the dismissed syncDialog.
                    disposable.clear();
                }
                if (keypadFragment !=  null)
                    keypadFragment.clearKeypad();
            }
        }
    };


    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);
        // Injection has to come first, because every factory and manager used below is an injected
        // field that is null until this call.
        ContainerManager.getInstance().getComponent().inject(this);
        if (getResources().getBoolean(R.bool.pacm_config_force_portrait)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The flag picks between two layouts: with it false the screen gets full chrome (toolbar
        // with back arrow, announcements, connectivity); with it true it is a bare window without
        // a title, carrying only the announcement delegate.
        if (!getResources().getBoolean(R.bool.pacm_pairing_show_dialog)) {
            AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);
            ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);
            chromeDelegate.setContentLayoutId(R.layout.pacm_activity_pair_seatback);
            chromeDelegate.setEnableBackNavigationArrow(true);
            chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate));


            setDelegates(
                    chromeDelegate,
                    announcementDelegate,

                    connectivityDelegateFactory.create(this));

            chromeDelegate.setShadowVisibility(View.GONE);


            // If the seatback rejects the initiate request, the activity simply closes; the
            // rejection message is not shown.
            pairingManager.setInitPairingRejectedListener(new SeatPairingV1.SeatPairingInitiatePairRejectedListener() {
                @Override
                public void onSeatPairingInitiatePairRejected(String message) {
                    finish();
                }
            });

            this.setTitle(R.string.pacm_pair_with_seatback_title);
        } else {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);
            setContentView(R.layout.pacm_activity_pair_seatback);

            setDelegates(announcementDelegate);

            pairingManager.setInitPairingRejectedListener(new SeatPairingV1.SeatPairingInitiatePairRejectedListener() {
                @Override
                public void onSeatPairingInitiatePairRejected(String message) {
                    finish();
                }
            });
        }

        loading = findViewById(R.id.loading);
        dialog = new PairingDialogFragment();

        // Only on a fresh start; after recreation the fragment manager restores the fragment that
        // was showing, and adding one again would replace it and lose its state.
        if (savedInstanceState == null) {
            // REMOTE_INITIATED skips seat selection, since pairing is started elsewhere and only
            // the code is needed; any other mode begins by choosing a seat.
            if (pairingModeManager.getPairingMode().equals(AppConfiguration.PairingMode.REMOTE_INITIATED)) {
                showKeypadFragment();
            } else {
                showSelectSeatFragment();
            }
        }

        // Registered on every create and matched by the unregister in onDestroyInternal, so the
        // manager never holds a listener for a destroyed activity.
        pairingManager.registerStatusChangeListener(statusChangeListener);
    }

    @Override
    public void onResumeInternal() {
        super.onResumeInternal();

        refreshDialogOptionsBtn();
    }

    @Override
    protected void onDestroyInternal() {
        super.onDestroyInternal();
        disposable.clear();
        // Passing null removes every pending runnable and message, so the delayed dialog steps and
        // finish calls do not run after destroy.
        pairingHandler.removeCallbacksAndMessages(null);
        pairingManager.unregisterStatusChangeListener(statusChangeListener);
    }

    @Override
    public void initPairWithSeatNumber(final String code) {
        setLoadingVisible();
        pairingManager.initPair(code, new SeatPairingV1.SeatInitiatePairingCompleteListener() {

            @Override
            public void onSeatInitiatePairingComplete() {
                setLoadingGone();
                hideKeyboard();
                showKeypadFragment();
            }

            @Override
            public void onSeatInitiatePairingComplete(List<SeatPairingV1.PairingMode> pairingModes) {
                setLoadingGone();
                hideKeyboard();
                showKeypadFragment();
            }

            @Override
            public void onSeatPairingError(SeatPairingV1.Error error) {
                LOG.error("Error initiating pairing: " + error.name());
                setLoadingInvisible();
                String title = getString(R.string.pacm_pairing_init_failed_title);
                String message = getString(R.string.pacm_pairing_init_failed_message);
                // Error choice, for example: SEAT_IN_USE keeps the generic failure title but puts
                // the seat code into the already paired message; SEAT_NOT_FOUND keeps the generic
                // message under an invalid seat title; any other error shows both generic texts.
                if (error == SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_SEAT_IN_USE){
                    message = getResources().getString(R.string.pacm_already_paired,code);
                } else if(error == SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_SEAT_NOT_FOUND){
                    title = getString(R.string.pacm_invalid_seat);
                }
                // This local dialog shadows the pairing dialog field and is used only for this
                // error message.
                MessageDialogFragment dialog = MessageDialogFragment.newInstance(title, message,getString(R.string.pacm_pairing_try_again));
                dialog.show(getSupportFragmentManager(), "initFailDialog");

            }
        });
    }

    private void hideKeyboard() {
        // With no focused view there is no window token to hand to the input method manager, so
        // nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void pairWithCode(final String code) {
        // The activity's handler is bound to the main looper. All the delayed success and
        // failure steps are posted to it.
        final Handler handler = pairingHandler;
        dialog = new PairingDialogFragment();
        dialog.show(getFragmentManager(), "pairing");
        pairingManager.pairWithSeatback(code, new SeatPairingV1.SeatPairingCompleteListener() {
            @Override
            public void onSeatPairingComplete() {
                pairingManager.setPaired(true);
                if (appConfiguration.syncFavoritesOnPair()) {
                    // Decides on the IO scheduler whether a sync is worthwhile and delivers the
                    // answer on the main thread. A failing check counts as false and is not
                    // reported as an error.
                    disposable.add(shouldSyncFavorites.invoke().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturnItem(false)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean shouldSync) throws Exception {
                                // A prompt appears if the check says to sync or if local playlist
                                // tracks already exist; for example shouldSync false with tracks
                                // present still prompts.
                                if(shouldSync || favoritesManager.hasTracksInPlaylist()){
                                    showSyncPrompt(true);
                                } else {
                                    showSyncPrompt(false);
                                }
                            }
                        }));
                } else {
                    finishPairing(dialog, handler);
                }

            }

            @Override
            public void onSeatPairingError(SeatPairingV1.Error error) {
                // Looked up when the error arrives, not when the delayed step runs; if the keypad
                // is no longer attached, the null check skips clearing it.
                final PairingKeypadFragment pairingKeypadFragment = (PairingKeypadFragment) getSupportFragmentManager().findFragmentByTag(TAG_PAIR_KEYPAD);
                previousCode = code;
                // wait two seconds before showing the result
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pairingKeypadFragment != null)
                            pairingKeypadFragment.clearKeypad();
                        dialog.setDialogState(PairingDialogFragment.PairingState.STATE_FAILURE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();

                            }
                        }, 1000);
                    }
                }, 2000);
            }

            // With promptForSync true, plays the same 2000 ms + 1000 ms success sequence as
            // finishPairing, then asks whether to sync instead of finishing. With promptForSync
            // false it defers to finishPairing.
            private void showSyncPrompt(final boolean promptForSync) {


            if (promptForSync) {
                // wait two seconds before showing the result
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setDialogState(PairingDialogFragment.PairingState.STATE_SUCCESS);

                            // wait one second and dismiss dialog
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    // Built without a cancel option, so only yes or no closes it.
                                    // The yes handler is passed as null here and attached below,
                                    // since the buttons can be fetched only after show() has
                                    // created them.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SeatbackPairActivity.this);
                                    askSyncDialog = builder.setMessage(R.string.pacm_do_you_want_to_sync_favorites)
                                            .setTitle(R.string.pacm_sync_playlists).setCancelable(false)
                                            .setPositiveButton(getString(R.string.pacm_yes), null).setNegativeButton(getString(R.string.pacm_no), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                    // Declining the sync ends the activity at once;
                                                    // pairing is already complete at this point.
                                                    finish();
                                                }
                                            }).show();
                                    final Button yesButton = askSyncDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                    yesButton.setTextColor(ContextCompat.getColor(SeatbackPairActivity.this
                                            , R.color.pacm_button_active));

                                    final Button noButton = askSyncDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                    noButton.setTextColor(ContextCompat.getColor(SeatbackPairActivity.this
                                            , R.color.pacm_button_active));

                                    yesButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Hiding both buttons before dismissing keeps a second
                                            // tap from starting another sync.
                                            yesButton.setVisibility(View.GONE);
                                            noButton.setVisibility(View.GONE);
                                            askSyncDialog.dismiss();
                                            syncDialog = showSyncDialog();
                                            // Two stages: the syncFavorites call runs on the IO
                                            // scheduler, and only when it completes on the main
                                            // thread does the audio playlist sync start. Every
                                            // outcome shows a result and then closes the dialog
                                            // and the activity.
                                            disposable.add(syncFavorites.invoke()
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Action() {
                                                        @Override
                                                        public void run() throws Exception {
                                                            favoritesManager.syncAudioPlaylist(new FavoritesManager.SyncCallback() {
                                                                @Override
                                                                public void onSuccess() {
                                                                    syncDialog.showSuccess();
                                                                    // The success result stays up until uiExecutor runs
                                                                    // this step, queued with the value 3000, which
                                                                    // dismisses the sync dialog and finishes.
                                                                    uiExecutor.execute(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            syncDialog.dismiss();
                                                                            finish();
                                                                        }
                                                                    },3000);
                                                                }

                                                                @Override
                                                                public void onError() {
                                                                    // A failed playlist sync ends like a success
                                                                    // (dismiss and finish); only the message shown
                                                                    // differs.
                                                                    syncDialog.showFail();
                                                                    uiExecutor.execute(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            syncDialog.dismiss();
                                                                            finish();
                                                                        }
                                                                    },3000);

                                                                }
                                                            });
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {

                                                            // Reached when the first sync stage fails; the
                                                            // playlist sync is then never attempted and the
                                                            // screen closes after the failure message.
                                                            syncDialog.showFail();
                                                            uiExecutor.execute(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    syncDialog.dismiss();
                                                                    finish();
                                                                }
                                                            },3000);
                                                        }
                                                    })
                                            );

                                        }
                                    });
                                }
                            },1000);
                        }
                    },2000);
            } else {
                finishPairing(dialog, handler);
            }
            }

            // Logs the favorites sync screen event and shows a dialog built from the syncing
            // string with the playlists label filled in. The fragment is returned so the caller
            // can store it in syncDialog, which the sync outcomes and the unpair listener later
            // dismiss.
            private FavoriteSyncDialogFragment showSyncDialog() {
                analyticsManager.onScreenEvent(AnalyticsManager.EventType.FAVORITES_SYNC);
                String playlistName = getString(R.string.pacm_playlists);
                FavoriteSyncDialogFragment syncDialogFragment = FavoriteSyncDialogFragment.newInstance(getString(R.string.pacm_syncing, playlistName));
                syncDialogFragment.show(getSupportFragmentManager(), "SyncDialog");
                return syncDialogFragment;
            }
        });
    }

    /**
     * Success timeline shared by both paths that skip the sync prompt: after 2000 ms the dialog
     * shows success, and after another 1000 ms it is dismissed and the activity finishes, 3000 ms
     * after the pairing result arrives.
     */
    private void finishPairing(final PairingDialogFragment dialog, final Handler handler) {
        // wait two seconds before showing the result
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.setDialogState(PairingDialogFragment.PairingState.STATE_SUCCESS);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        finish();
                    }
                }, 1000);
            }
        }, 2000);
    }

    @Override
    public void showQrFragment() {
        hideDialogOptionsBtn();


    }

    @Override
    public void showKeypadFragment() {
        hideDialogOptionsBtn();

        // A new keypad instance on each call; the field is updated so the unpair listener clears
        // the fragment that is actually on screen.
        keypadFragment = PairingKeypadFragment.newInstance();

        showFragment(keypadFragment, TAG_PAIR_KEYPAD);
    }

    @Override
    public void showSelectSeatFragment() {
        hideDialogOptionsBtn();

        showFragment(SeatSelectionFragment.newInstance(), TAG_SELECT_SEAT);
    }

    @Override
    protected boolean overrideBaseAnalytics() {
        return true;
    }

    @Override
    protected boolean overrideOrientationLock() {
        return true;
    }

    /**
     * Each step replaces whatever occupies content_view, so only one pairing step is shown at a
     * time. The tag is what findFragmentByTag later uses to locate the keypad.
     */
    private void showFragment(Fragment fragment, String TAG) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_view, fragment, TAG)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /**
     * Called from onResumeInternal, so the options button state is set again whenever the screen
     * returns to the foreground.
     */
    private void refreshDialogOptionsBtn() {

        hideDialogOptionsBtn();
    }

    private void setLoadingInvisible() {
        loading.setVisibility(View.INVISIBLE);

    }

    private void setLoadingGone() {
        loading.setVisibility(View.GONE);

    }

    private void setLoadingVisible() {
        loading.setVisibility(View.VISIBLE);

    }

    private void showDialogOptionsBtn(Drawable icon, View.OnClickListener listener) {

    }

    private void hideDialogOptionsBtn() {

    }
}
