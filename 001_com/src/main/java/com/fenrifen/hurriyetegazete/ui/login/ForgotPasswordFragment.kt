package com.fenrifen.hurriyetegazete.ui.login

import android.app.AlertDialog
import android.util.Patterns
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseFragment
import com.fenrifen.hurriyetegazete.common.helpers.FixedTextInputEditText
import com.fenrifen.hurriyetegazete.network.Status
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

/**
 * Asks the server to send a password reset to the given e-mail, then offers the way back to login.
 */
class ForgotPasswordFragment : BaseFragment() {

    private lateinit var mForgotPasswordViewmodel: ForgotPasswordViewmodel

    override fun getLayoutId(): Int = R.layout.fragment_forgot_password

    override fun setupView() {
        mForgotPasswordViewmodel =
            ViewModelProviders.of(this, viewModelFactory).get(ForgotPasswordViewmodel::class.java)
        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener { sendReset() }
        requireView().findViewById<TextView>(R.id.tv_back_to_login).setOnClickListener { backToLogin() }
    }

    private fun sendReset() {
        val email = requireView().findViewById<FixedTextInputEditText>(R.id.input_eposta).text.toString().trim()
        val emailLayout = requireView().findViewById<TextInputLayout>(R.id.textInputLayout1)
        if (email.isEmpty() or !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailLayout.error = getString(R.string.enter_valid_email)
            return
        }
        emailLayout.isErrorEnabled = false
        val progress = requireView().findViewById<ProgressBar>(R.id.progress_login)
        mForgotPasswordViewmodel.forgotPass(email, this, Observer {
            when (it.status) {
                Status.LOADING -> progress.visibility = View.VISIBLE
                Status.SUCCESS -> {
                    progress.visibility = View.GONE
                    showMessage(getString(R.string.forgot_password_sent)) { backToLogin() }
                }
                Status.ERROR -> {
                    progress.visibility = View.GONE
                    val map: Map<String, Any> = HashMap()
                    val errors = Gson().fromJson(it.message.toString(), map.javaClass)["errors"] as ArrayList<*>
                    showMessage(errors[0].toString()) {}
                }
            }
        })
    }

    private fun showMessage(message: String, onOk: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOk() }
            .show()
    }

    private fun backToLogin() {
        Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
            .navigate(ForgotPasswordFragmentDirections.actionForgotPasswordToLogin())
    }
}
