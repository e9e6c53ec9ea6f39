package tab

/** One open tab as the tab preview shows it; Java reads the fields. */
data class TabItem(
    @JvmField val id: Int,
    @JvmField val selected: Boolean,
    @JvmField val favicon: Any?,
    @JvmField val preview: Any?,
    @JvmField val title: String?,
)

/** The tab preview's requests: switch to a tab, or close it. */
interface TabCallback {
    fun selectTab(item: TabItem)
    /**
     * position is the preview row; the tab itself is known by item.id.
     */
    fun closeTab(item: TabItem, position: Int)
}
