/*
 * Renders one card per shortcut category, each with its own nested RecyclerView that lays the
 * category's shortcuts out as a paged grid. The outer convert sizes the nested list from the item
 * count and picks a page layout for it. It hides the dots indicator when a single page is enough.
 * It then fills a fresh NewLinkItemAdapter with the shortcuts. A tap on an item's add view goes
 * back through the constructor callback with both the category data and the tapped shortcut.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.android.repository.uidata.ShortCutUIData
import com.welveno.yysecretbrowser.R
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import indicator.PagerGridDotsPager
import model.ShortcutItem

class NewLinkShortCutAdapter(callback: (ShortCutUIData, ShortcutItem) -> Unit = { _, _ -> }) :
    BaseQuickAdapter<ShortCutUIData, BaseViewHolder>(R.layout.item_new_link_short_cut) {
    private val mCallback: (ShortCutUIData, ShortcutItem) -> Unit = callback
    var onAddClick: (ShortcutItem?, NewLinkAddClick) -> Any? = { _, _ -> }

    // Inner adapter for single shortcuts: it loads the icon with Coil, sets the title and marks
    // the add view selected when the item is new.
    class NewLinkItemAdapter :
        BaseQuickAdapter<ShortcutItem, BaseViewHolder>(R.layout.item_new_link_item) {
        override fun convert(holder: BaseViewHolder, item: ShortcutItem) {
            holder.getViewOrNull<ImageView>(R.id.icon)?.let {
                it.load(item.icon)
            }
            holder.getViewOrNull<TextView>(R.id.title)?.text = item.title
            holder.getViewOrNull<View>(R.id.add)?.isSelected = item.isNew
        }
    }

    override fun convert(holder: BaseViewHolder, data: ShortCutUIData) {
        val title = holder.getViewOrNull<TextView>(R.id.title)
        val recyclerView = holder.getViewOrNull<RecyclerView>(R.id.recycler_view)
        val dotsIndicator = holder.getViewOrNull<DotsIndicator>(R.id.dots_indicator)
        title?.text = data.category.name
        recyclerView?.let {
            // Rows per page grow with the count and are capped at 3. For example, 2 items give 1
            // row, 4 give 2, and 5 or more give 3. An empty list also falls into the else branch
            // and gets 3 rows.
            val rowCount = when (data.shortCutList.size) {
                in 1..2 -> 1
                in 3..4 -> 2
                else -> 3
            }
            // The height is the row height times the row count. With 5 items that is 3 × 55dp,
            // converted to pixels.
            val rowHeight = QMUIDisplayHelper.dp2px(it.context, 55)
            it.updateLayoutParams<ViewGroup.LayoutParams> {
                this.height = rowHeight * rowCount
            }
            // A new inner adapter and layout manager are built on every bind, so no state carries
            // over when a holder is recycled.
            val adapter = NewLinkItemAdapter()
            val manager = PagerGridLayoutManager(rowCount, 2)
            manager.isHandlingSlidingConflictsEnabled = true
            if (dotsIndicator != null) {
                dotsIndicator.pager = PagerGridDotsPager(manager, dotsIndicator)
            }
            // A page holds at most 3 rows × 2 columns = 6 items, so 6 or fewer always fit on one
            // page and need no dots.
            if (data.shortCutList.size <= 6) {
                dotsIndicator?.visibility = View.GONE
            } else {
                dotsIndicator?.visibility = View.VISIBLE
            }
            it.layoutManager = manager
            it.adapter = adapter
            adapter.setList(data.shortCutList)
            adapter.addChildClickViewIds(R.id.add)
            // The category is looked up through holder.layoutPosition when the click happens, not
            // when the list is bound, so it follows the holder's current position.
            adapter.setOnItemChildClickListener { _, _, position ->
                mCallback(getItem(holder.layoutPosition), adapter.getItem(position))
            }
        }
    }
}
