package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * Settling in as a merchant once approved.
 */
class ShanghuruzhuActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context) = start(context, ShanghuruzhuActivity::class.java, "商户入驻")
    }
}
