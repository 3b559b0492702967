/*
 * Runs an email-and-password sign-in screen and the chain of calls that follows a successful
 * login. A tap on the login card checks the email, then loginUser calls the view model. On success
 * it stores the user and token in shared preferences and logs the purchases SDK in with the
 * token's subject. loadDownloadOptions, reloadNewspaper and updateSubscriptionStatus then run in
 * turn, each started from the previous callback, and the activity finishes at the end. The
 * agreement text carries three tappable spans that fetch policy texts through
 * PrivacyPolicyViewModel and open them in WebViewActivity.
 */
package com.fenrifen.hurriyetegazete.ui.login

import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.facebook.CallbackManager
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseFragment
import com.fenrifen.hurriyetegazete.common.constants.AppConstant
import com.fenrifen.hurriyetegazete.common.helpers.FixedTextInputEditText
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.common.utils.CustomTypefaceSpan
import com.fenrifen.hurriyetegazete.common.utils.JWTUtils
import com.fenrifen.hurriyetegazete.model.response.ArchiveFilterItemsResponse
import com.fenrifen.hurriyetegazete.model.response.ArchiveItem
import com.fenrifen.hurriyetegazete.model.response.ConsentText
import com.fenrifen.hurriyetegazete.model.response.PrivacyPolicy
import com.fenrifen.hurriyetegazete.model.response.UserAgreement
import com.fenrifen.hurriyetegazete.model.response.UserInfo
import com.fenrifen.hurriyetegazete.model.response.UserPackagesResponse
import com.fenrifen.hurriyetegazete.model.response.VoltranLoginUserResponse
import com.fenrifen.hurriyetegazete.network.Resource
import com.fenrifen.hurriyetegazete.network.Status
import com.fenrifen.hurriyetegazete.ui.common.WebViewActivity
import com.fenrifen.hurriyetegazete.ui.main.account.PrivacyPolicyViewModel
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.HashMap

class LoginFragment : BaseFragment() {
    /**
     * Assigned in setupView, so every login and loading method must run after setupView.
     */
    lateinit var mLoginUserViewModel: LoginUserViewModel
    /**
     * Stays null until the end of setupView; onActivityResult uses a safe call so results arriving
     * earlier are dropped.
     */
    private var callbackManager: CallbackManager? = null
    private lateinit var privacyPolicyViewModel: PrivacyPolicyViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    /**
     * Builds both view models from the shared factory, styles the description and agreement texts,
     * and wires the click listeners. Every view lookup here and below goes through view!!, so it
     * needs the fragment's view to exist.
     */
    override fun setupView() {

        mLoginUserViewModel = ViewModelProviders.of(this, viewModelFactory).get(
            LoginUserViewModel::class.java
        )

        privacyPolicyViewModel = ViewModelProviders.of(this, viewModelFactory).get(
            PrivacyPolicyViewModel::class.java
        );
        initSpannable()
        initSpannable()
        view!!.findViewById<RelativeLayout>(R.id.rel_create_account).setOnClickListener {
            Navigation.findNavController(
                requireActivity(),
                R.id.my_nav_host_fragment
            ).navigate(R.id.action_login_to_register)
        }
        view!!.findViewById<TextView>(R.id.img_close).setOnClickListener {
            requireActivity().finish()
        }
        view!!.findViewById<TextView>(R.id.tv_forgot_password).setOnClickListener {
            GTMHelper.logEvent("benim-sayfam", "giris-yap", "sifremi-unuttum")
            Navigation.findNavController(
                requireActivity(),
                R.id.my_nav_host_fragment
            ).navigate(R.id.action_login_to_forgotPassword)
        }

        view!!.findViewById<CardView>(R.id.tv_login).setOnClickListener {
            startLogin()
        }

        callbackManager = CallbackManager.Factory.create()

    }

    /**
     * Hands the result to the Facebook callback manager before the default handling, so any
     * Facebook flow started from this screen gets its reply.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        GTMHelper.logScreen("Giris Yap")
    }

    private fun initSpannable() {
        val typefaceBold = ResourcesCompat.getFont(requireContext(), R.font.helveticaneue_bold)
        // Bolds the first 15 characters of the description; the offsets are fixed, so the string
        // must be at least 15 characters long or setSpan throws.
        val ss = SpannableStringBuilder(getString(R.string.login_page_desc))
        ss.setSpan(
            CustomTypefaceSpan("", typefaceBold),
            0, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        view!!.findViewById<TextView>(R.id.txtLoginWithJalrefen).setText(ss)
        val text = getString(R.string.login_agreement)
        val formattedText = SpannableString(text)

        // Span offsets mark the linked phrases inside R.string.login_agreement
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                getPrivacyPolicy()
            }

            // super draws the default link colour and underline; the bold typeface is added on
            // top, and the TextView is invalidated so it redraws.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                view!!.findViewById<TextView>(R.id.txtLoginAgreement).invalidate()
            }
        }
        formattedText.setSpan(clickableSpan1, 48, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                getUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                view!!.findViewById<TextView>(R.id.txtLoginAgreement).invalidate()
            }
        }
        formattedText.setSpan(clickableSpan, 68, 85, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val clickableSpan3: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                getConsentText()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                view!!.findViewById<TextView>(R.id.txtLoginAgreement).invalidate()
            }
        }
        formattedText.setSpan(clickableSpan3, 399, 414, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view!!.findViewById<TextView>(R.id.txtLoginAgreement).text = formattedText
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
        // none of the three links would respond.
        view!!.findViewById<TextView>(R.id.txtLoginAgreement).movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Third step of the post-login chain. Both SUCCESS and ERROR hide the progress bar and go on
     * to updateSubscriptionStatus, so a failed newspaper list does not stop the login from
     * finishing.
     */
    private fun reloadNewspaper() {
        mLoginUserViewModel.getNewsPaperList(this) { newsPaperListResponse ->
            when (newsPaperListResponse.status) {
                Status.SUCCESS -> {
                    view!!.findViewById<ProgressBar>(R.id.progress_login).visibility = View.GONE
                    updateSubscriptionStatus()
                }
                Status.LOADING -> {
                    view!!.findViewById<ProgressBar>(R.id.progress_login).visibility = View.VISIBLE
                }
                Status.ERROR -> {
                    view!!.findViewById<ProgressBar>(R.id.progress_login).visibility = View.GONE
                    updateSubscriptionStatus()
                }
            }
        }
    }

    /**
     * Last step of the chain. Only SUCCESS stores the packages and finishes the activity; on ERROR
     * the progress bar is hidden and the user stays on this screen.
     */
    private fun updateSubscriptionStatus() {
        mLoginUserViewModel.getSubscriptionStatus_().observe(this) {
            when (it.status) {
                Status.SUCCESS -> {

                    view!!.findViewById<ProgressBar>(R.id.progress_login).visibility = View.GONE
                    appHelpers.setSubscriptionStatus(it.data as UserPackagesResponse)

                    // Takes the largest remainingDay across all packages, starting from 0. For
                    // days 3, 10 and 0 the result is 10; an empty list or only values of 0 or less
                    // leaves 0.
                    var remainingDays = 0
                    (it.data as UserPackagesResponse).result.forEach { result ->
                        if (result.remainingDay > remainingDays) {
                            remainingDays = result.remainingDay
                        }
                    }
                    // The coroutine is started only when some package has days left. It runs on
                    // GlobalScope, so it is not cancelled when this fragment goes away.
                    if (remainingDays != 0) {
                        GlobalScope.launch(block = LoginFragmentUpdateSubscriptionStatusClosure1x2(this@LoginFragment))
                    }
                    // Sets result code 1410 for the activity that started this one, then closes
                    // the login screen.
                    requireActivity().setResult(1410)
                    requireActivity().finish()
                }
                Status.LOADING -> {
                    view!!.findViewById<ProgressBar>(R.id.progress_login).visibility = View.VISIBLE
                }
                Status.ERROR -> {

                    view!!.findViewById<ProgressBar>(R.id.progress_login).visibility = View.GONE
                }
            }
        }
    }

    private fun startLogin() {
        val email = this.view!!.findViewById<FixedTextInputEditText>(R.id.input_eposta).text.toString()
            .trim()
        val password = this.view!!.findViewById<FixedTextInputEditText>(R.id.input_password).text.toString()
            .trim()
        // Login goes ahead only when the email passes validateEmail; the password is sent trimmed
        // and is not checked here.
        if (validateEmail()) {
            GTMHelper.logEvent("benim-sayfam", "giris-yap", "giris-yap")
            loginUser(email, password)
        }
    }

    /**
     * Second step of the chain. SUCCESS stores the download options before moving on, and ERROR
     * moves on without them, so reloadNewspaper runs in both cases. LOADING does nothing.
     */
    private fun loadDownloadOptions() {
        mLoginUserViewModel.loadDownloadOption(this) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    val downloadItems: ArchiveFilterItemsResponse =
                        response.data as ArchiveFilterItemsResponse
                    val options: List<ArchiveItem> =
                        downloadItems.data
                    appHelpers.setDownloadOption(options)
                    reloadNewspaper()
                }
                Status.LOADING -> {

                }
                Status.ERROR -> {
                    reloadNewspaper()
                }
                else -> {}
            }
        }
    }

    /**
     * Writes id, names and email as Gson JSON under PREF_APP_USER; loginUser later writes the same
     * JSON under that key again.
     */
    private fun saveUser(
        response: VoltranLoginUserResponse,
        fromFacebookLogin: Boolean = false
    ) {
        val result = response.result
        val userInfo = UserInfo(result.id, result.firstName, result.lastName, result.email)
        val json = Gson().toJson(userInfo)
        sharedPreferences.edit().putString(AppConstant.PREF_APP_USER, json).apply()
    }

    private fun validateEmail(): Boolean {
        val email = this.view!!.findViewById<FixedTextInputEditText>(R.id.input_eposta).text.toString()
            .trim()
        // `or` evaluates both sides. An empty string also fails the pattern, so the result is the
        // same as a short-circuit check.
        if (email.isEmpty() or !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            this.view!!.findViewById<TextInputLayout>(R.id.textInputLayout1).error =
                getString(R.string.enter_valid_email)
            return false
        } else {
            // Turning errors off clears a message left by an earlier failed attempt.
            this.view!!.findViewById<TextInputLayout>(R.id.textInputLayout1).isErrorEnabled = false
        }
        return true
    }

    private fun validatePassword(): Boolean {
        // Needs at least 8 characters after trimming. For example, "  abc1234 " trims to
        // "abc1234", which has 7 characters, so it fails.
        if (this.view!!.findViewById<FixedTextInputEditText>(R.id.input_password).text.toString()
                .trim().count() < 8
        ) {
            this.view!!.findViewById<TextInputLayout>(R.id.textInputLayout2).error =
                getString(R.string.enter_valid_password)
            return false
        } else {
            this.view!!.findViewById<TextInputLayout>(R.id.textInputLayout2).isErrorEnabled = false
        }
        return true
    }

    /**
     * The callback can fire several times for one call: LOADING shows the progress bar, SUCCESS
     * checks the response's hasError flag, and ERROR shows a dialog.
     */
    private fun loginUser(email: String, password: String) {
        mLoginUserViewModel.loginUser(email, password, this) {
            when (it.status) {
                Status.SUCCESS -> {
                    this.view!!.findViewById<ProgressBar>(R.id.progress_login).visibility = View.GONE
                    val response: VoltranLoginUserResponse = it.data as VoltranLoginUserResponse
                    // A response can report SUCCESS and still carry hasError; that case only shows
                    // a toast with the resource message.
                    if (!response.hasError) {
                        saveUser(response)
                        // Starts the chain loadDownloadOptions → reloadNewspaper →
                        // updateSubscriptionStatus. It runs alongside the preference writes and
                        // the purchases login below.
                        loadDownloadOptions()
                        val userInfo = UserInfo(response.result.id, response.result.firstName, response.result.lastName,response.result.email)
                        val json = Gson().toJson(userInfo)

                        // The access token is decoded to its JSON payload. JSONObject.get throws
                        // JSONException if the sub or email claim is missing.
                        val decoded = JWTUtils.decoded(response.result.accessToken)
                        val userId = JSONObject(decoded).get("sub")

                        val decoded2 = JWTUtils.decoded(response.result.accessToken)
                        val email = JSONObject(decoded2).get("email")

                        // Token, user JSON and password are stored as three separate apply()
                        // calls, each written asynchronously.
                        sharedPreferences.edit()
                            .putString(AppConstant.TOKEN, response.result.accessToken).apply()
                        sharedPreferences.edit().putString(AppConstant.PREF_APP_USER, json).apply()
                        sharedPreferences.edit().putString(AppConstant.PASSWORD, password).apply()

                        // The token's sub claim becomes the purchases SDK's app user id. The
                        // attributes are set only after that login succeeds, and errors are
                        // ignored.
                        Purchases.sharedInstance.logIn(userId.toString(), object : LogInCallback{
                            override fun onError(error: PurchasesError) {

                            }

                            override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                                Purchases.sharedInstance.setAttributes(mapOf(
                                    "userID" to userId.toString(),
                                    "email" to email.toString(),
                                    "appName" to "E-Gazete"
                                ))
                            }

                        })
                        // Each call to loginUser adds another observer on the user-info LiveData,
                        // which passes its value to the tenant consent check.
                        mLoginUserViewModel.getUserInfo().observe(this){
                            loginUserConfirmKvkk(it)
                        }
                    } else {
                        Toast.makeText(
                            this.requireContext(),
                            "${it.message}",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
                Status.LOADING -> {
                    Log.d("STATUS", "LOADING")
                    this.view!!.findViewById<ProgressBar>(R.id.progress_login).visibility = View.VISIBLE
                }
                Status.ERROR -> {
                    // The error message is parsed as a JSON map. For a message like
                    // {"errors":["Wrong password"]}, the dialog shows "Wrong password". When the
                    // message is not JSON, or has no errors list, the whole message is shown.
                    var mapLogin: MutableMap<Any, Any> = HashMap()
                    mapLogin = try {
                        // Gson returns null for an empty string, so the elvis falls back to the
                        // empty map; malformed JSON throws and the catch does the same.
                        Gson().fromJson("${it.message}", mapLogin.javaClass) ?: mapLogin
                    } catch (e: Exception) {
                        mapLogin
                    }
                    val errors: String =
                        (mapLogin["errors"] as? ArrayList<*>)?.firstOrNull()?.toString() ?: "${it.message}"
                    // The dialog cannot be cancelled by tapping outside it; only the positive
                    // button closes it.
                    val builder: AlertDialog.Builder? =
                        activity?.let { AlertDialog.Builder(it) }
                    builder?.setCancelable(false)
                    builder!!.setTitle("Hata")
                    builder.setMessage(errors)
                    builder.setPositiveButton("Tamam") { dialog, _ ->
                        dialog.dismiss()
                    }
                    val dialog = builder.create()
                    dialog.show()
                    this.view!!.findViewById<ProgressBar>(R.id.progress_login).visibility = View.GONE
                }
            }
        }

    }

    /**
     * Runs the consent confirmation only for a non-null response whose user is migrated, whose
     * first tenant entry has the name "jalrefen", and which lacks the permission flag. Other
     * statuses only log.
     */
    private fun loginUserConfirmKvkk(it: Resource<VoltranLoginUserResponse>) {
        when (it.status) {
            Status.SUCCESS -> {
                val data = it.data as VoltranLoginUserResponse? ?: null
                val result = data?.result
                // isMigrated may be null, so it counts as false; data must also be non-null for
                // isCheck to be true.
                val isCheck = data != null && result?.isMigrated ?: false
                // Only the first entry of tenantDetails is looked at; other tenants are not
                // checked.
                if (isCheck && data!!.result.tenantDetails[0].tenantName == "jalrefen" && !data!!.result.tenantDetails[0].hasKvvkPermission) {
                    // The observer ignores every value it receives.
                    mLoginUserViewModel.getConfirmKvkkUserContract().observe(this) {}
                }
            }
            Status.LOADING -> {
                Log.d("STATUS", "LOADING")
            }
            else -> {}
        }
    }

    /**
     * Old observers are removed first, so tapping the link several times does not add more
     * observers. Each stacked observer would open another WebViewActivity for the same result.
     */
    fun getPrivacyPolicy() {
        privacyPolicyViewModel.privacyPolicy.removeObservers(this)
        privacyPolicyViewModel.privacyPolicy.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.SUCCESS -> {
                        val intent = Intent(this.context, WebViewActivity::class.java)
                        // All three links put their text under the same PRIVACY_POLICY extra key,
                        // which is the only key WebViewActivity gets from these calls. A null
                        // result or text passes null.
                        intent.putExtra(
                            "PRIVACY_POLICY",
                            (it.data as PrivacyPolicy?)?.result?.text
                        )
                        this.context?.startActivity(intent)
                    }
                    Status.LOADING -> {

                    }
                    Status.ERROR -> {

                    }
                }
            }
        }
    }

    /**
     * Works the same way as getPrivacyPolicy but uses the user-agreement LiveData; LOADING and
     * ERROR do nothing visible.
     */
    fun getUserAgreement() {
        privacyPolicyViewModel.userAgreement.removeObservers(this)
        privacyPolicyViewModel.userAgreement.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.SUCCESS -> {
                        val intent = Intent(this.context, WebViewActivity::class.java)
                        intent.putExtra(
                            "PRIVACY_POLICY",
                            (it.data as UserAgreement?)?.result?.text
                        )
                        this.context?.startActivity(intent)
                    }
                    Status.LOADING -> {

                    }
                    Status.ERROR -> {

                    }
                }
            }
        }
    }

    /**
     * Works the same way as getPrivacyPolicy but uses the consent-text LiveData, and shows the
     * text through the same PRIVACY_POLICY extra.
     */
    fun getConsentText() {
        privacyPolicyViewModel.consentText.removeObservers(this)
        privacyPolicyViewModel.consentText.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.SUCCESS -> {
                        val intent = Intent(this.context, WebViewActivity::class.java)
                        intent.putExtra(
                            "PRIVACY_POLICY",
                            (it.data as ConsentText?)?.result?.text
                        )
                        this.context?.startActivity(intent)
                    }
                    Status.LOADING -> {

                    }
                    Status.ERROR -> {

                    }
                }
            }
        }
    }

}
