/*
 * Handles a tap on a video message. If the video file exists locally, the player opens right away.
 * Otherwise it registers a status callback on the EMMessage, marks the message INPROGRESS,
 * refreshes its row and starts downloading the attachment. When the download succeeds, the
 * callback stores the local path, marks the message SUCCESS and opens the player. When it fails,
 * the callback marks the message FAIL. In both cases it updates the row on the UI thread. The
 * message's isClickRetry flag is true while a download is pending, which blocks repeat downloads.
 */
package com.beldarix.nebulaapp.module.chat

import android.support.v7.widget.RecyclerView
import android.view.View

import cn.beldarix.baseframe.basebean.DataInfoBean
import cn.beldarix.baseframe.util.FastClickUtil
import cn.beldarix.baseframe.util.LogUtil

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMVideoMessageBody
import com.beldarix.nebulaapp.widget.record.FileUtils

import java.io.File

/**
 * 点击事件
 */
class ChatVideoClickListener constructor(
    private val setup: ChatRecyclerSetup,
    private val message: MessageBean,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Taps are ignored while a download for this message is pending (isClickRetry) and when
        // FastClickUtil reports a tap that came too quickly after the last one.
        if ((!message.isClickRetry) && (!FastClickUtil.isFastClick())) {
            if (!message.vodPath.isNullOrEmpty()
                &&FileUtils.isFileExists(message.vodPath)) {
                message.isClickRetry = false
                val dataInfo = DataInfoBean()
                dataInfo.photo = message.vodThumbPath
                dataInfo.url =  message.vodPath
                VideoPlayFragmentActivity.newInstance(setup.context, dataInfo, 0,true)
                return
            }
            // The video file is not available locally yet: download the attachment, then play it
            message.isClickRetry=true
            // The callback is attached before downloadAttachment is called, so the download's
            // result is reported to it.
            message.emMessage.setMessageStatusCallback(object: EMCallBack {
                override fun onSuccess() {
                    val body = message.emMessage.body
                    // Only a video body provides a local path; for any other body vodPath keeps
                    // its old value, and the player is opened with that value.
                    if (body is EMVideoMessageBody){
                        LogUtil.show("=视频===onSuccess==" +
                            "${body.getLocalUrl()}===setMessageStatusCallback===","环信")
                        message.vodPath=body.getLocalUrl()
                        LogUtil.show("==视频==onSuccess==" +
                            "${message.vodPath}==${File(message.vodPath).exists()}===setMessageStatusCallback===","环信")
                    }
                    // Clearing the flag, notifying the adapter and opening the player all touch
                    // UI, so they are posted to the UI thread.
                    setup.activity.runOnUiThread(object : Runnable {
                        override fun run() {
                            message.isClickRetry=false
                            // Setting SUCCESS before notifyItemChanged makes the rebound row show
                            // the finished state and not the progress state.
                            message.emMessage.status = EMMessage.Status.SUCCESS
                            setup.adapter.notifyItemChanged(position)
                            var dataInfo = DataInfoBean()
                            dataInfo.photo = message.vodThumbPath
                            dataInfo.url =  message.vodPath
                            VideoPlayFragmentActivity.newInstance(setup.context, dataInfo, 0,true)
                        }
                    })
                }

                override fun onProgress(progress: Int, status: String?) {
                    LogUtil.show("====onProgress=====setMessageStatusCallback==" +
                        "${progress}=","环信")
                }

                override fun onError(code: Int, error: String?) {
                    LogUtil.show("====onError======setMessageStatusCallback====" +
                        "${error}=","环信")
                    setup.activity.runOnUiThread(object : Runnable {
                        override fun run() {
                            message.isClickRetry=false
                            message.emMessage.status = EMMessage.Status.FAIL
                            setup.adapter.notifyItemChanged(position)
                        }
                    })
                }

            })
            // The INPROGRESS status is set before the row is refreshed, so the rebound row shows
            // the download as under way.
            message.emMessage.status = EMMessage.Status.INPROGRESS
            setup.adapter.notifyItemChanged(position)
            EMClient.getInstance().chatManager().downloadAttachment(message.emMessage)
        }
    }

}
