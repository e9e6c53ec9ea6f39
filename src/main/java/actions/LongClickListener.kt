package actions

import android.view.View
import callbacks.ExplorerCallback
import model.FileItem

/** A long press on an explorer row goes to the callback (kind 3 is the only use). */
class LongClickListener(
    private val kind: Int,
    private val callback: ExplorerCallback,
    private val item: FileItem,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        callback.onItemLongClick(item)
        // Returning true consumes the press, so no click follows the long press.
        return true
    }
}
