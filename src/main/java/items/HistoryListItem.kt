package items

import entities.BrowsingHistoryItem

/** A row of the history list: a date title or an entry. */
sealed interface HistoryListItem

/** An entry row. */
data class HistoryEntry(@JvmField val item: BrowsingHistoryItem) : HistoryListItem

/** A date title row. */
data class HistoryTitleWrapper(@JvmField val title: String) : HistoryListItem
