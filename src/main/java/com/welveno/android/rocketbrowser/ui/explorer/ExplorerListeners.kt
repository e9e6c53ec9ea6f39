package com.welveno.android.rocketbrowser.ui.explorer

import android.view.View
import callbacks.ExplorerCallback
import model.FileItem

/** In selection mode a tap on a storage row toggles its check box. */
class ItemClickListener(private val holder: StorageExplorerAdapter.StorageExplorerViewHolder) : (View) -> Unit {
    /**
     * The tap goes through the check box, so whatever change listener it has sees the toggle.
     */
    override fun invoke(view: View) = holder.binding.checkbox.toggle()
}

/** Outside selection mode a tap opens the row's item through the callback. */
class OpenItemClickListener(private val callback: ExplorerCallback, private val item: FileItem) : (View) -> Unit {
    /**
     * This is used only outside selection mode, where a tap opens the item.
     */
    override fun invoke(view: View) = callback.onItemClick(item)
}
