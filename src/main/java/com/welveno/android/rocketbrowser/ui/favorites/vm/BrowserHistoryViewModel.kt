/*
 * Builds the history page's rows by combining the store's records with the search text, so a
 * change to either regroups the list. Records are filtered by the text, then split into days, each
 * led by a title row. Edit mode and the checked ids are held here. Deleting or clearing empties
 * the selection at once and runs the store work in the view model's scope.
 */
package com.welveno.android.rocketbrowser.ui.favorites.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.history.HistoryStore
import editstate.EditMode
import editstate.EditUiState
import editstate.NormalMode
import entities.BrowsingHistoryItem
import items.HistoryEntry
import items.HistoryListItem
import items.HistoryTitleWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** State of the history page: rows under date titles, the search filter, edit mode and the selection. */
class BrowserHistoryViewModel(private val store: HistoryStore) : ViewModel() {

    /** Ids of the checked entries. */
    @JvmField
    val selectedIds: MutableSet<Long> = HashSet()

    private val query = MutableStateFlow("")
    private val _editState = MutableStateFlow<EditUiState>(NormalMode)
    val editState: StateFlow<EditUiState> get() = _editState

    /** The records matching the search, newest first, each day under a date title. */
    val rows: Flow<List<HistoryListItem>> = combine(store.records, query) { records, q -> group(filter(records, q)) }

    /** Ids of all entries shown (those matching the search). */
    fun getAllIds(): Set<Long> = filter(store.historyRecords, query.value).mapTo(HashSet()) { it.id }

    fun search(text: String) {
        // Trimming makes a blank search match every record.
        query.value = text.trim()
    }

    fun setEditMode(editing: Boolean) {
        _editState.value = if (editing) EditMode else NormalMode
    }

    fun deleteSelected() {
        // The ids are copied before clearing because the coroutine runs later and would otherwise
        // see the emptied set.
        val ids = selectedIds.toList()
        selectedIds.clear()
        viewModelScope.launch { store.delete(ids) }
    }

    fun clearAll() {
        selectedIds.clear()
        viewModelScope.launch { store.clear() }
    }

    /**
     * Matching ignores case and looks in both the title and the URL.
     */
    private fun filter(records: List<BrowsingHistoryItem>, q: String) =
        if (q.isEmpty()) records else records.filter { it.title.contains(q, true) || it.url.contains(q, true) }

    private fun group(records: List<BrowsingHistoryItem>): List<HistoryListItem> {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val now = System.currentTimeMillis()
        val today = format.format(Date(now))
        val yesterday = format.format(Date(now - 24 * 60 * 60 * 1000L))
        val rows = ArrayList<HistoryListItem>()
        var last: String? = null
        for (record in records) {
            val day = format.format(Date(record.time))
            // A title is added whenever a record's day differs from the one before it, so a day
            // gets a single title only if its records are adjacent. For example, two records from
            // today followed by one from yesterday give 今天, entry, entry, 昨天, entry.
            if (day != last) {
                rows.add(HistoryTitleWrapper(if (day == today) "今天" else if (day == yesterday) "昨天" else day))
                last = day
            }
            rows.add(HistoryEntry(record))
        }
        return rows
    }
}
