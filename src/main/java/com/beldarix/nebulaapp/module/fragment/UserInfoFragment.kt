/*
 * Shows one user's profile: a header with avatar, level, name, VIP styling, counts and a follow or
 * message button, above a tab pager of works, posts and shop fragments for the same objectId.
 * newInstance stores the arguments and onCreate reads them back. The root layout and data are
 * built lazily: in onCreateView when the page is already visible, on first visibility in
 * setUserVisibleHint, or in dealData if neither has done it. initData wires the back button, then
 * builds the pager and calls requestData, whose response fills the header through initViewData.
 * Pull-to-refresh reloads the profile and asks each child tab to reload.
 */
package com.beldarix.nebulaapp.module.fragment

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.beldarix.baseframe.adapter.FragmentAdapter
import cn.beldarix.baseframe.base.BaseFragment
import cn.beldarix.baseframe.base.BaseResponse
import cn.beldarix.baseframe.base.HttpClient
import cn.beldarix.baseframe.base.HttpObserver
import cn.beldarix.baseframe.basebean.PersonInfoBean
import cn.beldarix.baseframe.util.AppUtil
import cn.beldarix.baseframe.util.LogUtil
import cn.beldarix.baseframe.util.StringUtil
import cn.beldarix.baseframe.util.setCircleImageUrl
import cn.beldarix.baseframe.util.viewSetLayoutParamsMarginLinear

import com.beldarix.nebulaapp.MainActivity
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.module.activity.DengjiInfoActivity
import com.beldarix.nebulaapp.module.chat.ChatActivity
import com.beldarix.nebulaapp.module.chat.VideoPlayFragmentActivity
import com.beldarix.nebulaapp.util.AppUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_user_info.view.*

import rx.android.schedulers.AndroidSchedulers

class UserInfoFragment : BaseFragment() {
    private var isMainUserInfo = false //是否从首页页面跳入的个人中心页面
    private var isFromMine = false //是否我的页面跳入
    /**
     * Id of the profile being shown. It is compared with mContext.userID to set isMine, passed to
     * every child tab and the userInfo request, and with value 0 on a main-page entry it stops any
     * loading.
     */
    var objectId = 0
    /**
     * Passed to requestCare when the follow button is tapped.
     */
    var eventType = ""
    /**
     * Nickname or fallback shown in name_text, later handed to ChatActivity as the chat title.
     */
    var name = ""
    /**
     * Last seen app bar state, true while not fully collapsed; it only flips on a transition, so
     * each change is logged once.
     */
    private var isExpand = true
    /**
     * True on the logged-in user's own profile; hides the follow/message button.
     */
    private var isMine = false
    /**
     * Child tabs in pager order (works, posts, shop); rebuilt by initViewpager and walked by the
     * refresh listener.
     */
    private val mList = ArrayList<BaseFragment>()
    /**
     * Reset to 1 by requestData when isFirst is true.
     */
    private var pageNum = 1
    private var isLastPage = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep their defaults; the keys must match those written in
        // newInstance.
        arguments?.apply {
            objectId = getInt("objectId")
            eventType = getString("eventType")
            isMainUserInfo = getBoolean("isMainUserInfo")
            isFromMine = getBoolean("isFromMine")
        }
    }

    /**
     * If the root layout is not built yet, initData runs later when the page becomes visible and
     * picks up these values. A built root has isMine worked out again for the new id.
     */
    fun setObjectIdAndEventType(objectId: Int, eventType: String) {
        this.objectId = objectId
        this.eventType = eventType
        if (isInitRoot()) {
            // initView fixed isMine for the old id, so it is recomputed before reloading.
            isMine = (objectId == mContext.userID)
            initData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_info;
    }

    override fun getEmptyLayout(): View {
        return mView.root_layout
    }

    override fun clickBottomRefresh() {
        super.clickBottomRefresh()
        // mView.srl only exists once the root layout is built.
        if (isInitRoot()) {
            if (mView.srl.isEnableRefresh) {
                // The max drag rate is 1 only around the autoRefresh call, so the programmatic
                // pull uses that smaller limit; 2.5 is restored for finger drags.
                mView.srl.setHeaderMaxDragRate(1f)
                mView.srl.autoRefresh(0)
                mView.srl.setHeaderMaxDragRate(2.5f)
            }
        }
    }

    fun cancelAnim() {
        mView.lottie_view.cancelAnimation()

    }

    fun playAnim() {
        mView.lottie_view.playAnimation()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // setUserVisibleHint can arrive before the view exists; then nothing happens here.
        if (isInitView()) {
            if (isVisibleToUser) {
                // Only the first visible call builds and loads; later calls just start or stop the
                // Lottie animation.
                if (!isInitRoot()) {
                    initRootLayout()
                    initData()
                }
                playAnim()
            } else {
                cancelAnim()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPlay()
    }

    private fun stopPlay() {

    }

    /**
     * Logs each update's animatedFraction under the "lottie" tag and changes no state.
     */
    class LottieAnimUpdateListener : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            LogUtil.show("onAnimationUpdate：" + animation?.animatedFraction + "=====", "lottie")

        }

    }

    /**
     * Logs start, repeat, end and cancel with the animation's duration under the "lottie" tag.
     */
    class LottieAnimListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
            LogUtil.show("onAnimationRepeat：" + animation?.duration + "=====", "lottie")
        }

        override fun onAnimationEnd(animation: Animator?) {
            LogUtil.show("onAnimationEnd：" + animation?.duration + "=====", "lottie")
        }

        override fun onAnimationCancel(animation: Animator?) {
            LogUtil.show("onAnimationCancel：" + animation?.duration + "=====", "lottie")
        }

        override fun onAnimationStart(animation: Animator?) {
            LogUtil.show("onAnimationStart：" + animation?.duration + "=====", "lottie")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Both branches run the same steps, so only isUserVisible() decides; an invisible page
        // waits for setUserVisibleHint or dealData.
        if (isHasPrentFragment() && isUserVisible()) {
            initRootLayout()
            initData()
        } else if (!isHasPrentFragment() && isUserVisible()) {
            initRootLayout()
            initData()
        }
        return mView
    }

    override fun initView(mView: View) {
        // First computation of isMine, using the objectId read in onCreate.
        isMine = (objectId == mContext.userID)
        var statusHeight = 0
        // Below KitKat the top margin stays 0; from KitKat on, back_text_layout is pushed down by
        // the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusHeight = AppUtil.getStatusBar(mContext)
        }
        viewSetLayoutParamsMarginLinear(mView.back_text_layout, 0, statusHeight, 0, 0)
        mView.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                LogUtil.show(
                    "=======verticalOffset=====" + verticalOffset
                            + "=======", "offset"
                )
                // Example: totalScrollRange 300 and offset -300 give 0, so collapsed; offset -120
                // gives 180, so expanded.
                if (appBarLayout.totalScrollRange - Math.abs(verticalOffset) <= 0) {
                    if (isExpand) {
                        isExpand = false
                        LogUtil.show("完全折叠", "expand")

                    }
                } else {
                    if (!isExpand) {
                        isExpand = true
                        LogUtil.show("展开", "expand")
                    }
                }
            }
        })
        mContext.initSrlMaterialHeader(mView.srl)
        // The profile and each child tab of a known type reload together; other fragment types in
        // mList would be skipped.
        mView.srl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData(true)
                for (f in mList) {
                    if (f is VodListMineFragment) {
                        f.requestData(true)
                    } else if (f is ShopGoodFragment) {
                        f.requestData(true)
                    } else if (f is DongtaiListFragment) {
                        f.requestData(true)
                    }
                }
            }
        })

    }

    /**
     * Set only in initViewpager; calling setPageTitle earlier, or on a main-page entry with
     * objectId 0, throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: FragmentAdapter
    fun setPageTitle(position: Int, title: String) {
        mAdapter.setPageTitle(position, title)
    }

    private fun initViewpager() {
        // initData can run again through setObjectIdAndEventType, so old tabs are dropped before
        // new ones for the current id are added.
        mList.clear()
        val titles = ArrayList<String>()
        // Titles start with a count of 0, for example "作品0"; setPageTitle replaces them by
        // position: 0 works, 1 posts, 2 shop.
        titles.add("作品" + 0)
        titles.add("动态" + 0)
        titles.add("TA的小店")

        val fragment = VodListMineFragment.newInstance(0, objectId)
        mList.add(fragment)

        val fragmentDongtai = DongtaiListFragment.newInstance(0, objectId, true, false)
        mList.add(fragmentDongtai)

        val fragmentShop = ShopGoodFragment.newInstance(0, 0, objectId, "0", false)
        mList.add(fragmentShop)
        // A limit of 3 keeps every tab alive, so the refresh loop always reaches created
        // fragments.
        mView.viewpager.offscreenPageLimit = mList.size

        mAdapter = FragmentAdapter(
            childFragmentManager,
            mList, titles
        )
        mView.viewpager.adapter = mAdapter
        mView.tab_layout.setupWithViewPager(mView.viewpager)


    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // INVISIBLE rather than GONE keeps the button's space in the header when opened from the
        // mine page.
        mView.back_text_layout.visibility = if (isFromMine) View.INVISIBLE else View.VISIBLE
        mView.back_text_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // isFastClick drops rapid repeated taps.
                if (!mContext.isFastClick()) {
                    if (isMainUserInfo) { //首页进入 则跳转到首页 其他则返回上一页面
                        val act = mContext
                        // A detached fragment does nothing; any other host activity type also
                        // falls through the when with no action.
                        if (activity != null) {
                            when (act) {
                                is VideoPlayFragmentActivity -> {
                                    act.gotoMainPager()
                                }
                                is MainActivity -> {
                                    if (parentFragment is MainTabParentFragment) {
                                        (parentFragment as MainTabParentFragment).gotoMainPager()
                                    }
                                }
                            }
                        }
                    } else {
                        mContext.onBackPressed()
                    }
                }
            }

        })
        // For example objectId 0 with isMainUserInfo true wires only the back button: no pager and
        // no request.
        if (!(objectId == 0 && isMainUserInfo)) {
            initViewpager()
            requestData(true)
        }


    }

    override fun onResume() {
        super.onResume()
        if (!isInitRoot()) {
        }

    }

    /**
     * Blocks the calling thread for 500 ms before dealData's work.
     */
    override fun getData() {
        Thread.sleep(500)
    }

    override fun dealData() {
        // Builds the page if nothing else has, but only while the host activity is neither
        // finishing nor destroyed.
        if (!isInitRoot() && activity != null) {
            if (!mContext.isFinishing && !mContext.isDestroyed) {
                initRootLayout()
                initData()
            }
        }

    }

    /**
     * After the base retry step, the profile is requested again from the first page.
     */
    override fun retry() {
        super.retry()
        requestData(true)
    }

    @SuppressLint("SetTextI18n")
    private fun initViewData(info: PersonInfoBean) {
        // A null or empty headIcon falls back to the default avatar drawable.
        if (!info.headIcon.isNullOrEmpty()) {
            mView.header_icon_img.setCircleImageUrl(info.headIcon)
        } else {
            mView.header_icon_img.setCircleImageUrl(R.drawable.morentouxiang)
        }
        // Example: level 5 shows "5级".
        mView.dengji_tip_text.text = info.level.toString() + "级"
        mView.dengji_tip_text.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!mContext.isFastClick()) {
                    DengjiInfoActivity.newInstance(mContext, objectId)
                }

            }
        })
        // An empty nickname shows the app name followed by "用户".
        name = if (info.nickname.isNullOrEmpty()) {
            getString(R.string.app_name) + "用户"
        } else {
            info.nickname
        }
        mView.name_text.text = name

        mView.name_text.setTextColor(AppUtils.getVipColor(mContext, info.vipStatus, R.color.white))
        // The non-VIP branch clears the right drawable, because a reload can follow an earlier VIP
        // profile on the same view.
        if (info.vipStatus != 0) {
            mView.name_text.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                AppUtils.getVipTipImg(mContext, info.vipStatus),
                0
            )
        } else {
            mView.name_text.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            );
        }

        // isCare 0 shows the follow label; any other value shows the message label.
        mView.update_info_text.text = if (info.isCare == 0) {
            "关注TA"
        } else {
            "发消息"
        }
        mView.fans_num.text = info.fansNum
        mView.care_num.text = info.caresNum
        mView.zan_num.text = info.praiseNum
        mView.sign_text.text = if (info.sign.isNullOrEmpty()) "说点什么吧~" else info.sign
        // Any nonzero sex sets the selected state; the layout's selector decides how that looks.
        mView.age_text.isSelected = info.sex != 0
        mView.age_text.text = info.age.toString() + "岁"
        if (info.birthday.isNullOrEmpty()) {
            mView.birthday_text.text = ""
        } else {
            mView.birthday_text.text = StringUtil.toTimeBirthday(info.birthday)
        }

        mView.address_text.text = if (info.address.isNullOrEmpty()) "" else info.address
        mView.update_info_text.visibility = if (isMine) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mView.update_info_text.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!mContext.isFastClick()) {
                    // The branch follows the button's current text, not info.isCare, so whatever
                    // the label reads at tap time decides between chat and follow.
                    if (mView.update_info_text.text.toString() == "发消息") {
                        ChatActivity.newInstance(mContext, name, objectId.toString())
                    } else {
                        mContext.requestCare(objectId, mView.update_info_text, eventType, 1)
                    }
                }
            }
        })

        mView.mine_more_text.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!mContext.isFastClick()) {
                    MineListMoreDialogFragment.newInstance().show(
                        childFragmentManager,
                        MineListMoreDialogFragment::class.java.name
                    )
                }
            }

        })
    }


    private fun requestData(isFirst: Boolean) {
        // If the user is not logged in, no request is sent and the refresh header is finished
        // at once.
        if (mContext.isLoginOnly()) {
            if (isFirst) {
                pageNum = 1
            }
            // The subscription is added to the host's addSub() list, so its lifetime follows that
            // list.
            mContext.addSub().add(
                HttpClient.create().userInfo(
                    objectId
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : HttpObserver<PersonInfoBean>(mContext, this@UserInfoFragment) {
                        // On success the content view is shown and both refresh and load-more
                        // finish as successful; the header is filled only if data is non-null.
                        override fun next(t: BaseResponse<PersonInfoBean>) {
                            showContentView()
                            mView.srl.finishRefresh(true)
                            mView.srl.finishLoadmore(true)
                            t.data?.let { initViewData(it) }
                        }

                        // The base error handling runs first, then both indicators finish as
                        // failed; header views keep their earlier values.
                        override fun error(errorInfo: String?) {
                            super.error(errorInfo)
                            mView.srl.finishRefresh(false)
                            mView.srl.finishLoadmore(false)
                        }
                    })
            )
        } else {
            mView.srl.finishRefresh(false)
        }
    }


    companion object {
        /**
         * Flags default to false; each value goes under the key onCreate reads.
         */
        fun newInstance(
            objectId: Int,
            eventType: String,
            isMainUserInfo:
            Boolean = false, isFromMine: Boolean = false
        ): UserInfoFragment {
            val fragment =
                UserInfoFragment()
            val args = Bundle()
            args.putInt("objectId", objectId)
            args.putBoolean("isMainUserInfo", isMainUserInfo)
            args.putBoolean("isFromMine", isFromMine)
            args.putString("eventType", eventType)
            fragment.arguments = args
            return fragment
        }
    }
}
