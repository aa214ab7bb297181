/*
 * Opens the small shop application through TitleActivity.start with only a fixed title.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * Applying for a small shop.
 */
class XiaodShenqingActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context) = start(context, XiaodShenqingActivity::class.java, "小店申请")
    }
}
