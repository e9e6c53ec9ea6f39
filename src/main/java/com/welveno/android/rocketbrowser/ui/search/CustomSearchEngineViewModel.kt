package com.welveno.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel
import app.engine.SearchEngineStore

/** View model of the custom search engine page (registered in Koin; no screen uses it yet). */
class CustomSearchEngineViewModel(engineStore: SearchEngineStore) : ViewModel()
