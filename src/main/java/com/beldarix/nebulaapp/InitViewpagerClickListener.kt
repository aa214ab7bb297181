/*
 * Handles clicks on the publish entry of MainActivity and ignores clicks that isFastClick reports
 * as too fast. While getFirstPublish holds for the shared preferences, the click shows a tip
 * dialog and waits for the user. Otherwise it animates publish_img_tip and calls
 * StringUtil.initVideoParams straight away.
 */
package com.beldarix.nebulaapp

import android.view.View
import android.widget.ImageView

import cn.beldarix.baseframe.util.getFirstPublish
import cn.beldarix.baseframe.util.initAnimator
import cn.beldarix.baseframe.util.sharedPreferences
import cn.beldarix.baseframe.util.StringUtil

import com.beldarix.nebulaapp.module.dialog.AppTipDialogFragment

internal class InitViewpagerClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        if (!activity.isFastClick()) {
            // On the first publish, show the content rules before starting
            if (getFirstPublish(sharedPreferences(activity.mContext))) {
                val fragment = AppTipDialogFragment.newInstance("温馨提示\n绿色平台，禁止宣传违反法律，不良的作品，如涉政，淫秽等", true, true,
                        "我知道了", "取消", R.color.main_color, R.color.black, true)
                // When the user confirms, PublishTipDismissListener runs the same animation and
                // initVideoParams steps as the else branch, after calling setFirstPublish.
                fragment.mOnDismissListener = PublishTipDismissListener(this)
                fragment.show(activity.supportFragmentManager, AppTipDialogFragment::class.java.name)
            } else {
                initAnimator(activity.findViewById<ImageView>(R.id.publish_img_tip))
                StringUtil.initVideoParams(activity.mContext)
            }
        }
    }
}
