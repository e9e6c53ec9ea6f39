package com.welveno.android.rocketbrowser.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import com.qmuiteam.qmui.skin.QMUISkinLayoutInflaterFactory
import com.qmuiteam.qmui.skin.QMUISkinManager

/**
 * Base of the app's activities: layouts are inflated through QMUI's skin factory (which creates the views through
 * AppCompat's delegate and reads their qmui_skin_* attributes), and while started the activity follows QMUI's
 * current skin.
 */
open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val inflater = LayoutInflater.from(this)
        // The factory must be set before super.onCreate. AppCompat installs its own factory there,
        // and a LayoutInflater accepts only one factory.
        LayoutInflaterCompat.setFactory2(inflater, QMUISkinLayoutInflaterFactory(this, inflater))
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The activity follows skin changes only while started.
        QMUISkinManager.defaultInstance(this).register(this)
    }

    override fun onStop() {
        // Unregistered before super.onStop(), mirroring the order in onStart.
        QMUISkinManager.defaultInstance(this).unRegister(this)
        super.onStop()
    }
}
