/*
 * Exposes the news list as LiveData of a Resource, requested from the repository once when the
 * view model is built, as page 1 with page size 100.
 */
package com.fenrifen.hurriyetegazete.ui.main.news

import androidx.lifecycle.LiveData

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.model.response.NewsResponse
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.repository.Repository

import javax.inject.Inject

class NewsViewModel @Inject constructor(
    repository: Repository
) : BaseViewModel(repository) {

    val getNewsList: LiveData<Resource<NewsResponse>> = repository.loadNews(page = 1, pagesize = 100)

}
