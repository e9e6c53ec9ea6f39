/*
 * Binds FileItem rows of a storage browser list, showing either a directory description and child
 * count or a file size and thumbnail or icon, and wiring check and click listeners that report to
 * the ExplorerCallback. The ListAdapter diffs submitted lists with diffCallback. selectionMode and
 * selectedItems are state the owner changes before rows are rebound. A payload of 1 re-runs only
 * StorageExplorerViewHolder.bind, so checkbox and click handling refresh without reloading images.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import actions.LongClickListener
import callbacks.ExplorerCallback
import coil.load
import com.welveno.android.rocketbrowser.databinding.ItemStorageExplorerBinding
import com.welveno.yysecretbrowser.R
import dates.DateFormatter
import directories.DirectoryRegistry
import extensions.setOnClick
import androidx.core.view.isVisible
import model.FileItem
import icons.FileIcons
import listeners.CheckedChangeListener
import java.util.Date
import java.util.LinkedHashSet
import util.formatFileSize

class StorageExplorerAdapter(val adapterCallback: ExplorerCallback) :
    ListAdapter<FileItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows match by id, and a matched row is redrawn only when FileItem's equals reports a
         * difference.
         */
        val diffCallback = object : DiffUtil.ItemCallback<FileItem>() {
            override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Each row's checked state comes from membership here, which uses FileItem equality; the
     * linked set keeps items in the order they were added.
     */
    val selectedItems = LinkedHashSet<FileItem>()

    /**
     * Read on every bind, so after changing it the rows must be rebound for checkboxes and click
     * behaviour to follow.
     */
    var selectionMode = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemStorageExplorerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return StorageExplorerAdapter.StorageExplorerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val explorerHolder = holder as StorageExplorerViewHolder
        val item = getItem(position)
        explorerHolder.binding.run {
            if (item.isDirectory) {
                // When no description is registered for the name, both the divider and the
                // subtitle are hidden.
                val info = DirectoryRegistry.descriptions.getOrDefault(item.name, "")
                textDivider.isVisible = info.isNotEmpty()
                textSubtitle.isVisible = info.isNotEmpty()
                textSubtitle.text = info
                textSize.text = "${item.childCount}项"
                cover.load(R.drawable.icon_storage_dir)
            } else {
                textDivider.isGone = true
                textSubtitle.isGone = true
                textSize.text = formatFileSize(item.size)
                // When no thumbnail loads, special files and APKs fall back to their own
                // fallbackIcon, while previewable files fall back to the type icon from FileIcons.
                if (item.isSpecial || item.isApk) {
                    val result = item.loadThumbnail(explorerHolder.itemView.context)
                    if (result != null) {
                        cover.load(result)
                    } else {
                        cover.load(item.fallbackIcon)
                    }
                } else if (item.canPreview()) {
                    val result = item.loadThumbnail(explorerHolder.itemView.context)
                    if (result != null) {
                        cover.load(result)
                    } else {
                        cover.load(FileIcons.iconOf(item))
                    }
                } else {
                    cover.load(FileIcons.iconOf(item))
                }
            }
            title.text = item.name
            // The stored date is multiplied by 1000, so it is treated as seconds and converted to
            // the milliseconds Date expects; a value of 1 becomes 1000.
            textDate.text = DateFormatter.format(Date(item.date * 1000))
        }
        explorerHolder.bind(
            item, selectionMode, selectedItems.contains(item), adapterCallback
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val explorerHolder = holder as StorageExplorerViewHolder
        // With no payloads, the base class performs the full bind through the two-argument
        // overload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(explorerHolder, position, payloads)
            return
        }
        val item = getItem(position)
        payloads.forEach { payload ->
            when (payload) {
                // payload 1 only refreshes the selection state
                1 -> {
                    explorerHolder.bind(item, selectionMode, selectedItems.contains(item), adapterCallback)
                }

                else -> super.onBindViewHolder(explorerHolder, position, payloads)
            }
        }
    }

    class StorageExplorerViewHolder(val binding: ItemStorageExplorerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: FileItem, selectionMode: Boolean,
            checked: Boolean, adapterCallback: ExplorerCallback
        ) {
            binding.checkbox.run {
                isVisible = selectionMode
                // The listener is removed before isChecked is set, so restoring the state on a
                // recycled row does not report a check change to the callback.
                setOnCheckedChangeListener(null)
                isChecked = checked
                setOnCheckedChangeListener(CheckedChangeListener(1, adapterCallback, item))
            }
            binding.root.run {
                // In selection mode a tap goes to ItemClickListener with this holder and long
                // press is disabled; otherwise a tap opens the item and long press reports with
                // code 3.
                if (selectionMode) {
                    setOnClick(ItemClickListener(this@StorageExplorerViewHolder))
                    setOnLongClickListener(null)
                } else {
                    setOnClick(OpenItemClickListener(adapterCallback, item))
                    setOnLongClickListener(LongClickListener(3, adapterCallback, item))
                }
            }
        }

        companion object {
            const val viewType = 0
        }
    }
}
