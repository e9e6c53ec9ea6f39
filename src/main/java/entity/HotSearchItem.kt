package entity

/** A hot-search entry; [source]: 1 Weibo, 4 Baidu, 5 Toutiao. */
data class HotSearchItem(@JvmField val title: String, @JvmField val source: Int = 0, @JvmField val query: String? = null) {
    /** What a tap searches for. */
    val keyword get() = query ?: title
}
