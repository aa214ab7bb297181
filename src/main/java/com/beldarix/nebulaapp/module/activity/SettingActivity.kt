/*
 * Opens the settings screen through TitleActivity.start with only a fixed title.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * The settings.
 */
class SettingActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context) = start(context, SettingActivity::class.java, "设置")
    }
}
