package com.beldarix.nebulaapp.module.fragment

import android.view.View
import cn.beldarix.baseframe.base.BaseFragment
import com.beldarix.nebulaapp.R
import kotlinx.android.synthetic.main.activity_fragment.view.*

/**
 * The home tab: the feed beside the current video's author.
 */
class MainTabParentFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.activity_fragment

    override fun getEmptyLayout(): View = mView.root_layout

    override fun initView(mView: View) {
    }

    /** Back from the author's profile to the feed. */
    fun gotoMainPager() {
    }
}
