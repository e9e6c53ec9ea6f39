/*
 * Sets up the About screen: a top bar whose back button finishes the activity, and the version
 * text filled from the package manager.
 */
package com.welveno.android.rocketbrowser.ui.setting

import android.os.Bundle
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.yysecretbrowser.R

/** About: the app's icon, name and version. */
class AboutUsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)!!
        topBar.setTitle(R.string.text_setting_about)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // versionName can be null, so it falls back to an empty string; the version text is then
        // shown with an empty value.
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        findViewById<TextView>(R.id.text_version)!!.text = getString(R.string.text_about_version, version)
    }
}
