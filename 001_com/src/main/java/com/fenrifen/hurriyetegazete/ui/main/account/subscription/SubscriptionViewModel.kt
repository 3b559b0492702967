/*
 * View model for the subscription screen that hands its repository to BaseViewModel and offers one
 * call that deletes all newspapers through the repository's DAO.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.repository.Repository
import javax.inject.Inject

class SubscriptionViewModel @Inject constructor(
    val repo: Repository
) : BaseViewModel(repo) {

    fun deleteNewspaper1() {
        repo.repoDao.deleteNewspaperAll()
    }
}
