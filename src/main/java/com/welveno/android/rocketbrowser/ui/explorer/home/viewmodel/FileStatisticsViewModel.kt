/*
 * Loads storage statistics from the file repository on the IO dispatcher and publishes them
 * through a state flow for the explorer home to observe.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.StorageStatistics

/** Storage use and category counts of the explorer home. */
class FileStatisticsViewModel(private val repository: FileRepository) : ViewModel() {

    /**
     * Null until the first load has finished.
     */
    val statistics = MutableStateFlow<StorageStatistics?>(null)

    fun load() {
        viewModelScope.launch { statistics.value = withContext(Dispatchers.IO) { repository.statistics() } }
    }
}
