package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * The videos the user acted on (type 2: liked).
 */
class OperateVodListActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context, type: Int) = start(context, OperateVodListActivity::class.java, "我的喜欢", "type" to type)
    }
}
