package com.fenrifen.hurriyetegazete.ui.main.account

import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseActivity
import com.fenrifen.hurriyetegazete.network.Status
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Sends the user's name, surname, e-mail and message to the server.
 */
class FeedBackActivity : BaseActivity() {

    private lateinit var mFeedBackViewmodel: FeedBackViewmodel

    override fun getContentView(): Int = R.layout.activity_feedback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.feedback_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.feedback_title)
        mFeedBackViewmodel = ViewModelProviders.of(this, viewModelFactory).get(FeedBackViewmodel::class.java)
        findViewById<Button>(R.id.btn_send).setOnClickListener { send() }
    }

    private fun field(layout: Int, input: Int, valid: (String) -> Boolean): String? {
        val text = findViewById<TextInputEditText>(input).text.toString().trim()
        val inputLayout = findViewById<TextInputLayout>(layout)
        if (!valid(text)) {
            inputLayout.error = getString(
                if (input == R.id.input_eposta) R.string.enter_valid_email else R.string.feedback_required_field
            )
            return null
        }
        inputLayout.isErrorEnabled = false
        return text
    }

    private fun send() {
        val name = field(R.id.textInputLayout1, R.id.input_name) { it.isNotEmpty() }
        val surname = field(R.id.textInputLayout2, R.id.input_surname) { it.isNotEmpty() }
        val email = field(R.id.textInputLayout3, R.id.input_eposta) { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
        val message = field(R.id.textInputLayout4, R.id.input_message) { it.isNotEmpty() }
        if (name == null || surname == null || email == null || message == null) return
        val progress = findViewById<ProgressBar>(R.id.progress_request)
        mFeedBackViewmodel.sendFeedback(name, surname, email, message, this, Observer {
            when (it.status) {
                Status.LOADING -> progress.visibility = View.VISIBLE
                Status.SUCCESS -> {
                    progress.visibility = View.GONE
                    Toast.makeText(this, R.string.feedback_sent, Toast.LENGTH_SHORT).show()
                    finish()
                }
                Status.ERROR -> {
                    progress.visibility = View.GONE
                    Toast.makeText(this, R.string.feedback_error, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
