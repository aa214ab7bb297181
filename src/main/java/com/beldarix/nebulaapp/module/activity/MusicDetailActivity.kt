package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * A music and the videos that use it.
 */
class MusicDetailActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context, musicId: Int) = start(context, MusicDetailActivity::class.java, "音乐", "musicId" to musicId)
    }
}
