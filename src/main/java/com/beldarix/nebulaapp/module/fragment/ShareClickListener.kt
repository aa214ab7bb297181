/*
 * Opens the share dialog for a feed item and acts on the choice the user confirms in it. The
 * dismiss listener is set before show, so the dialog's confirm callback reaches it. It then
 * collects the item, follows its author, downloads its video or deletes the item, depending on the
 * type. Other types and plain dismissals do nothing.
 */
package com.beldarix.nebulaapp.module.fragment

import android.view.View

import cn.beldarix.baseframe.base.BaseDialogFragment
import cn.beldarix.baseframe.basebean.DataInfoBean
import cn.beldarix.baseframe.basebean.ShareBean
import cn.beldarix.baseframe.util.getVipStatus
import cn.beldarix.baseframe.util.sharedPreferences

import com.beldarix.nebulaapp.module.activity.VipInfoActivity
import com.beldarix.nebulaapp.module.chat.AppShareDialogFragment

/**
 *    描述 : 分享点击监听类
 */
class ShareClickListener(private val adapter: MainRecyclerAdapter,private val info: DataInfoBean) : View.OnClickListener {
    override fun onClick(it: View?) {
        val shareDialogFragment = AppShareDialogFragment.newInstance(info.id,info.userInfo.userId)
        shareDialogFragment.mOnDismissListener = object : BaseDialogFragment.OnDismissListener {
            override fun onDismissClick(type: Int) {

            }

            override fun onConfirmClick(type: Int, objectId: Int, userId: Int) {
                when (type) {
                    // 收藏
                    ShareBean.TYPE_SHOUCANG -> {
                        // Collect and follow here pass no view and an empty event type, unlike the
                        // item's own buttons.
                        adapter.fragment.mContext.requestCollect(0, info.id, null, "")
                    }
                    // 关注
                    ShareBean.TYPE_CARE -> {
                        adapter.fragment.mContext.requestCare(info.userInfo.userId, null, "")
                    }
                    // 下载，仅会员可用
                    ShareBean.TYPE_SAVE -> {
                        // Download needs a nonzero VIP status read from shared preferences. With
                        // status 0 the VIP info screen opens instead, and a null or empty url
                        // skips the download without notice.
                        if (sharedPreferences(adapter.fragment.mContext).getVipStatus() != 0) {
                            if (!info.url.isNullOrEmpty()) {
                                adapter.fragment.downloadVod(adapter.fragment.mContext,info.url)
                            }
                        } else {
                            VipInfoActivity.newInstance(adapter.fragment.mContext)
                        }
                    }
                    // 删除
                    ShareBean.TYPE_DELETE -> {
                        // Delete uses the objectId the dialog hands back, not info.id.
                        adapter.fragment.deleteTip(objectId)
                    }
                    else -> {
                    }

                }
            }
        }
        shareDialogFragment.show(adapter.fragment.childFragmentManager, AppShareDialogFragment::class.java.name)
    }
}
