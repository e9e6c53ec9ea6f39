package useragent

/**
 * One user-agent choice, the one class behind `entity.`, `ua.` and `useragent.UaSetItem`. [name] is shown (Java
 * adapters also read it as [title]); [userAgent] is the header value, empty for the WebView's own.
 */
data class UaSetItem(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val userAgent: String,
    @JvmField val selected: Boolean = false,
) {
    /**
     * Set from name at construction; it is left out of equals, and copy(name = …) sets it again.
     */
    @JvmField
    val title: String = name
}
