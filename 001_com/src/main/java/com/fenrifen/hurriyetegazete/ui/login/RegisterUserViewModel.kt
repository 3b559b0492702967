/*
 * Exposes registration calls to the login screens by forwarding each argument unchanged to
 * Repository. Most methods return the repository's LiveData wrapped in Resource, so callers
 * observe results instead of receiving them directly. deleteNewspaper is the exception: it calls
 * the DAO directly and returns nothing.
 */
package com.fenrifen.hurriyetegazete.ui.login

import androidx.lifecycle.LiveData

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.model.response.ExplainRules
import com.fenrifen.hurriyetegazete.model.response.PrivacyPolicy
import com.fenrifen.hurriyetegazete.model.response.RulesAgreement
import com.fenrifen.hurriyetegazete.model.response.UserAgreement
import com.fenrifen.hurriyetegazete.model.response.UserResponse
import com.fenrifen.hurriyetegazete.model.response.UserResponseV2
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.repository.Repository

import javax.inject.Inject

/**
 * The same injected Repository is also handed to BaseViewModel, so both share one instance.
 */
class RegisterUserViewModel @Inject constructor(
        val repo: Repository
) : BaseViewModel(repo) {


    /**
     * The DAO call runs on whatever thread invokes this method, since no LiveData or background
     * wrapper is involved.
     */
    fun deleteNewspaper(){
        repo.repoDao.deleteNewspaperAll()
    }

    /**
     * Only firstName accepts null here; the other values are passed in the same order they are
     * declared.
     */
    fun updateUserV2(
            firstName : String?,
            lastName : String,
            email : String,
            gender : Int,
            birthDate : String,
            password : String
    ): LiveData<Resource<UserResponseV2>> = repo.updateUserV2(
            firstName, lastName,email, gender, birthDate, password
    )
    /**
     * birthdate and password are both String, so swapping them at a call site would still compile
     * and send wrong data to createUser.
     */
    fun registerUser(
            firstName: String,
            lastName: String,
            email: String,
            password: String,
            birthdate: String,
            gender: Int,
            isCampainChecked: Boolean
    ): LiveData<Resource<UserResponse>> = repo.createUser(
            firstName,
            lastName,
            email,
            password,
            birthdate,
            gender,
            isCampainChecked
    )

    /**
     * These four take no input and each returns the repository's LiveData for one agreement or
     * rules text.
     */
    fun privacyPolicy(): LiveData<Resource<PrivacyPolicy>> = repo.getPrivacyPolicy()

    fun userAgreement(): LiveData<Resource<UserAgreement>> = repo.getUserAgreement()

    fun rulesAgreement(): LiveData<Resource<RulesAgreement>> = repo.getRulesAgreement()
    fun explainRules(): LiveData<Resource<ExplainRules>> = repo.getExplainRules()

}
