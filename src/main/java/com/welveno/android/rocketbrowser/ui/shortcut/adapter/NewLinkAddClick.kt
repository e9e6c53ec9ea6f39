package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import model.ShortcutItem

/** After a link was added to the home shortcuts: marks it added and redraws its row. */
class NewLinkAddClick(
    private val entry: ShortcutItem?,
    private val itemAdapter: NewLinkShortCutAdapter.NewLinkItemAdapter,
    private val position: Int,
    private val adapter: NewLinkShortCutAdapter,
    private val holder: BaseViewHolder,
) : () -> Unit {
    override fun invoke() {
        // With a null entry, only the row is redrawn.
        entry?.isNew = true
        // The position is within the inner item adapter, not the outer category list.
        itemAdapter.notifyItemChanged(position)
    }
}
