package menu

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/** Item click of a list bottom sheet (menu.MenuBottomSheetBuilder); [tag] is the item's tag. */
fun interface BottomSheetItemClickListener {
    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda.
     */
    fun onSheetItemClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String?)
}
