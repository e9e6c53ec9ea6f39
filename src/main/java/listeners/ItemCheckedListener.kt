/*
 * Each toggle of a favorites row's checkbox reports that row's item and its new state to the
 * adapter callback.
 */
package listeners

import android.widget.CompoundButton
import callbacks.AdapterCallback
import com.welveno.android.rocketbrowser.ui.favorites.adapter.FavoritesAdapter
import model.FavoriteItem

/** Reports a favorites row's checkbox change to the callback. */
class ItemCheckedListener(
    private val type: Int,
    private val callback: AdapterCallback,
    private val item: FavoriteItem,
    private val holder: FavoritesAdapter.FavoritesItemViewHolder,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * This also fires when code calls setChecked, so rebinding a row's checked state reaches the
     * callback too.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) =
        callback.onItemChecked(item, isChecked)
}
