package app.engine

import android.util.Patterns
import android.webkit.URLUtil
import com.tencent.mmkv.MMKV
import entity.SearchEngine
import java.net.URLEncoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The search engines and the selected one (kept in MMKV "SearchEngine"); [searchUrl] makes typed text a URL. */
class SearchEngineStore {

    private val mmkv = MMKV.defaultMMKV()

    /**
     * A stored id outside ENGINES falls back to the first engine.
     */
    private val _current = MutableStateFlow(ENGINES.getOrElse(mmkv.decodeInt(KEY, 0)) { ENGINES[0] }.copy(selected = true))
    val current: StateFlow<SearchEngine> = _current

    /** All engines, the selected one flagged. */
    val engines get() = ENGINES.map { it.copy(selected = it.engineId == _current.value.engineId) }

    fun select(engineId: Int) {
        // An unknown id is ignored, and both the stored and the current engine stay unchanged.
        val engine = ENGINES.getOrNull(engineId) ?: return
        mmkv.encode(KEY, engineId)
        _current.value = engine.copy(selected = true)
    }

    /** A URL stays (http:// added to a bare address); other text becomes the selected engine's search URL. */
    fun searchUrl(query: String): String {
        val text = query.trim()
        return when {
            // A text that is already an http or https URL passes through unchanged.
            URLUtil.isNetworkUrl(text) -> text
            Patterns.WEB_URL.matcher(text).matches() -> "http://$text"
            else -> _current.value.url.replace("%s", URLEncoder.encode(text, "UTF-8"))
        }
    }

    companion object {
        const val KEY = "SearchEngine"

        /** Engine ids are their positions. */
        val ENGINES = listOf(
            SearchEngine(0, "百度", "https://www.baidu.com/s?wd=%s"),
            SearchEngine(1, "必应", "https://cn.bing.com/search?q=%s"),
            SearchEngine(2, "搜狗", "https://www.sogou.com/web?query=%s"),
            SearchEngine(3, "360搜索", "https://www.so.com/s?q=%s"),
            SearchEngine(4, "谷歌", "https://www.google.com/search?q=%s"),
        )
    }
}
