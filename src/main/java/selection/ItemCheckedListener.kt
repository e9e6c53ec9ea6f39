/*
 * Each checked-state change is passed to the callback together with the row's item, so the
 * callback learns which history entry was ticked or unticked and its new state.
 */
package selection

import android.widget.CompoundButton
import callbacks.HistoryItemCallback
import com.welveno.android.rocketbrowser.ui.favorites.adapter.BrowserHistoryAdapter
import entities.BrowsingHistoryItem

/** Reports a history row's checkbox change to the callback. */
class ItemCheckedListener(
    private val type: Int,
    private val callback: HistoryItemCallback,
    private val item: BrowsingHistoryItem,
    private val holder: BrowserHistoryAdapter.HistoryItemViewHolder,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) =
        callback.onItemChecked(item, isChecked)
}
