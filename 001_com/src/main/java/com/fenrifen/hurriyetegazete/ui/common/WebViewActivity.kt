/*
 * Shows web content in a WebView, either an HTML string passed in the PRIVACY_POLICY extra or a
 * page loaded from the EXTRA_URL extra. CustomWebViewClient, an inner class, drives the screen
 * state: it shows the overlay progress bar when a page starts, and hides it and clears the
 * pull-to-refresh spinner when the page finishes or fails. Links that are not network URLs are
 * handed to other apps. When the LISTEN_CHANGE_PASS flag is set, navigating to a login path closes
 * the screen. The back key walks the WebView history before leaving the activity.
 */
package com.fenrifen.hurriyetegazete.ui.common

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseActivity
import com.fenrifen.hurriyetegazete.common.utils.OverlayProgressBar
import java.util.Locale

class WebViewActivity : BaseActivity() {
    override fun getContentView() = R.layout.activity_web_view

    /**
     * Holds the raw PRIVACY_POLICY extra, which the code treats as HTML markup rather than as a
     * URL.
     */
    private var mCurrentUrl: String? = null
    private lateinit var mWebView: WebView
    /**
     * Set once in onCreate and only read by CustomWebViewClient to decide whether reaching a login
     * path should close the screen.
     */
    private var isListenChangePass = false
    private val logTag = WebViewActivity::class.java.simpleName

    /**
     * Intent extra keys the caller must use when starting this activity.
     */
    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val PRIVACY_POLICY = "PRIVACY_POLICY"
        const val listenChangePass = "LISTEN_CHANGE_PASS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.e_gazete)

        mWebView = findViewById(R.id.webView)
        mWebView.settings.javaScriptEnabled = true
        // The client is attached before any load so that the first page already drives the
        // progress overlay and link handling.
        mWebView.webViewClient = CustomWebViewClient()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(false)

        // Must be read before any load starts, because shouldOverrideUrlLoading consults it on
        // every navigation.
        isListenChangePass = intent.getBooleanExtra(listenChangePass, false)

        mCurrentUrl = intent.getStringExtra(PRIVACY_POLICY)

        // Strip literal escaped control sequences from the HTML content
        var content = mCurrentUrl?.replace("\\r", "")
        // Each replace removes a two-character sequence of a backslash and a letter, not a real
        // control character, so "a\\nb" becomes "ab" while actual newlines stay.
        content = content?.replace("\\n", "")
        content = content?.replace("\\t", "")

        if (content != null) {
            // A null result means no HTML extra was passed, so nothing is rendered from content.
            // If EXTRA_URL is also present, the loadUrl below starts after this.
            mWebView.loadDataWithBaseURL("https://api.publisher.example", content, "text/html", "UTF-8", null)
        }
        intent.getStringExtra(EXTRA_URL)?.let { mWebView.loadUrl(it) }

        // The spinner started by the pull is cleared in onPageFinished or onReceivedError.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            mWebView.reload()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only when the WebView has no history left does the key fall through to the default
            // handling, which leaves the activity.
            if (mWebView.canGoBack()) {
                mWebView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private inner class CustomWebViewClient : WebViewClient() {

        /**
         * Returning true stops the WebView from loading the URL itself; returning false lets it
         * load normally.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            // Lowercasing makes the match case-insensitive, for example ".../M/Login?next=x"
            // contains "/m/login". The method does not return here, so a network URL still goes on
            // to return false below.
            if (isListenChangePass) {
                val message = url!!.toLowerCase(Locale.ROOT)
                if (message.contains("/m/login")) {
                    onBackPressed()
                }
            }

            // Schemes such as tel: or mailto: are opened through ACTION_VIEW. If no installed app
            // can handle them, the exception shows a short Turkish toast instead of crashing.
            if (!URLUtil.isNetworkUrl(url.toString())) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(
                        this@WebViewActivity,
                        "Uygulama Cihazda kurulu olmadığı için paylaşım yapılamadı.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Either way the WebView must not try to load a non-network scheme itself.
                return true
            }

            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.e(logTag, " onPageStarted")
            // The overlay is looked up by id on each callback rather than cached.
            findViewById<OverlayProgressBar>(R.id.overlayProgressBar).show()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Log.e(logTag, " onPageFinished ${view.progress}")
            // Both indicators are reset here and in onReceivedError, so a load that fails also
            // clears the loading state.
            findViewById<OverlayProgressBar>(R.id.overlayProgressBar).stop()
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            Log.e(logTag, " onReceivedError ")
            findViewById<OverlayProgressBar>(R.id.overlayProgressBar).stop()
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        }
    }
}
