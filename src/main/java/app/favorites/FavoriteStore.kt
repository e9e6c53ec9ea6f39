package app.favorites

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.welveno.android.repository.db.CacheDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import model.FavoriteItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The favorites in the `favorites` table of [CacheDatabase] (favicons as Base64 PNG); a Koin single. */
class FavoriteStore : KoinComponent {

    private val db: CacheDatabase by inject()
    /**
     * Lazy, so the first query runs on the first read of items, not at construction.
     */
    private val _items by lazy { MutableStateFlow(query()) }

    /** All favorites, newest first. */
    val items: StateFlow<List<FavoriteItem>> get() = _items

    /** Adds [url], or updates its title and icon when it is already a favorite. */
    suspend fun add(title: String, url: String, icon: String?) = change {
        // CONFLICT_REPLACE turns a conflict into a replacement, and the fresh time moves the
        // favorite to the top.
        writableDatabase.insertWithOnConflict("favorites", null, ContentValues().apply {
            put("title", title)
            put("url", url)
            put("icon", icon)
            put("time", System.currentTimeMillis())
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    suspend fun remove(url: String) = change { writableDatabase.delete("favorites", "url = ?", arrayOf(url)) }

    suspend fun isFavorite(url: String): Boolean = withContext(Dispatchers.IO) {
        db.readableDatabase.rawQuery("SELECT 1 FROM favorites WHERE url = ?", arrayOf(url)).use { it.count > 0 }
    }

    suspend fun delete(ids: Collection<Int>) = change {
        // One delete per id. An id with no row is skipped without error.
        ids.forEach { writableDatabase.delete("favorites", "id = ?", arrayOf(it.toString())) }
    }

    /** A change, its re-query and the new list go together under one lock, so an older list never replaces a newer one. */
    private suspend fun change(block: CacheDatabase.() -> Unit) = withContext(Dispatchers.IO) {
        synchronized(this@FavoriteStore) {
            db.block()
            _items.value = query()
        }
    }

    /**
     * Rows with equal times are ordered by id, which keeps the order stable. A null title or URL
     * reads as an empty string.
     */
    private fun query(): List<FavoriteItem> =
        db.queryList("SELECT id, title, url, icon FROM favorites ORDER BY time DESC, id DESC") { c ->
            FavoriteItem(c.getInt(0), c.getString(1) ?: "", c.getString(2) ?: "", c.getString(3))
        }
}
