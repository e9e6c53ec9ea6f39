package com.welveno.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel
import app.engine.SearchEngineStore

/** View model of the custom search engine page; no screen in the app uses it yet. */
class CustomSearchEngineViewModel(val engineStore: SearchEngineStore) : ViewModel()
