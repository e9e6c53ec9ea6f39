/*
 * Backs the search page with three sources: search history in a SQLite table, hot-search
 * recommendations from a network service, and the engine list and choice from the engine store.
 * History is loaded at construction and reloaded after each insert or delete, all on the IO
 * dispatcher, so the history flow follows the table after every change.
 */
package com.welveno.android.rocketbrowser.ui.search

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.engine.SearchEngineStore
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.repository.network.api.service.RankService
import entity.HotSearchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The search page: engines (SearchEngineStore), history (table search_history, newest first), recommendations (hot search). */
class SearchViewModel(private val engineStore: SearchEngineStore) : ViewModel(), KoinComponent {

    private val database: CacheDatabase = get()
    val history = MutableStateFlow<List<String>>(emptyList())
    val recommendations = MutableStateFlow<List<HotSearchItem>>(emptyList())
    val currentEngine = engineStore.current
    val engines get() = engineStore.engines

    init {
        viewModelScope.launch(Dispatchers.IO) { loadHistory() }
        // A failed request is swallowed and leaves the recommendations empty.
        viewModelScope.launch { runCatching { recommendations.value = get<RankService>().hotSearch(0) } }
    }

    fun selectEngine(engineId: Int) = engineStore.select(engineId)

    /** Selects the engine at [index] of [engines] (an engine's id is its position). */
    fun switchSearchEngine(index: Int) = selectEngine(index)

    fun saveKeyword(keyword: String) = viewModelScope.launch(Dispatchers.IO) {
        val values = ContentValues().apply {
            put("keyword", keyword)
            put("time", System.currentTimeMillis())
        }
        // On a constraint clash the old row is replaced instead of the insert failing, and the
        // fresh time sorts the saved row first.
        database.writableDatabase.insertWithOnConflict("search_history", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        loadHistory()
    }

    fun deleteKeyword(keyword: String) = viewModelScope.launch(Dispatchers.IO) {
        database.writableDatabase.delete("search_history", "keyword = ?", arrayOf(keyword))
        loadHistory()
    }

    /**
     * Called only on IO threads, at start and after every write; the newest keywords come first.
     */
    private fun loadHistory() {
        history.value = database.queryList("SELECT keyword FROM search_history ORDER BY time DESC") { it.getString(0) }
    }
}
