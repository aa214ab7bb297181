package com.beldarix.nebulaapp.module.fragment

import android.os.Bundle
import cn.beldarix.baseframe.base.HttpClient

/**
 * The goods of a user's shop (the third tab of a profile, whose title has no count).
 */
class ShopGoodFragment : UserListFragment() {
    companion object {
        fun newInstance(type: Int, shopId: Int, userId: Int, categoryId: String, isMine: Boolean): ShopGoodFragment {
            val fragment = ShopGoodFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun request(pageNum: Int) = HttpClient.create().shopGoods(userId, pageNum)

    override fun pageTitle(total: Int): Pair<Int, String>? = null
}
