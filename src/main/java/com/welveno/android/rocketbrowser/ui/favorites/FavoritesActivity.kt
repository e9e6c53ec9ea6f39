/*
 * Hosts the favorites and history pages in a swipeable pager with linked tabs, below a top bar
 * whose back button closes the screen. A skin listener recolours the tab texts whenever the skin
 * changes. The starting page comes from the intent only on a fresh start. The companion's openUrl
 * is the shared exit used when an entry is picked: it hands the address to the browser and
 * finishes this screen when it is the caller.
 */
package com.welveno.android.rocketbrowser.ui.favorites

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.browser.AppUtils
import com.welveno.yysecretbrowser.R
import skin.SkinModes

/** Favorites and history in two tabs; the int extra "page" picks the tab (0 favorites, 1 history). */
class FavoritesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorites)
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)!!
        topBar.setTitle(getString(R.string.menu_item_favorites))
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val pager = findViewById<ViewPager2>(R.id.view_pager)!!
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            // Position 0 is favorites, and every other position, here only 1, is history.
            override fun createFragment(position: Int): Fragment = if (position == 0) FavoritesFragment() else HistoryFragment()
        }
        val tabs = findViewById<TabLayout>(R.id.tab_layout)!!
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.setText(if (position == 0) R.string.tab_favorites else R.string.tab_history)
        }.attach()
        // Tab texts in the dark skin take its text colours; the light skin keeps the tab layout's own.
        val lightTabColors = tabs.tabTextColors
        // In the dark skin, unselected tabs take the secondary text colour and the selected tab
        // takes the primary one.
        QMUISkinHelper.setSkinApplyListener(tabs) { _, skin, theme ->
            if (skin != SkinModes.SKIN_DARK) tabs.tabTextColors = lightTabColors
            else tabs.setTabTextColors(QMUIResHelper.getAttrColor(theme, R.attr.app_skin_secondary_text_color),
                QMUIResHelper.getAttrColor(theme, R.attr.app_skin_primary_text_color))
        }
        // Skipped on restore so the pager keeps the tab the user was on; false jumps there without
        // the swipe animation.
        if (savedInstanceState == null) pager.setCurrentItem(intent.getIntExtra("page", 0), false)
    }

    companion object {
        /** Opens [url] in the current tab of the browser screen and closes this screen. */
        @JvmStatic
        fun openUrl(activity: Activity, url: String) {
            AppUtils.startActivity(activity, url)
            // Fragments pass their host activity, so the page closes only when it is hosted here.
            if (activity is FavoritesActivity) activity.finish()
        }
    }
}
