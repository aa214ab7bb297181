/*
 * Shows a red-packet prompt in the shared tip layout, reading everything from the arguments that
 * newInstance stores. initView works out one claimable flag from moneyStatus and
 * moneyExtraSeconds. That flag decides both the content text and whether the claim button shows.
 * Each button dismisses first and then reports to mOnDismissListener.
 */
package com.beldarix.nebulaapp.module.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.beldarix.baseframe.base.BaseDialogFragment
import com.beldarix.nebulaapp.R

/**
 * A red packet: claimed (moneyStatus 1), expired (no time left), or claimable: 领取 tells the listener.
 */
class GetHongbaoTipDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(fromId: String, money: String, moneyStatus: Int, moneyExtraSeconds: Long): GetHongbaoTipDialogFragment {
            val fragment = GetHongbaoTipDialogFragment()
            val args = Bundle()
            args.putString("fromId", fromId)
            args.putString("money", money)
            args.putInt("moneyStatus", moneyStatus)
            args.putLong("moneyExtraSeconds", moneyExtraSeconds)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_app_tip

    override fun getEmptyLayout(): View = mView

    override fun initView(mView: View) {
        val args = arguments!!
        // Claimable needs both a status other than 1 and time left: status 0 with 30 seconds is
        // claimable, status 0 with 0 seconds is expired, and status 1 is claimed whatever the
        // seconds.
        val claimable = args.getInt("moneyStatus") != 1 && args.getLong("moneyExtraSeconds") > 0
        mView.findViewById<TextView>(R.id.title_text).text = "红包"
        mView.findViewById<TextView>(R.id.content_text).text = when {
            args.getInt("moneyStatus") == 1 -> "已领取"
            !claimable -> "红包已过期"
            else -> "¥" + args.getString("money")
        }
        val cancel = mView.findViewById<TextView>(R.id.cancel_text)
        cancel.text = "关闭"
        cancel.setOnClickListener {
            dismiss()
            mOnDismissListener?.onDismissClick()
        }
        val confirm = mView.findViewById<TextView>(R.id.confirm_text)
        confirm.text = "领取"
        confirm.visibility = if (claimable) View.VISIBLE else View.GONE
        confirm.setOnClickListener {
            // When isFastClick is true or isNoLoginToLogin is false, the tap is dropped and the
            // dialog stays open.
            if (!mContext.isFastClick() && mContext.isNoLoginToLogin()) {
                dismiss()
                mOnDismissListener?.onConfirmClick()
            }
        }
    }
}
