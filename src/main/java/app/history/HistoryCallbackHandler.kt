/*
 * Handles messages that report a newly loaded url, refreshing the BrowserFragment's history tabs,
 * navigation state, favorite status and title, then saving a history entry. Only type 0 with
 * message what 1 is handled; msg.obj must be the url String and the web view's callback must be a
 * BrowserFragment, or the casts throw. The UI refresh runs only while the fragment is added,
 * whereas the history save is not gated on that.
 */
package app.history

import android.os.Handler
import android.os.Message
import android.view.View
import androidx.lifecycle.viewModelScope
import browsertasks.BrowserHistoryRecorder
import browsertasks.FavoriteStateUpdater
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.launch
import android.util.Log
import record.TitleUrlRecord
import webview.DefaultHistoryTab
import webview.HistoryItem
import webview.HistoryTabType

/**
 * Type 0: [target] is a [RocketWebViewClient]; message 1 carries the new url and updates the browser history.
 * Any other type handles no message.
 */
class HistoryCallbackHandler(@JvmField val target: Any?, @JvmField val type: Int) : Handler.Callback {

    /**
     * Returning false lets the Handler fall back to its own handleMessage, which happens for every
     * type other than 0 and every what other than 1.
     */
    override fun handleMessage(msg: Message): Boolean {
        return when (type) {
            0 -> {
                val client = target as RocketWebViewClient
                if (msg.what == 1) {
                    val url = msg.obj as String
                    val webView = client.webView
                    val list = webView.copyBackForwardList()
                    val webViewCallback = webView.webViewCallback
                    if (webViewCallback != null) {
                        val title = webView.title ?: ""
                        val browserFragment = webViewCallback as BrowserFragment
                        if (browserFragment.isAdded) {
                            browserFragment.historyUpdating = true
                            val counter = browserFragment.historyState.counter
                            // Compare-and-set loop that retries until one increment lands, so
                            // concurrent bumps of the counter are not lost.
                            while (true) {
                                val value = counter.value
                                if (counter.compareAndSet(value, value + 1)) {
                                    break
                                }
                            }
                            // The default tab comes first, followed by each back-forward entry in
                            // the list's index order; a list of two pages gives three entries.
                            val tabs: MutableList<HistoryTabType> = mutableListOf(DefaultHistoryTab)
                            for (i in 0 until list.size) {
                                val itemAtIndex = list.getItemAtIndex(i)
                                tabs.add(HistoryItem(itemAtIndex.title, itemAtIndex.url))
                            }
                            browserFragment.historyTabs.value = tabs
                            val fragmentWebView = browserFragment.webView
                            // Visibility and canGoForward are refreshed only when the fragment
                            // still holds a web view.
                            if (fragmentWebView != null) {
                                browserFragment.coordinatorVisible.value =
                                    browserFragment.binding.coordinatorLayout.visibility == View.VISIBLE
                                browserFragment.canGoForwardState.value = fragmentWebView.canGoForward()
                            }
                            val favoriteStateViewModel = browserFragment.favoriteViewModel
                            // The favorite state for the new url is updated by a coroutine
                            // launched in the favorite view model's scope.
                            favoriteStateViewModel.viewModelScope.launch(
                                block = FavoriteStateUpdater(favoriteStateViewModel, url, null)
                            )
                            browserFragment.titleUrlState.value = TitleUrlRecord(title, url)
                        }
                    }
                    val webViewCallback2 = webView.webViewCallback
                    if (webViewCallback2 != null) {
                        // Title and favicon are read again here; a missing title is saved as an
                        // empty string.
                        val title = webView.title ?: ""
                        val favicon = webView.favicon
                        val browserFragment = webViewCallback2 as BrowserFragment
                        Log.d("RocketBrowser", "onAddBrowserHistory title $title , url $url")
                        val browserViewModel = browserFragment.browserViewModel
                        // policy and service pages are not recorded
                        if (!browserViewModel.isPrivateMode()
                            && !url.startsWith(app.bridge.AgreementUrls.agreementPageUrl("policy"), false)
                            && !url.startsWith(app.bridge.AgreementUrls.agreementPageUrl("service"), false)
                        ) {
                            // Private mode skips recording entirely; otherwise the recorder is
                            // launched in the browser view model's scope with the title, url and
                            // favicon.
                            browserViewModel.viewModelScope.launch(
                                block = BrowserHistoryRecorder(browserViewModel, title, url, favicon, null)
                            )
                        }
                    }
                    Log.d("RocketWebViewClient", "onAddBrowserHistory title ${webView.title} , url $url")
                    // True marks the message as consumed.
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }
}
