/*
 * Opens the order hall screen through TitleActivity.start with only a fixed title.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * The order hall.
 */
class YuedanDatingSelectActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context) = start(context, YuedanDatingSelectActivity::class.java, "约单大厅")
    }
}
