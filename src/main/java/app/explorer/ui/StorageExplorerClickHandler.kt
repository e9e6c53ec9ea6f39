/*
 * Handles the storage explorer screen's actions and operation results, chosen by the caseIndex
 * fixed at construction. Indexes 0, 1 and 11 onward take a Boolean success flag and toast copy,
 * move or delete results; 2 to 10 take the clicked View. View actions clear the selection, switch
 * to mode 1 or 2, open menus or the delete confirmation, close the screen, empty the view model
 * state, or end the current choose flow. Unlike the editable explorer's handler, result toasts
 * here leave the selection untouched.
 */
package app.explorer.ui

import android.app.Activity
import android.view.View
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.welveno.android.rocketbrowser.util.ToastUtils
import com.welveno.yysecretbrowser.R
import com.qmuiteam.qmui.widget.QMUIWrapContentListView
import menu.NormalPopupBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import androidx.core.view.isGone
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup

/**
 * 存储浏览页的点击与操作结果回调，按 caseIndex 分派
 */
class StorageExplorerClickHandler(val storageActivity: StorageExplorerActivity, val caseIndex: Int) :
    (Any?) -> Unit {

    /**
     * Indexes 0, 1 and 11 onward expect a Boolean and 2 to 10 a View; the wrong type throws at the
     * cast.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            in 0..1 -> {
                showOperationResult(p1 as Boolean)
            }

            in 2..10 -> {
                invoke(p1 as View)
            }

            else -> {
                showOperationResult(p1 as Boolean)
            }
        }
    }

    fun showOperationResult(success: Boolean) {
        when (caseIndex) {
            0 -> {
                if (success) ToastUtils.showSuccessToast(storageActivity, R.string.text_copy_success)
                else ToastUtils.showErrorToast(storageActivity, R.string.text_copy_failed)
            }

            1 -> {
                if (success) ToastUtils.showSuccessToast(storageActivity, R.string.text_move_success)
                else ToastUtils.showErrorToast(storageActivity, R.string.text_move_failed)
            }

            else -> {
                // Any index other than 0 and 1 reports deletion, with fixed text rather than
                // string resources.
                if (success) ToastUtils.showMessageToast(storageActivity, "删除成功")
                else ToastUtils.showMessageToast(storageActivity, "删除失败")
            }
        }
    }

    operator fun invoke(view: View) {
        when (caseIndex) {
            2 -> {
                storageActivity.selection().clearSelection()
            }

            3 -> {
                // The selection is cleared before switchMode, so the new mode starts with nothing
                // selected; the next branch does the same for mode 2.
                storageActivity.selection().clearSelection()
                storageActivity.switchMode(1, true)
            }

            4 -> {
                storageActivity.selection().clearSelection()
                storageActivity.switchMode(2, true)
            }

            5 -> storageActivity.selection().showMoreMenu(storageActivity)
            6 -> {
                // ExplorerActionCallback gets index 6 here, not the 3 used by the editable
                // explorer's delete confirmation.
                val deleteDialog = MessageConfirmDialog(storageActivity, ExplorerActionCallback(
                    storageActivity, 6))

                deleteDialog.title = "删除文件"
                deleteDialog.message =
                    "确认删除这些文件吗？删除之后无法恢复。"
                deleteDialog.refreshAndShow()
            }

            7 -> {
                // 初始化浮动菜单
                val adapter = PopupMenuAdapter(storageActivity)
                // 弹窗创建后才写入，供菜单点击时关闭弹窗
                val popupRef = Ref.ObjectRef<NormalPopupBuilder<Any?>>()

                // Index 1 is passed here; the editable explorer's menu passes 0.
                val itemClickListener = PopupItemClickListener(
                    popupRef, storageActivity,
                    1
                )
                // Dimensions are dp times density: at density 3.0 the popup is 480 px wide, the
                // list caps at 900 px, margins are 48 px and the corner radius 24 px.
                val popupWidth = (160 * storageActivity.resources.displayMetrics.density).toInt()
                val listHeight = (300 * storageActivity.resources.displayMetrics.density).toInt()
                val popupListView = QMUIWrapContentListView(storageActivity, listHeight)
                popupListView.setAdapter(adapter)
                popupListView.setVerticalScrollBarEnabled(false)
                popupListView.setOnItemClickListener(itemClickListener)
                popupListView.setDivider(null)
                val popup = NormalPopupBuilder<Any?>(storageActivity, popupWidth)
                popup.contentView = popupListView
                popup.showArrow = false
                popup.animStyle = QMUIPopup.ANIM_GROW_FROM_CENTER
                popup.preferredDirection = QMUIPopup.DIRECTION_TOP
                popup.canceledOnTouchOutside = true
                popup.maxHeight = QMUIDisplayHelper.getScreenHeight(storageActivity)
                popup.dimAmount = 0.3f
                popup.radius = (8 * storageActivity.resources.displayMetrics.density).toInt()
                val margin = (16 * storageActivity.resources.displayMetrics.density).toInt()
                popup.marginLeft = margin
                popup.marginRight = margin
                popup.marginTop = margin
                popup.marginBottom = margin
                popup.elevation = 0
                popup.backgroundAttr = R.attr.app_skin_common_dialog_bg_color

                popup.show(storageActivity.bottomBinding.popupAnchor)
                // Written last, after show. A menu click before this would find the ref
                // empty.
                popupRef.element = popup
            }

            8 -> {
                storageActivity.finish()
            }
            9 -> {
                // update sets the state flow's value to an empty list through a compare-and-set
                // loop, so a concurrent write is not lost.
                storageActivity.viewModel.state.update { emptyList() }
            }

            else -> {
                // A chooseMode other than -1 ends the screen with RESULT_CANCELED for its caller;
                // -1 only hides the move action container and keeps the screen open.
                if (storageActivity.chooseMode() != -1) {
                    storageActivity.setResult(Activity.RESULT_CANCELED)
                    storageActivity.finish()
                } else {
                    storageActivity.binding.moveActionContainer.isGone = true
                }
            }
        }
    }

}
