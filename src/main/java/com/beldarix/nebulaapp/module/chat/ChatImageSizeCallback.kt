/*
 * Sizes a chat image bubble once the image's pixel width and height are known. Height is always
 * set to maxHeight. Width follows the image's aspect ratio, capped at maxWidth, or falls back to
 * defaultWidth when either dimension is zero. The frame layout and the image view get the same
 * size, then a MessageBean's thumbnail is loaded with rounded corners at exactly that size, and
 * during the activity's first load the list is pinned to its last item.
 */
package com.beldarix.nebulaapp.module.chat

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import cn.beldarix.baseframe.basebean.BaseDataBean
import cn.beldarix.baseframe.util.GetWidthHeightCallback
import cn.beldarix.baseframe.util.setImageURLRound
import cn.beldarix.baseframe.util.viewSetLayoutParamsWh

import com.beldarix.nebulaapp.R

/**
 * 回调-接口
 */
class ChatImageSizeCallback constructor(
        private val itemView: View,
        private val maxHeight: Int,
        private val defaultWidth: Int,
        private val dp6: Int,
        private val maxWidth: Int,
        private val setup: ChatRecyclerSetup,
        private val message: MessageBean,
        private val position: Int,
        private val holder: RecyclerView.ViewHolder
):GetWidthHeightCallback {

    override fun getWidthHeight(info:BaseDataBean, width:Int, height:Int) {
        // A zero dimension means the size is unknown, so a fixed defaultWidth by maxHeight box is
        // used; this also keeps the ratio below from dividing by zero.
        if ((width==0 )|| (height==0)){
            info.heightImg = maxHeight
            info.widthImg = defaultWidth
            itemView.findViewById<FrameLayout>(R.id.vod_layout_chat)
                    .viewSetLayoutParamsWh(info.widthImg,info.heightImg)
            itemView.findViewById<ImageView>(R.id.vod_chat_img)
                    .viewSetLayoutParamsWh(info.widthImg,info.heightImg)
            when(info){
                is MessageBean ->{
                    itemView.findViewById<ImageView>(R.id.vod_chat_img).setImageURLRound(
                            info.vodThumbPath,dp6,false,info.widthImg,info.heightImg,
                            null,R.drawable.default_placeholder_gray)
                }
            }
            // Resizing changes the row height, so while the activity is on its first load the list
            // is moved back to the last item to keep the bottom in view.
            if(setup.activity.isFirstLoad){
                setup.recyclerView.scrollToPosition(
                        setup.adapter.itemCount - 1)
            }
            // Returning here skips the aspect-ratio path, which repeats the same layout, load and
            // scroll steps with a computed width.
            return
        }
        // Example: an 800x400 image with maxHeight 300 gives ratio 2.0 and width 600; with
        // maxWidth 500 the width becomes 500.
        val ratio = width / height.toFloat()
        info.heightImg = maxHeight
        info.widthImg = if ((info.heightImg * ratio).toInt() >= maxWidth) maxWidth else
            (info.heightImg * ratio).toInt()
        itemView.findViewById<FrameLayout>(R.id.vod_layout_chat)
                .viewSetLayoutParamsWh(info.widthImg,info.heightImg)
        itemView.findViewById<ImageView>(R.id.vod_chat_img)
                .viewSetLayoutParamsWh(info.widthImg,info.heightImg)
        when(info){
            is MessageBean ->{
                itemView.findViewById<ImageView>(R.id.vod_chat_img).setImageURLRound(
                        info.vodThumbPath,dp6,false,info.widthImg,info.heightImg,
                        null,R.drawable.default_placeholder_gray)
            }
        }
        if(setup.activity.isFirstLoad){
            setup.recyclerView.scrollToPosition(
                    setup.adapter.itemCount - 1)
        }

    }
}
