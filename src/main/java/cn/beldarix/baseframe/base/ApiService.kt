package cn.beldarix.baseframe.base

import cn.beldarix.baseframe.basebean.ListBean
import cn.beldarix.baseframe.basebean.LoginBean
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

    /** Logs in with an account; answers the token and user id. */
    @FormUrlEncoded
    @POST("user/login")
    fun login(@Field("account") account: String): Observable<BaseResponse<LoginBean>>

    /** Saves the logged-in user's nickname and sign. */
    @FormUrlEncoded
    @POST("user/update")
    fun updateUserInfo(@Field("nickname") nickname: String, @Field("sign") sign: String): Observable<BaseResponse<PersonInfoBean>>

    /** Follows the user, or stops following them; answers their profile with isCare. */
    @FormUrlEncoded
    @POST("user/care")
    fun care(@Field("userId") userId: Int): Observable<BaseResponse<PersonInfoBean>>

    /** A user's videos: type 0 their works, 4 their collections, 5 the ones they liked. */
    @FormUrlEncoded
    @POST("video/list_user")
    fun userVideoList(@Field("userId") userId: Int, @Field("type") type: Int, @Field("pageNum") pageNum: Int): Observable<BaseResponse<ListBean>>

    /** A user's posts. */
    @FormUrlEncoded
    @POST("post/list_user")
    fun userPostList(@Field("userId") userId: Int, @Field("pageNum") pageNum: Int): Observable<BaseResponse<ListBean>>

    /** The goods of a user's shop. */
    @FormUrlEncoded
    @POST("shop/goods")
    fun shopGoods(@Field("userId") userId: Int, @Field("pageNum") pageNum: Int): Observable<BaseResponse<ListBean>>
}
