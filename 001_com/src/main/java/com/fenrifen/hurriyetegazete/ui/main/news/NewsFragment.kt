package com.fenrifen.hurriyetegazete.ui.main.news

import android.view.View
import android.widget.ProgressBar

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseFragment
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.network.Status

/**
 * The latest-news tab: the list from the server; a tap opens the item's page.
 */
class NewsFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_news

    override fun onResume() {
        super.onResume()
        GTMHelper.logScreen("Son Dakika")
    }

    override fun setupView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.fragment_news_recyclerview)
        val progress = requireView().findViewById<ProgressBar>(R.id.progress_request)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(NewsViewModel::class.java)
        viewModel.getNewsList.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.LOADING -> progress.visibility = View.VISIBLE
                Status.SUCCESS -> {
                    progress.visibility = View.GONE
                    recyclerView.adapter = NewsListAdapter(it.data?.news)
                }
                Status.ERROR -> progress.visibility = View.GONE
            }
        })
    }

    companion object {
        fun newInstance() = NewsFragment()
    }
}
