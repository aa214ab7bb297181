/*
 * Shows the first-run tip from its own layout with no arguments. Both buttons dismiss first and
 * then report to mOnDismissListener: confirm as onConfirmClick and cancel as onDismissClick.
 */
package com.beldarix.nebulaapp.module.dialog

import android.os.Bundle
import android.view.View
import cn.beldarix.baseframe.base.BaseDialogFragment
import com.beldarix.nebulaapp.R

/**
 * The tip shown on the first run: agree (confirm) or disagree (dismiss); it cannot be closed
 * otherwise.
 */
class FirstAppTipDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(): FirstAppTipDialogFragment = FirstAppTipDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog exists, so the dialog cannot be cancelled and only
        // its two buttons close it.
        isCancelable = false
    }

    override fun getLayoutId(): Int = R.layout.dialog_first_app_tip

    override fun getEmptyLayout(): View = mView

    override fun initView(mView: View) {
        mView.findViewById<View>(R.id.confirm_text).setOnClickListener {
            dismiss()
            mOnDismissListener?.onConfirmClick()
        }
        mView.findViewById<View>(R.id.cancel_text).setOnClickListener {
            dismiss()
            mOnDismissListener?.onDismissClick()
        }
    }
}
