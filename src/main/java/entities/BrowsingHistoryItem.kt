package entities

/** One stored history record; [icon] is a Base64 PNG or a data URI, [time] in ms. */
data class BrowsingHistoryItem(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val icon: String?,
    @JvmField val time: Long,
)
