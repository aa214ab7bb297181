/*
 * Wires a feed item's follow button to the hosting context's requestCare call, passing the
 * author's user id, the item's guanzhu_img_person image button and the event type.
 */
package com.beldarix.nebulaapp.module.fragment

import android.view.View
import android.widget.ImageButton

import cn.beldarix.baseframe.basebean.DataInfoBean

import com.beldarix.nebulaapp.R

/**
 *    描述 : 关注点击监听类
 */
class CareClickListener(private val itemView: View,private val eventType: String,
                        private val adapter: MainRecyclerAdapter, private val info: DataInfoBean) :
        View.OnClickListener {
    override fun onClick(it: View?) {
        adapter.fragment.mContext.requestCare(info.userInfo.userId, itemView.findViewById<ImageButton>(R.id.guanzhu_img_person),eventType)
    }

}
