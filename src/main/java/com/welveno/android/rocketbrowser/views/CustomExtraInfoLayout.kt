/*
 * Builds a vertical, centred list of rows, one for each ExtraInfo entry. Each call to bind first
 * clears the earlier rows and then inflates new ones. Only entries that have a link get a click
 * handler and a selected content view.
 */
package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.welveno.android.extrainfo.ExtraInfoLayout.ExtraInfo
import com.welveno.yysecretbrowser.R

class CustomExtraInfoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    private fun createItemView(
        extraInfo: ExtraInfo,
        onItemClicked: (ExtraInfo) -> Unit
    ): View {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_extra_info, this, false)
        // The !! throws if item_extra_info lacks a title or content view.
        itemView.findViewById<TextView>(R.id.title)!!.text = extraInfo.title
        val content = itemView.findViewById<TextView>(R.id.content)!!
        // A null or empty link leaves the row unselected and with no click listener, so tapping it
        // does nothing.
        if (extraInfo.link.isNullOrEmpty()) {
            content.isSelected = false
        } else {
            content.isSelected = true
            itemView.setOnClickListener {
                onItemClicked(extraInfo)
            }
        }
        content.text = extraInfo.content
        return itemView
    }

    fun bind(extraInfoList: List<ExtraInfo>, onItemClicked: (ExtraInfo) -> Unit) {
        // Clearing first means calling bind again replaces the rows instead of appending
        // duplicates.
        removeAllViews()
        extraInfoList.forEach {
            addView(createItemView(it, onItemClicked))
        }
    }
}
