/*
 * Builds the side drawer menu: a fixed list of entries, each tagged with an integer type constant,
 * is shown in a vertical recycler list. Taps on a row are dispatched by that tag to other screens.
 * Some titles and targets depend on shop and review status values read from shared preferences,
 * and refreshData re-reads the review status to retitle one row. initView must create the adapter
 * before the list is filled, because filling it notifies the adapter. Refresh, load-more and retry
 * all go through requestData, and the close button posts a CloseDrawerEvent through EventBusUtil.
 */
package com.beldarix.nebulaapp.module.fragment

import android.os.Build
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
import cn.beldarix.baseframe.util.AppUtil
import cn.beldarix.baseframe.util.EventBusUtil
import cn.beldarix.baseframe.util.MainViewHolder
import cn.beldarix.baseframe.util.getMinShopId
import cn.beldarix.baseframe.util.getMinShopIdStatus
import cn.beldarix.baseframe.util.getShopId
import cn.beldarix.baseframe.util.getShopIdStatus
import cn.beldarix.baseframe.util.getVodShenheStatus
import cn.beldarix.baseframe.util.sharedPreferences
import cn.beldarix.baseframe.util.showToastCenterText
import cn.beldarix.baseframe.util.viewSetLayoutParamsMarginLinear
import cn.beldarix.baseframe.widget.headerrecycler.HeaderRecyclerView

import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.module.activity.CanyuSaishiActivity
import com.beldarix.nebulaapp.module.activity.DianpuShenqingActivity
import com.beldarix.nebulaapp.module.activity.JiangchiListActivity
import com.beldarix.nebulaapp.module.activity.JiankangxitongActivity
import com.beldarix.nebulaapp.module.activity.QRCodeActivity
import com.beldarix.nebulaapp.module.activity.SettingActivity
import com.beldarix.nebulaapp.module.activity.ShanghuruzhuActivity
import com.beldarix.nebulaapp.module.activity.ShangpuGuanliActivity
import com.beldarix.nebulaapp.module.activity.ShenheQuanxianSqActivity
import com.beldarix.nebulaapp.module.activity.ShopGoodListActivity
import com.beldarix.nebulaapp.module.activity.VodShenheListActivity
import com.beldarix.nebulaapp.module.activity.VodTuiguangActivity
import com.beldarix.nebulaapp.module.activity.XiaodShenqingActivity
import com.beldarix.nebulaapp.module.activity.XiaodianRuzhuActivity
import com.beldarix.nebulaapp.module.activity.YuedanDatingSelectActivity
import com.beldarix.nebulaapp.module.guide.XieyiActivity
import kotlinx.android.synthetic.main.fragment_mine_drawer.view.*
import kotlinx.android.synthetic.main.item_mine_drawer_list.view.*

class MineDrawerFragment : BaseFragment() {
    // Assigned in initView; initListData and refreshData both call notifyDataSetChanged on it, so
    // they must not run before initView or the lateinit access throws.
    private lateinit var mAdapter: BaseRecyclerAdapter<BaseDataBean>
    // Set from the "type" argument in onCreate; stays 0 when the fragment has no arguments.
    private var type = 0

    // Tags stored in each row's typeBase; the click handler's when branches match on these values,
    // so each must stay distinct.
    val ERWEIMA = 1//二维码
    val SHANGHURUZHU = 2//商户入驻
    val XIAODIANSHENQING = 3//小店申请
    val YONGHUSHENHEQXSQ = 4//用户审核权限申请
    val JIANKANGXITONG = 5//健康系统
    val TUIGUANGZUOPIN = 6//推广作品
    val CANYUSAISHI = 7//参与赛事
    val XINGYUNJIANGCHI = 8//星云奖池
    val YUEDANDATING = 9//约单大厅
    val YINSIXIEYI = 10 //隐私协议
    val SHEZHI = 11 //设置

    /**
     *获取数据时 当前请求的页码
     */
    private var pageNum = 1
    /**
     * 是否为最后一页
     */
    private var isLastPage = true
    /**
     * 数据集合
     */
    private val mList = java.util.ArrayList<BaseDataBean>()

    companion object {
        // Stores type under the key "type", which onCreate reads back, so the two keys must match.
        fun newInstance(type: Int = 0): MineDrawerFragment {
            val fragment = MineDrawerFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Hands the base fragment the srl refresh layout when it asks for its empty layout.
    override fun getEmptyLayout(): View {
        return mView.srl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, matching the field's default.
            type = bundle.getInt("type")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_drawer
    }

    /**
     * 底部刷新
     */
    override fun clickBottomRefresh() {
        // Acts only once the root layout exists and srl allows refresh: it scrolls to the top,
        // then lowers the header drag rate to 1.0 just for autoRefresh(0) and restores 2.5 right
        // after. The started refresh runs the listener set in initView, which calls
        // requestData(true).
        super.clickBottomRefresh()
        if (isInitRoot()) {
            if (mView.srl.isEnableRefresh) {
                mView.recycler_view.smoothScrollToPosition(0)
                mView.srl.setHeaderMaxDragRate(1.0f)
                mView.srl.autoRefresh(0)
                mView.srl.setHeaderMaxDragRate(2.5f)
            }
        }
    }

    /**
     * ViewPager 中Fragment显示
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Lazy path for pager pages: once the view is ready and the page becomes visible, the root
        // layout and data are set up only if isInitRoot() is still false.
        super.setUserVisibleHint(isVisibleToUser)
        //isInitView 为true 布局加载完成
        if (isInitView() && isVisibleToUser) {
            //判断是可见状态，如果isInitRoot 为true 则说明已经初始化过，否则需要初始化并请求数据
            if (!isInitRoot()) {
                initRootLayout()
                initData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Builds the root layout and starts the first data load immediately, then returns the
        // mView held by the base class.
        super.onCreateView(inflater, container, savedInstanceState)
        //初始化布局
        initRootLayout()
        initData()
        return mView
    }

    private fun initListData() {
        // Clearing first means repeated calls rebuild the list instead of appending duplicates;
        // rows appear in the order they are added below.
        mList.clear()
        var baseDataBean = BaseDataBean()
        baseDataBean.imgResourceBase = R.drawable.wd_ch_ewm
        baseDataBean.titleBase = "我的二维码"
        baseDataBean.typeBase = ERWEIMA
        mList.add(baseDataBean)

        baseDataBean = BaseDataBean()
        baseDataBean.imgResourceBase = R.drawable.wd_ch_xdsq
        // Shows "小店管理" only when the mini shop id is nonzero and its status is 1; for example id 5
        // with status 0 gives "小店申请". This matches the click handler, where status 1 opens the
        // goods list.
        baseDataBean.titleBase = if(mContext.sharedPreferences().getMinShopId() != 0&&mContext.sharedPreferences().getMinShopIdStatus()== 1){
            "小店管理"
        } else{
            "小店申请"
        }
        baseDataBean.typeBase = XIAODIANSHENQING
        mList.add(baseDataBean)

        baseDataBean = BaseDataBean()
        baseDataBean.imgResourceBase = R.drawable.wd_ch_shqx
        // Status 2 selects the video review title; the same test is used in refreshData and in the
        // click handler, so all three must change together.
        baseDataBean.titleBase = if(mContext.sharedPreferences().getVodShenheStatus() == 2) "视频审核" else "用户审核权限申请"
        baseDataBean.typeBase = YONGHUSHENHEQXSQ
        mList.add(baseDataBean)

        baseDataBean = BaseDataBean()
        baseDataBean.imgResourceBase = R.drawable.wd_ch_jkxt
        baseDataBean.titleBase = "健康系统"
        baseDataBean.typeBase = JIANKANGXITONG
        mList.add(baseDataBean)

        baseDataBean = BaseDataBean()
        baseDataBean.imgResourceBase = R.drawable.wd_ch_tgzp
        baseDataBean.titleBase = "推广作品"
        baseDataBean.typeBase = TUIGUANGZUOPIN
        mList.add(baseDataBean)

        baseDataBean = BaseDataBean()
        baseDataBean.imgResourceBase = R.drawable.wd_ch_cyss
        baseDataBean.titleBase = "参与赛事"
        baseDataBean.typeBase = CANYUSAISHI
        mList.add(baseDataBean)

        baseDataBean = BaseDataBean()
        baseDataBean.imgResourceBase = R.drawable.wd_ch_xyjc
        baseDataBean.titleBase = "星云奖池"
        baseDataBean.typeBase = XINGYUNJIANGCHI
        mList.add(baseDataBean)

        baseDataBean = BaseDataBean()
        baseDataBean.imgResourceBase = R.drawable.wd_ch_yddt
        baseDataBean.titleBase = "约单大厅"
        baseDataBean.typeBase = YUEDANDATING
        mList.add(baseDataBean)

        baseDataBean = BaseDataBean()
        baseDataBean.imgResourceBase = R.drawable.ysxy
        baseDataBean.titleBase = "用户隐私协议"
        baseDataBean.typeBase = YINSIXIEYI
        mList.add(baseDataBean)

        baseDataBean = BaseDataBean()
        baseDataBean.imgResourceBase = R.drawable.wd_ch_sz
        baseDataBean.titleBase = "设置"
        baseDataBean.typeBase = SHEZHI
        mList.add(baseDataBean)

        mAdapter.notifyDataSetChanged()
    }

    // Re-reads only the video review status and rewrites the title of the YONGHUSHENHEQXSQ row;
    // other titles, including the mini shop one, keep the values set by initListData.
    fun refreshData() {
        val str = if(mContext.sharedPreferences().getVodShenheStatus() == 2) "视频审核" else "用户审核权限申请"
        for (item in mList) {
            if(item.typeBase == YONGHUSHENHEQXSQ){
                item.titleBase = str
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun initView(mView: View) {
        // The close icon is pushed below the status bar only on KitKat and later; on older
        // versions the top margin stays 0.
        var topMargin =0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topMargin = AppUtil.getStatusBar(mContext)
        }
        mView.close_img.viewSetLayoutParamsMarginLinear(0, topMargin, 0, 0)

        mView.close_img.setOnClickListener {
            // The fragment does not close the drawer itself; it posts an event for whoever
            // subscribes to CloseDrawerEvent.
            EventBusUtil.post(CloseDrawerEvent())
        }

        //适配器
        mAdapter = initMainRecyclerAdapter(mContext, mView.recycler_view, mList)
        // Must follow the adapter assignment above, since initListData ends with
        // mAdapter.notifyDataSetChanged().
        initListData()

        mContext.initSrlMaterialHeader(mView.srl)

        //初始化辅助类
        mContext.initSrlRecycler(mView.srl, mView.recycler_view, false, false)
        //点击刷新事件
        mView.srl.setOnRefreshListener {
            // Pull-to-refresh restarts paging from the first page.
            requestData(true)
        }
        //点击加载更多
        mView.srl.setOnLoadmoreListener {
            // Load-more keeps the current page number.
            requestData(false)
        }
    }

    // Empty marker class; it carries no data and only its type identifies the close request.
    class CloseDrawerEvent

    /**
     * 加载数据
     */
    private fun initData() {
        // The first load always starts from page 1.
        requestData(true)
    }


    override fun onResume() {
        super.onResume()
        if (!isInitRoot()) {
        }
    }

    override fun retry() {
        super.retry()
        // Retry restarts from the first page, just like pull-to-refresh.
        requestData(true)
    }

    /**
     * 首次请求时重置页码
     */
    private fun requestData(isFirst: Boolean) {
        // With isFirst true, pageNum goes back to 1; with false it is left unchanged.
        if (isFirst) {
            pageNum = 1
        }
    }

    /**
     * 初始化滚动内容
     */
    private fun initMainRecyclerAdapter(
        baseActivity: BaseActivity,
        recyclerView: HeaderRecyclerView, list: ArrayList<BaseDataBean>
    ): BaseRecyclerAdapter<BaseDataBean> {
        // Each row binds its image and title from the list entry at its position.
        val mAdapter = object : BaseRecyclerAdapter<BaseDataBean>(R.layout.item_mine_drawer_list, list) {
            override fun getViewHolder(view: View): RecyclerView.ViewHolder {
                return MainViewHolder(view)
            }

            override fun initView(holder: RecyclerView.ViewHolder, position: Int) {
                // getViewHolder below always returns a MainViewHolder, so this check passes for
                // holders this adapter creates.
                if (holder is MainViewHolder) {
                    holder.itemView.run {
                        val info = list[position]
                        list_img.setBackgroundResource(info.imgResourceBase)
                        list_text.text = info.titleBase
                    }
                }
            }
        }
        mAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int, holder: RecyclerView.ViewHolder) {
                // Taps are ignored while baseActivity.isFastClick() returns true.
                if (!baseActivity.isFastClick()) {
                    val info = list[position]
                    when(info.typeBase){
                        // Entries wrapped in isNoLoginToLogin() open only when it returns true.
                        // Health system, prize pool, privacy agreement and settings skip that
                        // check.
                        ERWEIMA -> if (baseActivity.isNoLoginToLogin()) QRCodeActivity.newInstance(baseActivity,mContext.userID,mContext.userName,mContext.userUrl,mContext.userNumber)
                        SHANGHURUZHU -> if (baseActivity.isNoLoginToLogin()){
                            // Shop id 0 opens the application screen. Otherwise the status
                            // decides: 0 shows an under-review toast, 1 opens shop management with
                            // that id, 3 opens the merchant screen, and any other value such as 2
                            // opens the application screen again.
                            val shopId = mContext.sharedPreferences().getShopId()
                            if(shopId == 0){
                                DianpuShenqingActivity.newInstance(mContext,"商户入驻",true,"立即入驻")
                            } else {
                                when(mContext.sharedPreferences().getShopIdStatus()){
                                    0 -> mContext.showToastCenterText("审核中\n请耐心等待")
                                    1 -> ShangpuGuanliActivity.newInstance(mContext,shopId)
                                    3 -> ShanghuruzhuActivity.newInstance(mContext)
                                    else -> DianpuShenqingActivity.newInstance(mContext,"商户入驻",true,"立即入驻")
                                }
                            }
                        }
                        XIAODIANSHENQING -> if (baseActivity.isNoLoginToLogin()){
                            // Same branching as the shop entry but on the mini shop id and status.
                            // Status 1 opens that shop's goods list for the current user.
                            val shopId = mContext.sharedPreferences().getMinShopId()
                            if (shopId == 0) {
                                XiaodShenqingActivity.newInstance(mContext)
                            }else{
                                when(mContext.sharedPreferences().getMinShopIdStatus()){
                                    0 -> mContext.showToastCenterText("审核中\n请耐心等待")
                                    1 -> ShopGoodListActivity.newInstance(mContext,shopId,mContext.userID,true)
                                    3 -> XiaodianRuzhuActivity.newInstance(mContext)
                                    else -> XiaodShenqingActivity.newInstance(mContext)
                                }
                            }
                        }
                        YONGHUSHENHEQXSQ -> if (baseActivity.isNoLoginToLogin()){
                            // Must use the same status-2 test as the row title, so the row's label
                            // and the screen it opens agree.
                            if(mContext.sharedPreferences().getVodShenheStatus() == 2){
                                VodShenheListActivity.newInstance(mContext)
                            }else{
                                ShenheQuanxianSqActivity.newInstance(mContext)
                            }
                        }
                        JIANKANGXITONG -> JiankangxitongActivity.newInstance(mContext)
                        TUIGUANGZUOPIN -> if (baseActivity.isNoLoginToLogin()) VodTuiguangActivity.newInstance(mContext)
                        CANYUSAISHI-> if (baseActivity.isNoLoginToLogin()) CanyuSaishiActivity.newInstance(mContext)
                        XINGYUNJIANGCHI->JiangchiListActivity.newInstance(mContext)
                        YUEDANDATING->if (baseActivity.isNoLoginToLogin()) YuedanDatingSelectActivity.newInstance(mContext)
                        // Passes the row's own title to the agreement screen, so renaming the row
                        // also changes what that screen receives.
                        YINSIXIEYI -> XieyiActivity.newInstance(mContext,XieyiActivity.TYPE_XIEYI_YINSI,info.titleBase)
                        SHEZHI -> SettingActivity.newInstance(mContext)
                    }

                }
            }
        })
        //垂直可滑动
        val manager = LinearLayoutManager(baseActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        // A zero change duration means rows changed through the adapter are redrawn without a
        // change animation.
        recyclerView.itemAnimator.changeDuration = 0
        recyclerView.layoutManager = manager
        recyclerView.adapter = mAdapter
        return mAdapter
    }
}
