/*
 * Opens the health system screen through TitleActivity.start with only a fixed title.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * The health system.
 */
class JiankangxitongActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context) = start(context, JiankangxitongActivity::class.java, "健康系统")
    }
}
