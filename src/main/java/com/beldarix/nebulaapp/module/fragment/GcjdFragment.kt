/*
 * Shows a vertical list inside a pull-to-refresh layout, reading `categoryId` and `type` from the
 * arguments bundle built by `newInstance`. Setup is lazy: the root layout and the first load
 * happen in `onCreateView` when the fragment is already visible, or later in `setUserVisibleHint`,
 * with `isInitRoot` keeping them to one run. `initView` seeds the list with empty beans, builds
 * the adapter and sends refresh and load-more gestures to `requestData`. `requestData` resets
 * paging on refresh, then shows the content and stops both refresh animations. Each row after the
 * first shows an image grid sized from dimensions cached on its bean.
 */
package com.beldarix.nebulaapp.module.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.beldarix.baseframe.adapter.BaseRecyclerAdapter
import cn.beldarix.baseframe.base.BaseActivity
import cn.beldarix.baseframe.base.BaseFragment
import cn.beldarix.baseframe.basebean.BaseDataBean
import cn.beldarix.baseframe.util.GetWidthHeightCallback
import cn.beldarix.baseframe.util.MainViewHolder
import cn.beldarix.baseframe.util.StringUtil
import cn.beldarix.baseframe.util.getImageWidthHeight
import cn.beldarix.baseframe.widget.headerrecycler.HeaderRecyclerView
import cn.beldarix.baseframe.widget.headerrecycler.LinearItemDecoration

import com.beldarix.nebulaapp.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_recycler_srl.view.*
import kotlinx.android.synthetic.main.item_gcjd.view.*

class GcjdFragment : BaseFragment() {
    private var type = 0
    private var categoryId = 0
    // Page counter for paging; a refresh (`requestData(true)`) sets it back to 1, while load-more
    // leaves it as is.
    private var pageNum = 1
    private var isLastPage = true
    // The same list instance is handed to the adapter, so rows reflect whatever is added to or
    // cleared from it here.
    private val mList = ArrayList<BaseDataBean>()
    private lateinit var mAdapter: BaseRecyclerAdapter<BaseDataBean>

    override fun getEmptyLayout(): View {
        return mView.srl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `getInt` returns 0 for a missing key, matching the defaults of `newInstance`.
        arguments?.run {
            categoryId = getInt("categoryId")
            type = getInt("type")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recycler_srl
    }

    override fun clickBottomRefresh() {
        super.clickBottomRefresh()
        // Acts only once the root is built and refresh is enabled; the drag rate is lowered to 1.0
        // just around `autoRefresh(0)` and then set back to 2.5, so manual pulls keep the larger
        // limit.
        if (isInitRoot()) {
            if (mView.srl.isEnableRefresh) {
                mView.recycler_view.smoothScrollToPosition(0)
                mView.srl.setHeaderMaxDragRate(1.0f)
                mView.srl.autoRefresh(0)
                mView.srl.setHeaderMaxDragRate(2.5f)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Lazy path: once the view exists and the page turns visible, the root is built and data
        // loaded, and the `isInitRoot` check keeps this from repeating.
        if (isInitView()) {
            if (isVisibleToUser) {
                if (!isInitRoot()) {
                    initRootLayout()
                    initData()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Both branches do the same work, so setup runs here whenever the fragment is
        // user-visible; otherwise `setUserVisibleHint` does it later.
        if (isHasPrentFragment() && isUserVisible()) {
            initRootLayout()
            initData()
        } else {
            if (!isHasPrentFragment() && isUserVisible()) {
                initRootLayout()
                initData()
            }
        }
        return mView
    }

    // Fills the list with empty placeholder items
    private fun initShopData() {
        mList.clear()
        // `0..10` is inclusive, so this adds 11 empty beans.
        for (item in 0..10) {
            mList.add(BaseDataBean())
        }
    }

    override fun initView(mView: View) {
        initShopData()
        mAdapter = initMainRecyclerAdapter(mContext, mView.recycler_view, mList)
        mContext.initSrlMaterialHeader(mView.srl)
        mEmptyLayout?.setIsNest(true)
        mContext.initSrlRecycler(mView.srl, mView.recycler_view, false)
        // Pull-down reloads from page 1, while pull-up calls `requestData(false)` and keeps the
        // current `pageNum`.
        mView.srl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData(true)
            }
        })
        mView.srl.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                requestData(false)
            }

        })
    }

    private fun initData() {
        // `showLoading` comes first, and `requestData` then switches to the content view.
        showLoading()
        requestData(true)
    }

    override fun onResume() {
        super.onResume()
        if (!isInitRoot()) {

        }
    }

    override fun retry() {
        super.retry()
        requestData(true)
    }

    private fun requestData(isFirst: Boolean) {
        if (isFirst) {
            pageNum = 1
        }
        showContentView()
        // Both finish calls are made, so whichever of the refresh or load-more animations is
        // running gets stopped.
        mView.srl.finishLoadmore()
        mView.srl.finishRefresh()
    }

    companion object {
        /**
         * Both parameters default to 0, the same value `onCreate` falls back to.
         */
        fun newInstance(type: Int = 0, categoryId: Int = 0): GcjdFragment {
            val fragment = GcjdFragment()
            val bundle = Bundle()
            bundle.putInt("categoryId", categoryId)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initMainRecyclerAdapter(baseActivity: BaseActivity,
                                        recyclerView: HeaderRecyclerView,
                                        list: ArrayList<BaseDataBean>): BaseRecyclerAdapter<BaseDataBean> {
        val mAdapter = object : BaseRecyclerAdapter<BaseDataBean>(R.layout.item_gcjd, list) {
            override fun getViewHolder(view: View): RecyclerView.ViewHolder {
                return MainViewHolder(view)
            }

            override fun initView(holder: RecyclerView.ViewHolder, position: Int) {
                if (holder is MainViewHolder) {
                    val view = holder.itemView
                    val info = list[position]
                    // Row 0 hides the image grid, and every later row shows it.
                    if (position > 0) {
                        view.nine_img_layout.visibility = View.VISIBLE
                        val list = arrayOf("http://cdn.example/imageFamily/shipin_1.png",
                                "http://cdn.example/imageFamily/shipin_1.png",
                                "http://cdn.example/imageFamily/shipin_1.png").toList()
                        // Height and width caps come from the grid's `maxWidth`; for example, 500
                        // gives `maxHeight` 300 and `maxWidth` 400.
                        val maxHeight = (view.nine_img_layout.maxWidth.toFloat() * 0.6f).toInt()
                        val maxWidth = (view.nine_img_layout.maxWidth.toFloat() * 0.8f).toInt()

                        val defaultWidth = StringUtil.dp2px(120f)
                        // A `heightImg` of 0 means no size has been stored yet, so the height cap
                        // is used.
                        val height = if (info.heightImg == 0) maxHeight else info.heightImg
                        view.nine_img_layout.setNineImage(list, info.widthImg, height)
                        // Measuring runs only for a single-image list whose height is not yet
                        // stored.
                        if (list.size == 1 && info.heightImg == 0) {
                            getImageWidthHeight(info, mContext, list[0], object : GetWidthHeightCallback {
                                override fun getWidthHeight(info: BaseDataBean, width: Int, height: Int) {
                                    if (width != 0 && height != 0) {
                                        // Height is fixed at the cap and width follows the aspect
                                        // ratio, clamped to `maxWidth`: with caps 300/400, an
                                        // 800x400 image (ratio 2) gives 600, clamped to 400, while
                                        // a 300x600 image gives 150.
                                        val ratio = width.toFloat() / height.toFloat()
                                        // Storing the size on the bean means a later bind of this
                                        // row takes the cached `heightImg` at `181` instead of
                                        // measuring again.
                                        info.heightImg = maxHeight
                                        info.widthImg = if ((info.heightImg * ratio).toInt() >= maxWidth) maxWidth else (info.heightImg * ratio).toInt()
                                        view.nine_img_layout.setNineImage(list, info.widthImg, info.heightImg)
                                    } else {
                                        // If either measured side is 0, the row falls back to the
                                        // height cap by a fixed 120dp width.
                                        info.heightImg = maxHeight
                                        info.widthImg = defaultWidth
                                        view.nine_img_layout.setNineImage(list, info.widthImg, info.heightImg)
                                    }
                                }
                            })
                        }
                    } else {
                        view.nine_img_layout.visibility = View.GONE
                    }
                }
            }
        }
        mAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int, holder: RecyclerView.ViewHolder) {
                // `isFastClick` filters out rapid repeat taps before the tapped bean is read.
                if (!baseActivity.isFastClick()) {
                    val bean = list[position]
                }
            }
        })
        val manager = LinearLayoutManager(baseActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        // Divider lines are drawn between rows with a wider left inset than right inset, and no
        // line is drawn after the last row.
        val itemDecoration = LinearItemDecoration.Builder(baseActivity)
                .setShowLastLine(false)
                .setSpan(R.dimen.dp_05)
                .setRightPadding(R.dimen.dp_12)
                .setLeftPadding(R.dimen.dp_64)
                .setColorResource(R.color.gray_e1).build()
        recyclerView.addItemDecoration(itemDecoration)
        // A zero change duration makes item change updates rebind without a cross-fade.
        recyclerView.itemAnimator.changeDuration = 0
        recyclerView.layoutManager = manager
        recyclerView.adapter = mAdapter
        return mAdapter
    }
}
