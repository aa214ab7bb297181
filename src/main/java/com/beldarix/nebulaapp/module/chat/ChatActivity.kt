/*
 * Shows a one-to-one conversation held by the Hyphenate chat client. initView logs the client in
 * as userID and builds the adapter over list. loadMessages then turns each message of the
 * conversation into a MessageBean through toBean. loadUser fills in the other user's name and
 * avatar, first from the LitePal cache and then from the backend. The public deal methods set up a
 * row's status icon, long press and red packet countdown. handler carries the countdown until
 * onDestroy clears it.
 */
package com.beldarix.nebulaapp.module.chat

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageButton
import cn.beldarix.baseframe.base.BaseResponse
import cn.beldarix.baseframe.base.HttpObserver
import cn.beldarix.baseframe.basebean.PersonInfoBean
import cn.beldarix.baseframe.db.PersonInfoLitePal
import cn.beldarix.baseframe.util.StringUtil
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.base.AppBaseActivity
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMLocationMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.EMVideoMessageBody
import com.hyphenate.chat.EMVoiceMessageBody
import kotlinx.android.synthetic.main.activity_chat.*
import org.litepal.LitePal
import rx.android.schedulers.AndroidSchedulers
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

/**
 * The conversation with a user through the chat service: its messages in their kinds, the input
 * to send a text, and the other user's name and avatar from the local cache, refreshed from the
 * backend.
 */
class ChatActivity : AppBaseActivity() {
    companion object {
        fun newInstance(context: Context, name: String, userId: String) {
            context.startActivity(Intent(context, ChatActivity::class.java).putExtra("name", name).putExtra("userId", userId))
        }
    }

    /**
     * Turns false in a message posted after loadMessages has set the rows.
     */
    var isFirstLoad = true
    var widthText = 0
    /**
     * The last voice views whose animation stopPlay resets, one per side.
     */
    var mLastAnimViewLeft: View? = null
    var mLastAnimViewRight: View? = null
    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mFragment: MediaFragment
    /**
     * The adapter reads this same instance, so each change here is followed by a notify call.
     */
    private val list = ArrayList<MessageBean>()
    /**
     * A mutable box, so this screen and the adapter it is passed to share one adapter reference;
     * it is filled in initView.
     */
    private val mAdapter = Ref.ObjectRef<ChatRecyclerAdapter>()
    /**
     * Bound to the main looper, so the countdown refresh runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps at most one countdown tick pending, however many rows call dealMoneyTime in one pass.
     */
    private var isMoneyTimeScheduled = false
    /**
     * The other user's chat id, which also names the conversation; it is empty when the extra is
     * missing.
     */
    private var userId = ""
    /**
     * The last cached record for userId, or null when none is stored.
     */
    private var person: PersonInfoLitePal? = null
    /**
     * Read through the getter each time rather than stored.
     */
    private val chatManager get() = EMClient.getInstance().chatManager()

    override fun getLayoutId(): Int = R.layout.activity_chat

    override fun getEmptyLayout(): View = root_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping every pending callback stops a countdown tick from touching the adapter after
        // the screen is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun initView() {
        userId = intent.getStringExtra("userId") ?: ""
        chat_title_text.text = intent.getStringExtra("name")
        back_text.setOnClickListener { finish() }
        // The client is logged in as the app user, whose id is also the sender that toBean
        // compares to tell own messages.
        EMClient.getInstance().login(userID.toString())
        // An existing MediaFragment is found by its class-name tag after recreation, so only one
        // is added. commitNow adds a new one before the next line reads it.
        mFragment = supportFragmentManager.findFragmentByTag(MediaFragment::class.java.name) as? MediaFragment
                ?: MediaFragment().also { supportFragmentManager.beginTransaction().add(it, MediaFragment::class.java.name).commitNow() }
        // When playback ends, the voice animations return to their still frame; with no
        // mediaManager nothing is set.
        mFragment.mediaManager?.onEnd = { stopPlay() }
        // The thirteen layouts go in view-type order, since ChatRecyclerAdapter maps type n to the
        // nth one.
        mAdapter.element = ChatActivityRecyclerAdapter(this, list, StringUtil.dp2px(40f), mContext, mAdapter, recycler_view,
                R.layout.chat_item_tip, R.layout.chat_item_text_left, R.layout.chat_item_text_right,
                R.layout.chat_item_photo_left, R.layout.chat_item_photo_right, R.layout.chat_item_voice_left,
                R.layout.chat_item_voice_right, R.layout.chat_item_vod_left, R.layout.chat_item_vod_right,
                R.layout.chat_item_location_left, R.layout.chat_item_location_right, R.layout.chat_item_money_left,
                R.layout.chat_item_money_right, list)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = mAdapter.element
        recycler_view.addOnLayoutChangeListener(ChatRecyclerScrollListener(mAdapter.element!!, recycler_view))
        input_edit.addTextChangedListener(ChatInputWatcher(this))
        fasong_sixin.setOnClickListener { sendText() }
        // The cache is read before loadMessages, so toBean can take the other user's name and
        // avatar from it.
        person = LitePal.where("userId = ?", userId).findLast(PersonInfoLitePal::class.java)
        // loadMessages runs first, so showUser in loadUser has rows to update.
        loadMessages()
        loadUser()
    }

    private fun loadMessages() {
        val conversation = chatManager.getConversation(userId)
        // Marks the conversation read before its messages are copied.
        conversation.markAllMessagesAsRead()
        // Clearing first keeps a second load from doubling the rows.
        list.clear()
        conversation.allMessages.mapTo(list) { toBean(it) }
        mAdapter.element?.notifyDataSetChanged()
        recycler_view.scrollToPosition(list.size - 1)
        recycler_view.post { isFirstLoad = false }
    }

    /** The other user's name and avatar: from the local cache, then from the backend into it. */
    private fun loadUser() {
        // Cached values show at once; with no cache, the title keeps the name from the intent.
        person?.let { showUser(it.nickname, it.headIcon) }
        addSub().add(AppHttpClient.create().getMessageUserInfo(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<List<PersonInfoBean>>(mContext, null) {
                    override fun next(t: BaseResponse<List<PersonInfoBean>>) {
                        // A response without data ends here, and the cached values stay.
                        val users = t.data ?: return
                        // The whole list is handed to SavePersonInfoRunnable on a new thread, off
                        // the main thread where this callback runs.
                        Thread(SavePersonInfoRunnable(users)).start()
                        // Ids are compared as text because userId holds the chat id as a String; a
                        // response without this user changes nothing.
                        users.firstOrNull { it.userId.toString() == userId }?.let { showUser(it.nickname, it.headIcon) }
                    }
                }))
    }

    private fun showUser(nickname: String?, headIcon: String?) {
        // A null or empty nickname keeps the current title, but the rows still take it.
        if (!nickname.isNullOrEmpty()) chat_title_text.text = nickname
        for (bean in list) {
            // Only rows from the other user change. System rows carry -1 and own rows carry
            // userID.
            if (bean.fromId == userId) {
                bean.fromName = nickname
                bean.fromHeadIcon = headIcon
            }
        }
        mAdapter.element?.notifyDataSetChanged()
    }

    /** A chat service message as the list shows it; its kind follows from its body and attributes. */
    private fun toBean(message: EMMessage): MessageBean {
        val bean = MessageBean()
        // A message is own when its sender equals userID as text.
        val isMine = message.from == userID.toString()
        bean.emMessage = message
        // Any message with a system attribute gets the sender -1, which showUser never matches.
        bean.fromId = if (message.getStringAttribute("system", null) != null) "-1" else message.from
        // Own rows take userName and userUrl; other rows take the cache, which may be null.
        bean.fromName = if (isMine) userName else person?.nickname
        bean.fromHeadIcon = if (isMine) userUrl else person?.headIcon
        bean.lastTime = message.msgTime
        bean.isAcked = message.isAcked
        when (val body = message.body) {
            is EMTextMessageBody -> {
                bean.lastMessage = body.message
                // A red packet is a text body with extra attributes. A plain text falls back to
                // moneyTotalSeconds 0, money 0 and moneyMsgId null.
                bean.moneyTotalSeconds = message.getLongAttribute("moneyTotalSeconds", 0)
                bean.money = message.getStringAttribute("money", "0").toDouble()
                // Read as a Long, the form in which a claim writes 1L, then narrowed to Int.
                bean.moneyStatus = message.getLongAttribute("moneyStatus", 0).toInt()
                bean.moneyMsgId = message.getStringAttribute("moneyMsgId", null)
            }
            is EMImageMessageBody -> bean.imagePath = body.localUrl ?: body.remoteUrl
            is EMVoiceMessageBody -> {
                bean.voicePath = body.localUrl
                bean.remoteVoicePath = body.remoteUrl
                bean.voiceSeconds = body.length
                // Own voice messages always count as heard.
                bean.setReadedVoice(if (isMine || message.isListened) 1 else 0)
            }
            is EMVideoMessageBody -> {
                bean.vodPath = body.localUrl
                bean.vodThumbPath = body.thumbnailUrl
                bean.vodSeconds = body.duration
            }
            is EMLocationMessageBody -> {
                // Degrees become whole millionths, for example 31.2304 becomes 31230400; toInt
                // truncates toward zero.
                bean.latitude = (body.latitude * 1e6).toInt()
                bean.longitude = (body.longitude * 1e6).toInt()
                bean.address = body.address
            }
        }
        return bean
    }

    private fun sendText() {
        val text = input_edit.text.toString().trim()
        // Blank input sends nothing and keeps the field as typed.
        if (text.isEmpty()) return
        // Sent URL-encoded, the form in which the list and the copy action read a text.
        val message = EMMessage.createTxtSendMessage(URLEncoder.encode(text, "UTF-8"), userId)
        // The row is built from the outgoing message, so it counts as own and follows that
        // message's status.
        val bean = toBean(message)
        list.add(bean)
        chatManager.sendMessage(message)
        // Only the new last row is inserted, not a full refresh.
        mAdapter.element?.notifyItemInserted(list.size - 1)
        recycler_view.scrollToPosition(list.size - 1)
        input_edit.setText("")
    }

    /** The status icon of one's own message: none once sent, fail (tap to send again), or sending. */
    fun dealMessageStatus(imgBtn: ImageButton?, info: MessageBean, position: Int) {
        imgBtn ?: return
        // imgResources 0 means no icon, so the button is hidden and gets no click action.
        if (info.imgResources == 0) {
            imgBtn.visibility = View.GONE
            return
        }
        imgBtn.visibility = View.VISIBLE
        imgBtn.setImageResource(info.imgResources)
        (imgBtn.drawable as? AnimationDrawable)?.start()
        imgBtn.setOnClickListener {
            // Only a failed message is sent again; taps while sending or after sending do nothing.
            if (!isFastClick() && info.emMessage?.status() == EMMessage.Status.FAIL) {
                // Both outcomes refresh the rows through runOnUiThread, so the adapter is touched
                // only on the UI thread.
                info.emMessage.setMessageStatusCallback(object : EMCallBack {
                    override fun onSuccess() = runOnUiThread { mAdapter.element?.notifyDataSetChanged() }
                    override fun onError(code: Int, error: String?) = runOnUiThread { mAdapter.element?.notifyDataSetChanged() }
                    override fun onProgress(progress: Int, status: String?) {}
                })
                chatManager.sendMessage(info.emMessage)
            }
        }
    }

    /** A long press on a message offers copy (for a text) and delete. */
    fun dealLongClickListener(view: View, info: MessageBean, list: ArrayList<*>, holder: RecyclerView.ViewHolder, isLeft: Boolean) {
        view.setOnLongClickListener {
            // A red packet is also a text body, so a moneyTotalSeconds above 0 leaves copy out.
            val isText = info.emMessage?.body is EMTextMessageBody && info.moneyTotalSeconds <= 0
            val items = if (isText) arrayOf("复制", "删除") else arrayOf("删除")
            // The choice is told apart by the item text, so the labels in items and in the check
            // must match.
            AlertDialog.Builder(this).setItems(items) { _, which ->
                if (items[which] == "复制") {
                    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = StringUtil.decode(info.lastMessage)
                } else {
                    // The message leaves the stored conversation and then the given list; a row
                    // without a message leaves only the list.
                    info.emMessage?.let { chatManager.getConversation(userId).removeMessage(it.msgId) }
                    // This list is the parameter passed in, not the field of the same name.
                    list.remove(info)
                    mAdapter.element?.notifyDataSetChanged()
                }
            }.show()
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    /** While a red packet is valid its countdown is redrawn every second. */
    fun dealMoneyTime() {
        // A call while a tick is pending returns at once, so a pass over many rows schedules a
        // single refresh.
        if (isMoneyTimeScheduled) return
        isMoneyTimeScheduled = true
        handler.postDelayed({
            // The flag clears before the refresh, so the rows it rebinds can schedule the next
            // tick.
            isMoneyTimeScheduled = false
            mAdapter.element?.notifyDataSetChanged()
        }, 1000)
    }

    /** Sets the voice animations back to their still frame. */
    fun stopPlay() {
        // Both sides are reset whichever one was playing, and a side with no view is skipped.
        mLastAnimViewLeft?.setBackgroundResource(R.drawable.v_anim3_left)
        mLastAnimViewRight?.setBackgroundResource(R.drawable.v_anim3)
    }
}

/**
 * The typed findViewById of Activity, which AppCompatActivity 25 hides behind its untyped one.
 */
fun <T : View> ChatActivity.findViewById(id: Int): T = (this as Activity).findViewById(id)
