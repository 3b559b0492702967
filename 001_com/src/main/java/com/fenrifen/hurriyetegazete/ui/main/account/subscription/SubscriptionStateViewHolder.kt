/*
 * Holder for the state row that copies the model's title, description and validity date into three
 * text views on each bind.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrifen.hurriyetegazete.R

class SubscriptionStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The !! makes construction fail at once if the layout lacks any of these ids.
     */
    private val title = itemView.findViewById<TextView>(R.id.stateTitleTV)!!
    private val desc = itemView.findViewById<TextView>(R.id.stateDescTV)!!
    private val validDate = itemView.findViewById<TextView>(R.id.stateValidDateTV)!!

    fun bindViews(state: SubscriptionStateModel) {
        title.text = state.title
        desc.text = state.desc
        validDate.text = state.validDate
    }
}
