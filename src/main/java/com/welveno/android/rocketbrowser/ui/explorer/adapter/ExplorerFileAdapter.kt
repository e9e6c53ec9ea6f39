/*
 * Binds FileItem rows of the editable explorer lists, picking a holder subclass by kind so each
 * passes its own DispatchLambda case for taps in selection mode. Checked state lives in the
 * adapter's selectedItems set and selectionMode flag, which the selection changes before notifying
 * with payload 1; those partial binds redo only the check box and click handlers, not the name,
 * size, date or thumbnail.
 */
package com.welveno.android.rocketbrowser.ui.explorer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import actions.LongClickListener
import app.action.DispatchLambda
import callbacks.ExplorerCallback
import coil.load
import com.welveno.android.rocketbrowser.databinding.ItemExplorerFileBinding
import com.welveno.android.rocketbrowser.ui.explorer.OpenItemClickListener
import dates.DateFormatter
import extensions.setOnClick
import util.formatFileSize
import listeners.CheckedChangeListener
import model.FileItem
import util.FileTypes
import java.util.Date

/** Rows of the editable file lists (item_explorer_file), one holder class per kind of entry. */
class ExplorerFileAdapter(private val callback: ExplorerCallback) :
    ListAdapter<FileItem, ExplorerItemViewHolder>(object : DiffUtil.ItemCallback<FileItem>() {
        /**
         * Rows match by path, so a changed file at the same path updates in place; contents
         * compare with FileItem's equals.
         */
        override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem.path == newItem.path
        override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem == newItem
    }) {

    // Linked, so the checked items keep the order in which they were selected.
    val selectedItems = LinkedHashSet<FileItem>()

    var selectionMode = false

    override fun getItemViewType(position: Int): Int = getItem(position).run {
        // Example: a folder is 0 whatever its type; an image file 2, a video 3, anything else 1,
        // matching the holder choice below.
        if (isDirectory) 0 else when (type) { FileTypes.IMAGE -> 2; FileTypes.VIDEO -> 3; else -> 1 }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExplorerItemViewHolder {
        val binding = ItemExplorerFileBinding.inflate(LayoutInflater.from(parent.context), parent)
        return when (viewType) {
            0 -> ExplorerItemDirectoryViewHolder(binding)
            2 -> ExplorerItemImageViewHolder(binding)
            3 -> ExplorerItemVideoViewHolder(binding)
            else -> ExplorerItemFileViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: ExplorerItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, selectionMode, item in selectedItems, callback)
    }

    /** Payload 1 (ExplorerSelection) only refreshes the selection state, as in StorageExplorerAdapter. */
    override fun onBindViewHolder(holder: ExplorerItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // A full bind runs when there are no payloads or any payload other than 1, so mixed
        // updates never leave the texts stale.
        if (payloads.isEmpty() || payloads.any { it != 1 }) return super.onBindViewHolder(holder, position, payloads)
        val item = getItem(position)
        holder.bindSelection(item, selectionMode, item in selectedItems, callback)
    }
}

/**
 * One row: cover (thumbnail or type icon), name, size (or "N项"), date and the selection check box.
 * In selection mode a tap toggles the check box through DispatchLambda([kind]).
 */
abstract class ExplorerItemViewHolder(val binding: ItemExplorerFileBinding, private val kind: Int) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FileItem, selectionMode: Boolean, checked: Boolean, callback: ExplorerCallback) {
        binding.title.text = item.name
        binding.textSize.text = if (item.isDirectory) "${item.childCount}项" else formatFileSize(item.size)
        // date is in seconds; the factor 1000 gives the milliseconds Date expects.
        binding.textDate.text = DateFormatter.format(Date(item.date * 1000))
        // A null thumbnail loads the type icon directly, and a failed thumbnail load falls back to
        // the same icon.
        binding.cover.load(item.loadThumbnail(itemView.context) ?: item.fallbackIcon) { error(item.fallbackIcon) }
        bindSelection(item, selectionMode, checked, callback)
    }

    /** The check box and the taps, which follow the selection. */
    fun bindSelection(item: FileItem, selectionMode: Boolean, checked: Boolean, callback: ExplorerCallback) {
        binding.checkbox.run {
            isVisible = selectionMode
            // The listener is removed before isChecked is set, so restoring a recycled row's state
            // is not reported as a user change.
            setOnCheckedChangeListener(null)
            isChecked = checked
            setOnCheckedChangeListener(CheckedChangeListener(1, callback, item))
        }
        if (selectionMode) {
            binding.root.setOnClickListener { DispatchLambda(this, kind).invoke(it) }
            // Long press is cleared in selection mode, so a second selection cannot be started
            // from a row.
            binding.root.setOnLongClickListener(null)
        } else {
            binding.root.setOnClick(OpenItemClickListener(callback, item))
            binding.root.setOnLongClickListener(LongClickListener(3, callback, item))
        }
    }
}

class ExplorerItemDirectoryViewHolder(binding: ItemExplorerFileBinding) : ExplorerItemViewHolder(binding, 14)

class ExplorerItemFileViewHolder(binding: ItemExplorerFileBinding) : ExplorerItemViewHolder(binding, 15)

class ExplorerItemImageViewHolder(binding: ItemExplorerFileBinding) : ExplorerItemViewHolder(binding, 16)

class ExplorerItemVideoViewHolder(binding: ItemExplorerFileBinding) : ExplorerItemViewHolder(binding, 17)
