package cn.beldarix.baseframe.base

import cn.beldarix.baseframe.basebean.PersonInfoBean
import cn.beldarix.baseframe.basebean.XieyiBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * The backend's endpoints.
 */
interface ApiService {
    /** A text document (agreement, privacy, ...) by its type. */
    @FormUrlEncoded
    @POST("agreement/detail")
    fun getXieyi(@Field("type") type: Int): Observable<BaseResponse<XieyiBean>>

    /** A user's profile. */
    @FormUrlEncoded
    @POST("user/info")
    fun userInfo(@Field("userId") userId: Int): Observable<BaseResponse<PersonInfoBean>>
}
