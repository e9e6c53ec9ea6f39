package com.welveno.android.rocketbrowser.browser.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.history.RocketWebViewClient
import delegate.BrowserDelegate
import delegate.WebViewCallback

/** What a web view applies from the browser settings; [imageMode] 0 images, 1 none on metered networks, 2 none. */
data class PageSettings(val userAgent: String, val textZoom: Int, val imageMode: Int)

/**
 * The browser's web view: applies [PageSettings], records each finished page through
 * [RocketWebViewClient], passes title and icon to its [WebViewCallback] and new windows to its [BrowserDelegate].
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class RocketWebView(context: Context, pageSettings: PageSettings) : WebView(context) {
    private var callback: WebViewCallback? = null
    private var delegate: BrowserDelegate? = null
    /**
     * Set by setClearHistory and consumed by the next onPageLoaded.
     */
    private var clearHistoryPending = false

    val webViewCallback: WebViewCallback? get() = callback

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Without this, WebView does not call onCreateWindow for new-window requests.
        settings.setSupportMultipleWindows(true)
        webViewClient = RocketWebViewClient(this)
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                title?.let { callback?.onReceivedTitle(it) }
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
                icon?.let { callback?.onReceivedIcon(it) }
            }

            /** A new window loads in a new tab: a throw-away web view catches its first URL. */
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                // This view is never shown; its first navigation goes to the delegate and the view
                // is destroyed. With no delegate set, the URL is dropped.
                val target = WebView(view.context)
                target.webViewClient = object : android.webkit.WebViewClient() {
                    override fun shouldOverrideUrlLoading(v: WebView, url: String): Boolean {
                        delegate?.openInNewTab(url)
                        v.destroy()
                        return true
                    }
                }
                (resultMsg.obj as WebViewTransport).webView = target
                resultMsg.sendToTarget()
                // True tells WebView that a window was created for the request.
                return true
            }
        }
        applySettings(pageSettings)
    }

    fun applySettings(pageSettings: PageSettings) {
        // An empty agent becomes null, which puts back WebView's default user agent.
        settings.userAgentString = pageSettings.userAgent.ifEmpty { null }
        settings.textZoom = pageSettings.textZoom
        // Metered state is read only when settings are applied; a later network change takes
        // effect on the next applySettings call.
        val metered = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).isActiveNetworkMetered
        settings.blockNetworkImage = pageSettings.imageMode == 2 || (pageSettings.imageMode == 1 && metered)
    }

    fun setWebViewCallback(callback: WebViewCallback?) {
        this.callback = callback
    }

    fun setBrowserDelegate(delegate: BrowserDelegate?) {
        this.delegate = delegate
    }

    /** With true, the back/forward list is dropped once the next page has loaded (a fresh search). */
    fun setClearHistory(clear: Boolean) {
        clearHistoryPending = clear
    }

    internal fun onPageLoaded() {
        if (clearHistoryPending) {
            // The flag is reset first, so only one page load clears the list.
            clearHistoryPending = false
            // Clearing after the new page has loaded leaves that page as the one remaining entry.
            clearHistory()
        }
    }
}
