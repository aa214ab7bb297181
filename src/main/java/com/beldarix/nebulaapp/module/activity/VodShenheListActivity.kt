/*
 * Opens the video review screen through TitleActivity.start with only a fixed title.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * Reviewing videos.
 */
class VodShenheListActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context) = start(context, VodShenheListActivity::class.java, "视频审核")
    }
}
