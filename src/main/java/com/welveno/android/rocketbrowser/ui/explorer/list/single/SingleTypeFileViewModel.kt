package com.welveno.android.rocketbrowser.ui.explorer.list.single

import app.repository.FileRepository
import com.welveno.android.rocketbrowser.ui.explorer.FileListViewModel

/** Files of one category: 1 apk, 2 zip, 3 audio, 4 download, 5 other. */
class SingleTypeFileViewModel(private val repository: FileRepository) : FileListViewModel() {
    /**
     * Defaults to 5 (other), the same fallback the activity uses for a missing extra.
     */
    var type = 5
    override fun query() = repository.singleTypeFiles(type)
}
