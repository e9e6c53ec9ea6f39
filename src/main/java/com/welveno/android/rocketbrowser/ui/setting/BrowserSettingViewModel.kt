package com.welveno.android.rocketbrowser.ui.setting

import androidx.lifecycle.ViewModel
import app.engine.SearchEngineStore
import app.repository.BrowserRepository

/** The browser settings screen's state: search engine, user agent and dark mode, kept where the browser reads them. */
class BrowserSettingViewModel(
    private val repository: BrowserRepository,
    private val engineStore: SearchEngineStore,
) : ViewModel() {

    /**
     * A getter, so every access reads the store again. No list is kept here.
     */
    val engines get() = engineStore.engines

    /**
     * The value at call time. Callers read it again on refresh instead of observing it.
     */
    fun currentEngine() = engineStore.current.value

    fun selectEngine(engineId: Int) = engineStore.select(engineId)

    fun userAgents() = repository.userAgents

    fun setUserAgent(id: Int) {
        repository.userAgent = id
    }

    /** 0 default, 1 force dark, 2 follow system. */
    fun darkMode() = repository.darkMode

    fun setDarkMode(mode: Int) {
        // Stored as given. The settings screen clamps it to 0..2 only when it shows the mode.
        repository.darkMode = mode
    }
}
