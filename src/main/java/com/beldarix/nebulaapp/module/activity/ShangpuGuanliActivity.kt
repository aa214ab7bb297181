/*
 * Opens shop management through TitleActivity.start, passing shopId as an Int extra under the key
 * shopId.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * Managing the merchant's shop.
 */
class ShangpuGuanliActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context, shopId: Int) = start(context, ShangpuGuanliActivity::class.java, "商铺管理", "shopId" to shopId)
    }
}
