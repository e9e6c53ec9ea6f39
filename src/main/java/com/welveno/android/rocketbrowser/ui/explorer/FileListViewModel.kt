package com.welveno.android.rocketbrowser.ui.explorer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FileItem

/** Base of the file-list view models: [files] is filled from [query] on the IO thread (null until then). */
abstract class FileListViewModel : ViewModel() {

    /**
     * null means not yet loaded, which differs from an empty folder.
     */
    val files = MutableStateFlow<List<FileItem>?>(null)

    protected abstract fun query(): List<FileItem>

    fun reload() {
        // query() runs on the IO thread, and each reload runs it again.
        viewModelScope.launch { files.value = withContext(Dispatchers.IO) { query() } }
    }
}
