/*
 * Shows a chat screen where the passenger writes short messages to the cabin crew, with a live
 * character counter, a send button that fades and locks while a send is in flight, and a locally
 * built acknowledgement added under each sent message. onCreateInternal injects dependencies,
 * installs the delegates, attaches the presenter, wires the input and fills the list from the
 * message DAO. The ConciergeView overrides then handle message limits, send results, restored
 * history and the Wi-Fi or seatback pairing dialogs. The companion's limit values are shared
 * mutable state read by the input filter, the counter, the reply text and the limit check.
 */
package aero.panasonic.companion.view.concierge

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.CrewConciergeScreenIntentDefinition
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.concierge.ConciergeMessage
import aero.panasonic.companion.model.concierge.MessageLimit
import aero.panasonic.companion.model.message.Message
import aero.panasonic.companion.model.message.MessageDao
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.system.PairingAvailabilityProvider
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.pairing.SeatbackPairActivity
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.widget.MessageDialogFragment
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.sql.Timestamp

import javax.inject.Inject

class ConciergeActivity: BaseActivity(), ConciergeView, TextWatcher{
    /**
     * Created in onCreateInternal; several methods dereference it with !!, so they must only run
     * after onCreateInternal has finished.
     */
    private var adapter: ConciergeMessageAdapter? = null

    companion object {
        private const val EXTRA_TITLE = "extra:title"
        private const val EXTRA_TOP_LEVEL = "extra:top_level"
        private const val EXTRA_ANALYTICS_NAME = "extra:analytics_name"
        /**
         * These three limits live in the companion, so they are shared by every instance and keep
         * their last values across screens; the literals apply only until getMessageLimit
         * overwrites them.
         */
        var MAX_MESSAGE_LENGTH = 160
        var MESSAGE_THRESHOLD = 15
        var REMAINING_MESSAGE_THRESHOLD = 5
        /**
         * Packs the definition's title, top-level flag and analytics name into extras; of these,
         * this class only reads the title back, in onResumeInternal.
         */
        fun createIntent(context: Context, ccsd: CrewConciergeScreenIntentDefinition) = Intent(context,
            ConciergeActivity::class.java).apply {
                putExtra(EXTRA_TITLE, ccsd.title)
                putExtra(EXTRA_TOP_LEVEL, ccsd.isTopLevel)
                putExtra(EXTRA_ANALYTICS_NAME, ccsd.analyticsName)
        }
    }

    @Inject lateinit var announcementDelegateFactory: AnnouncementDelegateFactory
    @Inject lateinit var chromeDelegateFactory: ChromeDelegateFactory
    @Inject lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory
    @Inject lateinit var miniPlayerDelegateFactory: MiniPlayerDelegateFactory
    @Inject lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory
    @Inject lateinit var presenter: ConciergePresenter
    @Inject lateinit var messageDao: MessageDao
    @Inject lateinit var networkDao: NetworkDao
    @Inject lateinit var pairingManager:PairingManager
    @Inject lateinit var pairingAvailabilityProvider: PairingAvailabilityProvider

    override fun onCreateInternal (savedInstanceState: Bundle? ) {
        super.onCreateInternal(savedInstanceState)

        // Injection must come first, because the factories and presenter below are lateinit and
        // would throw if read before it.
        ContainerManager.getInstance().component.inject(this)
        val announcementDelegate = announcementDelegateFactory.create(this).apply {
            goBackOnUnpair = true
        }
        val chromeDelegate = chromeDelegateFactory.create(this).apply {
            setContentLayoutId(R.layout.pacm_activity_concierge)
            setToolbarDelegate(navToolbarDelegateFactory.create(this))
        }

        val connectivityDelegate = connectivityDelegateFactory.create(this)

        setDelegates(chromeDelegate, announcementDelegate, connectivityDelegate)
        // The presenter is attached before present() so that any view callbacks it makes have a
        // target.
        presenter.attach(this@ConciergeActivity)
        presenter.present()
        // Caps input at the current MAX_MESSAGE_LENGTH; getMessageLimit replaces this filter once
        // the real limit arrives.
        findViewById<EditText>(R.id.message).filters = arrayOf(InputFilter.LengthFilter(MAX_MESSAGE_LENGTH))
        findViewById<EditText>(R.id.message).addTextChangedListener(this)
        findViewById<Button>(R.id.send).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
               val userMessage = findViewById<EditText>(R.id.message).text
                // Whitespace-only input is never sent. The button is disabled and dimmed so the
                // same text cannot be sent twice; onMessageSent or messageFailed re-enables it.
                if(userMessage.trim().isNotEmpty()){
                    findViewById<Button>(R.id.send).text = getString(R.string.pacm_sending_message)
                    findViewById<Button>(R.id.send).isEnabled = false
                    findViewById<Button>(R.id.send).alpha = 0.5f
                    presenter.sendMessage(findViewById<EditText>(R.id.message).text.toString())
                }
            }
        })
        // Uses a reversed layout, so position 0 is drawn at the bottom; this is why addMessage
        // inserts new items at index 0.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        val msgList = messageDao.messages // get the user's previous messages
        // The adapter keeps and edits the list it is given, so its add and clear calls change that
        // same list.
        adapter = ConciergeMessageAdapter(this, msgList) //setup the adapter
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }


    /**
     * Example: a response with maxMessageSize 200 replaces the filter with a 200-character cap and
     * sets the counter to "0/200", even if text is already in the box.
     */
    override fun getMessageLimit(messageLimitResponse: MessageLimit) {
        MAX_MESSAGE_LENGTH = messageLimitResponse.maxMessageSize
        MESSAGE_THRESHOLD = messageLimitResponse.maxMessagesLimit
        REMAINING_MESSAGE_THRESHOLD = messageLimitResponse.remainingMessageWarningThreshold
        findViewById<EditText>(R.id.message).filters = arrayOf(InputFilter.LengthFilter(MAX_MESSAGE_LENGTH))
        findViewById<TextView>(R.id.char_count).text = "0/$MAX_MESSAGE_LENGTH"
    }

    override fun onMessageSent(mMessage:String){
        // Clearing the text fires onTextChanged, which resets the counter and dims the button, so
        // alpha is not set here as it is in messageFailed.
        findViewById<EditText>(R.id.message).text.clear()
        findViewById<Button>(R.id.send).text =  getString(R.string.pacm_send_message)
        findViewById<Button>(R.id.send).isEnabled = true

        currentFocus?.let { view ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        // The reply's time is the java.sql.Timestamp text form of the current moment, and the same
        // string is stored with both the user message and the reply.
        val timeStamp = Timestamp(System.currentTimeMillis())
        val time: String = timeStamp.toString()
        addMessage(mMessage, time) // add the messages to the recycler view
        checkIfMessageLimitReached()
    }

    /**
     * Leaves the typed text in place so the user can retry, which is why the button goes back to
     * full opacity.
     */
    override fun messageFailed(){
        showSendMessageFailed()
        findViewById<Button>(R.id.send).text =  getString(R.string.pacm_send_message)
        findViewById<Button>(R.id.send).isEnabled = true
        findViewById<Button>(R.id.send).alpha = 1f
    }

    /**
     * Cannot be dismissed by tapping outside; its only button also leaves the screen.
     */
    override fun showConnectionToPlaneRequiredDialog(){
        AlertDialog.Builder(this)
            .setTitle(R.string.pacm_connect_to_plane_wifi)
            .setMessage(R.string.pacm_connect_to_plane_wifi_info)
            .setNegativeButton(R.string.pacm_ok, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    di.dismiss()
                    onBackPressed()
                }
            })
            .setCancelable(false)
            .show()
    }

    override fun showSeatbackPairingRequiredDialog(){
        // The builder is filled in only inside the availability callback, so no dialog appears
        // until that callback runs.
        val ad = AlertDialog.Builder(this)
        ad.setCancelable(false)
        pairingAvailabilityProvider.isPairingAvailable { isPairingAvailable ->
            if(isPairingAvailable) {
                // Pair opens the seatback pairing screen and leaves this screen on the back stack;
                // Cancel leaves the screen.
                ad.setTitle(R.string.pacm_seatback_only_dialog_title)
                    .setMessage(R.string.pacm_concierge_pair_with_seatback_msg)
                    .setPositiveButton(R.string.pacm_pair, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, which: Int) {
                            di.dismiss()
                            //navigate to seatback pairing screen
                            startActivity(Intent(this@ConciergeActivity, SeatbackPairActivity::class.java))
                        }
                    })
                    .setNegativeButton(R.string.pacm_cancel, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, which: Int) {
                            di.dismiss()
                            onBackPressed()
                        }
                    })
                    .show()
            }
            else{
                // With no pairing available, the only action is to leave the screen.
                ad.setTitle(R.string.pacm_seatback_only_dialog_title)
                    .setMessage(R.string.pacm_pairing_notavailable_dialog_msg)
                    .setPositiveButton(R.string.pacm_ok, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, which: Int) {
                            di.dismiss()
                            onBackPressed()
                        }
                    })
                    .show()
            }
        }
    }

    /**
     * Runs only when the list is empty, so repeated calls on later resumes do not duplicate
     * history. Each stored entry gets a freshly built reply, so limit warnings are rebuilt from
     * the running count.
     */
    override fun restorePreviousMessages(messageHistory: List<ConciergeMessage>){
        if(adapter?.itemCount!! <= 0){ // if this our first time opening screen
            for(chatObject in messageHistory){
                addMessage(chatObject.message, chatObject.timestamp) // add it to the recycler view
            }
        }
    }

    override fun onResumeInternal(){
        super.onResumeInternal()
        // Title and the connection check are redone on every resume, not just on first creation.
        setTitle(intent.getStringExtra(EXTRA_TITLE))
        presenter.checkSeatBackConnectionAndRestoreState(networkDao, pairingManager)

    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        // Empties the adapter's list before detaching the presenter.
        adapter?.clear()
        presenter.detach()
    }

    private fun showSendMessageFailed(){
        MessageDialogFragment.newInstance(R.string.pacm_concierge_send_failed, R.string.pacm_concierge_send_failed_description, R.string.pacm_close).show(supportFragmentManager, "send error")
    }

    /**
     * The user message goes to index 0, then the reply is pushed in front of it, so the reply sits
     * below its message in the reversed layout.
     */
    private fun addMessage(msg:String, time: String) { //add the user's message and a crew reply to the list
        adapter?.add(Message(msg, time, Message.Type.User), 0)
        adapter?.add(Message(createConciergeReply(), time, Message.Type.Concierge), 0)
        (findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, adapter!!.itemCount)
    }

    /**
     * Builds the crew acknowledgement plus an optional limit note after "|", which the view holder
     * renders in bold.
     */
    private fun createConciergeReply(): String { // method used to simulate a crew reply
        val remainingMessageBoundary = MESSAGE_THRESHOLD - REMAINING_MESSAGE_THRESHOLD
        var msgRemainingResponse = ""
        // Called right after the user message is added, so itemCount is odd: with k earlier pairs
        // it is 2k+1, and (2k+1)/2+1 = k+1, the number of the message now being sent.
        val conversationLength = (adapter!!.itemCount / 2) + 1

        // Example with the defaults 15 and 5: the boundary is 10, so messages 10 to 14 get a
        // warning showing 5 down to 1 remaining, and message 15 gets the limit-reached text.
        if(conversationLength == MESSAGE_THRESHOLD){
            msgRemainingResponse = "|\n" + baseContext.resources.getString(R.string.pacm_message_limit_reached)
        }else if(conversationLength >= remainingMessageBoundary){
            msgRemainingResponse = "|\n" + baseContext.resources.getString(R.string.pacm_message_limit_warning, MESSAGE_THRESHOLD.toString(), (MESSAGE_THRESHOLD-conversationLength).toString())
        }

        // A trailing space is always appended after the text.
        return baseContext.resources.getString(R.string.pacm_message_sent_to_crew) + msgRemainingResponse + " "

    }

    override fun checkIfMessageLimitReached(){
        // Example: once 15 pairs exist, itemCount is 30 and 30/2 equals the default threshold, so
        // the input row is hidden; INVISIBLE keeps its space in the layout.
        if((this.adapter?.itemCount!! / 2) == MESSAGE_THRESHOLD){
            findViewById<LinearLayout>(R.id.conciergeInputContainer).visibility =  View.INVISIBLE
        }
    }

    // TextWatcher callbacks
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The count includes whitespace while the fade test trims it, so two spaces show "2/160"
        // with the button still faded.
        findViewById<TextView>(R.id.char_count).text = "${s.toString().length}/$MAX_MESSAGE_LENGTH"
        if(s.toString().trim().isNotEmpty()){ // otherwise, show the button as faded
            findViewById<Button>(R.id.send).alpha = 1.0f
        }else{
            findViewById<Button>(R.id.send).alpha = 0.5f
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Do nothing.
    }

    /**
     * viewType is a Message.Type ordinal from getItemViewType; it picks which inner layout goes
     * into the shared cell's content wrapper.
     */
    class ConciergeMessageViewHolder(parent: ViewGroup?, inflater: LayoutInflater, viewType: Int) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.pacm_concierge_msg_item_cell, parent, false)) {
        private val contentWrapper = itemView.findViewById<View>(R.id.contentWrapper) as ViewGroup
        private val msg: TextView

        init {
            if(viewType == Message.Type.Concierge.ordinal) { // crew messages use the concierge cell, others the user cell
                inflater.inflate(R.layout.pacm_concierge_msg_item_cell_concierge, contentWrapper)
            }else{
                inflater.inflate(R.layout.pacm_concierge_msg_item_cell_user, contentWrapper)
            }
            // Looked up only after the inner layout is inflated, since the msg view is part of
            // that inner layout.
            msg = itemView.findViewById<View>(R.id.msg) as TextView
        }

        fun bind(message: Message) {
            contentWrapper.tag = msg
            msg.text = boldLimitMessage(message.msg)
        }

        /**
         * Text before the first "|" is plain and the text up to the next "|" is bold; anything
         * after a second "|" is dropped. Example: "Sent|\nLimit reached " gives plain "Sent" and
         * bold "\nLimit reached ". With no "|", the whole text is plain.
         */
        private fun boldLimitMessage(message: String):SpannableStringBuilder{
            val delimiterChar = "|"
            val parsedMessage = message.split(delimiterChar)
            val secondSegment = if(parsedMessage.size > 1) parsedMessage[1] else ""
            return SpannableStringBuilder()
                .append(parsedMessage[0])
                .append(
                    secondSegment,
                    StyleSpan(Typeface.BOLD),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }
    }
    /**
     * Adapter for the concierge conversation
     */
    class ConciergeMessageAdapter(context: Context, msgs: MutableList<Message>) : RecyclerView.Adapter<ConciergeMessageViewHolder>() {

        private val layoutInflater = LayoutInflater.from(context)
        private val msgs = msgs

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConciergeMessageViewHolder {
            return ConciergeMessageViewHolder(parent, layoutInflater, viewType)
        }

        override fun onBindViewHolder(holder: ConciergeMessageViewHolder, position: Int) {
            holder.bind(msgs[position])
        }

        override fun getItemCount(): Int {
            return msgs.size
        }

        override fun getItemViewType(position: Int): Int {
            // The type's ordinal is passed to onCreateViewHolder as viewType to choose the cell
            // layout.
            return msgs[position].type.ordinal
        }

        /**
         * Inserts into the shared list and notifies just that position, so the list animates the
         * insertion.
         */
        fun add( msg: Message, position: Int) {
            msgs.add(position, msg)
            notifyItemInserted(position)
        }

        fun remove(position: Int) {
            msgs.removeAt(position)
            notifyItemRemoved(position)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun clear() {
            msgs.clear()
            notifyDataSetChanged()
        }
    }
}
