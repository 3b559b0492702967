/*
 * Logs a user in with email and password. createCall wraps the credentials in a UserLoginRequest,
 * turns it into a JSON body with Gson, adds JSON accept and content-type headers and returns the
 * login call's LiveData from the API service. There is no database side: loadFromDb returns
 * AbsentLiveData, saveCallResult keeps nothing and shouldFetch returns true for any data.
 */
package com.fenrifen.hurriyetegazete.repository

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.fenrifen.hurriyetegazete.model.request.UserLoginRequest
import com.fenrifen.hurriyetegazete.model.response.VoltranLoginUserResponse
import com.fenrifen.hurriyetegazete.network.AbsentLiveData
import com.fenrifen.hurriyetegazete.network.ApiResponse
import com.fenrifen.hurriyetegazete.network.NetworkBoundResource

import okhttp3.MediaType
import okhttp3.RequestBody

class RepositoryLoginUserClosure internal constructor(private val email: String, private val password: String, private val repository: Repository):
    NetworkBoundResource<VoltranLoginUserResponse, VoltranLoginUserResponse>() {
    override fun loadFromDb(): LiveData<VoltranLoginUserResponse> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<VoltranLoginUserResponse>> {

        // The JSON field names come from how Gson serializes UserLoginRequest, not from this
        // class.
        val userLoginRequest = UserLoginRequest(email, password)

        val jsonString = Gson().toJson(userLoginRequest)

        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)

        val headerMap = mutableMapOf<String, String>()
        headerMap["accept"] = "application/json"
        headerMap["Content-Type"] = "application/json"
        return repository.apiService.login(requestBody,headerMap)
    }

    /**
     * The response is not stored here, so whoever observes the result must keep what it needs.
     */
    override fun saveCallResult(item: VoltranLoginUserResponse) {

    }

    override fun shouldFetch(data: VoltranLoginUserResponse?): Boolean {
        return true
    }
}
