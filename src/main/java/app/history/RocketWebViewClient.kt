package app.history

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welveno.android.rocketbrowser.browser.web.RocketWebView
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/** Posts what=1 with the URL to [HistoryCallbackHandler] for each page that has finished loading. */
class RocketWebViewClient(val webView: RocketWebView) : WebViewClient() {
    /**
     * Bound to the main looper, so the callback runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper(), HistoryCallbackHandler(this, 0))

    /** A new page starts with its own icon (or none), not the last page's. */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // A null favicon clears the previous page's icon.
        super.onPageStarted(view, url, favicon)
        (webView.webViewCallback as? BrowserFragment)?.favicon = favicon
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // The page is marked loaded before the history message goes out.
        webView.onPageLoaded()
        handler.obtainMessage(1, url).sendToTarget()
    }
}
