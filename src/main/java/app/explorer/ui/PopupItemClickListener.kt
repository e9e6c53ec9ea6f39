package app.explorer.ui

import android.view.View
import android.widget.AdapterView
import com.welveno.android.rocketbrowser.dialog.FileItemDetailBottomSheet
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import menu.NormalPopupBuilder
import kotlin.jvm.internal.Ref

/**
 * Runs the popup menu's row (0 select all, 1 details of the first selected file) and closes the
 * popup through [popupRef]. menuType: 0 editable lists, 1 storage explorer (same rows).
 */
class PopupItemClickListener(
    private val popupRef: Ref.ObjectRef<NormalPopupBuilder<Any?>>,
    private val activity: BaseExplorerEditableActivity,
    private val menuType: Int,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The popup closes first, whatever row was tapped. A null popup is skipped.
        popupRef.element?.dismiss()
        // Every row other than 0 opens details, and with nothing selected it does nothing.
        when (position) {
            0 -> activity.selection().selectAll()
            else -> activity.selection().selected().firstOrNull()?.let { FileItemDetailBottomSheet(activity, it).show() }
        }
    }
}
