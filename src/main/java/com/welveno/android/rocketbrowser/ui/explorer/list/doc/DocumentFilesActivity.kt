package com.welveno.android.rocketbrowser.ui.explorer.list.doc

import com.welveno.android.rocketbrowser.ui.explorer.list.FileListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The documents of the storage. */
class DocumentFilesActivity : FileListActivity() {
    override val listViewModel: DocumentFilesViewModel by viewModel()
    override val backKind = 19
}
