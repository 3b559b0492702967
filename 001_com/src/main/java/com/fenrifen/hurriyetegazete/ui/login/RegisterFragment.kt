/*
 * Runs a registration form that also works as a profile editor, chosen by the "isUserUpdate"
 * argument read in setupView. In register mode, validateRegister and the agreement checkbox gate a
 * call to RegisterUserViewModel.registerUser, and success navigates to the success screen. In
 * update mode, the form is prefilled from appHelpers.user and updateUserV2 saves the edited name,
 * surname and email to shared preferences as JSON. Birth date lives in the shared companion field
 * sBirthDate, and gender lives in mGenderID. Clickable spans in three legal texts load a document
 * through PrivacyPolicyViewModel and open it in WebViewActivity.
 */
package com.fenrifen.hurriyetegazete.ui.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation

import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseFragment
import com.fenrifen.hurriyetegazete.common.constants.AppConstant
import com.fenrifen.hurriyetegazete.common.helpers.FixedTextInputEditText
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.common.utils.CustomTypefaceSpan
import com.fenrifen.hurriyetegazete.model.response.ArchiveFilterItemsResponse
import com.fenrifen.hurriyetegazete.model.response.ConsentText
import com.fenrifen.hurriyetegazete.model.response.ExplainRules
import com.fenrifen.hurriyetegazete.model.response.LoginUserResponse
import com.fenrifen.hurriyetegazete.model.response.PrivacyPolicy
import com.fenrifen.hurriyetegazete.model.response.RulesAgreement
import com.fenrifen.hurriyetegazete.model.response.UserAgreement
import com.fenrifen.hurriyetegazete.model.response.UserInfo
import com.fenrifen.hurriyetegazete.model.response.UserPackagesResponse
import com.fenrifen.hurriyetegazete.model.response.UserResponse
import com.fenrifen.hurriyetegazete.network.Status
import com.fenrifen.hurriyetegazete.ui.common.WebViewActivity
import com.fenrifen.hurriyetegazete.ui.main.account.PrivacyPolicyViewModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RegisterFragment : BaseFragment() {


    /**
     * Gender code sent to the server: 0 while nothing is picked, 1 after choosing the man entry, 2
     * after choosing the woman entry; only chooseGender changes it.
     */
    private var mGenderID = 0
    /**
     * Created at the end of setupView; onActivityResult forwards results to it with a safe call,
     * so a result arriving before setupView is simply not forwarded.
     */
    private var callbackManager: CallbackManager? = null
    internal lateinit var registerUserViewModel: RegisterUserViewModel
    private lateinit var privacyPolicyViewModel: PrivacyPolicyViewModel

    /**
     * Both view models come from the fragment scope, so they survive configuration changes of this
     * fragment. initSpannable runs before the mode split because both modes show
     * txtRegisterExplanation.
     */
    override fun setupView() {

        registerUserViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(RegisterUserViewModel::class.java)
        privacyPolicyViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(PrivacyPolicyViewModel::class.java)

        initSpannable()

        // Rebuilds the inserted text without its digits and shows one toast per digit removed. For
        // example, pasting "ab3c7" yields "abc" and two toasts. Returning the rebuilt string,
        // rather than null, makes the EditText always take the filtered version, even when nothing
        // was removed.
        val noNumberFilter = InputFilter { source, start, end, dest, dstart, dend ->
            var keepOriginal = ""
            for (i in start until end) {
                if (!Character.isDigit(source[i]))
                    keepOriginal += source[i]
                else {
                    Toast.makeText(
                        requireContext(),
                        "Yalnızca harf girebilirsiniz!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            keepOriginal
        }

        requireView().findViewById<FixedTextInputEditText>(R.id.input_name).filters =
            arrayOf(noNumberFilter)
        requireView().findViewById<FixedTextInputEditText>(R.id.input_surname).filters =
            arrayOf(noNumberFilter)


        // In update mode these end up holding the status and end date of the package with the most
        // remaining days.
        var status: String? = null
        var endDate = ""
        var mostRecentRemainingDay = 0
        // The non-null assertion throws if the fragment was started without arguments; a missing
        // key reads as false, which means register mode.
        val isUserUpdate = arguments!!.getBoolean("isUserUpdate")

        if (isUserUpdate) {

            if (appHelpers.subscriptionStatus != null) {
                appHelpers.subscriptionStatus?.result?.forEach {
                    // Strict greater-than keeps the first package among ties and skips every
                    // package whose remainingDay is 0 or less. With remaining days [0, 30, 30],
                    // the package at index 1 wins.
                    if (it.remainingDay > mostRecentRemainingDay) {
                        mostRecentRemainingDay = it.remainingDay
                        status = it.userPackageStatus
                        endDate = it.endDate
                    }
                }
            }


            // Update mode hides everything that only makes sense for a new account, including the
            // agreements and the Facebook button, and shows the update button instead.
            requireView().findViewById<TextView>(R.id.txt_uye_ol).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layout_user_agreement).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layout_rules_agreement).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.tv_register).visibility = View.GONE
            requireView().findViewById<LoginButton>(R.id.facebook_login_button).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.tv_user_update).visibility = View.VISIBLE

            // Update mode requires a stored user; the assertion throws if appHelpers.user is null.
            val userInfo: UserInfo = appHelpers.user!!

            requireView().findViewById<FixedTextInputEditText>(R.id.input_name)
                .setText(userInfo.firstName)
            requireView().findViewById<FixedTextInputEditText>(R.id.input_surname)
                .setText(userInfo.lastName)
            requireView().findViewById<FixedTextInputEditText>(R.id.input_eposta)
                .setText(userInfo.email)

            // The email is shown but cannot be focused or clicked, so it cannot be edited here,
            // and the gray colour marks it as read-only. Its text is still sent to updateUserV2
            // unchanged.
            requireView().findViewById<FixedTextInputEditText>(R.id.input_eposta).isFocusable =
                false
            requireView().findViewById<FixedTextInputEditText>(R.id.input_eposta).isClickable = false
            requireView().findViewById<FixedTextInputEditText>(R.id.input_eposta)
                .setTextColor(Color.parseColor("#696969"))

            requireView().findViewById<TextView>(R.id.tv_user_update).setOnClickListener {

                // Sends the current field values together with the shared birth date and the
                // gender code. A new observer is registered on every click, each on the LiveData
                // returned by that call.
                registerUserViewModel.updateUserV2(
                    requireView().findViewById<FixedTextInputEditText>(R.id.input_name).text.toString(),
                    requireView().findViewById<FixedTextInputEditText>(R.id.input_surname).text.toString(),
                    requireView().findViewById<FixedTextInputEditText>(R.id.input_eposta).text.toString(),
                    mGenderID,
                    sBirthDate,
                    requireView().findViewById<FixedTextInputEditText>(R.id.input_password).text.toString()
                ).observe(this,
                    Observer {
                        if (it != null) {
                            when (it.status) {

                                Status.SUCCESS -> {
                                    requireView().findViewById<ProgressBar>(R.id.progress_login).visibility =
                                        View.GONE

                                    // Rebuilds the cached user from the stored id plus the edited
                                    // fields. If no user is stored, the id string becomes "null",
                                    // because calling toString on null gives that text.
                                    val userInfo1 = UserInfo(
                                        appHelpers.user?.id.toString(),
                                        requireView().findViewById<FixedTextInputEditText>(R.id.input_name).text.toString(),
                                        requireView().findViewById<FixedTextInputEditText>(R.id.input_surname).text.toString(),
                                        requireView().findViewById<FixedTextInputEditText>(R.id.input_eposta).text.toString()
                                    )
                                    sharedPreferences  // set shared preference
                                        .edit()
                                        .putString(
                                            AppConstant.PREF_APP_USER,
                                            Gson().toJson(userInfo1)
                                        )
                                        .apply()

                                    // This dialog cannot be cancelled, and its button finishes the
                                    // activity with result 1410.
                                    dialogUpdateProfileSucces()
                                    Log.d("DURUM", "SUCCESS")
                                }
                                Status.LOADING -> {
                                    Log.d("DURUM", "LOADING")
                                    requireView().findViewById<ProgressBar>(R.id.progress_login).visibility =
                                        View.VISIBLE
                                }
                                Status.ERROR -> {
                                    Log.d("DURUM", "ERROR")
                                    requireView().findViewById<ProgressBar>(R.id.progress_login).visibility =
                                        View.GONE
                                    Toast.makeText(
                                        requireContext(),
                                        "Bilgileriniz güncellenemedi.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    })

            }

        } else {

            // In register mode the button only triggers registerLogin; all validation happens
            // there.
            requireView().findViewById<TextView>(R.id.tv_register).setOnClickListener {
                registerLogin()
            }
            requireView().findViewById<TextView>(R.id.txt_uye_ol).visibility = View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.img_close)
            .setOnClickListener {

                // The result code 1410 is set only when leaving update mode; in register mode the
                // activity finishes with whatever result it already had.
                if (isUserUpdate) activity!!.setResult(1410)
                activity!!.finish()
            }

        requireView().findViewById<RelativeLayout>(R.id.rel_birth_date).setOnClickListener {
            chooseBirthdayDate()
        }


        requireView().findViewById<RelativeLayout>(R.id.rel_gender)
            .setOnClickListener {

                chooseGender()
            }


        callbackManager = CallbackManager.Factory.create()

    }


    /**
     * Converts a timestamp in the form yyyy-MM-ddTHH:mm:ss into dd/MM/yyyy and drops the time
     * part. If parsing fails, the ParseException is printed and the method returns null.
     */
    fun parseDateToddMMyyyy(time: String?): String? {
        val inputPattern = "yyyy-MM-dd'T'HH:mm:ss"
        val outputPattern = "dd/MM/yyyy"
        val inputFormat = SimpleDateFormat(inputPattern)
        val outputFormat = SimpleDateFormat(outputPattern)

        var date: Date? = null
        var str: String? = null

        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return str
    }


    /**
     * Passes the result to the Facebook callback manager before the base class, so the SDK login
     * flow receives its activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId(): Int = R.layout.fragment_register

    override fun onResume() {
        super.onResume()
        GTMHelper.logScreen("Üye Ol")
    }

    /**
     * Every span position below is a fixed character index into a string resource. If a resource
     * text gets shorter than the highest index used on it (15, 188, 42 and 64), setSpan throws. If
     * the text changes in length, the bold or clickable part shifts to other words.
     */
    private fun initSpannable() {

        val typeface =
            ResourcesCompat.getFont(requireContext(), R.font.helveticaneue_bold)
        val str: Spannable = SpannableStringBuilder(getString(R.string.register_page_desc))
        // Applies the bold font to characters 0 to 14 of the description. EXCLUSIVE_INCLUSIVE lets
        // text inserted at the end of the range inherit the style.
        str.setSpan(
            CustomTypefaceSpan("", typeface),
            0,
            15,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.txt_uye_ol).text = str


        val spannableString = SpannableString(getString(R.string.register_explanation))
        // Each clickable span keeps the default link drawing from super, then makes the text bold.
        // The invalidate call asks the view to redraw with the updated paint.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                getPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                requireView().findViewById<TextView>(R.id.txtRegisterExplanation).invalidate()
            }
        }
        spannableString.setSpan(clickableSpan, 165, 188, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.txtRegisterExplanation).text = spannableString
        requireView().findViewById<TextView>(R.id.txtRegisterExplanation).movementMethod =
            LinkMovementMethod.getInstance()


        // Consent Text
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {

                getConsentText()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                requireView().findViewById<TextView>(R.id.txtRegisterExplanation).invalidate()
            }
        }
        spannableString.setSpan(clickableSpan2, 36, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The text is assigned again after the second span is added, so the view shows both the
        // privacy-policy span and the consent-text span.
        requireView().findViewById<TextView>(R.id.txtRegisterExplanation).text = spannableString
        requireView().findViewById<TextView>(R.id.txtRegisterExplanation).movementMethod =
            LinkMovementMethod.getInstance()




        // user agreement
        val userAgreementString = SpannableString(getString(R.string.register_user_agreement))
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {

                getUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                requireView().findViewById<TextView>(R.id.txtUserAgreement).invalidate()
            }
        }
        // The user-agreement string holds two links: characters 0 to 18 open the user agreement,
        // and characters 22 to 41 open the explain-rules text.
        userAgreementString.setSpan(clickableSpan1, 0, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Explain Rules
        val clickableSpan3 = object : ClickableSpan() {
            override fun onClick(widget: View) {

                getExplainRules()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                requireView().findViewById<TextView>(R.id.txtUserAgreement).invalidate()
            }
        }
        userAgreementString.setSpan(clickableSpan3, 22, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.txtUserAgreement).text = userAgreementString
        // LinkMovementMethod is what routes taps to the ClickableSpan onClick handlers; without it
        // the spans are drawn but do not react.
        requireView().findViewById<TextView>(R.id.txtUserAgreement).movementMethod =
            LinkMovementMethod.getInstance()


        // Rules Agreement
        val rulesAgreementString = SpannableString(getString(R.string.register_rules_agreement))
        val rulesClickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {

                getRulesAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                requireView().findViewById<TextView>(R.id.txtRulesAgreement).invalidate()
            }
        }
        // Only characters 46 to 63 of the rules text are clickable.
        rulesAgreementString.setSpan(
            rulesClickableSpan1,
            46,
            64,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.txtRulesAgreement).text =
            rulesAgreementString
        requireView().findViewById<TextView>(R.id.txtRulesAgreement).movementMethod =
            LinkMovementMethod.getInstance()

    }

    /**
     * Validation runs first, so field errors show even when the agreement box is unchecked. The
     * user-agreement box blocks submission, while the rules-agreement box is only passed to the
     * server as a flag.
     */
    private fun registerLogin() {
        if (!validateRegister()) {
            return
        }

        val userAgreementChecked =
            requireView().findViewById<CheckBox>(R.id.check_user_agreement).isChecked
        if (!userAgreementChecked)
            dialogUserAgreement()
        else {

            val rulesAgreementChecked =
                requireView().findViewById<CheckBox>(R.id.check_rules_agreement).isChecked
            val fName =
                requireView().findViewById<FixedTextInputEditText>(R.id.input_name).text.toString()
            val lName =
                requireView().findViewById<FixedTextInputEditText>(R.id.input_surname).text.toString()
            val email =
                requireView().findViewById<FixedTextInputEditText>(R.id.input_eposta).text.toString()
            val password =
                requireView().findViewById<FixedTextInputEditText>(R.id.input_password).text.toString()
            registerUserViewModel.registerUser(
                fName,
                lName,
                email,
                password,
                sBirthDate,
                mGenderID,
                rulesAgreementChecked
            )
                .observe(this, Observer {
                    // The observer runs for each state the LiveData emits, so LOADING shows the
                    // progress bar and SUCCESS or ERROR hides it.
                    when (it.status) {

                        Status.SUCCESS -> {
                            requireView().findViewById<ProgressBar>(R.id.progress_login).visibility =
                                View.GONE

                            // A SUCCESS from the network layer can still carry a server-side
                            // rejection. A status of "Error" shows the Turkish message as a toast
                            // and stops before logging or navigating.
                            if ((it.data as UserResponse).status == "Error") {
                                Toast.makeText(
                                    requireContext(),
                                    (it.data as UserResponse).errMessageTr,
                                    Toast.LENGTH_SHORT
                                ).show()
                                return@Observer
                            }

                            GTMHelper.logEvent("benim-sayfam", "üye-ol", "üye-ol")
                            Navigation.findNavController(
                                activity!!,
                                R.id.my_nav_host_fragment
                            ).navigate(R.id.action_register_to_success)
                        }

                        Status.ERROR -> {
                            // Reads the error message as JSON and takes the first entry of its
                            // "errors" array. For example, {"errors":["A","B"]} gives "A". Text
                            // that is not JSON, a missing key, a value that is not a list, or an
                            // empty list all fall into the catch and give the generic message.
                            val firstItem: String = try {
                                val map: Map<String, Any> = HashMap()
                                val genericMap = Gson().fromJson(it.message.toString(), map.javaClass)
                                val errors = genericMap["errors"]

                                val list =
                                    errors as java.util.ArrayList<*>
                                list.toArray()[0].toString()
                            } catch (e: Exception) {
                                "Kayıt sırasında bir hata oluştu."
                            }

                            // This dialog is not cancellable, so the user must press the button to
                            // dismiss it.
                            val builder = AlertDialog.Builder(activity!!)
                            builder.setCancelable(false)
                            builder.setTitle("Hata")
                            builder.setMessage(firstItem)
                            builder.setPositiveButton("Tamam") { p0, p1 ->

                                p0.dismiss()
                            }

                            val alertDialog = builder.create()
                            alertDialog.show()
                            requireView().findViewById<ProgressBar>(R.id.progress_login).visibility =
                                View.GONE
                        }
                        Status.LOADING -> {
                            requireView().findViewById<ProgressBar>(R.id.progress_login).visibility =
                                View.VISIBLE
                            Log.d("DURUM", "LOADING")
                        }
                    }
                })
        }
    }


    /**
     * Accepts only non-empty text that fully matches the platform email pattern. On success it
     * switches off the layout error display; on failure it writes an error message.
     */
    private fun validateEmail(email: String): Boolean {
        if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayout3)
                .isErrorEnabled = false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayout3).error =
                "Lütfen geçerli bir E-posta adresi giriniz"
            return false
        }

        return true
    }

    /**
     * Every check runs even after an earlier one fails, so all field errors appear together. The
     * method returns false if any check failed. Name and surname are only checked for being empty,
     * so whitespace alone passes.
     */
    private fun validateRegister(): Boolean {

        var retVal = true
        val name = requireView().findViewById<FixedTextInputEditText>(R.id.input_name).text.toString()
        if (name == "") {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayout1).error =
                "Lütfen geçerli bir isim giriniz"
            retVal = false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayout1).error = null
        }

        val surname = requireView().findViewById<FixedTextInputEditText>(R.id.input_surname).text.toString()
        if (surname == "") {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayout2).error =
                "Lütfen geçerli bir soyisim giriniz"
            retVal = false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayout2).error = null
        }

        val eposta = requireView().findViewById<FixedTextInputEditText>(R.id.input_eposta).text.toString()
        if (eposta.isEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayout3).error =
                "Lütfen geçerli bir e-posta adresi giriniz"
            retVal = false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayout3).error = null
        }

        // This second email check writes to the same layout as the empty check above, so its
        // message or its cleared error is the one left showing.
        val epostaValid =
            validateEmail(requireView().findViewById<FixedTextInputEditText>(R.id.input_eposta).text.toString())
        if (!epostaValid) {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayout3).error =
                "Lütfen geçerli bir E-posta adresi giriniz"
            retVal = false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayout3).error = null
        }


        val passwordValid =
            isValidPassword(requireView().findViewById<FixedTextInputEditText>(R.id.input_password).text.toString())
        if (!passwordValid) {

            requireView().findViewById<TextInputLayout>(R.id.textInputLayout4).error =
                "Şifreniz en az 8 karakter olmalıdır.1 büyük harf, 1 küçük harf, 1 sembol(#\$%&) ve 1 sayı içermelidir."
            retVal = false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayout4).error = null
        }


        return retVal

    }

    /**
     * Each lookahead needs at least one uppercase letter, one lowercase letter, one digit and one
     * symbol from the set =:;,.#?!@$%^&*- anywhere in the text, and .{8,} requires at least eight
     * characters. For example, "Abcdef1!" passes, "abcdef1!" fails for lack of an uppercase
     * letter, and "Ab1!" fails for being too short.
     */
    private fun isValidPassword(password: CharSequence): Boolean {
        val passwordREGEX =
            Pattern.compile("^" +
                    "(?=.*?[A-Z])" +         // en az 1 büyük harf
                    "(?=.*?[a-z])" +         // en az 1 küçük harf
                    "(?=.*?[0-9])" +         // en az 1 rakam
                    "(?=.*?[=:;,.#?!@\$%^&*-])" +    // en az bir özel karakter
                    ".{8,}" +               // en az 8 karakter
                    "$")
        return passwordREGEX.matcher(password).matches()
    }

    /**
     * Shown when the user-agreement box is unchecked. It is cancellable, and nothing is sent to
     * the server.
     */
    private fun dialogUserAgreement() {

        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle("Kayıt Yapılamadı")
        builder.setMessage("Lütfen kullanıcı sözleşmesini onaylayınız.")
        builder.setPositiveButton("Tamam") { p0, p1 ->
            p0.dismiss()

        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Cannot be cancelled, so the only way out is the button, which sets result 1410 and finishes
     * the hosting activity.
     */
    private fun dialogUpdateProfileSucces() {
        val builder = AlertDialog.Builder(activity!!)
        builder.setCancelable(false)
        builder.setTitle("Bilgileriniz Güncellendi")
        builder.setMessage("Kullanıcı bilgileriniz başarıyla güncellendi.")
        builder.setPositiveButton("Tamam") { p0, p1 ->
            p0.dismiss()
            activity!!.setResult(1410)
            activity!!.finish()


        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Stores the download options when they load and reloads the newspaper list whether the
     * options call succeeds or fails; other states are ignored.
     */
    private fun loadDownloadOptions() {
        registerUserViewModel.loadDownloadOption(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val items = (it.data as ArchiveFilterItemsResponse).data
                    appHelpers.setDownloadOption(items)
                    reloadNewspaper()
                }
                Status.ERROR -> {
                    reloadNewspaper()
                }
                else -> {
                }
            }
        }
    }

    /**
     * On success this hides the progress bar and finishes the activity with result 1410. On error
     * it only hides the bar and leaves the user on this screen.
     */
    private fun reloadNewspaper() {
        registerUserViewModel.getNewsPaperList(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    requireView().findViewById<ProgressBar>(R.id.progress_login).visibility = View.GONE
                    this.activity!!.setResult(1410)
                    this.activity!!.finish()

                }
                Status.LOADING -> {
                    requireView().findViewById<ProgressBar>(R.id.progress_login).visibility = View.VISIBLE
                }
                Status.ERROR -> {
                    requireView().findViewById<ProgressBar>(R.id.progress_login).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stores the fetched packages in appHelpers, then decides from the largest remainingDay. If
     * the list is empty or every value is 0 or less, the activity finishes at once with 1410;
     * otherwise a coroutine is launched and the newspaper list reloads. For example, remaining
     * days [0, 12, 5] give a maximum of 12, which takes the reload path.
     */
    private fun updateSubscriptionStatus() {

        registerUserViewModel.getSubscriptionStatus_()
            .observe(this, Observer {
                if (it == null) {
                    return@Observer
                }

                when (it.status) {
                    Status.SUCCESS -> {
                        requireView().findViewById<ProgressBar>(R.id.progress_login).visibility = View.GONE
                        appHelpers.setSubscriptionStatus(it.data as UserPackagesResponse)

                        var max = 0;
                        it.data.result.forEach {
                            if (it.remainingDay > max)
                                max = it.remainingDay;
                        }
                        // if there is no remaining day so user is unsubscribe then finish this page
                        if (max == 0) {
                            activity!!.setResult(1410)
                            activity!!.finish()
                        } else {
                            GlobalScope.launch(block = RegisterFragmentUpdateSubscriptionStatusClosure1x1x2(this@RegisterFragment))

                            reloadNewspaper()
                        }
                    }
                    Status.LOADING -> {
                        requireView().findViewById<ProgressBar>(R.id.progress_login).visibility = View.VISIBLE
                    }

                    Status.ERROR -> {
                        requireView().findViewById<ProgressBar>(R.id.progress_login).visibility = View.GONE
                    }
                }
            })

    }


    /**
     * Writes the cached user to shared preferences from the stored id and the current text fields.
     * If no user is stored, the id is saved as the string "null".
     */
    private fun saveUser(data: LoginUserResponse) {

        val userInfo: UserInfo? = appHelpers.user
        val userInfo1 =
            UserInfo(
                userInfo?.id.toString(),
                requireView().findViewById<FixedTextInputEditText>(R.id.input_name).text.toString(),
                requireView().findViewById<FixedTextInputEditText>(R.id.input_surname).text.toString(),
                requireView().findViewById<FixedTextInputEditText>(R.id.input_eposta).text.toString()
            )
        sharedPreferences  // set shared preference
            .edit()
            .putString(AppConstant.PREF_APP_USER, Gson().toJson(userInfo1))
            .apply()

    }

    /**
     * The fragment manager assertion throws if the fragment is not attached when the birth-date
     * row is tapped.
     */
    private fun chooseBirthdayDate() {
        val newFragment = DatePickerFragment()
        newFragment.show(fragmentManager!!, "Date Picker")
    }

    /**
     * The list opens with nothing checked (-1). The choice takes effect as soon as an item is
     * tapped, by comparing the item text with the two resource strings. Both buttons only close
     * the dialog, so cancelling does not undo a choice already tapped.
     */
    private fun chooseGender() {
        val items: Array<String>
        items = arrayOf(
            resources.getString(R.string.register_page_popup_gender_man),
            resources.getString(R.string.register_page_popup_gender_woman)
        )
        val mBuilder =
            AlertDialog.Builder(activity!!)
        mBuilder.setTitle(resources.getString(R.string.register_page_popup_gender_title))

        mBuilder.setSingleChoiceItems(
            items, -1
        ) { dialog, which ->
            val selectedItem = items[which]

            if (selectedItem == resources.getString(R.string.register_page_popup_gender_woman)) {
                mGenderID = 2
                requireView().findViewById<TextView>(R.id.txt_choose_gender).text =
                    resources.getString(R.string.register_page_popup_gender_woman)
                requireView().findViewById<TextView>(R.id.txt_choose_gender)
                    .setTextColor(ContextCompat.getColor(activity!!, R.color.success));
            } else if (selectedItem == resources.getString(R.string.register_page_popup_gender_man)) {
                mGenderID = 1
                requireView().findViewById<TextView>(R.id.txt_choose_gender).text =
                    resources.getString(R.string.register_page_popup_gender_man)
                requireView().findViewById<TextView>(R.id.txt_choose_gender)
                    .setTextColor(ContextCompat.getColor(activity!!, R.color.success));
            }

        }

        mBuilder.setPositiveButton(resources.getString(R.string.register_page_popup_gender_ok)) { dialog, which -> dialog.dismiss() }
        mBuilder.setNegativeButton(resources.getString(R.string.register_page_popup_gender_cancel)) { dialog, which -> dialog.dismiss() }
        val mDialog = mBuilder.create()
        mDialog.show()
    }


    /**
     * Observers left from an earlier tap are removed first, so a new tap does not stack another
     * observer that would open a second WebViewActivity. A null value or an ERROR or LOADING state
     * does nothing.
     */
    fun getPrivacyPolicy() {
        privacyPolicyViewModel.privacyPolicy.removeObservers(this)
        privacyPolicyViewModel.privacyPolicy.observe(this, Observer {
            if (it == null)
                return@Observer

            when (it.status) {

                Status.SUCCESS -> {

                    val intent = Intent(context, WebViewActivity::class.java)
                    // All five document loaders use the "PRIVACY_POLICY" extra key, whatever the
                    // document, so WebViewActivity reads each one from the same key.
                    intent.putExtra("PRIVACY_POLICY", (it.data as PrivacyPolicy?)?.result?.text)
                    context?.startActivity(intent)
                }
                Status.ERROR -> {

                }
                Status.LOADING -> {

                }
            }

        })
    }

    /**
     * Works like getPrivacyPolicy but observes the user agreement; it is called from the first
     * span in the user-agreement text.
     */
    fun getUserAgreement() {
        privacyPolicyViewModel.userAgreement.removeObservers(this)
        privacyPolicyViewModel.userAgreement.observe(this, Observer {
            if (it == null)
                return@Observer

            when (it.status) {

                Status.SUCCESS -> {

                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("PRIVACY_POLICY", (it.data as UserAgreement?)?.result?.text)
                    context?.startActivity(intent)
                }
                Status.ERROR -> {

                }
                Status.LOADING -> {

                }
            }

        })
    }

    /**
     * Works like getPrivacyPolicy but observes the rules agreement; it is called from the span in
     * the rules-agreement text.
     */
    fun getRulesAgreement() {
        privacyPolicyViewModel.rulesAgreement.removeObservers(this)
        privacyPolicyViewModel.rulesAgreement.observe(this, Observer {
            if (it == null)
                return@Observer

            when (it.status) {

                Status.SUCCESS -> {

                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("PRIVACY_POLICY", (it.data as RulesAgreement?)?.result?.text)
                    context?.startActivity(intent)
                }
                Status.ERROR -> {

                }
                Status.LOADING -> {

                }
            }

        })
    }

    /**
     * Works like getPrivacyPolicy but observes the explain-rules text; it is called from the
     * second span in the user-agreement text.
     */
    fun getExplainRules() {
        privacyPolicyViewModel.explainRules.removeObservers(this)
        privacyPolicyViewModel.explainRules.observe(this, Observer {
            if (it == null)
                return@Observer

            when (it.status) {

                Status.SUCCESS -> {

                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("PRIVACY_POLICY", (it.data as ExplainRules?)?.result?.text)
                    context?.startActivity(intent)
                }
                Status.ERROR -> {

                }
                Status.LOADING -> {

                }
            }

        })
    }


    /**
     * Works like getPrivacyPolicy but observes the consent text; it is called from the span at
     * characters 36 to 50 of the explanation text.
     */
    fun getConsentText() {
        privacyPolicyViewModel.consentText.removeObservers(this)
        privacyPolicyViewModel.consentText.observe(this, Observer {
            if (it == null)
                return@Observer

            when (it.status) {

                Status.SUCCESS -> {

                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("PRIVACY_POLICY", (it.data as ConsentText?)?.result?.text)
                    context?.startActivity(intent)
                }
                Status.ERROR -> {

                }
                Status.LOADING -> {

                }
            }

        })
    }


    companion object {
        /**
         * A companion-object field, so the value is shared by every instance and outlives this
         * fragment. registerLogin and the update call send whatever it holds, which is empty until
         * something assigns it.
         */
        var sBirthDate: String = ""
    }

}
