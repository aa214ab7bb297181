/*
 * Relays the choice made in a delete-segment dialog to the record view held by the
 * DeletePartEvent. Confirming calls confirmDeletePart, and dismissing with CANCEL_ACTION calls
 * cancelDeletePart.
 */
package com.beldarix.nebulaapp

import cn.beldarix.baseframe.base.VideoBaseDialogFragment

import com.aliyun.demo.recorder.activity.DeletePartEvent
import com.beldarix.nebulaapp.module.dialog.AppVideoTipDialogFragment

class DeletePartConfirmListener(private val event: DeletePartEvent) : VideoBaseDialogFragment.OnDismissListener {
    override fun onConfirmClick() {
        super.onConfirmClick()
        event.aliyunSVideoRecordView.confirmDeletePart()
    }

    override fun onDismissClick(type: Int) {
        super.onDismissClick(type)
        // For any other dismiss type, this listener does nothing beyond the super call.
        if (type == AppVideoTipDialogFragment.CANCEL_ACTION) {
            event.aliyunSVideoRecordView.cancelDeletePart()
        }
    }
}
