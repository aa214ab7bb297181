/*
 * Handles confirmation of the first-publish tip dialog. It reaches MainActivity through the
 * InitViewpagerClickListener that created it and calls setFirstPublish on the activity's
 * preferences. It then starts the publish_img_tip animation and calls StringUtil.initVideoParams.
 */
package com.beldarix.nebulaapp

import android.widget.ImageView

import cn.beldarix.baseframe.base.BaseDialogFragment
import cn.beldarix.baseframe.util.initAnimator
import cn.beldarix.baseframe.util.setFirstPublish
import cn.beldarix.baseframe.util.sharedPreferences
import cn.beldarix.baseframe.util.StringUtil

internal class PublishTipDismissListener(private val listener: InitViewpagerClickListener) : BaseDialogFragment.OnDismissListener {
    override fun onConfirmClick() {
        setFirstPublish(sharedPreferences(listener.activity.mContext))
        initAnimator(listener.activity.findViewById<ImageView>(R.id.publish_img_tip))
        StringUtil.initVideoParams(listener.activity.mContext)
    }
}
