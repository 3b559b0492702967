/*
 * Hosts the main screen: four fragments in a ViewPager tied to a TabLayout, with navigation
 * analytics logged on tab taps and page swipes. On creation it logs a stored user in again to
 * refresh the saved token and profile and to tag the purchases SDK. It also compares a remotely
 * configured version code with the installed one to offer an update dialog, and runs the UMP
 * consent flow. Coming back to the first page restores store purchases and reports any active ones
 * to the backend until one sync succeeds. A local broadcast, listened for only between onResume
 * and onPause, jumps straight to the account tab.
 */
package com.fenrifen.hurriyetegazete.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseActivity
import com.fenrifen.hurriyetegazete.common.constants.AppConstant
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.common.utils.JWTUtils
import com.fenrifen.hurriyetegazete.model.response.GlobalConfigResponse
import com.fenrifen.hurriyetegazete.model.response.UserInfo
import com.fenrifen.hurriyetegazete.model.response.VoltranLoginUserResponse
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.network.Status
import com.fenrifen.hurriyetegazete.repository.Repository
import com.fenrifen.hurriyetegazete.ui.main.account.AccountFragment
import com.fenrifen.hurriyetegazete.ui.main.archive.ArchiveFragment
import com.fenrifen.hurriyetegazete.ui.main.news.NewsFragment
import com.fenrifen.hurriyetegazete.ui.main.newspaper.NewsPaperFragment
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

import kotlinx.android.synthetic.main.activity_main.*

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import java.io.InputStream

import javax.inject.Inject

class MainActivity : BaseActivity() {


    override fun getContentView(): Int = R.layout.activity_main

    /**
     * Assigned in onCreate before checkToken and hasPackagesUser use it, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mainViewModel: MainViewModel

    /**
     * Becomes true only after a successful backend package sync. While it is false, each selection
     * of page 0 retries hasPackagesUser.
     */
    var packagesLoaded: Boolean = false

    /**
     * Set in setupForm before the update request is sent. The consent callbacks dereference it
     * with !!, so they rely on that order.
     */
    private var consentInformation: ConsentInformation? = null
    private var consentForm: ConsentForm? = null

    @Inject
    lateinit var repo: Repository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model has to exist before checkToken runs on the next line, because that method
        // calls into it.
        mainViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(MainViewModel::class.java)
        checkToken()
        setSupportActionBar(toolbar)
        toolbar.setLogo(R.drawable.ic_toolbar_logo)
        // The !! holds because setSupportActionBar(toolbar) has just installed an action bar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        checkAppVersion()
        setupViewPager()


        setupForm()

        // setupWithViewPager takes its tab titles from the adapter, so setupViewPager must run
        // before this line.
        mainTabs.setupWithViewPager(mainViewPager)

        mainTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Positions follow the fragment order in setupViewPager. A null tab or any other
                // position logs nothing.
                when (p0?.position) {
                    0 -> GTMHelper.logEvent("navigation", "gazeteler", "gazeteler-click")
                    1 -> GTMHelper.logEvent("navigation", "son-dakika", "son-dakika-click")
                    2 -> GTMHelper.logEvent("navigation", "benim-sayfam ", "benim-sayfam -click")
                    3 -> GTMHelper.logEvent("navigation", "benim-sayfam", "benim-sayfam-click")
                }
            }
        })

        // This only shows a warning dialog; the version check, consent request and login above
        // have already been issued whatever the connectivity.
        if (!getAppHelpers().isNetworkAvailable) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getText(R.string.noInternetTitle))
            builder.setMessage(resources.getText(R.string.noInternetDesc))
            builder.setPositiveButton("TAMAM") { dialog, _ ->
                dialog.dismiss()
            }

            val dialog = builder.create()
            dialog.show()
        }
    }

    private fun setupViewPager() {
        // The order of addFragment calls fixes the page indices used by both listeners,
        // onBackPressed and moveToAccountFragment, where 3 is the account page.
        val viewPagerAdapter = MainViewPagerAdapter(supportFragmentManager)
        viewPagerAdapter.addFragment(NewsPaperFragment.newInstance(), getString(R.string.title_newspaper))
        viewPagerAdapter.addFragment(NewsFragment.newInstance(), getString(R.string.title_lastminute))
        viewPagerAdapter.addFragment(ArchiveFragment.newInstance(), getString(R.string.title_archive))
        viewPagerAdapter.addFragment(AccountFragment.newInstance(), getString(R.string.title_profile))

        mainViewPager.adapter = viewPagerAdapter
        mainViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // The direction is inferred by comparing with the previous page in lastPos. For
            // example, moving from page 3 to page 1 logs swipe-left son-dakika, while moving from
            // 0 to 1 logs swipe-right.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 -> {
                        GTMHelper.logEvent("navigation","swipe-left","gazeteler")
                        // ViewPager does not report its initial page here, so the purchase sync
                        // runs only when the user returns to page 0, including through
                        // onBackPressed.
                        if (!packagesLoaded) hasPackagesUser()
                    }
                    1 -> {
                        if (lastPos == 0) GTMHelper.logEvent("navigation","swipe-right","son-dakika")
                        else if (lastPos >= 2) GTMHelper.logEvent("navigation","swipe-left","son-dakika")
                    }
                    2 -> {
                        if (lastPos <= 1) GTMHelper.logEvent("navigation","swipe-right","arsiv")
                        else if (lastPos == 3) GTMHelper.logEvent("navigation","swipe-left","arsiv")
                    }
                    3 -> {
                        GTMHelper.logEvent("navigation","swipe-right","benim-sayfam")
                    }
                }
                // Updated after the logging so that the branches above compare against the page
                // being left.
                lastPos = position
            }
        })
    }

    /**
     * Starts at 0 to match the ViewPager's initial item.
     */
    private var lastPos = 0

    /**
     * Back from any other tab returns to the first tab without animation; only back from the first
     * tab leaves the activity.
     */
    override fun onBackPressed() {
        if (mainViewPager.currentItem == 0)
            super.onBackPressed()
        else
            mainViewPager.setCurrentItem(0, false)
    }

    override fun onResume() {
        // Registered here and removed in onPause, so the receiver reacts only while the activity
        // is in the foreground. The action string must match what senders broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter("egazete.setfragment.receiver"))
        super.onResume()
        Log.i("onResume", "Hello")
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onPause()
    }

    /**
     * Any intent with the registered action switches tabs; its extras are ignored.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            moveToAccountFragment()
        }
    }

    fun moveToAccountFragment() {
        // Index 3 is AccountFragment per setupViewPager. Passing false switches without smooth
        // scrolling.
        mainViewPager.setCurrentItem(3, false)
    }

    private fun setupForm() {
        // Forces EEA geography for the listed hashed test device, so the consent form is served on
        // that device as if in the EEA.
        val debugSettings = ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("94A6A709D242EBBD3E657C1F1A730425")
            .build()

        val params =
            ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings)
                .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // On success the form is loaded only when one is available. The error callback does
        // nothing, so a failed update leaves the screen unchanged.
        consentInformation?.requestConsentInfoUpdate(
            this,
            params,
            {
                if (consentInformation!!.isConsentFormAvailable) {
                    loadForm()
                }
            },
            { requestConsentError -> })
    }

    private fun loadForm() {
        UserMessagingPlatform.loadConsentForm(
            this,
            { consentForm ->
                this@MainActivity.consentForm = consentForm
                // The form is shown only while status is REQUIRED. Its dismiss callback calls
                // loadForm again, which re-checks status, so the form reappears until consent
                // leaves REQUIRED.
                if (consentInformation!!.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm.show(this@MainActivity) { loadForm() }
                }
            },
            { formError -> })
    }


    private fun checkToken() {
        // Login is attempted only for a stored user. The password comes from preferences and
        // defaults to an empty string.
        val userResponse = getAppHelpers().user
        if (userResponse != null) {
            val password = getSharedPreferences().getString(AppConstant.PASSWORD, "").toString()
            // Logs in again with the stored email and password to obtain a fresh access token. The
            // observer is bound to this activity's lifecycle.
            mainViewModel.loginUser(
                userResponse.email,
                password,
                this@MainActivity,
                Observer { result ->
                    when (result.status) {
                        Status.LOADING -> {
                            Log.d("STATUS", "LOADING")
                        }
                        Status.SUCCESS -> {
                            // The cast assumes SUCCESS data is a login response.
                            val resp = (result.data as VoltranLoginUserResponse)
                            if (!resp.hasError) {
                                // Only an error-free response overwrites the saved token and
                                // profile JSON. It also sends the token's sub and email claims to
                                // Purchases as attributes.
                                getSharedPreferences().edit().putString(AppConstant.TOKEN, resp.result.accessToken).apply()


                                val user = UserInfo(resp.result.id, resp.result.firstName, resp.result.lastName, resp.result.email)
                                val json = Gson().toJson(user)
                                // The token is decoded twice, once per claim, and each result is
                                // parsed as a JSON object.
                                val userId = JSONObject(JWTUtils.decoded(resp.result.accessToken)).get("sub")
                                val userEmail = JSONObject(JWTUtils.decoded(resp.result.accessToken)).get("email")

                                getSharedPreferences().edit().putString(AppConstant.PREF_APP_USER, json).apply()
                                val attributes = mapOf(
                                    "userID" to userId.toString(),
                                    "email" to userEmail.toString(),
                                    "appName" to "E-Gazete"
                                )
                                Purchases.sharedInstance.setAttributes(attributes)
                            }
                            // Runs on every SUCCESS, even when hasError is set, and uses the
                            // stored email rather than the one returned.
                            Purchases.sharedInstance.setEmail(userResponse.email)
                        }
                    }
                })
        }
    }


    private fun hasPackagesUser() {

        val userResponse = getAppHelpers().user
        // True only if the stored subscription status has an entry whose userPackageStatus is
        // "Aktif". A null status or result counts as no active package.
        val hasActivePackage = (getAppHelpers().subscriptionStatus?.result?.any { it.userPackageStatus == "Aktif" }) == true
        if (!hasActivePackage) {
            // Restores store purchases through the Purchases SDK. The error callback does nothing,
            // so packagesLoaded stays false and the next visit to page 0 retries.
            Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
                override fun onError(error: PurchasesError) {

                }

                override fun onReceived(customerInfo: CustomerInfo) {
                    // Any active entitlement or subscription qualifies. The backend sync also
                    // needs a stored user, and it sends that user's id with the SDK's original app
                    // user id.
                    if (customerInfo.entitlements.active.isNotEmpty() || customerInfo.activeSubscriptions.isNotEmpty()) {
                        if (userResponse != null) {
                            mainViewModel.getHasPackagesUser(
                                userResponse.id,
                                customerInfo.originalAppUserId,
                                lifecycleOwner = this@MainActivity,
                                observer = Observer {
                                    when (it.status) {
                                        Status.SUCCESS -> {
                                            // Only SUCCESS stops future retries from
                                            // onPageSelected.
                                            packagesLoaded = true
                                        }
                                        Status.ERROR -> {}
                                        Status.LOADING -> {}
                                    }
                                })
                        }
                    }
                }
            })
        }
    }

    // Builds the JSON request body from the query stored in the given asset file
    private fun getAppVersionQuery(fileName: String, putVariableNameKey: String, variableValue: String): String {
        val inputStream: InputStream = resources.assets.open(fileName)
        val buffer: ByteArray = inputStream.use { it.readBytes() }
        val json = String(buffer, Charsets.UTF_8)

        return JSONObject().apply {
            put("query", json)
            put("variables", JSONObject().apply {
                put(putVariableNameKey, variableValue)
            })
        }.toString()
    }

    // Call from Repository
    private fun getAppVersion(observer: Observer<Resource<GlobalConfigResponse?>>) {
        // The request body is sent as application/json. The LiveData from the repository is
        // observed with this activity as lifecycle owner, so the callbacks stop after destroy.
        val jsonBody = RequestBody.create(
            MediaType.parse("application/json"),
            getAppVersionQuery(
                "GlobalAyarlar",
                "key",
                "EgazeteAppANDROIDForceUpdateVersion"
            )
        )
        repo.getAppVersion(jsonBody).observe(this, observer)
    }


    private fun checkAppVersion() {

        getAppVersion(Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // A null response, configuration or value skips the check entirely.
                    val globalApi = it.data as GlobalConfigResponse?
                    globalApi?.globalConfigurations?.value?.let { newVer ->
                        if (newVer.toInt() > getCurrentVersionCode()) {


                            // The dialog is cancelable, so the user can dismiss it. The button
                            // opens the app's store page through an ACTION_VIEW intent carrying a
                            // "new_window" extra.
                            val updateDialog = showUpdateAvailableDialog(this, "Güncelleme var", "Uygulamayı güncelleme", "Güncelle",
                                true,
                                DialogInterface.OnClickListener { dialog, _ ->
                                    val url = "https://play.google.com/store/apps/details?id=com.fenrifen.hurriyetegazete"
                                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    val bundle = Bundle()
                                    bundle.putBoolean("new_window", true)
                                    i.putExtras(bundle)
                                    startActivity(i)
                                })

                            if (!updateDialog.isShowing) {
                                updateDialog.show()
                            }
                        }
                    }
                }
                Status.ERROR -> {
                    Log.i("Merhaba", "ERROR")
                }
                Status.LOADING -> {
                    Log.i("Merhaba", "LOADING")
                }
            }


        })


    }

    /**
     * Looks up this app's own package info. If the package is not found, it falls back to 1.
     */
    private fun getCurrentVersionCode(): Int {
        var pInfo: PackageInfo? = null
        try {
            pInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return pInfo?.versionCode ?: 1
    }

    private fun showUpdateAvailableDialog(
        context: Context, title: String, content: String, btnPositive: String, cancelable: Boolean, updateClickListener: DialogInterface.OnClickListener
    ): android.app.AlertDialog {
        // Uses the framework android.app.AlertDialog, not the AppCompat one used for the network
        // warning. The dialog is returned unshown so the caller decides when to show it.
        return android.app.AlertDialog.Builder(context).setTitle(title).setMessage(content).setCancelable(cancelable).setPositiveButton(btnPositive, updateClickListener).create()
    }


}
