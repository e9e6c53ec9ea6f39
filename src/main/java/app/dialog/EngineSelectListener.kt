package app.dialog

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import entity.SearchEngine
import menu.BottomSheetItemClickListener

/** Engine sheet item click: hands the tapped engine to [callback] and closes the sheet. */
class EngineSelectListener(
    private val callback: (SearchEngine?) -> Unit,
    private val engines: List<SearchEngine>,
    kind: Int,
) : BottomSheetItemClickListener {
    override fun onSheetItemClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String?) {
        // A position outside engines hands null to the callback. The sheet closes either way.
        callback(engines.getOrNull(position))
        dialog.dismiss()
    }
}
