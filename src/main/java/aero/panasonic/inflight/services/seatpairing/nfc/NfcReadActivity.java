/*
 * Activity that waits for one NFC tag tap and reports the outcome through
 * NfcData.getInstance().setData before it finishes. The outcome is a tag with no error,
 * NFC_DATA_ERROR for an unexpected intent action, or NFC_CANCELED for the cancel button, the back
 * key, missing or disabled NFC, or the 60-second timeout. Foreground dispatch is on only between
 * onResume and onPause, so tags reach onNewIntent only while the activity is in front. A receiver
 * closes the activity on ACTION_STOP_LISTEN_TO_NFC without calling setData. TimerRunnable ticks
 * once a second on the activity's Handler, and onDestroy unregisters the receiver and removes the
 * pending tick.
 */
package aero.panasonic.inflight.services.seatpairing.nfc;

import aero.panasonic.inflight.services.seatpairing.NfcData;
import aero.panasonic.inflight.services.seatpairing.R;
import aero.panasonic.inflight.services.seatpairing.SeatPairingV1;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * NfcReadActivity until passenger tap NFC / cancel, or timer 60 sec
 */
public class NfcReadActivity extends Activity {

    /** Debug Tags **/
    static final String TAG = NfcReadActivity.class.getSimpleName();

    /**
     * Whether it arrives as a system-wide broadcast or a LocalBroadcastManager broadcast, this
     * action makes the receiver finish the activity.
     */
    public static final String ACTION_STOP_LISTEN_TO_NFC = "aero.panasonic.inflight.services.seatpairing.STOP_LISTEN_TO_NFC";

    /** NfcAdapter **/
    private NfcAdapter nfcAdapter;
    /**
     * Relaunches this same activity with FLAG_ACTIVITY_SINGLE_TOP, so a dispatched tag goes to
     * onNewIntent of the running instance instead of starting a new one.
     */
    private PendingIntent pendingIntent;

    /**
     * One instance is registered twice in onCreate, with the system and with
     * LocalBroadcastManager, and onDestroy unregisters it from both.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive:" + intent.getAction());
            // The global filter also matches ACTION_NDEF_DISCOVERED, but intents with that action
            // are only logged here.
            if (ACTION_STOP_LISTEN_TO_NFC.equals(intent.getAction())) {
                // This check keeps a stop broadcast from calling finish again after a tap, cancel
                // or timeout has already started finishing.
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    };

    /**
     * TimerRunnable lowers this value once a second and times out at zero. Starting from 60, the
     * 60th tick, about 60 seconds after onCreate, ends the wait. The value is never reset.
     */
    int timerCount = 60;//Timer count for NFC

    /**
     * Both fields are set by TimerRunnable.startTimer and cleared in onDestroy. The runnable
     * reposts itself through timerRunnable.
     */
    Handler handler = null;
    Runnable timerRunnable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.nfc_reader);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Setup the synchronous methods that will interact with NFC reader
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Request code 0 and flags 0. Tags arrive through this intent only while foreground
        // dispatch is enabled in onResume.
        pendingIntent = PendingIntent.getActivity(
                        this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction(NfcAdapter.ACTION_NDEF_DISCOVERED);
        filter.addCategory(Intent.CATEGORY_DEFAULT);

        filter.addAction(ACTION_STOP_LISTEN_TO_NFC);
        registerReceiver(receiver, filter);

        // Also listen for the stop action on the local broadcast
        IntentFilter resultFilter = new IntentFilter(ACTION_STOP_LISTEN_TO_NFC);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, resultFilter);
        // Setup an exit button
        try {
            // NoSuchFieldError covers a build whose R class has no cancel id at run time. A null
            // view means the layout lacks the button.
            View cancel = findViewById(R.id.cancel);
            if (cancel != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // A null tag with NFC_CANCELED is recorded before finishing, so the result
                        // holder gets an outcome for this path too.
                        NfcData.getInstance().setData(
                                null, SeatPairingV1.Error.NFC_CANCELED);
                        finish();
                    }
                });
            }
        }catch (NoSuchFieldError e){
            // layout without a cancel button
        }
        // The first tick runs one second after creation.
        TimerRunnable.startTimer(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // sets the current activity as the preferred app for tag dispatching
        if (nfcAdapter != null) {
            // Null filters and tech lists make this activity receive every tag type while it is
            // resumed, which is why onNewIntent also accepts ACTION_TAG_DISCOVERED.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        if (nfcAdapter != null) {
            // Android requires foreground dispatch to be disabled before the activity leaves the
            // foreground, so this must stay in onPause.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");
        // The tag stays null on the error branch, so NFC_DATA_ERROR is recorded with no tag.
        Tag tag = null;
        Log.d(TAG, "readNFCTag");
        // Retrieve data from the NFC
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            // Handle the data intent
            String action = intent.getAction();
            Log.d(TAG, "handleIntent action=" + action);
            // The dispatch enabled in onResume has no filters, so a tap comes as a tag discovery.
            if (action == null || !(action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED)
                    || action.equals(NfcAdapter.ACTION_TAG_DISCOVERED))) {
                Log.e(TAG, "Wrong nfc tag");
                NfcData.getInstance().setData(tag, SeatPairingV1.Error.NFC_DATA_ERROR);
            } else {
                String type = intent.getType();
                Log.d(TAG, " mime type: " + type);

                // A null error passed with the tag marks a successful read.
                tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                NfcData.getInstance().setData(tag, null);
            }
        } else {
            Log.e(TAG, "This device doesn't support NFC.");
            // NFC_CANCELED is also reported when the adapter is missing or switched off at the
            // moment of the tap.
            NfcData.getInstance().setData(null, SeatPairingV1.Error.NFC_CANCELED);
        }

        // Every outcome of the tap ends the activity, so each launch reads at most one tag.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(TAG, "onBackPressed");
        // The back key is reported as a cancel before the activity closes.
        NfcData.getInstance().setData(null, SeatPairingV1.Error.NFC_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

        Log.v(TAG, "stopTimer() is called.");
        // Removing the pending tick keeps a timer run after destroy from overwriting the result
        // with NFC_CANCELED.
        if(handler != null && timerRunnable != null){
            Log.v(TAG, "stopTimer(): removeCallbacks.");
            handler.removeCallbacks(timerRunnable);
            timerRunnable = null;
            handler = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // block user tapping on function here
        Log.d(TAG, "onTouch");
        // Returning true consumes every touch that no view handled, so such touches do nothing.
        return true;
    }

    /**
     * Counts the NFC timeout down once a second.
     */
    static class TimerRunnable implements Runnable{
        /**
         * Holds the activity directly to update timerCount and reach its handler. The handler must
         * be stopped in onDestroy so the activity is not kept alive.
         */
        private NfcReadActivity activity;

        private TimerRunnable(NfcReadActivity activity){
            this.activity = activity;
        }

        /**
         * Creates the Handler on the calling thread's looper if none exists, stores the new
         * runnable in the activity and schedules the first tick 1000 ms later.
         */
        public static void startTimer(NfcReadActivity activity){
            Log.v(TAG, "startTimer() is called.");
            if(activity.handler == null)  activity.handler = new Handler();
            if(activity.handler != null)  {
                activity.timerRunnable = new TimerRunnable(activity);
                activity.handler.postDelayed(activity.timerRunnable, 1000);
            }
        }

        @Override
        public void run() {
            activity.timerCount--;
            Log.v(TAG, "mTimerCnt= "+ activity.timerCount);// 60sec timeout

            if(activity.timerCount == 0){//Timeout
                NfcData.getInstance().setData(null, SeatPairingV1.Error.NFC_CANCELED);
                // Finishing leads to onDestroy, which removes any callback still pending.
                activity.finish();
            }else{
                // Reposts the runnable stored in the activity, which is this same instance, for
                // the next one-second tick.
                activity.handler.postDelayed(activity.timerRunnable, 1000);
            }
        }
    }
}
