/*
 * Opens the music detail screen for a feed item's musicId on tap.
 */
package com.beldarix.nebulaapp.module.fragment

import android.view.View

import cn.beldarix.baseframe.basebean.DataInfoBean

import com.beldarix.nebulaapp.module.activity.MusicDetailActivity

/**
 *    描述 : 跳转音乐贴文点击监听类
 */
class MusicClickListener(private val adapter: MainRecyclerAdapter, private val info: DataInfoBean) : View.OnClickListener {
    override fun onClick(it: View?) {
        // A musicId of 0 or a tap that isFastClick flags opens nothing.
        if (!adapter.fragment.mContext.isFastClick() && info.musicId != 0) {
            MusicDetailActivity.newInstance(adapter.fragment.mContext, info.musicId)
        }
    }

}
