/*
 * Opens ShowMapAddressActivity for a location chat message with its latitude, longitude and
 * addressEvent. When addressEvent is null it shows a centered toast instead, and taps inside the
 * fast-click window are ignored.
 */
package com.beldarix.nebulaapp.module.chat

import android.support.v7.widget.RecyclerView
import android.view.View

import cn.beldarix.baseframe.util.showToastCenterText

import com.beldarix.nebulaapp.module.activity.ShowMapAddressActivity

 /**
 * 查看地图
 */
class ChatLocationClickListener(private val outer:ChatRecyclerInitListener,private val messageBean: MessageBean,private val position: Int,private val holder:RecyclerView.ViewHolder):View.OnClickListener
{
	override fun onClick(it: View?)
	{
		if(!outer.activity.isFastClick())
		{
			//有位置数据
			if(messageBean.addressEvent!=null)
			{
				// The coordinates are passed only when addressEvent exists; they are not checked
				// on their own.
				ShowMapAddressActivity.newInstance(outer.mContext, messageBean.latitude, messageBean.longitude, messageBean.addressEvent)
			}else
			{
				outer.mContext.showToastCenterText("未知位置")
			}
		}
		
	}
	
}
