package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.databinding.ItemSearchHistoryBinding

/** A row of the search page sections (item_search_history: a title and a close button). */
class SearchRowHolder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Lets onCreateViewHolder build a row from the parent alone. The inflater comes from the
     * parent's context, so the row takes its theme.
     */
    constructor(parent: ViewGroup) : this(ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent))
}
