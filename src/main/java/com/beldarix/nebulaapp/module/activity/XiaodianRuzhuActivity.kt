package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * Settling in a small shop once approved.
 */
class XiaodianRuzhuActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context) = start(context, XiaodianRuzhuActivity::class.java, "小店入驻")
    }
}
