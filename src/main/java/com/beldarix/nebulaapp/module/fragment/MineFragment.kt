/*
 * Shows the current user's profile page: a collapsing header with avatar, level, name and counts,
 * three tabbed video-list pages, and a side drawer that hosts MineDrawerFragment. The root layout
 * is built lazily, from onCreateView when the fragment is already visible, from setUserVisibleHint
 * when it first becomes visible, or from dealData. Building it runs initView, which wires the
 * clicks and the pager, and then initData. requestData either resets the header to the logged-out
 * state or fetches the user info, copies fields into preferences and the context, and fills the
 * header through initViewData. Pull-to-refresh, the user-update event and a login noticed in
 * onResume all reload the header and every child page, and pagesUserId records which user the
 * pages were built for.
 */
package com.beldarix.nebulaapp.module.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.beldarix.baseframe.adapter.FragmentAdapter
import cn.beldarix.baseframe.base.App
import cn.beldarix.baseframe.base.BaseFragment
import cn.beldarix.baseframe.base.BaseResponse
import cn.beldarix.baseframe.base.HttpClient
import cn.beldarix.baseframe.base.HttpObserver
import cn.beldarix.baseframe.basebean.PersonInfoBean
import cn.beldarix.baseframe.util.AppUtil
import cn.beldarix.baseframe.util.LogUtil
import cn.beldarix.baseframe.util.StringUtil
import cn.beldarix.baseframe.util.*

import com.aliyun.svideo.base.EventBusContant
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.module.activity.CareFansListActivity
import com.beldarix.nebulaapp.module.activity.DengjiInfoActivity
import com.beldarix.nebulaapp.module.activity.OperateVodListActivity
import com.beldarix.nebulaapp.module.activity.ShopGoodListActivity
import com.beldarix.nebulaapp.module.activity.UpdateUserInfoActivity
import com.beldarix.nebulaapp.module.activity.XiaodShenqingActivity
import com.beldarix.nebulaapp.module.activity.XiaodianRuzhuActivity
import com.beldarix.nebulaapp.util.AppUtils

import kotlinx.android.synthetic.main.fragment_mine.view.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.android.schedulers.AndroidSchedulers

class MineFragment : BaseFragment() {

    /**
     * Created in initViewpager, so setPageTitle throws UninitializedPropertyAccessException if it
     * is called before the pager is built.
     */
    private lateinit var mAdapter: FragmentAdapter
    /**
     * Read from the "type" argument in onCreate and left at 0 when newInstance is called without
     * it.
     */
    private var type = 0
    /**
     * Tracks whether the app bar is expanded, so each collapse or expand is logged once per
     * transition rather than on every offset change.
     */
    private var isExpand = true
    private lateinit var mFragment: MineDrawerFragment
    private val mList = mutableListOf<VodListMineFragment>()
    /**
     * Reset to 1 by requestData when isFirst is true.
     */
    private var pageNum = 1
    private var isLastPage = true
    /**
     * The user ID the pages were built for, or 0 if they were built while logged out; onResume
     * compares it with the current user ID.
     */
    private var pagesUserId = 0

    override fun getEmptyLayout() = mView.root_layout

    companion object {
        fun newInstance(type: Int = 0): MineFragment {
            val f = MineFragment()
            val b = Bundle()
            b.putInt("type", type)
            f.arguments = b
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            type = getInt("type")
        }
    }

    override fun getLayoutId() = R.layout.fragment_mine

    /**
     * Drag rate is lowered to 1.0 only for the programmatic autoRefresh and then restored to 2.5
     * for manual pulls.
     */
    override fun clickBottomRefresh() {
        super.clickBottomRefresh()
        if (isInitRoot()) {
            if (mView.srl.isEnableRefresh) {
                mView.srl.setHeaderMaxDragRate(1.0f)
                mView.srl.autoRefresh(0)
                mView.srl.setHeaderMaxDragRate(2.5f)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Lazy path: the root is built the first time the fragment becomes visible after its view
        // exists, and only once, because isInitRoot is then true.
        if (isInitView() && isVisibleToUser && !isInitRoot()) {
            initRootLayout()
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtil.show("=====onActivityCreated==", "mineFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LogUtil.show("=====onCreateView==", "mineFragment")
        // Both branches do the same work, so a visible fragment builds at once with or without a
        // parent fragment; an invisible one waits for setUserVisibleHint or dealData.
        if (isHasPrentFragment() && isUserVisible()) {
            initRootLayout()
            initData()
        } else if (!isHasPrentFragment() && isUserVisible()) {
            initRootLayout()
            initData()
        }
        return mView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventInfo(event: MineDrawerFragment.CloseDrawerEvent) {
        // Views exist only after the root is built, so events that arrive earlier are ignored.
        if (isInitRoot()) {
            mView.draw_layout.closeDrawer(mView.navigation_view)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventInfo(event: UpdateUserInfoActivity.UpdateEvent) {
        // After the profile is edited, the header and all three pages reload from their first
        // page.
        if (isInitRoot()) {
            requestData(true)
            for(fragment in mList) {
                fragment.requestData(true)
            }
        }
    }
    override fun initView(mView: View) {
        val statusH = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppUtil.getStatusBar(mContext)
        } else {
            0
        }
        //处理导航栏被遮挡问题
        mView.setting_imgbtn.viewSetLayoutParamsMarginLinear(0, statusH, 0, 0)
        mView.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            //verticalOffset：当前偏移量
            //bar.getTotalScrollRange()：总的偏移量
            //Math.abs(verticalOffset):值为负数，所以需要取绝对值
            LogUtil.show("=======verticalOffset=====" + verticalOffset + "=======", "offset")
            // Collapsed means the whole scroll range is used up, for example a total range of 300
            // with verticalOffset -300 gives 0.
            if (appBarLayout.totalScrollRange - Math.abs(verticalOffset) <= 0) {
                //完全折叠
                if (isExpand) {
                    isExpand = false
                    LogUtil.show("完全折叠", "expand")
                }
            } else {
                if (!isExpand) {
                    //展开
                    isExpand = true
                    LogUtil.show("展开", "expand")
                }
            }

        }
        mContext.initSrlMaterialHeader(mView.srl)
        // A pull reloads the header and also asks every child page to reload.
        mView.srl.setOnRefreshListener {
            requestData(true)
            for(fragment in mList) {
                fragment.requestData(true)
            }
        }

        mView.update_info_text.text = "编辑资料"
        mView.update_info_text.visibility = View.VISIBLE
        mView.update_info_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wd_bjzl, 0, 0, 0)
        // The drawer is two thirds of the display width, for example 720 px on a 1080 px screen.
        mView.navigation_view.viewSetLayoutParamsWh(App.displayW * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT)
        // The drawer content is committed immediately, allowing state loss, so mFragment is
        // attached before initViewData calls refreshData on it.
        mFragment = MineDrawerFragment.newInstance()
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_layout, mFragment, MineDrawerFragment::class.java.name).commitNowAllowingStateLoss()
        // The care layout opens the list with 0 and the fans layout with 1, both for the current
        // user ID; isFastClick drops repeated taps.
        mView.care_layout.setOnClickListener {
            if (!mContext.isFastClick()) {
                CareFansListActivity.newInstance(mContext, 0, mContext.getUserID())
            }
        }
        mView.fans_layout.setOnClickListener {
            if (!mContext.isFastClick()) {
                CareFansListActivity.newInstance(mContext, 1, mContext.getUserID())
            }
        }
        mView.dianzan_layout.setOnClickListener {
            if (!mContext.isFastClick()) {
                OperateVodListActivity.newInstance(mContext, 2)
            }
        }
        mView.setting_imgbtn.setOnClickListener {
            if (!mContext.isFastClick()) {
                mView.draw_layout.openDrawer(mView.navigation_view)
            }
        }
        mView.header_icon_img.setOnClickListener {
            if (!mContext.isFastClick()) {
                UpdateUserInfoActivity.newInstance(mContext)
            }
        }
        mView.update_info_text.setOnClickListener {
            if (!mContext.isFastClick()) {
                UpdateUserInfoActivity.newInstance(mContext)
            }
        }
        mView.zhanshiqita_layout.visibility = View.VISIBLE
        mView.xiaodian_text.visibility = View.VISIBLE
        mView.xiaodian_text.setOnClickListener {
            // isNoLoginToLogin must pass as well, so a logged-out user never reaches the shop
            // routing.
            if (!mContext.isFastClick() && mContext.isNoLoginToLogin()) {
                // A min shop ID of 0 sends the user to the application screen; otherwise the
                // stored status decides, for example ID 7 with status 3 opens
                // XiaodianRuzhuActivity.
                val minShopId = getMinShopId(mContext.sharedPreferences())
                if (minShopId == 0) {
                    XiaodShenqingActivity.newInstance(mContext)
                } else {
                    val statusType = getMinShopIdStatus(mContext.sharedPreferences())
                    //审核中为0，小店开通为1
                    when (statusType) {
                        0 -> {
                            mContext.showToastCenterText("审核中\n请耐心等待")
                        }
                        1 -> {
                            ShopGoodListActivity.newInstance(mContext, minShopId, mContext.getUserID(), true)
                        }
                        3 -> {
                            XiaodianRuzhuActivity.newInstance(mContext)
                        }
                        else -> {
                            XiaodShenqingActivity.newInstance(mContext)
                        }
                    }
                }
            }
        }
        mView.mine_more_text.setOnClickListener {
            if (!mContext.isFastClick() && mContext.isNoLoginToLogin()) {
                var fragment = MineListMoreDialogFragment.newInstance()
                fragment.show(childFragmentManager, MineListMoreDialogFragment::class.java.name)
            }
        }
        initViewpager()
    }

    /**
     * Lets a child page replace its tab title, for example to show a real count in place of the
     * initial 0 suffix.
     */
    fun setPageTitle(position: Int, title: String) {
        mAdapter.setPageTitle(position, title)
    }

    private fun initViewpager() {
        // The pages are rebuilt from scratch each time, so old instances are dropped before three
        // new ones are added.
        mList.clear()
        // Records the owner of this set of pages; it stays 0 when no login is active even though
        // the pages themselves receive mContext.getUserID().
        pagesUserId = if (mContext.isLoginOnly()) mContext.getUserID() else 0
        val listTitle = arrayListOf<String>()
        // Each title starts with a count of 0 until setPageTitle changes it.
        listTitle.add("作品" + 0)
        listTitle.add("收藏" + 0)
        listTitle.add("喜欢" + 0)
        var fragment = VodListMineFragment.newInstance(0, mContext.getUserID(), 0, false, 0, 0, 0, 0, true)
        mList.add(fragment)
        fragment = VodListMineFragment.newInstance(4, mContext.getUserID(), 0, false, 0, 0, 0, 0, true)
        mList.add(fragment)
        fragment = VodListMineFragment.newInstance(5, mContext.getUserID(), 0, false, 0, 0, 0, 0, true)
        mList.add(fragment)
        // The limit equals the page count, 3, so every page stays alive while the user switches
        // tabs.
        mView.viewpager.setOffscreenPageLimit(mList.size)
        mAdapter = FragmentAdapter(childFragmentManager, mList, listTitle)
        mView.viewpager.setAdapter(mAdapter)
        mView.tab_layout.setupWithViewPager(mView.viewpager)
    }

    private fun initData() {
        requestData(true)
    }

    override fun onResume() {
        super.onResume()
        if (isInitRoot()) {
            // This only acts when logged out, and then it clears the header and rebuilds the pages
            // on every resume.
            initViewDataNoLogin()
            // A login while away: the header and the pages are built again for that user.
            if (mContext.isLoginOnly() && pagesUserId != mContext.getUserID()) {
                initViewpager()
                requestData(true)
            }
        }
    }

    override fun getData() {
        // Blocks the calling thread for 500 ms before dealData runs.
        Thread.sleep(500)
    }

    override fun dealData() {
        // The root is built only if it does not exist yet and the host activity is still alive,
        // which keeps a late callback from touching a finishing activity.
        if (!isInitRoot() && activity != null && !mContext.isFinishing && !mContext.isDestroyed) {
            initRootLayout()
            initData()
        }
    }

    override fun retry() {
        requestData(true)
    }

    private fun initViewData(info: PersonInfoBean) {
        // A successful load ends both the refresh and load-more indicators as successful before
        // the header is filled.
        mView.srl.finishRefresh(true)
        mView.srl.finishLoadmore(true)
        mFragment.refreshData()
        // An empty or null head icon falls back to the default drawable, and the check makes the
        // non-null assertion below hold.
        if (info.headIcon.isNullOrEmpty()) {
            mView.header_icon_img.setCircleImageUrl(R.drawable.morentouxiang)
        } else {
            mView.header_icon_img.setCircleImageUrl(info.headIcon!!)
        }
        mView.dengji_tip_text.text = info.level.toString() + "级"
        mView.dengji_tip_text.setOnClickListener {
            if (!mContext.isFastClick() && mContext.isNoLoginToLogin()) {
                DengjiInfoActivity.newInstance(mContext, mContext.getUserID())
            }
        }
        // The same fallback, app name plus a suffix, is used for the stored user name in
        // requestData.
        mView.name_text.text = if (info.nickname.isNullOrEmpty()) getString(R.string.app_name) + "用户" else info.nickname
        mView.name_text.setTextColor(AppUtils.getVipColor(mContext, info.vipStatus, R.color.white))
        // Status 0 clears the right-hand badge, and any other status shows the image chosen by
        // AppUtils.getVipTipImg.
        if (info.vipStatus != 0) {
            mView.name_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.getVipTipImg(mContext, info.vipStatus), 0)
        } else {
            mView.name_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        mView.fans_num.text = info.fansNum
        mView.care_num.text = info.caresNum
        mView.zan_num.text = info.praiseNum
        mView.sign_text.text = if (info.sign.isNullOrEmpty()) "说点什么吧~" else info.sign
        // The selected state is true for every sex value except 0, so the view's selector can
        // style it.
        mView.age_text.isSelected = info.sex != 0
        mView.age_text.text = info.age.toString() + "岁"
        if (info.birthday.isNullOrEmpty()) {
            mView.birthday_text.text = "未知"
        } else {
            mView.birthday_text.text = StringUtil.toTimeBirthday(info.birthday!!)
        }

        mView.address_text.text = if (info.address.isNullOrEmpty()) "未知" else info.address
    }

    private fun initViewDataNoLogin() {
        // With a login active this does nothing, so onResume can call it unconditionally.
        if (!mContext.isLoginOnly()) {
            mView.srl.finishRefresh(true)
            mView.srl.finishLoadmore(true)
            mView.header_icon_img.setCircleImageUrl(R.drawable.morentouxiang)
            mView.name_text.text = ""

            mView.dengji_tip_text.text = ""
            mView.name_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mView.fans_num.text = "0"
            mView.care_num.text = "0"
            mView.zan_num.text = "0"
            mView.sign_text.text = ""
            mView.age_text.isSelected = false
            mView.age_text.text = ""
            mView.birthday_text.text = ""
            mView.address_text.text = ""
            // The pages are rebuilt as well, which resets pagesUserId to 0.
            initViewpager()
        }
    }

    private fun requestData(isFirst: Boolean) {
        // Logged out, no request is made and the header is reset to empty values.
        if (!mContext.isLoginOnly()) {
            initViewDataNoLogin()
        } else {
            // Every caller in this file passes true, so each request starts from page 1.
            if (isFirst) {
                pageNum = 1
            }
            // The response is observed on the main thread because next and error update views
            // directly.
            val sub = HttpClient.create().userInfo(mContext.getUserID())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : HttpObserver<PersonInfoBean>(mContext, this) {
                        override fun next(t: BaseResponse<PersonInfoBean>) {
                            showContentView()
                            // With null data only showContentView runs; nothing is stored and the
                            // header is not filled.
                            t.data?.apply {
                                mContext.setUserName(if (nickname.isNullOrEmpty()) getString(R.string.app_name) + "用户" else nickname!!)
                                mContext.setUserNumber(username ?: "")
                                mContext.setUserUrl(headIcon ?: "")
                                mContext.sharedPreferences().setVipStatus(vipStatus)
                                mContext.sharedPreferences().setVodShenheStatus(isCanVerify)
                                mContext.sharedPreferences().setVodShenheXgd(walletInfo.starlight)
                                mContext.sharedPreferences().setUserYue(walletInfo.balanceX.toFloat())
                                mContext.sharedPreferences().setTuiguangQuanx(isAuthentication)
                                mContext.sharedPreferences().setShopId(shopInfo.id)
                                mContext.sharedPreferences().setShopIdStatus(shopInfo.isAuthentication)
                                mContext.sharedPreferences().setMinShopId(minShopInfo.id)
                                mContext.sharedPreferences().setMinShopIdStatus(minShopInfo.isAuthentication)
                                // Level picks a multiplier, for example level 12 gives 4 and
                                // MAX_TIME 4 * 1000 * 20 = 80000; level 15 or more gives 240000,
                                // and below 10 gives 20000.
                                val maxTimeNum = if (this.level >= 15) {
                                    12
                                } else if (this.level >= 10) {
                                    4
                                } else {
                                    1
                                }

                                EventBusContant.MAX_TIME = maxTimeNum *  1000 * 20
                                // The preferences are written before the header is filled, so
                                // anything that reads them while initViewData runs sees this
                                // response.
                                initViewData(this)
                            }
                        }

                        override fun error(errorInfo: String?) {
                            super.error(errorInfo)
                            // Passing false ends both indicators as failed; the header keeps its
                            // previous content.
                            mView.srl.finishRefresh(false)
                            mView.srl.finishLoadmore(false)
                        }
                    })
            // The subscription is added to the collection returned by mContext.addSub().
            mContext.addSub().add(sub)
        }
    }

}
