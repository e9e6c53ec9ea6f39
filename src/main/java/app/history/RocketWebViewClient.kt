package app.history

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welveno.android.rocketbrowser.browser.web.RocketWebView

/** Posts what=1 with the URL to [HistoryCallbackHandler] for each page that has finished loading. */
class RocketWebViewClient(val webView: RocketWebView) : WebViewClient() {
    private val handler = Handler(Looper.getMainLooper(), HistoryCallbackHandler(this, 0))

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        webView.onPageLoaded()
        handler.obtainMessage(1, url).sendToTarget()
    }
}
