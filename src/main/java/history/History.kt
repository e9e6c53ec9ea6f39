package history

import androidx.recyclerview.widget.LinearLayoutManager
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.adapter.HomeRecentHistoryAdapter
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import entities.BrowsingHistoryItem
import kotlinx.coroutines.CoroutineScope

/** One row of the home page's recent history. */
class HistoryEntry(@JvmField val history: BrowsingHistoryItem?)

/** Shows the newest [count] history records in the browser tab's recent-history list. */
class HistoryChangeListener(private val fragment: BrowserFragment, private val count: Int) {
    private val adapter = HomeRecentHistoryAdapter()

    fun onChanged(records: List<BrowsingHistoryItem>) {
        val list = fragment.binding.recentHistory
        // The layout manager and adapter are attached once, so later updates reuse them instead of
        // rebuilding the list.
        if (list.adapter !== adapter) {
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = adapter
        }
        // take keeps at most count records from the front; count 0 shows no rows, and a negative
        // count throws.
        adapter.setList(records.take(count).map { HistoryEntry(it) })
    }
}

/** Clears the browsing history (a coroutine block; the last argument is unused). */
class ClearHistoryTask(private val viewModel: BrowserViewModel, unused: Any?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.clearHistory()
}

/** Clears the saved form input (search history). */
class ClearFormDataTask(private val viewModel: BrowserViewModel, unused: Any?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.clearFormData()
}
