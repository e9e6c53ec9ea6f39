/*
 * Builds the user-agent picker from layout_checkbox_bottom_sheet. The items fill a
 * UaSetCenterAdapter whose row taps go to ClickListenerHandler kind 3, with the sheet, the items
 * and the adapter. The confirm bar's cancel runs DispatchLambda kind 9.
 */
package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.DispatchLambda
import app.dialog.ClickListenerHandler
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.welveno.android.rocketbrowser.ui.browser.adapter.UaSetCenterAdapter
import com.welveno.yysecretbrowser.R
import kotlin.jvm.internal.Ref
import useragent.UaSetItem

/**
 * User-agent picker: the [items] with the current one checked; a tapped row becomes [selectedItem], sure hands it
 * to [callback] and closes the sheet, cancel only closes it.
 */
class UaBottomSheet(context: Context, items: List<UaSetItem>, callback: (UaSetItem?) -> Unit) : BaseBottomSheet(context, 0) {

    /**
     * This is the first item flagged selected, or null when none is, so sure can hand null to the
     * callback.
     */
    @JvmField
    var selectedItem: UaSetItem? = items.firstOrNull { it.selected }

    init {
        val view = layoutInflater.inflate(R.layout.layout_checkbox_bottom_sheet, null, false)
        view.findViewById<TextView>(R.id.title)!!.setText(R.string.menu_item_ua)
        val adapter = UaSetCenterAdapter()
        // indexOfFirst gives -1 when no item is flagged selected.
        adapter.selectedPosition = items.indexOfFirst { it.selected }
        adapter.setList(items)
        // The adapter reaches the handler through a Ref.ObjectRef, the holder Kotlin uses for
        // captured variables.
        val handler = ClickListenerHandler(3, this, items, Ref.ObjectRef<UaSetCenterAdapter?>().apply { element = adapter })
        adapter.setOnItemClickListener(handler)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        val bar = LayoutBottomSheetConfirmBinding.bind(view.findViewById<View>(R.id.confirm_action_bar)!!)
        bar.btnCancel.setOnClickListener { DispatchLambda(this, 9).invoke(it) }
        bar.btnSure.setOnClickListener {
            // The sheet is dismissed before the callback runs, so the callback sees it already
            // closed.
            dismiss()
            callback(selectedItem)
        }
        addContentView(view)
    }
}
