package com.welveno.android.rocketbrowser.ui.explorer.list.doc

import app.storage.StorageStatisticsItem
import com.welveno.android.rocketbrowser.ui.explorer.list.FileListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The documents of the storage, titled as the explorer home names them (the home passes no title). */
class DocumentFilesActivity : FileListActivity() {
    override val listViewModel: DocumentFilesViewModel by viewModel()
    override val backKind = 19

    override fun setUp() {
        // Replaces the title onCreate set; with no title extra, that title would be the default.
        binding.topBar.setTitle(StorageStatisticsItem.DOCUMENT.displayName)
    }
}
