/*
 * Asks the server whether a user, identified by a user id and a store user id, has packages.
 * createCall puts both ids into a JSON body, always sets a JSON content type, and adds a bearer
 * Authorization header only when a token is saved in shared preferences. No local source is used
 * and results are not saved, and shouldFetch returns true for any data.
 */
package com.fenrifen.hurriyetegazete.repository

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.fenrifen.hurriyetegazete.common.constants.AppConstant
import com.fenrifen.hurriyetegazete.model.response.HasPackagesUserResponse
import com.fenrifen.hurriyetegazete.network.AbsentLiveData
import com.fenrifen.hurriyetegazete.network.ApiResponse
import com.fenrifen.hurriyetegazete.network.NetworkBoundResource

import okhttp3.MediaType
import okhttp3.RequestBody

class RepositoryGetHasPackagesUserIdClosure internal constructor(private val userId: String, private val userStoreId: String, private val repository: Repository
):
    NetworkBoundResource<HasPackagesUserResponse, HasPackagesUserResponse>(){
    override fun loadFromDb(): LiveData<HasPackagesUserResponse> {

        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<HasPackagesUserResponse>> {

        // The value type is nullable String, though both ids passed in here are non-null.
        val requestMap = mutableMapOf<String, String?>()
        requestMap["userId"] = userId
        requestMap["userStoreId"] = userStoreId


        val jsonString = Gson().toJson(requestMap)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)

        val headerMap = mutableMapOf<String, String>()
        headerMap["Content-Type"] = "application/json"

        // getString with the default "" yields "" when no token is stored, and isNullOrEmpty also
        // covers null, so in those cases no Authorization header is added rather than a bare
        // "Bearer ".
        if (!repository.sharedPreferences.getString(AppConstant.TOKEN, "").isNullOrEmpty()) {

            // The preference is read a second time here; for example, a stored token abc gives the
            // header value "Bearer abc".
            headerMap["Authorization"] = "Bearer " + repository.sharedPreferences.getString(AppConstant.TOKEN, "").toString()

        }


        return repository.apiService.getHasPackagesUserId(requestBody,  headerMap)

    }

    override fun saveCallResult(item: HasPackagesUserResponse) {

    }

    override fun shouldFetch(data: HasPackagesUserResponse?): Boolean {
        return true
    }

}
