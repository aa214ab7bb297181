/*
 * Opens the video promotion screen through TitleActivity.start with only a fixed title.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * Promoting one's videos.
 */
class VodTuiguangActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context) = start(context, VodTuiguangActivity::class.java, "推广作品")
    }
}
