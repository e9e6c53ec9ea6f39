package entity

/**
 * A search engine (also known as `engine.`, `engines.` and `model.SearchEngine`). [url] holds `%s` where the
 * URL-encoded keywords go. [id] and [type] are the same value as [engineId] (the key of the engine icon maps).
 */
data class SearchEngine(
    @JvmField val engineId: Int,
    @JvmField val name: String,
    @JvmField val url: String,
    @JvmField val selected: Boolean = false,
) {
    @JvmField val id: Int = engineId
    @JvmField val type: Int = engineId
}
