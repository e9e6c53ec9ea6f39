/*
 * Loads the folders for a media type on the IO dispatcher and publishes them through a state flow
 * that starts empty.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MediaRepository
import model.MediaDirectoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Folders holding videos (mediaType 1) or images (2). */
class MediaDirectoryViewModel(private val repository: MediaRepository) : ViewModel() {

    val directories = MutableStateFlow<List<MediaDirectoryItem>>(emptyList())

    fun load(mediaType: Int) {
        // A later call does not cancel an earlier one, so whichever query finishes last sets the
        // list.
        viewModelScope.launch { directories.value = withContext(Dispatchers.IO) { repository.directories(mediaType) } }
    }
}
