/*
 * deleteNewspaper calls the repository DAO's deleteNewspaperAll directly, on whichever thread
 * invokes it.
 */
package com.fenrifen.hurriyetegazete.ui.login

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.repository.Repository

import javax.inject.Inject

class LoginUserViewModel @Inject constructor(val repo : Repository) : BaseViewModel(repo) {
    fun deleteNewspaper() {
        repo.repoDao.deleteNewspaperAll()
    }
}
