/*
 * Sets up the feedback screen: a top bar with a back button, and a save button that hands the
 * clicked view to DispatchLambda kind 4.
 */
package com.welveno.android.rocketbrowser.ui.setting

import android.os.Bundle
import android.view.View
import app.action.DispatchLambda
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.yysecretbrowser.R

/** Feedback: the customer-service QR code, which the save button stores in the album (DispatchLambda kind 4). */
class FeedbackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)!!
        topBar.setTitle(R.string.text_setting_feedback)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // A new DispatchLambda, bound to this activity, is built on each click and invoked with
        // the clicked view.
        findViewById<View>(R.id.btn_save_qrcode)!!.setOnClickListener { DispatchLambda(this, 4).invoke(it) }
    }
}
