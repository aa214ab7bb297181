/*
 * Opens a user's follows or fans list through TitleActivity.start.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * A user's follows (type 0) or fans (type 1).
 */
class CareFansListActivity : TitleActivity() {
    companion object {
        /**
         * Type 0 picks the follows title and any other value picks the fans title; type and userId
         * both go as Int extras.
         */
        fun newInstance(context: Context, type: Int, userId: Int) = start(context, CareFansListActivity::class.java, if (type == 0) "关注" else "粉丝", "type" to type, "userId" to userId)
    }
}
