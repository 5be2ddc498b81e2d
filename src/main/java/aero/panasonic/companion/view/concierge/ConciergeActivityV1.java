/*
 * Runs a chat screen that sends text messages to the cabin crew through the CrewMessagingV1 object
 * of the current seat pairing. onCreateInternal injects dependencies, installs the delegates, asks
 * the service for a size limit and a message-count limit, and wires the text field and send
 * button. Each onResumeInternal then pings the network. When it is connected and paired, it loads
 * the message history into the list; otherwise it shows a dialog that leaves the screen or leads
 * to pairing. Every sent or restored message adds two rows at the top of a reversed list, the
 * user's text and a fixed confirmation, and checkIfMessageLimitReached turns the row count back
 * into a message count to hide the input.
 */
package aero.panasonic.companion.view.concierge;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.CrewConciergeScreenIntentDefinition;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.message.Message;
import aero.panasonic.companion.model.message.MessageDao;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegate;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.pairing.SeatbackPairActivity;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.widget.MessageDialogFragment;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;
import aero.panasonic.inflight.services.seatpairing.CrewMessagingV1;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConciergeActivityV1 extends BaseActivity {
    /**
     * These injected fields are filled by inject(this) in onCreateInternal and are null before
     * that call.
     */
    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;
    @Inject
    ChromeDelegateFactory chromeDelegateFactory;
    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;
    @Inject
    NavToolbarDelegateFactory navToolbarDelegateFactory;
    @Inject
    PairingManager pairingManager;
    @Inject
    PairingAvailabilityProvider pairingAvailabilityProvider;
    @Inject
    MessageDao messageDao;
    @Inject
    MiniPlayerDelegateFactory miniPlayerDelegateFactory;
    @Inject
    NetworkDao networkDao;

    /**
     * These keys are used by createIntent to store values from a screen definition in the Intent
     * extras.
     */
    public static final String EXTRA_TOP_LEVEL = "extra:top_level";

    public static final String EXTRA_TITLE = "extra:title";

    public static final String EXTRA_ANALYTICS_NAME = "extra:analytics_name";

    private RecyclerView recyclerView;
    private EditText msg;
    private TextView charCount;
    private List<Message> msgs;
    private ConciergeMsgAdapter adapter;
    /**
     * Holds 160 until the server limit arrives. The length filter and the counter text both read
     * it.
     */
    private int maimumCharacterLen = 160;
    /**
     * Starts at 3, but a limits reply without max_messages_limit sets it to 15. Until a reply
     * arrives, the input therefore closes after 3 messages.
     */
    private int messageThreshold = 3;
    private Button send;
    private ConciergeMock mock;
    private TextView messageLimitReached;
    private LinearLayout inputContainer;
    private TextView header;
    private CrewMessagingV1 crewMessaging;

    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);
        // Must run before the factories below are used, since they are injected fields.
        ContainerManager.getInstance().getComponent().inject(this);
        AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);
        announcementDelegate.getGoBackOnUnpair();
        ChromeDelegate chrome = chromeDelegateFactory.create(this);
        chrome.setContentLayoutId(R.layout.pacm_activity_concierge_v1);
        chrome.setToolbarDelegate(navToolbarDelegateFactory.create(chrome));
        ConnectivityDelegate connectivityDelegate = connectivityDelegateFactory.create(this);
        mock = new ConciergeMock(5);

        setDelegates(chrome, announcementDelegate, connectivityDelegate);

        // The view lookups run after setDelegates has received the chrome delegate that carries
        // the content layout id.
        header = (TextView) findViewById(R.id.concierge_subheader);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        msg = (EditText) findViewById(R.id.msg);
        charCount = (TextView) findViewById(R.id.char_count);
        send = (Button) findViewById(R.id.send);
        messageLimitReached = (TextView) findViewById(R.id.messageLimitReached);
        inputContainer = (LinearLayout) findViewById(R.id.conciergeInputContainer);
        // The messaging object is taken once from the pairing that is current at creation.
        // History, limits and sending all reuse it.
        crewMessaging = pairingManager.getPairing().getCrewMessaging();
        // Both keys are optional; optInt falls back to 160 and 15. The reply replaces the length
        // filter set below. On error the defaults stay in place.
        crewMessaging.getMessageLimits(new CrewMessagingV1.CrewMessagingListener() {
            @Override
            public void onDataReceived(JSONObject jsonObject) {
                Log.d("Jordan", "character limit is " + jsonObject.toString());
                maimumCharacterLen = jsonObject.optInt("max_message_size", 160);
                messageThreshold = jsonObject.optInt("max_messages_limit", 15);
                Log.d("Jordan", "character limit is " + maimumCharacterLen + " " + messageThreshold);
                msg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maimumCharacterLen)});
            }

            @Override
            public void onError(CrewMessagingV1.Error error) {

            }
        });
        InputFilter[] filterArray = new InputFilter[1];
        // The filter takes the limit as it is at this moment. A value that arrives later in
        // onDataReceived replaces this filter and changes the counter text.
        filterArray[0] = new InputFilter.LengthFilter(maimumCharacterLen);
        msg.setFilters(filterArray);
        // send() puts the label back only inside its reply callbacks, so the button reads
        // "sending" until the service answers.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send.setText(R.string.pacm_sending_message);
                send();
            }
        });
        // A reverse layout draws index 0 at the bottom, so inserting at 0 puts the newest row next
        // to the input, and scrolling to 0 reveals it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        // The adapter keeps the list object returned by messageDao and inserts straight into it.
        adapter = new ConciergeMsgAdapter(this, messageDao.getMessages());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows typed length over the limit as it stands now, for example 12 characters
                // under the default give "12/160".
                charCount.setText(s.toString().length() + "/" + maimumCharacterLen);

                // Empty text disables the button, so a click normally carries at least one
                // character.
                if (TextUtils.isEmpty(s)) {
                    send.setEnabled(false);
                } else {
                    send.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both rows are inserted at 0, so the confirmation ends at index 0 (the bottom) with the
     * user's text just above it. Both rows share the timestamp. The two rows per message are what
     * the limit check divides by.
     */
    void addMessage(String message, String timestamp) {
        adapter.add(new Message(message, timestamp, Message.Type.User), 0);
        adapter.add(new Message(getBaseContext().getResources().getString(R.string.pacm_message_sent_to_crew), timestamp, Message.Type.Concierge), 0);
        recyclerView.smoothScrollToPosition(0);
    }

    private void checkSeatbackConnectionAndRestoreState() {
        // A failed ping shows the connect-to-plane dialog. A good ping shows the pairing dialog if
        // unpaired, and otherwise requests the history.
        networkDao.ping(new NetworkDao.PingListener() {
            public void onConnectionReceived(boolean isSuccess) {
                if (isSuccess) {
                    if (pairingManager.isPaired()) {
                        crewMessaging.getMessageHistory(new CrewMessagingV1.CrewMessagingListener() {
                            @Override
                            public void onDataReceived(JSONObject jsonObject) {
                                Log.d("Jordan", "message history is " + jsonObject.toString());
                                // Restores only into an empty list, so resuming again after
                                // messages are shown does not add them twice.
                                if (adapter.getItemCount() <= 0) {
                                    restorePreviousMessages(jsonObject);
                                    checkIfMessageLimitReached();
                                }
                            }

                            @Override
                            public void onError(CrewMessagingV1.Error error) {

                            }
                        });
                        // Runs at once on the rows already present. The history callback runs it
                        // again after restoring.
                        checkIfMessageLimitReached();
                    } else {
                        showSeatbackPairingRequiredDialog();
                    }
                } else {
                    showConnectionToPlaneRequiredDialog();
                }
            }
        });
    }

    private void restorePreviousMessages(JSONObject jsonObject) {
        String FROM_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat sdf = new SimpleDateFormat(FROM_DATE_FORMAT);
        try {
            Log.d("Jordan", "message history is 1");
            // Expects {"data":[{"message":..,"timestamp":..}]}. Each entry is inserted at 0, so
            // for entries A then B the list becomes [confB, B, confA, A] and the last entry sits
            // at the bottom. A JSONException ends the loop but keeps the rows already added.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            Log.d("Jordan", "message history is" + jsonArray.length());
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                Log.d("Jordan", "message history is 1" + json);
                String message = json.getString("message");
                String timestamp = json.getString("timestamp");

                addMessage(message, timestamp);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    private void showConnectionToPlaneRequiredDialog() {
        // Cannot be cancelled, so the only way out is OK, which leaves the screen.
        new AlertDialog.Builder(this).setTitle(R.string.pacm_connect_to_plane_wifi).setMessage(R.string.pacm_connect_to_plane_wifi_info).setNegativeButton(R.string.pacm_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onBackPressed();
            }
        }).setCancelable(false).show();
    }

    @Override
    public void onResumeInternal() {
        super.onResumeInternal();
        // Every resume repeats the check, so coming back from the pairing screen re-runs ping,
        // pairing test and history load.
        checkSeatbackConnectionAndRestoreState();
    }

    /**
     * A stand-alone sender with a message cap set by its constructor (5 here).
     */
    class ConciergeMock {
        int maxMessages = 15;
        Random random;
        private InflightConciergeEventListener listener;

        public ConciergeMock(int maxMessages) {
            this.maxMessages = maxMessages;
            random = new Random();
        }

        public Boolean sendMessage(final String message) {
            int r = random.nextInt();
            // Java's remainder keeps the sign, so r % 10 runs from -9 to 9 and only 8 or 9 fail.
            // For example, 18 fails while -18 gives -8 and succeeds, which is roughly one failure
            // in ten.
            if (r % 10 > 7) {
                return false;
            }
            try {
                // Blocks the calling thread for one second before reporting success.
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    public void showSeatbackPairingRequiredDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Starts true and is read as soon as isPairingAvailable returns. The pairing offer is
        // shown unless the callback has already set it to false.
        AtomicBoolean result = new AtomicBoolean(true);
        final ConciergeActivityV1 context = this;
        pairingAvailabilityProvider.isPairingAvailable(new Function1() {
            @Override
            public Object invoke(Object o) {
                // The raw Function1 entry point unboxes the Boolean and forwards it to the
                // primitive overload, which records it.
                return this.invoke(((Boolean) o).booleanValue());
            }

            public Object invoke(boolean it) {
                result.set(it);
                return null;
            }
        });
        // If pairing is available, it offers Pair (opens the pairing screen) or Cancel (leaves).
        // Otherwise there is only OK, which leaves.
        if (result.get()) {
            dialog.setTitle(R.string.pacm_seatback_only_dialog_title).setMessage(R.string.pacm_concierge_pair_with_seatback_msg)
                    .setPositiveButton(R.string.pacm_pair, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Inside the listener, this is the listener, so the captured activity
                            // is used as the Context.
                            context.startActivity(new Intent(context, SeatbackPairActivity.class));
                        }
                    }).setNegativeButton(R.string.pacm_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    dialog.dismiss();
                    onBackPressed();
                }
            }).show();
        } else {
            dialog.setTitle(R.string.pacm_seatback_only_dialog_title).setMessage(R.string.pacm_pairing_notavailable_dialog_msg)
                    .setPositiveButton(R.string.pacm_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    }).show();
        }
    }

    static class ConciergeMsgHolder extends RecyclerView.ViewHolder {

        private static final SimpleDateFormat DATE_DISPLAY_FORMATTER = new SimpleDateFormat("hh:mm aaa", Locale.US);

        private TextView msg;
        private ViewGroup contentWrapper;

        /**
         * viewType is a Message.Type ordinal from getItemViewType. Concierge rows get the
         * concierge layout and every other type the user layout. msg is looked up only after that
         * layout is attached inside contentWrapper.
         */
        public ConciergeMsgHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
            super(inflater.inflate(R.layout.pacm_concierge_msg_item_cell, parent, false));
            contentWrapper = (ViewGroup) getView().findViewById(R.id.contentWrapper);
            if (viewType == Message.Type.Concierge.ordinal()) {
                inflater.inflate(R.layout.pacm_concierge_msg_item_cell_concierge, contentWrapper);
            } else {
                inflater.inflate(R.layout.pacm_concierge_msg_item_cell_user, contentWrapper);
            }
            msg = (TextView) getView().findViewById(R.id.msg);
        }

        public void bind(Message m) {
            contentWrapper.setTag(msg);
            msg.setText(m.getMsg());
        }

        public View getView() {
            return itemView;
        }
    }

    static class ConciergeMsgAdapter extends RecyclerView.Adapter<ConciergeMsgHolder> {

        private final List<Message> msgs;
        private final LayoutInflater layoutInflater;

        public ConciergeMsgAdapter(Context context, List<Message> msgs) {
            super();
            this.msgs = msgs;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public ConciergeMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConciergeMsgHolder(parent, layoutInflater, viewType);
        }

        @Override
        public void onBindViewHolder(ConciergeMsgHolder holder, int position) {
            holder.bind(msgs.get(position));
        }

        @Override
        public int getItemCount() {
            return msgs.size();
        }

        /**
         * Returning the ordinal ties into the holder constructor's ordinal comparison, so both
         * sides change together if the enum is reordered.
         */
        @Override
        public int getItemViewType(int position) {
            Message msg = msgs.get(position);
            return (msg.getType().ordinal());
        }

        /**
         * Notifies only the inserted position, so existing rows are not rebound.
         */
        public void add(Message m, int index) {
            msgs.add(index, m);
            notifyItemInserted(index);
        }

        public void remove(int index) {
            msgs.remove(index);
            notifyItemRemoved(index);
        }
    }

    private void showSendMsgFailed() {
        MessageDialogFragment.newInstance(R.string.pacm_concierge_send_failed, R.string.pacm_concierge_send_failed_description, R.string.pacm_close)
                .show(getSupportFragmentManager(), "send error");
    }

    private void checkIfMessageLimitReached() {
        // Integer division by two turns rows into messages, because every message adds two rows.
        // For example, 30 rows means 15 messages. A count at or past the threshold triggers it.
        if (adapter.getItemCount() / 2 >= messageThreshold) {
            // Hides the keyboard before the input disappears. Without a focused view there is no
            // window token, and the step is skipped.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            messageLimitReached.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the container's space in the layout rather than collapsing it.
            inputContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void send() {
        // The text is captured before the field is cleared, and the callback uses this copy.
        final String message = msg.getText().toString();

        msg.getText().clear();
        if (!TextUtils.isEmpty(message)) {
            msg.setText(null);
            // Rows are added only on a successful reply. An error adds nothing and shows the
            // failure dialog. Both paths restore the button label.
            crewMessaging.sendMessage(message, new CrewMessagingV1.CrewMessagingListener() {
                @Override
                public void onDataReceived(JSONObject jsonObject) {
                    Log.d("Jordan", "onDataReceived(): " + jsonObject.toString());
                    send.setText(R.string.pacm_send_message);
                    // Uses the device clock, formatted by Timestamp.toString as yyyy-mm-dd
                    // hh:mm:ss.fffffffff, whereas restored rows keep the server's string.
                    addMessage(message, new Timestamp(System.currentTimeMillis()).toString());
                    checkIfMessageLimitReached();
                }

                @Override
                public void onError(CrewMessagingV1.Error error) {
                    Log.d("Jordan", "onError(): " + error.getErrorMessage());
                    showSendMsgFailed();
                    send.setText(R.string.pacm_send_message);
                }
            });
        }
    }

    /**
     * Copies the definition's title, top-level flag and analytics name into the Intent under the
     * EXTRA keys. The Intent targets ConciergeActivity.
     */
    public static Intent createIntent(Context context, CrewConciergeScreenIntentDefinition definition) {
        Intent intent = new Intent(context, ConciergeActivity.class);
        intent.putExtra(EXTRA_TITLE, definition.title);
        intent.putExtra(EXTRA_TOP_LEVEL, definition.isTopLevel);
        intent.putExtra(EXTRA_ANALYTICS_NAME, definition.analyticsName);
        return intent;
    }
}
