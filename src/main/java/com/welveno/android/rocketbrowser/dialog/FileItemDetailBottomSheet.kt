/*
 * Shows a bottom sheet with the name, path, size and modification time of a FileItem, plus a
 * cancel button that dismisses it. The init block inflates the detail layout and looks up each
 * child by id, failing early when one is absent. It then fills in the texts and configures the
 * sheet.
 */
package com.welveno.android.rocketbrowser.dialog

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetCancelBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.yysecretbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import com.qmuiteam.qmui.skin.QMUISkinManager
import extensions.setOnClick
import model.FileItem
import util.formatFileSize
import dates.DateFormatter

import java.util.Date

class FileItemDetailBottomSheet(activity: BaseActivity, fileItem: FileItem) :
    BaseBottomSheet(activity, 0) {

    init {
        val layout = layoutInflater.inflate(
            R.layout.layout_file_item_detail, null, false
        )
        // a missing child view fails the way a generated view binding does
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(layout, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + layout.resources.getResourceName(id)
                )

        val binding = LayoutBottomSheetCancelBinding.bind(
            requireView(R.id.confirm_action_bar)
        )
        val dateView = requireView<AppCompatTextView>(R.id.text_date)
        val nameView = requireView<AppCompatTextView>(R.id.text_name)
        val pathView = requireView<AppCompatTextView>(R.id.text_path)
        val sizeView = requireView<AppCompatTextView>(R.id.text_size)
        val titleView = requireView<AppCompatTextView>(R.id.title)

        // The cast requires the layout's root to be a ConstraintLayout, or construction throws.
        addContentView(layout as ConstraintLayout)
        setSkinManager(QMUISkinManager.defaultInstance(activity))
        titleView.text = "详情"
        nameView.text = "名称：${fileItem.name}"
        pathView.text = "位置：${fileItem.path}"
        sizeView.text = "大小：${formatFileSize(fileItem.size)}"
        // modified is multiplied by 1000 because Date takes milliseconds, so a value of 90 becomes
        // 90000 ms after the epoch.
        dateView.text = "时间：${DateFormatter.format(Date(fileItem.modified * 1000))}"
        binding.btnCancel.setOnClick { dismiss() }

        // Touching outside the sheet cancels it, and the sheet's behavior is set to allow
        // dragging.
        setCanceledOnTouchOutside(true)
        behavior.setAllowDrag(true)
    }
}
