package menu

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel
import f6.BottomSheetItemClickListener

/**
 * A list bottom sheet with a title, an optional check mark on [checkedIndex] and a custom footer (also known as
 * `bottomsheet.MenuBottomSheetBuilder`), built on QMUIBottomSheet.BottomListSheetBuilder. Item clicks go to
 * [itemClickListener]; the sheet stays open until the listener dismisses it.
 */
class MenuBottomSheetBuilder(private val context: Context, var needRightMark: Boolean) {

    var checkedIndex = -1
    var title: CharSequence? = null
    var isCancelable = true
    var withHeader = true
    var addCancelButton = false
    var sheetWidth = 0
    var skinManager: QMUISkinManager? = null
    val items: MutableList<MenuSheetItem> = mutableListOf()
    var itemClickListener: BottomSheetItemClickListener? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
    private val footerViews = mutableListOf<View>()

    var selectedIndex by ::checkedIndex
    var showCheck by ::needRightMark
    var onItemClickListener by ::itemClickListener

    fun addItem(name: String) = items.add(MenuSheetItem(null, name))

    fun addFooterView(view: View) = footerViews.add(view)

    fun setCustomView(view: View) = addFooterView(view)

    fun build(): QMUIBottomSheet {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context, needRightMark)
        builder.setCheckedIndex(checkedIndex)
        if (withHeader) builder.setTitle(title)
        builder.setAddCancelBtn(addCancelButton)
        skinManager?.let { builder.setSkinManager(it) }
        items.forEach { item ->
            builder.addItem(QMUIBottomSheetListItemModel(item.name, item.tag).image(item.icon).skinImageSrcAttr(item.skinIconAttr))
        }
        footerViews.forEach { builder.addContentFooterView(it) }
        itemClickListener?.let { listener ->
            builder.setOnSheetItemClickListener { dialog, itemView, position, tag -> listener.onSheetItemClick(dialog, itemView, position, tag) }
        }
        dismissListener?.let { builder.setOnBottomDialogDismissListener(it) }
        val sheet = builder.build()
        sheet.setCancelable(isCancelable)
        if (sheetWidth > 0) sheet.rootView.layoutParams?.width = sheetWidth
        return sheet
    }
}
