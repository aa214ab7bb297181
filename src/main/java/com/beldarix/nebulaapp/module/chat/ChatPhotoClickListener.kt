/*
 * Opens the tapped chat photo through clickSinglePhoto, handing it the row's photo_chat ImageView
 * and the message's imagePath.
 */
package com.beldarix.nebulaapp.module.chat

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import cn.beldarix.baseframe.util.FastClickUtil
import cn.beldarix.baseframe.util.clickSinglePhoto

import com.beldarix.nebulaapp.R

 /**
 * 查看大图
 */
class ChatPhotoClickListener(private val outer:ChatRecyclerInitListener,private val messageBean: MessageBean,private val position: Int,private val holder:RecyclerView.ViewHolder):View.OnClickListener
{
	override fun onClick(it: View?)
	{
		// This uses the shared FastClickUtil rather than the activity's isFastClick used by the
		// other chat listeners.
		if(!FastClickUtil.isFastClick())
		{
			outer.mContext.clickSinglePhoto(holder.itemView.findViewById<ImageView>(R.id.photo_chat),messageBean.imagePath)
		}
		
	}
	
}
