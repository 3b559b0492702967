/*
 * Drives the account screen: it shows whether a user is logged in and subscribed, opens the
 * related screens, restores purchases through RevenueCat and handles logout. setupView gets the
 * view model, draws the first state with setUserStatus and wires every button. appHelpers.user and
 * appHelpers.subscriptionStatus hold the shared state that setUserStatus reads, and async
 * callbacks update them before drawing the screen again. Logout and login results end in
 * setUserStatus. Restore and refresh requests toggle progress_request and usually end in a dialog.
 */
package com.fenrifen.hurriyetegazete.ui.main.account

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.facebook.login.LoginManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseFragment
import com.fenrifen.hurriyetegazete.common.constants.AppConstant
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.model.response.UserPackagesResponse
import com.fenrifen.hurriyetegazete.network.Status
import com.fenrifen.hurriyetegazete.ui.login.LoginActivity
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

import kotlinx.android.synthetic.main.fragment_account.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

class AccountFragment : BaseFragment() {

    /**
     * Assigned only in setupView; any call that reaches it before setupView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountViewModel: AccountViewModel
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    companion object {
        /**
         * Exposes the factory as a static method for Java callers; it only calls the no-argument
         * constructor.
         */
        @JvmStatic
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }

    override fun setupView() {
        // Scoped to this fragment, so the same AccountViewModel instance is returned while the
        // fragment lives.
        accountViewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel::class.java)
        // activity!! throws if the fragment is not attached when setupView runs.
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)

        // The screen is drawn from the stored user and subscription before any listener can fire.
        setUserStatus()

        fragment_me_button_abonelik_geri_yukle.setOnClickListener { purchaseBackLoad() }

        fragment_me_button_hakkinda.setOnClickListener {
            val intent = Intent(activity, AboutActivity::class.java)
            startActivity(intent)
        }

        fragment_me_button_indirme_secenekleri.setOnClickListener {
            startActivityForResult(Intent(activity, DownloadOptionsActivity::class.java), AppConstant.START_DOWNLOAD_OPTIONS_CHANGE)
        }

        fragment_me_button_geri_bildirimde_bulun.setOnClickListener {
            val intent = Intent(activity, FeedBackActivity::class.java)
            startActivity(intent)
        }

        fragment_me_button_google_play_oyla.setOnClickListener {
            // Opens the store app through the market scheme first; if no app handles it,
            // ActivityNotFoundException falls back to the web page for the same id.
            try {
                startActivity(rateIntentForUrl("market://details"))
            } catch (e: ActivityNotFoundException) {
                startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"))
            }
        }

        // A logged-in user goes to the subscription screen; otherwise login opens in register
        // mode, and onActivityResult draws the screen again when it returns.
        relatve_status_bar.setOnClickListener {
            if (appHelpers.user != null) {
                val intent = Intent(activity, SubscriptionActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("navigate", "register")
                startActivityForResult(intent, AppConstant.START_LOGIN_FOR_REGISTER)
            }
        }
        relativeHesapOlustur.setOnClickListener {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("navigate", "register")
            startActivityForResult(intent, AppConstant.START_LOGIN_FOR_REGISTER)
        }

        fragment_me_button_abonelik_satin_alin.setOnClickListener {
            // Same routing as the status bar, except a logged-out user gets login mode with
            // START_LOGIN_FOR_LOGIN instead of register mode.
            if (appHelpers.user != null) {
                val intent = Intent(activity, SubscriptionActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("navigate", "login")
                startActivityForResult(intent, AppConstant.START_LOGIN_FOR_LOGIN)
            }
         }
        // Facebook logout runs only when the stored flag says the user came through Facebook; the
        // newspaper reload and RevenueCat logout then start independently.
        fragment_me_button_cikis_yap.setOnClickListener {
            if (sharedPreferences.getBoolean(AppConstant.PREF_FACEBOOK_IS_LOGIN, false)) {
                LoginManager.getInstance().logOut()
            }
            reloadNewsPaper2()
            Purchases.sharedInstance.logOut(object : ReceiveCustomerInfoCallback {
                // Nothing is cleared here, so on a RevenueCat error the local user and the screen
                // stay as they were.
                override fun onError(error: PurchasesError) {

                }

                override fun onReceived(customerInfo: CustomerInfo) {
                    appHelpers.clearUser()
                    setUserStatus()
                    appHelpers.clearSubscription()
                }
            })
        }

        // A logged-in user opens the register form with isUserUpdate set; a guest opens login.
        // Both branches overwrite the initial 0.
        relative_login.setOnClickListener {
            val intent = Intent(activity, LoginActivity::class.java)
            var request = 0
            if (appHelpers.user != null) {
                intent.putExtra("navigate", "register")
                intent.putExtra("isUserUpdate", true)
                request = AppConstant.START_LOGIN_FOR_REGISTER
            } else {
                intent.putExtra("navigate", "login")
                request = AppConstant.START_LOGIN_FOR_LOGIN
            }
            startActivityForResult(intent, request)
        }

    }

    /**
     * Marks the RevenueCat customer with isRenew true before restoring; onResume sets it back to
     * false. Both callbacks hide the spinner and end in a dialog.
     */
    private fun purchaseBackLoad() {
        progress_request.visibility = View.VISIBLE
        Purchases.sharedInstance.setAttributes(mapOf(
                "isRenew" to "true",
                "appName" to "E-Gazete"))
        Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                progress_request.visibility = View.GONE
                dialogSubscriptionBackLoad("Uyarı", "Aboneliğiniz geri yüklenirken bir hata oluştu. Lütfen daha sonra tekrar deneyiniz.")
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                progress_request.visibility = View.GONE
                // A missing "Subscription" entitlement gives null, so the safe call compares null
                // == true and shows the not-found dialog.
                val chapter1 = customerInfo.entitlements["Subscription"]
                if (chapter1?.isActive == true) {
                    dialogSubscriptionBackLoad("Abonelik geri yükleme", "Abonelik geri yüklendi.")
                } else {
                    dialogSubscriptionBackLoad("Geri yükleme başarısız", "Abonelik bulunamadı.")
                }
            }
        })
    }

    private fun dialogSubscriptionBackLoad(title: String, desc: String) {
        // Not cancelable, so only the "Tamam" button closes it; activity!! throws if a late
        // callback arrives after the fragment has detached.
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(title)
        builder.setCancelable(false)
        builder.setMessage(desc)
        builder.setPositiveButton("Tamam") { di, which -> di.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Sends one Adjust revenue event in currency "TL", with the given order id attached.
     */
    private fun sendAdjustEvent(eventToken: String, revenue: Double, orderId: String) {
        val adjustEvent = AdjustEvent(eventToken)
        adjustEvent.setRevenue(revenue, "TL")
        adjustEvent.setOrderId(orderId)
        Adjust.trackEvent(adjustEvent)
    }

    private fun updateSubscriptionStatus(){
        // Observes with this fragment as lifecycle owner, so updates stop after it is destroyed;
        // LOADING and ERROR only toggle the spinner.
        accountViewModel.getSubscriptionStatus_().observe(this, { listResource ->
            when (listResource.status) {
                Status.SUCCESS -> {
                    Log.d("SATIN ALMA", "DATE SUBSCRİPTON")
                    progress_request.visibility = View.GONE
                    // The !! and the cast throw if a SUCCESS resource has null data or a different
                    // type.
                    appHelpers.setSubscriptionStatus(listResource.data!! as UserPackagesResponse)
                    GlobalScope.launch(block = AccountFragmentUpdateSubscriptionStatusClosure1x1(this))
                    // The success dialog is shown only after the newspaper list also loads.
                    reloadNewspaper()
                }
                Status.LOADING -> progress_request.visibility = View.VISIBLE
                Status.ERROR -> progress_request.visibility = View.GONE
            }
        })
    }

    private fun reloadNewspaper() {
        // Callback flow: LOADING shows the spinner, and SUCCESS hides it and confirms the restore
        // in a dialog.
        accountViewModel.getNewsPaperList(this) { listResource ->
            when (listResource.status) {
                Status.SUCCESS -> {
                    progress_request.visibility = View.GONE
                    dialogSubscriptionBackLoad("Geri yükleme başarılı", "Kullanım haklarınız geçerlidir.")
                    Log.d("SATIN ALMA", "GAZETE YÜKLEME")
                }
                Status.LOADING -> {
                    progress_request.visibility = View.VISIBLE
                }
                Status.ERROR -> progress_request.visibility = View.GONE

            }
        }
    }

    private fun reloadNewsPaper2() {
        // Only SUCCESS moves on to refreshing the subscription; LOADING and ERROR are ignored, so
        // a failed local load leaves the status untouched.
        accountViewModel.loadNewspaperGetLocalDB(this, true) { listResource ->
            when (listResource.status) {
                Status.SUCCESS -> {
                    getSubsStatus()
                }
            }
        }
    }

    private fun getSubsStatus() {
        // The status is fetched only when a non-empty token is stored.
        if (sharedPreferences.getString(AppConstant.TOKEN, "").toString().isNotEmpty()) {
            accountViewModel.getSubscriptionStatus_().observe(this, { listResource ->
                when (listResource.status) {
                    Status.SUCCESS -> {
                        // Posts to the current thread's looper, so storing the status and drawing
                        // the screen run as a later message, not inside the observer call.
                        Handler().post {
                            appHelpers.setSubscriptionStatus(listResource.data!! as UserPackagesResponse)
                            setUserStatus()
                        }
                    }
                }
            })
        }
    }

    private fun rateIntentForUrl(url: String): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, "com.fenrifen.hurriyetegazete")))
        var flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        if (Build.VERSION.SDK_INT >= 21) {
            flags = flags or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        } else {
            flags = flags or Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
        }
        intent.addFlags(flags)
        return intent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either login request counts only with result code 1410; any other result leaves the
        // screen as drawn.
        if ((requestCode == AppConstant.START_LOGIN_FOR_LOGIN && resultCode == 1410) || (requestCode == AppConstant.START_LOGIN_FOR_REGISTER && resultCode == 1410)) {
            setUserStatus()
        }
        // Compares resultCode, not requestCode, so the download options screen must finish with
        // this constant as its result. The list is fetched again after 60000 ms, and every
        // callback branch is empty.
        if (resultCode == AppConstant.START_DOWNLOAD_OPTIONS_CHANGE) {
            Handler().postDelayed(Runnable {
                accountViewModel.getNewsPaperList(this@AccountFragment) { listResource ->
                    when (listResource.status) {
                        Status.SUCCESS -> {
                        }
                        Status.LOADING -> {
                        }
                        Status.ERROR -> {
                        }
                    }
                }
            }, 60000)
        }
    }

    /**
     * Picks the package with the most remaining days, e.g. [3 "Aktif", 10 "Subscriber"] gives 10
     * and "Subscriber". The comparison is strict and starts at 0, so packages with 0 or fewer days
     * are never picked, ties keep the first one, and with none picked the title stays "".
     */
    internal fun setUserStatus() {
        val user = appHelpers.user
        val status = appHelpers.subscriptionStatus

        var remainingDay: Int = 0
        var remainingDayTitle: String = ""
        var endDate: String? = ""
        appHelpers.subscriptionStatus?.result?.forEach {
            if (it.remainingDay > remainingDay) {
                remainingDay = it.remainingDay
                remainingDayTitle = it.userPackageStatus
                endDate = it.endDate
            }
        }
        if (user != null) {
            fragment_account_tv_user_name.text = getString(R.string.merhaba, user.firstName)
            fragment_account_tv_user_login_status.text = getString(R.string.uyelik_bilgileri)
            fragment_me_button_abonelik_geri_yukle.visibility = View.VISIBLE
            fragment_me_button_cikis_yap.visibility = View.VISIBLE
            relativeHesapOlustur.visibility = View.GONE
            // Status bar stays only for an active package or a subscriber in its last week
            if ((remainingDay < 0 || remainingDayTitle != "Aktif") && (remainingDay > 7 || remainingDayTitle != "Subscriber")) {
                relatve_status_bar.visibility = View.GONE
            }
        } else {
            relatve_status_bar.visibility = View.GONE
            relativeHesapOlustur.visibility = View.VISIBLE
            fragment_account_tv_user_name.text = getString(R.string.merhaba, "")
            fragment_account_tv_user_login_status.text = getString(R.string.giris_uyelik)
            fragment_me_button_cikis_yap.visibility = View.INVISIBLE
            fragment_me_button_abonelik_geri_yukle.visibility = View.GONE
            fragment_me_tv_subscription_title.text = getString(R.string.hesap_olustur)
            // Only the title of the picked package is shown, and only when a subscription status
            // is stored.
            if (status != null)
                fragment_me_tv_subscription_desc.text = remainingDayTitle
        }
    }

    override fun onStart() {
        super.onStart()
        val user = appHelpers.user
        // The RevenueCat attributes get the user's id and email only while a user is logged in.
        if (user != null) {
            Purchases.sharedInstance.setAttributes(mapOf(
                    "userID" to user.id,
                    "email" to user.email,
                    "appName" to "E-Gazete"))
        }
    }

    override fun onResume() {
        super.onResume()
        GTMHelper.logScreen("Ben")
        // Resets isRenew so that later purchases are not tagged as restores.
        Purchases.sharedInstance.setAttributes(mapOf(
                "isRenew" to "false",
                "appName" to "E-Gazete"))
        // Connectivity is checked only on resume; later changes do not update the screen until the
        // next resume.
        if (appHelpers.isNetworkAvailable) {
            accountNoInternetTxt.visibility = View.GONE
            accountContainerLinear.visibility = View.VISIBLE
        } else {
            accountNoInternetTxt.visibility = View.VISIBLE
            accountContainerLinear.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_account

}
