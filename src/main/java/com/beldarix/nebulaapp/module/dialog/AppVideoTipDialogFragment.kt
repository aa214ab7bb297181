/*
 * Asks one question in the shared tip layout without a title, on top of VideoBaseDialogFragment.
 * The second button reports the dismissType given to newInstance, so the caller decides whether it
 * means CANCEL_ACTION or CHONGXIN_PAISHE. Cancelling the dialog reports CANCEL_ACTION instead.
 */
package com.beldarix.nebulaapp.module.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.beldarix.baseframe.base.VideoBaseDialogFragment
import com.beldarix.nebulaapp.R

/**
 * The recorder's question: confirm, or the other button, which dismisses with its type
 * (CANCEL_ACTION or CHONGXIN_PAISHE); back dismisses with CANCEL_ACTION.
 */
class AppVideoTipDialogFragment : VideoBaseDialogFragment() {
    companion object {
        const val CANCEL_ACTION = 0
        const val CHONGXIN_PAISHE = 1

        fun newInstance(content: String, confirmText: String, dismissText: String, dismissType: Int): AppVideoTipDialogFragment {
            val fragment = AppVideoTipDialogFragment()
            val args = Bundle()
            args.putString("content", content)
            args.putString("confirmText", confirmText)
            args.putString("dismissText", dismissText)
            args.putInt("dismissType", dismissType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_app_tip

    override fun getEmptyLayout(): View = mView

    override fun initView(mView: View) {
        val args = arguments!!
        mView.findViewById<View>(R.id.title_text).visibility = View.GONE
        mView.findViewById<TextView>(R.id.content_text).text = args.getString("content")
        val confirm = mView.findViewById<TextView>(R.id.confirm_text)
        confirm.text = args.getString("confirmText")
        confirm.setOnClickListener {
            dismiss()
            mOnDismissListener?.onConfirmClick()
        }
        val other = mView.findViewById<TextView>(R.id.cancel_text)
        other.text = args.getString("dismissText")
        other.setOnClickListener {
            dismiss()
            // The type is read from the arguments at tap time. A dismiss() call does not go
            // through onCancel, so this tap sends only this one report.
            mOnDismissListener?.onDismissClick(args.getInt("dismissType"))
        }
    }

    /**
     * Runs only when the dialog is cancelled, not when a button dismisses it, so each way of
     * closing sends a single report.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        mOnDismissListener?.onDismissClick(CANCEL_ACTION)
    }
}
