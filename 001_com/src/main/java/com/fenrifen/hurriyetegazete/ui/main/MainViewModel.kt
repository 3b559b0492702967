/*
 * Main screen view model that passes its injected repository to BaseViewModel.
 */
package com.fenrifen.hurriyetegazete.ui.main

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.repository.Repository

import javax.inject.Inject

class MainViewModel @Inject constructor(val repo: Repository): BaseViewModel(repo)
