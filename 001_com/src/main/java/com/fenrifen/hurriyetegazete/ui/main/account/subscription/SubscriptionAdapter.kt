/*
 * Adapter for the subscription screen's mixed list of titles, store packages, subscription state,
 * user agreement links and a promo code row. getItemViewType maps each item's class to one of five
 * integer types, onCreateViewHolder inflates the layout and holder for that type, and
 * onBindViewHolder casts the holder back by the item's class and fills it. Taps on product rows go
 * to productItemClicked and taps on the promo row go to promoCodeClicked.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrifen.hurriyetegazete.R
import com.revenuecat.purchases.Package

class SubscriptionAdapter(
    private val context: Context,
    private val itemList: List<Parcelable>?,
    private val productItemClicked: (product: Package) -> Unit,
    private val promoCodeClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes. getItemViewType and onCreateViewHolder must agree on them, because
     * onBindViewHolder casts each holder by item class and a mismatch throws ClassCastException.
     */
    private val typeTitle = 1
    private val typeProduct = 2
    private val typeState = 3
    private val typeUserAgreement = 4
    private val typePromoCode = 5
    private var inflater: LayoutInflater? = null

    init {
        // The inflater is created once from the adapter's context and reused for every row.
        inflater = LayoutInflater.from(context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Promo code items have no branch here because their holder sets its click listener in its
        // constructor and shows no item data.
        when (itemList?.get(position)) {
            is SubscriptionTitleModel -> {
                (holder as SubscriptionTitleViewHolder)
                    .bindViews(itemList[position] as SubscriptionTitleModel)
            }
            is Package -> {
                (holder as SubscriptionProductViewHolder)
                    .bindViews(itemList[position] as Package, productItemClicked)
            }
            is SubscriptionStateModel -> {
                (holder as SubscriptionStateViewHolder)
                    .bindViews(itemList[position] as SubscriptionStateModel)
            }
            is SubscriptionUserAgreementModel -> {
                (holder as UserAgreementViewHolder)
                    .bindViews(context)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            typeTitle -> {
                val view = inflater!!.inflate(R.layout.item_subscription_title, parent, false)
                SubscriptionTitleViewHolder(view)
            }
            typeProduct -> {
                val view = inflater!!.inflate(R.layout.item_subscription_product, parent, false)
                SubscriptionProductViewHolder(view)
            }
            typeState -> {
                val view = inflater!!.inflate(R.layout.item_subscription_state, parent, false)
                SubscriptionStateViewHolder(view)
            }
            typeUserAgreement -> {
                val view = inflater!!.inflate(R.layout.item_user_agreement, parent, false)
                UserAgreementViewHolder(view)
            }
            typePromoCode -> {
                val view = inflater!!.inflate(R.layout.item_subscription_promo_code, parent, false)
                SubscriptionPromoCodeViewHolder(view, promoCodeClicked)
            }
            else -> {
                // Unknown types get the title layout, which matches the 1 that getItemViewType
                // returns for unrecognised items.
                val view = inflater!!.inflate(R.layout.item_subscription_title, parent, false)
                SubscriptionTitleViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return itemList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return when (itemList?.get(position)) {
            is SubscriptionTitleModel -> {
                typeTitle
            }
            is SubscriptionStateModel -> {
                typeState
            }
            is Package -> {
                typeProduct
            }
            is SubscriptionUserAgreementModel -> {
                typeUserAgreement
            }
            is SubscriptionPromoCodeModel -> {
                typePromoCode
            }
            else -> {
                // 1 equals typeTitle, so any other Parcelable gets a title holder, but
                // onBindViewHolder has no branch for that item.
                1
            }
        }
    }
}
