/*
 * Picks a row layout type for each chat message from its sender and which media fields are set,
 * then fills that row in initView. getItemViewType works out a number from 1 to 13: system tip,
 * text, photo, voice, video, location and red packet, each with a left (others) and right (own)
 * form. initView first does the parts the layouts share: root visibility, avatar, time divider,
 * read tip and send-status icon. It then switches on the type to bind the content of that row.
 * Clicks go to listener objects that get this adapter, the MessageBean, the position and the
 * holder. When a photo or video size is still unknown, it is fetched through a callback.
 */
package com.beldarix.nebulaapp.module.chat

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import cn.beldarix.baseframe.base.App
import cn.beldarix.baseframe.base.BaseActivity
import cn.beldarix.baseframe.basebean.SearchAddressEvent
import cn.beldarix.baseframe.util.AppUtil
import cn.beldarix.baseframe.util.LogUtil
import cn.beldarix.baseframe.util.MainViewHolder
import cn.beldarix.baseframe.util.StringUtil
import cn.beldarix.baseframe.util.getImageWidthHeight
import cn.beldarix.baseframe.util.setImageURLRound
import cn.beldarix.baseframe.util.toSumTime2
import cn.beldarix.baseframe.util.viewSetLayoutParamsWh
import cn.beldarix.baseframe.widget.TypeFaceTextView
import cn.beldarix.baseframe.widget.headerrecycler.HeaderRecyclerView
import com.google.gson.Gson
import com.hyphenate.chat.EMMessage
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.util.LoginUtil
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import java.util.Date

/**
 * Rows are read from list by position and cast to MessageBean, so every element must be one;
 * dataList is only passed to ChatRecyclerAdapter together with the thirteen layout ids.
 */
class ChatActivityRecyclerAdapter(
    override val activity: ChatActivity,
    private val list: ArrayList<*>,
    private val dp40: Int,
    override val mContext: BaseActivity,
    override val mAdapter: Ref.ObjectRef<ChatRecyclerAdapter>,
    override val recyclerView: HeaderRecyclerView,
    layoutId1: Int, layoutId2: Int, layoutId3: Int, layoutId4: Int, layoutId5: Int, layoutId6: Int, layoutId7: Int, layoutId8: Int, layoutId9: Int, layoutId10: Int, layoutId11: Int, layoutId12: Int, layoutId13: Int,
    dataList: List<*>
) :
    ChatRecyclerAdapter(layoutId1, layoutId2, layoutId3, layoutId4, layoutId5, layoutId6, layoutId7, layoutId8, layoutId9, layoutId10, layoutId11, layoutId12, layoutId13, dataList), ChatRecyclerInitListener, ChatRecyclerSetup {
    /**
     * Meets the context and adapter members of the implemented interfaces: context is the given
     * BaseActivity, and adapter is this instance.
     */
    override val context get() = mContext
    override val adapter get() = this

    /**
     * Checks run in a fixed order: system, voice, video, image, location, red packet, then text.
     * The first match wins. For example, an own message with voicePath empty, voiceSeconds 0,
     * vodPath empty, vodSeconds 0 and imagePath set returns 5, even if it also has coordinates.
     */
    override fun getItemViewType(position: Int): Int {
        val info = list[position] as MessageBean
        val type: Int
        when {
            // A fromId of "-1" is tested first, so a system message is type 1 whatever media
            // fields it carries.
            info.fromId == "-1" -> type = 1//系统
            // The own-side test compares fromId with the current user's ID as a string; every
            // other sender takes the left-side branch below.
            info.fromId == activity.mContext.userID.toString() -> when {
                // A message counts as voice if it has either a path or a positive length, so a
                // voice message whose path is not yet set still counts as voice.
                info.voicePath.isNullOrEmpty() && info.voiceSeconds <= 0 -> when {
                    info.vodPath.isNullOrEmpty() && info.vodSeconds <= 0 -> when {
                        info.imagePath.isNullOrEmpty() -> when {
                            (info.latitude != 0 && info.longitude != 0) && !info.address.isNullOrEmpty() -> type = 11//右位置
                            else -> when {
                                // A row only becomes a red packet if moneyTotalSeconds is positive
                                // and moneyMsgId is empty; a non-empty moneyMsgId shows it as a
                                // system tip (type 1) instead.
                                info.moneyTotalSeconds > 0 -> when {
                                    info.moneyMsgId.isNullOrEmpty() -> type = 13//右红包
                                    else -> type = 1
                                }

                                else -> type = 3//右文字
                            }
                        }

                        else -> type = 5//右大图
                    }

                    else -> type = 9//右小视频
                }


                else -> type = 7//右语音
            }

            else -> when {
                // Same chain as the own side, but it returns the left-side type numbers.
                info.voicePath.isNullOrEmpty() && info.voiceSeconds <= 0 -> when {
                    info.vodPath.isNullOrEmpty() && info.vodSeconds <= 0 -> when {
                        info.imagePath.isNullOrEmpty() -> when {
                            (info.latitude != 0 && info.longitude != 0) && !info.address.isNullOrEmpty() -> type = 10//左位置
                            else -> when {
                                info.moneyTotalSeconds > 0 -> when {
                                    info.moneyMsgId.isNullOrEmpty() -> type = 12//左红包
                                    else -> type = 1
                                }
                                else -> type = 2//左文字
                            }

                        }

                        else -> type = 4//左大图
                    }

                    else -> type = 8//左小视频
                }

                else -> type = 6//左语音

            }
        }
        // The returned number is what the switch in initView reads back to pick the binding
        // branch.
        return type
    }

    /**
     * Every view is wrapped in MainViewHolder, which is the only holder type initView will bind.
     */
    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return MainViewHolder(view)
    }
    //对不同类型的ViewHolder进行数据填充、事件处理

    override fun initView(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left as it is.
        if (holder is MainViewHolder) {
            val info = list[position] as MessageBean
            with(holder.itemView) {
                // Each row layout holds only some of these root ids. findViewById gives null for
                // the rest, and the safe call skips them, so only the root this row has is made
                // visible.
                findViewById<LinearLayout>(R.id.root_layout_tip_final)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.root_layout_vod_right_final)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.root_layout_vod_left_final)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.root_layout_photo_left_final)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.root_layout_photo_right_final)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.root_layout_voice_left_final)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.root_layout_voice_right_final)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.root_layout_text_left_final)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.root_layout_text_right_final)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.root_layout_location_left_final)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.root_layout_location_right_final)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.root_layout_money_left_final)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.root_layout_money_right_final)?.visibility = View.VISIBLE

                // Only layouts with an avatar get one: a dp40-square image with 6dp rounded
                // corners, which opens HeadImageClickListener on tap.
                val imgView = findViewById<ImageView>(R.id.url_image_head_chat)
                if (imgView != null) {
                    imgView.setImageURLRound(info.fromHeadIcon, StringUtil.dp2px(6f), false, dp40, dp40)
                    findViewById<ImageView>(R.id.url_image_head_chat).setOnClickListener(
                        HeadImageClickListener(this@ChatActivityRecyclerAdapter, info, position, holder)
                    )
                }

                var show = false
                val timeTextChat = findViewById<TypeFaceTextView>(R.id.time_text_chat)
                if (timeTextChat != null) {
                    // The label is set in every row, but the checks below decide whether it shows.
                    timeTextChat.text = info.lastTime.toSumTime2()
                    // 与上一条间隔超过3分钟时显示时间
                    if (position == 0) {
                        // 第一条显示
                        timeTextChat.visibility = View.VISIBLE
                    } else {
                        // Uses the previous row's time, as an absolute gap in milliseconds. For
                        // example, a 200,000 ms gap is more than 180,000, so the label shows; a
                        // 120,000 ms gap hides it with GONE.
                        val mess = list[position - 1] as MessageBean
                        val dvalue = abs(info.lastTime - mess.lastTime)
                        if (dvalue > 3 * 60 * 1000) {
                            show = true
                        } else {
                            show = false
                        }
                        if (show) {
                            timeTextChat.visibility = View.VISIBLE
                        } else {
                            timeTextChat.visibility = View.GONE
                        }
                    }
                }
                // The read/unread text is filled in but stays hidden with GONE.
                val isreadTipChatLeft = findViewById<TypeFaceTextView>(R.id.isread_tip_chat_left)
                if (isreadTipChatLeft != null) {
                    isreadTipChatLeft.visibility = View.GONE
                    isreadTipChatLeft.text = if (info.isAcked) "已读" else "未读"
                }

                // Turns the message's send status into a status icon id: FAIL gives the fail icon,
                // SUCCESS gives 0, and any other status gives the loading animation. A bean
                // without an EMMessage also gets 0. This is set before dealMessageStatus, which
                // receives the bean.
                info.imgResources = when {
                    info.emMessage != null -> when {
                        info.emMessage.status() == EMMessage.Status.FAIL -> R.drawable.ic_chat_fail
                        info.emMessage.status() == EMMessage.Status.SUCCESS -> 0
                        else -> R.drawable.anim_chat_loading
                    }
                    else -> 0
                }

                // The fail button exists only in some layouts; the lookup may be null and is
                // passed on unchanged.
                activity.dealMessageStatus(findViewById<ImageButton>(R.id.fail_tip_imgbtn_chat_right), info, position)
                // The type is read back through mAdapter.element, not by calling this adapter
                // directly; the !! throws if that reference has not been set before binding.
                when (mAdapter.element!!.getItemViewType(position)) {
                    1 -> {//系统提示
                        // System rows show only the message text.
                        findViewById<TypeFaceTextView>(R.id.tip_text_chat).text = info.lastMessage
                    }
                    2 -> {//左文字
                        val contentTextChatLeft = findViewById<TypeFaceTextView>(R.id.content_text_chat_left)
                        findViewById<TypeFaceTextView>(R.id.name_text_chat_left).text = info.fromName
                        // The movement method is cleared before putUrlClick builds the text, and
                        // putUrlClick is given the view itself.
                        contentTextChatLeft.movementMethod = null
                        // The stored text is decoded with StringUtil.decode first, then link spans
                        // are added with the given color.
                        contentTextChatLeft.text =
                            LoginUtil.putUrlClick(
                                contentTextChatLeft, mContext,
                                StringUtil.decode(info.lastMessage),
                                R.color.main_color_progress_gradient
                            )
                        // The last argument is true for left rows; the right-side text branch
                        // passes false.
                        activity.dealLongClickListener(contentTextChatLeft, info, list, holder, true)
                    }
                    3 -> {//右文字
                        val contentTextChatRight = findViewById<TypeFaceTextView>(R.id.content_text_chat_right)
                        findViewById<TypeFaceTextView>(R.id.name_text_chat_right).text = info.fromName
                        contentTextChatRight.movementMethod = null
                        contentTextChatRight.text =
                            LoginUtil.putUrlClick(
                                contentTextChatRight, mContext,
                                StringUtil.decode(info.lastMessage),
                                R.color.main_color_progress_gradient
                            )
                        activity.dealLongClickListener(contentTextChatRight, info, list, holder, false)
                    }
                    4, 5 -> {//左右大图
                        val photoChat = findViewById<ImageView>(R.id.photo_chat)
                        // Photos on both sides share this branch, so the left/right flag comes
                        // from comparing fromId with the user ID.
                        activity.dealLongClickListener(photoChat, info, list, holder, info.fromId != activity.mContext.userID.toString())
                        // Both limits come from the screen width. On a 1080 px wide screen, maxH
                        // is 360 and maxW is 540.
                        val maxH = App.displayW / 3//最大高
                        val maxW = App.displayW / 2//最大宽
                        val defW = StringUtil.dp2px(120f)//默认宽
                        val dp6 = StringUtil.dp2px(6f)
                        // A heightImg of 0 means the size is unknown. The view then uses widthImg
                        // with maxH until ChatPhotoWidthCallback gets the real size.
                        val h = if (info.heightImg == 0) maxH else info.heightImg
                        photoChat.viewSetLayoutParamsWh(info.widthImg, h)
                        photoChat.setImageURLRound(info.imagePath, dp6, false, info.widthImg, h, null, R.drawable.default_placeholder_gray)
                        // The size lookup only starts while heightImg is still 0; after a stored
                        // height arrives, later binds skip it.
                        if (info.heightImg == 0) {
                            getImageWidthHeight(info, activity.mContext, info.imagePath,
                                ChatPhotoWidthCallback(maxH, defW, dp6, maxW, this@ChatActivityRecyclerAdapter, info, position, holder))
                        }
                        photoChat.setOnClickListener(
                            ChatPhotoClickListener(this@ChatActivityRecyclerAdapter, info, position, holder)
                        )
                    }
                    6 -> {//左语音
                        val voiceLayoutChatLeft = findViewById<LinearLayout>(R.id.voice_layout_chat_left)
                        // measure(0, 0) measures with UNSPECIFIED specs. This yields the bubble's
                        // natural width, which is then scaled by the voice length.
                        voiceLayoutChatLeft.measure(0, 0)
                        // The natural width from the measure and the voice length in seconds are
                        // turned into the bubble width by getRecorderViewWidth; the height stays
                        // WRAP_CONTENT.
                        voiceLayoutChatLeft.viewSetLayoutParamsWh(
                            StringUtil.getRecorderViewWidth(mContext, voiceLayoutChatLeft.measuredWidth, info.voiceSeconds), ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        findViewById<View>(R.id.voice_view_chat_left).setBackgroundResource(R.drawable.v_anim3_left)
                        // Shows the length with a double-prime mark, so 5 seconds reads as 5″.
                        findViewById<TypeFaceTextView>(R.id.voice_time_text_chat_left).text = "${info.voiceSeconds}\u2033"
                        // isReadedVoice equal to 0 shows the unread dot. INVISIBLE keeps the dot's
                        // space, so the row layout does not shift once the message is heard.
                        findViewById<View>(R.id.voice_unread_tip_chat_left).visibility = if (info.isReadedVoice == 0) View.VISIBLE else View.INVISIBLE
                        activity.dealLongClickListener(voiceLayoutChatLeft, info, list, holder, true)
                        voiceLayoutChatLeft.setOnClickListener(
                            ChatLeftVoiceClickListener(this@ChatActivityRecyclerAdapter, info, position, holder)
                        )
                    }
                    7 -> {//右语音
                        val voiceLayoutChatRight = findViewById<LinearLayout>(R.id.voice_layout_chat_right)
                        // Measured and sized the same way as the left bubble; the right layout has
                        // no unread dot.
                        voiceLayoutChatRight.measure(0, 0)
                        voiceLayoutChatRight.viewSetLayoutParamsWh(
                            StringUtil.getRecorderViewWidth(mContext, voiceLayoutChatRight.measuredWidth, info.voiceSeconds),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        findViewById<View>(R.id.voice_view_chat_right).setBackgroundResource(R.drawable.v_anim3)
                        findViewById<TypeFaceTextView>(R.id.voice_time_text_chat_right).text = "${info.voiceSeconds}\u2033"
                        activity.dealLongClickListener(voiceLayoutChatRight, info, list, holder, false)
                        voiceLayoutChatRight.setOnClickListener(
                            ChatRightVoiceClickListener(this@ChatActivityRecyclerAdapter, info, position, holder)
                        )
                    }
                    // Uses the same sizing as photos, but both the frame and the thumbnail are
                    // sized. The size lookup uses the thumbnail path, and ChatImageSizeCallback
                    // also receives the row view.
                    8, 9 -> {//左右短视频
                        val vodLayoutChat = findViewById<FrameLayout>(R.id.vod_layout_chat)
                        val vodChatImg = findViewById<ImageView>(R.id.vod_chat_img)
                        activity.dealLongClickListener(vodLayoutChat, info, list, holder, info.fromId != activity.mContext.userID.toString())
                        val maxH = App.displayW / 3//最大高
                        val maxW = App.displayW / 2//最大宽
                        val defW = StringUtil.dp2px(120f)//默认宽
                        val dp6 = StringUtil.dp2px(6f)
                        // Logs the thumbnail, length and video path under the "chat" tag.
                        LogUtil.show("=======vodthumb==========" + info.vodThumbPath + "=======" + info.vodSeconds + "=======" + info.vodPath, "chat")
                        // The video length is formatted by AppUtil.formatTimeSecond from
                        // vodSeconds.
                        findViewById<TypeFaceTextView>(R.id.vod_time_chat_text).text = AppUtil.formatTimeSecond(info.vodSeconds)
                        val h = if (info.heightImg == 0) maxH else info.heightImg
                        vodLayoutChat.viewSetLayoutParamsWh(info.widthImg, h)
                        vodChatImg.viewSetLayoutParamsWh(info.widthImg, h)
                        vodChatImg.setImageURLRound(info.vodThumbPath, dp6, false, info.widthImg, h, null, R.drawable.default_placeholder_gray)
                        if (info.heightImg == 0) {
                            getImageWidthHeight(info, activity.mContext, info.vodThumbPath,
                                ChatImageSizeCallback(holder.itemView, maxH, defW, dp6, maxW, this@ChatActivityRecyclerAdapter, info, position, holder))
                        }
                        vodLayoutChat.setOnClickListener(
                            ChatVideoClickListener(this@ChatActivityRecyclerAdapter, info, position, holder)
                        )
                    }
                    10, 11 -> {//左右位置
                        val locationChatName = findViewById<TypeFaceTextView>(R.id.location_chat_name)
                        val locationChatAddress = findViewById<TypeFaceTextView>(R.id.location_chat_address)
                        // addressEvent is parsed once and kept on the bean, so later binds reuse
                        // it. Parsing is only tried when address contains "{".
                        if (info.addressEvent == null) {
                            try {
                                if (info.address.contains("{")) {
                                    info.addressEvent =
                                        Gson().fromJson(info.address, SearchAddressEvent::class.java)

                                }

                            } catch (e: Exception) {
                                // A parse failure is printed and addressEvent stays null, so the
                                // fallback text below is shown.
                                e.printStackTrace()
                            }
                        }
                        if (info.addressEvent != null) {
                            locationChatName.text = info.addressEvent.addressName
                            locationChatAddress.text = info.addressEvent.address
                        }else{
                            // With no parsed address, both lines show the same unknown-location
                            // text.
                            locationChatName.text = "未知位置"
                            locationChatAddress.text = "未知位置"
                        }

                        findViewById<LinearLayout>(R.id.location_chat_root_layout).setOnClickListener(
                            ChatLocationClickListener(this@ChatActivityRecyclerAdapter, info, position, holder)
                        )
                    }
                    12, 13 -> {//左右红包
                        val timeTextChatMoney = findViewById<TypeFaceTextView>(R.id.time_text_chat_money)
                        // moneyStatus 1 means already claimed; any other value goes on to the
                        // expiry countdown.
                        if (info.moneyStatus == 1) {
                            timeTextChatMoney.text = "已领取"
                            LogUtil.show("====已领取执行======info.moneyStatus:"+info.moneyStatus+"===time_text_chat_money.text:"+timeTextChatMoney.text, "task")
                        } else {
                            // The expiry is the send time plus the valid period. For example, a
                            // lastTime of 1,000,000 ms with 60 seconds expires at 1,060,000. At
                            // 1,030,000 ms, 30,000 ms are left.
                            val existTime = (info.lastTime + info.moneyTotalSeconds * 1000)//有效期截止时间
                            val time = existTime - Date().time//剩余有效时间
                            LogUtil.show("====执行====time=="+time+"====info.moneyStatus:"+info.moneyStatus+"===time_text_chat_money.text:"+timeTextChatMoney.text, "task")
                            // Stores the remaining milliseconds on the bean, including zero or
                            // negative values once the packet has expired.
                            info.moneyExtraSeconds = time
                            if (time > 0) {
                                timeTextChatMoney.text = AppUtil.formatTime(time)
                                // dealMoneyTime is only called while time remains.
                                activity.dealMoneyTime()
                            } else {
                                // At zero or less, the row shows the expired text and
                                // dealMoneyTime is not called.
                                timeTextChatMoney.text = "红包已过期"
                            }
                        }


                        // Claiming goes through ChatHongbaoClickListener, which is set on the
                        // packet's root layout.
                        findViewById<LinearLayout>(R.id.money_chat_root_layout).setOnClickListener(
                            ChatHongbaoClickListener(this@ChatActivityRecyclerAdapter, info, position, holder)
                        )
                        // The claim-period notice is set again on every bind, whatever the
                        // packet's status.
                        findViewById<TypeFaceTextView>(R.id.chao_money_tip_text).text = "红包领取仅可在有效时间内领取，逾期不可领取"
                    }
                }
            }
        }
    }


}
