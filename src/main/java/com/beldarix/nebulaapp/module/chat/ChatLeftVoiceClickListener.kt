/*
 * Plays the voice message of a left-side chat row and animates its voice icon. It shares the
 * activity's mediaManager with the other rows and records the playing row in mLastAnimViewLeft.
 * Each tap first calls stopPlay. If audio is playing and this row is the recorded one, the tap
 * only pauses and clears that record. Otherwise the local voicePath, or remoteVoicePath when the
 * file is missing, is played, and an unread message is marked read.
 */
package com.beldarix.nebulaapp.module.chat

import android.graphics.drawable.AnimationDrawable
import android.support.v7.widget.RecyclerView
import android.view.View

import com.hyphenate.chat.EMClient
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.widget.record.FileUtils

 /**
 * 点击播放声音
 */
class ChatLeftVoiceClickListener(private val outer:ChatRecyclerInitListener,private val messageBean: MessageBean,private val position: Int,private val holder:RecyclerView.ViewHolder):View.OnClickListener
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
		
		// Without a media manager on the fragment the tap ends here, after stopPlay has already
		// run.
		val mediaManager= activity.mFragment.mediaManager ?: return
		if(mediaManager.isPlaying)
		{
			mediaManager.pause()
			//如果再次点击的是正在播放的,则停止播放
			if(holder.itemView.findViewById<View>(R.id.voice_view_chat_left)==activity.mLastAnimViewLeft)
			{
				// 重置为null
				activity.mLastAnimViewLeft?.tag=null
				activity.mLastAnimViewLeft=null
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
		holder.itemView.findViewById<View>(R.id.voice_view_chat_left).setBackgroundResource(R.drawable.anim_chat_voice_left)
		val voiceAnimation: AnimationDrawable = holder.itemView.findViewById<View>(R.id.voice_view_chat_left).background as AnimationDrawable
		voiceAnimation.start()
		mediaManager.playSound(messageBean.voicePath)
		// This view becomes the one the next tap is compared against to decide pause-only.
		activity.mLastAnimViewLeft=holder.itemView.findViewById(R.id.voice_view_chat_left)
		activity.mLastAnimViewLeft?.tag=messageBean.voicePath
		//声音条消失
		if(messageBean.isReadedVoice()==0)
		{
			messageBean.setReadedVoice(1)
			// The read flag was just set to 1, so this normally hides the unread tip.
			holder.itemView.findViewById<View>(R.id.voice_unread_tip_chat_left).visibility=if(messageBean.isReadedVoice()==0) View.VISIBLE else View.INVISIBLE
			if(messageBean.emMessage!=null)
			{
				// Only messages backed by an EMMessage are also marked listened in the Hyphenate
				// chat manager.
				EMClient.getInstance().chatManager().setVoiceMessageListened(messageBean.emMessage)
			}
		}
	}
}
