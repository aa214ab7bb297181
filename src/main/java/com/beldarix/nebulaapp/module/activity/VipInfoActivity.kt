/*
 * Opens the membership page through TitleActivity.start with only a fixed title.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * The membership (VIP) page.
 */
class VipInfoActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context) = start(context, VipInfoActivity::class.java, "会员")
    }
}
