/*
 * Opens the sender's profile from an avatar tap, reading only messageBean.fromId and the screen's
 * context.
 */
package com.beldarix.nebulaapp.module.chat

import android.support.v7.widget.RecyclerView
import android.view.View
import com.beldarix.nebulaapp.module.activity.UserInfoActivity

/**
 * A tap on a message's avatar opens its sender's profile.
 */
class HeadImageClickListener(private val outer: ChatRecyclerInitListener, private val messageBean: MessageBean,
                             private val position: Int, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null or non-numeric fromId returns at once; the system tip's "-1" parses but then
        // fails the check below.
        val userId = messageBean.fromId?.toIntOrNull() ?: return
        if (userId > 0 && !outer.activity.isFastClick()) {
            UserInfoActivity.newInstance(outer.mContext, userId, ChatActivity::class.java.name)
        }
    }
}
