/*
 * Row holder for one store package: it shows the product's description and price, and a tap
 * anywhere on the row passes that package to the given callback.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrifen.hurriyetegazete.R
import com.revenuecat.purchases.Package

class SubscriptionProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val duration = itemView.findViewById<TextView>(R.id.productDurationTV)!!
    private val price = itemView.findViewById<TextView>(R.id.productPriceTV)!!

    fun bindViews(
        product: Package,
        productItemClicked: (product: Package) -> Unit,
    ) {
        duration.text = product.product.description
        price.text = product.product.price

        // The listener is replaced on each bind, so a recycled row reports the package it
        // currently shows.
        itemView.setOnClickListener {
            productItemClicked(product)
        }
    }
}
