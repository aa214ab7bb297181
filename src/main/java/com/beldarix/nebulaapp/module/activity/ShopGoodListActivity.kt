package com.beldarix.nebulaapp.module.activity

import android.content.Context

/**
 * The goods of a shop; isMine for one's own small shop.
 */
class ShopGoodListActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context, shopId: Int, userId: Int, isMine: Boolean) = start(context, ShopGoodListActivity::class.java, if (isMine) "小店管理" else "小店商品", "shopId" to shopId, "userId" to userId, "isMine" to isMine)
    }
}
