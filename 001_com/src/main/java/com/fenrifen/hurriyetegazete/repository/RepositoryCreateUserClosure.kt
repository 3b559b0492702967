/*
 * Builds a sign-up request from the constructor's fields and sends it through the repository's API
 * service as a NetworkBoundResource with no local side. createCall gathers the user fields and
 * some fixed flags into one map, turns it into a JSON body with Gson, adds JSON accept and
 * content-type headers and returns the service's LiveData. loadFromDb returns AbsentLiveData,
 * saveCallResult stores nothing and shouldFetch returns true for any data.
 */
package com.fenrifen.hurriyetegazete.repository

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.fenrifen.hurriyetegazete.model.response.UserResponse
import com.fenrifen.hurriyetegazete.network.AbsentLiveData
import com.fenrifen.hurriyetegazete.network.ApiResponse
import com.fenrifen.hurriyetegazete.network.NetworkBoundResource

import okhttp3.MediaType
import okhttp3.RequestBody

class RepositoryCreateUserClosure internal constructor(
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val password: String,
    private val isCampainChecked: Boolean,
    private val birthdate: String?,
    private val gender: Int,
    private val repository: Repository): NetworkBoundResource<UserResponse, UserResponse>() {
    override fun loadFromDb(): LiveData<UserResponse> {

        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<UserResponse>> {

        // Values are typed Any so strings, booleans and ints share one map, and Gson writes each
        // with its own JSON type.
        val map = mutableMapOf<String, Any>()
        map["firstName"] = firstName
        map["lastName"] = lastName

        map["email"] = email
        map["password"] = password
        map["allowedForInformation"] = isCampainChecked
        // allowedForKVKK is always sent as true, and referrer and phoneNumber as empty strings,
        // whatever the caller chose.
        map["allowedForKVKK"] = true
        map["referrer"] = ""
        map["phoneNumber"] = ""
        map["isPantene"] = false
        map["whichPlatformId"] = 4

        // A null or empty birthdate leaves the key out of the JSON entirely rather than sending
        // null or "".
        if(!birthdate.isNullOrEmpty()){
            map["birthdate"] = birthdate
        }
        // -1 means no gender was selected
        if (gender != -1) {
            // For example, gender 2 adds "gender":2 to the body, while -1 adds no key at all.
            map["gender"] = gender
        }

        val jsonString = Gson().toJson(map)

        //requestBody
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        //map for header
        val headerMap = mutableMapOf<String, String>()
        headerMap["accept"] = "application/json"
        headerMap["Content-Type"] = "application/json"

        return repository.apiService.createUser3(requestBody,headerMap)
    }



    override fun saveCallResult(item: UserResponse) {

    }

    override fun shouldFetch(data: UserResponse?): Boolean {
        return true
    }
}
