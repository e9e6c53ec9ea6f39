/*
 * Configures the shared file-list screen for one app's folders. The folder names come from an
 * intent extra and reach the view model before its first query.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.app

import com.welveno.android.rocketbrowser.ui.explorer.list.FileListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Files of an app's folders (extra "folders", e.g. ["WeiXin"]); started by FileLauncher.openApplicationFiles. */
class ApplicationFilesActivity : FileListActivity() {
    override val listViewModel: ApplicationFilesViewModel by viewModel()
    override val backKind = 18

    override fun setUp() {
        // A missing extra gives an empty array.
        listViewModel.folders = intent.getStringArrayExtra(EXTRA_FOLDERS) ?: emptyArray()
    }

    companion object {
        const val EXTRA_FOLDERS = "folders"
    }
}
