package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.welveno.yysecretbrowser.R

/** The app's plain dialog: callers set its content view, cancel flags and show it; while shown it follows the skin. */
class CustomDialog(context: Context) : AppCompatDialog(context, R.style.CustomDialog) {
    /**
     * Skin changes reach the dialog only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        QMUISkinManager.defaultInstance(context).register(this)
    }

    override fun onStop() {
        // Unregistered before super.onStop(), mirroring the order used in onStart.
        QMUISkinManager.defaultInstance(context).unRegister(this)
        super.onStop()
    }
}
