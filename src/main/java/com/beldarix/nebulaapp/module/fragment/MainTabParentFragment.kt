/*
 * Holds a two-page ViewPager: page 0 is the feed MainFragment and page 1 is the UserInfoFragment
 * profile. newInstance swaps in a feed built from the given info and autoplay flag and picks the
 * start page. initView reads both later, when it builds the FragmentAdapter. setAuthor points the
 * profile page at another user, gotoMainPager returns to page 0, and bottom-bar refreshes are
 * passed on to the feed.
 */
package com.beldarix.nebulaapp.module.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.beldarix.baseframe.adapter.FragmentAdapter
import cn.beldarix.baseframe.base.BaseFragment
import cn.beldarix.baseframe.basebean.DataInfoBean
import com.beldarix.nebulaapp.R
import kotlinx.android.synthetic.main.fragment_main_tab_parent.view.*

/**
 * The home tab: the feed, and beside it the profile of the current video's author.
 */
class MainTabParentFragment : BaseFragment() {
    companion object {
        fun newInstance(info: DataInfoBean? = null, position: Int = 0, isAutoPlay: Boolean = true): MainTabParentFragment {
            val fragment = MainTabParentFragment()
            // Replaces the default feed created at field initialisation; this has to happen before
            // initView, which reads mainFragment.
            fragment.mainFragment = MainFragment.newInstance(info, isAutoPlay)
            fragment.startPage = position
            return fragment
        }
    }

    private var mainFragment = MainFragment.newInstance()
    private val userInfoFragment = UserInfoFragment.newInstance(0, MainFragment::class.java.name, true)
    private var startPage = 0

    override fun getLayoutId(): Int = R.layout.fragment_main_tab_parent

    override fun getEmptyLayout(): View = mView.main_viewpager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        initRootLayout()
        return mView
    }

    override fun initView(mView: View) {
        mView.main_viewpager.adapter = FragmentAdapter(childFragmentManager, listOf(mainFragment, userInfoFragment), mutableListOf("", ""))
        // A startPage of 1 opens on the author's profile instead of the feed.
        mView.main_viewpager.currentItem = startPage
    }

    override fun clickBottomRefresh() {
        mainFragment.clickBottomRefresh()
    }

    /** The author of the video in view. */
    fun setAuthor(userId: Int) {
        userInfoFragment.setObjectIdAndEventType(userId, MainFragment::class.java.name)
    }

    /** Back from the author's profile to the feed. */
    fun gotoMainPager() {
        mView.main_viewpager.currentItem = 0
    }
}
