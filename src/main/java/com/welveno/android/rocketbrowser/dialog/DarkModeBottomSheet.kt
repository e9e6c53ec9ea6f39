package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.DispatchLambda
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetCancelBinding
import com.welveno.yysecretbrowser.R
import function.ClickBlock
import unnamed.CallbackHandler

/**
 * Dark-mode picker: rows default / force dark / follow system; a tapped row hands 0, 1 or 2 to
 * [onDarkModeSelected] (through CallbackHandler) and closes the sheet; cancel closes it.
 */
class DarkModeBottomSheet(context: Context, onDarkModeSelected: ClickBlock) : BaseBottomSheet(context, 0) {

    init {
        val adapter = DarkModeBottomSheetDialogAdapter()
        adapter.setList(listOf(
            context.getString(R.string.dark_mode_default),
            context.getString(R.string.dark_mode_force_dark),
            context.getString(R.string.dark_mode_follow_system),
        ))
        val handler = CallbackHandler(this, onDarkModeSelected)
        adapter.setOnItemClickListener { a, view, position -> handler.onDarkModeItemClick(a, view, position) }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        val cancel = LayoutBottomSheetCancelBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_cancel, null, false)
        )
        cancel.btnCancel.setOnClickListener { DispatchLambda(this, 3).invoke(it) }
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.addView(list)
        content.addView(cancel.root)
        d(content)
    }

    companion object {
        @JvmField
        val initMarker = 0
    }
}
