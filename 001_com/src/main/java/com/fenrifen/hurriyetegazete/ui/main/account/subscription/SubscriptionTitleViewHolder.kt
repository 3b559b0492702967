/*
 * Holder for a title row that copies the model's title into its single text view. The !! lookup
 * fails at construction if the layout has no titleTV.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrifen.hurriyetegazete.R

class SubscriptionTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title = itemView.findViewById<TextView>(R.id.titleTV)!!

    fun bindViews(titleModel: SubscriptionTitleModel) {
        title.text = titleModel.title
    }
}
