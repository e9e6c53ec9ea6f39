package com.welveno.android.rocketbrowser.ui.search

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.engine.SearchEngineStore
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.repository.network.api.service.RankService
import entity.HotSearchItem
import entity.SearchEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * State of the search page: the engines and the selected one (SearchEngineStore), the search history
 * (table search_history of CacheDatabase, newest first) and the recommended keywords (all hot-search sources).
 */
class SearchViewModel(private val engineStore: SearchEngineStore) : ViewModel(), KoinComponent {

    private val database: CacheDatabase = get()

    private val _history = MutableStateFlow<List<String>>(emptyList())
    val history: StateFlow<List<String>> = _history

    private val _recommendations = MutableStateFlow<List<HotSearchItem>>(emptyList())
    val recommendations: StateFlow<List<HotSearchItem>> = _recommendations

    val currentEngine: StateFlow<SearchEngine> = engineStore.current

    val engines: List<SearchEngine> get() = engineStore.engines

    init {
        viewModelScope.launch(Dispatchers.IO) { loadHistory() }
        viewModelScope.launch {
            runCatching { get<RankService>().hotSearch(0) }.onSuccess { _recommendations.value = it }
        }
    }

    fun selectEngine(engineId: Int) = engineStore.select(engineId)

    /** Selects the engine at [index] of [engines]. */
    fun switchSearchEngine(index: Int) {
        engines.getOrNull(index)?.let { selectEngine(it.engineId) }
    }

    fun saveKeyword(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val values = ContentValues().apply {
                put("keyword", keyword)
                put("time", System.currentTimeMillis())
            }
            database.writableDatabase.insertWithOnConflict("search_history", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            loadHistory()
        }
    }

    fun deleteKeyword(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            database.writableDatabase.delete("search_history", "keyword = ?", arrayOf(keyword))
            loadHistory()
        }
    }

    private fun loadHistory() {
        val keywords = mutableListOf<String>()
        database.readableDatabase.query("search_history", arrayOf("keyword"), null, null, null, null, "time DESC").use {
            while (it.moveToNext()) keywords.add(it.getString(0))
        }
        _history.value = keywords
    }
}
