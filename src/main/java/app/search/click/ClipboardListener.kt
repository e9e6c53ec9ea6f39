package app.search.click

import com.welveno.android.rocketbrowser.ui.search.SearchFragment

/** Tap on the clipboard row: opens the copied URL. */
class ClipboardListener(private val fragment: SearchFragment) : (CharSequence) -> Unit {
    /**
     * Passed on as a plain String, so spans are dropped.
     */
    override fun invoke(url: CharSequence) = fragment.startBrowserSearch(url.toString())
}
