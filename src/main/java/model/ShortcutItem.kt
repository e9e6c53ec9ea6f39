package model

/** One link offered on the new-link shortcut page; [isNew] marks it as already added. */
data class ShortcutItem(
    val title: String,
    val url: String,
    val icon: String? = null,
    var isNew: Boolean = false,
    val isFixed: Boolean = false,
)
