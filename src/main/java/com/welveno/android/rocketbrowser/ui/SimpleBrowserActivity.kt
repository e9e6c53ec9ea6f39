/*
 * Shows one web page inside the app. onCreate fills the top bar from the intent, enables
 * JavaScript and loads the url extra. Back presses step through the page's history before leaving
 * the screen.
 */
package com.welveno.android.rocketbrowser.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.welveno.yysecretbrowser.R

/** A plain web page (agreements, privacy policy): extra "url" is loaded, extra "title" is the top bar's title. */
class SimpleBrowserActivity : BaseActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_browser)
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)!!
        // A missing title extra leaves the top bar's title empty.
        topBar.setTitle(intent.getStringExtra("title") ?: "")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        webView = findViewById<WebView>(R.id.web_view)!!
        webView.settings.javaScriptEnabled = true
        // With a WebViewClient set, links load inside this WebView instead of being handed to
        // another app.
        webView.webViewClient = WebViewClient()
        // Without a url extra nothing is loaded, and the page stays blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Once the WebView has no history left, back finishes the activity.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
