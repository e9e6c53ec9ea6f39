package com.welveno.android.rocketbrowser.ui.shortcut.viewmodel

import androidx.lifecycle.ViewModel
import app.shortcut.ShortcutStore
import com.welveno.android.repository.uidata.ShortCutUIData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import model.ShortcutItem

/** The new-link shortcut page: the offered links by category, and adding one to the home grid. */
class ShortCutViewModel(private val store: ShortcutStore) : ViewModel() {
    /** A failed request emits nothing. */
    fun categories(): Flow<List<ShortCutUIData>> = flow { emit(store.categories()) }.catch { }

    /**
     * Only the title, url and icon reach the store.
     */
    suspend fun add(item: ShortcutItem) = store.add(item.title, item.url, item.icon)
}
