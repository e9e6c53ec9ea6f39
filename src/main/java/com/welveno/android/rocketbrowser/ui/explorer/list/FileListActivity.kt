package com.welveno.android.rocketbrowser.ui.explorer.list

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.action.DispatchLambda
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.android.rocketbrowser.ui.explorer.ExplorerSelection
import com.welveno.android.rocketbrowser.ui.explorer.FileListViewModel
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerFileAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import model.FileItem

/**
 * An editable list of files (documents, app files, one category, one media folder), titled by the
 * "title" extra; the top bar's back runs DispatchLambda([backKind]), which finishes the screen.
 */
abstract class FileListActivity : BaseExplorerEditableActivity() {

    /**
     * Each subclass supplies this view model; its files flow feeds the list, and reload() starts a
     * new query.
     */
    abstract val listViewModel: FileListViewModel

    /**
     * Handed to DispatchLambda when the top bar's back is tapped; each subclass gives its own
     * value.
     */
    abstract val backKind: Int

    /** Reads the screen's extras into the view model before the first load. */
    protected open fun setUp() {}

    private val adapter by lazy { ExplorerFileAdapter(this) }

    /**
     * Shares the adapter's selected-item set and current list, so the selection and the adapter
     * never hold separate copies.
     */
    private val selection by lazy {
        ExplorerSelection(this, adapter, adapter.selectedItems, { adapter.selectionMode = it }, { adapter.currentList })
    }

    override fun selection() = selection

    override fun reload() = listViewModel.reload()

    override fun items(): List<FileItem> = adapter.currentList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "文件" when the starter passes no title; setUp may overwrite it afterwards.
        binding.topBar.setTitle(intent.getStringExtra(EXTRA_TITLE) ?: "文件")
        binding.topBar.addLeftBackImageButton().setOnClickListener { DispatchLambda(this, backKind).invoke(it) }
        binding.recyclerView.adapter = adapter
        // Must run before reload, because the subclasses set the view model's query inputs
        // (folders, type, directory) here.
        setUp()
        // Skips the initial null, so showList only ever gets a loaded list.
        lifecycleScope.launch { listViewModel.files.filterNotNull().collect { showList(it, adapter::submitList) } }
        reload()
    }
}
