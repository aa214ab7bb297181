/*
 * Opens a user's level screen through TitleActivity.start, passing userId as an Int extra.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * A user's level.
 */
class DengjiInfoActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context, userId: Int) = start(context, DengjiInfoActivity::class.java, "等级", "userId" to userId)
    }
}
