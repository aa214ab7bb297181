/*
 * Binds each DataInfoBean in the list to one item_main_vod row. It fills the author, title, music
 * and count texts, sets the selected state and the follow image's visibility, and attaches one
 * listener object per action, each built with this adapter and the row's info. The player view
 * also gets a VodPlayerListener and a GestureDetector for taps. eventType, the MainFragment class
 * name, goes to the listeners and to requestLike; MainTabParentFragment hands the same tag to
 * UserInfoFragment.
 */
package com.beldarix.nebulaapp.module.fragment

import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import cn.beldarix.baseframe.adapter.BaseRecyclerAdapter
import cn.beldarix.baseframe.base.BaseActivity
import cn.beldarix.baseframe.basebean.DataInfoBean
import cn.beldarix.baseframe.util.MainViewHolder
import com.beldarix.nebulaapp.R
import kotlinx.android.synthetic.main.item_main_vod.view.*

/**
 * The feed's videos, one a screen, each with its actions.
 */
class MainRecyclerAdapter(val fragment: MainFragment, val baseActivity: BaseActivity, list: MutableList<DataInfoBean>) :
        BaseRecyclerAdapter<DataInfoBean>(R.layout.item_main_vod, list) {
    private val eventType = MainFragment::class.java.name

    override fun getViewHolder(view: View): RecyclerView.ViewHolder = MainViewHolder(view)

    override fun initView(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val info = list[position]
        // A null nickname leaves just "@".
        itemView.name_text_vod.text = "@" + (info.userInfo.nickname ?: "")
        itemView.title_text_vod.text = info.title
        // A musicId of 0 shows a fixed label in place of musicName.
        itemView.music_text.text = if (info.musicId == 0) "原声" else info.musicName
        itemView.dianzan_text_part.text = info.praiseNum
        // Any nonzero isPraise, such as 1 or 2, marks the view selected.
        itemView.dianzan_text_part.isSelected = info.isPraise != 0
        itemView.pinglun_text.text = info.commentNum
        // Hidden when isCare is nonzero or when the video's userId equals baseActivity.userID, so
        // no follow image shows on one's own videos.
        itemView.guanzhu_img_person.visibility =
                if (info.userInfo.isCare != 0 || info.userId == baseActivity.userID) View.GONE else View.VISIBLE
        // Listeners are rebuilt on every bind, so a recycled row replaces the previous item's
        // listeners with ones that hold the current info.
        itemView.dianzan_text_part.setOnClickListener(LikeClickListener(itemView, eventType, this, info))
        itemView.guanzhu_img_person.setOnClickListener(CareClickListener(itemView, eventType, this, info))
        itemView.toupiao_text.setOnClickListener(VoteClickListener(this, info))
        itemView.pinglun_text.setOnClickListener(CommentClickListener(eventType, this, info))
        itemView.header_img.setOnClickListener(UserInfoClickListener(eventType, this, info))
        itemView.music_text.setOnClickListener(MusicClickListener(this, info))
        itemView.fenxiang_text.setOnClickListener(ShareClickListener(this, info))
        itemView.vod_player.listener = VodPlayerListener(itemView, this, info)
        itemView.vod_player.setOnLongClickListener(GiftLongClickListener(this, info))
        // A tap pauses or plays (the bar shows while paused), a double tap likes.
        val detector = GestureDetector(baseActivity, object : GestureDetector.SimpleOnGestureListener() {
            // Confirmed only after the double-tap window has passed, so a double tap never also
            // toggles playback.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                itemView.vod_player.toggle()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                baseActivity.requestLike(0, info.id, itemView.dianzan_text_part, eventType)
                return true
            }
        })
        itemView.vod_player.setOnTouchListener(GestureTouchListener(detector))
    }
}
