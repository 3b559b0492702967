/*
 * Declares the Retrofit endpoints the app calls. Each one returns a LiveData that emits an
 * ApiResponse wrapper around the decoded body, so Retrofit needs a call adapter that produces that
 * type. The calls fall into two groups. Relative paths resolve against the Retrofit base URL, and
 * most of them repeat the same device query block with defaults. Absolute URLs override the base
 * URL, and many of them take a header map from the caller. The interface holds no state; each call
 * builds one request from its arguments.
 */
package com.fenrifen.hurriyetegazete.retrofit

import androidx.lifecycle.LiveData
import com.fenrifen.hurriyetegazete.model.response.ArchiveFilterItemsResponse
import com.fenrifen.hurriyetegazete.model.response.ArchiveResponse
import com.fenrifen.hurriyetegazete.model.response.ConfigResponse
import com.fenrifen.hurriyetegazete.model.response.ConfirmKvkkUserContractResponse
import com.fenrifen.hurriyetegazete.model.response.ConsentText
import com.fenrifen.hurriyetegazete.model.response.DowloadOptionsResponse
import com.fenrifen.hurriyetegazete.model.response.ExplainRules
import com.fenrifen.hurriyetegazete.model.response.FeedBackResponse
import com.fenrifen.hurriyetegazete.model.response.ForgotPasswordResponse
import com.fenrifen.hurriyetegazete.model.response.GlobalConfigResponse
import com.fenrifen.hurriyetegazete.model.response.HasPackagesUserResponse
import com.fenrifen.hurriyetegazete.model.response.NewsResponse
import com.fenrifen.hurriyetegazete.model.response.Newspaper
import com.fenrifen.hurriyetegazete.model.response.PrivacyPolicy
import com.fenrifen.hurriyetegazete.model.response.ProductsResponse
import com.fenrifen.hurriyetegazete.model.response.RulesAgreement
import com.fenrifen.hurriyetegazete.model.response.SubscriptionStatusResponse
import com.fenrifen.hurriyetegazete.model.response.UserAgreement
import com.fenrifen.hurriyetegazete.model.response.UserPackagesResponse
import com.fenrifen.hurriyetegazete.model.response.UserResponse
import com.fenrifen.hurriyetegazete.model.response.UserResponseV2
import com.fenrifen.hurriyetegazete.model.response.VoltranLoginUserResponse
import com.fenrifen.hurriyetegazete.network.ApiConst
import com.fenrifen.hurriyetegazete.network.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Kotlin default arguments apply only to Kotlin callers, while Retrofit sees every parameter. A
 * default such as ApiConst.deviceId is evaluated again at each call, and when a query value is
 * null Retrofit leaves that parameter out of the URL.
 */
interface ApiService {

    /**
     * These five query parameters make up the shared device block. For example, a null model drops
     * only the model parameter and still sends the other four.
     */
    @GET("api/v1/content/publication/")
    fun getConfig(
        @Query("appcode") appcode: String = "jalrefen",
        @Query("deviceid") deviceid: String? = ApiConst.deviceId,
        @Query("machine") machine: String? = ApiConst.machine,
        @Query("model") model: String? = ApiConst.model,
        @Query("platform") platform: String? = "android",
    ): LiveData<ApiResponse<ConfigResponse>>

    /**
     * This is the full form of the issue request: the device block, the user, sso and issue ids,
     * and the caller's headers. Any id that is null is omitted from the query.
     */
    @GET("api/v1/content/issue/")
    fun newspaperList(
        @Query("appcode") appcode: String = "jalrefen",
        @Query("deviceid") deviceid: String? = ApiConst.deviceId,
        @Query("machine") machine: String? = ApiConst.machine,
        @Query("model") model: String? = ApiConst.model,
        @Query("platform") platform: String? = "android",
        @Query(value = "userid") userId: String?,
        @Query("ssoid") ssoId: String?,
        @Query("issue") issue: String?,
        @HeaderMap headerMap: Map<String, String>,
    ): LiveData<ApiResponse<Newspaper>>

    /**
     * This overload uses the same path but sends no query parameters, only headers. Kotlin picks
     * it when the map is the only argument, because the other overload has ids without defaults.
     */
    @GET("api/v1/content/issue/")
    fun newspaperList(
        @HeaderMap headerMap: Map<String, String>,
    ): LiveData<ApiResponse<Newspaper>>

    @GET("api/v1/content/pastissue/")
    fun getArchives(
        @Query("appcode") appcode: String = "jalrefen",
        @Query("deviceid") deviceid: String? = ApiConst.deviceId,
        @Query("machine") machine: String? = ApiConst.machine,
        @Query("model") model: String? = ApiConst.model,
        @Query("platform") platform: String? = "android",
    ): LiveData<ApiResponse<ArchiveResponse>>

    /**
     * Unlike most relative calls, this one sends no device block, only the paging values. Both are
     * non-null Ints, so they are always present.
     */
    @GET("api/v1/content/getlatestnews")
    fun getNews(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int,
    ): LiveData<ApiResponse<NewsResponse>>

    /**
     * Shares its path with getArchiveFilterItems and differs only in the HTTP method. ssoid is
     * URL-encoded into the path, and the RequestBody is sent unchanged with its own content type.
     */
    @POST("api/v1/Subscription/preloads/{ssoid}/")
    fun downloadOptionsChange(
        @Path("ssoid") ssoid: String,
        @Query("appcode") appcode: String = "jalrefen",
        @Body userId: RequestBody,
    ): LiveData<ApiResponse<DowloadOptionsResponse>>

    @GET("api/v1/subscription/subscriptionStatus/")
    fun getSubscriptionStatus(
        @Query("appcode") appcode: String = "jalrefen",
        @Query("deviceid") deviceid: String? = ApiConst.deviceId,
        @Query("machine") machine: String? = ApiConst.machine,
        @Query("model") model: String? = ApiConst.model,
        @Query("platform") platform: String? = "android"
    ): LiveData<ApiResponse<SubscriptionStatusResponse>>

    @GET("api/v1/subscription/products/")
    fun getProducts(
        @Query("appcode") appcode: String = "jalrefen",
        @Query("deviceid") deviceid: String? = ApiConst.deviceId,
        @Query("machine") machine: String? = ApiConst.machine,
        @Query("model") model: String? = ApiConst.model,
        @Query("platform") platform: String? = "android"
    ): LiveData<ApiResponse<ProductsResponse>>

    /**
     * A GET on the same preloads path that downloadOptionsChange posts to, decoded into a
     * different response type.
     */
    @GET("api/v1/Subscription/preloads/{ssoid}/")
    fun getArchiveFilterItems(
        @Path("ssoid") ssoid: String,
        @Query("appcode") appcode: String = "jalrefen"
    ): LiveData<ApiResponse<ArchiveFilterItemsResponse>>

    /**
     * These static headers are added to every getAppVersion request; this call takes no header
     * map.
     */
    @Headers(
        "Cache-Control: no-cache",
        "User-Agent: Mozilla/5.0 (Linux; U; Android 4.4.2; en-us; SCH-I535 Build/KOT49H) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30"
    )
    @POST("https://mobilapiv2.milliyet.com.tr/api/milliyet/query")
    fun getAppVersion(
        @Body body: RequestBody
    ): LiveData<ApiResponse<GlobalConfigResponse>>

    /**
     * From here on every URL is absolute, so the base URL is ignored. The header maps must have
     * non-null keys and values, and the Kotlin types guarantee that.
     */
    @POST("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/Auth/ConfirmKvkkUserContract")
    fun confirmKvkkUserContract(
        @Body request: RequestBody,
        @HeaderMap headerMap: Map<String, String>
    ): LiveData<ApiResponse<ConfirmKvkkUserContractResponse>>

    /**
     * The contract getters differ only in the number at the end of the path and in the response
     * type they decode.
     */
    @GET("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/Contract/1")
    fun getRulesAgreement(): LiveData<ApiResponse<RulesAgreement>>

    @GET("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/Contract/2")
    fun getPrivacyPolicy(): LiveData<ApiResponse<PrivacyPolicy>>

    @GET("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/Contract/4")
    fun getUserAgreement(): LiveData<ApiResponse<UserAgreement>>

    @GET("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/Contract/9")
    fun getConsentText(): LiveData<ApiResponse<ConsentText>>

    @GET("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/Contract/5")
    fun getExplainRules(): LiveData<ApiResponse<ExplainRules>>

    @POST("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/User/Register")
    fun createUser3(
        @Body request: RequestBody,
        @HeaderMap headerMap: Map<String, String>
    ): LiveData<ApiResponse<UserResponse>>

    /**
     * Form encoding sends the four Field values as the request body, while the device block stays
     * in the query string. Retrofit rejects a form-encoded method that has no Field parameter.
     */
    @FormUrlEncoded
    @POST("api/v1/content/sendfeedback/")
    fun feedBack(
        @Query("appcode") appcode: String = "jalrefen",
        @Query("deviceid") deviceid: String? = ApiConst.deviceId,
        @Query("machine") machine: String? = ApiConst.machine,
        @Query("model") model: String? = ApiConst.model,
        @Query("platform") platform: String? = "android",
        @Field("Email") email: String,
        @Field("MessageText") message: String,
        @Field("Name") name: String,
        @Field("Surname") surname: String,
    ): LiveData<ApiResponse<FeedBackResponse>>

    @GET("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/Auth/GetUserInfo")
    fun getUserInfo(
        @HeaderMap headerMap: Map<String, String>
    ): LiveData<ApiResponse<VoltranLoginUserResponse>>

    @POST("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/User/Login")
    fun login(
        @Body request: RequestBody,
        @HeaderMap headerMap: Map<String, String>
    ): LiveData<ApiResponse<VoltranLoginUserResponse>>

    /**
     * The fixed query string is part of the annotation URL, so every call sends the same
     * subBrandName value.
     */
    @GET("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/Package/UserPackages?subBrandName=e-gazete")
    fun getUserPackages(
        @HeaderMap headerMap: Map<String, String>
    ): LiveData<ApiResponse<UserPackagesResponse>>

    /**
     * Uses the same body-plus-headers shape as login, createUser3 and updateUserV2.
     */
    @POST("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/RevenueCat/LoadPackage")
    fun getHasPackagesUserId(
        @Body request: RequestBody,
        @HeaderMap headerMap: Map<String, String>
    ): LiveData<ApiResponse<HasPackagesUserResponse>>

    /**
     * Here the parameters are listed headers first, the reverse of the neighbouring calls.
     * Retrofit binds them by annotation, but Kotlin callers passing arguments by position must
     * follow this order.
     */
    @POST("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/User/ForgotPassword")
    fun forgotPassword(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody,
    ): LiveData<ApiResponse<ForgotPasswordResponse>>

    /**
     * The only PUT; it decodes into UserResponseV2 rather than the UserResponse returned by
     * createUser3.
     */
    @PUT("https://voltran-bff.demirorenmedya.com/api/v1/jalrefen/Auth/Profile")
    fun updateUserV2(
        @Body request: RequestBody,
        @HeaderMap headerMap: Map<String, String>
    ): LiveData<ApiResponse<UserResponseV2>>
}
