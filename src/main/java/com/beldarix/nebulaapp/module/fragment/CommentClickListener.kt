/*
 * Opens the comment list dialog for a feed item on tap, dropping taps that isFastClick flags as
 * too quick.
 */
package com.beldarix.nebulaapp.module.fragment

import android.view.View

import cn.beldarix.baseframe.basebean.DataInfoBean

/**
 *    描述 : 评论点击监听类
 */
class CommentClickListener(private val eventType:String,
                           private val adapter: MainRecyclerAdapter, private val info: DataInfoBean) :
        View.OnClickListener {
    override fun onClick(it: View?) {
        if (!adapter.baseActivity.isFastClick()) {
            // The dialog is keyed by the item id and event type and shown in the fragment's child
            // fragment manager.
            val dialogFragment = CommentListDialogFragment.newInstance(info.id, eventType)
            dialogFragment.show(adapter.fragment.childFragmentManager, CommentListDialogFragment::class.java.name)
        }
    }

}
