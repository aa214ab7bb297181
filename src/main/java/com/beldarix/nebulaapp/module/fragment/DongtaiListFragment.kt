/*
 * Reuses UserListFragment for a user's posts and supplies two things: the request for a page and
 * the title for a total. The pair is tab 1 with its text, so a total of 12 gives "动态12".
 */
package com.beldarix.nebulaapp.module.fragment

import android.os.Bundle
import cn.beldarix.baseframe.base.HttpClient

/**
 * A user's posts (the second tab of a profile).
 */
class DongtaiListFragment : UserListFragment() {
    companion object {
        fun newInstance(type: Int, userId: Int, isUserInfo: Boolean, isShowSex: Boolean): DongtaiListFragment {
            val fragment = DongtaiListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun request(pageNum: Int) = HttpClient.create().userPostList(userId, pageNum)

    override fun pageTitle(total: Int) = 1 to "动态$total"
}
