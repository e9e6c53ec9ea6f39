/*
 * Small function objects that each hold a callback and one shortcut entry or tab, and forward a
 * view click to ShortCutCallback or TabCallback. The grid and linear tab classes add nothing to
 * the carousel ones, so all three preview styles click and close the same way.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callback.ShortCutCallback
import entity.ShortCutEntry
import tab.TabCallback
import tab.TabItem

class OpenEntryClickListener(private val callback: ShortCutCallback, private val entry: ShortCutEntry) : (View) -> Unit {
    override fun invoke(view: View) = callback.openShortCut(entry)
}

class RemoveEntryClickListener(private val callback: ShortCutCallback, private val entry: ShortCutEntry) : (View) -> Unit {
    override fun invoke(view: View) = callback.removeShortCut(entry)
}

class AddEntryClickListener(private val callback: ShortCutCallback) : (View) -> Unit {
    override fun invoke(view: View) = callback.addShortCut()
}

/** A tap on a tab of the preview switches to it (all three styles). */
open class OnCarouselTabClick(private val callback: TabCallback, private val item: TabItem) : (View) -> Unit {
    override fun invoke(view: View) = callback.selectTab(item)
}

class OnGridTabClick(callback: TabCallback, item: TabItem) : OnCarouselTabClick(callback, item)
class OnLinearTabClick(callback: TabCallback, item: TabItem) : OnCarouselTabClick(callback, item)

/** The close button of a tab in the preview closes it. */
open class OnCarouselTabClose(
    private val callback: TabCallback,
    private val item: TabItem,
    private val holder: RecyclerView.ViewHolder,
) : (View) -> Unit {
    /**
     * The position is read from the holder when the click happens, not when the listener is built,
     * so it follows moves since binding; RecyclerView gives NO_POSITION (-1) when the holder is
     * not bound to an adapter at that moment.
     */
    override fun invoke(view: View) = callback.closeTab(item, holder.bindingAdapterPosition)
}

class OnGridTabClose(callback: TabCallback, item: TabItem, holder: RecyclerView.ViewHolder) :
    OnCarouselTabClose(callback, item, holder)

class OnLinearTabClose(callback: TabCallback, item: TabItem, holder: RecyclerView.ViewHolder) :
    OnCarouselTabClose(callback, item, holder)
