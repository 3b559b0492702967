/*
 * Promo code row holder whose click listener is set once when it is built, so it needs no binding
 * and each tap calls promoCodeClicked.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SubscriptionPromoCodeViewHolder(
    itemView: View,
    promoCodeClicked: () -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener {
            promoCodeClicked()
        }
    }
}
