/*
 * Turns the shared TabStore into preview rows, re-emitting whenever the store's version or
 * selected index changes. SettingsViewModel reads and writes the repository's privacyMode flag
 * directly.
 */
package com.welveno.android.rocketbrowser.ui.browser

import androidx.lifecycle.ViewModel
import app.repository.BrowserRepository
import app.tabs.TabStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import tab.TabItem

/** The open tabs as the tab preview lists them. */
class TabPreviewViewModel(private val store: TabStore) : ViewModel() {
    fun loadTabs(): Flow<List<TabItem>> = combine(store.version, store.selectedIndex) { _, selected ->
        store.tabs.mapIndexed { index, tab ->
            val fragment = tab as BrowserFragment
            // The id is the fragment's identity hash, the key BrowserActivity matches to select or
            // close a tab. A row is selected when its index equals the store's selected index.
            TabItem(System.identityHashCode(fragment), index == selected, fragment.favicon, fragment.previewBitmap, fragment.pageTitle)
        }
    }
}

/** Incognito browsing: the same flag as BrowserViewModel's privacy mode. */
class SettingsViewModel(private val repository: BrowserRepository) : ViewModel() {
    fun isIncognito() = repository.privacyMode
    fun setIncognito(on: Boolean) {
        repository.privacyMode = on
    }
}
