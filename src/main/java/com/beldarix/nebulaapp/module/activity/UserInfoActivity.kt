/*
 * Hosts UserInfoFragment in root_layout, for the user given by the userId and eventType extras.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.base.AppBaseActivity
import com.beldarix.nebulaapp.module.fragment.UserInfoFragment
import kotlinx.android.synthetic.main.activity_fragment.*

/**
 * Another user's profile page.
 */
class UserInfoActivity : AppBaseActivity() {
    companion object {
        fun newInstance(context: Context, userId: Int, eventType: String) {
            context.startActivity(Intent(context, UserInfoActivity::class.java)
                    .putExtra("userId", userId)
                    .putExtra("eventType", eventType))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_fragment

    override fun getEmptyLayout(): View = root_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun initView() {
        // After recreation, the fragment manager already holds the fragment in root_layout, so a
        // new one is added only when none is found; otherwise two would stack.
        if (supportFragmentManager.findFragmentById(R.id.root_layout) == null) {
            // Missing extras become user id 0 and an empty event type. commitNow adds the fragment
            // before initView returns.
            supportFragmentManager.beginTransaction()
                    .add(R.id.root_layout, UserInfoFragment.newInstance(intent.getIntExtra("userId", 0), intent.getStringExtra("eventType") ?: ""))
                    .commitNow()
        }
    }
}
