/*
 * Submits a vote for a feed item through the fragment, or shows a toast saying repeat voting is
 * not allowed when isVote is already nonzero.
 */
package com.beldarix.nebulaapp.module.fragment

import android.view.View

import cn.beldarix.baseframe.basebean.DataInfoBean
import cn.beldarix.baseframe.util.showToast

/**
 *    描述 : 投票点击监听类
 */
class VoteClickListener(private val adapter: MainRecyclerAdapter, private val info: DataInfoBean) :
        View.OnClickListener {
    override fun onClick(it: View?) {
        if (info.isVote != 0) {
            adapter.fragment.mContext.showToast("不能重复投票")
        } else {
            adapter.fragment.requestToupiao(info, info.id, 4)
        }
    }

}
