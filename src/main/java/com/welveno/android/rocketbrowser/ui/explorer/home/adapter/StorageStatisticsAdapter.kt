/*
 * Shows a single storage summary row: a usage bar and text built from statistics, plus a nested
 * five-column grid of StorageStatisticsItemAdapter entries whose clicks go to the given handler.
 * The owner sets statistics and then notifies the adapter; while it is null, binding leaves the
 * row unchanged.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.databinding.LayoutStorageStateBinding
import app.explorer.StorageTypeClickHandler
import util.formatFileSize
import storage.StorageStatistics

class StorageStatisticsAdapter(
    clickHandler: StorageTypeClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The handler is kept as a function value and handed to the nested item adapter.
     */
    val onStatisticsItemClick: (Any?) -> Any = clickHandler

    var statistics: StorageStatistics? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutStorageStateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return StorageStatisticsViewHolder(binding)
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val statisticsHolder = holder as StorageStatisticsViewHolder
        val storage = statistics ?: return
        with(statisticsHolder.binding) {
            progressBar.progress =
                (if (storage.total > 0L) 100 * storage.used / storage.total else 0L).toInt()
            textUsage.text = "已使用：" + formatFileSize(storage.used) + "/" + formatFileSize(storage.total)
            // The nested adapter, grid and spacing decoration are set up only on the first bind;
            // later binds reuse them, so decorations do not pile up.
            val adapter = recyclerView.adapter as? StorageStatisticsItemAdapter ?: StorageStatisticsItemAdapter(
                onStatisticsItemClick
            ).apply {
                recyclerView.adapter = this
                recyclerView.run {
                    layoutManager = GridLayoutManager(statisticsHolder.itemView.context, 5)
                    addItemDecoration(ItemSpacingDecoration(statisticsHolder))
                }
            }
            adapter.submitList(storage.items)
        }
    }

    override fun getItemViewType(position: Int): Int = 1

    class StorageStatisticsViewHolder(val binding: LayoutStorageStateBinding) :
        RecyclerView.ViewHolder(binding.root)
}
