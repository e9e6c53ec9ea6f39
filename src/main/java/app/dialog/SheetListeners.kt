package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListAdapter
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import menu.BottomSheetItemClickListener

/** A tapped row of a list sheet is checked and remembered (on the footer's root) until the footer's sure button. */
class SheetBindingListener(
    private val binding: LayoutBottomSheetConfirmBinding,
    @Suppress("unused") private val kind: Int,
) : BottomSheetItemClickListener {
    override fun onSheetItemClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String?) {
        // The pick is stored on the footer root's tag, so the sure button reads the row tapped
        // last.
        binding.root.tag = position
        ((itemView.parent as? RecyclerView)?.adapter as? QMUIBottomSheetListAdapter)?.setCheckedIndex(position)
    }
}

/** Dismisses the sheet. */
class SheetCancelListener(private val sheet: QMUIBottomSheet, @Suppress("unused") private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
    }
}

/** The footer's sure button: hands (sheet, picked row) to [listener]; with no row picked it only dismisses. */
class SheetConfirmListener(
    private val binding: LayoutBottomSheetConfirmBinding,
    private val listener: (Any?, Any?) -> Unit,
    private val sheet: QMUIBottomSheet,
    @Suppress("unused") private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val picked = binding.root.tag as? Int
        // With no tapped row the tag is not an Int, so sure only dismisses. Otherwise dismissing
        // is left to the listener.
        if (picked == null) sheet.dismiss() else listener(sheet, picked)
    }
}
