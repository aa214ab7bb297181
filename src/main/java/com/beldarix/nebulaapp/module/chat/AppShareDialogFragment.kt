/*
 * Shows a bottom dialog with a grid of share and action buttons for one piece of content.
 * `newInstance` puts the content id, owner id, grid width and cancel flag into the arguments, and
 * `onCreate` reads them back before `initView` uses them. `initView` fills `mList` and binds it to
 * the grid. A tap on an icon or its label goes to `clickItem`, which shares through
 * `mContext.shareContent`, copies a link, shows a toast, opens the report screen, or passes the
 * type, `objectId` and `userId` to `mOnDismissListener`. The dialog then closes.
 */
package com.beldarix.nebulaapp.module.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.beldarix.baseframe.adapter.BaseRecyclerAdapter
import cn.beldarix.baseframe.base.BaseDialogFragment
import cn.beldarix.baseframe.basebean.ShareBean
import cn.beldarix.baseframe.util.FastClickUtil
import cn.beldarix.baseframe.util.MainViewHolder
import cn.beldarix.baseframe.util.showToast
import cn.beldarix.baseframe.widget.TypeFaceTextView
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.module.activity.YijianFankuiActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class AppShareDialogFragment : BaseDialogFragment() {
    // 分享内容
    private var objectId: Int = 0
    //分享用户id
    private var userId: Int = 0
    // 是否可以dismiss
    private var isCancel: Boolean = true
    /**
     * Looked up in `mView` on each call.
     */
    override fun getEmptyLayout() = mView.findViewById<LinearLayout>(R.id.root_layout)
    // span设置
    private var spanCount: Int = 3
    /**
     * Cleared the first time the fragment becomes visible after its view is set up.
     */
    private var isFirstVisible = true
    /**
     * The adapter holds this same list, so what `initShareData` adds is what the grid shows.
     */
    private val mList = ArrayList<ShareBean>()
    private lateinit var mAdapter: BaseRecyclerAdapter<ShareBean>

    companion object {
        /**
         * objectId 分享内容
         * userId 用户id
         * spanCount  一行几个
         * isCancel 是否可以dismiss
         */
        fun newInstance(objectId: Int = 0, userId: Int = 0, spanCount: Int = 4, isCancel: Boolean = true): AppShareDialogFragment {

            val fragment = AppShareDialogFragment()
            val args = Bundle()
            args.putBoolean("isCancel", isCancel)
            args.putInt("spanCount", spanCount)
            args.putInt("objectId", objectId)
            args.putInt("userId", userId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // With no bundle the field defaults stay. A missing key reads as 0 or false.
        if (args != null) {
            objectId = args.getInt("objectId")
            userId = args.getInt("userId")
            spanCount = args.getInt("spanCount")
            isCancel = args.getBoolean("isCancel")
        }
    }

    override fun initView(mView: View) {
        dialog.setCanceledOnTouchOutside(isCancel)
        // Returning true consumes the event, so Back is blocked only when `isCancel` is false.
        // Every other key returns false and is handled as usual.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && !isCancel
        })
        mView.findViewById<TypeFaceTextView>(R.id.cancel_text_share).setOnClickListener {
            if (!FastClickUtil.isFastClick()) {
                dismiss()
            }
        }
        // The list is filled before the adapter is created, so the first layout already has all
        // items.
        initShareData()
        mAdapter = initPickRecyclerAdapter(mView.findViewById(R.id.recycler_view), mList)
    }

    override fun getLayoutId() = R.layout.fragment_dialog_share_app

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs its body at most once per fragment instance.
        if (isInitView() && isVisibleToUser && isFirstVisible) {
            isFirstVisible = false

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * The base class's return value is ignored; `mView` is returned after `initRootLayout` and
     * `initData`.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        initRootLayout()
        initData()
        return mView
    }

    private fun initData() {

    }

    /**
     * 初始化分享数据
     * 2  分享到朋友圈
     * 3  分享到微信
     * 4  分享到QQ空间
     * 5  分享到微博
     * 6  收藏
     * 7  下载
     * 8  复制链接
     * 10 不感兴趣
     * 12 举报
     * 14 删除
     * 20 关注
     * 40 qq
     */
    private fun initShareData() {
        // Clearing first keeps items from being added twice if the view is built again.
        mList.clear()
        // 3 微信
        mList.add(ShareBean().apply {
            type = ShareBean.TYPE_WEIXINHAOYOU
            imgResource = R.drawable.sy_fx_wx
            text = "微信"
        })
        // 2 朋友圈
        mList.add(ShareBean().apply {
            type = ShareBean.TYPE_PENGYOUQUAN
            imgResource = R.drawable.sy_fx_pyq
            text = "朋友圈"
        })
        // 8  复制链接
        mList.add(ShareBean().apply {
            type = ShareBean.TYPE_COPY_URL
            imgResource = R.drawable.sy_fx_fzlj
            text = "复制链接"
        })
        // 12 举报
        mList.add(ShareBean().apply {
            type = ShareBean.TYPE_JUBAO
            imgResource = R.drawable.sy_fx_jb
            text = "举报"
        })
        // 10 不感兴趣
        mList.add(ShareBean().apply {
            type = ShareBean.TYPE_BUGANXINGQU
            imgResource = R.drawable.sy_fx_bfxq
            text = "不感兴趣"
        })
        // 20 关注
        mList.add(ShareBean().apply {
            type = ShareBean.TYPE_CARE
            imgResource = R.drawable.sy_fx_qxgz
            text = "关注"
        })
        // 6 收藏
        mList.add(ShareBean().apply {
            type = ShareBean.TYPE_SHOUCANG
            imgResource = R.drawable.sy_fx_sc
            text = "收藏"
        })
        // 14 删除
        if (userId != 0 && userId == mContext.getUserID()) {
            mList.add(ShareBean().apply {
                type = ShareBean.TYPE_DELETE
                imgResource = R.drawable.shanchu
                text = "删除"
            })
        }


        /**
         * 7 下载
         */
        mList.add(ShareBean().apply {
            // Items show in the order they are added: eight, or nine with delete. With a span of 4
            // that is 2 rows, or 3 rows with delete.
            type = ShareBean.TYPE_SAVE
            imgResource = R.drawable.share_baocun
            text = "下载"
        })

    }


    override fun onStart() {
        // Clears every sticky event on the default EventBus each time the dialog starts.
        EventBus.getDefault().removeAllStickyEvents()
        super.onStart()
        // Measuring with spec 0 (UNSPECIFIED) gives the layout its natural height, which then
        // becomes the dialog height.
        mView.findViewById<LinearLayout>(R.id.root_layout).measure(0, 0)
        setDialogHeight(mView.findViewById<LinearLayout>(R.id.root_layout).getMeasuredHeight())
    }


    override fun onResume() {
        super.onResume()
        if (!isInitRoot()) {
            return
        }
    }

    override fun retry() {
        super.retry()

    }


    /**
     * Every share target gets the same link, the app name as both title and text, and an empty
     * last argument. It also handles QQ, QZone, Weibo, pin and block, which this dialog's list
     * does not offer.
     */
    internal fun clickItem(type: Int) {
        var url = "http://203.0.113.10:8080/xy_download.html"
        var tipText = getString(R.string.app_name)
        var titleText = getString(R.string.app_name)
        when (type) {

            ShareBean.TYPE_PENGYOUQUAN -> mContext.shareContent(SHARE_MEDIA.WEIXIN_CIRCLE, url, titleText, tipText, "")
            ShareBean.TYPE_WEIXINHAOYOU -> mContext.shareContent(SHARE_MEDIA.WEIXIN, url, titleText, tipText, "")
            ShareBean.TYPE_QQ -> mContext.shareContent(SHARE_MEDIA.QQ, url, titleText, tipText, "")
            ShareBean.TYPE_QQ_ZONE -> mContext.shareContent(SHARE_MEDIA.QZONE, url, titleText, tipText, "")
            ShareBean.TYPE_WEIBO -> mContext.shareContent(SHARE_MEDIA.SINA, url, titleText, tipText, "")
            // If no listener is set, these types do nothing apart from closing the dialog.
            ShareBean.TYPE_SHOUCANG, ShareBean.TYPE_ZHIDING, ShareBean.TYPE_PINGBI -> mOnDismissListener?.onConfirmClick(type, objectId, userId)
            ShareBean.TYPE_SAVE -> mOnDismissListener?.onConfirmClick(type, objectId, userId)//保存到本地
            ShareBean.TYPE_COPY_URL -> {
                //获取剪贴板管理器：
                val cm = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Puts the link on the clipboard as plain text before the toast shows.
                cm.text = url
                showToast(mContext, "链接已复制")

            }
            // Only a toast is shown; nothing is reported to a listener.
            ShareBean.TYPE_BUGANXINGQU -> showToast(mContext, "将为你减少类似推荐")
            // Opens the report screen for `objectId` with `TYPE_ZIXUN`.
            ShareBean.TYPE_JUBAO -> YijianFankuiActivity.newInstance(mContext, true, objectId, YijianFankuiActivity.TYPE_ZIXUN)
            ShareBean.TYPE_DELETE -> {
                // Called before the listener is told about the delete.
                setClearAlpha(false)
                mOnDismissListener?.onConfirmClick(type, objectId, userId)
            }
            ShareBean.TYPE_CARE -> mOnDismissListener?.onConfirmClick(type, objectId, userId)
            else -> {
            }
        }
        // Runs after every branch, including unknown types, so each tap closes the dialog.
        dismiss()
    }


    /**
     * list 数据集合
     * recyclerView
     * @return 获取当前的adapter
     */
    private fun initPickRecyclerAdapter(recyclerView: RecyclerView, list: ArrayList<ShareBean>): BaseRecyclerAdapter<ShareBean> {
        // Binds each item's icon and label from `list`. The icon and the label both go through the
        // fast-click guard before calling `clickItem`.
        var mAdapter = object : BaseRecyclerAdapter<ShareBean>(R.layout.item_share_app, list) {
            override fun getViewHolder(view: View): RecyclerView.ViewHolder = MainViewHolder(view)
            override fun initView(holder: RecyclerView.ViewHolder, position: Int) {
                if (holder is MainViewHolder) {
                    val info = list.get(position)
                    holder.itemView.apply {
                        findViewById<ImageView>(R.id.image_share).setBackgroundResource(info.imgResource)
                        findViewById<TypeFaceTextView>(R.id.text_share).text = info.text


                        // Listeners are set again on each bind, so a reused row always acts for
                        // the item it currently shows.
                        findViewById<ImageView>(R.id.image_share).setOnClickListener {
                            if (!FastClickUtil.isFastClick()) {
                                clickItem(info.type)
                            }
                        }
                        findViewById<TypeFaceTextView>(R.id.text_share).setOnClickListener {
                            if (!FastClickUtil.isFastClick()) {
                                clickItem(info.type)
                            }
                        }

                    }
                }
            }
        }
        //列表布局
        val layoutManager = GridLayoutManager(mContext, spanCount)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        // A change duration of 0 redraws changed items without the cross-fade.
        recyclerView.itemAnimator.changeDuration = 0
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        return mAdapter
    }


}
