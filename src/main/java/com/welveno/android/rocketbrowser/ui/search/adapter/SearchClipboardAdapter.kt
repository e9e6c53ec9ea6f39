/*
 * Always shows exactly one row with the clipboard text. The caller sets clipboardText before the
 * row binds, because setting it triggers no refresh.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.search.click.ClipboardListener
import com.welveno.yysecretbrowser.R

/** The web address found on the clipboard; a tap opens it. */
class SearchClipboardAdapter(private val listener: ClipboardListener) : RecyclerView.Adapter<SearchRowHolder>() {

    var clipboardText: CharSequence = ""

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchRowHolder(parent)

    override fun onBindViewHolder(holder: SearchRowHolder, position: Int) {
        holder.binding.title.text = holder.itemView.context.getString(R.string.search_clipboard_link, clipboardText)
        holder.binding.btnClose.isVisible = false
        // The text is read at tap time, so the listener receives the value current then, even if
        // it was set after binding.
        holder.binding.root.setOnClickListener { listener(clipboardText) }
    }
}
