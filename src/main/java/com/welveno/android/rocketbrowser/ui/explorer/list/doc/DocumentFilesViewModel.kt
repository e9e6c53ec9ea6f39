/*
 * Feeds the shared file-list view model with the document list that the file repository returns.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.doc

import app.repository.FileRepository
import com.welveno.android.rocketbrowser.ui.explorer.FileListViewModel

/** Documents of the storage. */
class DocumentFilesViewModel(private val repository: FileRepository) : FileListViewModel() {
    override fun query() = repository.documents()
}
