package com.welveno.android.rocketbrowser.ui.browser.viewmodel

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorites.FavoriteStore
import app.repository.BrowserRepository
import app.shortcut.ShortcutStore
import app.tabs.TabStore
import com.welveno.android.rocketbrowser.browser.web.PageSettings
import entity.ShortCutEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The browser settings and data, over the shared [BrowserRepository]. */
class BrowserViewModel(private val repository: BrowserRepository) : ViewModel() {
    /** The settings every web view applies. */
    val ownerFlow: StateFlow<PageSettings> = repository.settings
    /**
     * The portrait lock is read from and written to the repository; this class keeps no copy.
     */
    val lockPortraitState: StateFlow<Boolean> = repository.lockPortrait

    fun setLockPortrait(lock: Boolean) = repository.setLockPortrait(lock)

    /**
     * darkMode() and darkModeState() both return the same repository value.
     */
    fun darkMode() = repository.darkMode
    fun darkModeState() = repository.darkMode
    fun setDarkMode(mode: Int) {
        repository.darkMode = mode
    }

    /** The dark-mode sheet's choice (BrowserDialogHandler type 0): 0 light, 1 dark, 2 follow system. */
    fun clearCacheSelection(index: Int) = setDarkMode(index)

    fun imageMode() = repository.imageMode
    fun readImageMode() = repository.imageMode
    fun setImageMode(mode: Int) {
        repository.imageMode = mode
    }

    /** From the no-image sheet: index 0 "auto" is stored as 1, index 1 "block" as 2 (0 is off). */
    fun setNoImageMode(index: Int) = setImageMode(index + 1)

    fun userAgents() = repository.userAgents
    fun setUserAgent(id: Int) {
        repository.userAgent = id
    }

    /** The page text zoom in percent (100 normal). */
    fun fontSize() = repository.fontSize.toFloat()
    fun setFontSize(size: Int) {
        repository.fontSize = size
    }

    fun readerMode() = repository.readerMode
    /**
     * isPrivacyMode, isPrivateMode and isIncognito all read the same repository flag.
     */
    fun isPrivacyMode() = repository.privacyMode
    fun isPrivateMode() = repository.privacyMode
    fun isIncognito() = repository.privacyMode
    fun setPrivacyMode(on: Boolean) {
        repository.privacyMode = on
    }

    suspend fun addHistory(title: String, url: String, favicon: Bitmap?) = repository.addHistory(title, url, favicon)
    suspend fun clearHistory() = repository.clearHistory()
    suspend fun clearFormData() = repository.clearFormData()
    fun clearAdState() = repository.clearAdState()
}

/** Whether the page shown in a tab is a favourite, and adding or removing it. */
class FavoriteStateViewModel(private val store: FavoriteStore) : ViewModel() {
    /**
     * This stays false until update() has looked up a page.
     */
    val favorite = MutableStateFlow(false)
    private var url = ""

    /**
     * The url is remembered so that a later add or remove acts on the page last passed here.
     */
    suspend fun update(url: String) {
        this.url = url
        favorite.value = store.isFavorite(url)
    }

    fun addFavorite(title: String, icon: Bitmap?) {
        // The url is captured before launching, so an update() during the store call cannot change
        // which page is added.
        val url = url
        viewModelScope.launch {
            store.add(title, url, icon?.let { BrowserRepository.toBase64(it) })
            // The flag turns true only after store.add has returned.
            favorite.value = true
        }
    }

    fun removeFavorite() {
        val url = url
        viewModelScope.launch {
            store.remove(url)
            favorite.value = false
        }
    }
}

/** The home shortcut grid. */
class ShortCutEntryViewModel(private val store: ShortcutStore) : ViewModel() {
    /**
     * The getter reads store.entries on every access, so every caller sees the store's own flow.
     */
    val entries: StateFlow<List<ShortCutEntry>> get() = store.entries

    fun remove(entry: ShortCutEntry) {
        viewModelScope.launch { store.remove(entry.id) }
    }
}

/** The activity's tabs, kept in [TabStore] so the tab preview reads the same list. */
class BrowserTabViewModel(private val store: TabStore) : ViewModel() {
    /**
     * This is the store's own list. Changes made here are shared with the tab preview, which
     * learns of them only through refresh().
     */
    val tabs: MutableList<Fragment> get() = store.tabs
    val selectedIndex get() = store.selectedIndex.value

    fun setSelectedIndex(index: Int) {
        store.selectedIndex.value = index
    }

    /** Tells the tab preview that [tabs] changed. */
    fun refresh() {
        // Each increment gives a new value, so the StateFlow emits. Setting an equal value would
        // not.
        store.version.value++
    }

    /**
     * getOrNull gives null for the -1 reset index or an index past the end.
     */
    fun currentTab(): Fragment? = tabs.getOrNull(selectedIndex)
    fun current(): Fragment? = currentTab()

    /**
     * Clearing the shared store lets nothing reading TabStore keep these fragments, and -1 marks
     * that no tab is selected.
     */
    override fun onCleared() {
        tabs.clear()
        store.selectedIndex.value = -1
    }
}
