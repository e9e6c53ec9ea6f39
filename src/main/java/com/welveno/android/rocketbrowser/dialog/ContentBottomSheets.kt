package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.action.DispatchLambda
import app.dialog.UserAgentDialogs

/** A sheet showing [content] above a cancel bar whose button closes it through DispatchLambda(sheet, [kind]). */
open class CancelBarBottomSheet(context: Context, content: View, kind: Int) : BaseBottomSheet(context, 0) {
    /**
     * The order of addView fixes the order of the column: content on top, cancel bar below. The
     * column is the sheet's only added content.
     */
    init {
        val cancel = UserAgentDialogs.createCancelBinding(context)
        // The kind picks what DispatchLambda does with the sheet. Each subclass passes its own
        // value.
        cancel.btnCancel.setOnClickListener { DispatchLambda(this, kind).invoke(it) }
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(content)
        root.addView(cancel.root)
        addContentView(root)
    }
}

/** Privacy notes in a sheet. */
class PrivacyBottomSheet(context: Context, content: View) : CancelBarBottomSheet(context, content, 8)

/** The link-shortcut editor in a sheet. */
class LinkShortCutBottomSheet(context: Context, content: View) : CancelBarBottomSheet(context, content, 7)
