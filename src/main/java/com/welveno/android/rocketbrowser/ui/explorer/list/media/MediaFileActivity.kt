/*
 * Configures the shared file-list screen for one media folder. It copies the media type and folder
 * path from the intent into the view model before the first query.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import com.welveno.android.rocketbrowser.ui.explorer.list.FileListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The videos ("mediaType" 1) or images (2) of one folder ("directory"). */
class MediaFileActivity : FileListActivity() {
    override val listViewModel: MediaFileViewModel by viewModel()
    override val backKind = 20

    override fun setUp() {
        // Missing extras give type 2 and, on the next line, an empty path.
        listViewModel.mediaType = intent.getIntExtra(MediaDirectoryActivity.EXTRA_MEDIA_TYPE, 2)
        listViewModel.directory = intent.getStringExtra(MediaDirectoryActivity.EXTRA_DIRECTORY).orEmpty()
    }
}
