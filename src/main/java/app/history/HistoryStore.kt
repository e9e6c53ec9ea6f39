/*
 * Keeps the browsing history from the database's history table as a StateFlow, newest first. Every
 * write goes through change, which runs the SQL and a re-query on the IO dispatcher under the
 * store's lock. It then notifies the registered listeners on the main thread. The first query runs
 * lazily, the first time the records are read or changed.
 */
package app.history

import android.content.ContentValues
import android.content.Context
import com.welveno.android.repository.db.CacheDatabase
import entities.BrowsingHistoryItem
import history.HistoryChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import java.util.concurrent.CopyOnWriteArrayList

/** The browsing history in the `history` table of [CacheDatabase]; a Koin single. */
class HistoryStore : KoinComponent {

    private val db: CacheDatabase by inject()
    private val listeners = CopyOnWriteArrayList<HistoryChangeListener>()
    /**
     * Lazy, so the first query runs on whichever thread first touches it; after that only change
     * replaces the value.
     */
    private val _records by lazy { MutableStateFlow(query()) }

    /** All records, newest first. */
    val records: StateFlow<List<BrowsingHistoryItem>> get() = _records

    val historyRecords: List<BrowsingHistoryItem> get() = _records.value

    fun addListener(listener: HistoryChangeListener) {
        // addIfAbsent keeps one entry per listener, so a listener added twice is called once per
        // change.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: HistoryChangeListener) {
        listeners.remove(listener)
    }

    suspend fun add(title: String, url: String, icon: String?) = change {
        writableDatabase.insert("history", null, ContentValues().apply {
            put("title", title)
            put("url", url)
            put("icon", icon)
            put("time", System.currentTimeMillis())
        })
    }

    suspend fun delete(ids: Collection<Long>) = change {
        // One DELETE per id; an empty collection still re-queries and notifies.
        ids.forEach { writableDatabase.delete("history", "id = ?", arrayOf(it.toString())) }
    }

    suspend fun clear() = change { writableDatabase.delete("history", null, null) }

    /** A change, its re-query and the new list go together under one lock, so an older list never replaces a newer one. */
    private suspend fun change(block: CacheDatabase.() -> Unit) {
        withContext(Dispatchers.IO) {
            synchronized(this@HistoryStore) {
                db.block()
                _records.value = query()
            }
        }
        // Runs after the lock is released and reads the current value, which may already include a
        // later change.
        withContext(Dispatchers.Main.immediate) { listeners.forEach { it.onChanged(_records.value) } }
    }

    /**
     * Rows saved in the same millisecond are ordered by the higher id first.
     */
    private fun query(): List<BrowsingHistoryItem> =
        db.queryList("SELECT id, title, url, icon, time FROM history ORDER BY time DESC, id DESC") { c ->
            BrowsingHistoryItem(c.getLong(0), c.getString(1) ?: "", c.getString(2) ?: "", c.getString(3), c.getLong(4))
        }

    companion object {
        /** The Koin singleton (the context is not needed once Koin has started). */
        @JvmStatic
        fun getInstance(context: Context): HistoryStore = GlobalContext.get().get()
    }
}
