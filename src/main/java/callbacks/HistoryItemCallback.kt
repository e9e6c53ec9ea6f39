package callbacks

import entities.BrowsingHistoryItem

/** Row events of the history list (HistoryFragment). */
interface HistoryItemCallback {
    /** A row was tapped outside selection mode: open it. */
    fun onItemClick(item: BrowsingHistoryItem)

    /** A row's checkbox changed in selection mode. */
    fun onItemChecked(item: BrowsingHistoryItem, checked: Boolean)
}
