package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welveno.yysecretbrowser.R
import unnamed.CallbackHandler

/**
 * Dark-mode picker: rows default / force dark / follow system; a tapped row hands 0, 1 or 2 to
 * [onDarkModeSelected] (through CallbackHandler) and closes the sheet; cancel closes it (DispatchLambda kind 3).
 */
class DarkModeBottomSheet private constructor(context: Context, list: RecyclerView, onDarkModeSelected: (Any?) -> Any) :
    CancelBarBottomSheet(context, list, 3) {

    /**
     * The list is created here so the superclass can take it as content before init fills it.
     */
    constructor(context: Context, onDarkModeSelected: (Any?) -> Any) : this(context, RecyclerView(context), onDarkModeSelected)

    init {
        val adapter = DarkModeBottomSheetDialogAdapter()
        // A row's position is the value handed on. Inserting or reordering a row here shifts every
        // value after it.
        adapter.setList(listOf(
            context.getString(R.string.dark_mode_default),
            context.getString(R.string.dark_mode_force_dark),
            context.getString(R.string.dark_mode_follow_system),
        ))
        // CallbackHandler gets the sheet as well as the callback, which is how a tapped row can
        // close it.
        adapter.setOnItemClickListener(CallbackHandler(this, onDarkModeSelected))
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }
}
