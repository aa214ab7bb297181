package com.beldarix.nebulaapp.module.chat

import cn.beldarix.baseframe.base.BaseDialogFragment
import cn.beldarix.baseframe.base.BaseResponse
import cn.beldarix.baseframe.base.HttpClient
import cn.beldarix.baseframe.base.HttpObserver
import cn.beldarix.baseframe.util.showToast
import rx.android.schedulers.AndroidSchedulers

/**
 * The red packet dialog's 领取: claims the packet (its message) through the backend, then marks the
 * message claimed, so it shows as claimed now and when the chat is opened again.
 */
class ChatHongbaoDismissListener(private val outer: ChatRecyclerInitListener, private val messageBean: MessageBean) :
        BaseDialogFragment.OnDismissListener {
    override fun onConfirmClick() {
        val activity = outer.activity
        activity.addSub().add(HttpClient.create().receiveHongbao(messageBean.fromId, messageBean.money.toString(), messageBean.emMessage?.msgId ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<Double>(activity, null) {
                    override fun next(t: BaseResponse<Double>) {
                        messageBean.moneyStatus = 1
                        messageBean.emMessage?.setAttribute("moneyStatus", 1L)
                        outer.mAdapter.element?.notifyDataSetChanged()
                        activity.showToast("领取成功")
                    }
                }))
    }
}
