/*
 * Opens the author's profile screen on tap, passing info.userId and the event type, and ignores
 * taps that isFastClick flags.
 */
package com.beldarix.nebulaapp.module.fragment

import android.view.View

import cn.beldarix.baseframe.basebean.DataInfoBean

import com.beldarix.nebulaapp.module.activity.UserInfoActivity

/**
 *    描述 : 跳转用户详情点击监听类
 */
class UserInfoClickListener(private val eventType: String,
                            private val adapter: MainRecyclerAdapter, private val info: DataInfoBean) : View.OnClickListener {

    override fun onClick(it: View?) {
        if (!adapter.fragment.mContext.isFastClick()) {
            UserInfoActivity.newInstance(adapter.baseActivity, info.userId, eventType)
        }
    }

}
