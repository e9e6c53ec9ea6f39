package com.welveno.android.rocketbrowser.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.yysecretbrowser.R

/** Feedback: a text and an optional contact; submit thanks the user and closes (there is no feedback service). */
class FeedbackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)!!
        topBar.setTitle(R.string.text_setting_feedback)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<View>(R.id.btn_submit)!!.setOnClickListener {
            if (findViewById<EditText>(R.id.edit_feedback)!!.text.isNullOrBlank()) {
                Toast.makeText(this, R.string.text_feedback_empty, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, R.string.text_feedback_thanks, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}
