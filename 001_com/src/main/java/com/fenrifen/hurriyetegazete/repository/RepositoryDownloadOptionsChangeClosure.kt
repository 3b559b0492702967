/*
 * Sends a change of download options for the current user. createCall wraps preloadList in a
 * DownloadOptionsRequest, turns it into a JSON body with Gson and hands it to the API service
 * together with the stored user's id. Nothing is kept locally: loadFromDb returns AbsentLiveData,
 * saveCallResult ignores the result and shouldFetch returns true for any data.
 */
package com.fenrifen.hurriyetegazete.repository

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.fenrifen.hurriyetegazete.model.request.DownloadOptionsRequest
import com.fenrifen.hurriyetegazete.model.response.DowloadOptionsResponse
import com.fenrifen.hurriyetegazete.network.AbsentLiveData
import com.fenrifen.hurriyetegazete.network.ApiResponse
import com.fenrifen.hurriyetegazete.network.NetworkBoundResource

import okhttp3.MediaType
import okhttp3.RequestBody

class RepositoryDownloadOptionsChangeClosure internal constructor(private val preloadList: String, private val repository: Repository):
    NetworkBoundResource<DowloadOptionsResponse, DowloadOptionsResponse>() {
    override fun loadFromDb(): LiveData<DowloadOptionsResponse> {

        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<DowloadOptionsResponse>> {


        // preloadList goes into the request as one string, with no parsing or checks here.
        val downloadOptionsRequest = DownloadOptionsRequest(preloadList)

        val jsonString = Gson().toJson(downloadOptionsRequest)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)



        // The id is read from appHelpers.user when the call is built, not when this object is
        // constructed.
        return repository.apiService.downloadOptionsChange(ssoid = repository.appHelpers.user?.id.toString(), userId = requestBody)

    }

    override fun saveCallResult(item: DowloadOptionsResponse) {

    }

    override fun shouldFetch(data: DowloadOptionsResponse?): Boolean {
        return true
    }
}
