/*
 * Shows the dialog_mine_more layout as a dialog in which tapping cancel_text dismisses it;
 * newInstance takes no arguments.
 */
package com.beldarix.nebulaapp.module.fragment

import android.view.View
import cn.beldarix.baseframe.base.BaseDialogFragment
import com.beldarix.nebulaapp.R

/**
 * The "more" menu of a profile.
 */
class MineListMoreDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(): MineListMoreDialogFragment = MineListMoreDialogFragment()
    }

    override fun getLayoutId(): Int = R.layout.dialog_mine_more

    override fun getEmptyLayout(): View = mView

    override fun initView(mView: View) {
        mView.findViewById<View>(R.id.cancel_text).setOnClickListener { dismiss() }
    }
}
