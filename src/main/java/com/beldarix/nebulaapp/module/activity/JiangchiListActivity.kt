/*
 * Opens the prize pool screen through TitleActivity.start with only a fixed title.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * The prize pool.
 */
class JiangchiListActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context) = start(context, JiangchiListActivity::class.java, "星云奖池")
    }
}
