/*
 * Splash screen's view model, which only passes its injected Repository to BaseViewModel.
 */
package com.fenrifen.hurriyetegazete.ui.splash

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.repository.Repository
import javax.inject.Inject

class SplashViewModel @Inject constructor(val repo: Repository):BaseViewModel(repo) {

}
