/*
 * Handles a dialog over the recording screen. Confirming stops recording, deletes every recorded
 * part and finishes the activity. Dismissing with CHONGXIN_PAISHE deletes the parts and stops
 * recording but leaves the activity open.
 */
package com.beldarix.nebulaapp

import cn.beldarix.baseframe.base.VideoBaseDialogFragment

import com.aliyun.demo.recorder.activity.DeletePartEvent
import com.beldarix.nebulaapp.module.dialog.AppVideoTipDialogFragment

class DeletePartDismissListener(private val event: DeletePartEvent) : VideoBaseDialogFragment.OnDismissListener {
    override fun onConfirmClick() {
        super.onConfirmClick()
        event.aliyunSVideoRecordView.stopRecord()
        event.aliyunSVideoRecordView.deleteAllPart()
        event.activity.finish()
    }

    override fun onDismissClick(type: Int) {
        super.onDismissClick(type)
        // Any other dismiss type leaves the recorded parts as they are.
        if (type == AppVideoTipDialogFragment.CHONGXIN_PAISHE) {
            event.aliyunSVideoRecordView.deleteAllPart()
            event.aliyunSVideoRecordView.stopRecord()
        }
    }
}
