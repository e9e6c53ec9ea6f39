package entity

/** A search engine; [url] has `%s` for the keywords; [id] = [type] = [engineId]. */
data class SearchEngine(
    @JvmField val engineId: Int,
    @JvmField val name: String,
    @JvmField val url: String,
    @JvmField val selected: Boolean = false,
) {
    /**
     * These are outside the constructor, so they are left out of equals, hashCode and toString,
     * and always equal engineId.
     */
    @JvmField val id = engineId
    @JvmField val type = engineId
}
