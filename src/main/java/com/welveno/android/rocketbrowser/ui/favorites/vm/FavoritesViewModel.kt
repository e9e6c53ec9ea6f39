/*
 * Holds the favorites page's state. The list comes straight from the favorite store's state flow,
 * while edit mode and the checked ids live here.
 */
package com.welveno.android.rocketbrowser.ui.favorites.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorites.FavoriteStore
import editstate.EditMode
import editstate.EditUiState
import editstate.NormalMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.FavoriteItem

/** State of the favorites page: the favorites, edit mode and the selection. */
class FavoritesViewModel(private val store: FavoriteStore) : ViewModel() {

    /** Ids of the checked favorites. */
    @JvmField
    val selectedIds: MutableSet<Int> = HashSet()

    private val _editState = MutableStateFlow<EditUiState>(NormalMode)
    val editState: StateFlow<EditUiState> get() = _editState

    val items: StateFlow<List<FavoriteItem>> get() = store.items

    /**
     * Reads the store's current list once, so later changes do not reach the returned set.
     */
    fun getAllIds(): Set<Int> = store.items.value.mapTo(HashSet()) { it.id }

    fun setEditMode(editing: Boolean) {
        _editState.value = if (editing) EditMode else NormalMode
    }

    fun deleteSelected() {
        // The ids are copied before clearing because the delete coroutine runs after the set is
        // emptied.
        val ids = selectedIds.toList()
        selectedIds.clear()
        viewModelScope.launch { store.delete(ids) }
    }
}
