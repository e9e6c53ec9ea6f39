package com.welveno.android.rocketbrowser.ui.explorer.list.app

import app.repository.FileRepository
import com.welveno.android.rocketbrowser.ui.explorer.FileListViewModel

/** Files an app left in its folders ("WeiXin", "Tencent"). */
class ApplicationFilesViewModel(private val repository: FileRepository) : FileListViewModel() {
    /**
     * Set by ApplicationFilesActivity.setUp before the first query; it stays empty if no extra was
     * passed.
     */
    var folders: Array<String> = emptyArray()
    override fun query() = repository.applicationFiles(folders)
}
