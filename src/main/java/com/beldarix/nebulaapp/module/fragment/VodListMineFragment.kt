/*
 * Lists a user's videos of one type through userVideoList and names the profile tab by type. Type
 * 4 goes to tab 1, type 5 to tab 2 and every other type to tab 0.
 */
package com.beldarix.nebulaapp.module.fragment

import android.os.Bundle
import cn.beldarix.baseframe.base.HttpClient

/**
 * A user's videos by type: 0 their works, 4 their collections, 5 the ones they liked (tabs 0, 1, 2).
 */
class VodListMineFragment : UserListFragment() {
    companion object {
        fun newInstance(type: Int, userId: Int, categoryId: Int = 0, isSearch: Boolean = false, topicId: Int = 0,
                        tagId: Int = 0, actionId: Int = 0, musicId: Int = 0, isMine: Boolean = false): VodListMineFragment {
            val fragment = VodListMineFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun request(pageNum: Int) = HttpClient.create().userVideoList(userId, type, pageNum)

    /**
     * Each title is a fixed label followed by the total, so type 5 with a total of 12 gives tab 2
     * a label ending in 12.
     */
    override fun pageTitle(total: Int) = when (type) {
        4 -> 1 to "收藏$total"
        5 -> 2 to "喜欢$total"
        else -> 0 to "作品$total"
    }
}
