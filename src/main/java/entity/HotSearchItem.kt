package entity

/**
 * One hot-search entry as RankService returns it (also known as `model.HotSearchItem`).
 * [source]: 1 Weibo, 4 Baidu, 5 Toutiao. Java reads the fields directly.
 */
data class HotSearchItem(
    @JvmField val title: String,
    @JvmField val source: Int = 0,
    @JvmField val query: String? = null,
) {
    /** What a tap searches for: the query, or the title when the entry has none. */
    val keyword: String get() = query ?: title
}
