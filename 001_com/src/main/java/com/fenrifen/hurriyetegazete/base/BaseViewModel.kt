/*
 * Gives screens one place to reach the Repository. Most methods either return the repository's
 * LiveData of Resource results or subscribe a caller's observer to that LiveData under the
 * caller's lifecycle owner. The newspaper list request is the one that builds its own inputs: it
 * combines the current user's identifiers from the injected AppHelpers with today's date. Because
 * appHelpers is field-injected after construction, it must be set before getNewsPaperList runs.
 */
package com.fenrifen.hurriyetegazete.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers
import com.fenrifen.hurriyetegazete.model.response.ArchiveFilterItemsResponse
import com.fenrifen.hurriyetegazete.model.response.ConfigResponse
import com.fenrifen.hurriyetegazete.model.response.ConfirmKvkkUserContractResponse
import com.fenrifen.hurriyetegazete.model.response.HasPackagesUserResponse
import com.fenrifen.hurriyetegazete.model.response.Newspaper
import com.fenrifen.hurriyetegazete.model.response.SubscriptionStatusResponse
import com.fenrifen.hurriyetegazete.model.response.UserPackagesResponse
import com.fenrifen.hurriyetegazete.model.response.VoltranLoginUserResponse
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.repository.Repository

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlin.Pair

open class BaseViewModel @Inject constructor(private val mRepository: Repository) : ViewModel() {


    /**
     * Filled by field injection, not by the constructor, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appHelpers: AppHelpers

    fun getCurrentDate(): String {
        val time: Date = Calendar.getInstance().time
        // Formats with the device's default locale and zero-pads month and day, so month 3, day 7
        // gives the year followed by -03-07. A new formatter is made on each call, so no
        // SimpleDateFormat instance is shared across calls.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formattedDate = formatter.format(time)

        return formattedDate
    }

    fun loadDownloadOption(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<ArchiveFilterItemsResponse>>
    ) {
        // LiveData delivers to the observer only while lifecycleOwner is at least started, and
        // removes the observer when the owner is destroyed.
        mRepository.loadArchiveFilterItems().observe(lifecycleOwner, observer);
    }


    fun getNewsPaperList(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<Newspaper>>) {
        val (userId, ssoid) = getUserIdAndSsoid()
        val currentDate = getCurrentDate()

        mRepository.loadNewspaperList(userId, ssoid, currentDate)
            .observe(lifecycleOwner, observer)
    }

    fun getSubscriptionStatus_(): LiveData<Resource<UserPackagesResponse>> {
        return mRepository.getSubscriptionStatusV2()
    }

    fun getSubscriptionStatus(): LiveData<Resource<SubscriptionStatusResponse>> {
        return mRepository.getSubscriptionStatus()
    }

    fun getHasPackagesUser(
        userId: String,
        userStoreId: String,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<HasPackagesUserResponse>>
    ) {
        mRepository.getHasPackagesUserId(userId, userStoreId).observe(lifecycleOwner, observer)
    }

    fun getConfigs(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<ConfigResponse>>
    ) {
        mRepository.getConfigs().observe(lifecycleOwner, observer)
    }

    fun getUserInfo(): LiveData<Resource<VoltranLoginUserResponse>> {
        return mRepository.getUserInfo()

    }

    fun getConfirmKvkkUserContract(): LiveData<Resource<ConfirmKvkkUserContractResponse>> {
        return mRepository.confirmKvkkUserContract()
    }

    fun loginUser(
        eposta: String,
        password: String,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<VoltranLoginUserResponse>>
    ) {
        mRepository.loginUser(eposta, password).observe(lifecycleOwner, observer)
    }

    private fun getUserIdAndSsoid(): Pair<String, String> {
        // With no signed-in user, both values stay the literal text "null", and that is what the
        // newspaper request receives.
        var userId = "null"
        var ssoid = "null"

        if (appHelpers.user != null) {
            // The pair is ordered (userId, ssoid). ssoid comes from the user object's id, while
            // userId comes from a separate AppHelpers field. That field must be non-null whenever
            // user is set, or the !! throws.
            ssoid = appHelpers.user!!.id
            userId = appHelpers.userId!!
        }

        return Pair(userId, ssoid)
    }


}
