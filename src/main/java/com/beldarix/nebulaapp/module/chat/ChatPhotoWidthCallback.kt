/*
 * Receives an image's measured size and stores a display size in the bean's widthImg and
 * heightImg. It then resizes the row's photo_chat view and reloads the image with rounded corners
 * at that size. Height is always maxHeight. Width keeps the aspect ratio, capped at maxWidth, or
 * becomes defaultWidth when either dimension is zero. During the activity's first load it also
 * scrolls the list to the last item.
 */
package com.beldarix.nebulaapp.module.chat

import android.support.v7.widget.RecyclerView
import android.widget.ImageView

import cn.beldarix.baseframe.basebean.BaseDataBean
import cn.beldarix.baseframe.util.GetWidthHeightCallback
import cn.beldarix.baseframe.util.setImageURLRound
import cn.beldarix.baseframe.util.viewSetLayoutParamsWh

import com.beldarix.nebulaapp.R

 /**
 * 加载图片更新view的宽高回调
 */
class ChatPhotoWidthCallback
constructor(private val maxHeight:Int,private val defaultWidth:Int,private val dp6:Int,
 private val maxWidth:Int,private val outer:ChatRecyclerInitListener,private val messageBean: MessageBean,private val position: Int,private val holder:RecyclerView.ViewHolder):GetWidthHeightCallback
{
	override fun getWidthHeight(info: BaseDataBean, width:Int, height:Int)
	{
		//宽高无效时使用默认尺寸
		if(width==0 || height==0)
		{
			// A zero width or height would make the ratio zero or infinite, so a fixed fallback
			// size is used.
			info.heightImg=maxHeight
			info.widthImg=defaultWidth
			holder.itemView.findViewById<ImageView>(R.id.photo_chat).viewSetLayoutParamsWh(info.widthImg,info.heightImg)
			// The image reloads only for a MessageBean, which holds imagePath; any BaseDataBean
			// still gets its sizes written.
			if(info is MessageBean)
			{
				holder.itemView.findViewById<ImageView>(R.id.photo_chat).setImageURLRound(info.imagePath,dp6,false,info.widthImg,info.heightImg,null,R.drawable.default_placeholder_gray)
			}
			if(outer.activity.isFirstLoad)
			{
				// This keeps the newest message in view while the first page's images resize their
				// rows.
				outer.recyclerView.scrollToPosition(outer.mAdapter.itemCount-1)
			}
		}else
		{
			val ratio=width.toFloat()/height
			info.heightImg=maxHeight
			// For example, 800x400 with maxHeight 300 gives ratio 2.0 and width 600; with maxWidth
			// 500 the width becomes 500.
			info.widthImg=if((info.heightImg*ratio).toInt()>=maxWidth){
				maxWidth
			}else
			{
				(info.heightImg*ratio).toInt()
			}
			holder.itemView.findViewById<ImageView>(R.id.photo_chat).viewSetLayoutParamsWh(info.widthImg,info.heightImg)
			if(info is MessageBean)
			{
				holder.itemView.findViewById<ImageView>(R.id.photo_chat).setImageURLRound(info.imagePath,dp6,false,info.widthImg,info.heightImg,null,R.drawable.default_placeholder_gray)
			}
			if(outer.activity.isFirstLoad)
			{
				outer.recyclerView.scrollToPosition(outer.mAdapter.itemCount-1)
			}
		}
	}
}
