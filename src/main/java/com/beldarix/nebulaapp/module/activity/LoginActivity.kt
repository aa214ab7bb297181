/*
 * Lets the user log in with an account name and then closes. A click on the login text sends the
 * trimmed account to the backend login call. The response is observed on the main thread. Its
 * token is stored through setToken in the shared preferences, and its user id goes into userID.
 * The request is added to addSub().
 */
package com.beldarix.nebulaapp.module.activity

import android.os.Bundle
import android.view.View
import cn.beldarix.baseframe.base.BaseResponse
import cn.beldarix.baseframe.base.HttpClient
import cn.beldarix.baseframe.base.HttpObserver
import cn.beldarix.baseframe.basebean.LoginBean
import cn.beldarix.baseframe.util.setToken
import cn.beldarix.baseframe.util.sharedPreferences
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.base.AppBaseActivity
import kotlinx.android.synthetic.main.activity_login.*
import rx.android.schedulers.AndroidSchedulers

/**
 * Logs in with an account through the backend and keeps the token and user id.
 */
class LoginActivity : AppBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_login

    override fun getEmptyLayout(): View = root_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun initView() {
        login_text.setOnClickListener {
            val account = account_edit.text.toString().trim()
            // An empty account, or a click that isFastClick reports as too quick, sends no
            // request.
            if (account.isNotEmpty() && !isFastClick()) {
                addSub().add(HttpClient.create().login(account)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : HttpObserver<LoginBean>(mContext, null) {
                            override fun next(t: BaseResponse<LoginBean>) {
                                // A response without data stores nothing and leaves the screen
                                // open.
                                t.data?.let {
                                    setToken(sharedPreferences(mContext), it.token)
                                    userID = it.userId
                                    finish()
                                }
                            }
                        }))
            }
        }
    }
}
