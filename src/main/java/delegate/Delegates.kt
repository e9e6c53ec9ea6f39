package delegate

import android.graphics.Bitmap
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/** What a web page asks of the activity hosting the browser tabs. */
interface BrowserDelegate {
    /** Opens [url] in a new tab (a page's target=_blank link or window.open). */
    fun openInNewTab(url: String)
}

/** Marks a fragment that is one browser tab. */
interface FragmentHolder

/** Page events of a RocketWebView; the browser tab keeps the page's title and icon. */
interface WebViewCallback {
    /**
     * The default casts to BrowserFragment. Any other implementer must override this or it throws
     * ClassCastException.
     */
    fun onReceivedTitle(title: String) {
        (this as BrowserFragment).pageTitle = title
    }

    /**
     * Same cast: non-BrowserFragment implementers must override.
     */
    fun onReceivedIcon(icon: Bitmap) {
        (this as BrowserFragment).favicon = icon
    }
}
