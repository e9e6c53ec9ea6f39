package com.welveno.android.rocketbrowser.dialog

/** Posted by MenuBottomSheet.show() (kind 8): hands the sheet's current items to its grid adapter. */
class MenuItemsSubmitter(private val target: Any?, @Suppress("unused") private val kind: Int) : Runnable {
    override fun run() {
        // The cast throws unless the posted target is a MenuBottomSheet.
        val sheet = target as MenuBottomSheet
        @Suppress("UNCHECKED_CAST")
        sheet.adapter.submitList(ArrayList(sheet.items as List<app.dialog.MenuItem>))
    }
}
