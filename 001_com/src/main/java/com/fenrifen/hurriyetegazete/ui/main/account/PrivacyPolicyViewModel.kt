/*
 * Exposes five repository-backed LiveData streams, each wrapping one text response in Resource.
 * All properties are initialized at construction, so all five repository getters run once per view
 * model instance, even though the activity observes only privacyPolicy or userAgreement. The
 * @Inject constructor lets the injected factory build it.
 */
package com.fenrifen.hurriyetegazete.ui.main.account

import androidx.lifecycle.LiveData
import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.model.response.ConsentText
import com.fenrifen.hurriyetegazete.model.response.ExplainRules
import com.fenrifen.hurriyetegazete.model.response.PrivacyPolicy
import com.fenrifen.hurriyetegazete.model.response.RulesAgreement
import com.fenrifen.hurriyetegazete.model.response.UserAgreement
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.repository.Repository
import javax.inject.Inject

class PrivacyPolicyViewModel @Inject internal constructor(var repository: Repository) : BaseViewModel(repository) {
    val privacyPolicy: LiveData<Resource<PrivacyPolicy>> = repository.getPrivacyPolicy()
    val userAgreement: LiveData<Resource<UserAgreement>> = repository.getUserAgreement()
    val rulesAgreement: LiveData<Resource<RulesAgreement>> = repository.getRulesAgreement()
    val explainRules: LiveData<Resource<ExplainRules>> = repository.getExplainRules()
    val consentText: LiveData<Resource<ConsentText>> = repository.getConsentText()
}
