/*
 * Supplies the shared file-list view model with its rows by asking the recent-file repository for
 * recent files.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel

import app.repository.RecentFileRepository
import com.welveno.android.rocketbrowser.ui.explorer.FileListViewModel

/** The most recently changed files. */
class RecentFileViewModel(private val repository: RecentFileRepository) : FileListViewModel() {
    override fun query() = repository.recentFiles()
}
