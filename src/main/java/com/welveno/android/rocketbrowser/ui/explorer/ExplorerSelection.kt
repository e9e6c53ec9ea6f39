package com.welveno.android.rocketbrowser.ui.explorer

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import launcher.FileLauncher
import model.FileItem
import java.io.File

/**
 * The selection of an explorer list: the adapter's checked items and its selection mode. Every
 * change rebinds the check boxes (payload 1) and updates the edit bars.
 */
class ExplorerSelection(
    private val activity: BaseExplorerEditableActivity,
    private val adapter: RecyclerView.Adapter<*>,
    private val checked: MutableSet<FileItem>,
    private val setMode: (Boolean) -> Unit,
    private val items: () -> List<FileItem>,
) {
    /**
     * Only start() and clearSelection() change this.
     */
    var active = false
        private set

    /** What was selected when the selection was last cleared (the storage explorer pastes it). */
    var lastSelected: List<FileItem> = emptyList()
        private set

    /**
     * This returns a copy, so callers never hold the live set.
     */
    fun selected(): List<FileItem> = checked.toList()

    /**
     * Each FileItem path is turned into a File.
     */
    fun selectedFiles(): List<File> = checked.map { File(it.path) }

    fun start(item: FileItem) {
        active = true
        setMode(true)
        checked.add(item)
        changed()
    }

    fun setChecked(item: FileItem, isChecked: Boolean) {
        if (isChecked) checked.add(item) else checked.remove(item)
        changed()
    }

    fun selectAll() {
        // checked is a set, so items that are already checked are not added twice.
        checked.addAll(items())
        changed()
    }

    fun clearSelection() {
        // The selection is saved before clearing, so switchMode(…, true) can still paste it.
        lastSelected = checked.toList()
        checked.clear()
        active = false
        setMode(false)
        changed()
    }

    /** Sends the selected files to another app (the system share sheet). */
    fun showMoreMenu(activity: Activity) {
        // Folders are left out. If only folders are checked, no share sheet is shown.
        val uris = ArrayList(checked.filter { !it.isDirectory }.map { FileLauncher.contentUri(activity, it.path) })
        if (uris.isEmpty()) return
        val send = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, "发送"))
    }

    private fun changed() {
        // Payload 1 over every row rebinds only the selection state, not covers or text.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
        activity.onSelectionChanged(active, checked.size)
    }
}
