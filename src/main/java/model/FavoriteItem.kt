package model

/** One stored favorite; [favicon] is a Base64 PNG (or a data URI). */
data class FavoriteItem(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val favicon: String?,
)
