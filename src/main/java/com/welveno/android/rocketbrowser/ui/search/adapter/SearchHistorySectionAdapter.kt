/*
 * Lists saved search keywords. Every change to the list, the expanded flag or edit mode triggers a
 * full refresh, so the close buttons and the row count update at once. Collapsing keeps the
 * keywords and only reports zero rows.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.ui.search.SearchFragment

/** Search history: tap searches again, long press enters edit mode (close deletes a row); collapsed it shows no rows. */
@SuppressLint("NotifyDataSetChanged")
class SearchHistorySectionAdapter(private val fragment: SearchFragment) : RecyclerView.Adapter<SearchRowHolder>() {

    private var keywords: List<String> = emptyList()
    private var expanded = true

    var isEditMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        notifyDataSetChanged()
    }

    fun submit(keywords: List<String>) {
        this.keywords = keywords
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (expanded) keywords.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchRowHolder(parent)

    override fun onBindViewHolder(holder: SearchRowHolder, position: Int) {
        val keyword = keywords[position]
        holder.binding.title.text = keyword
        holder.binding.btnClose.isVisible = isEditMode
        // Listeners are set on every bind because holders are reused for other keywords.
        holder.binding.btnClose.setOnClickListener { fragment.searchViewModel.deleteKeyword(keyword) }
        // In edit mode a tap does nothing, leaving the close button as the only action.
        holder.binding.root.setOnClickListener { if (!isEditMode) fragment.search(keyword) }
        // Returning true consumes the long press so no click follows it.
        holder.binding.root.setOnLongClickListener { EnterEditModeAction(fragment).invoke(it); true }
    }
}
