/*
 * Two pieces for the category grid held by a StorageStatisticsAdapter row: a ListAdapter that
 * draws each StorageStatisticsItem and forwards taps, and a decoration that spaces the cells.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.storage.StorageStatisticsItem
import com.welveno.yysecretbrowser.R

/** One grid cell per storage category: icon, name and file count; a tap hands the item to [onClick]. */
class StorageStatisticsItemAdapter(private val onClick: (Any?) -> Any) :
    ListAdapter<StorageStatisticsItem, StorageStatisticsItemAdapter.ItemViewHolder>(object : DiffUtil.ItemCallback<StorageStatisticsItem>() {
        /**
         * Cells match by id and rebind only when the item is no longer equal, so submitting equal
         * data leaves them untouched.
         */
        override fun areItemsTheSame(oldItem: StorageStatisticsItem, newItem: StorageStatisticsItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: StorageStatisticsItem, newItem: StorageStatisticsItem) = oldItem == newItem
    }) {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById<ImageView>(R.id.cover)!!
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val count: TextView = view.findViewById<TextView>(R.id.text_count)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_storage_type, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.icon.setImageResource(item.iconRes)
        holder.title.text = item.displayName
        holder.count.text = item.count.toString()
        // The listener is set again on every bind, so a recycled cell reports its current item;
        // onClick's return value is ignored.
        holder.itemView.setOnClickListener { onClick.invoke(item) }
    }
}

/** Vertical spacing (8dp) between the rows of the category grid. */
class ItemSpacingDecoration(holder: StorageStatisticsAdapter.StorageStatisticsViewHolder) : RecyclerView.ItemDecoration() {
    /**
     * 8dp in pixels at the screen density, for example 8 × 2.75 = 22 px, truncated by toInt.
     */
    private val space = (8 * holder.itemView.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Space goes above and below every cell, so two neighbouring cells end up 2 × space apart.
        outRect.set(0, space, 0, space)
    }
}
