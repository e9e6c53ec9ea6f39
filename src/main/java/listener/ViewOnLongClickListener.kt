package listener

import android.view.View
import callback.ShortCutCallback
import entity.ShortCutEntry

/** Long press on a shortcut (kind 2) enters the grid's edit mode. */
class ViewOnLongClickListener(private val kind: Int, private val callback: ShortCutCallback, private val entry: ShortCutEntry) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        callback.editShortCut(entry)
        // Returning true consumes the press, so no click fires after it.
        return true
    }
}
