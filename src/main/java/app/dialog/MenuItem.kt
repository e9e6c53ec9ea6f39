package app.dialog

/**
 * One cell of the menu sheet. [iconRes] is a theme attr (resolved against the current skin), [textRes] the label,
 * [textOnRes] the label of a checked [toggle] cell.
 */
data class MenuItem(
    @JvmField val id: Int,
    @JvmField val iconRes: Int,
    @JvmField val textRes: Int,
    @JvmField val textOnRes: Int = textRes,
    @JvmField val enabled: Boolean = true,
    @JvmField val toggle: Boolean = false,
    @JvmField val checked: Boolean = false,
    @JvmField val selected: Boolean = false,
) {
    /** The form BrowserClickHandler builds: a [checkable] cell is a toggle that reads [selectedTitleRes] when checked. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        id: Int, iconRes: Int, titleRes: Int, checkable: Boolean, selected: Boolean, selectedTitleRes: Int, openSoon: Boolean,
    ) : this(id, iconRes, titleRes, selectedTitleRes, enabled = selected, toggle = checkable)

    /**
     * Bits 16, 64 and 128 keep the item's own enabled, checked and selected, and a cleared bit
     * takes the argument. Example: mask 16 keeps item.enabled and takes the passed checked and
     * selected, while mask 208 changes nothing.
     */
    companion object {
        /** Java's `copy$default` form: a cleared mask bit 4, 6 or 7 takes [enabled], [checked] or [selected]. */
        @JvmStatic
        fun copy(item: MenuItem, enabled: Boolean, checked: Boolean, selected: Boolean, mask: Int): MenuItem = item.copy(
            enabled = if (mask and 16 == 0) enabled else item.enabled,
            checked = if (mask and 64 == 0) checked else item.checked,
            selected = if (mask and 128 == 0) selected else item.selected,
        )
    }
}
