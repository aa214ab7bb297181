/*
 * Opens the contests screen through TitleActivity.start with only a fixed title.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * Taking part in contests.
 */
class CanyuSaishiActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context) = start(context, CanyuSaishiActivity::class.java, "参与赛事")
    }
}
