/*
 * Shows a list whose first item carries the storage statistics and redraws it each time
 * FileStatisticsViewModel publishes a non-null result; the back button and category taps go to
 * StorageTypeClickHandler with cases 0 and 1.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.explorer.StorageTypeClickHandler
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.adapter.StorageStatisticsAdapter
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.welveno.yysecretbrowser.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** File manager home: storage use and the categories with their counts; each opens its screen. */
class ExplorerMainActivity : BaseActivity() {

    private val viewModel: FileStatisticsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explorer_main)
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)!!
        topBar.setTitle("文件管理")
        topBar.addLeftBackImageButton().setOnClickListener { StorageTypeClickHandler(this, 0).invoke(it) }
        val adapter = StorageStatisticsAdapter(StorageTypeClickHandler(this, 1))
        findViewById<RecyclerView>(R.id.recycler_view)!!.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        lifecycleScope.launch {
            // Null values are skipped, and only item 0 is notified after statistics is replaced,
            // so any other rows are not redrawn.
            viewModel.statistics.filterNotNull().collect {
                adapter.statistics = it
                adapter.notifyItemChanged(0)
            }
        }
    }

    /** Counts again whenever the home comes back (files may have changed in the other screens). */
    override fun onResume() {
        super.onResume()
        // Loading in onResume also covers the first start, since onResume follows onCreate.
        viewModel.load()
    }
}
