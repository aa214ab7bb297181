/*
 * On long press, opens the gift dialog for a feed item, keyed by the item id and its userId.
 */
package com.beldarix.nebulaapp.module.fragment

import android.view.View

import cn.beldarix.baseframe.basebean.DataInfoBean

import com.beldarix.nebulaapp.module.dialog.GiftDialogFragment

/**
 *    描述 : 送礼物点击监听类
 */
class GiftLongClickListener(private val adapter: MainRecyclerAdapter,private val info: DataInfoBean) :
        View.OnLongClickListener {

    override fun onLongClick(it: View?): Boolean {
        val dialogFragment = GiftDialogFragment.newInstance(info.id, info.userId)
        dialogFragment.show(adapter.fragment.childFragmentManager, GiftDialogFragment::class.java.name)
        // Returning true marks the long press as consumed, so no ordinary click fires after it.
        return true
    }

}
