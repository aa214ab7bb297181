package com.beldarix.nebulaapp.module.chat

import cn.beldarix.baseframe.base.BaseResponse
import cn.beldarix.baseframe.basebean.PersonInfoBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * 接口类
 */
interface API {
    /**
     * 用户信息，获取
     */
    @FormUrlEncoded
    @POST("notice/list_user")
    fun getMessageUserInfo(@Field("ids")ids:String):Observable<BaseResponse<List<PersonInfoBean>>>

}
