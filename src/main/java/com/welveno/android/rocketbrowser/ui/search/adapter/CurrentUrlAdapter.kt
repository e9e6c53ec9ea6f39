/*
 * Offers one row for copying the current page's address, or no row when there is none. The address
 * is worked out again from the fragment's arguments on each read, so the row count and the bound
 * text follow those arguments.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import com.welveno.yysecretbrowser.R

/** The address of the page the search was opened from ("searchKeyword", not "fromHome"); a tap copies it. */
class CurrentUrlAdapter(private val fragment: SearchFragment) : RecyclerView.Adapter<SearchRowHolder>() {

    /**
     * Null when there are no arguments, when the page was opened from home, or when the keyword is
     * not an http or https address.
     */
    private val url: String?
        get() = fragment.arguments?.takeUnless { it.getBoolean("fromHome") }?.getString("searchKeyword")
            ?.takeIf { URLUtil.isNetworkUrl(it) }

    override fun getItemCount() = if (url == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchRowHolder(parent)

    override fun onBindViewHolder(holder: SearchRowHolder, position: Int) {
        // Guards against a bind after the address has gone away.
        val url = url ?: return
        holder.binding.title.text = holder.itemView.context.getString(R.string.search_copy_current_url, url)
        holder.binding.btnClose.isVisible = false
        holder.binding.root.setOnClickListener {
            it.context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("url", url))
        }
    }
}
