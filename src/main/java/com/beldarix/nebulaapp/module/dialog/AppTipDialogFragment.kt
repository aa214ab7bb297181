/*
 * Builds a generic two-button tip from arguments that newInstance stores in a Bundle, so they
 * survive the fragment being recreated. initView reads them back once, splits the title from the
 * content when asked, and labels and colours both buttons. Each tap dismisses and then reports
 * through mOnDismissListener: confirm to onConfirmClick and cancel to onDismissClick.
 */
package com.beldarix.nebulaapp.module.dialog

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import cn.beldarix.baseframe.base.BaseDialogFragment
import com.beldarix.nebulaapp.R

/**
 * A tip with a confirm and (with isShowCancel) a cancel button; with isShowTitle the first line of
 * the content is its title. isCancel lets a tap outside or back close it.
 */
class AppTipDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(content: String, isShowTitle: Boolean, isShowCancel: Boolean, confirmText: String, cancelText: String,
                        confirmColor: Int, cancelColor: Int, isCancel: Boolean): AppTipDialogFragment {
            val fragment = AppTipDialogFragment()
            val args = Bundle()
            args.putString("content", content)
            args.putBoolean("isShowTitle", isShowTitle)
            args.putBoolean("isShowCancel", isShowCancel)
            args.putString("confirmText", confirmText)
            args.putString("cancelText", cancelText)
            args.putInt("confirmColor", confirmColor)
            args.putInt("cancelColor", cancelColor)
            args.putBoolean("isCancel", isCancel)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_app_tip

    override fun getEmptyLayout(): View = mView

    override fun initView(mView: View) {
        val args = arguments!!
        isCancelable = args.getBoolean("isCancel")
        // A missing content becomes empty text, which is shown with no title.
        val content = args.getString("content") ?: ""
        val title = mView.findViewById<TextView>(R.id.title_text)
        val text = mView.findViewById<TextView>(R.id.content_text)
        // Only the first newline splits: "A\nB\nC" gives the title "A" and the content "B\nC".
        // With isShowTitle set but no newline, the title is hidden and the whole text is the
        // content.
        if (args.getBoolean("isShowTitle") && content.contains("\n")) {
            title.text = content.substringBefore("\n")
            text.text = content.substringAfter("\n")
        } else {
            title.visibility = View.GONE
            text.text = content
        }
        val confirm = mView.findViewById<TextView>(R.id.confirm_text)
        confirm.text = args.getString("confirmText")
        confirm.setTextColor(ContextCompat.getColor(mContext, args.getInt("confirmColor")))
        confirm.setOnClickListener {
            dismiss()
            mOnDismissListener?.onConfirmClick()
        }
        val cancel = mView.findViewById<TextView>(R.id.cancel_text)
        // When isShowCancel is false the cancel button is hidden but stays in the layout; its
        // text, colour and listener are still set.
        cancel.visibility = if (args.getBoolean("isShowCancel")) View.VISIBLE else View.GONE
        cancel.text = args.getString("cancelText")
        cancel.setTextColor(ContextCompat.getColor(mContext, args.getInt("cancelColor")))
        cancel.setOnClickListener {
            dismiss()
            mOnDismissListener?.onDismissClick()
        }
    }
}
