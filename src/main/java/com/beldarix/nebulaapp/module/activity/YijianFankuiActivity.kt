package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * Feedback, or a report (isReport) on the object of the given type.
 */
class YijianFankuiActivity : TitleActivity() {
    companion object {
        const val TYPE_ZIXUN = 1

        fun newInstance(context: Context, isReport: Boolean, objectId: Int, type: Int) =
                start(context, YijianFankuiActivity::class.java, if (isReport) "举报" else "意见反馈",
                        "objectId" to objectId, "type" to type)
    }
}
