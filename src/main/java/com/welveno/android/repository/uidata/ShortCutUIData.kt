package com.welveno.android.repository.uidata

import model.ShortcutItem

/** One category of the new-link shortcut page. */
data class ShortCutUIData(val category: Category, val shortCutList: List<ShortcutItem>) {
    /**
     * Equality is by name only, as a data class with one field.
     */
    data class Category(val name: String)
}
