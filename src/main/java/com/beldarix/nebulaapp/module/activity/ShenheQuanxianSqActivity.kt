/*
 * Opens the review permission application through TitleActivity.start with only a fixed title.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * Applying for the review permission.
 */
class ShenheQuanxianSqActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context) = start(context, ShenheQuanxianSqActivity::class.java, "用户审核权限申请")
    }
}
