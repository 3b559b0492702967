/*
 * Asks the server to start a password reset for one email address. createCall builds a one-key
 * JSON object holding the email with Gson, sets JSON accept and content-type headers and returns
 * the API service's LiveData. No local source is read or written, and shouldFetch returns true for
 * any data.
 */
package com.fenrifen.hurriyetegazete.repository

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.fenrifen.hurriyetegazete.model.response.ForgotPasswordResponse
import com.fenrifen.hurriyetegazete.network.AbsentLiveData
import com.fenrifen.hurriyetegazete.network.ApiResponse
import com.fenrifen.hurriyetegazete.network.NetworkBoundResource

import okhttp3.MediaType
import okhttp3.RequestBody

class RepositoryForgotPasswordClosure internal constructor(private val email: String, private val repository: Repository):
    NetworkBoundResource<ForgotPasswordResponse, ForgotPasswordResponse>() {
    override fun loadFromDb(): LiveData<ForgotPasswordResponse> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<ForgotPasswordResponse>> {

        val headerMap = mutableMapOf<String, String>()
        headerMap["Accept"] = "application/json"
        headerMap["Content-Type"] = "application/json;charset=utf-8"

        val requestMap = mutableMapOf<String, String>()
        // The email is sent exactly as given; no trimming or format check happens in this class.
        requestMap["email"] = email

        val jsonString = Gson().toJson(requestMap)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)


        return repository.apiService.forgotPassword(headerMap, requestBody)

    }

    /**
     * The response is not stored anywhere by this class.
     */
    override fun saveCallResult(item: ForgotPasswordResponse) {

    }

    override fun shouldFetch(data: ForgotPasswordResponse?): Boolean {
        return true
    }
}
