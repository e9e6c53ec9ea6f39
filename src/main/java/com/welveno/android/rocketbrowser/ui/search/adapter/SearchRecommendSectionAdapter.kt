/*
 * Shows hot-search items as rows. submit swaps in a whole new list and redraws it, and tapping a
 * row passes that item's keyword to the fragment's search.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import entity.HotSearchItem

/** Recommended keywords (hot search of all sources); a tap searches one. */
@SuppressLint("NotifyDataSetChanged")
class SearchRecommendSectionAdapter(private val fragment: SearchFragment) : RecyclerView.Adapter<SearchRowHolder>() {

    private var items: List<HotSearchItem> = emptyList()

    fun submit(items: List<HotSearchItem>) {
        // The list is replaced and redrawn as a whole, without diffing; this is why the lint check
        // is suppressed.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchRowHolder(parent)

    override fun onBindViewHolder(holder: SearchRowHolder, position: Int) {
        val item = items[position]
        // The row shows the title, but a tap searches the keyword, and the two can differ.
        holder.binding.title.text = item.title
        // Set on every bind, so no recommended row ever offers its close button.
        holder.binding.btnClose.isVisible = false
        holder.binding.root.setOnClickListener { fragment.search(item.keyword) }
    }
}
