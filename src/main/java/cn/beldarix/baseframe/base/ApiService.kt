package cn.beldarix.baseframe.base

import cn.beldarix.baseframe.basebean.DataInfoBean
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

    /** The home feed, one page. */
    @FormUrlEncoded
    @POST("video/list")
    fun videoList(@Field("pageNum") pageNum: Int): Observable<BaseResponse<ListBean>>

    /** Likes a post, or takes the like back; answers isPraise and praiseNum. */
    @FormUrlEncoded
    @POST("post/praise")
    fun praise(@Field("objectId") objectId: Int, @Field("type") type: Int): Observable<BaseResponse<DataInfoBean>>

    /** Collects a post, or takes it out; answers 1 when collected. */
    @FormUrlEncoded
    @POST("post/collect")
    fun collect(@Field("objectId") objectId: Int, @Field("type") type: Int): Observable<BaseResponse<Int>>

    /** Votes for a post; a second vote is refused. */
    @FormUrlEncoded
    @POST("post/vote")
    fun vote(@Field("objectId") objectId: Int, @Field("type") type: Int): Observable<BaseResponse<DataInfoBean>>

    /** Deletes one's own post. */
    @FormUrlEncoded
    @POST("post/delete")
    fun deletePost(@Field("objectId") objectId: Int): Observable<BaseResponse<Int>>

    /** The comments of a post. */
    @FormUrlEncoded
    @POST("comment/list")
    fun commentList(@Field("objectId") objectId: Int, @Field("pageNum") pageNum: Int): Observable<BaseResponse<ListBean>>

    /** The gifts one can send. */
    @POST("gift/list")
    fun giftList(): Observable<BaseResponse<ListBean>>

    /** Sends a gift for a post to its author, paid from the sender's balance. */
    @FormUrlEncoded
    @POST("gift/send")
    fun sendGift(@Field("giftId") giftId: Int, @Field("objectId") objectId: Int, @Field("userId") userId: Int): Observable<BaseResponse<Int>>

    /** Claims a red packet a user sent; answers the new balance. */
    @FormUrlEncoded
    @POST("hongbao/receive")
    fun receiveHongbao(@Field("fromId") fromId: String, @Field("money") money: String, @Field("msgId") msgId: String): Observable<BaseResponse<Double>>
}
