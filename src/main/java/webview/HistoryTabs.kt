package webview

import kotlinx.coroutines.flow.MutableStateFlow

/** An entry of a tab's back/forward list as the browser tab keeps it. */
sealed interface HistoryTabType

/** The tab's home page, always first. */
object DefaultHistoryTab : HistoryTabType

/**
 * Two items with the same title and url are equal.
 */
data class HistoryItem(val title: String?, val url: String) : HistoryTabType

/** Counts the history updates a tab has seen. */
class HistoryState {
    val counter = MutableStateFlow(0)
}
