/*
 * Shows one of two legal texts in a WebView, chosen by the "type" string extra: "privacyPolicy"
 * selects the privacy policy, and any other value selects the user agreement. onCreate reads the
 * extra and gets the view model through the injected factory. It then logs a screen and an event
 * with GTMHelper, observes the matching LiveData and renders the returned HTML on success. Closing
 * by the button or by back plays the same bottom-down exit animation.
 */
package com.fenrifen.hurriyetegazete.ui.main.account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseActivity
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.network.Status
import kotlinx.android.synthetic.main.activity_privacy_policy.*

class PrivacyPolicyActivity : BaseActivity(){
    private lateinit var privacyPolicyViewModel: PrivacyPolicyViewModel
    private lateinit var flagType : String

    // Layout id used through the BaseActivity override; webView, progress_request and
    // img_btn_close come from this layout through the synthetic import.
    override fun getContentView(): Int {
        return R.layout.activity_privacy_policy
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super.onBackPressed so the finishing activity exits with bottom_down while
        // the screen below uses the "nothing" animation.
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getStringExtra gives null when the extra is missing, and null.toString() yields "null",
        // so flagType is never null. A missing extra therefore falls into the user agreement
        // branch.
        flagType = intent.getStringExtra("type").toString()

        // Scoping the view model to this activity keeps it across configuration changes, so the
        // repository calls made in its initializers are not repeated on rotation.
        privacyPolicyViewModel = ViewModelProviders.of(this, viewModelFactory).get(PrivacyPolicyViewModel::class.java)

        // The two branches differ in progress handling: this one hides the spinner on
        // success and on error, but does not show it again while loading.
        if(flagType == "privacyPolicy"){
            GTMHelper.logScreen("Aydınlatma Metni")
            GTMHelper.logEvent("benim-sayfam","gizlilik-politikasi","click")
            privacyPolicyViewModel.privacyPolicy.observe(this, Observer {
                // Null emissions are skipped; only non-null resources reach the status switch.
                it?.let { resource ->
                    when(resource.status){
                        Status.SUCCESS -> {
                            progress_request.visibility = View.GONE
                            // The HTML body comes from data.result.text, and relative links in it
                            // resolve against the given base URL.
                            webView.loadDataWithBaseURL("https://api.example", it.data?.result?.text.toString(), "text/html", "UTF-8", null)
                        }
                        Status.LOADING -> {
                            return@Observer
                        }
                        Status.ERROR -> {
                            progress_request.visibility = View.GONE
                            return@Observer
                        }
                        else -> {
                            return@Observer
                        }
                    }
                }
            })
        }else{
            GTMHelper.logScreen("Kullanıcı Sözlesmesi")
            GTMHelper.logEvent("benim-sayfam","kullanici-sözlesmesi","click")
            privacyPolicyViewModel.userAgreement.observe(this, Observer {
                it?.let { resource ->
                    when(resource.status){
                        Status.SUCCESS -> {
                            progress_request.visibility = View.GONE
                            webView.loadDataWithBaseURL("https://api.example", it.data?.result?.text.toString(), "text/html", "UTF-8", null)
                        }
                        Status.LOADING -> {
                            progress_request.visibility = View.VISIBLE
                            return@Observer
                        }
                        Status.ERROR -> {
                            progress_request.visibility = View.GONE
                            return@Observer
                        }
                        else -> {
                            return@Observer
                        }
                    }
                }
            })
        }

        // Routes through onBackPressed so the close button gets the same exit animation as the
        // back key.
        img_btn_close.setOnClickListener {
            onBackPressed()
        }

    }
}
