package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * Applying as a merchant, under the given title and button text.
 */
class DianpuShenqingActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context, title: String, isApply: Boolean, buttonText: String) = start(context, DianpuShenqingActivity::class.java, title, "isApply" to isApply, "buttonText" to buttonText)
    }
}
