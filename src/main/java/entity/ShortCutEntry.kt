package entity

/** One cell of the home shortcut grid (table `shortcuts`); [type] 2 favourites, 3 history (with [root] set). */
data class ShortCutEntry(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val icon: String?,
    @JvmField val type: Int,
    @JvmField val root: Boolean,
)
