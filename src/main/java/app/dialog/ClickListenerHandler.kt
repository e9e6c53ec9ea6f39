/*
 * Routes list clicks to actions held in first, second and third, which each branch casts to fixed
 * types, so a mismatch throws ClassCastException. Item clicks branch on type: 0 and 1 hand the
 * picked item to a callback and close a dialog, 2 closes its dialog and then confirms a
 * SearchEngine, and any other value marks a user-agent selection. Child clicks ignore type.
 */
package app.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.android.rocketbrowser.dialog.CustomDialog
import com.welveno.android.rocketbrowser.dialog.SearchEngineDialogAdapter
import com.welveno.android.rocketbrowser.dialog.UaBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.adapter.UaSetCenterAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.NewLinkAddClick
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.NewLinkShortCutAdapter
import com.welveno.yysecretbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import dialogholder.SearchEngineDialogHolder
import entity.SearchEngine
import model.ShortcutItem
import useragent.UaSetItem
import kotlin.jvm.internal.Ref
import listener.ItemChildClickListener
import listener.ItemClickListener

/**
 * Shared click listener; [type] selects which of the captured values [first], [second], [third] are used.
 */
class ClickListenerHandler(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : ItemClickListener, ItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int) {
        // Child clicks read the captured values in this fixed layout whatever type holds, so a
        // handler built for item clicks must not be registered for child clicks.
        val itemAdapter = first as NewLinkShortCutAdapter.NewLinkItemAdapter
        val quickShortCutAdapter = second as NewLinkShortCutAdapter
        val holder = third as BaseViewHolder
        // 获取item
        val entry: ShortcutItem? = itemAdapter.data[position]
        // Only the add view is handled; clicks on any other child view fall through and do
        // nothing.
        when(view.id) {
            R.id.add -> {
                // add 逻辑处理
                val linkClickCallback = NewLinkAddClick(entry, itemAdapter, position, quickShortCutAdapter, holder)
                quickShortCutAdapter.onAddClick.invoke(entry, linkClickCallback)

            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        when (type) {
            0 -> {
                val onItemClick = first as (Any?) -> Unit
                val items = second as List<*>
                val dialog = third as QMUIBaseDialog
                // getOrNull fetches the item by position; the callback runs before
                // the dialog is dismissed.
                onItemClick.invoke(items.getOrNull(position))
                dialog.dismiss()
            }
            1 -> {
                val onItemClick = first as (Any?) -> Unit
                val searchEngines = second as List<*>
                val dialogHolder = third as SearchEngineDialogHolder
                onItemClick.invoke(searchEngines.getOrNull(position))
                dialogHolder.dialog.dismiss()
            }
            2 -> {
                val searchEngineDialogAdapter = second as SearchEngineDialogAdapter
                val dialog = third as CustomDialog
                val onConfirm = first as (SearchEngine) -> Unit
                // Unlike the getOrNull branches, direct indexing throws IndexOutOfBoundsException
                // for a stale position, and the cast throws if the item is not a SearchEngine.
                val searchEngine = searchEngineDialogAdapter.data[position] as SearchEngine
                // Here the dialog closes before onConfirm runs, the reverse of types 0 and 1.
                dialog.dismiss()
                onConfirm.invoke(searchEngine)
            }
            else -> {
                val sheet = first as UaBottomSheet
                val items = second as List<*>
                // The element is read at click time, so an adapter assigned after this handler was
                // built is still seen; while it is null the selection is stored on the sheet but
                // no row is redrawn.
                val adapterRef = third as Ref.ObjectRef<UaSetCenterAdapter?>
                sheet.selectedItem = items.getOrNull(position) as UaSetItem?
                val uaAdapter = adapterRef.element
                if (uaAdapter != null) {
                    uaAdapter.selectedPosition = position
                }
                uaAdapter?.notifyDataSetChanged()
            }
        }
    }
}
