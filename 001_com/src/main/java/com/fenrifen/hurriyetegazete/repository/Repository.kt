/*
 * Exposes the app's remote and cached data to callers as LiveData<Resource<T>>. Each public method
 * builds a NetworkBoundResource subclass around one ApiService call and returns its asLiveData().
 * Judging by the overrides, shouldFetch decides whether createCall runs, loadFromDb supplies
 * cached data, and saveCallResult handles a fetched item. Most methods are network-only:
 * loadFromDb returns AbsentLiveData, shouldFetch is always true and saveCallResult does nothing.
 * The newspaper loaders also read the DAO, save through coroutine closures and may broadcast an
 * offline download. The bearer token is read from SharedPreferences under AppConstant.TOKEN inside
 * each createCall, so a stored token change affects the next request built.
 */
package com.fenrifen.hurriyetegazete.repository

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Parcelable
import android.util.Log

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.fenrifen.hurriyetegazete.base.EGApp
import com.fenrifen.hurriyetegazete.common.constants.AppConstant
import com.fenrifen.hurriyetegazete.common.constants.ConnectionType
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers
import com.fenrifen.hurriyetegazete.common.helpers.OfflineDownloadReceiver
import com.fenrifen.hurriyetegazete.db.EGazDao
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
import com.fenrifen.hurriyetegazete.network.AbsentLiveData
import com.fenrifen.hurriyetegazete.network.ApiResponse
import com.fenrifen.hurriyetegazete.network.NetworkBoundResource
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.retrofit.ApiService

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Singleton repository injected through its constructor. Its dependencies are public vals, and
 * several methods pass this@Repository to separate closure classes that build the resource.
 */
@Singleton
class Repository @Inject constructor(
    val repoDao: EGazDao,
    val apiService: ApiService,
    val sharedPreferences: SharedPreferences,
    val appHelpers: AppHelpers
)
{
    /**
     * Live newspaper loader: it fetches whenever the network is up and reads the DAO only when
     * offline. The request always sends null user and sso ids, with only the issue and an optional
     * bearer header.
     */
    fun  loadNewspaperList(
        userid: String,
        ssoid: String,
        issue: String
    ): LiveData<Resource<Newspaper>> {
        return object : NetworkBoundResource<Newspaper, Newspaper>() {
            /**
             * Runs after a fetch. The save closure is launched in GlobalScope and not awaited, so
             * the offline-download decision below runs without waiting for it.
             */
            override fun saveCallResult(item: Newspaper?) {
                Log.d("DURUM", "saveCallResult")
                GlobalScope.launch(block = RepositoryLoadNewspaperListSaveCallResultClosure(this@Repository, item))
                // A missing preference reads as 1, so the wifi-only rule applies until the user
                // picks another option.
                val offlineDownloadOptions =
                    sharedPreferences.getInt(AppConstant.PREF_OFFLINE_DOWNLOAD_OPTIONS, 1)
                // The connection type is read once here and used by every branch, so all branches
                // judge the same snapshot. Example: option 2 with a WIFI connection matches no
                // condition, and nothing is broadcast.
                val networkAvailable = appHelpers.connectionType
                Log.d(
                    "NETWORK STATUS",
                    offlineDownloadOptions.toString() + " CONNETC TYPE  " + networkAvailable
                )
                // Offline download option: 0 disabled, 1 wifi only, 2 mobile data only, 3 any connection
                when (offlineDownloadOptions) {
                    0 -> Log.d("CONNECT STATUS", "DISABLED")
                    1 -> if (networkAvailable == ConnectionType.WIFI) {
                        Log.d("CONNECT STATUS", "WIFI")
                        // Each broadcasting branch dereferences item with !!, so a broadcast is
                        // only sent with a non-null newspaper.
                        createIntentReceier(EGApp.getAppContext(), item!!)
                    }
                    2 -> if (networkAvailable == ConnectionType.DATA) {
                        Log.d("CONNECT STATUS", "DATA")
                        createIntentReceier(EGApp.getAppContext(), item!!)
                    }
                    // Option 3 broadcasts on any connection type other than DISABLED, so both WIFI
                    // and DATA qualify.
                    3 -> if (networkAvailable != ConnectionType.DISABLED) {
                        Log.d("CONNECT STATUS", "ALL")
                        createIntentReceier(EGApp.getAppContext(), item!!)
                    }
                    else -> {
                        // Any stored value outside 0..3 only logs and never broadcasts.
                        Log.d("CONNECT STATUS", "BILINMIYOR")
                    }
                }
            }

            /**
             * Sends an explicit broadcast aimed only at OfflineDownloadReceiver. The newspaper
             * travels as a Parcelable extra under the key "newspaper", which the receiver must
             * read with the same key. The cast throws ClassCastException if Newspaper does not
             * implement Parcelable.
             */
            fun createIntentReceier(context: Context, newspaper: Newspaper) {
                val intent = Intent(context, OfflineDownloadReceiver::class.java)
                intent.putExtra("newspaper", newspaper as Parcelable)
                context.sendBroadcast(intent)
            }

            /**
             * Fetching depends only on connectivity and ignores any cached data.
             */
            override fun shouldFetch(data: Newspaper?): Boolean {
                return appHelpers.isNetworkAvailable
            }

            /**
             * Online, an absent source is returned so no stale DB copy is shown before the network
             * result. Offline, the DAO LiveData is the only data source. Connectivity is
             * re-checked here, so it can differ from what shouldFetch saw.
             */
            override fun loadFromDb(): LiveData<Newspaper> {
                return if(appHelpers.isNetworkAvailable)
                    AbsentLiveData.create<Newspaper>()
                else
                    repoDao.loadNewspaperLiveData()
            }

            override fun createCall(): LiveData<ApiResponse<Newspaper>> {
                val items = mutableMapOf<String, String>()
                // The header is added only when a non-empty token is stored. A missing key yields
                // the default and no header is sent.
                if (!sharedPreferences.getString(AppConstant.TOKEN, "").isNullOrEmpty()) {
                    items["Authorization"] = "Bearer " + sharedPreferences.getString(
                        AppConstant.TOKEN,
                        ""
                    )
                }
                return apiService.newspaperList(
                    userId = null,
                    ssoId = null,
                    issue = issue,
                    headerMap = items
                )
            }
        }.asLiveData()
    }



    /**
     * Cache-first newspaper loader: it always observes the DAO. It fetches when isFromInternet is
     * set or nothing is cached. Example: isFromInternet false with a stored row means no request
     * is made, while isFromInternet true refetches even with a row present.
     */
    fun  loadNewspaperGetLocalDB(
        userid: String,
        ssoid: String,
        issue: String,
        isFromInternet:Boolean
    ): LiveData<Resource<Newspaper>> {
        return object : NetworkBoundResource<Newspaper, Newspaper>() {
            override fun saveCallResult(item: Newspaper?) {
                // Saving is handed to a closure launched in GlobalScope without waiting. Unlike
                // loadNewspaperList, no offline-download broadcast follows.
                GlobalScope.launch(block = RepositoryLoadNewspaperGetLocalDBSaveCallResultClosure(this@Repository, item))
            }

            override fun shouldFetch(data: Newspaper?): Boolean {
              // A null data value means the DAO has no stored newspaper yet, which forces a fetch.
              return  isFromInternet || data == null
            }

            override fun loadFromDb(): LiveData<Newspaper> {
               return repoDao.loadNewspaperLiveData()
            }

            override fun createCall(): LiveData<ApiResponse<Newspaper>> {
                val items = mutableMapOf<String, String>()
                if (!sharedPreferences.getString(AppConstant.TOKEN, "").isNullOrEmpty()) {
                    items["Authorization"] = "Bearer " + sharedPreferences.getString(
                        AppConstant.TOKEN,
                        ""
                    )
                }
                // This loader, unlike the other two newspaper loaders, sends the real user and sso
                // ids.
                return apiService.newspaperList(
                    userId = userid,
                    ssoId = ssoid,
                    issue = issue,
                    headerMap = items
                )
            }
        }.asLiveData()
    }


    /**
     * Archive issues are network-only: nothing is read from or written to the DAO. Each call
     * therefore issues a new request, and the result lives only in the returned LiveData.
     */
    fun  loadNewspaperListByArchive(
        issue: String
    ): LiveData<Resource<Newspaper>> {
        return object : NetworkBoundResource<Newspaper, Newspaper>() {
            override fun saveCallResult(item: Newspaper?) {
                Log.d("DURUM", "saveCallResult")
            }

            override fun shouldFetch(data: Newspaper?): Boolean {
                Log.d("DURUM", "shouldFetch")
                return true
            }

            override fun loadFromDb(): LiveData<Newspaper> {
                Log.d("DURUM", "loadFromDb")
                return AbsentLiveData.create<Newspaper>()
            }

            override fun createCall(): LiveData<ApiResponse<Newspaper>> {
                val items = mutableMapOf<String, String>()
                if (!sharedPreferences.getString(AppConstant.TOKEN, "").isNullOrEmpty()) {
                    // Uses the same optional-token rule as the other newspaper loaders, so guest
                    // archive requests go out without Authorization.
                    items["Authorization"] = "Bearer " + sharedPreferences.getString(
                        AppConstant.TOKEN,
                        ""
                    )
                }

                return apiService.newspaperList(
                    userId = null,
                    ssoId = null,
                    issue = issue,
                    headerMap = items
                )
            }
        }.asLiveData()
    }

    /**
     * Remote config is always fetched fresh. The request carries no auth header, so it can run
     * before login.
     */
    fun getConfigs(): LiveData<Resource<ConfigResponse>> {
        return object : NetworkBoundResource<ConfigResponse, ConfigResponse>() {
            override fun loadFromDb(): LiveData<ConfigResponse> {
                return AbsentLiveData.create<ConfigResponse>()
            }

            override fun createCall(): LiveData<ApiResponse<ConfigResponse>> {
                return apiService.getConfig()
            }

            override fun saveCallResult(item: ConfigResponse?) {

            }

            override fun shouldFetch(data: ConfigResponse?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * Archive list is fetched on every call and never cached locally.
     */
    fun loadArchives(): LiveData<Resource<ArchiveResponse>> {
        return object : NetworkBoundResource<ArchiveResponse, ArchiveResponse>() {
            override fun loadFromDb(): LiveData<ArchiveResponse> {
                return AbsentLiveData.create<ArchiveResponse>()
            }

            override fun createCall(): LiveData<ApiResponse<ArchiveResponse>> {
                return apiService.getArchives()
            }

            override fun saveCallResult(item: ArchiveResponse?) {

            }

            override fun shouldFetch(data: ArchiveResponse?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * Paged news fetch. Page and pagesize are passed to the API unchanged, with no range checks
     * here.
     */
    fun loadNews(
        page: Int,
        pagesize: Int
    ): LiveData<Resource<NewsResponse>> {
        return object : NetworkBoundResource<NewsResponse, NewsResponse>() {
            override fun loadFromDb(): LiveData<NewsResponse> {
                return AbsentLiveData.create<NewsResponse>()
            }

            override fun createCall(): LiveData<ApiResponse<NewsResponse>> {
                return apiService.getNews(
                    page,
                    pagesize
                )
            }

            override fun saveCallResult(item: NewsResponse?) {

            }

            override fun shouldFetch(data: NewsResponse?): Boolean {
                return true
            }

        }.asLiveData()
    }

    fun loadArchiveFilterItems(): LiveData<Resource<ArchiveFilterItemsResponse>> {
        return object :
            NetworkBoundResource<ArchiveFilterItemsResponse, ArchiveFilterItemsResponse>() {
            override fun loadFromDb(): LiveData<ArchiveFilterItemsResponse> {
                return AbsentLiveData.create<ArchiveFilterItemsResponse>()
            }

            override fun createCall(): LiveData<ApiResponse<ArchiveFilterItemsResponse>> {
                // If no user is set, null.toString() produces the literal string "null", and that
                // text is sent as the ssoid.
                return apiService.getArchiveFilterItems(ssoid = appHelpers.user?.id.toString())
            }

            override fun saveCallResult(item: ArchiveFilterItemsResponse?) {

            }

            override fun shouldFetch(data: ArchiveFilterItemsResponse?): Boolean {
                return true
            }

        }.asLiveData()

    }

    /**
     * Feedback submission. The four fields go to the API as named parameters without trimming or
     * validation, and no auth header is attached.
     */
    fun feedBack(
        personName: String,
        personSurname: String,
        email: String,
        message: String
    ): LiveData<Resource<FeedBackResponse>> {
        return object : NetworkBoundResource<FeedBackResponse, FeedBackResponse>() {
            override fun loadFromDb(): LiveData<FeedBackResponse> {
                return AbsentLiveData.create<FeedBackResponse>()
            }

            override fun createCall(): LiveData<ApiResponse<FeedBackResponse>> {
                return apiService.feedBack(
                    email = email,
                    message = message,
                    name = personName,
                    surname = personSurname
                )
            }

            override fun saveCallResult(item: FeedBackResponse?) {

            }

            override fun shouldFetch(data: FeedBackResponse?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * Login is built by a separate closure class given the credentials and this repository.
     */
    fun loginUser(
        email: String,
        password: String
    ): LiveData<Resource<VoltranLoginUserResponse>> {
        return  RepositoryLoginUserClosure(email,password,this@Repository).asLiveData()
    }

    /**
     * Password reset is likewise built by a closure class, passed only the email and this
     * repository.
     */
    fun forgotPassword(email: String): LiveData<Resource<ForgotPasswordResponse>> {
        return  RepositoryForgotPasswordClosure(email,this@Repository).asLiveData()
    }

    /**
     * Product list is fetched on every call and never stored.
     */
    fun getProducts(): LiveData<Resource<ProductsResponse>> {
        return object : NetworkBoundResource<ProductsResponse, ProductsResponse>() {
            override fun loadFromDb(): LiveData<ProductsResponse> {
                return AbsentLiveData.create<ProductsResponse>()
            }

            override fun createCall(): LiveData<ApiResponse<ProductsResponse>> {
                return apiService.getProducts()
            }

            override fun saveCallResult(item: ProductsResponse?) {

            }

            override fun shouldFetch(data: ProductsResponse?): Boolean {
                return true
            }

        }.asLiveData()

    }

    /**
     * The preload list string is passed unchanged to the closure that performs the change.
     */
    fun downloadOptionsChange(PreloadList:String):LiveData<Resource<DowloadOptionsResponse>> {
        return  RepositoryDownloadOptionsChangeClosure(PreloadList,this@Repository).asLiveData()
    }

    /**
     * Subscription status is fetched without any header map here.
     */
    fun getSubscriptionStatus():LiveData<Resource<SubscriptionStatusResponse>> {
        return  object :
            NetworkBoundResource<SubscriptionStatusResponse, SubscriptionStatusResponse>() {
            override fun loadFromDb(): LiveData<SubscriptionStatusResponse> {
                return AbsentLiveData.create<SubscriptionStatusResponse>()
            }

            override fun createCall(): LiveData<ApiResponse<SubscriptionStatusResponse>> {
                return apiService.getSubscriptionStatus()
            }

            override fun saveCallResult(item: SubscriptionStatusResponse?) {

            }

            override fun shouldFetch(data: SubscriptionStatusResponse?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * Package-based subscription status. Unlike most methods here, it sets Authorization without
     * first checking that a token is stored.
     */
    fun getSubscriptionStatusV2(): LiveData<Resource<UserPackagesResponse>> {
        return  object :
            NetworkBoundResource<UserPackagesResponse, UserPackagesResponse>() {
            override fun loadFromDb(): LiveData<UserPackagesResponse> {
                return AbsentLiveData.create<UserPackagesResponse>()
            }

            override fun createCall(): LiveData<ApiResponse<UserPackagesResponse>> {
                val headers = mutableMapOf<String, String>()
                headers.put("Authorization","Bearer " +sharedPreferences.getString(AppConstant.TOKEN,""))
                headers.put("Accept", "application/json")
                headers.put("Content-Type", "application/json")
                return apiService.getUserPackages(headers)
            }

            override fun saveCallResult(item: UserPackagesResponse?) {

            }

            override fun shouldFetch(data: UserPackagesResponse?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * Fetches the current user's profile. Only the header map is sent: accept, plus Authorization
     * when a token is stored.
     */
    fun getUserInfo():LiveData<Resource<VoltranLoginUserResponse>> {
        return  object :
            NetworkBoundResource<VoltranLoginUserResponse, VoltranLoginUserResponse>() {
            override fun loadFromDb(): LiveData<VoltranLoginUserResponse> {
                return AbsentLiveData.create<VoltranLoginUserResponse>()
            }

            override fun createCall(): LiveData<ApiResponse<VoltranLoginUserResponse>> {
                val items =  mutableMapOf<String, String>()
                items["accept"] = "application/json"
                if (!sharedPreferences.getString(AppConstant.TOKEN,"").isNullOrEmpty())
                {
                    items["Authorization"] = "Bearer " +sharedPreferences.getString(AppConstant.TOKEN,"")
                }
                val  json = Gson().toJson(items)
                val requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    json
                )

                // The call is passed only the header map.
                return apiService.getUserInfo(items)
            }

            override fun saveCallResult(item: VoltranLoginUserResponse?) {

            }

            override fun shouldFetch(data: VoltranLoginUserResponse?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * Confirms the KVKK user contract for the current session.
     */
    fun confirmKvkkUserContract():LiveData<Resource<ConfirmKvkkUserContractResponse>> {
         return  object :
            NetworkBoundResource<ConfirmKvkkUserContractResponse, ConfirmKvkkUserContractResponse>() {
            override fun loadFromDb(): LiveData<ConfirmKvkkUserContractResponse> {
                return AbsentLiveData.create<ConfirmKvkkUserContractResponse>()
            }

            override fun createCall(): LiveData<ApiResponse<ConfirmKvkkUserContractResponse>> {
                val items =  mutableMapOf<String, String>()
                items["accept"] = "application/json"
                if (!sharedPreferences.getString(AppConstant.TOKEN,"").isNullOrEmpty())
                {
                    items["Authorization"] = "Bearer " +sharedPreferences.getString(AppConstant.TOKEN,"")
                }
                // Gson turns the header map into a JSON object, so the body mirrors the headers.
                // Example: with token t, the body is
                // {"accept":"application/json","Authorization":"Bearer t"}.
                val  json = Gson().toJson(items)
                val requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    json
                )

                // The same map is sent both as the JSON body and as the request headers.
                return apiService.confirmKvkkUserContract(requestBody,items)
            }

            override fun saveCallResult(item: ConfirmKvkkUserContractResponse?) {

            }

            override fun shouldFetch(data: ConfirmKvkkUserContractResponse?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * Registration is built by a closure class. Note its argument order: isCampainChecked comes
     * before birthdate and gender, so a signature change must keep the positions aligned.
     */
    fun createUser(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        birthdate:String,
        gender:Int,
        isCampainChecked:Boolean
    ): LiveData<Resource<UserResponse>> {
        return  RepositoryCreateUserClosure(firstName,lastName,email,password,isCampainChecked,birthdate,gender,this@Repository).asLiveData()
    }

    /**
     * Profile update: it sends a JSON body holding only the fields that are set, and the call
     * always carries a bearer header.
     */
    fun updateUserV2(
        firstName: String?,
        lastName: String,
        email: String,
        gender:Int,
        birthDate:String,
        password: String
    ): LiveData<Resource<UserResponseV2>> {
        return  object :
            NetworkBoundResource<UserResponseV2, UserResponseV2>() {
            override fun loadFromDb(): LiveData<UserResponseV2> {
                return AbsentLiveData.create<UserResponseV2>()
            }

            override fun createCall(): LiveData<ApiResponse<UserResponseV2>> {
                val items =  mutableMapOf<String, String>()
                items["accept"] = "application/json"
                items["Content-Type"] = "application/json"
                items["Authorization"] = "Bearer "+sharedPreferences.getString(AppConstant.TOKEN,"")
                val request = mutableMapOf<String, Any>()
                // firstName is nullable, and toString() turns a null into the text "null", which
                // is then sent as the first name.
                request["firstName"] = firstName.toString()
                request["lastName"] = lastName
                request["email"] = email
                // An empty birthdate is left out of the body entirely rather than sent as an empty
                // string.
                if (!birthDate.isNullOrEmpty()) {
                    request["birthdate"] = birthDate
                }
                // -1 means no gender was selected
                if (gender != -1) {
                    request["gender"] = gender
                }
                // Password and confirmPassword get the same value, so the confirmation always
                // matches. An empty password leaves both keys out.
                if (!password.isNullOrEmpty()) {
                    request["password"] = password
                    request["confirmPassword"] = password
                    // The new password is written to preferences while the request is built,
                    // before any response arrives. The saved value therefore does not depend on
                    // the update's outcome.
                    sharedPreferences.edit().putString(AppConstant.PASSWORD,password).apply()
                }
                // The request map holds Any values, so Gson writes gender as a JSON number.
                // Example: {"firstName":"A","lastName":"B","email":"e","gender":1}.
                val  json = Gson().toJson(request)
                val requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    json
                )
                // These keys are case-sensitive in the map, so the lowercase accept set above and
                // Accept here are both present. Authorization and Content-Type simply overwrite
                // their earlier values.
                items["Authorization"] = "Bearer " +sharedPreferences.getString(AppConstant.TOKEN,"")
                items["Accept"] = "application/json"
                items["Content-Type"] = "application/json"
                return  apiService.updateUserV2(requestBody,items)
            }

            override fun saveCallResult(item: UserResponseV2?) {

            }

            override fun shouldFetch(data: UserResponseV2?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * Privacy policy text is fetched fresh on every call. The four agreement and text loaders that
     * follow use the same network-only, store-nothing shape.
     */
    fun getPrivacyPolicy(): LiveData<Resource<PrivacyPolicy>> {
        return  object :
            NetworkBoundResource<PrivacyPolicy, PrivacyPolicy>() {
            override fun loadFromDb(): LiveData<PrivacyPolicy> {
                return AbsentLiveData.create<PrivacyPolicy>()
            }

            override fun createCall(): LiveData<ApiResponse<PrivacyPolicy>> {
                return  apiService.getPrivacyPolicy()
            }

            override fun saveCallResult(item: PrivacyPolicy?) {

            }

            override fun shouldFetch(data: PrivacyPolicy?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * User agreement is fetched on each call, with no header.
     */
    fun getUserAgreement(): LiveData<Resource<UserAgreement>> {
        return  object :
            NetworkBoundResource<UserAgreement, UserAgreement>() {
            override fun loadFromDb(): LiveData<UserAgreement> {
                return AbsentLiveData.create<UserAgreement>()
            }

            override fun createCall(): LiveData<ApiResponse<UserAgreement>> {
                return  apiService.getUserAgreement()
            }

            override fun saveCallResult(item: UserAgreement?) {

            }

            override fun shouldFetch(data: UserAgreement?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * Rules agreement is fetched on each call, with no header.
     */
    fun getRulesAgreement(): LiveData<Resource<RulesAgreement>> {
        return  object :
            NetworkBoundResource<RulesAgreement, RulesAgreement>() {
            override fun loadFromDb(): LiveData<RulesAgreement> {
                return AbsentLiveData.create<RulesAgreement>()
            }

            override fun createCall(): LiveData<ApiResponse<RulesAgreement>> {
                return  apiService.getRulesAgreement()
            }

            override fun saveCallResult(item: RulesAgreement?) {

            }

            override fun shouldFetch(data: RulesAgreement?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * Rules explanation is fetched on each call, with no header.
     */
    fun getExplainRules(): LiveData<Resource<ExplainRules>> {
        return  object :
            NetworkBoundResource<ExplainRules, ExplainRules>() {
            override fun loadFromDb(): LiveData<ExplainRules> {
                return AbsentLiveData.create<ExplainRules>()
            }

            override fun createCall(): LiveData<ApiResponse<ExplainRules>> {
                return  apiService.getExplainRules()
            }

            override fun saveCallResult(item: ExplainRules?) {

            }

            override fun shouldFetch(data: ExplainRules?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * Consent text is fetched on each call, with no header.
     */
    fun getConsentText(): LiveData<Resource<ConsentText>> {
        return  object :
            NetworkBoundResource<ConsentText, ConsentText>() {
            override fun loadFromDb(): LiveData<ConsentText> {
                return AbsentLiveData.create<ConsentText>()
            }

            override fun createCall(): LiveData<ApiResponse<ConsentText>> {
                return  apiService.getConsentText()
            }

            override fun saveCallResult(item: ConsentText?) {

            }

            override fun shouldFetch(data: ConsentText?): Boolean {
                return true
            }

        }.asLiveData()
    }


    /**
     * The caller builds the request body, and it is forwarded unchanged. The repository adds no
     * headers to this call.
     */
    fun getAppVersion(query: RequestBody): LiveData<Resource<GlobalConfigResponse>> {

        return  object :
            NetworkBoundResource<GlobalConfigResponse, GlobalConfigResponse>() {
            override fun loadFromDb(): LiveData<GlobalConfigResponse> {
                return AbsentLiveData.create<GlobalConfigResponse>()
            }

            override fun createCall(): LiveData<ApiResponse<GlobalConfigResponse>> {
                return  apiService.getAppVersion(query)
            }

            override fun saveCallResult(item: GlobalConfigResponse?) {

            }

            override fun shouldFetch(data: GlobalConfigResponse?): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * Package ownership check is built by a closure class given both ids and this repository.
     */
    fun getHasPackagesUserId(userId: String, userStoreId: String):LiveData<Resource<HasPackagesUserResponse>> {
        return  RepositoryGetHasPackagesUserIdClosure(userId,userStoreId,this@Repository).asLiveData()
    }
}
