package app.shortcut

import android.content.ContentValues
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.repository.network.api.service.ShortCutService
import com.welveno.android.repository.uidata.ShortCutUIData
import entity.ShortCutEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import model.ShortcutItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * The home shortcuts in the `shortcuts` table of [CacheDatabase]; a Koin single. A new table gets the two
 * root entries, favourites (type 2) and history (type 3). The links to add come from [ShortCutService].
 */
class ShortcutStore : KoinComponent {
    private val db: CacheDatabase by inject()
    /**
     * Lazy. The first read may insert the root entries, since query writes to an empty table.
     */
    private val _entries by lazy { MutableStateFlow(query()) }

    val entries: StateFlow<List<ShortCutEntry>> get() = _entries

    suspend fun add(title: String, url: String, icon: String?) = change {
        // Type 0 and not root: an ordinary link.
        insert(title, url, icon, 0, false)
    }

    suspend fun remove(id: Long) = change {
        // Removing every row makes the next query insert the two root entries again.
        writableDatabase.delete("shortcuts", "id = ?", arrayOf(id.toString()))
    }

    /** The service's links grouped by category, those already added marked [ShortcutItem.isNew]. */
    suspend fun categories(): List<ShortCutUIData> {
        // Links are matched by exact URL.
        val added = entries.value.map { it.url }.toSet()
        // Links without a category are grouped under "".
        return get<ShortCutService>().shortcuts().groupBy { it.category ?: "" }.map { (name, list) ->
            ShortCutUIData(ShortCutUIData.Category(name), list.map { ShortcutItem(it.title, it.url, it.icon, it.url in added) })
        }
    }

    /** A change, its re-query and the new list go together under one lock, so an older list never replaces a newer one. */
    private suspend fun change(block: CacheDatabase.() -> Unit) = withContext(Dispatchers.IO) {
        synchronized(this@ShortcutStore) {
            db.block()
            _entries.value = query()
        }
    }

    private fun CacheDatabase.insert(title: String, url: String, icon: String?, type: Int, root: Boolean) {
        writableDatabase.insert("shortcuts", null, ContentValues().apply {
            put("title", title)
            put("url", url)
            put("icon", icon)
            put("type", type)
            put("root", if (root) 1 else 0)
            // Insertion time in milliseconds, so new entries go last; id breaks ties.
            put("position", System.currentTimeMillis())
        })
    }

    private fun query(): List<ShortCutEntry> {
        val read = {
            db.queryList("SELECT id, title, url, icon, type, root FROM shortcuts ORDER BY position, id") { c ->
                ShortCutEntry(c.getLong(0), c.getString(1) ?: "", c.getString(2) ?: "", c.getString(3), c.getInt(4), c.getInt(5) == 1)
            }
        }
        // An empty table gets both root entries and is read again, so the result holds at least
        // those two.
        return read().ifEmpty {
            db.insert("书签", "", null, 2, true)
            db.insert("历史", "", null, 3, true)
            read()
        }
    }
}
