package com.welveno.android.rocketbrowser.ui.favorites.adapter

import android.view.View
import callbacks.AdapterCallback
import callbacks.HistoryItemCallback
import entities.BrowsingHistoryItem
import model.FavoriteItem

/** History row click: toggles the checkbox in selection mode, else opens the entry. */
class HistoryItemClickListener(
    private val selectionMode: Boolean,
    private val holder: BrowserHistoryAdapter.HistoryItemViewHolder,
    private val callback: HistoryItemCallback,
    private val item: BrowsingHistoryItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The mode is fixed when the listener is built, so rows must be rebound when selection
        // mode changes.
        if (selectionMode) holder.binding.checkbox.toggle() else callback.onItemClick(item)
    }
}

/** Favorites row click: toggles the checkbox in edit mode, else opens the favorite. */
class ItemClickListener(
    private val editMode: Boolean,
    private val holder: FavoritesAdapter.FavoritesItemViewHolder,
    private val callback: AdapterCallback,
    private val item: FavoriteItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The mode is fixed when the listener is built, so rows must be rebound when edit mode
        // changes.
        if (editMode) holder.binding.checkbox.toggle() else callback.onItemClick(item)
    }
}
