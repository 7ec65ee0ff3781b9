package com.ixnevex.matrixnum.network

import com.ixnevex.matrixnum.bean.AreaMatrix
import com.ixnevex.matrixnum.bean.BaseResult
import com.ixnevex.matrixnum.bean.GroupResp
import com.ixnevex.matrixnum.bean.InfoDetailsPojo
import com.ixnevex.matrixnum.bean.InformationResp
import com.ixnevex.matrixnum.bean.Matrixlist
import com.ixnevex.matrixnum.network.oss.OssConfig
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The calls of the media-account (matrix) module to the app's server.
 */
interface ApiService {

    //发布文章、链接(type 1 文章, 13 链接)
    @FormUrlEncoded
    @POST("api/matrix/addArticle")
    fun addArticle(
        @Field("userId") userId: String?,
        @Field("title") title: String?,
        @Field("content") content: String?,
        @Field("img") img: String?,
        @Field("is_check_comment") isCheckComment: Int,
        @Field("is_comment") isComment: Int,
        @Field("is_original") isOriginal: Int,
        @Field("plate_id") plateId: Int,
        @Field("type") type: Int,
        @Field("imageArrs") imageArrs: String?,
        @Field("tagIds") tagIds: String?,
        @Field("keywords") keywords: String?,
        @Field("intro") intro: String?,
        @Field("source") source: String?
    ): Observable<BaseResult<Any>>

    //修改稿件
    @POST("api/matrix/updataManusInfo")
    fun updataManusInfo(@Body body: RequestBody): Observable<BaseResult<Any>>

    //稿件详情
    @GET("api/matrix/getManusInformation")
    fun getManusInformation(@Query("informationId") informationId: Int): Observable<InformationResp>

    //资讯详情
    @GET("api/matrix/infoDetails")
    suspend fun getInfoDetails(@Query("infoId") infoId: String): InfoDetailsPojo

    //上传配置
    @GET("api/matrix/aliyunConfig")
    suspend fun getAliyunConfig(): OssConfig

    //标签
    @GET("api/matrix/tagList")
    fun getTagList(): Observable<BaseResult<List<GroupResp>>>

    //发布平台
    @GET("api/matrix/plateList")
    fun getPlateList(): Observable<BaseResult<List<GroupResp>>>

    //媒体号列表
    @GET("api/matrix/list")
    fun getMatrixList(@Query("userId") userId: String?): Observable<BaseResult<List<AreaMatrix>>>

    //媒体号详情
    @GET("api/matrix/info")
    fun getMatrixInfo(@Query("matrixId") matrixId: Int, @Query("userId") userId: String?): Observable<BaseResult<AreaMatrix>>

    //关注媒体号
    @FormUrlEncoded
    @POST("api/matrix/follow")
    fun followMatrix(@Field("matrixId") matrixId: Int, @Field("userId") userId: String?): Observable<BaseResult<Matrixlist>>

    //取消关注媒体号
    @FormUrlEncoded
    @POST("api/matrix/cancelFollow")
    fun cancelFollowMatrix(@Field("matrixId") matrixId: Int, @Field("userId") userId: String?): Observable<BaseResult<Matrixlist>>
}
