/*
 * Holds the sheet's settings in mutable properties, then build() copies them into QMUI's
 * BottomListSheetBuilder in one pass and returns the dialog. Rows, footer views and the listener
 * must be added before build(), because later changes do not reach a sheet that is already built.
 */
package menu

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel

/**
 * A list bottom sheet over QMUI's BottomListSheetBuilder: title, check
 * mark on [checkedIndex], footer views; it stays open until the item listener dismisses it.
 */
class MenuBottomSheetBuilder(private val context: Context, var needRightMark: Boolean) {

    /**
     * -1 is the default and means no row is selected.
     */
    var checkedIndex = -1
    var title: CharSequence? = null
    var isCancelable = true
    var withHeader = true
    var addCancelButton = false
    var sheetWidth = 0
    var skinManager: QMUISkinManager? = QMUISkinManager.defaultInstance(context)
    val items = mutableListOf<MenuSheetItem>()
    var itemClickListener: BottomSheetItemClickListener? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
    private val footerViews = mutableListOf<View>()

    /**
     * These are aliases: reading or writing one goes straight to the property it references, so
     * both names always hold the same value.
     */
    var selectedIndex by ::checkedIndex
    var showCheck by ::needRightMark
    var onItemClickListener by ::itemClickListener

    fun addItem(name: String) = items.add(MenuSheetItem(null, name))

    fun addFooterView(view: View) = footerViews.add(view)

    fun setCustomView(view: View) = addFooterView(view)

    fun build(): QMUIBottomSheet {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context, needRightMark)
            .setCheckedIndex(checkedIndex)
            .setAddCancelBtn(addCancelButton)
            .setSkinManager(skinManager)
        // When withHeader is false, the title is dropped even if it was set.
        if (withHeader) builder.setTitle(title)
        items.forEach { builder.addItem(QMUIBottomSheetListItemModel(it.name, it.tag).image(it.icon).skinImageSrcAttr(it.skinIconAttr)) }
        footerViews.forEach { builder.addContentFooterView(it) }
        itemClickListener?.let { builder.setOnSheetItemClickListener(it::onSheetItemClick) }
        builder.setOnBottomDialogDismissListener(dismissListener)
        val sheet = builder.build()
        sheet.setCancelable(isCancelable)
        // A width of 0 or less keeps QMUI's default, and the width is applied only when the root
        // view already has layout params.
        if (sheetWidth > 0) sheet.rootView.layoutParams?.width = sheetWidth
        return sheet
    }
}
