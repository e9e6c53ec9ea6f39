package app.repository

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import app.history.HistoryStore
import com.tencent.mmkv.MMKV
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.rocketbrowser.browser.web.PageSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import skin.SkinModes
import useragent.UaSetItem
import java.io.ByteArrayOutputStream

/**
 * The browser's settings (MMKV) and data (history store, database); a Koin single shared by every
 * BrowserViewModel. [settings] is what the web views apply.
 */
class BrowserRepository : KoinComponent {
    /**
     * A getter, so MMKV must be initialised before any setting is read.
     */
    private val kv get() = MMKV.defaultMMKV()

    /**
     * Read once at construction; only the Int setting delegates republish it.
     */
    val settings = MutableStateFlow(readSettings())
    val lockPortrait = MutableStateFlow(kv.decodeBool(KEY_LOCK_PORTRAIT, false))

    /** 0 light, 1 force dark, 2 follow system. */
    var darkMode: Int
        get() = kv.decodeInt(KEY_SKIN_MODE, 0)
        set(value) {
            kv.encode(KEY_SKIN_MODE, value)
            // The night mode applies at once, with the Context from Koin.
            SkinModes.apply(SkinModes.nightModeOf(value), get<Context>())
        }

    /** 0 images on, 1 no images on metered networks, 2 no images. */
    var imageMode by setting(KEY_IMAGE_MODE, 0)
    /**
     * The id of a USER_AGENTS entry; writing it republishes settings.
     */
    var userAgent by setting(KEY_USER_AGENT, 0)
    var fontSize by setting(KEY_FONT_SIZE, 100)
    /**
     * Writing this does not republish settings.
     */
    var privacyMode: Boolean
        get() = kv.decodeBool(KEY_PRIVACY, false)
        set(value) {
            kv.encode(KEY_PRIVACY, value)
        }
    val readerMode get() = kv.decodeBool(KEY_READER_MODE, false)

    fun setLockPortrait(lock: Boolean) {
        kv.encode(KEY_LOCK_PORTRAIT, lock)
        lockPortrait.value = lock
    }

    /**
     * Exactly the entry whose id matches is selected; an unknown stored id selects none.
     */
    val userAgents get() = USER_AGENTS.map { it.copy(selected = it.id == userAgent) }

    /** Marks the ads removed from now on (the ad stand-in shows none anyway). */
    fun clearAdState() {
        // Stores the current time in milliseconds.
        kv.encode(KEY_AD_REMOVED, System.currentTimeMillis())
    }

    /**
     * The favicon is stored as Base64 PNG; without one the icon is null.
     */
    suspend fun addHistory(title: String, url: String, favicon: Bitmap?) =
        get<HistoryStore>().add(title, url, favicon?.let { toBase64(it) })

    suspend fun clearHistory() = get<HistoryStore>().clear()

    /** Saved form input here is the search history. */
    suspend fun clearFormData() = withContext(Dispatchers.IO) {
        // A null where-clause deletes every row.
        get<CacheDatabase>().writableDatabase.delete("search_history", null, null)
        // Returns Unit rather than the deleted-row count.
        Unit
    }

    /**
     * An unknown stored id falls back to "", which keeps the WebView's own agent.
     */
    private fun readSettings() = PageSettings(
        USER_AGENTS.find { it.id == kv.decodeInt(KEY_USER_AGENT, 0) }?.userAgent ?: "",
        kv.decodeInt(KEY_FONT_SIZE, 100),
        kv.decodeInt(KEY_IMAGE_MODE, 0),
    )

    /** An Int setting kept in MMKV; writing it republishes [settings]. */
    private fun setting(key: String, default: Int) = object : kotlin.properties.ReadWriteProperty<Any?, Int> {
        override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>) = kv.decodeInt(key, default)
        override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: Int) {
            kv.encode(key, value)
            // All three values are read again, so settings always matches what was stored.
            settings.value = readSettings()
        }
    }

    companion object {
        const val KEY_SKIN_MODE = "SkinMode"
        const val KEY_IMAGE_MODE = "ImageMode"
        const val KEY_USER_AGENT = "UserAgent"
        const val KEY_FONT_SIZE = "FontSize"
        const val KEY_PRIVACY = "PrivacyMode"
        const val KEY_READER_MODE = "ReaderMode"
        const val KEY_LOCK_PORTRAIT = "LockPortrait"
        const val KEY_AD_REMOVED = "AdRemovedTime"

        /** The user-agent choices; an empty string keeps the WebView's own. */
        val USER_AGENTS = listOf(
            UaSetItem(0, "默认", ""),
            UaSetItem(1, "电脑", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36"),
            UaSetItem(2, "iPhone", "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1"),
        )

        fun toBase64(bitmap: Bitmap): String = ByteArrayOutputStream().use {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            // NO_WRAP keeps line breaks out of the stored string.
            Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
        }
    }
}
