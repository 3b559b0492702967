/*
 * Binds one News item to a row by filling the category and title text and loading the cover image
 * with Picasso. It also sets a click that logs a screen name and opens WebViewActivity with the
 * item's url under the EXTRA_URL key.
 */
package com.fenrifen.hurriyetegazete.ui.main.news

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.model.response.News
import com.fenrifen.hurriyetegazete.ui.common.WebViewActivity
import com.squareup.picasso.Picasso

class NewsListRegularViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val rootView = view.rootView
    private val image = view.findViewById<ImageView>(R.id.coverImage)
    private val category = view.findViewById<TextView>(R.id.categoryTv)
    private val title = view.findViewById<TextView>(R.id.titleTv)
    private val selfContext: Context = view.context

    fun bind(news: News?) {
        // The listener is replaced on every bind, so a recycled row opens the url of the item it
        // currently shows.
        rootView.setOnClickListener {
            GTMHelper.logScreen("Son Dakika / ${news!!.category} - ${news.title}")
            val intent = Intent(selfContext, WebViewActivity::class.java)
            intent.putExtra("EXTRA_URL", news.url)
            selfContext.startActivity(intent)
        }
        // A null item or field shows as empty text rather than leaving the recycled row's previous
        // text.
        category.text = news?.category ?: ""
        title.text = news?.title ?: ""
        Picasso.get().load(news?.linkImage).into(image)

    }
}
