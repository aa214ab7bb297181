/*
 * Ties a feed item's video player callbacks to its layout. It resizes the view_temp_vod spacer
 * when the player's bottom bar shows or hides, and pauses playback while the page is hidden or the
 * app is in the background. The play state also drives the item's music note animation.
 */
package com.beldarix.nebulaapp.module.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import cn.beldarix.baseframe.base.AppManager
import cn.beldarix.baseframe.basebean.DataInfoBean
import cn.beldarix.baseframe.util.StringUtil
import cn.beldarix.baseframe.util.viewSetLayoutParamsWh

import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.widget.CustomMedia.MyVodPlayer
import com.beldarix.nebulaapp.widget.musicanim.MusicalNoteLayout

/**
 *    描述 : 视频播放状态监听类
 */
class VodPlayerListener(private val itemView: View, private val adapter: MainRecyclerAdapter,
                        private val info: DataInfoBean) : MyVodPlayer.VodStateListener {
    override fun bottomLayoutState(visibility: Int) {
        // The spacer is 50dp tall while the bottom bar is VISIBLE and 16dp for any other value,
        // such as GONE or INVISIBLE.
        if (visibility == View.VISIBLE) {
            itemView.findViewById<View>(R.id.view_temp_vod).viewSetLayoutParamsWh(ViewGroup.LayoutParams.MATCH_PARENT, StringUtil.dp2px(50f))
        } else {
            itemView.findViewById<View>(R.id.view_temp_vod).viewSetLayoutParamsWh(ViewGroup.LayoutParams.MATCH_PARENT, StringUtil.dp2px(16f))
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The check runs on each progress callback, so a video still playing after its page is
        // hidden is paused on the next tick.
        super.onProgressChanged(seekBar, progress, fromUser)
        // 页面不可见或应用不在前台时暂停播放
        if (!(adapter.fragment.isUserVisible() && AppManager.isForeground(adapter.fragment.mContext, adapter.fragment.mContext::class.java.name))) {
            adapter.fragment.pauseVideo()
        }
    }

    override fun onVodState(state: Int) {
        super.onVodState(state)
        // Only STATE_PLAYING starts the note animation; every other state cancels it.
        if (state == MyVodPlayer.STATE_PLAYING) {
            itemView.findViewById<MusicalNoteLayout>(R.id.music_note_layout).start()
        } else {
            itemView.findViewById<MusicalNoteLayout>(R.id.music_note_layout).cancel()
        }
    }

}
