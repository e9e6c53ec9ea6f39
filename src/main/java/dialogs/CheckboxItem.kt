package dialogs

/**
 * One row of the checkbox sheet: [text] is its label, [id] the action it stands for (R.id.action_clear_*).
 */
data class CheckboxItem(
    @JvmField val text: String,
    @JvmField val id: Int,
    @JvmField val checked: Boolean = false,
)
