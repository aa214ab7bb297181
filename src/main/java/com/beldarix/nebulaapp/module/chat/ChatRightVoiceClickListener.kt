/*
 * Plays the voice message of a right-side chat row and animates its voice icon. It shares the
 * activity's mediaManager and records the playing row in mLastAnimViewRight. Each tap first calls
 * stopPlay. If audio is playing and this row is the recorded one, the tap only pauses and clears
 * that record. Otherwise the local voicePath, or remoteVoicePath when the file is missing, is
 * played, and an unread message is marked read.
 */
package com.beldarix.nebulaapp.module.chat

import android.graphics.drawable.AnimationDrawable
import android.support.v7.widget.RecyclerView
import android.view.View

import com.hyphenate.chat.EMClient
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.widget.record.FileUtils

 class ChatRightVoiceClickListener(private val outer:ChatRecyclerInitListener,private val messageBean: MessageBean,private val position: Int,private val holder:RecyclerView.ViewHolder):View.OnClickListener
{
	override fun onClick(it: View?)
	{
		val activity=outer.activity
		if(activity.isFastClick())
		{
			return
		}
		//停止播放
		activity.stopPlay()

		// If the fragment holds no media manager the tap ends here, after stopPlay has run.
		val mediaManager=activity.mFragment.mediaManager ?: return
		if(mediaManager.isPlaying)
		{
			mediaManager.pause()
			//如果再次点击的是正在播放的,则停止播放
			if(holder.itemView.findViewById<View>(R.id.voice_view_chat_right)==activity.mLastAnimViewRight)
			{
				// 重置为null
				activity.mLastAnimViewRight?.tag=null
				activity.mLastAnimViewRight=null
				return
			}
		}
		//检查本地文件是否存在,要播放
		if(!FileUtils.isFileExists(messageBean.voicePath))
		{
			//本地没有录制的文件, 设置为网络地址
			messageBean.voicePath=messageBean.remoteVoicePath
		}
		// The animation background is set first because the cast below needs an AnimationDrawable.
		holder.itemView.findViewById<View>(R.id.voice_view_chat_right).setBackgroundResource(R.drawable.anim_chat_voice_right)
		val voiceAnimation: AnimationDrawable = holder.itemView.findViewById<View>(R.id.voice_view_chat_right).background as AnimationDrawable
		voiceAnimation.start()
		mediaManager.playSound(messageBean.voicePath)
		// This view and path become the record the next tap checks before pausing.
		activity.mLastAnimViewRight=holder.itemView.findViewById(R.id.voice_view_chat_right)
		activity.mLastAnimViewRight?.tag=messageBean.voicePath
		//标记语音为已读
		if(messageBean.isReadedVoice()==0)
		{
			// Unlike the left-side listener, no unread tip view is updated here.
			messageBean.setReadedVoice(1)
			if(messageBean.emMessage!=null)
			{
				EMClient.getInstance().chatManager().setVoiceMessageListened(messageBean.emMessage)
			}
		}
	}

}
