/*
 * Shows the account "about" screen, with a back-navigating toolbar, a version label and handlers
 * for the privacy policy, user agreement, phone dial and email. The two document handlers observe
 * LiveData from PrivacyPolicyViewModel, which is created in onCreate. Once a resource reports
 * SUCCESS, they open WebViewActivity with the returned text. Analytics are logged once per
 * creation and again on every resume.
 */
package com.fenrifen.hurriyetegazete.ui.main.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ShareCompat
import androidx.lifecycle.ViewModelProviders
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseActivity
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.model.response.PrivacyPolicy
import com.fenrifen.hurriyetegazete.model.response.UserAgreement
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.network.Status
import com.fenrifen.hurriyetegazete.ui.common.WebViewActivity

class AboutActivity : BaseActivity() {

    /**
     * Assigned in onCreate, so the click handlers must not run before it; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var privacyPolicyViewModel: PrivacyPolicyViewModel

    override fun getContentView(): Int {
        return R.layout.activity_about
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarSetup()
        findViewById<TextView>(R.id.tv_version).text = getString(R.string.surum, "7.8.9")
        privacyPolicyViewModel = ViewModelProviders.of(this, viewModelFactory).get(PrivacyPolicyViewModel::class.java)
        GTMHelper.logEvent("benim-sayfam", "hakkinda", "click")
    }

    private fun toolbarSetup() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The non-null assertions rely on setSupportActionBar having just installed the toolbar as
        // the action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = "Hakkında"
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Public handlers taking a View have the signature that android:onClick layout attributes
     * require.
     */
    fun navigateToPrivacyPolicy(view: View){
        getPrivacyPolicy()
        overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
    }

    fun navigateToUserAgreement(view: View) {
        getUserAgreement()
        overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
    }


    fun navigateToPhoneCall(view: View) {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only pre-fills the dialer without placing the call, so no call permission is
        // needed.
        intent.data = Uri.parse("tel:0000 000 0000")
        startActivity(intent)
    }

    fun navigateToMailSend(view: View) {
        ShareCompat.IntentBuilder.from(this)
            .setType("message/rfc822")
            .addEmailTo(resources.getString(R.string.about_page_email_address))
            .setChooserTitle("E-posta gönder")
            .startChooser();
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including returns from WebViewActivity, unlike the click event
        // logged once in onCreate.
        GTMHelper.logScreen("Hakkında")
    }

    private fun getUserAgreement() {
        // Clearing earlier observers first keeps repeated taps from stacking callbacks, each of
        // which would start its own WebViewActivity on one emission.
        privacyPolicyViewModel.userAgreement.removeObservers(this)
        privacyPolicyViewModel.userAgreement.observe(this, { userAgreementResponse: Resource<UserAgreement?>? ->
            if (userAgreementResponse != null) {
                // Only SUCCESS acts; any other status is ignored.
                when (userAgreementResponse.status) {
                    Status.SUCCESS -> {
                        val intent = Intent(this, WebViewActivity::class.java)
                        // The agreement text goes under the same "PRIVACY_POLICY" key as the
                        // policy text, and it is null when data or result is null.
                        intent.putExtra("PRIVACY_POLICY", userAgreementResponse.data?.result?.text)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    private fun getPrivacyPolicy(){
        privacyPolicyViewModel.privacyPolicy.removeObservers(this)
        privacyPolicyViewModel.privacyPolicy.observe(this, { privacyPolicyResponse: Resource<PrivacyPolicy?>? ->
            if (privacyPolicyResponse != null) {
                when (privacyPolicyResponse.status) {
                    Status.SUCCESS -> {
                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.putExtra("PRIVACY_POLICY", privacyPolicyResponse.data?.result?.text)
                        startActivity(intent)
                    }
                }
            }
        })
    }

}
