package app.dialog

import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet

/** The menu sheet's host (BrowserActivity): it hears the toggle cells; plain cells run MenuItemClickHandler. */
interface OnMenuItemCheckedListener {
    /** The user flipped the toggle cell [item] to [checked]. */
    fun onMenuItemChecked(sheet: MenuBottomSheet, item: MenuItem, checked: Boolean)
}
