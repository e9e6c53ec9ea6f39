package action

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import history.HistoryEntry

/** A tap on a recent-history row (code 6) loads its page in the current tab. */
class ItemClickAction(private val code: Int, private val adapter: BaseQuickAdapter<*, *>, private val item: HistoryEntry) : (View) -> Unit {
    override fun invoke(view: View) {
        // A row with no history record or URL does nothing, as does a current page that is not a
        // BrowserFragment.
        val url = item.history?.url ?: return
        ((view.context as BrowserActivity).fragmentHolder.current() as? BrowserFragment)?.loadUrl(url, false)
    }
}
