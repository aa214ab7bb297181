/*
 * Edits the current user's nickname and sign. initView loads the profile for userID, showing the
 * loading view until the response fills both fields. save sends the trimmed fields; on success it
 * posts UpdateEvent through EventBusUtil and finishes. retry from the base activity loads the
 * profile again. Both requests are added to addSub().
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.beldarix.baseframe.base.BaseResponse
import cn.beldarix.baseframe.base.HttpClient
import cn.beldarix.baseframe.base.HttpObserver
import cn.beldarix.baseframe.basebean.PersonInfoBean
import cn.beldarix.baseframe.util.EventBusUtil
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.base.AppBaseActivity
import kotlinx.android.synthetic.main.activity_update_user_info.*
import rx.android.schedulers.AndroidSchedulers

/**
 * Edits the user's nickname and sign; once the backend has saved them, UpdateEvent tells the
 * screens that show the profile.
 */
class UpdateUserInfoActivity : AppBaseActivity() {
    companion object {
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, UpdateUserInfoActivity::class.java))
        }
    }

    /**
     * Carries no data, so receiving it only signals that a save went through.
     */
    class UpdateEvent

    override fun getLayoutId(): Int = R.layout.activity_update_user_info

    override fun getEmptyLayout(): View = root_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun initView() {
        back_text.setOnClickListener { finish() }
        save_text.setOnClickListener {
            // A tap that isFastClick reports as too quick is ignored, so one edit is not sent
            // twice.
            if (!isFastClick()) save()
        }
        load()
    }

    private fun load() {
        showLoading()
        addSub().add(HttpClient.create().userInfo(userID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<PersonInfoBean>(mContext, this) {
                    override fun next(t: BaseResponse<PersonInfoBean>) {
                        showContentView()
                        // Missing data sets both fields to null, which leaves them empty.
                        nickname_edit.setText(t.data?.nickname)
                        sign_edit.setText(t.data?.sign)
                    }
                }))
    }

    private fun save() {
        // Both fields are trimmed and sent even when empty.
        addSub().add(HttpClient.create().updateUserInfo(nickname_edit.text.toString().trim(), sign_edit.text.toString().trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<PersonInfoBean>(mContext, null) {
                    override fun next(t: BaseResponse<PersonInfoBean>) {
                        EventBusUtil.post(UpdateEvent())
                        finish()
                    }
                }))
    }

    override fun retry() {
        // The base retry runs first, then the profile is requested again.
        super.retry()
        load()
    }
}
