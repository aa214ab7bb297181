/*
 * Sends a like request through the adapter's base activity for a feed item, passing its id, the
 * dianzan_text_part text view and the event type.
 */
package com.beldarix.nebulaapp.module.fragment

import android.view.View

import cn.beldarix.baseframe.basebean.DataInfoBean
import cn.beldarix.baseframe.widget.TypeFaceTextView

import com.beldarix.nebulaapp.R

/**
 *    描述 : 点赞点击监听类
 */
class LikeClickListener(private val itemView: View,private val eventType: String,
                        private val adapter: MainRecyclerAdapter, private val info: DataInfoBean) :
        View.OnClickListener {
    override fun onClick(it: View?) {
        adapter.baseActivity.requestLike(0, info.id, itemView.findViewById<TypeFaceTextView>(R.id.dianzan_text_part), eventType)
    }

}
