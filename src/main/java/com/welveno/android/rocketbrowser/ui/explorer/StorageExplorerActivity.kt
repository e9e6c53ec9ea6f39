/*
 * Lists the folder at the end of StorageExplorerViewModel's path and rebuilds a clickable
 * breadcrumb whenever that path changes. Copy and move take two steps: switchMode stages files in
 * EditModeViewModel.state and shows the paste bar, then paste transfers them into whatever folder
 * is shown at that moment. Launched with a choose mode, long press does nothing and paste returns
 * the shown folder to the caller instead. Back clears an active selection, otherwise climbs one
 * folder, and leaves the screen only from the root.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.callback.ActionLambda
import app.explorer.ui.StorageExplorerClickHandler
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.welveno.yysecretbrowser.R
import extensions.setOnClick
import kotlinx.coroutines.launch
import model.FileItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Browses the phone storage folder by folder, with a breadcrumb back up. Selected files can be
 * copied or moved (paste bar in the target folder) or deleted. Started with "ChooseMode" 1/2 it is
 * the folder picker of the other lists and answers the chosen folder's path.
 */
class StorageExplorerActivity : BaseExplorerEditableActivity() {

    val explorerViewModel: StorageExplorerViewModel by viewModel()

    private val adapter by lazy { StorageExplorerAdapter(this) }

    private val selection by lazy {
        // The selection works on the adapter's own selectedItems set and selectionMode flag, so
        // checks made through it are exactly what the rows bind; selectAll takes
        // adapter.currentList.
        ExplorerSelection(this, adapter, adapter.selectedItems, { adapter.selectionMode = it }, { adapter.currentList })
    }

    /** What the paste bar does: 1 copy, 2 move. */
    private var mode = 0

    override fun selection() = selection

    override fun reload() = explorerViewModel.reload()

    override fun items(): List<FileItem> = adapter.currentList

    /** -1 when browsing; 1 (copy) or 2 (move) when picking a target folder for another screen. */
    fun chooseMode(): Int = intent.getIntExtra(EXTRA_CHOOSE_MODE, -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.setTitle(if (chooseMode() == -1) "手机存储" else "选择文件夹")
        binding.topBar.addLeftBackImageButton().setOnClick(StorageExplorerClickHandler(this, 8))
        binding.recyclerView.adapter = adapter
        binding.breadcrumbBar.isVisible = true
        binding.btnCancelPaste.setOnClick(StorageExplorerClickHandler(this, 10))
        binding.btnPaste.setOnClick { paste() }
        // In picker mode the paste bar is shown at once with nothing staged, since paste then only
        // answers the folder.
        if (chooseMode() != -1) switchMode(chooseMode(), false)
        lifecycleScope.launch { explorerViewModel.files.collect { showList(it, adapter::submitList) } }
        lifecycleScope.launch { explorerViewModel.pathSegments.collect(::showBreadcrumb) }
    }

    /** Edit bar clicks go to StorageExplorerClickHandler cases 2 close … 7 popup menu. */
    override fun editBarHandler(case: Int): (Any?) -> Unit = StorageExplorerClickHandler(this, case + 2)

    /**
     * Delete (2) goes to handler case 11; copy 0 and move 1 pass through unchanged.
     */
    override fun resultHandler(operation: Int): (Any?) -> Unit =
        StorageExplorerClickHandler(this, if (operation == 2) 11 else operation)

    override fun onItemClick(item: FileItem) {
        // Folders open in place by pushing them onto the path; files get the base behaviour (image
        // preview or another app).
        if (item.isDirectory) explorerViewModel.open(File(item.path)) else super.onItemClick(item)
    }

    override fun onItemLongClick(item: FileItem) {
        if (chooseMode() == -1) super.onItemLongClick(item)
    }

    /** Shows the paste bar for 1 copy / 2 move; [fromSelection]: of the files selected last. */
    fun switchMode(mode: Int, fromSelection: Boolean) {
        this.mode = mode
        // lastSelected is the set saved by the last clearSelection, so that is what gets staged.
        if (fromSelection) viewModel.state.value = selection.lastSelected
        binding.btnPaste.text = when {
            chooseMode() != -1 -> "选择此文件夹"
            mode == 2 -> "移动到此处"
            else -> "粘贴到此处"
        }
        binding.moveActionContainer.isVisible = true
    }

    private fun paste() {
        val target = explorerViewModel.currentDir
        if (chooseMode() != -1) {
            // These are the extras the picker launcher in BaseExplorerEditableActivity reads; the
            // mode is echoed so it knows whether to copy or move.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_PATH, target.path).putExtra(EXTRA_CHOOSE_MODE, chooseMode()))
            finish()
            return
        }
        // mode is 1 or 2 here, so mode - 1 picks result handler 0 (copy) or 1 (move); state is
        // emptied before reporting, so pasting again transfers nothing.
        viewModel.transfer(viewModel.state.value.map { File(it.path) }, target, mode == 2) { ok ->
            viewModel.state.value = emptyList()
            binding.moveActionContainer.isVisible = false
            resultHandler(mode - 1).invoke(ok)
            reload()
        }
    }

    private fun showBreadcrumb(segments: List<File>) {
        // Any path change (open, up, breadcrumb tap) ends a running selection before the new rows
        // arrive.
        if (selection.active) selection.clearSelection()
        binding.breadcrumb.removeAllViews()
        segments.forEachIndexed { i, dir ->
            val last = i == segments.size - 1
            val segment = AppCompatTextView(this)
            // Example: root, Download, a gives three segments; the first shows the storage-root
            // label, and only the last drops the separator and uses the primary text colour.
            segment.text = (if (i == 0) "手机存储" else dir.name) + if (last) "" else "  >  "
            segment.gravity = Gravity.CENTER_VERTICAL
            segment.setTextColor(ContextCompat.getColor(this, if (last) R.color.primaryText else R.color.colorPrimary))
            if (last) QMUISkinHelper.setSkinValue(segment, "textColor:app_skin_primary_text_color")
            segment.setOnClickListener { ActionLambda(this, 2).invoke(dir, i) }
            binding.breadcrumb.addView(segment, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Posted so the scroll runs after the new segments are laid out, keeping the deepest
        // folder in view.
        binding.breadcrumbBar.post { binding.breadcrumbBar.fullScroll(View.FOCUS_RIGHT) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!selection.active && explorerViewModel.up()) return
        super.onBackPressed()
    }
}
