package listeners

import android.widget.CompoundButton
import callbacks.ExplorerCallback
import model.FileItem

/** Reports a row's check box toggle to the explorer callback (kind 1 is the only use). */
class CheckedChangeListener(
    private val kind: Int,
    private val callback: ExplorerCallback,
    private val item: FileItem,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * This also fires when the box is checked from code, not only when the user taps it.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        callback.onItemCheckedChange(item, isChecked)
    }
}
