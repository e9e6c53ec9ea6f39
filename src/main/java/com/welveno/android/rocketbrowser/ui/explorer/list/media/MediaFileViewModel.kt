/*
 * Queries the media repository for one folder's files of one type, using the fields the activity
 * sets before the first load.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import app.repository.MediaRepository
import com.welveno.android.rocketbrowser.ui.explorer.FileListViewModel

/** Videos (mediaType 1) or images (2) of one folder. */
class MediaFileViewModel(private val repository: MediaRepository) : FileListViewModel() {
    var mediaType = 2
    var directory = ""
    override fun query() = repository.files(mediaType, directory)
}
