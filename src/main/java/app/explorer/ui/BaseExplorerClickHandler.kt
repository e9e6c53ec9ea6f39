/*
 * Handles the editable explorer screen's actions and operation results, dispatched by the
 * caseIndex fixed at construction. Indexes 0 to 5 take a clicked View: clear the selection, launch
 * the storage picker in choose mode 1 or 2, open the selection's more menu, confirm deletion, or
 * show a popup action menu anchored to the bottom bar. Any other index takes a Boolean success
 * flag, clears the selection and toasts a copy, move or delete result. The delete dialog and the
 * popup pass follow-up work to ExplorerActionCallback and PopupItemClickListener, each built with
 * the activity and an index.
 */
package app.explorer.ui

import android.content.Intent
import android.view.View
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.welveno.android.rocketbrowser.util.ToastUtils
import com.welveno.yysecretbrowser.R
import com.qmuiteam.qmui.widget.QMUIWrapContentListView
import menu.NormalPopupBuilder
import kotlin.jvm.internal.Ref
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup

/**
 * 可编辑文件浏览页的点击与操作结果回调，按 caseIndex 分派
 */
class BaseExplorerClickHandler(val explorerActivity: BaseExplorerEditableActivity, val caseIndex: Int) :
    (Any?) -> Unit {

    /**
     * Indexes 6 and above all expect a Boolean; a View for these throws at the cast.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            in 0..5 -> {
                invoke(p1 as View)
            }
            in 6..7 -> {
                showOperationResult(p1 as Boolean)
            }
            else -> {
                showOperationResult(p1 as Boolean)
            }
        }
    }

    /**
     * The selection is cleared before the toast in every branch, whether the operation succeeded
     * or failed.
     */
    fun showOperationResult(success: Boolean) {
        when (caseIndex) {
            6 -> {
                explorerActivity.selection().clearSelection()
                if (success) ToastUtils.showSuccessToast(explorerActivity, R.string.text_copy_success)
                else ToastUtils.showErrorToast(explorerActivity, R.string.text_copy_failed)
            }

            7 -> {
                explorerActivity.selection().clearSelection()
                if (success) ToastUtils.showSuccessToast(explorerActivity, R.string.text_move_success)
                else ToastUtils.showErrorToast(explorerActivity, R.string.text_move_failed)
            }

            else -> {
                // Any index other than 6 and 7 reports deletion, using fixed message text rather
                // than string resources.
                explorerActivity.selection().clearSelection()
                if (success) ToastUtils.showMessageToast(explorerActivity, "删除成功")
                else ToastUtils.showMessageToast(explorerActivity, "删除失败")
            }
        }
    }

    operator fun invoke(view: View) {
        when (caseIndex) {
            0 -> {
                explorerActivity.selection().clearSelection()
            }

            1 -> {
                // ChooseMode 1 here and 2 in the next branch open StorageExplorerActivity in
                // different choose modes; its result returns through pickerLauncher.
                explorerActivity.pickerLauncher.launch(
                    Intent(explorerActivity, StorageExplorerActivity::class.java)
                        .putExtra("ChooseMode", 1)
                )
            }

            2 -> {
                explorerActivity.pickerLauncher.launch(
                    Intent(explorerActivity, StorageExplorerActivity::class.java)
                        .putExtra("ChooseMode", 2)
                )
            }
            3 -> {
                explorerActivity.selection().showMoreMenu(explorerActivity)
            }

            4 -> {
                // The dialog receives an ExplorerActionCallback built with index 3.
                val deleteDialog = MessageConfirmDialog(explorerActivity, ExplorerActionCallback(
                    explorerActivity, 3))

                deleteDialog.title = "删除文件"
                deleteDialog.message =
                    "确认删除这些文件吗？删除之后无法恢复。"
                deleteDialog.refreshAndShow()
            }

            else -> {
                // 初始化浮动菜单
                val adapter = PopupMenuAdapter(explorerActivity)
                // 弹窗创建后才写入，供菜单点击时关闭弹窗
                val popupRef = Ref.ObjectRef<NormalPopupBuilder<Any?>>()

                // Index 0 is passed here; the storage explorer's own menu passes 1.
                val itemClickListener = PopupItemClickListener(
                    popupRef, explorerActivity,
                    0
                )
                // Sizes are dp values scaled by screen density: at density 2.0 the popup is 320 px
                // wide, the list caps at 600 px, margins are 32 px and the corner radius 16 px.
                val popupWidth = (160 * explorerActivity.resources.displayMetrics.density).toInt()
                val listHeight = (300 * explorerActivity.resources.displayMetrics.density).toInt()
                val popupListView = QMUIWrapContentListView(explorerActivity, listHeight)
                popupListView.setAdapter(adapter)
                popupListView.setVerticalScrollBarEnabled(false)
                popupListView.setOnItemClickListener(itemClickListener)
                popupListView.setDivider(null)
                val popup = NormalPopupBuilder<Any?>(explorerActivity, popupWidth)
                popup.contentView = popupListView
                popup.showArrow = false
                popup.animStyle = QMUIPopup.ANIM_GROW_FROM_CENTER
                popup.preferredDirection = QMUIPopup.DIRECTION_TOP
                popup.canceledOnTouchOutside = true
                // Height is capped at the screen height, so the popup cannot exceed the display.
                popup.maxHeight = QMUIDisplayHelper.getScreenHeight(explorerActivity)
                popup.dimAmount = 0.3f
                popup.radius = (8 * explorerActivity.resources.displayMetrics.density).toInt()
                val margin = (16 * explorerActivity.resources.displayMetrics.density).toInt()
                popup.marginLeft = margin
                popup.marginRight = margin
                popup.marginTop = margin
                popup.marginBottom = margin
                popup.elevation = 0
                popup.backgroundAttr = R.attr.app_skin_common_dialog_bg_color

                // Anchored to the bottom bar's popupAnchor, preferring to open above it.
                popup.show(explorerActivity.bottomBinding.popupAnchor)
                // Assigned after show, so menu clicks can then dismiss this popup through the
                // ref.
                popupRef.element = popup
            }

        }
    }

}
