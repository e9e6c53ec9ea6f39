/*
 * Builds the browser settings screen. Each of its three rows opens a picker (an engine list sheet,
 * a user-agent sheet and a dark-mode sheet). Each pick is written through BrowserSettingViewModel,
 * and refresh then rewrites all three row texts from the view model. refresh runs after every
 * change and once at the end of onCreate, so the rows show the stored values from the start.
 */
package com.welveno.android.rocketbrowser.ui.setting

import android.os.Bundle
import android.widget.TextView
import app.dialog.UserAgentDialogs
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.welveno.android.rocketbrowser.dialog.DarkModeBottomSheet
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.yysecretbrowser.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Browser settings: the search engine, the user agent and the dark mode, each row showing its current value. */
class BrowserSettingActivity : BaseActivity() {

    private val viewModel: BrowserSettingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser_setting)
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)!!
        topBar.setTitle(R.string.text_setting_browser)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<TextView>(R.id.setting_search_engine)!!.setOnClickListener { pickEngine() }
        findViewById<TextView>(R.id.setting_user_agent)!!.setOnClickListener {
            UserAgentDialogs.userAgentSheet(this, viewModel.userAgents()) { ua ->
                if (ua != null) viewModel.setUserAgent(ua.id)
                // refresh also runs when the sheet hands back null, which simply redraws the
                // unchanged values.
                refresh()
            }.show()
        }
        findViewById<TextView>(R.id.setting_dark_mode)!!.setOnClickListener {
            // The sheet passes an untyped value, so it is cast to Number and narrowed to the mode
            // index.
            DarkModeBottomSheet(this) { setDarkMode((it as Number).toInt()) }.show()
        }
        refresh()
    }

    private fun pickEngine() {
        // The list is read once and captured, so the tapped position indexes the same list the
        // sheet was built from.
        val engines = viewModel.engines
        // The checked row is the first engine flagged selected; indexOfFirst gives -1 when none
        // is.
        QMUIBottomSheet.BottomListSheetBuilder(this, true)
            .setSkinManager(QMUISkinManager.defaultInstance(this))
            .setCheckedIndex(engines.indexOfFirst { it.selected })
            .apply { engines.forEach { addItem(it.name) } }
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                dialog.dismiss()
                viewModel.selectEngine(engines[position].engineId)
                refresh()
            }
            .build()
            .show()
    }

    private fun setDarkMode(mode: Int) {
        viewModel.setDarkMode(mode)
        refresh()
    }

    private fun refresh() {
        row(R.id.setting_search_engine, R.string.text_search_engine, viewModel.currentEngine().name)
        row(R.id.setting_user_agent, R.string.menu_item_ua, viewModel.userAgents().firstOrNull { it.selected }?.name ?: "")
        val darkModes = intArrayOf(R.string.dark_mode_default, R.string.dark_mode_force_dark, R.string.dark_mode_follow_system)
        // coerceIn keeps a stored mode from indexing past the three labels. For example, a stored
        // 5 shows the follow-system label and a stored -1 shows the default label.
        row(R.id.setting_dark_mode, R.string.title_dark_mode, getString(darkModes[viewModel.darkMode().coerceIn(0, 2)]))
    }

    private fun row(id: Int, title: Int, value: String) {
        // Rows read "Title：value" with a full-width colon. With no user agent selected, the row
        // shows just "Title：".
        findViewById<TextView>(id)!!.text = getString(title) + "：" + value
    }
}
