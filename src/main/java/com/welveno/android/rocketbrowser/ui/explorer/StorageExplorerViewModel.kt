package com.welveno.android.rocketbrowser.ui.explorer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.fileItem
import app.repository.storageRoot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FileItem
import java.io.File

/** The folder the storage explorer shows: its path from the storage root and its entries. */
class StorageExplorerViewModel : ViewModel() {

    /** Folders from the storage root down to the shown one (the breadcrumb). */
    val pathSegments = MutableStateFlow(listOf(storageRoot))

    /** Entries of the shown folder: folders first, then by name; hidden ones left out. */
    val files = MutableStateFlow<List<FileItem>>(emptyList())

    /**
     * This is never empty: the list starts with storageRoot and up() never pops the last entry.
     */
    val currentDir: File get() = pathSegments.value.last()

    init {
        // collectLatest cancels a listing still running when the path changes, so a slow folder
        // cannot overwrite a newer one.
        viewModelScope.launch { pathSegments.collectLatest { files.value = list(it.last()) } }
    }

    fun reload() {
        viewModelScope.launch { files.value = list(currentDir) }
    }

    /**
     * The folder is appended as given; it is not checked to be a child of the current one.
     */
    fun open(dir: File) = pathSegments.update { it + dir }

    /** Goes one folder up; false at the root. */
    fun up(): Boolean {
        // The root is never popped.
        if (pathSegments.value.size <= 1) return false
        pathSegments.update { it.dropLast(1) }
        return true
    }

    private suspend fun list(dir: File): List<FileItem> = withContext(Dispatchers.IO) {
        // listFiles gives null for an unreadable folder or a non-folder, which is treated as
        // empty. false sorts before true, so folders come first, then names without regard to
        // case.
        dir.listFiles { f -> !f.isHidden }.orEmpty().map(::fileItem)
            .sortedWith(compareBy<FileItem>({ !it.isDirectory }, { it.name.lowercase() }))
    }
}
