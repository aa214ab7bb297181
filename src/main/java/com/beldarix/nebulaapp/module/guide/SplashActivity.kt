/*
 * Shows a launch screen that, when this activity is the task root, may first ask for consent in a
 * dialog, then requests permissions and counts down on the main thread before opening
 * MainActivity. initHandler posts a delayed message 0, and each message calls initTime. initTime
 * then either schedules the next tick after DURATION or starts MainActivity and finishes. Tapping
 * the skip label and onDestroy both clear pending handler work, so the timer cannot navigate a
 * second time.
 */
package com.beldarix.nebulaapp.module.guide

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import cn.beldarix.baseframe.base.BaseDialogFragment
import cn.beldarix.baseframe.util.getFirstResumeApp
import cn.beldarix.baseframe.util.setFirstResumeApp
import cn.beldarix.baseframe.util.sharedPreferences

import com.gyf.barlibrary.BarHide
import com.beldarix.nebulaapp.MainActivity
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.base.AppBaseActivity
import com.beldarix.nebulaapp.module.dialog.FirstAppTipDialogFragment

import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity :AppBaseActivity(){

    companion object {
        /**
         * Starting count in seconds. With 0, the first tick already ends the countdown.
         */
        val TIME_DURATION :Int = 0
        const val DURATION = 1000L
    }

    //倒计时
    var time = TIME_DURATION;

    override fun supportSlideBack(): Boolean {

        return false
    }

    override fun getEmptyLayout(): View {
        return root_layout
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    object MyHandler : Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * When launched into a task that already exists, the splash closes at once instead of
         * restarting the flow.
         */
        if (!isTaskRoot){
            finish()
            return
        }
        immersionBar
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init()

        initView()

        /**
         * On first run the dialog decides the path. Confirming stores the flag so the dialog is
         * skipped next time, then goes on to permissions. Dismissing closes the splash.
         */
        if (getFirstResumeApp(sharedPreferences(mContext))){
            var firstAppTipDialogFragment=FirstAppTipDialogFragment.newInstance()
            firstAppTipDialogFragment.setMOnDismissListener(object : BaseDialogFragment.OnDismissListener {
                override fun onConfirmClick() {
                    setFirstResumeApp(sharedPreferences(mContext))
                    requestPermissions()
                }
                override fun onDismissClick() {
                    finish()
                }
            })
            firstAppTipDialogFragment.show(supportFragmentManager, FirstAppTipDialogFragment::class.java.name)
        }else{
            requestPermissions()
        }
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued ticks so no countdown step runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)

    }



    val handler :Handler =object : Handler(){
        override fun handleMessage(msg: Message?) {
            when(msg?.what){
                0 ->{
                    // A tick can still arrive after finish was called. Skipping it keeps
                    // MainActivity from being started twice.
                    if(!isFinishing){
                        initTime()
                    }
                }
                1 ->{

                }
            }
        }
    }

    override fun initHandler() {
        super.initHandler()
        tiaoguo_tip_layout.visibility = View.VISIBLE
        handler.postDelayed(object : Runnable{
            override fun run() {
                handler.sendEmptyMessage(0)
            }
        },DURATION);
    }



    // Example: time starts at 0 and the tick makes it -1. The label shows 0S because negative
    // values are clamped. Since -1 is at most 0, MainActivity opens and the splash finishes with
    // no animation. With a start of 3, the label would show 2, 1, then 0 before opening.
    private fun initTime() {
        time --
        tiaoguo.text = "跳过 | ${if(time<0) 0 else time}S"
        if (time <=0){
            MainActivity.newInstance(mContext)
            finish()
            overridePendingTransition(0,0)
        }else{
            handler.postDelayed(object : Runnable{
                override fun run() {
                    handler.sendEmptyMessage(0)
                }
            },DURATION);
        }

    }

    override fun initView() {
        tiaoguo.text = "跳过 | ${time}S"
        tiaoguo.setOnClickListener {
            // The handler is cleared so the countdown does not also open MainActivity after the
            // skip.
            if(!isFastClick()){
                MainActivity.newInstance(mContext)
                finish()
                overridePendingTransition(0,0)
                handler.removeCallbacksAndMessages(null)
            }
        }
    }
}
