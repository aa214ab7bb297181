/*
 * Starts a screen that hosts one MainTabParentFragment filling root_layout. newInstance puts the
 * video, the start page and the autoplay flag in the Intent. initView reads them back and adds the
 * fragment, and gotoMainPager forwards to that fragment.
 */
package com.beldarix.nebulaapp.module.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.beldarix.baseframe.basebean.DataInfoBean
import com.beldarix.nebulaapp.R
import com.google.gson.Gson
import com.beldarix.nebulaapp.base.AppBaseActivity
import com.beldarix.nebulaapp.module.fragment.MainTabParentFragment
import kotlinx.android.synthetic.main.activity_fragment.*

/**
 * One video, played as the feed plays it, beside its author's profile; position is the page
 * shown first (0 the video).
 */
class VideoPlayFragmentActivity : AppBaseActivity() {
    companion object {
        fun newInstance(context: Context, info: DataInfoBean, position: Int, isAutoPlay: Boolean) {
            // DataInfoBean travels as a Gson string, so it must survive a toJson and fromJson
            // round trip unchanged.
            context.startActivity(Intent(context, VideoPlayFragmentActivity::class.java)
                    .putExtra("info", Gson().toJson(info))
                    .putExtra("position", position)
                    .putExtra("isAutoPlay", isAutoPlay))
        }
    }

    private lateinit var fragment: MainTabParentFragment

    override fun getLayoutId(): Int = R.layout.activity_fragment

    override fun getEmptyLayout(): View = root_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun initView() {
        // When the extras are missing, the defaults apply: page 0 and autoplay on.
        fragment = MainTabParentFragment.newInstance(Gson().fromJson(intent.getStringExtra("info"), DataInfoBean::class.java),
                intent.getIntExtra("position", 0), intent.getBooleanExtra("isAutoPlay", true))
        // commitNow adds the fragment synchronously, so it is attached before onCreate returns.
        supportFragmentManager.beginTransaction().add(R.id.root_layout, fragment).commitNow()
    }

    fun gotoMainPager() {
        fragment.gotoMainPager()
    }
}
