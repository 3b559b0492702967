/*
 * Feeds a possibly null list of News items into a RecyclerView, inflating one regular row per
 * position and handing each item to NewsListRegularViewHolder to bind.
 */
package com.fenrifen.hurriyetegazete.ui.main.news

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.model.response.News

class NewsListAdapter internal constructor(
    private val newsList: List<News>?
) : RecyclerView.Adapter<NewsListRegularViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsListRegularViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_news_regular, parent, false)
        return NewsListRegularViewHolder(view)
    }

    /**
     * A null list counts as zero rows, so nothing is bound until a list is supplied.
     */
    override fun getItemCount(): Int = newsList?.size ?: 0

    override fun onBindViewHolder(holder: NewsListRegularViewHolder, position: Int) {
        holder.bind(newsList?.get(position))
    }
}
