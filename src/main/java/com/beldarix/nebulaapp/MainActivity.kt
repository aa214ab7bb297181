/*
 * Keeps one fragment per bottom tab. Each is created the first time its tab is chosen, then hidden
 * and shown rather than replaced, so it keeps its state. currentIndex holds the shown tab (-1
 * before the first selection), and a repeat tap on that tab asks its fragment to refresh instead.
 * The activity also answers the recorder's DeletePartEvent with a confirm dialog, whose texts and
 * dismiss listener depend on whether the user is leaving or deleting one part.
 */
package com.beldarix.nebulaapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.beldarix.baseframe.base.BaseFragment
import com.aliyun.demo.recorder.activity.DeletePartEvent
import com.beldarix.nebulaapp.base.AppBaseActivity
import com.beldarix.nebulaapp.module.dialog.AppVideoTipDialogFragment
import com.beldarix.nebulaapp.module.fragment.GcjdFragment
import com.beldarix.nebulaapp.module.fragment.MainTabParentFragment
import com.beldarix.nebulaapp.module.fragment.MineFragment
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: a page per bottom tab; tapping the current tab again refreshes its page.
 */
class MainActivity : AppBaseActivity() {
    companion object {
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    /**
     * The order of this list sets the index that newFragment and fragments use for each tab.
     */
    private val tabs by lazy { listOf(tab_home, tab_gcjd, tab_mine) }
    /**
     * Each slot stays null until its tab is first selected.
     */
    private val fragments by lazy { arrayOfNulls<BaseFragment>(tabs.size) }
    private var currentIndex = -1

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun getEmptyLayout(): View = root_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun initView() {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        publish_img.setOnClickListener(InitViewpagerClickListener(this))
        // currentIndex starts at -1, so this call never takes the refresh path; it creates and
        // shows the first page.
        selectTab(0)
    }

    private fun newFragment(index: Int): BaseFragment = when (index) {
        0 -> MainTabParentFragment.newInstance()
        1 -> GcjdFragment.newInstance()
        else -> MineFragment.newInstance()
    }

    /** The recorder asks before deleting its last part, or before it is left with parts recorded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeletePart(event: DeletePartEvent) {
        val dialog = if (event.isLeave) {
            // Leaving with parts recorded: the dialog offers to quit or to record again.
            AppVideoTipDialogFragment.newInstance("放弃已拍摄的视频并退出？", "退出", "重新拍摄", AppVideoTipDialogFragment.CHONGXIN_PAISHE)
                    .apply { mOnDismissListener = DeletePartDismissListener(event) }
        } else {
            AppVideoTipDialogFragment.newInstance("确定删除上一段视频吗？", "删除", "取消", AppVideoTipDialogFragment.CANCEL_ACTION)
                    .apply { mOnDismissListener = DeletePartConfirmListener(event) }
        }
        // Shown through the event's activity's fragment manager, so it appears over that activity
        // rather than this one.
        dialog.show(event.activity.supportFragmentManager, AppVideoTipDialogFragment::class.java.name)
    }

    fun selectTab(index: Int) {
        // A repeat tap on the shown tab only refreshes its page.
        if (index == currentIndex) {
            fragments[index]?.clickBottomRefresh()
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // getOrNull covers the first call, when currentIndex is -1 and nothing needs hiding.
        fragments.getOrNull(currentIndex)?.let { transaction.hide(it) }
        val fragment = fragments[index]
        if (fragment == null) {
            // The new fragment is stored and added to the same transaction in one step.
            fragments[index] = newFragment(index).also { transaction.add(R.id.main_container, it) }
        } else {
            transaction.show(fragment)
        }
        // commitNow applies the change at once, so currentIndex and the tab states set below match
        // what is on screen.
        transaction.commitNow()
        currentIndex = index
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }
}

/**
 * The typed findViewById of Activity, which AppCompatActivity 25 hides behind its untyped one.
 */
fun <T : View> MainActivity.findViewById(id: Int): T = (this as Activity).findViewById(id)
