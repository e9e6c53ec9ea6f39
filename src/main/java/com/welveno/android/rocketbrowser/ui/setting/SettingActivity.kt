/*
 * Sets up the settings menu. Five rows get a SettingItemClickListener, each built with that row's
 * index, and the clear-data row opens a checkbox sheet. The sheet is described by a
 * CheckboxSheetBuilder, which holds its title, its five options and an ActionLambda kind 3 as
 * listener, and it is shown with CheckboxBottomSheet.
 */
package com.welveno.android.rocketbrowser.ui.setting

import android.os.Bundle
import android.view.View
import app.callback.ActionLambda
import app.dialog.CheckboxSheetBuilder
import app.setting.SettingItemClickListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.yysecretbrowser.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Settings: browser settings, clear browsing data, user agreement, privacy policy, about and feedback
 * (rows 0..4 go through SettingItemClickListener).
 */
class SettingActivity : BaseActivity() {

    val browserViewModel: BrowserViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)!!
        topBar.setTitle(R.string.text_setting)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // The list order sets each row's index: browser 0, user agreement 1, privacy 2, about 3,
        // feedback 4. Reordering the list changes which action a row runs.
        listOf(R.id.setting_browser, R.id.setting_user_agreement, R.id.setting_privacy, R.id.setting_about, R.id.setting_feedback)
            .forEachIndexed { index, id -> findViewById<View>(id)!!.setOnClickListener(SettingItemClickListener(this, index)) }
        // Clear data is outside that index range, so it is wired separately to open its sheet.
        findViewById<View>(R.id.setting_clear_data)!!.setOnClickListener { showClearData() }
    }

    /** The clear-data sheet; its sure button clears the ticked kinds (ActionLambda kind 3). */
    private fun showClearData() {
        val builder = CheckboxSheetBuilder(this).apply {
            title = getString(R.string.menu_item_clear_cache)
            // Each option pairs a label with an R.id.action_clear_* id, which identifies it among
            // the ticked items.
            addOption(getString(R.string.text_clear_history), R.id.action_clear_history)
            addOption(getString(R.string.text_clear_storage), R.id.action_clear_storage)
            addOption(getString(R.string.text_clear_cookie), R.id.action_clear_cookie)
            addOption(getString(R.string.text_clear_form), R.id.action_clear_form)
            addOption(getString(R.string.text_clear_geo), R.id.action_clear_geo_permission)
            // this@SettingActivity is needed here because inside apply, this is the builder.
            listener = ActionLambda(this@SettingActivity, 3)
        }
        // The sheet is built from the finished builder, so options and listener must be set before
        // this call.
        CheckboxBottomSheet(this, builder).show()
    }
}
