package com.welveno.android.rocketbrowser.ui

import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.skin.QMUISkinManager

/** Base of the app's activities: while started, the activity follows QMUI's current skin. */
open class BaseActivity : AppCompatActivity() {
    override fun onStart() {
        super.onStart()
        QMUISkinManager.defaultInstance(this).register(this)
    }

    override fun onStop() {
        QMUISkinManager.defaultInstance(this).unRegister(this)
        super.onStop()
    }
}
