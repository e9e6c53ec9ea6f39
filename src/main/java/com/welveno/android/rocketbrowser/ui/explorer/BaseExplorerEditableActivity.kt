package com.welveno.android.rocketbrowser.ui.explorer

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge.AgreementUrls
import app.explorer.ui.BaseExplorerClickHandler
import callbacks.ExplorerCallback
import com.welveno.android.rocketbrowser.databinding.ActivityStorageExplorerBinding
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import extensions.setOnClick
import launcher.FileLauncher
import model.FileItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Base of the explorer's editable file lists: long press starts a selection, the edit bars copy or
 * move it (into a folder picked in StorageExplorerActivity), delete it after a confirm, send it, or
 * open the popup menu (select all, details).
 */
abstract class BaseExplorerEditableActivity : BaseActivity(), ExplorerCallback {

    /**
     * These are set in onCreate, before any bar can be clicked.
     */
    lateinit var binding: ActivityStorageExplorerBinding
    lateinit var topBinding: LayoutExplorerEditTopBinding
    lateinit var bottomBinding: LayoutExplorerEditBottomBinding

    /** Copy/move/delete; its state holds the files waiting to be pasted. */
    val viewModel: EditModeViewModel by viewModel()

    /** The folder picker: StorageExplorerActivity with "ChooseMode" 1 (copy) or 2 (move). */
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // path is null when the picker was closed without choosing.
        val path = data?.getStringExtra(EXTRA_PATH)
        if (result.resultCode == RESULT_OK && path != null) {
            // A missing mode counts as 1 (copy).
            val mode = data.getIntExtra(EXTRA_CHOOSE_MODE, 1)
            // The selection is read when the result arrives. Mode 2 moves. resultHandler(mode - 1)
            // maps 1 to the copy toast and 2 to the move toast.
            viewModel.transfer(selection().selectedFiles(), File(path), mode == 2) { ok ->
                resultHandler(mode - 1).invoke(ok)
                // The list is reloaded after every transfer, whether it succeeded or failed.
                reload()
            }
        }
    }

    abstract fun selection(): ExplorerSelection

    /** Lists the files again after a change. */
    abstract fun reload()

    /** The listed items (the image preview pages through the images among them). */
    abstract fun items(): List<FileItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStorageExplorerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        topBinding = LayoutExplorerEditTopBinding.bind(binding.editTop)
        bottomBinding = LayoutExplorerEditBottomBinding.bind(binding.editBottom)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The order of this list gives each button its editBarHandler case (0 close … 5 more).
        // Reordering it changes which action a button runs.
        listOf(topBinding.btnEditModeClose, bottomBinding.btnCopy, bottomBinding.btnMove, bottomBinding.btnSend,
            bottomBinding.btnDelete, bottomBinding.btnMore).forEachIndexed { i, view -> view.setOnClick(editBarHandler(i)) }
    }

    /** Edit bar clicks: 0 close, 1 copy, 2 move, 3 send, 4 delete, 5 popup menu. */
    protected open fun editBarHandler(case: Int): (Any?) -> Unit = BaseExplorerClickHandler(this, case)

    /** Result toasts of operation 0 copy, 1 move, 2 delete. */
    protected open fun resultHandler(operation: Int): (Any?) -> Unit = BaseExplorerClickHandler(this, 6 + operation)

    /** Deletes the selected files (after the confirm dialog) and reports the outcome. */
    fun deleteSelected() {
        // The files are taken at call time. The callback runs after the IO work, then clears the
        // selection before the toast and reload.
        viewModel.delete(selection().selectedFiles()) { ok ->
            selection().clearSelection()
            resultHandler(2).invoke(ok)
            reload()
        }
    }

    override fun onItemClick(item: FileItem) {
        // Only previewable items are passed, so the preview pages through images alone.
        if (item.canPreview()) AgreementUrls.openImagePreview(this, items().filter { it.canPreview() }, item)
        else FileLauncher.openFile(this, item)
    }

    override fun onItemLongClick(item: FileItem) {
        // A long press during a selection does nothing. The first long press also checks the
        // pressed item.
        if (!selection().active) selection().start(item)
    }

    override fun onItemCheckedChange(item: FileItem, checked: Boolean) = selection().setChecked(item, checked)

    /** Shows the edit bars while selecting, with the count and the buttons enabled for a non-empty selection. */
    fun onSelectionChanged(active: Boolean, count: Int) {
        binding.editTop.isVisible = active
        binding.editBottom.isVisible = active
        // For example, a count of 3 shows "已选择3项".
        topBinding.textEditTitle.text = "已选择${count}项"
        // With no item checked, these buttons are disabled. The close button is not in this list
        // and stays enabled.
        bottomBinding.run { listOf(btnCopy, btnMove, btnDelete, btnSend, btnMore) }.forEach { it.isEnabled = count > 0 }
    }

    protected fun showList(items: List<FileItem>, submit: (List<FileItem>) -> Unit) {
        submit(items)
        // The empty label follows the list just submitted.
        binding.textEmpty.isVisible = items.isEmpty()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first leaves selection mode; only outside it does it leave the screen.
        if (selection().active) selection().clearSelection() else super.onBackPressed()
    }

    companion object {
        /**
         * These keys are shared by the picker request and its result.
         */
        const val EXTRA_CHOOSE_MODE = "ChooseMode"
        const val EXTRA_PATH = "path"
        const val EXTRA_TITLE = "title"
    }
}
