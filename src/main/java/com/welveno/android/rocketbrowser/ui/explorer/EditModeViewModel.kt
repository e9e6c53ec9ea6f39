/*
 * Runs copy, move and delete through FileOperationRepository on the IO dispatcher and hands the
 * Boolean outcome back to a callback, so callers update the UI only after the work ends.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FileOperationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FileItem
import java.io.File

/** File operations of the editable lists; [state] holds the files waiting to be pasted. */
class EditModeViewModel(private val repository: FileOperationRepository) : ViewModel() {

    val state = MutableStateFlow<List<FileItem>>(emptyList())

    fun transfer(files: List<File>, target: File, move: Boolean, done: (Boolean) -> Unit) =
        run(done) { if (move) repository.move(files, target) else repository.copy(files, target) }

    fun delete(files: List<File>, done: (Boolean) -> Unit) = run(done) { repository.delete(files) }

    private fun run(done: (Boolean) -> Unit, block: () -> Boolean) {
        // The callback runs after withContext returns, back on viewModelScope's main dispatcher,
        // and never runs if the view model is cleared first.
        viewModelScope.launch { done(withContext(Dispatchers.IO) { block() }) }
    }
}
