/*
 * Holder for the agreement row: binding sets click listeners on two text views, and each one
 * starts PrivacyPolicyActivity with a "type" extra naming the document to show.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.ui.main.account.PrivacyPolicyActivity

class UserAgreementViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val userAgreement = v.findViewById<TextView>(R.id.tv_user_agreement)
    val privacyPolicy = v.findViewById<TextView>(R.id.tv_privacy_policy)
    /**
     * Listeners are set again on every bind with the context passed in, which is the adapter's
     * context.
     */
    fun bindViews(c: Context) {
        privacyPolicy.setOnClickListener {
            navigateToPolicy(c, "privacyPolicy")
        }

        userAgreement.setOnClickListener {
            navigateToPolicy(c, "userAgreement")
        }
    }

    private fun navigateToPolicy(c: Context, type: String) {
        // Both links share this method and differ only in the "type" string, either
        // "privacyPolicy" or "userAgreement", that the started activity receives.
        val intent = Intent(c,PrivacyPolicyActivity::class.java)
        intent.putExtra("type",type)
        c.startActivity(intent)
    }
}
