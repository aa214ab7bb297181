/*
 * Displays a text document fetched from the server by a numeric type, under a title passed in by
 * the caller. newInstance packs the title and type into the Intent, and onCreate reads them back.
 * initView places the header below the transparent status bar, then initData shows a loading state
 * and calls requestData. The response is handled on the main thread, where the content view
 * replaces the loading state and the text is filled in. retry repeats the same request from the
 * first page.
 */
package com.beldarix.nebulaapp.module.guide

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import cn.beldarix.baseframe.base.BaseResponse
import cn.beldarix.baseframe.base.HttpClient
import cn.beldarix.baseframe.base.HttpObserver
import cn.beldarix.baseframe.basebean.XieyiBean
import cn.beldarix.baseframe.util.AppUtil
import cn.beldarix.baseframe.util.viewSetLayoutParamsMarginLinear

import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.base.AppBaseActivity

import kotlinx.android.synthetic.main.activity_xieyi.*

import rx.android.schedulers.AndroidSchedulers

class XieyiActivity : AppBaseActivity() {

companion object {

    /**
     * Type codes sent as the parameter to getXieyi. The values are not contiguous: 15 is not
     * defined, and TYPE_UPDATE is negative.
     */
    const val TYPE_XIEYI_PERSON :Int= 0;
    const val TYPE_XIEYI_YINSI :Int= 1;
    const val TYPE_XIEYI_XYB_DUIHUAN_YUE :Int= 2;
    const val TYPE_XIEYI_XINGGUANDIAN_JIESHAO :Int= 3;
    const val TYPE_XIEYI_SHENHEGUIZE_JIESHAO = 4;
    const val TYPE_XIEYI_LVSE_SHUOMING = 5;
    const val TYPE_XIEYI_SHANGJIARUZHU_SHUOMING :Int= 6;
    const val TYPE_XIEYI_XIAODIANRUZHU_SHUOMING :Int= 7;
    const val TYPE_XIEYI_DAOJU_SHIYONG_SHUOMING :Int= 8;
    const val TYPE_XIEYI_DAOJU_TUIGUAGNYUNYING :Int= 9;
    const val TYPE_XIEYI_DAOJU_YUEDAN_DAOJU :Int= 10;
    const val TYPE_XIEYI_DAOJU_HUIYUANDAOJU :Int= 11;
    const val TYPE_XIEYI_DAOJU_XINGYUNDAOJU :Int= 12;
    const val TYPE_XIEYI_CHONGZHI_TIXIAN :Int= 13;
    const val TYPE_XIEYI_XINGYUNBI_SHUOMING :Int= 14;
    const val TYPE_XIEYI_YUEDAN_QUXIAO_SHUOMING = 16;
    const val TYPE_UPDATE = -10;


        /**
         * Starts the screen from any Context. The extra keys "title" and "type" must match the
         * ones onCreate reads.
         */
        fun newInstance(mContext: Context, type: Int, title: String) {
            mContext.startActivity(Intent(mContext, XieyiActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("type", type)
            )
        }
    }

    private var type = 0;
    private var title = "";
    //当份页码
    private var pageNum = 1;
    //是否最后一頁
    private var isLastPage = true;

    override fun getLayoutId(): Int {
        return R.layout.activity_xieyi
    }

    override fun getEmptyLayout(): View {
        return root_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        // A missing type extra falls back to TYPE_XIEYI_PERSON, which is 0.
        type = intent.getIntExtra("type", TYPE_XIEYI_PERSON)
        initView()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun initView() {
        immersionBar
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init()
        // The status bar is transparent and fitsSystemWindows is off, so the header gets a top
        // margin equal to the status bar height and is not drawn under it. Below KITKAT no margin
        // is added.
        val statusHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppUtil.getStatusBar(mContext);
        } else {
            0;
        }
        header_layout.viewSetLayoutParamsMarginLinear(0, statusHeight, 0, 0)

        biaoti_text.text = title

        initData()
    }



    private fun initData(){
        showLoading()
        requestData(true);
    }

    override fun retry() {
        super.retry()
        requestData(true)
    }

    private fun requestData(isFirst: Boolean) {
        // A first load restarts paging at 1. The request itself does not send pageNum.
        if (isFirst) {
            pageNum = 1;
        }
        // The subscription is registered through addSub, and results are delivered on the main
        // thread so the views can be updated directly.
        mContext.addSub().add(
                HttpClient.create()
                        .getXieyi(type)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : HttpObserver<XieyiBean>(mContext, this){
                            override fun next(t: BaseResponse<XieyiBean>) {
                                showContentView()
                                // When data is null, the content view is still shown but the text
                                // keeps its previous value.
                                t.data?.let {
                                    xieyi_text.text =it.content
                                }

                            }

                            override fun error(errorInfo: String?) {
                                super.error(errorInfo)
                            }
                        })
        )
    }


}
